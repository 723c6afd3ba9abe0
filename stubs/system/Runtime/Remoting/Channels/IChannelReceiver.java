// Stand-in for the runtime's system.Runtime.Remoting.Channels.IChannelReceiver, which can't be had.
package system.Runtime.Remoting.Channels;

public interface IChannelReceiver
{
}
