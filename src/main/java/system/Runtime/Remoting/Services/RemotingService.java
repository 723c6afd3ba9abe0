/*
 * Exposes five web-context getters (application, context, server, session and user) that return a
 * value only when the instance acts as a transparent proxy, in which case the call is forwarded
 * through RemotingHelper with a MethodInfo built from the getter's signature string and this
 * object's type info. Otherwise each getter throws a NotImplementedException that first passes
 * through ExceptionStaticWrapper.SetThrowed. Type metadata comes from the nested __Attrib
 * singleton. __Attrib registers type, base type, constructor, property and method data, and
 * answers attribute queries per property through the propAttr_ methods named in that data. The
 * Class object for this class is cached lazily in a static field shared by writeObject and
 * _GetType.
 */
package system.Runtime.Remoting.Services;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import lombok.SneakyThrows;

import system.ComponentModel.Component;
import system.GenericParameterType;
import system.MonoTODOAttribute;
import system.NotImplementedException;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Runtime.Serialization.FormatterServices;
import system.Security.Principal.IPrincipal;
import system.Type;
import system.Web.HttpApplicationState;
import system.Web.HttpContext;
import system.Web.HttpServerUtility;
import system.Web.SessionState.HttpSessionState;

public class RemotingService extends Component implements Cloneable, ITypeableImplementable {
    /**
     * Lazily filled cache of this class's Class object, set by whichever of writeObject or
     * _GetType runs first and reused afterwards.
     */
    private static Class remotingServiceClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Gets the application state; only available through a transparent proxy.
     */
    @SneakyThrows
    public final HttpApplicationState get_Application() {
        // The inherited proxy flag decides the path. When it is set, the call goes to
        // RemotingHelper with an empty argument array and the result is cast, so a result of
        // another type raises ClassCastException. @SneakyThrows lets the ClassNotFoundException
        // from _GetType escape undeclared.
        if (this.__isTransparentProxy__) {
            return (HttpApplicationState) RemotingHelper.InvokeMethod(this,
                    MethodInfo.CreateMethodInfo("get_Application()", _GetType()), new Object[] { });
        } else {
            // Whatever SetThrowed returns is what gets thrown; the same pattern is repeated in
            // each getter below.
            throw ExceptionStaticWrapper.SetThrowed(new NotImplementedException());
        }
    }

    /**
     * Gets the HTTP context; only available through a transparent proxy.
     */
    @SneakyThrows
    public final HttpContext get_Context() {
        if (this.__isTransparentProxy__) {
            return (HttpContext) RemotingHelper.InvokeMethod(this,
                    MethodInfo.CreateMethodInfo("get_Context()", _GetType()), new Object[] { });
        } else {
            throw ExceptionStaticWrapper.SetThrowed(new NotImplementedException());
        }
    }

    /**
     * Gets the server utility; only available through a transparent proxy.
     */
    @SneakyThrows
    public final HttpServerUtility get_Server() {
        if (this.__isTransparentProxy__) {
            return (HttpServerUtility) RemotingHelper.InvokeMethod(this,
                    MethodInfo.CreateMethodInfo("get_Server()", _GetType()), new Object[] { });
        } else {
            throw ExceptionStaticWrapper.SetThrowed(new NotImplementedException());
        }
    }

    /**
     * Gets the session state; only available through a transparent proxy.
     */
    @SneakyThrows
    public final HttpSessionState get_Session() {
        if (this.__isTransparentProxy__) {
            return (HttpSessionState) RemotingHelper.InvokeMethod(this,
                    MethodInfo.CreateMethodInfo("get_Session()", _GetType()), new Object[] { });
        } else {
            throw ExceptionStaticWrapper.SetThrowed(new NotImplementedException());
        }
    }

    /**
     * Gets the user principal; only available through a transparent proxy.
     */
    @SneakyThrows
    public final IPrincipal get_User() {
        if (this.__isTransparentProxy__) {
            return (IPrincipal) RemotingHelper
                    .InvokeMethod(this, MethodInfo.CreateMethodInfo("get_User()", _GetType()), new Object[] { });
        } else {
            throw ExceptionStaticWrapper.SetThrowed(new NotImplementedException());
        }
    }

    /**
     * Used when building a proxied instance; both arguments are handed unchanged to Component.
     */
    public RemotingService(RealProxy proxy,
            boolean remoteCall) {
        super(proxy, remoteCall);
    }

    public RemotingService() {
    }

