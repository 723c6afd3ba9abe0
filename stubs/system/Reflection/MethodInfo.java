// Stand-in for the runtime's system.Reflection.MethodInfo, which can't be had: a method that a type's data names.
package system.Reflection;

import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import system.Type;

public class MethodInfo
{
    private final MethodData data;

    private MethodInfo(MethodData data)
    {
        this.data = data;
    }

    /**
     * Resolves a signature such as "GetConnection(System.String;System.Int32;)" through the type's
     * createMethodData; a method that the type does not list is not found.
     */
    public static MethodInfo CreateMethodInfo(String signature, Type type)
    {
        return new MethodInfo(((TypeInfo)type).GetMethodData(signature));
    }

    public String get_Name()
    {
        return data.name;
    }
}
