// Stand-in for the runtime's system.Security.Principal.IPrincipal, which can't be had: only handed back here.
package system.Security.Principal;

public interface IPrincipal
{
}
