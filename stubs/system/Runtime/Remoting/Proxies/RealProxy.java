// Stand-in for the runtime's system.Runtime.Remoting.Proxies.RealProxy, which can't be had: the library's
// caller subclasses it to answer the calls made on a transparent proxy built on it.
package system.Runtime.Remoting.Proxies;

import system.Reflection.MethodInfo;

public abstract class RealProxy
{
    public abstract Object Invoke(MethodInfo method, Object[] args);
}
