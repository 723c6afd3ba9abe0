/*
 * Builds the server-side sink chain with an SDL sink in front. CreateSink first asks the provider
 * held in _next, which is set through set_Next, to build the rest of the chain for the same
 * channel. It then wraps that result in a new SdlChannelSink, so providers must be linked before
 * CreateSink is called. The nested __Attrib describes the type, its constructors, the Next
 * property, the _next field and the public methods as metadata, and _GetType hands out its shared
 * instance.
 */
package system.Runtime.Remoting.MetadataServices;

import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;

import system.Reflection.ParameterInfo;
import system.Runtime.Remoting.Channels.IChannelDataStore;
import system.Runtime.Remoting.Channels.IChannelReceiver;
import system.Runtime.Remoting.Channels.IServerChannelSink;
import system.Runtime.Remoting.Channels.IServerChannelSinkProvider;

public class SdlChannelSinkProvider extends system.Object implements Cloneable, ITypeableImplementable, IServerChannelSinkProvider {

    /**
     * Returns the provider that CreateSink delegates to; null means the SDL sink is the last one
     * built.
     */
    public IServerChannelSinkProvider get_Next() {
        return _next;
    }

    /**
     * CreateSink reads _next each time it runs, so a new value affects only chains built
     * afterwards; sinks already created keep whatever next sink they were given.
     */
    public void set_Next(IServerChannelSinkProvider value) {
        _next = value;
    }

    /**
     * The no-argument and dictionary constructors start this as null, and the wrapper constructor
     * leaves it at its Java default of null.
     */
    private IServerChannelSinkProvider _next;

    @Override
    public IServerChannelSink CreateSink(IChannelReceiver channel) {
        // This stays null when no provider follows, and the SDL sink is then built with no next
        // sink to forward to.
        IServerChannelSink nextSink = null;
    
        // Are there any sinks chained to this one?
        if (_next != null) {
            // ask next sink provider to create our chain of sinks for us
            nextSink = _next.CreateSink(channel);
        }
    
        // Create our own sdl sink
        return new SdlChannelSink(channel, nextSink);
    }

    @Override
    public void GetChannelData(IChannelDataStore localChannelData) {
        return;
    }

    public static final long serialVersionUID = 13303790L;

