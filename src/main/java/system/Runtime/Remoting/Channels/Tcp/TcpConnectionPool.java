/*
 * Keeps one HostConnectionPool per "host:port" key in a static Hashtable and hands out TCP
 * connections through them. GetConnection finds or creates the pool while holding the table's
 * lock, then asks that pool for a connection after releasing it. The static initializer starts a
 * background thread that wakes every 3000 ms and, under the same lock, calls PurgeConnections on
 * every pool. Shutdown aborts that thread and waits for it. MaxOpenConnections and
 * KeepAliveSeconds are process-wide static settings with getters and setters, and only
 * MaxOpenConnections is range-checked. The nested __Attrib supplies reflection metadata, and
 * __Impl0 is the thread-start delegate that runs the collector.
 */
package system.Runtime.Remoting.Channels.Tcp;

import clr.System.Collections.IEnumerableStaticWrapper;
import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.Collections.Hashtable;
import system.Collections.IEnumerator;
import system.GenericParameterType;
import system.IDisposable;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.Remoting.RemotingException;
import system.Runtime.Serialization.FormatterServices;
import system.Threading.ThreadStart;
import system.Type;

public class TcpConnectionPool extends system.Object implements Cloneable, ITypeableImplementable
{
    private static java.lang.Class thisClass;
    /**
     * Caches the MethodInfo for ConnectionCollector that the thread-start delegate is built from.
     */
    public static MethodInfo System$Threading$ThreadStart$System$Void_System$Runtime$Remoting$Channels$Tcp$TcpConnectionPool__ConnectionCollector__System$Runtime$Remoting$Channels$Tcp$TcpConnectionPoolFalse;
    private static Type tcpConnectionPoolType;
    /**
     * Maps "host:port" strings to pools. Every read and write synchronizes on this table, and
     * entries are never removed.
     */
    private static Hashtable _pools;
    /**
     * Starts at Integer.MAX_VALUE, the largest value the setter can accept.
     */
    private static int _maxOpenConnections;
    private static int _keepAliveSeconds;
    private static system.Threading.Thread _poolThread;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    // Starts the background thread that periodically purges the host pools.
    static
    {
        // The fields are assigned before the thread starts, so the collector never sees a null
        // _pools.
        _pools = new Hashtable();
        _maxOpenConnections = Integer.MAX_VALUE;
        _keepAliveSeconds = 15;
        MethodInfo connectionCollectorMethod = System$Threading$ThreadStart$System$Void_System$Runtime$Remoting$Channels$Tcp$TcpConnectionPool__ConnectionCollector__System$Runtime$Remoting$Channels$Tcp$TcpConnectionPoolFalse;
        // The MethodInfo is resolved only if it has not been cached yet.
        if (connectionCollectorMethod == null)
        {
            connectionCollectorMethod = MethodInfo.CreateMethodInfo("ConnectionCollector()",
                    tcpConnectionPoolType == null
                    ? (tcpConnectionPoolType = Type.GetType("System.Runtime.Remoting.Channels.Tcp.TcpConnectionPool", true))
                    : tcpConnectionPoolType);
            System$Threading$ThreadStart$System$Void_System$Runtime$Remoting$Channels$Tcp$TcpConnectionPool__ConnectionCollector__System$Runtime$Remoting$Channels$Tcp$TcpConnectionPoolFalse = connectionCollectorMethod;
        }
        // The delegate gets a null target, and its Invoke calls the static ConnectionCollector
        // directly.
        _poolThread = _access$100(__Impl0.CreateInstance(null, connectionCollectorMethod));
        // Marked as a background thread so it does not keep the process alive on its own.
        _poolThread.set_IsBackground(true);
        // The collector starts as soon as this class is initialized and runs until Shutdown stops it.
        _poolThread.Start();
    }

    @Override
    public system.Type _GetType() throws ClassNotFoundException 
    {
        // Returns metadata only for the exact TcpConnectionPool class and null for a subclass.
        return ((thisClass == null ? (thisClass = java.lang.Class.forName("system.Runtime.Remoting.Channels.Tcp.TcpConnectionPool")) : thisClass) == this.getClass() ? __Attrib._INSTANCE : null); 
    }

    public static void _access$000()
    {
        // Never returns, because the collector loops forever.
        ConnectionCollector();
    }

    public static system.Threading.Thread _access$100(ThreadStart start)
    {
        // The thread is created but not started; the static initializer starts it.
        return new system.Threading.Thread(start);
    }

