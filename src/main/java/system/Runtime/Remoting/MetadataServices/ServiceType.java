/*
 * Holds a type paired with an optional URL, which can be read only through get_ObjectType and
 * get_Url. The class has no setters for either value. The one-argument constructor leaves the URL
 * null, and the wrapper constructor assigns neither field. Serialization writes the default fields
 * and then signals the end of serialization. __Attrib publishes the two constructors, the two
 * read-only properties and the two fields as type metadata.
 */
package system.Runtime.Remoting.MetadataServices;

import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;

import system.Reflection.ParameterInfo;
import system.Type;

public class ServiceType extends system.Object implements Cloneable, ITypeableImplementable {

    /**
     * Declared final, so a subclass cannot change what ObjectType reports.
     */
    public final Type get_ObjectType() {
        return _type;
    }

    private Type _type;

    /**
     * This is null when the one-argument or wrapper constructor was used.
     */
    public final String get_Url() {
        return _url;
    }

    private String _url;

    public static final long serialVersionUID = 13303790L;

    private void writeObject(java.io.ObjectOutputStream out)
    {
        try {
            out.defaultWriteObject();
            system.Runtime.Serialization.FormatterServices.EndSerializationEvent(this, out,
                thisClass == null ? (thisClass = Class.forName("system.Runtime.Remoting.MetadataServices.ServiceType")) : thisClass);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wrapper Constructor : clr.compiler
     */
    public ServiceType(clr.compiler.ITypeable wrp)
    {
        super(wrp);
    
    }

    public ServiceType(Type type, java.lang.String url) {
        
        // The fields are cleared and then assigned, so the result is exactly the arguments as
        // given, null included.
        _type = null;
        _url = null;
        this._type = type;
        this._url = url;
    
    }

    public ServiceType(Type type) {
        
        _type = null;
        _url = null;
        // Only the type is set. _url stays null, so get_Url on new ServiceType(t) returns null.
        this._type = type;
    
    }

    //region Class Information : clr.compiler

    @Override
    public system.Type _GetType() throws java.lang.ClassNotFoundException {
        // The metadata instance is returned only for this exact class; for a subclass instance the
        // comparison fails and null comes back.
        if((thisClass == null ? (thisClass = Class.forName("system.Runtime.Remoting.MetadataServices.ServiceType")) : thisClass) == getClass())
            return system.Runtime.Remoting.MetadataServices.ServiceType.__Attrib._INSTANCE;
        else
            return null;
    }

    private static java.lang.Class thisClass;
    public static final long versionSignature = 1355918497L;

    public static class __Attrib extends clr.compiler.TypeInfo implements Cloneable {

        public static final __Attrib _INSTANCE = new __Attrib();

        public static final long versionSignature = 1355918497L;

        @Override
        public void createTypeData() {
            addTypeData("System.Runtime.Remoting.MetadataServices.ServiceType", "System.Runtime.Remoting", 1048577, null, null, null);
            addBaseType("System.Object");
        }

        @Override
        public void createConstructorData() {
            // Each constructor entry keeps slot 0 null, and its parameters follow at positions 1
            // and 2 in declaration order.
            addConstructorData(".ctor", 6278, 0, null, null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo("type", "System.Type", 1, 0, null)
                }, null);
            system.GenericParameterType[] gArgs = null;
            addConstructorData(".ctor", 6278, 0, null, null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo("type", "System.Type", 1, 0, gArgs),
                    createParameterInfo("url", "System.String", 2, 0, gArgs)
                }, null);
        }

        @Override
        public void createPropertyData() {
            // Both properties pass null where SdlChannelSinkProvider passes its setter name, which
            // matches the getters-only class.
            addPropertyData("ObjectType", "System.Type", 0, "get_ObjectType", null, null, null);
            addPropertyData("Url", "System.String", 0, "get_Url", null, null, null);
        }

        @Override
        public void createFieldData() {
            addFieldData("_type", "_type", "System.Type", 1, null);
            addFieldData("_url", "_url", "System.String", 1, null);
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            // The order matches the last index given in createMethodData: get_ObjectType 0,
            // get_Url 1.
            return new String[] {
                "get_ObjectType",
                "get_Url"
            };
        }

        @Override
        protected MethodData[] createMethodData(String mName) {
            // Matching uses the lower-case name, so "get_Url" itself returns null.
            if (mName.equals("get_objecttype")) {
                system.GenericParameterType[] gArgs = null;
                return new MethodData[] {
                    CreateMethodData("get_ObjectType", "get_ObjectType", 2182, 0, null, null, "", new ParameterInfo[] {
                        createParameterInfo(null, "System.Type", 0, 0 ,gArgs)
                    }, gArgs, 0, 0, 0)
                };
            } else   if (mName.equals("get_url")) {
                system.GenericParameterType[] gArgs = null;
                return new MethodData[] {
                    CreateMethodData("get_Url", "get_Url", 2182, 0, null, null, "", new ParameterInfo[] {
                        createParameterInfo(null, "System.String", 0, 0 ,gArgs)
                    }, gArgs, 0, 0, 1)
                };
            }
            // Names not listed above, including the constructors, yield null.
            return null;
        }

    }
    //endregion 
}
