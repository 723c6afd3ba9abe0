// Stand-in for the runtime's system.Collections.Hashtable, which can't be had: a HashMap of the JDK.
package system.Collections;

import java.util.Collection;
import java.util.HashMap;

public class Hashtable extends system.Object implements IDictionary
{
    private final HashMap<Object, Object> items = new HashMap<>();

    /**
     * The value under key, or null where there is none.
     */
    public Object get_Item(Object key)
    {
        return items.get(key);
    }

    public void set_Item(Object key, Object value)
    {
        // Takes a null key; .NET throws.
        items.put(key, value);
    }

    public Collection<Object> get_Values()
    {
        return items.values();
    }
}
