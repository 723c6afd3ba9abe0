// Stand-in for the runtime's clr.compiler.ITypeableImplementable, which can't be had: marks a class compiled with type data.
package clr.compiler;

public interface ITypeableImplementable extends ITypeable
{
}
