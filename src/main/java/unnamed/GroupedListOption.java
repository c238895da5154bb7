/*
 * A list option that also carries a group name, parsed with a four-group pattern giving the group,
 * name, default value and display text. As in ListOption, a label is cut from the display text
 * between two markers and split into the allowed values, and the label is then removed from the
 * display text. The group is stored only for getOverlayText, and acceptsValue reuses the same
 * pattern.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupedListOption extends ListOption
{
	@Override
	public String getOverlayText()
	{
		return (TextTable.strings[~0x1481 & 0x00000373] + group + Strings2.strings[0x00002BCD & ~0x00007FA6] + getName() + GameStringTable.strings[~0x385C & 0x00001BA7] + getValue() + GameStringTable.strings[~0x6c11 & 0x3a4] + getValue());
	}
	
	@Override
	public boolean acceptsValue(String raw)
	{
		Matcher disabled = PATTERN2.matcher(raw);
		if(!disabled.matches()) return false;
		// Group 2 holds the name here because group 1 holds the group.
		return disabled.group(2).matches(getName());
	}
	
	public GroupedListOption(String name, String group, String label, String defaultValue, String[] options, String description)
	{
		super(name, label, defaultValue, options, description);
		this.group = group;
	}
	
	private final String group;
	private static final Pattern PATTERN2 = Pattern.compile(TextTable.strings[0x000003F3 & 0x00007B7B]);
	
	public static ChoiceOption parse(String combined, String fullText)
	{
		Matcher matcher = PATTERN2.matcher(combined);
		if(!matcher.matches()) return null;
		
		String group = matcher.group(1);
		String name = matcher.group(2);
		String defaultValue = matcher.group(3);
		String display = matcher.group(4);
		
		String label = TextUtils2.substringBetween(display, Strings2.strings[0x000035D0 & 0x000043D8], Strings2.strings[0x633 & 0x43]);
		// The label is removed only when it is non-empty, so display text without the marked
		// section stays as parsed.
		if(label != null && label.length() > 0) display = display.replace(label, Strings2.strings[0x216 & 0x6d11]).trim();
		
		String[] options = ListOption.splitAliases(defaultValue, label);
		
		if(name == null || name.length() <= 0) return null;
		String description = TextUtils2.removePrefix(fullText, GameStringTable.strings[0x000043A5 & 0x000033F5]);
		return new GroupedListOption(name, group, display, defaultValue, options, description);
	}
}
