/*
 * Checks that a class compiled with type data answers its __Attrib instance as its Type, whether
 * asked through an instance or by name, and that methods are found by their exact signature. It
 * also checks that unknown types and methods fail.
 */
package system;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import clr.compiler.ITypeable;
import system.Reflection.MethodInfo;
import system.Runtime.Remoting.Channels.Tcp.TcpConnection;
import system.Runtime.Remoting.Channels.Tcp.TcpConnectionPool;

class TypeDataTest
{
    @Test
    void classesAnswerTheirTypeByItsName() throws Exception
    {
        Type type = new TcpConnectionPool()._GetType();
        assertSame(TcpConnectionPool.__Attrib._INSTANCE, type);
        assertEquals("System.Runtime.Remoting.Channels.Tcp.TcpConnectionPool", type.get_FullName());
        // GetType maps the "System." prefix to the system package and returns the __Attrib's
        // _INSTANCE, so this is the same object.
        assertSame(type, Type.GetType("System.Runtime.Remoting.Channels.Tcp.TcpConnectionPool", true));
        assertNull(new TcpConnectionPool() { }._GetType());

        assertEquals("GetConnection", MethodInfo.CreateMethodInfo("GetConnection(System.String;System.Int32;)", type).get_Name());
        assertNotNull(new TcpConnection((ITypeable)null).get_ControlTime());
    }

    @Test
    void unknownNamesAreNotFound()
    {
        Type type = Type.GetType("System.Runtime.Remoting.Channels.Tcp.TcpConnectionPool", true);
        assertThrows(ClassNotFoundException.class, () -> Type.GetType("System.NoSuchType", true));
        // With throwOnError false, a missing class gives null instead of the exception.
        assertNull(Type.GetType("System.NoSuchType", false));
        assertThrows(NoSuchMethodException.class, () -> MethodInfo.CreateMethodInfo("NoSuchMethod()", type));
        // Only one of the two parameter types is given, so this fails even though the name exists.
        assertThrows(NoSuchMethodException.class, () -> MethodInfo.CreateMethodInfo("GetConnection(System.String;)", type));
    }
}
