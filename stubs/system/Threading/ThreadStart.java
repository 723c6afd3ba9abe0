// Stand-in for the runtime's delegate type system.Threading.ThreadStart, which can't be had: a compiled
// delegate's Invoke calls its method itself, and runs the delegates chained in _next first.
package system.Threading;

import clr.compiler.ITypeable;

import system.Reflection.MethodInfo;

public abstract class ThreadStart extends system.Object
{
    protected Object _next;

    public ThreadStart(ITypeable owner)
    {
        super(owner);
    }

    public ThreadStart(Object target, MethodInfo method)
    {
    }

    public abstract void Invoke();
}
