// Stand-in for the runtime's clr.System.StringStaticWrapper, which can't be had: String.Concat, null as empty.
package clr.System;

public class StringStaticWrapper
{
    public static String Concat(Object... parts)
    {
        StringBuilder text = new StringBuilder();
        for (Object part : parts)
        {
            if (part != null)
            {
                text.append(part);
            }
        }
        return text.toString();
    }
}
