// Stand-in for the runtime's clr.compiler.ArraysOps, which can't be had: array creation.
package clr.compiler;

import system.ClrUInt8Array;

public class ArraysOps
{
    public static ClrUInt8Array CreateByteArray(int length)
    {
        return new ClrUInt8Array(new byte[length]);
    }
}
