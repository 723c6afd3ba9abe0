// Stand-in for the runtime's system.Reflection.ParameterInfo, which can't be had: a parameter's type name.
package system.Reflection;

public class ParameterInfo
{
    public final String typeName;

    public ParameterInfo(String typeName)
    {
        this.typeName = typeName;
    }
}
