// Stand-in for the runtime's TODO attribute, which can't be had: marks a member as not done.
package system;

public class MonoTODOAttribute extends Object
{
}
