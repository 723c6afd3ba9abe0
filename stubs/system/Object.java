// Stand-in for the runtime's base class system.Object, which can't be had. An instance made on a RealProxy is a
// transparent proxy: its calls are handed to that proxy (see RemotingHelper.InvokeMethod).
package system;

import clr.compiler.ITypeable;

import system.Runtime.Remoting.Proxies.RealProxy;

public class Object implements java.io.Serializable
{
    protected boolean __isTransparentProxy__;
    public transient RealProxy __realProxy__;

    public Object()
    {
    }

    /**
     * The wrapper constructor: the instance gets its struct fields and nothing more.
     */
    public Object(ITypeable owner)
    {
        InitStructFields();
    }

    /**
     * Makes a transparent proxy bound to the given proxy; this stand-in makes no remote calls of its own, so the
     * flag is not read.
     */
    public Object(RealProxy proxy, boolean remoteCall)
    {
        this.__isTransparentProxy__ = true;
        this.__realProxy__ = proxy;
    }

    /**
     * A class compiled with type data answers its __Attrib here; this base has none.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        // Null here; .NET's GetType never gives null.
        return null;
    }

    protected void InitStructFields()
    {
    }

    protected void CloneStructFields()
    {
    }
}