    /**
     * Passes externally supplied type info to Component instead of relying on _GetType.
     */
    public RemotingService(ITypeable typeInfo) {
        super(typeInfo);
    }

    @SneakyThrows
    private void writeObject(ObjectOutputStream stream) {
        stream.defaultWriteObject();
        // Default fields must be written first; FormatterServices is then told that serialization
        // of this class level has ended, with the cached Class object identifying the level.
        FormatterServices.EndSerializationEvent(this, stream,
                (RemotingService.remotingServiceClass != null ? RemotingService.remotingServiceClass
                        : (RemotingService.remotingServiceClass = Class.forName(
                                "system.Runtime.Remoting.Services.RemotingService"))));
    }

    // Type info is only reported for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException {
        if (RemotingService.remotingServiceClass == null) {
            RemotingService.remotingServiceClass = Class.forName("system.Runtime.Remoting.Services.RemotingService");
        }
        // The comparison is by exact class identity, so an instance of a subclass gets null here,
        // and the getters then pass that null into MethodInfo.CreateMethodInfo.
        return (RemotingService.remotingServiceClass == getClass() ? RemotingService.__Attrib._INSTANCE : null);
    }

    /**
     * Describes the type under its dotted System.* names through the TypeInfo registration hooks
     * it overrides.
     */
    public static class __Attrib extends TypeInfo implements Cloneable {
        /**
         * The single instance that _GetType hands out.
         */
        public static final __Attrib _INSTANCE = new __Attrib();
        public static final long versionSignature = 1355918497L;
        /**
         * Type of System.MonoTODOAttribute, resolved on the first propAttr_ call and shared by all
         * five of them.
         */
        private static Type monoTodoAttributeType;

        /**
         * These names match the public getters exactly, while createMethodData expects the same
         * names in lower case.
         */
        protected String[] GetNonPrivateMethodsNames() {
            return (new String[] { "get_Application", "get_Context", "get_Server", "get_Session",
                    "get_User" });
        }

        @Override
        public void createTypeData() {
            // Registers the type name, the assembly name and a flags value, with the remaining
            // descriptors left null.
            this.addTypeData("System.Runtime.Remoting.Services.RemotingService", "System.Runtime.Remoting",
                    1048577, null, null,
                    null);
            // Mirrors the Java superclass Component.
            this.addBaseType("System.ComponentModel.Component");
        }

        @Override
        public void createConstructorData() {
            // A single constructor entry whose parameter array holds one null element.
            this.addConstructorData(".ctor", 6278,

                    0, null, null, new ParameterInfo[] { null }, null);
        }

        @Override
        public void createPropertyData() {
            // Each property links to its getter by name and to its attribute method by a string
            // name. Renaming a propAttr_ method or a getter therefore requires updating these
            // strings, for example Application with propAttr_18 and Context with propAttr_19.
            this.addPropertyData("Application",

                    "System.Web.HttpApplicationState", 0, "get_Application", null, null, "propAttr_18");

            this.addPropertyData("Context",

                    "System.Web.HttpContext", 0, "get_Context", null, null, "propAttr_19");

            this.addPropertyData("Server",

                    "System.Web.HttpServerUtility", 0, "get_Server", null, null, "propAttr_20");

            this.addPropertyData("Session",

                    "System.Web.SessionState.HttpSessionState", 0, "get_Session", null, null, "propAttr_21");

            this.addPropertyData("User",

                    "System.Security.Principal.IPrincipal", 0, "get_User", null, null, "propAttr_22");
        }

        /**
         * Attribute query for Context. The result always has length 1, and its element is set only
         * when attrType is assignable from the MonoTODOAttribute type. For example, a query with
         * that type and inherit false yields a new MonoTODOAttribute, with inherit true it yields
         * a boxed true, and a query with an unrelated type yields a single null.
         */
        public Object[] propAttr_19(Type attrType, boolean inherit) {
            Object[] attributes = new Object[1];
            // On the first call the ternary resolves the attribute type and stores it; later
            // calls, including those from the sibling methods, reuse the stored Type.
            if (attrType
                    .IsAssignableFrom(__Attrib.monoTodoAttributeType != null ? __Attrib.monoTodoAttributeType
                            : (__Attrib.monoTodoAttributeType = Type.GetType("System.MonoTODOAttribute", true)))) {
                if (!inherit) {
                    attributes[0] = new MonoTODOAttribute();
                } else if (attrType != null) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }

        /**
         * Same lookup as propAttr_19, serving the Application property.
         */
        public Object[] propAttr_18(Type attrType, boolean inherit) {
            Object[] attributes = new Object[1];
            if (attrType
                    .IsAssignableFrom(__Attrib.monoTodoAttributeType != null ? __Attrib.monoTodoAttributeType
                            : (__Attrib.monoTodoAttributeType = Type.GetType("System.MonoTODOAttribute", true)))) {
                if (!inherit) {
                    attributes[0] = new MonoTODOAttribute();
                } else if (attrType != null) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }

        /**
         * Same lookup as propAttr_19, serving the Server property.
         */
        public Object[] propAttr_20(Type attrType, boolean inherit) {
            Object[] attributes = new Object[1];
            if (attrType
                    .IsAssignableFrom(__Attrib.monoTodoAttributeType != null ? __Attrib.monoTodoAttributeType
                            : (__Attrib.monoTodoAttributeType = Type.GetType("System.MonoTODOAttribute", true)))) {
                if (!inherit) {
                    attributes[0] = new MonoTODOAttribute();
                } else if (attrType != null) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }

        /**
         * Same lookup as propAttr_19, serving the Session property.
         */
        public Object[] propAttr_21(Type attrType, boolean inherit) {
            Object[] attributes = new Object[1];
            if (attrType
                    .IsAssignableFrom(__Attrib.monoTodoAttributeType != null ? __Attrib.monoTodoAttributeType
                            : (__Attrib.monoTodoAttributeType = Type.GetType("System.MonoTODOAttribute", true)))) {
                if (!inherit) {
                    attributes[0] = new MonoTODOAttribute();
                } else if (attrType != null) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }

        /**
         * Same lookup as propAttr_19, serving the User property.
         */
        public Object[] propAttr_22(Type attrType, boolean inherit) {
            Object[] attributes = new Object[1];
            if (attrType
                    .IsAssignableFrom(__Attrib.monoTodoAttributeType != null ? __Attrib.monoTodoAttributeType
                            : (__Attrib.monoTodoAttributeType = Type.GetType("System.MonoTODOAttribute", true)))) {
                if (!inherit) {
                    attributes[0] = new MonoTODOAttribute();
                } else if (attrType != null) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }

        @Override
        protected MethodData[] createMethodData(String methodKey) {
            // Keys are compared case-sensitively against lower-case names, so a key such as
            // "get_Application" matches nothing and falls through to null. The last argument of
            // each CreateMethodData call runs from 0 to 4 in the same order as the names in
            // GetNonPrivateMethodsNames.
            if (methodKey.equals("get_application")) {
                GenericParameterType[] genericArguments = null;
                // The one ParameterInfo has no name and carries the getter's result type name,
                // because the getters take no arguments.
                return new MethodData[] { TypeInfo.CreateMethodData("get_Application", "get_Application", 2182,
                        0, null, null,
                        "", new ParameterInfo[] { createParameterInfo(null, "System.Web.HttpApplicationState", 0, 0, genericArguments) }, genericArguments, 0, 0, 0) };
            }
            if (methodKey.equals("get_context")) {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { TypeInfo.CreateMethodData("get_Context", "get_Context", 2182,
                        0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.Web.HttpContext", 0, 0, genericArguments) }, genericArguments, 0, 0, 1) };
            }
            if (methodKey.equals("get_server")) {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { TypeInfo.CreateMethodData("get_Server", "get_Server", 2182,
                        0, null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.Web.HttpServerUtility", 0, 0, genericArguments) }, genericArguments, 0, 0, 2) };
            }
            if (methodKey.equals("get_session")) {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { TypeInfo.CreateMethodData("get_Session", "get_Session", 2182,
                        0, null, null, "", new ParameterInfo[] { createParameterInfo(null, "System.Web.SessionState.HttpSessionState", 0, 0, genericArguments) }, genericArguments, 0, 0, 3) };
            }
            if (methodKey.equals("get_user")) {
                GenericParameterType[] genericArguments = null;
                return new MethodData[] { TypeInfo.CreateMethodData("get_User", "get_User", 2182, 0,
                        null, null, "",
                        new ParameterInfo[] { createParameterInfo(null, "System.Security.Principal.IPrincipal", 0, 0, genericArguments) }, genericArguments, 0, 0, 4) };
            }
            // Any key other than the five getters yields null rather than an empty array.
            return null;
        }
    }
}