    private void writeObject(java.io.ObjectOutputStream out)
    {
        try {
            // Default field serialization runs before the end-of-serialization notification. The
            // Class object is resolved by name on first use and cached in thisClass.
            out.defaultWriteObject();
            system.Runtime.Serialization.FormatterServices.EndSerializationEvent(this, out,
                thisClass == null ? (thisClass = Class.forName("system.Runtime.Remoting.MetadataServices.SdlChannelSinkProvider")) : thisClass);
        } catch (Throwable t) {
            // Class.forName can throw the checked ClassNotFoundException and the stream can throw
            // IOException, but writeObject declares neither. Both still reach the caller
            // unwrapped.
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
    public SdlChannelSinkProvider(clr.compiler.ITypeable wrp)
    {
        // Only hands the wrapper to the base class; _next is not assigned here.
        super(wrp);
    
    }

    public SdlChannelSinkProvider()
    {
        _next = null;
    
    }

    public SdlChannelSinkProvider(system.Collections.IDictionary properties, java.lang.Object providerData) {
        
        _next = null;
    
    }

    //region Class Information : clr.compiler

    @Override
    public system.Type _GetType() throws java.lang.ClassNotFoundException {
        // The shared metadata is returned only when the runtime class is exactly this class. For
        // an instance of a subclass the comparison fails and null is returned.
        if((thisClass == null ? (thisClass = Class.forName("system.Runtime.Remoting.MetadataServices.SdlChannelSinkProvider")) : thisClass) == getClass())
            return system.Runtime.Remoting.MetadataServices.SdlChannelSinkProvider.__Attrib._INSTANCE;
        else
            return null;
    }

    /**
     * Loaded by name on first use by _GetType or writeObject, then reused.
     */
    private static java.lang.Class thisClass;
    public static final long versionSignature = 1355918497L;

    public static class __Attrib extends clr.compiler.TypeInfo implements Cloneable {

        public static final __Attrib _INSTANCE = new __Attrib();

        public static final long versionSignature = 1355918497L;

        @Override
        public void createTypeData() {
            addTypeData("System.Runtime.Remoting.MetadataServices.SdlChannelSinkProvider", "System.Runtime.Remoting", 1048577, null, null, null);
            addBaseType("System.Object");
            addInterfaces(new String[] {"System.Runtime.Remoting.Channels.IServerChannelSinkProvider"});
        }

        @Override
        public void createConstructorData() {
            system.GenericParameterType[] gArgs = null;
            addConstructorData(".ctor", 6278, 0, null, null,
                new ParameterInfo[] {
                    null
                }, null);
            addConstructorData(".ctor", 6278, 0, null, null,
                new ParameterInfo[] {
                    null,
                    createParameterInfo("properties", "System.Collections.IDictionary", 1, 0, gArgs),
                    createParameterInfo("providerData", "System.Collections.ICollection", 2, 0, gArgs)
                }, null);
        }

        @Override
        public void createPropertyData() {
            addPropertyData("Next", "System.Runtime.Remoting.Channels.IServerChannelSinkProvider", 0, "get_Next", "set_Next", null, null);
        }

        @Override
        public void createFieldData() {
            addFieldData("_next", "_next", "System.Runtime.Remoting.Channels.IServerChannelSinkProvider", 1, null);
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            // The order lines up with the last index passed to each CreateMethodData call below:
            // get_Next 0, set_Next 1, CreateSink 2, GetChannelData 3.
            return new String[] {
                "get_Next",
                "set_Next",
                "CreateSink",
                "GetChannelData"
            };
        }

        @Override
        protected MethodData[] createMethodData(String mName) {
            // Only lower-case names match. For example, "createsink" returns the CreateSink entry,
            // while "CreateSink" matches no branch and falls through to null.
            if (mName.equals("createsink")) {
                system.GenericParameterType[] gArgs = null;
                // Slot 0 of the parameter array describes the return value, here the sink type.
                // The void methods GetChannelData and set_Next put null there, and real parameters
                // start at position 1.
                return new MethodData[] {
                    CreateMethodData("CreateSink", "CreateSink", 486, 0, null, null, "", new ParameterInfo[] {
                        createParameterInfo(null, "System.Runtime.Remoting.Channels.IServerChannelSink", 0, 0 ,gArgs),
                        createParameterInfo("channel", "System.Runtime.Remoting.Channels.IChannelReceiver", 1, 0, gArgs)
                    }, gArgs, 0, 0, 2)
                };
            } else   if (mName.equals("get_next")) {
                system.GenericParameterType[] gArgs = null;
                return new MethodData[] {
                    CreateMethodData("get_Next", "get_Next", 2534, 0, null, null, "", new ParameterInfo[] {
                        createParameterInfo(null, "System.Runtime.Remoting.Channels.IServerChannelSinkProvider", 0, 0 ,gArgs)
                    }, gArgs, 0, 0, 0)
                };
            } else   if (mName.equals("getchanneldata")) {
                system.GenericParameterType[] gArgs = null;
                return new MethodData[] {
                    CreateMethodData("GetChannelData", "GetChannelData", 486, 0, null, null, "", new ParameterInfo[] {
                        null,
                        createParameterInfo("localChannelData", "System.Runtime.Remoting.Channels.IChannelDataStore", 1, 0, gArgs)
                    }, gArgs, 0, 0, 3)
                };
            } else   if (mName.equals("set_next")) {
                system.GenericParameterType[] gArgs = null;
                return new MethodData[] {
                    CreateMethodData("set_Next", "set_Next", 2534, 0, null, null, "", new ParameterInfo[] {
                        null,
                        createParameterInfo("value", "System.Runtime.Remoting.Channels.IServerChannelSinkProvider", 1, 0, gArgs)
                    }, gArgs, 0, 0, 1)
                };
            }
            // Names with no branch, such as the constructors, yield null.
            return null;
        }

    }
    //endregion 
}
