/*
 * Represents one pooled TCP connection, holding the reusable client, a buffered stream over the
 * client's stream, a fixed-size byte buffer and a control timestamp. The constructor builds the
 * stream and buffer once, and the getters hand out those same objects for the connection's whole
 * life. Release hands the connection back to its HostConnectionPool, while Close closes the client
 * directly. _controlTime behaves like a value type: it is copied in and cloned out rather than
 * shared, and InitStructFields and CloneStructFields keep it that way. The nested __Attrib
 * describes the type, constructor, properties, fields and methods as reflection metadata.
 */
package system.Runtime.Remoting.Channels.Tcp;

import clr.compiler.ArraysOps;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.ClrUInt8Array;
import system.DateTime;
import system.GenericParameterType;
import system.IO.BufferedStream;
import system.IO.Stream;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Serialization.FormatterServices;
import system.Type;

public class TcpConnection extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * Cached lazily on first use and shared by _GetType and writeObject.
     */
    private static java.lang.Class thisClass;
    /**
     * Looked up once by _access$000 and reused on every later call.
     */
    private static system.Type bufferedStreamType;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public system.Type _GetType() throws ClassNotFoundException 
    {
        // Metadata is returned only when the runtime class is exactly TcpConnection, so an
        // instance of a subclass gets null here.
        return ((thisClass == null ? (thisClass = java.lang.Class.forName("system.Runtime.Remoting.Channels.Tcp.TcpConnection")) : thisClass) == this.getClass() ? __Attrib._INSTANCE : null); 
    }

    /**
     * One shared _INSTANCE serves every call to _GetType.
     */
    public static class __Attrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        @Override
        public void createTypeData()
        {
            this.addTypeData("System.Runtime.Remoting.Channels.Tcp.TcpConnection", "System.Runtime.Remoting", 0x00100000, null, null, null);
            this.addBaseType("System.Object");
        }

        @Override
        public void createConstructorData()
        {
            system.GenericParameterType[] genericArguments = null;
            // Slot 0 of a parameter array holds the return value, null for a constructor, so pool
            // and client sit at positions 1 and 2.
            this.addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[] {
                null,
                this.createParameterInfo("pool", "System.Runtime.Remoting.Channels.Tcp.HostConnectionPool", 1, 0, genericArguments),
                this.createParameterInfo("client", "System.Runtime.Remoting.Channels.Tcp.ReusableTcpClient", 2, 0, genericArguments)
            }, null);
        }

        @Override
        public void createPropertyData()
        {
            // Only ControlTime is given a setter; the other three are read-only.
            this.addPropertyData("Stream", "System.IO.Stream", 0, "get_Stream", null, null, null);
            this.addPropertyData("ControlTime", "System.DateTime", 0, "get_ControlTime", "set_ControlTime", null, null);
            this.addPropertyData("IsAlive", "System.Boolean", 0, "get_IsAlive", null, null, null);
            this.addPropertyData("Buffer", "System.Byte[]", 0, "get_Buffer", null, null, null);
        }

        @Override
        public void createFieldData()
        {
            this.addFieldData("_controlTime", "_controlTime", "System.DateTime", 1, null);
            this.addFieldData("_stream", "_stream", "System.IO.Stream", 1, null);
            this.addFieldData("_client", "_client", "System.Runtime.Remoting.Channels.Tcp.ReusableTcpClient", 1, null);
            this.addFieldData("_pool", "_pool", "System.Runtime.Remoting.Channels.Tcp.HostConnectionPool", 1, null);
            this.addFieldData("_buffer", "_buffer", "System.Byte[]", 1, null);
        }

        @Override
        protected String[] GetNonPrivateMethodsNames()
        {
            // The last argument each createMethodData entry passes is that method's index in this
            // array; for example, get_Stream is 0 and Close is 6.
            return new String[] { "get_Stream", "get_ControlTime", "set_ControlTime", "get_IsAlive", "get_Buffer", "Release", "Close" };
        }

        @java.lang.Override
        protected clr.compiler.MethodData[] createMethodData(String name)
        {
            // Names are compared in lower case, so the caller must lower-case them first; a name
            // such as "Set_ControlTime" matches nothing.
            if (name.equals("set_controltime"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("set_ControlTime", "set_ControlTime", 2182, 0, null, null, "", new ParameterInfo[] { null, this.createParameterInfo("value", "System.DateTime", 1, 0, genericArguments) }, genericArguments, 0, 0, 2) };
            }
            else if (name.equals("close"))
            {
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("Close", "Close", 134, 0, null, null, "", new ParameterInfo[] { null }, null, 0, 0, 6) };
            }
            else if (name.equals("release"))
            {
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("Release", "Release", 134, 0, null, null, "", new ParameterInfo[] { null }, null, 0, 0, 5) };
            }
            else if (name.equals("get_controltime"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("get_ControlTime", "get_ControlTime", 2182, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.DateTime", 0, 0, genericArguments) }, genericArguments, 0, 0, 1) };
            }
            else if (name.equals("get_isalive"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("get_IsAlive", "get_IsAlive", 2182, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Boolean", 0, 0, genericArguments) }, genericArguments, 0, 0, 3) };
            }
            else if (name.equals("get_stream"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("get_Stream", "get_Stream", 2182, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.IO.Stream", 0, 0, genericArguments) }, genericArguments, 0, 0, 0) };
            }
            else if (name.equals("get_buffer"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("get_Buffer", "get_Buffer", 2182, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Byte[]", 0, 0, genericArguments) }, genericArguments, 0, 0, 4) };
            }

            // Any name not matched above yields null.
            return null;
        }
    }

    /**
     * Mutated in place through __Copy__ so the object reference stays owned by this connection.
     */
    private system.DateTime _controlTime;
    private system.IO.Stream _stream;
    private ReusableTcpClient _client;
    private HostConnectionPool _pool;
    private system.ClrUInt8Array _buffer;

    /**
     * The client must not be null, because client.GetStream() is called on it. A null pool only
     * fails later, in Release.
     */
    public TcpConnection(HostConnectionPool pool, ReusableTcpClient client) 
    {
        super();
        // Gives __Copy__ an existing target before the current time is copied into it.
        this._controlTime = new system.DateTime();
        this._stream = null;
        this._client = null;
        this._pool = null;
        this._buffer = null;
        this._pool = pool;
        this._client = client;
        // The buffered stream is created once here, so every get_Stream call returns the same
        // wrapper.
        this._stream = _access$000(client.GetStream());
        // The control time starts as the creation time, copied into this connection's own DateTime.
        this._controlTime.__Copy__(system.DateTime.get_Now());
        // The buffer is allocated once per connection at TcpMessageIO.DefaultStreamBufferSize
        // bytes and reused from then on.
        this._buffer = ArraysOps.CreateByteArray(TcpMessageIO.DefaultStreamBufferSize);
    }

    // Wraps the stream in a BufferedStream, going through a transparent proxy when proxy activation is enabled.
    public static BufferedStream _access$000(Stream stream)
    {
        // Passing true asks Type.GetType to throw rather than return null when the type cannot be
        // resolved.
        if (RemotingHelper.IsProxyActivationEnabled(bufferedStreamType == null
                ? (bufferedStreamType = Type.GetType("System.IO.BufferedStream", true))
                : bufferedStreamType))
        {
            // The constructor signature string picks the BufferedStream overload that takes a
            // single Stream argument.
            return (BufferedStream)RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.IO.Stream;)", bufferedStreamType), new Object[] { stream });
        }
        return new BufferedStream(stream);
    }

    public final system.IO.Stream get_Stream() 
    {
        // Returns the shared stream, not a copy; reads and writes by different callers go through
        // the same buffer.
        return this._stream;
    }

    public final system.DateTime get_ControlTime() 
    {
        // Hands out a clone, so a caller that changes the returned value cannot alter this
        // connection's time.
        return (system.DateTime)this._controlTime.__Clone__();
    }

    public final void set_ControlTime(system.DateTime value) 
    {
        // Copies into the existing field instead of replacing it; a null value fails on __Clone__.
        this._controlTime.__Copy__(value.__Clone__());
    }

    public final boolean get_IsAlive() 
    {
        return this._client.get_IsAlive();
    }

    public final ClrUInt8Array get_Buffer() {
        // The same array is returned on every call, so callers share its contents.
        return this._buffer;
    }

    public final void Release() 
    {
        // Returns the connection to its pool without closing the client.
        this._pool.ReleaseConnection(this);
    }

    public final void Close() 
    {
        // Closes only the client; the pool is not told here.
        this._client.Close();
    }

    private void writeObject(ObjectOutputStream oos) 
    {
        try
        {
            oos.defaultWriteObject();
            // Runs after the default field write so serialization callbacks see a fully written
            // object.
            FormatterServices.EndSerializationEvent(this, oos, thisClass == null ? (thisClass = java.lang.Class.forName("system.Runtime.Remoting.Channels.Tcp.TcpConnection")) : thisClass);
        }
        catch (Throwable undeclared)
        {
            // Lets checked exceptions, such as ClassNotFoundException from the class lookup,
            // escape a method that declares none.
            throw rethrow(undeclared);
        }
    }

    public TcpConnection(ITypeable owner)
    {
        // Leaves _pool, _client, _stream and _buffer unset.
        super(owner);
    }

    @java.lang.Override
    protected void InitStructFields()
    {
        super.InitStructFields();
        // Supplies the DateTime that set_ControlTime later copies into.
        this._controlTime = new system.DateTime();
    }

    @java.lang.Override
    protected void CloneStructFields()
    {
        super.CloneStructFields();
        // After a clone, replaces the shared DateTime reference with its own copy so that the
        // clone and the original do not share a control time.
        this._controlTime = (DateTime)this._controlTime.__Clone__();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged; the
        // declared return value is never produced.
        throw (T)thrown;
    }
}
