// Stand-in for the runtime's system.Web.SessionState.HttpSessionState, which can't be had: only handed back here.
package system.Web.SessionState;

public class HttpSessionState
{
}
