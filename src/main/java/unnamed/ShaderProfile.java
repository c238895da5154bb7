/*
 * Holds a named set of option values and flags built while loading profiles: values map option
 * names to chosen strings, and flags hold names added one at a time or in bulk.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShaderProfile 
{
	private final String name;
    private final Map<String, String> values;
    private final Set<String> flags;
    
    public ShaderProfile(String profileName)
    {
        this.values = new HashMap<String, String>();
        this.flags = new HashSet<String>();
        this.name = profileName;
    }
    
    // Merge profile with another profile
    public void mergeFrom(ShaderProfile other)
    {
        if (other != null)
        {
            // Copies every entry of the other profile over this one, so keys already set here are
            // replaced; flags are not merged here, and callers add them separately.
            this.values.putAll(other.values);
        }
    }

    public void addFlag(String flag)
    {
        this.flags.add(flag);
    }
    
    // Get the name of the profile
    public String getName()
    {
        return this.name;
    }
    
    public String getValue(String key)
    {
        return this.values.get(key);
    }
    
    public void setValue(String key, String value)
    {
        this.values.put(key, value);
    }
    
    public boolean isFlagged(String flag)
    {
        return this.flags.contains(flag);
    }
    
    public String[] getKeys()
    {
        return this.values.keySet().toArray(new String[0]);
    }
    
    public void addFlags(Collection<String> flagColl)
    {
        this.flags.addAll(flagColl);
    }
    
    public Collection<String> getFlags()
    {
        // Returns a copy, so callers can add to it without changing this profile's flags.
        return new HashSet<String>(this.flags);
    }
}
