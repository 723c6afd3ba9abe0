/*
 * Tests RemotingService's proxied properties and the reflection data on them. With a RealProxy,
 * each property getter becomes exactly one Invoke call named after the getter, and the getter
 * returns whatever Invoke returns; without a proxy, get_Context throws NotImplementedException.
 * The second test reads attribute data through the numbered accessors of RemotingService.__Attrib.
 */
package system.Runtime.Remoting.Services;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import system.MonoTODOAttribute;
import system.NotImplementedException;
import system.Reflection.MethodInfo;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Security.Principal.IPrincipal;
import system.Type;
import system.Web.HttpApplicationState;
import system.Web.HttpContext;
import system.Web.HttpServerUtility;
import system.Web.SessionState.HttpSessionState;

class RemotingServiceTest
{
    @Test
    void proxiedPropertiesAreAnsweredByTheRealProxy()
    {
        HttpApplicationState application = new HttpApplicationState();
        HttpContext context = new HttpContext();
        HttpServerUtility server = new HttpServerUtility();
        HttpSessionState session = new HttpSessionState();
        IPrincipal user = new IPrincipal() { };
        List<String> calls = new ArrayList<>();
        // The proxy records each method name and answers by name; any name not listed gets the
        // user.
        RealProxy proxy = new RealProxy()
        {
            @Override
            public Object Invoke(MethodInfo method, Object[] args)
            {
                calls.add(method.get_Name());
                switch (method.get_Name())
                {
                    case "get_Application": return application;
                    case "get_Context": return context;
                    case "get_Server": return server;
                    case "get_Session": return session;
                    default: return user;
                }
            }
        };

        RemotingService service = new RemotingService(proxy, true);
        assertSame(application, service.get_Application());
        assertSame(context, service.get_Context());
        assertSame(server, service.get_Server());
        assertSame(session, service.get_Session());
        assertSame(user, service.get_User());
        // Each getter made exactly one call, in the order the getters ran.
        assertEquals(List.of("get_Application", "get_Context", "get_Server", "get_Session", "get_User"), calls);

        assertThrows(NotImplementedException.class, () -> new RemotingService().get_Context());
    }

    @Test
    void propertiesAreMarkedToDo()
    {
        RemotingService.__Attrib info = RemotingService.__Attrib._INSTANCE;
        Type attribute = Type.GetType("System.Object", true);
        // The first attribute that propAttr_18 returns is a MonoTODOAttribute.
        assertTrue(info.propAttr_18(attribute, false)[0] instanceof MonoTODOAttribute);
        // propAttr_22, asked with true, returns Boolean.TRUE first.
        assertEquals(Boolean.TRUE, info.propAttr_22(attribute, true)[0]);
        // For the RemotingService type, propAttr_20 returns null as its first entry.
        assertNull(info.propAttr_20(Type.GetType("System.Runtime.Remoting.Services.RemotingService", true), false)[0]);
    }
}
