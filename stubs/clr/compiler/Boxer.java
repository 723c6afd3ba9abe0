// Stand-in for the runtime's clr.compiler.Boxer, which can't be had: boxes primitive values.
package clr.compiler;

public class Boxer
{
    public static Object Box(int value)
    {
        return Integer.valueOf(value);
    }

    public static Object Box(boolean value)
    {
        return Boolean.valueOf(value);
    }
}
