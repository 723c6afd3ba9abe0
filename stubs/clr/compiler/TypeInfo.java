// Stand-in for the runtime's clr.compiler.TypeInfo, which can't be had: the type data of a class, filled by the
// create* overrides of its __Attrib. It keeps the type's name and resolves methods by signature through
// createMethodData; the constructor, property and field data that the runtime's reflection would keep are read
// by nothing here and are not kept.
package clr.compiler;

import lombok.SneakyThrows;

import system.GenericParameterType;
import system.Reflection.ParameterInfo;

public abstract class TypeInfo extends system.Type
{
    protected TypeInfo()
    {
        super(null, null);
        // An __Attrib is nested in the class that it describes.
        this.javaClass = getClass().getEnclosingClass();
        createTypeData();
    }

    public abstract void createTypeData();

    public void createConstructorData()
    {
    }

    public void createPropertyData()
    {
    }

    public void createFieldData()
    {
    }

    protected String[] GetPrivateMethodsNames()
    {
        return new String[0];
    }

    protected String[] GetNonPrivateMethodsNames()
    {
        return new String[0];
    }

    protected MethodData[] createMethodData(String name)
    {
        return null;
    }

    protected boolean IsValueTypeImpl()
    {
        return false;
    }

    protected boolean IsEnumImpl()
    {
        return false;
    }

    public void addTypeData(String fullName, String assembly, int attributes, Object declaringType, Object genericArguments, Object attributesCallback)
    {
        this.fullName = fullName;
    }

    public void addBaseType(String name)
    {
    }

    public void addInterfaces(String[] names)
    {
    }

    public void addConstructorData(String name, int attributes, int callingConvention, Object genericArguments, Object genericDefinition, ParameterInfo[] parameters, String attributesCallback)
    {
    }

    public void addPropertyData(String name, String type, int attributes, String getter, String setter, Object parameters, String attributesCallback)
    {
    }

    public void addFieldData(String name, String javaName, String type, int attributes, String attributesCallback)
    {
    }

    public ParameterInfo createParameterInfo(String name, String type, int position, int attributes, GenericParameterType[] genericArguments)
    {
        return new ParameterInfo(type);
    }

    public static MethodData CreateMethodData(String name, String javaName, int attributes, int callingConvention, Object genericArguments, Object genericDefinition, String attributesCallback, ParameterInfo[] parameters, GenericParameterType[] genericParameters, int a, int b, int index)
    {
        return new MethodData(name, parameters);
    }

    /**
     * Finds a method by its signature, "Name(Type1;Type2;)": createMethodData is asked with the name in lower
     * case, and the method of that exact name and those parameter types is chosen.
     */
    @SneakyThrows
    public MethodData GetMethodData(String signature)
    {
        String name = signature.substring(0, signature.indexOf('('));
        String parameters = signature.substring(name.length() + 1, signature.lastIndexOf(')'));
        MethodData[] candidates = createMethodData(name.toLowerCase());
        for (MethodData method : candidates == null ? new MethodData[0] : candidates)
        {
            StringBuilder types = new StringBuilder();
            for (int n = 1; n < method.parameters.length; n++)
            {
                types.append(method.parameters[n].typeName).append(';');
            }
            if (method.name.equals(name) && types.toString().equals(parameters))
            {
                return method;
            }
        }
        throw new NoSuchMethodException(fullName + "." + signature);
    }
}
