// Stand-in for the runtime's system.Runtime.Remoting.Channels.IServerChannelSink, which can't be had: a channel
// walks its chain of sinks by the next sink.
package system.Runtime.Remoting.Channels;

public interface IServerChannelSink
{
    IServerChannelSink get_NextChannelSink();
}
