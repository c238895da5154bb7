/*
 * Option holding only a name, used as both name and label, with a single null choice.
 */
package unnamed;

public class PlaceholderOption extends ChoiceOption
{
	public PlaceholderOption(String name)
	{
		super(name, name, null, new String[] {null}, null, null);
	}
}
