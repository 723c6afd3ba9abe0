// Stand-in for the runtime's system.Runtime.Remoting.Channels.IServerChannelSinkProvider, which can't be had.
package system.Runtime.Remoting.Channels;

public interface IServerChannelSinkProvider
{
    IServerChannelSink CreateSink(IChannelReceiver channel);

    void GetChannelData(IChannelDataStore channelData);
}
