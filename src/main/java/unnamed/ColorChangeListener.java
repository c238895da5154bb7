/*
 * Callback that the colour picker panel fires each time a click toggles it, passing the new
 * expanded state.
 */
package unnamed;

public interface ColorChangeListener {
	void apply(ColorPickerPanel source, Boolean expanded);
}
