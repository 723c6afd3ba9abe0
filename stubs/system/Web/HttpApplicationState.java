// Stand-in for the runtime's system.Web.HttpApplicationState, which can't be had: only handed back here.
package system.Web;

public class HttpApplicationState
{
}
