// Stand-in for the runtime's system.IO.Stream, which can't be had: reads and writes through the JDK's streams.
package system.IO;

import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

import system.ClrUInt8Array;

public abstract class Stream
{
    protected final InputStream input;
    protected final OutputStream output;

    protected Stream(InputStream input, OutputStream output)
    {
        this.input = input;
        this.output = output;
    }

    /**
     * Reads up to count bytes into buffer at offset; 0 at the end of the stream.
     */
    @SneakyThrows
    public int Read(ClrUInt8Array buffer, int offset, int count)
    {
        int read = input.read(buffer.get_Bytes(), offset, count);
        return read < 0 ? 0 : read;
    }

    @SneakyThrows
    public void Write(ClrUInt8Array buffer, int offset, int count)
    {
        output.write(buffer.get_Bytes(), offset, count);
    }

    @SneakyThrows
    public void Flush()
    {
        output.flush();
    }
}
