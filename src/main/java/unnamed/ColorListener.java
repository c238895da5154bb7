/*
 * Callback that gets the packed ARGB colour each time the picker works out its current selection.
 */
package unnamed;

public interface ColorListener
{
    public void onSelect(final int color);
}
