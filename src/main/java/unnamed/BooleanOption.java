/*
 * A two-state choice option parsed from a combined line with FULL_PATTERN, where group 1 is a
 * prefix, group 2 the name and group 3 the display label. Values are held as strings and turned
 * into flags with Boolean.parseBoolean, which selects the tooltip, display and overlay text.
 * SIMPLE_PATTERN is used only by allowsNull, which requires group 2 to equal the name exactly.
 * acceptsValue instead matches group 2 against the name as a regex.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BooleanOption extends ChoiceOption
{
	@Override
	public boolean allowsNull(String raw)
	{
		Matcher simple = SIMPLE_PATTERN.matcher(raw);
		return (simple.matches() ? (simple.group(2).equals(getName())) : false);
	}
	
	@Override
	public boolean acceptsValue(String raw)
	{
		Matcher disabled = FULL_PATTERN.matcher(raw);
		if(!disabled.matches()) return false;
		return disabled.group(2).matches(getName());
	}
	
	@Override
	public String getTooltipText(String value)
	{ return (parseFlag(value) ? LanguageLoader.translateHint() : LanguageLoader.translateSubtitle()); }
	
	/**
	 * Only "true", in any letter case, gives true; any other text gives false.
	 */
	public static boolean parseFlag(String value)
	{ return Boolean.parseBoolean(value); }
	
	public static ChoiceOption parse(String combined, String fullText)
	{
		Matcher disabled = FULL_PATTERN.matcher(combined);
		if(!disabled.matches()) return null;
		
		String prefix = disabled.group(1);
		String name = disabled.group(2);
		String display = disabled.group(3);
		if(name == null || name.length() <= 0) return null;
		
		// When the prefix equals the marker string, equalsSafe returns true and the default
		// becomes "false"; any other prefix gives "true".
		boolean defaultValue = !DisplayManager.equalsSafe(prefix, MarkerTable.strings[~0x78d4 & 0x4aac]);
		String description = TextUtils2.removePrefix(fullText, GameStringTable.strings[~0x7c5a & 0x6bb5]);
		return new BooleanOption(name, display, String.valueOf(defaultValue), description);
	}
	
	@Override
	public boolean isSpecial()
	{ return true; }
	
	@Override
	public String getOverlayText()
	{
		return (parseFlag(getValue()) ? (Config.strings[~0x7E60 & 0x00004555] + getName() + ClassNameTable.strings[0x00000033 & ~0x000035C4])
										  : (ClassNameTable.strings[0x137e & ~0x3f4b] + getName() + ClassNameTable.strings[0x7075 & ~0x79c2]));
	}
	
	public BooleanOption(String name, String label, String defaultValue, String description)
	{
		// The current value and the default are both set from the same defaultValue string,
		// alongside a fixed two-entry list of choices.
		super(name, label, defaultValue, new String[] {Dialog.strings[0x48f8 & 0x30ea], Dialog.strings[0x20e4 & ~0x6f1b]}, defaultValue, description);
	}
	
	private static final Pattern FULL_PATTERN = Pattern.compile(ClassNameTable.strings[0x00000A36 & ~0x00007F89]);
	private static final Pattern SIMPLE_PATTERN = Pattern.compile(ClassNameTable.strings[0x00004037 & ~0x00007DC8]);
	
	@Override
	public String getDisplayText(String value)
	{ return (parseFlag(value) ? (Strings.strings[0x3c7 & 0x478f]) : (Dialog.strings[~0x7c9a & 0x71cd])); }
}
