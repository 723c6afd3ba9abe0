// Stand-in for the runtime's system.Runtime.Remoting.RemotingException, which can't be had.
package system.Runtime.Remoting;

public class RemotingException extends RuntimeException
{
    public RemotingException(String message)
    {
        super(message);
    }
}
