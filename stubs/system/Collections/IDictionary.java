// Stand-in for the runtime's system.Collections.IDictionary, which can't be had.
package system.Collections;

public interface IDictionary
{
}
