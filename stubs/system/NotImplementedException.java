// Stand-in for the runtime's system.NotImplementedException, which can't be had.
package system;

public class NotImplementedException extends RuntimeException
{
}
