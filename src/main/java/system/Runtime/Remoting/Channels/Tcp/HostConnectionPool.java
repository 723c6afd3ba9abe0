package system.Runtime.Remoting.Channels.Tcp;

import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.util.ArrayList;

import system.DateTime;
import system.GenericParameterType;
import system.Reflection.ParameterInfo;

/**
 * The pool of one host and port: the connections released to it, and the count of its open connections,
 * which TcpConnectionPool.MaxOpenConnections bounds.
 */
public class HostConnectionPool extends system.Object implements Cloneable, ITypeableImplementable
{
    private static java.lang.Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    @Override
    public system.Type _GetType() throws ClassNotFoundException 
    {
        // Type information is given only for this exact class; a subclass gets null. The class
        // object is looked up once and cached.
        return ((thisClass == null ? (thisClass = java.lang.Class.forName("system.Runtime.Remoting.Channels.Tcp.HostConnectionPool")) : thisClass) == this.getClass() ? __Attrib._INSTANCE : null); 
    }

    public static class __Attrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        @Override
        public void createTypeData()
        {
            this.addTypeData("System.Runtime.Remoting.Channels.Tcp.HostConnectionPool", "System.Runtime.Remoting", 0x00100000, null, null, null);
            this.addBaseType("System.Object");
        }

        @Override
        protected String[] GetNonPrivateMethodsNames()
        {
            // These are the names by which the methods' data can be asked for.
            return new String[] { "GetConnection", "ReleaseConnection", "PurgeConnections" };
        }

        @java.lang.Override
        protected clr.compiler.MethodData[] createMethodData(String name)
        {
            // Names arrive here in lower case; a name not listed gives null.
            if (name.equals("getconnection"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("GetConnection", "GetConnection", 134, 0, null, null, "", new ParameterInfo[] { this.createParameterInfo(null, "System.Runtime.Remoting.Channels.Tcp.TcpConnection", 0, 0, genericArguments) }, genericArguments, 0, 0, 0) };
            }
            else if (name.equals("releaseconnection"))
            {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("ReleaseConnection", "ReleaseConnection", 134, 0, null, null, "", new ParameterInfo[] { null, this.createParameterInfo("connection", "System.Runtime.Remoting.Channels.Tcp.TcpConnection", 1, 0, genericArguments) }, genericArguments, 0, 0, 1) };
            }
            else if (name.equals("purgeconnections"))
            {
                return new MethodData[] { 
                    TypeInfo.CreateMethodData("PurgeConnections", "PurgeConnections", 134, 0, null, null, "", new ParameterInfo[] { null }, null, 0, 0, 2) };
            }

            return null;
        }
    }

    /**
     * Holds released connections only; one that is handed out is not in the list.
     */
    private java.util.ArrayList<TcpConnection> _pool;
    /**
     * Never above TcpConnectionPool.get_MaxOpenConnections() while GetConnection holds it, since a
     * place is taken before connecting.
     */
    private int _activeConnections;
    private String _host;
    private int _port;

    public HostConnectionPool(String host, int port) 
    {
        super();
        // _pool holds the released connections only; _activeConnections counts all that are open, in use or not.
        this._pool = new ArrayList<TcpConnection>();
        this._activeConnections = 0;
        this._host = host;
        this._port = port;
    }

    /**
     * Returns a released live connection, or opens a new one if the open count is under the limit,
     * or else blocks with no timeout until a release, purge or failed connect frees something.
     */
    public TcpConnection GetConnection() 
    {
        try
        {
            synchronized (this)
            {
                // Loops after every wake-up, because notifyAll wakes all waiters and only one can
                // take the freed connection or place. Any wait here ends with the monitor
                // re-taken.
                while (true)
                {
                    if (this._pool.size() > 0)
                    {
                        // The connection released last is handed out first.
                        TcpConnection connection = this._pool.remove(this._pool.size() - 1);
                        if (connection.get_IsAlive())
                        {
                            return connection;
                        }
                        // Its peer closed it while it was released: it is closed and never handed out again.
                        connection.Close();
                        // The dead connection gives up its place; the loop then tries the next
                        // released one, or a new connect.
                        this._activeConnections--;
                    }
                    else if (this._activeConnections < TcpConnectionPool.get_MaxOpenConnections())
                    {
                        // The place is taken before connecting, so concurrent callers cannot pass the limit.
                        this._activeConnections++;
                        break;
                    }
                    else
                    {
                        // At the limit: wait until a connection is released or closed.
                        this.wait();
                    }
                }
            }
        }
        catch (Throwable undeclared)
        {
            // An InterruptedException from wait reaches the caller unwrapped and undeclared.
            throw rethrow(undeclared);
        }
        // The connection is opened outside the lock, so a slow connect does not hold up releases.
        try
        {
            // The place taken above now belongs to this connection; the connection is only
            // counted, not kept in _pool, until it is released.
            return new TcpConnection(this, new ReusableTcpClient(this._host, this._port));
        }
        catch (Throwable undeclared)
        {
            // A failed connect gives its place back and is thrown to the caller with its cause.
            synchronized (this)
            {
                this._activeConnections--;
                // A waiter blocked at the limit can now take the freed place.
                this.notifyAll();
            }
            throw rethrow(undeclared);
        }
    }

    /**
     * The connection stays open and counted; only its place in _pool changes.
     */
    public void ReleaseConnection(TcpConnection connection) 
    {
        synchronized (this)
        {
            // The control time marks the start of the idle time that PurgeConnections measures.
            connection.set_ControlTime(DateTime.get_Now());
            this._pool.add(connection);
            // Wakes callers waiting in GetConnection for a released connection.
            this.notifyAll();
        }
    }

    public void PurgeConnections() 
    {
        synchronized (this)
        {
            // Example: with a keep-alive of 10 s the limit is 100,000,000 ticks. With 0, any
            // connection idle for even one tick is closed.
            long now = DateTime.get_Now().get_Ticks();
            // Ticks are 100 ns, ten million to the second.
            long keepAlive = TcpConnectionPool.get_KeepAliveSeconds() * 10000000L;
            // Walks backwards so that removing entry n does not shift the entries still to be
            // visited.
            for (int n = this._pool.size() - 1; n >= 0; n--)
            {
                TcpConnection connection = this._pool.get(n);
                if (now - connection.get_ControlTime().get_Ticks() > keepAlive)
                {
                    this._pool.remove(n);
                    connection.Close();
                    this._activeConnections--;
                }
            }
            // Closing frees places, so waiters at the limit may now connect.
            this.notifyAll();
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is erased, so the cast does nothing at run time and the original throwable is thrown.
        // Returning RuntimeException lets callers write throw rethrow(...).
        throw (T)thrown;
    }
}
