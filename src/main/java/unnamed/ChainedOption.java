/*
 * A choice option whose value names one of several ShaderProfile presets that apply to a set of
 * child options. The constructor derives the value and the default from whichever profile
 * UniformUtil finds matching the children. Its choices are every profile name plus one fixed extra
 * entry. cycleNext steps forward, skipping one fixed entry, then pushes the chosen profile's key
 * values into the matching children. resolve works the other way, recomputing the value when the
 * children no longer match the selected profile.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChainedOption extends ChoiceOption
{
	private final ShaderProfile[] profiles;
	private final ChoiceOption[] children;
	
	public void resolve()
	{
		// If the value names no profile, current is null when passed to matchesDefinitions.
		ShaderProfile current = findOption(getValue());
		if(!UniformUtil.matchesDefinitions(current, children, false))
			setValue(describeChain(profiles, children));
	}
	
	private static String[] collectNames(ShaderProfile[] options)
	{
		List<String> list = new ArrayList<>();
		for(ShaderProfile prof : options)
			list.add(prof.getName());
		list.add(Strings.strings[~0x6C7C & 0x00002FC3]);
		return list.toArray(new String[0]);
	}
	
	private static String describeChain(ShaderProfile[] options, ChoiceOption[] children)
	{
		return describeChainFlagged(options, children, false);
	}
	
	/**
	 * The sufficient flag is passed straight to findMatchingProfile; the constructor uses true for
	 * the default and false for the current value.
	 */
	private static String describeChainFlagged(ShaderProfile[] options, ChoiceOption[] children, boolean sufficient)
	{
		ShaderProfile result = UniformUtil.findMatchingProfile(options, children, sufficient);
		// When no profile matches, a fixed table entry stands in for the profile name.
		return (result == null ? (Strings.strings[0x13c3 & ~0x1c70]) : result.getName());
	}
	
	public ChainedOption(ShaderProfile[] options, ChoiceOption[] children)
	{
		super(
			Strings.strings[0x39b & ~0xc3d], Strings2.strings[~0x4767 & 0x00004714],
			describeChain(options, children), collectNames(options), 
			describeChainFlagged(options, children, true), null
		);
		this.profiles = options;
		this.children = children;
	}
	
	@Override
	public String getDisplayKey()
	{ return LanguageLoader.translateKey(Strings.strings[0x000013C4 & 0x00002784]); }
	
	private ShaderProfile findOption(String name)
	{
		for(ShaderProfile prof : profiles)
			if(prof.getName().equals(name)) return prof;
		return null;
	}
	
	private ChoiceOption findChild(String key)
	{
		for(ChoiceOption def : children)
			if(def.getName().equals(key)) return def;
		return null;
	}
	
	private void applyOptions()
	{
		ShaderProfile current = findOption(getValue());
		// A value that names no profile changes no children, and profile keys without a child of
		// the same name are skipped.
		if(current != null)
			for(String key : current.getKeys())
			{
				ChoiceOption def = findChild(key);
				if(def == null) continue;
				def.setValue(current.getValue(key));
			}
	}
	
	@Override
	public void cycleNext()
	{
		super.cycleNext();
		if(getValue().equals(Strings.strings[0x00000B83 & 0x00000397]))
			super.cycleNext();
		applyOptions();
	}
	
	@Override
	public String getTooltipText(String value)
	{
		if(value.equals(Strings.strings[0x00000387 & 0x00003F83]))
			return LanguageLoader.translateOr(Strings.strings[~0x7C48 & 0x0000638D], Strings.strings[~0x746C & 0x000043C7]);
		return AttribLocations.localize(Strings.strings[0x00000387 & ~0x00003069] + value, value);
	}
	
	@Override
	public String getDisplayText(String name)
	{ return (name.equals(Strings.strings[~0x7C0C & 0x00002783]) ? (Dialog.strings[0x000021C5 & 0x00004B4F]) : (Strings.strings[0x00000387 & 0x00003FC7])); }
}
