// Stand-in for the runtime's clr.System.ObjectStaticWrapper, which can't be had: Object.GetHashCode.
package clr.System;

public class ObjectStaticWrapper
{
    public static int hashCode(Object value)
    {
        return value.hashCode();
    }
}
