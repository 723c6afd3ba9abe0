// Stand-in for the runtime's system.Threading.Thread, which can't be had: a thread of the JDK. Abort ends the
// thread at its next Sleep, quietly, as the runtime's abort does.
package system.Threading;

import lombok.SneakyThrows;

public class Thread extends system.Object
{
    private final java.lang.Thread thread;

    public Thread(ThreadStart start)
    {
        this.thread = new java.lang.Thread(start::Invoke);
    }

    public void set_IsBackground(boolean value)
    {
        thread.setDaemon(value);
    }

    public void Start()
    {
        thread.start();
    }

    public void Abort()
    {
        // Acts only at Sleep, unlike .NET's Abort.
        thread.interrupt();
    }

    @SneakyThrows
    public void Join()
    {
        thread.join();
    }

    public static void Sleep(int milliseconds)
    {
        try
        {
            java.lang.Thread.sleep(milliseconds);
        }
        catch (InterruptedException e)
        {
            // The JDK's uncaught-exception handler passes over ThreadDeath without a word.
            throw new ThreadDeath();
        }
    }
}
