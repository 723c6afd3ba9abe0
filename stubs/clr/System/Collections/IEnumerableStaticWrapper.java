// Stand-in for the runtime's clr.System.Collections.IEnumerableStaticWrapper, which can't be had: enumerates a
// collection that the stand-in Hashtable hands out.
package clr.System.Collections;

import java.util.Iterator;

import system.Collections.IEnumerator;

public class IEnumerableStaticWrapper
{
    public static IEnumerator GetEnumerator(Object enumerable)
    {
        Iterator<?> items = ((Iterable<?>)enumerable).iterator();
        return new IEnumerator()
        {
            private Object current;

            @Override
            public boolean MoveNext()
            {
                if (!items.hasNext())
                {
                    return false;
                }
                current = items.next();
                return true;
            }

            @Override
            public Object get_Current()
            {
                // Null before MoveNext; .NET's Current throws there.
                return current;
            }
        };
    }
}
