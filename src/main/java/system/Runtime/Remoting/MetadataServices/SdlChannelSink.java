/*
 * Builds one server sink of a chain: the constructor stores the channel and the sink that follows,
 * and get_NextChannelSink returns that sink, so callers walk the chain until they reach null. The
 * nested __Attrib describes the type to the clr.compiler runtime, giving its name, assembly, base
 * type, interface and its single public method. Method data is built only when asked for, by a
 * name matched in lower case.
 */
package system.Runtime.Remoting.MetadataServices;

import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;

import system.Reflection.ParameterInfo;
import system.Runtime.Remoting.Channels.IChannelReceiver;
import system.Runtime.Remoting.Channels.IServerChannelSink;

/**
 * Server sink at the front of a chain that SdlChannelSinkProvider builds: it keeps its channel and the sink
 * that follows it.
 */
public class SdlChannelSink extends system.Object implements Cloneable, ITypeableImplementable, IServerChannelSink {

    /**
     * The receiver that the provider created this sink for.
     */
    private IChannelReceiver _channel;

    /**
     * The rest of the chain; get_NextChannelSink hands this sink out unchanged.
     */
    private IServerChannelSink _next;

    /**
     * nextSink is null when this sink is the last in the chain.
     */
    public SdlChannelSink(IChannelReceiver channel, IServerChannelSink nextSink) {
        _channel = channel;
        _next = nextSink;
    }

    @Override
    public IServerChannelSink get_NextChannelSink() {
        return _next;
    }

    public static final long serialVersionUID = 13303790L;

    //region Class Information : clr.compiler

    @Override
    public system.Type _GetType() throws java.lang.ClassNotFoundException {
        // The Class is looked up once and cached; only an instance of exactly this class gets the
        // type info, and a subclass instance gets null.
        if((thisClass == null ? (thisClass = Class.forName("system.Runtime.Remoting.MetadataServices.SdlChannelSink")) : thisClass) == getClass())
            return system.Runtime.Remoting.MetadataServices.SdlChannelSink.__Attrib._INSTANCE;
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
            addTypeData("System.Runtime.Remoting.MetadataServices.SdlChannelSink", "System.Runtime.Remoting", 1048577, null, null, null);
            addBaseType("System.Object");
            addInterfaces(new String[] {"System.Runtime.Remoting.Channels.IServerChannelSink"});
        }

        @Override
        protected String[] GetNonPrivateMethodsNames() {
            return new String[] {
                "get_NextChannelSink"
            };
        }

        @Override
        protected MethodData[] createMethodData(String mName) {
            // The name arrives in lower case, so the comparison uses the lower-case spelling.
            if (mName.equals("get_nextchannelsink")) {
                system.GenericParameterType[] gArgs = null;
                return new MethodData[] {
                    CreateMethodData("get_NextChannelSink", "get_NextChannelSink", 2534, 0, null, null, "", new ParameterInfo[] {
                        createParameterInfo(null, "System.Runtime.Remoting.Channels.IServerChannelSink", 0, 0 ,gArgs)
                    }, gArgs, 0, 0, 0)
                };
            }
            // Any other name has no method data here.
            return null;
        }

    }
    //endregion 
}
