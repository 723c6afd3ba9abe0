// Stand-in for the runtime's system.Runtime.Serialization.FormatterServices, which can't be had: the
// end-of-serialization event, to which nothing in this library listens.
package system.Runtime.Serialization;

import java.io.ObjectOutputStream;

public class FormatterServices
{
    public static void EndSerializationEvent(Object graph, ObjectOutputStream stream, Class<?> type)
    {
    }
}
