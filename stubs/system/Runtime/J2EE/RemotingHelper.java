// Stand-in for the runtime's system.Runtime.J2EE.RemotingHelper, which can't be had: hands a transparent
// proxy's calls to its RealProxy. No remote activation is configured in this stand-in.
package system.Runtime.J2EE;

import system.Reflection.ConstructorInfo;
import system.Reflection.MethodInfo;
import system.Type;

public class RemotingHelper
{
    public static Object InvokeMethod(Object target, MethodInfo method, Object[] args)
    {
        return ((system.Object)target).__realProxy__.Invoke(method, args);
    }

    public static boolean IsProxyActivationEnabled(Type type)
    {
        return false;
    }

    public static Object CreateTransparentProxy(ConstructorInfo constructor, Object[] args)
    {
        throw new UnsupportedOperationException("no proxy activation in this stand-in");
    }
}
