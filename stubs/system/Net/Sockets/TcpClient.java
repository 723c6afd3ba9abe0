// Stand-in for the runtime's system.Net.Sockets.TcpClient, which can't be had: a client socket of the JDK.
package system.Net.Sockets;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import lombok.SneakyThrows;

import system.IO.Stream;

public class TcpClient extends system.Object
{
    private final Socket socket;
    private final PushbackInputStream input;
    private final Stream stream;

    /**
     * Connects to hostname:port; a failure to connect is thrown as the JDK gives it.
     */
    @SneakyThrows
    public TcpClient(String hostname, int port)
    {
        this.socket = new Socket(hostname, port);
        this.input = new PushbackInputStream(socket.getInputStream());
        this.stream = new Stream(input, socket.getOutputStream()) { };
    }

    public Stream GetStream()
    {
        return stream;
    }

    public boolean get_Connected()
    {
        return !socket.isClosed();
    }

    @SneakyThrows
    public int get_Available()
    {
        return input.available();
    }

    /**
     * As a socket's Poll for reading: true when a read would not wait, because data is there or the peer has
     * closed or reset the connection; waits at most microSeconds (a millisecond at the least).
     */
    public boolean Poll(int microSeconds)
    {
        try
        {
            if (input.available() > 0)
            {
                return true;
            }
            // Zero or negative waits 1 ms here; .NET returns at once or waits forever.
            socket.setSoTimeout(Math.max(1, microSeconds / 1000));
            try
            {
                int next = input.read();
                if (next >= 0)
                {
                    input.unread(next);
                }
            }
            finally
            {
                socket.setSoTimeout(0);
            }
            return true;
        }
        catch (SocketTimeoutException e)
        {
            return false;
        }
        catch (IOException e)
        {
            return true;
        }
    }

    @SneakyThrows
    public void Close()
    {
        socket.close();
    }
}
