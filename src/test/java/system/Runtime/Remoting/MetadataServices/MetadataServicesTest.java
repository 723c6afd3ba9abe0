/*
 * Tests the metadata services types. SdlChannelSinkProvider builds its front sink on the next
 * provider's sink for the same channel, ServiceType keeps a type and an optional URL, SdlType
 * compares, hashes, clones and zero-inits as a value, and all three survive Java serialization
 * with their values.
 */
package system.Runtime.Remoting.MetadataServices;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

import system.Runtime.Remoting.Channels.IChannelDataStore;
import system.Runtime.Remoting.Channels.IChannelReceiver;
import system.Runtime.Remoting.Channels.IServerChannelSink;
import system.Runtime.Remoting.Channels.IServerChannelSinkProvider;
import system.Type;

class MetadataServicesTest
{
    @Test
    void sinkChainFollowsTheNextProviderForTheSameChannel()
    {
        IChannelReceiver channel = new IChannelReceiver() { };
        // IServerChannelSink can be written as a lambda that answers get_NextChannelSink; this one
        // ends the chain.
        IServerChannelSink last = () -> null;
        IChannelReceiver[] asked = new IChannelReceiver[1];
        SdlChannelSinkProvider provider = new SdlChannelSinkProvider();
        // The next provider records the receiver it was asked for and returns the last sink.
        provider.set_Next(new IServerChannelSinkProvider()
        {
            public IServerChannelSink CreateSink(IChannelReceiver receiver)
            {
                asked[0] = receiver;
                return last;
            }

            public void GetChannelData(IChannelDataStore channelData)
            {
            }
        });

        // The front sink is an SdlChannelSink followed by the next provider's sink, which was
        // created for the same channel.
        IServerChannelSink front = provider.CreateSink(channel);
        assertTrue(front instanceof SdlChannelSink);
        assertSame(last, front.get_NextChannelSink());
        assertSame(channel, asked[0]);
        // A provider with no next provider builds a sink whose next sink is null.
        assertNull(new SdlChannelSinkProvider().CreateSink(channel).get_NextChannelSink());
        // Asking for channel data with an empty store must not throw.
        provider.GetChannelData(new IChannelDataStore() { });
    }

    @Test
    void serviceTypeHasAnOptionalUrl()
    {
        Type type = Type.GetType("System.Runtime.Remoting.MetadataServices.SdlType", true);
        ServiceType service = new ServiceType(type, "tcp://localhost:0/service");
        assertSame(type, service.get_ObjectType());
        assertEquals("tcp://localhost:0/service", service.get_Url());
        // The constructor without a URL leaves the URL null.
        assertNull(new ServiceType(type).get_Url());
    }

    @Test
    void sdlTypeIsAValueType()
    {
        SdlType wsdl = new SdlType(SdlType.Wsdl);
        // Equality goes by value: SdlType(1) equals Wsdl, while Sdl and a boxed Integer do not,
        // and equal values hash alike.
        assertTrue(wsdl.__Equals__(new SdlType(1)));
        assertFalse(wsdl.__Equals__(new SdlType(SdlType.Sdl)));
        assertFalse(wsdl.__Equals__(Integer.valueOf(1)));
        assertEquals(wsdl.__GetHashCode__(), new SdlType(1).__GetHashCode__());

        // The clone is independent: changing it leaves the original at Wsdl.
        SdlType clone = (SdlType)wsdl.__Clone__();
        clone.setValue(SdlType.Sdl);
        assertEquals(SdlType.Wsdl, wsdl.getValue());
        // __ZeroInit__ resets the value to Sdl.
        wsdl.__ZeroInit__();
        assertEquals(SdlType.Sdl, wsdl.getValue());
    }

    @Test
    void typesReadBackWithTheirValues() throws Exception
    {
        Type type = Type.GetType("System.Runtime.Remoting.MetadataServices.SdlType", true);
        SdlChannelSinkProvider provider = new SdlChannelSinkProvider();
        provider.set_Next(new SdlChannelSinkProvider());

        // Serializes all three types into memory and reads them back in the same order.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(new SdlType(SdlType.Wsdl));
            out.writeObject(new ServiceType(type, "tcp://localhost:0/service"));
            out.writeObject(provider);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            assertEquals(SdlType.Wsdl, ((SdlType)in.readObject()).getValue());
            ServiceType service = (ServiceType)in.readObject();
            // The type read back is the same Type instance, not a copy.
            assertSame(type, service.get_ObjectType());
            assertEquals("tcp://localhost:0/service", service.get_Url());
            // The provider chain comes back two deep, with the inner provider's next still null.
            SdlChannelSinkProvider next = (SdlChannelSinkProvider)((SdlChannelSinkProvider)in.readObject()).get_Next();
            assertNull(next.get_Next());
        }
    }
}
