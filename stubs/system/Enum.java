// Stand-in for the runtime's system.Enum, which can't be had: the value-type members that an enum compiles to.
package system;

public abstract class Enum extends Object
{
    public abstract void __ZeroInit__();

    public abstract boolean __Equals__(java.lang.Object o);

    public abstract void __Copy__(java.lang.Object o);

    public abstract java.lang.Object __Clone__();

    public abstract int __GetHashCode__();
}
