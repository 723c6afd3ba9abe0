// Stand-in for the runtime's system.Collections.IEnumerator, which can't be had.
package system.Collections;

public interface IEnumerator
{
    boolean MoveNext();

    Object get_Current();
}
