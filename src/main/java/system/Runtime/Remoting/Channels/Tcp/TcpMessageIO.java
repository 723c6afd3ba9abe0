package system.Runtime.Remoting.Channels.Tcp;

import clr.compiler.ITypeableImplementable;

/**
 * Reads and writes the TCP channel's messages; here only the size of the buffer that each connection keeps.
 */
public class TcpMessageIO extends system.Object implements Cloneable, ITypeableImplementable
{
    private static java.lang.Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    // Each TcpConnection allocates one buffer of this many bytes for its whole life.
    public static final int DefaultStreamBufferSize = 4096;

    @Override
    public system.Type _GetType() throws ClassNotFoundException 
    {
        // Type information is given only for this exact class; subclasses get null.
        return ((thisClass == null ? (thisClass = java.lang.Class.forName("system.Runtime.Remoting.Channels.Tcp.TcpMessageIO")) : thisClass) == this.getClass() ? __Attrib._INSTANCE : null); 
    }

    public static class __Attrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;

        @Override
        public void createTypeData()
        {
            // This name is the one Type.GetType resolves, as the tests look types up by such
            // names.
            this.addTypeData("System.Runtime.Remoting.Channels.Tcp.TcpMessageIO", "System.Runtime.Remoting", 0x00100000, null, null, null);
            this.addBaseType("System.Object");
        }
    }
}
