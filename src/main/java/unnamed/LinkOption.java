/*
 * Option that only carries a name: its value, default, label and description are null, with a
 * single null choice, and its description and display key are localized from the name.
 */
package unnamed;

public class LinkOption extends ChoiceOption
{
	@Override
	public String getFormattedDescription()
	{ return AttribLocations.localize(Strings2.strings[0x000031C7 & 0x0000468E] + getName() + Strings2.strings[~0x5678 & 0x000040A7], null); }
	
	public LinkOption(String name)
	{
		super(name, null, null, new String[] {null}, null, null);
	}
	
	@Override
	public String getDisplayKey()
	{ return AttribLocations.localize(Strings2.strings[~0x7958 & 0x00003886] + getName(), getName()); }
}
