// Stand-in for the runtime's value type system.DateTime, which can't be had: a time in ticks of 100 ns since
// the year 1, copied in place by __Copy__.
package system;

import java.time.Instant;

public class DateTime extends Object
{
    private static final long TicksAtUnixEpoch = 621355968000000000L;
    private long ticks;

    public static DateTime get_Now()
    {
        Instant now = Instant.now();
        DateTime time = new DateTime();
        // Counts UTC here; .NET's Now gives local time.
        time.ticks = TicksAtUnixEpoch + now.getEpochSecond() * 10000000L + now.getNano() / 100;
        return time;
    }

    public long get_Ticks()
    {
        return ticks;
    }

    public void __Copy__(java.lang.Object other)
    {
        this.ticks = ((DateTime)other).ticks;
    }

    public java.lang.Object __Clone__()
    {
        DateTime copy = new DateTime();
        copy.__Copy__(this);
        return copy;
    }
}
