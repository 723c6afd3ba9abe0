// Stand-in for the runtime's system.Type, which can't be had: a type by its name and its Java class. GetType
// maps "System.X" to the class system.X and answers its __Attrib type info where it has one.
package system;

import lombok.SneakyThrows;

public class Type implements java.io.Serializable
{
    protected java.lang.Class<?> javaClass;
    protected String fullName;

    protected Type(java.lang.Class<?> javaClass, String fullName)
    {
        this.javaClass = javaClass;
        this.fullName = fullName;
    }

    @SneakyThrows
    public static Type GetType(String name, boolean throwOnError)
    {
        java.lang.Class<?> javaClass;
        try
        {
            javaClass = java.lang.Class.forName(name.startsWith("System.") ? "s" + name.substring(1) : name);
        }
        catch (ClassNotFoundException e)
        {
            if (throwOnError)
            {
                throw e;
            }
            return null;
        }
        try
        {
            return (Type)java.lang.Class.forName(javaClass.getName() + "$__Attrib").getField("_INSTANCE").get(null);
        }
        catch (ClassNotFoundException e)
        {
            return new Type(javaClass, name);
        }
    }

    public String get_FullName()
    {
        return fullName;
    }

    public boolean IsAssignableFrom(Type type)
    {
        return type != null && javaClass.isAssignableFrom(type.javaClass);
    }

    // A type read back from a stream is the one that its name resolves to.
    protected java.lang.Object readResolve()
    {
        return GetType(fullName, true);
    }
}
