// The library as its callers use it: run after the build with
//   java -cp target/classes examples/PoolExample.java HOST PORT MESSAGE...
// against a server that answers each line with a line.
import static java.nio.charset.StandardCharsets.UTF_8;

import system.ClrUInt8Array;
import system.NotImplementedException;
import system.Reflection.MethodInfo;
import system.Runtime.Remoting.Channels.IChannelReceiver;
import system.Runtime.Remoting.Channels.IServerChannelSink;
import system.Runtime.Remoting.Channels.Tcp.TcpConnection;
import system.Runtime.Remoting.Channels.Tcp.TcpConnectionPool;
import system.Runtime.Remoting.MetadataServices.SdlChannelSinkProvider;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Runtime.Remoting.Services.RemotingService;
import system.Web.HttpContext;

/**
 * Runs the pool against a live line server: it sends each message on a pooled connection and
 * reports whether the connection was reused, then prints a sink chain built by two chained
 * providers, and last shows RemotingService answering get_Context through a RealProxy but throwing
 * without one.
 */
public class PoolExample
{
    public static void main(String[] args)
    {
        // At least a host, a port and one message are needed; otherwise the usage goes to stderr
        // and the process exits with status 2.
        if (args.length < 3)
        {
            System.err.println("usage: java -cp target/classes examples/PoolExample.java HOST PORT MESSAGE...");
            System.exit(2);
        }
        TcpConnection previous = null;
        // Messages start at args[2]. Each one takes a connection, sends a line, reads the reply
        // and releases the connection, so from the second message on the pool can hand back the
        // connection released just before.
        for (int n = 2; n < args.length; n++)
        {
            TcpConnection connection = TcpConnectionPool.GetConnection(args[0], Integer.parseInt(args[1]));
            // The trailing newline ends the message for a server that answers line by line.
            byte[] line = (args[n] + "\n").getBytes(UTF_8);
            connection.get_Stream().Write(new ClrUInt8Array(line), 0, line.length);
            connection.get_Stream().Flush();
            ClrUInt8Array buffer = connection.get_Buffer();
            int length = 0;
            // Reads into the connection's own buffer until the last byte received is a newline;
            // length 0 forces the first read. A read of 0 means the stream ended, and whatever was
            // read so far is printed.
            while (length == 0 || buffer.get_Bytes()[length - 1] != '\n')
            {
                int read = connection.get_Stream().Read(buffer, length, buffer.get_Bytes().length - length);
                if (read == 0)
                {
                    break;
                }
                length += read;
            }
            // trim drops the reply's newline. The reuse note compares identity with the connection
            // of the previous message, so the first message gets no note.
            System.out.println("reply: " + new String(buffer.get_Bytes(), 0, length, UTF_8).trim()
                    + (previous == null ? "" : connection == previous ? " (same connection, reused)" : " (new connection)"));
            // Release returns the connection to its pool; previous is kept only so the next
            // message can compare identity with it.
            connection.Release();
            previous = connection;
        }

        // The second provider has no next provider, so its sink ends the chain with a null next
        // sink.
        SdlChannelSinkProvider first = new SdlChannelSinkProvider();
        first.set_Next(new SdlChannelSinkProvider());
        System.out.print("sink chain:");
        // Walks the chain from the front sink through get_NextChannelSink until null, printing
        // each sink's class name.
        for (IServerChannelSink sink = first.CreateSink(new IChannelReceiver() { }); sink != null; sink = sink.get_NextChannelSink())
        {
            System.out.print(" " + sink.getClass().getSimpleName());
        }
        System.out.println();

        HttpContext context = new HttpContext();
        // Every call through this proxy is answered with the same HttpContext, whatever the
        // method.
        RealProxy proxy = new RealProxy()
        {
            @Override
            public Object Invoke(MethodInfo method, Object[] arguments)
            {
                System.out.println("proxy answers " + method.get_Name());
                return context;
            }
        };
        // A RemotingService built on the proxy with true sends get_Context to Invoke, so the
        // result is the proxy's context.
        System.out.println("proxied Context is the proxy's answer: " + (new RemotingService(proxy, true).get_Context() == context));
        try
        {
            // Without a proxy the property is not implemented.
            new RemotingService().get_Context();
        }
        catch (NotImplementedException e)
        {
            System.out.println("a local RemotingService throws NotImplementedException");
        }
    }
}
