/*
 * Tests the TCP connection pool against LineServer, a loopback server that echoes lines and counts
 * the connections that ended. The tests cover reuse by host and port, dropping connections whose
 * peer closed, waiting at the open-connection limit, failed connects, the idle collector and its
 * shutdown. Pool settings are static, so each test that changes MaxOpenConnections or
 * KeepAliveSeconds restores them in finally. send and receive carry one line at a time through the
 * connection's stream and buffer.
 */
package system.Runtime.Remoting.Channels.Tcp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import system.ClrUInt8Array;
import system.DateTime;
import system.Runtime.Remoting.RemotingException;

// Every test starts its own loopback server, so each has pools of its own. Shutdown runs last: no other test
// class needs the collector.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TcpConnectionPoolTest
{
    @Test
    void connectionCarriesBytesBothWays() throws Exception
    {
        try (LineServer server = new LineServer())
        {
            long before = DateTime.get_Now().get_Ticks();
            TcpConnection connection = TcpConnectionPool.GetConnection("127.0.0.1", server.port());
            // The control time of a new connection lies between the moment before GetConnection
            // and the moment after it.
            long created = connection.get_ControlTime().get_Ticks();
            assertTrue(before <= created && created <= DateTime.get_Now().get_Ticks());

            send(connection, "hello");
            assertEquals("hello", receive(connection));
            // get_Buffer gives the same array on each call, sized by
            // TcpMessageIO.DefaultStreamBufferSize.
            assertSame(connection.get_Buffer(), connection.get_Buffer());
            assertEquals(TcpMessageIO.DefaultStreamBufferSize, connection.get_Buffer().get_Bytes().length);

            // Writing into the value get_ControlTime returned leaves the connection's time
            // unchanged, so the getter hands out a copy.
            connection.get_ControlTime().__Copy__(new DateTime());
            assertEquals(created, connection.get_ControlTime().get_Ticks());
            connection.Close();
        }
    }

    @Test
    void releasedConnectionIsHandedOutAgainByItsOwnPool() throws Exception
    {
        try (LineServer server = new LineServer(); LineServer other = new LineServer())
        {
            TcpConnection connection = TcpConnectionPool.GetConnection("127.0.0.1", server.port());
            long released = DateTime.get_Now().get_Ticks();
            // Release stamps a new control time, at or after the moment taken just before it.
            connection.Release();
            assertTrue(connection.get_ControlTime().get_Ticks() >= released);

            // The pool gives back the released connection itself, while another server's port gets
            // a connection of its own.
            assertSame(connection, TcpConnectionPool.GetConnection("127.0.0.1", server.port()));
            TcpConnection elsewhere = TcpConnectionPool.GetConnection("127.0.0.1", other.port());
            assertNotSame(connection, elsewhere);
            connection.Release();
            // Another spelling of the same host is a pool of its own.
            assertNotSame(connection, TcpConnectionPool.GetConnection("localhost", server.port()));
        }
    }

    @Test
    void connectionThatItsPeerClosedIsNotHandedOutAgain() throws Exception
    {
        try (LineServer server = new LineServer())
        {
            TcpConnection connection = TcpConnectionPool.GetConnection("127.0.0.1", server.port());
            // A reply that waits unread leaves the connection alive, and is still there to read.
            send(connection, "waiting");
            // The pause lets the echo arrive before the check, so there are bytes waiting when
            // get_IsAlive polls.
            Thread.sleep(200);
            assertTrue(connection.get_IsAlive());
            assertEquals("waiting", receive(connection));

            connection.Release();
            // Closing the server side makes the pooled socket poll readable with nothing to read,
            // which get_IsAlive reports as dead; waitFor polls until that shows.
            server.closePeers();
            waitFor(() -> !connection.get_IsAlive());
            // The pool drops the dead connection it pops and opens a fresh one, which must carry
            // bytes.
            TcpConnection fresh = TcpConnectionPool.GetConnection("127.0.0.1", server.port());
            assertNotSame(connection, fresh);
            send(fresh, "again");
            assertEquals("again", receive(fresh));

            fresh.Close();
            assertFalse(fresh.get_IsAlive());
        }
    }

    @Test
    void callerPastTheLimitWaitsForARelease() throws Exception
    {
        int limit = TcpConnectionPool.get_MaxOpenConnections();
        try (LineServer server = new LineServer())
        {
            // With a limit of 1 the first connection fills the pool, so the second caller has to
            // wait for it.
            TcpConnectionPool.set_MaxOpenConnections(1);
            TcpConnection connection = TcpConnectionPool.GetConnection("127.0.0.1", server.port());
            CompletableFuture<TcpConnection> waiting = CompletableFuture.supplyAsync(() -> TcpConnectionPool.GetConnection("127.0.0.1", server.port()));
            // Gives the waiting caller time to block; it must not have finished yet.
            Thread.sleep(300);
            assertFalse(waiting.isDone());
            connection.Release();
            // The release wakes the waiting caller, which receives the very connection that was
            // released.
            assertSame(connection, waiting.get(5, TimeUnit.SECONDS));

            // A limit of 0 is refused with RemotingException and the limit stays at 1.
            assertThrows(RemotingException.class, () -> TcpConnectionPool.set_MaxOpenConnections(0));
            assertEquals(1, TcpConnectionPool.get_MaxOpenConnections());
        }
        finally
        {
            TcpConnectionPool.set_MaxOpenConnections(limit);
        }
    }

    @Test
    void failedConnectThrowsAndTakesNoPlace() throws Exception
    {
        int limit = TcpConnectionPool.get_MaxOpenConnections();
        int port;
        // Binds a free loopback port and closes it at once, so connecting to that port is refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            port = closed.getLocalPort();
        }
        try
        {
            TcpConnectionPool.set_MaxOpenConnections(1);
            // The ConnectException reaches the caller as it is, without being wrapped.
            assertThrows(ConnectException.class, () -> TcpConnectionPool.GetConnection("127.0.0.1", port));
            // With the limit at 1, a second try would wait for ever if the first had kept its place.
            assertTimeoutPreemptively(Duration.ofSeconds(5),
                    () -> assertThrows(ConnectException.class, () -> TcpConnectionPool.GetConnection("127.0.0.1", port)));
        }
        finally
        {
            TcpConnectionPool.set_MaxOpenConnections(limit);
        }
    }

    @Test
    void collectorClosesIdleConnections() throws Exception
    {
        int keepAlive = TcpConnectionPool.get_KeepAliveSeconds();
        try (LineServer server = new LineServer())
        {
            // With a keep-alive of 0, any released connection is idle too long at the collector's
            // next sweep.
            TcpConnectionPool.set_KeepAliveSeconds(0);
            TcpConnection connection = TcpConnectionPool.GetConnection("127.0.0.1", server.port());
            connection.Release();
            // The server counts one ended connection once the collector has closed the pooled one.
            waitFor(() -> server.ended.get() == 1);
            assertNotSame(connection, TcpConnectionPool.GetConnection("127.0.0.1", server.port()));
        }
        finally
        {
            TcpConnectionPool.set_KeepAliveSeconds(keepAlive);
        }
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void shutdownStopsTheCollector() throws Exception
    {
        int keepAlive = TcpConnectionPool.get_KeepAliveSeconds();
        try (LineServer server = new LineServer())
        {
            // After Shutdown no sweep runs, so a connection released with keep-alive 0 stays
            // pooled and open.
            TcpConnectionPool.Shutdown();
            TcpConnectionPool.set_KeepAliveSeconds(0);
            TcpConnection connection = TcpConnectionPool.GetConnection("127.0.0.1", server.port());
            connection.Release();
            // Longer than the collector's 3 s between sweeps.
            Thread.sleep(3500);
            assertEquals(0, server.ended.get());
            assertSame(connection, TcpConnectionPool.GetConnection("127.0.0.1", server.port()));
        }
        finally
        {
            TcpConnectionPool.set_KeepAliveSeconds(keepAlive);
        }
    }

    static void send(TcpConnection connection, String line)
    {
        byte[] bytes = (line + "\n").getBytes(UTF_8);
        connection.get_Stream().Write(new ClrUInt8Array(bytes), 0, bytes.length);
        connection.get_Stream().Flush();
    }

    // Reads one line into the connection's own buffer.
    static String receive(TcpConnection connection)
    {
        ClrUInt8Array buffer = connection.get_Buffer();
        int length = 0;
        while (length == 0 || buffer.get_Bytes()[length - 1] != '\n')
        {
            int read = connection.get_Stream().Read(buffer, length, buffer.get_Bytes().length - length);
            assertTrue(read > 0, "the stream ended");
            length += read;
        }
        // length - 1 drops the newline. A read of 0 fails the test, because the reply would never
        // be complete.
        return new String(buffer.get_Bytes(), 0, length - 1, UTF_8);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Polls every 50 ms and fails once 10 seconds, counted in nanoseconds, have passed.
        for (long end = System.nanoTime() + 10_000_000_000L; !condition.getAsBoolean(); Thread.sleep(50))
        {
            assertTrue(System.nanoTime() < end, "timed out");
        }
    }

    /**
     * A loopback server on port 0 that echoes each line; it counts the connections that ended.
     */
    static final class LineServer implements AutoCloseable
    {
        /**
         * Port 0 lets the system choose a free port; the listener is bound to loopback only, with
         * a backlog of 50.
         */
        final ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final AtomicInteger ended = new AtomicInteger();
        final List<Socket> peers = new CopyOnWriteArrayList<>();

        LineServer() throws IOException
        {
            start(() ->
            {
                try
                {
                    while (true)
                    {
                        // accept throws once the listener is closed, which ends this loop.
                        Socket peer = listener.accept();
                        peers.add(peer);
                        start(() -> echo(peer));
                    }
                }
                catch (IOException closed)
                {
                }
            });
        }

        int port()
        {
            return listener.getLocalPort();
        }

        void echo(Socket peer)
        {
            // The peer socket is closed when the echo ends, whether the client or the server
            // closed the connection first.
            try (peer)
            {
                BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), UTF_8));
                OutputStream out = peer.getOutputStream();
                // readLine returns null at the end of the stream; each echoed line is flushed at
                // once.
                for (String line; (line = in.readLine()) != null; out.flush())
                {
                    out.write((line + "\n").getBytes(UTF_8));
                }
            }
            catch (IOException closed)
            {
            }
            // Counts the ended connection after its socket is closed; the collector tests wait on
            // this count.
            ended.incrementAndGet();
        }

        void closePeers() throws IOException
        {
            for (Socket peer : peers)
            {
                // Closing the server side sends end of stream to the client, which get_IsAlive
                // then detects.
                peer.close();
            }
        }

        static void start(Runnable work)
        {
            Thread thread = new Thread(work);
            // Daemon threads do not keep the JVM alive after the tests.
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void close() throws IOException
        {
            // The listener closes first so that no new peer is accepted while the existing ones
            // are closed.
            listener.close();
            closePeers();
        }
    }
}