    public TcpConnectionPool()
    {
    }

    public static void Shutdown()
    {
        // The collector is aborted at its next sleep and waited for, so no sweep runs after this returns;
        // idle connections then stay open.
        _poolThread.Abort();
        _poolThread.Join();
    }

    public static int get_MaxOpenConnections()
    {
        return _maxOpenConnections;
    }

    public static void set_MaxOpenConnections(int value)
    {
        try
        {
            // Rejects zero and negative values; for example, passing 0 throws RemotingException
            // and leaves the previous limit in place.
            if (value < 1)
            {
                throw ExceptionStaticWrapper.SetThrowed(_access$200("MaxOpenConnections must be greater than zero"));
            }
            _maxOpenConnections = value;
        }
        catch (Throwable undeclared)
        {
            // Re-raises the RemotingException, or anything else thrown, without wrapping it.
            throw rethrow(undeclared);
        }
    }

    public static RemotingException _access$200(String message)
    {
        return new RemotingException(message);
    }

    public static int get_KeepAliveSeconds()
    {
        return _keepAliveSeconds;
    }

    public static void set_KeepAliveSeconds(int value)
    {
        _keepAliveSeconds = value;
    }

    /**
     * Pools are keyed by host and port together, so host "alpha" on port 9000 and port 9001 get
     * two separate pools.
     */
    public static TcpConnection GetConnection(String host, int port)
    {
        HostConnectionPool pool;
        synchronized (_pools)
        {
            // The port is boxed and concatenated, so host "alpha" and port 9000 give the key
            // "alpha:9000".
            String key = StringStaticWrapper.Concat(host, ":", Boxer.Box(port));
            pool = (HostConnectionPool)_pools.get_Item(key);
            // A missing key reads as null, which triggers lazy creation. Because the lock is held,
            // concurrent callers cannot create two pools for the same key.
            if (pool == null)
            {
                pool = _access$300(host, port);
                _pools.set_Item(key, pool);
            }
        }
        // Runs outside the lock, so waiting on one host's pool does not block lookups for other
        // hosts.
        return pool.GetConnection();
    }

    public static HostConnectionPool _access$300(String host, int port)
    {
        return new HostConnectionPool(host, port);
    }

    private static void ConnectionCollector()
    {
        while (true)
        {
            // Sleeps before taking the lock, so the first sweep comes about three seconds after
            // class initialization and lookups are not blocked while it waits.
            system.Threading.Thread.Sleep(3000);
            // The lock is held for the whole sweep, so no pool is added while the values are being
            // enumerated, and GetConnection waits until the sweep ends.
            synchronized (_pools)
            {
                Object values = _pools.get_Values();
                IEnumerator enumerator = IEnumerableStaticWrapper.GetEnumerator(values);
                try
                {
                    while (enumerator.MoveNext())
                    {
                        HostConnectionPool pool = (HostConnectionPool)enumerator.get_Current();
                        // Each pool decides for itself which connections to drop; the pool itself
                        // stays in the table.
                        pool.PurgeConnections();
                    }
                }
                finally
                {
                    // Disposes the enumerator only if it implements IDisposable, as a foreach loop
                    // would, even when a purge throws.
                    IDisposable disposable = !(enumerator instanceof IDisposable) ? null : (IDisposable)enumerator;
                    if (disposable != null)
                    {
                        disposable.Dispose();
                    }
                }
            }
        }
    }

