/*
 * Looks up options by exact name and tests profiles against the current or default option values;
 * findMatchingProfile returns the first profile in array order whose known keys all match.
 */
package unnamed;

public class UniformUtil
{
    /**
     * 
     * @param name name of the option
     * @param options options to search
     * @return first option matching given name
     */
    public static ChoiceOption findDefinition(String name, ChoiceOption[] options)
    {
        if (options != null)
        {
            for (ChoiceOption option : options)
            {
                // Names compare case-sensitively, unlike the case-insensitive sort used for option
                // lists; a null array yields null.
                if (option.getName().equals(name))
                {
                    return option;
                }
            }
        }
        
        return null;
    }
    
    public static ShaderProfile findMatchingProfile(ShaderProfile[] profiles, ChoiceOption[] options, boolean mode)
    {
        if (profiles != null)
        {
            for (ShaderProfile profile : profiles)
            {
                if (UniformUtil.matchesDefinitions(profile, options, mode))
                {
                    return profile;
                }
            }
        }
        
        return null;
    }
    
    public static boolean matchesDefinitions(ShaderProfile profile, ChoiceOption[] options, boolean useDefault)
    {
        if (profile == null)
        {
            return false;
        }
        else if (options == null)
        {
            return false;
        }
        else
        {
            String[] names = profile.getKeys();
            for (String name : names)
            {
                String value;
                ChoiceOption mappedOption = UniformUtil.findDefinition(name, options);
                // Keys with no matching option are ignored, so a profile whose keys are all
                // unknown, or that has no keys, matches. useDefault picks the option's default
                // instead of its current value, and values are compared with
                // DisplayManager.equalsSafe.
                if (mappedOption == null || DisplayManager.equalsSafe((value = useDefault ? mappedOption.getDefaultValue() : mappedOption.getValue()), profile.getValue(name)))
                {
                    continue;
                }
                
                return false;
            }
            
            return true;
        }
    }
}
