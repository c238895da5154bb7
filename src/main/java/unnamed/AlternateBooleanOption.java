/*
 * A boolean option read from an alternate line syntax. The static parse matches a combined line
 * against ALT_PATTERN and takes the name, default and label from its three groups. It then builds
 * an option that starts hidden. acceptsValue reuses the same pattern to decide whether a raw line
 * belongs to this option. The two-value choice list and the tooltip come from BooleanOption, but
 * this option reports itself as not special.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlternateBooleanOption extends BooleanOption
{
	@Override
	public boolean acceptsValue(String raw)
	{
		Matcher matcher = ALT_PATTERN.matcher(raw);
		if(!matcher.matches()) return false;
		// The option name is used as a regular expression against group 1, so a name with regex
		// metacharacters matches as a pattern, not literally.
		return matcher.group(1).matches(getName());
	}
	
	@Override
	public String getOverlayText()
	{
		return (GameStringTable.strings[0x000017B2 & 0x000003A2] + getName() + GameStringTable.strings[0x000023A7 & 0x00000BFB] + getValue() + GameStringTable.strings[0x2ba5 & 0x7ec] + getValue());
	}
	
	@Override
	public boolean isSpecial()
	{ return false; }
	
	public AlternateBooleanOption(String name, String label, String defaultValue, String description)
	{
		super(name, label, defaultValue, description);
	}
	
	private static final Pattern ALT_PATTERN = Pattern.compile(GameStringTable.strings[~0x4C11 & 0x00000BA7]);
	
	public static ChoiceOption parse(String combined, String fullText)
	{
		Matcher rearranged = ALT_PATTERN.matcher(combined);
		if(!rearranged.matches()) return null;
		
		String name = rearranged.group(1);
		String defaultValue = rearranged.group(2);
		String label = rearranged.group(3);
		if(name == null || name.length() <= 0) return null;
		
		String description = TextUtils2.removePrefix(fullText, GameStringTable.strings[~0x5C42 & 0x00000BE5]);
		ChoiceOption opt = new AlternateBooleanOption(name, label, defaultValue, description);
		// Options built from this syntax start hidden.
		opt.setVisible(false);
		return opt;
	}
}