    private void writeObject(ObjectOutputStream oos)
    {
        try
        {
            oos.defaultWriteObject();
            FormatterServices.EndSerializationEvent(this, oos, thisClass == null ? (thisClass = java.lang.Class.forName("system.Runtime.Remoting.Channels.Tcp.TcpConnectionPool")) : thisClass);
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    public TcpConnectionPool(ITypeable owner)
    {
        // Leaves construction to the base class; all state in this class is static.
        super(owner);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    public static class __Attrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        @Override
        public void createTypeData()
        {
            // Unlike TcpConnection, this type is registered with flag value 0.
            this.addTypeData("System.Runtime.Remoting.Channels.Tcp.TcpConnectionPool", "System.Runtime.Remoting", 0, null, null, null);
            this.addBaseType("System.Object");
        }

        @Override
        public void createConstructorData()
        {
            this.addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[] {
                null }, null);
        }

        @Override
        public void createPropertyData()
        {
            this.addPropertyData("MaxOpenConnections", "System.Int32", 0, "get_MaxOpenConnections", "set_MaxOpenConnections", null, null);
            this.addPropertyData("KeepAliveSeconds", "System.Int32", 0, "get_KeepAliveSeconds", "set_KeepAliveSeconds", null, null);
        }

        @Override
        public void createFieldData()
        {
            this.addFieldData("_pools", "_pools", "System.Collections.Hashtable", 17, null);
            this.addFieldData("_maxOpenConnections", "_maxOpenConnections", "System.Int32", 17, null);
            this.addFieldData("_keepAliveSeconds", "_keepAliveSeconds", "System.Int32", 17, null);
            this.addFieldData("_poolThread", "_poolThread", "System.Threading.Thread", 17, null);
        }

        @Override
        protected String[] GetPrivateMethodsNames()
        {
            // ConnectionCollector is listed separately because it is private; its createMethodData
            // index, 6, follows the six non-private names.
            return new String[] { "ConnectionCollector" };
        }

        @Override
        protected String[] GetNonPrivateMethodsNames()
        {
            return new String[] { "Shutdown", "get_MaxOpenConnections", "set_MaxOpenConnections", "get_KeepAliveSeconds", "set_KeepAliveSeconds", "GetConnection" };
        }

        @java.lang.Override
        protected clr.compiler.MethodData[] createMethodData(String name)
        {
            // The last argument is the method's index in the names lists: Shutdown is 0,
            // get_MaxOpenConnections is 1 and so on up to GetConnection at 5.
            if (name.equals("get_keepaliveseconds"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("get_KeepAliveSeconds", "get_KeepAliveSeconds", 2198, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Int32", 0, 0, genericArguments) }, genericArguments, 0, 0, 3) };
            }
            else if (name.equals("shutdown"))
            {
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("Shutdown", "Shutdown", 150, 0, null, null, "", new ParameterInfo[] { null }, null, 0, 0, 0) };
            }
            else if (name.equals("set_maxopenconnections"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("set_MaxOpenConnections", "set_MaxOpenConnections", 2198, 0, null, null, "", new ParameterInfo[] { null, this.createParameterInfo("value", "System.Int32", 1, 0, genericArguments) }, genericArguments, 0, 0, 2) };
            }
            else if (name.equals("set_keepaliveseconds"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("set_KeepAliveSeconds", "set_KeepAliveSeconds", 2198, 0, null, null, "", new ParameterInfo[] { null, this.createParameterInfo("value", "System.Int32", 1, 0, genericArguments) }, genericArguments, 0, 0, 4) };
            }
            else if (name.equals("get_maxopenconnections"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("get_MaxOpenConnections", "get_MaxOpenConnections", 2198, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Int32", 0, 0, genericArguments) }, genericArguments, 0, 0, 1) };
            }
            else if (name.equals("getconnection"))
            {
                GenericParameterType[] genericArguments = null;
                // Slot 0 describes the returned TcpConnection, then host and port follow at
                // positions 1 and 2.
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("GetConnection", "GetConnection", 150, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Runtime.Remoting.Channels.Tcp.TcpConnection", 0, 0, genericArguments), this.createParameterInfo("host", "System.String", 1, 0, genericArguments), this.createParameterInfo("port", "System.Int32", 2, 0, genericArguments) }, genericArguments, 0, 0, 5) };
            }
            else if (name.equals("connectioncollector"))
            {
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("ConnectionCollector", "ConnectionCollector", 145, 0, null, null, "", new ParameterInfo[] { null }, null, 0, 0, 6) };
            }

            return null;
        }
    }

    /**
     * Runs any chained delegate in _next first, then ConnectionCollector. Because the collector
     * loops forever, Invoke returns only if the thread is aborted or an exception escapes.
     */
    public static class __Impl0 extends ThreadStart implements Cloneable
    {
        @Override
        public void Invoke()
        {
            if (super._next != null)
            {
                ((system.Threading.ThreadStart)super._next).Invoke();
            }

            ConnectionCollector();
        }

        public __Impl0(ITypeable owner)
        {
            super(owner);
        }

        public __Impl0(Object _callableObject, MethodInfo m)
        {
            super(_callableObject, m);
        }

        public static __Impl0 CreateInstance(Object _callableObject, MethodInfo m)
        {
            return new __Impl0(_callableObject, m);
        }
    }
}
