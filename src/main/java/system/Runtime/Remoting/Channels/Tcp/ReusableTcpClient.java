package system.Runtime.Remoting.Channels.Tcp;

import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import system.GenericParameterType;
import system.Net.Sockets.TcpClient;

/**
 * The client under a pooled TcpConnection: a TcpClient that can be used for one message after another, and
 * that tells whether it can still be used.
 */
public class ReusableTcpClient extends TcpClient implements Cloneable, ITypeableImplementable
{
    private static java.lang.Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public system.Type _GetType() throws ClassNotFoundException 
    {
        // Type information is given only for this exact class; subclasses get null.
        return ((thisClass == null ? (thisClass = java.lang.Class.forName("system.Runtime.Remoting.Channels.Tcp.ReusableTcpClient")) : thisClass) == this.getClass() ? __Attrib._INSTANCE : null); 
    }

    public static class __Attrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        @Override
        public void createTypeData()
        {
            this.addTypeData("System.Runtime.Remoting.Channels.Tcp.ReusableTcpClient", "System.Runtime.Remoting", 0x00100000, null, null, null);
            this.addBaseType("System.Net.Sockets.TcpClient");
        }

        @Override
        protected String[] GetNonPrivateMethodsNames()
        {
            // The one method whose data can be asked for.
            return new String[] { "get_IsAlive" };
        }

        @java.lang.Override
        protected clr.compiler.MethodData[] createMethodData(String name)
        {
            // The name arrives in lower case; any other name gives null.
            if (name.equals("get_isalive"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("get_IsAlive", "get_IsAlive", 2182, 0, null, null, "", new system.Reflection.ParameterInfo[] { this.createParameterInfo(null, "System.Boolean", 0, 0, genericArguments) }, genericArguments, 0, 0, 0) };
            }

            return null;
        }
    }

    // Opens the connection to host:port; a failure to connect is thrown to the caller.
    public ReusableTcpClient(String host, int port) 
    {
        super(host, port);
    }

    /**
     * The pool checks this before handing out a released connection. Poll(0) does not block, and
     * unread bytes keep the connection alive. A client no longer connected is dead without
     * polling.
     */
    public final boolean get_IsAlive() 
    {
        // A socket that polls readable with nothing to read has met the end of its stream: its peer closed it.
        return this.get_Connected() && !(this.Poll(0) && this.get_Available() == 0);
    }
}
