// Stand-in for the runtime's system.GenericParameterType, which can't be had: only named in type data here.
package system;

public class GenericParameterType
{
}
