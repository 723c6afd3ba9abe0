// Stand-in for the runtime's clr.System.ExceptionStaticWrapper, which can't be had: readies an exception to be thrown.
package clr.System;

public class ExceptionStaticWrapper
{
    public static <T extends Throwable> T SetThrowed(T exception)
    {
        return exception;
    }
}
