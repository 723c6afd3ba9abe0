// Stand-in for the runtime's system.IDisposable, which can't be had.
package system;

public interface IDisposable
{
    void Dispose();
}
