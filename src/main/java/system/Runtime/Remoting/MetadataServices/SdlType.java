/*
 * Enum value type for the SDL and WSDL choices, whose only state is the int in value__. Sdl (0)
 * and Wsdl (1) are plain int constants rather than instances. Equality, hashing and copying all
 * work on that one int, so instances holding the same number are interchangeable. __Clone__ builds
 * a fresh instance through __Copy__, and the nested __Attrib marks the type as an enum value type
 * and lists value__, Sdl and Wsdl as its fields.
 */
package system.Runtime.Remoting.MetadataServices;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeableImplementable;

import system.IClrInt;

public class SdlType extends system.Enum implements Cloneable, ITypeableImplementable, java.io.Serializable, IClrInt {

    private void writeObject(java.io.ObjectOutputStream out)
    {
        try {
            out.defaultWriteObject();
            system.Runtime.Serialization.FormatterServices.EndSerializationEvent(this, out,
                thisClass == null ? (thisClass = Class.forName("system.Runtime.Remoting.MetadataServices.SdlType")) : thisClass);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    //region Value Type Constructor : clr.compiler
    public SdlType() {}
        
    //endregion 

    public SdlType(int value) {
        this.value__ = value;
    }

    /**
     * Any int is accepted, not only Sdl or Wsdl; for example, new SdlType(7) holds 7.
     */
    public int value__;

    @Override
    public void __ZeroInit__() {
        value__ = 0;
    }

    @Override
    public boolean __Equals__(java.lang.Object o) {
        if (o instanceof SdlType)
        {
            SdlType other = (SdlType)o;
            // Equal only to another SdlType holding the same number. A boxed int or null fails the
            // instanceof check and returns false.
            if (clr.compiler.Compare.cmp(value__, other.value__)) return true;
        }
        return false;
    }

    @Override
    public void __Copy__(java.lang.Object source) {
        // Throws ClassCastException if source is not an SdlType.
        SdlType other = (SdlType)source;
        value__ = other.value__;
    }

    @Override
    public java.lang.Object __Clone__() {
        // The copy starts from the no-argument constructor, so value__ is 0 until __Copy__
        // overwrites it with this instance's value.
        SdlType copy = new SdlType();
        copy.__Copy__(this);
        return copy;
    }

    @Override
    public int __GetHashCode__() {
        // Hashes the boxed int, so instances that __Equals__ treats as equal also hash alike.
        return ObjectStaticWrapper.hashCode(clr.compiler.Boxer.Box(value__));
    }

    /**
     * Wraps a raw int without a range check. For example, Box(SdlType.Wsdl) yields an instance
     * holding 1.
     */
    public static SdlType Box(int b) { return new SdlType(b); }

    public void setValue(int value) { value__ = value; }

    public int getValue() { return value__; }

    /**
     * Unlike getValue, this returns the int boxed as an object.
     */
    public java.lang.Object GetValue() { return clr.compiler.Boxer.Box(value__); }

    public static final int Sdl = 0;

    public static final int Wsdl = 1;

    
    @Override
    public system.Type _GetType() throws java.lang.ClassNotFoundException {
        if((thisClass == null ? (thisClass = Class.forName("system.Runtime.Remoting.MetadataServices.SdlType")) : thisClass) == getClass())
            return system.Runtime.Remoting.MetadataServices.SdlType.__Attrib._INSTANCE;
        else
            return null;
    }

    private static java.lang.Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public static class __Attrib extends clr.compiler.TypeInfo implements Cloneable {

        public static final __Attrib _INSTANCE = new __Attrib();

        public static final long versionSignature = 1355918497L;

        @Override
        public void createTypeData() {
            addTypeData("System.Runtime.Remoting.MetadataServices.SdlType", "System.Runtime.Remoting", 8449, null, null, null);
            addBaseType("System.Enum");
        }

        @Override
        protected boolean IsValueTypeImpl() {
            return true;
        }

        @Override
        protected boolean IsEnumImpl() {
            return true;
        }

        @Override
        public void createFieldData() {
            addFieldData("value__", "value__", "System.Int32", 1542, null);
            addFieldData("Sdl", "Sdl", "System.Runtime.Remoting.MetadataServices.SdlType", 32854, null);
            addFieldData("Wsdl", "Wsdl", "System.Runtime.Remoting.MetadataServices.SdlType", 32854, null);
        }
    }
}
