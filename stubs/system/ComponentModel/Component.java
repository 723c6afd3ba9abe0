// Stand-in for the runtime's system.ComponentModel.Component, which can't be had.
package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Runtime.Remoting.Proxies.RealProxy;

public class Component extends system.Object
{
    public Component()
    {
    }

    public Component(ITypeable owner)
    {
        super(owner);
    }

    public Component(RealProxy proxy, boolean remoteCall)
    {
        super(proxy, remoteCall);
    }
}
