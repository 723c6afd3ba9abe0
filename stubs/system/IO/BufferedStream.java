// Stand-in for the runtime's system.IO.BufferedStream, which can't be had: buffers both ways through the JDK.
package system.IO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

public class BufferedStream extends Stream
{
    public BufferedStream(Stream stream)
    {
        super(new BufferedInputStream(stream.input), new BufferedOutputStream(stream.output));
    }
}
