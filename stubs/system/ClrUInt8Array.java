// Stand-in for the runtime's system.ClrUInt8Array, which can't be had: a byte[] of the compiled code.
package system;

public class ClrUInt8Array
{
    private final byte[] bytes;

    public ClrUInt8Array(byte[] bytes)
    {
        this.bytes = bytes;
    }

    /**
     * The array itself, not a copy.
     */
    public byte[] get_Bytes()
    {
        return bytes;
    }
}
