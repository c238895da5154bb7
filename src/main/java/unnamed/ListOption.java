/*
 * Choice option with a list of allowed string values, parsed from a combined line whose groups
 * give the name, the default and the display text. splitAliases turns a section of the display
 * text between two marker strings into the allowed values, and that section is then removed from
 * the display text.
 */
package unnamed;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListOption extends ChoiceOption
{
	@Override
	public String getOverlayText()
	{
		return (Config.strings[0x00000315 & 0x00001115] + getName() + Strings2.strings[~0x3F36 & 0x0000055D] + getValue() + ClassNameTable.strings[0x68fb & 0x16c3] + getValue());
	}
	
	@Override
	public boolean acceptsValue(String raw)
	{
		Matcher matcher = PATTERN.matcher(raw);
		if(!matcher.matches()) return false;
		return matcher.group(1).matches(getName());
	}
	
	public ListOption(String name, String label, String defaultValue, String[] options, String description)
	{
		super(name, label, defaultValue, options, defaultValue, description);
		// Visible only with two or more allowed values; a parsed line without a label yields just
		// the default and stays hidden.
		setVisible(getOptions().length > 1);
	}
	
	private static final Pattern PATTERN = Pattern.compile(ClassNameTable.strings[0x000001C6 & ~0x00002F3B]);
	
	// Builds the list of allowed values, always including the default value
	public static String[] splitAliases(String defaultValue, String label)
	{
		// Every early return below yields the default as the only value.
		String[] options = {defaultValue};
		if(label == null) return options;
		
		label = label.trim();
		label = TextUtils2.removePrefix(label, Strings2.strings[0x1f7 & 0x3d0]);
		label = TextUtils2.removeSuffix(label, Strings2.strings[0x5297 & 0x123]);
		label = label.trim();
		
		if(label.length() <= 0) return options;
		String[] split = DisplayManager.splitTokens(label, Strings2.strings[~0x00003F32 & 0x00002F6B]);
		if(split.length <= 0) return options;
		
		// Example: default B with tokens A and C becomes B, A, C after insertion at index 0; when
		// B is already among the tokens, their order is kept unchanged.
		if(!Arrays.asList(split).contains(defaultValue))
			split = (String[]) DisplayManager.insertElement(split, defaultValue, 0);
		return split;
	}
	
	public static ChoiceOption parse(String wrapper, String inlineComment)
	{
		Matcher matcher = PATTERN.matcher(wrapper);
		if(!matcher.matches()) return null;
		
		String name = matcher.group(1);
		String defaultValue = matcher.group(2);
		String display = matcher.group(3);
		
		String label = TextUtils2.substringBetween(display, Strings2.strings[0x000001F0 & 0x000011D6], Strings2.strings[0x4343 & ~0x737c]);
		if(label != null && label.length() > 0) display = display.replace(label, Strings2.strings[0x50 & ~0x4bcd]).trim();
		
		String[] options = splitAliases(defaultValue, label);
		
		if(name == null || name.length() <= 0) return null;
		String description = TextUtils2.removePrefix(inlineComment, GameStringTable.strings[0x3b5 & 0x53ef]);
		return new ListOption(name, display, defaultValue, options, description);
	}
	
	@Override
	public String getDisplayText(String name)
	{ return Strings.strings[0x00001B87 & 0x00002387]; }
}
