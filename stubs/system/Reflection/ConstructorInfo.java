// Stand-in for the runtime's system.Reflection.ConstructorInfo, which can't be had. It serves only proxy
// activation, which this stand-in does not configure (RemotingHelper.IsProxyActivationEnabled).
package system.Reflection;

import system.Type;

public class ConstructorInfo
{
    public static ConstructorInfo CreateConstructorInfo(String signature, Type type)
    {
        throw new UnsupportedOperationException("no proxy activation in this stand-in: " + signature);
    }
}
