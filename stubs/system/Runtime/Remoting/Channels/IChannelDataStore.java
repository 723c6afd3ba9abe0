// Stand-in for the runtime's system.Runtime.Remoting.Channels.IChannelDataStore, which can't be had.
package system.Runtime.Remoting.Channels;

public interface IChannelDataStore
{
}
