// Stand-in for the runtime's clr.compiler.ITypeable, which can't be had: the type that the wrapper constructors take.
package clr.compiler;

public interface ITypeable
{
}
