// Stand-in for the runtime's clr.compiler.MethodData, which can't be had: one method's name and parameters,
// the return slot first.
package clr.compiler;

import system.Reflection.ParameterInfo;

public class MethodData
{
    public final String name;
    public final ParameterInfo[] parameters;

    public MethodData(String name, ParameterInfo[] parameters)
    {
        this.name = name;
        this.parameters = parameters;
    }
}
