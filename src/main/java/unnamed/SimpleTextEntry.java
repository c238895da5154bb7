/*
 * Passes index, text and enabled to ConfigEntry2 and adds only the filter, which is stored as
 * given and handed back unchanged by getFilter.
 */
package unnamed;

import com.google.common.base.Predicate;

/**
 * A text entry of an option page: the label holds the starting text, and the filter decides which
 * text the box takes. OptionPageList makes an EditBox from it.
 */
public class SimpleTextEntry extends ConfigEntry2 {
    private final Predicate<String> filter;

    public SimpleTextEntry(int index, String text, boolean enabled, Predicate<String> filter) {
        super(index, text, enabled);
        this.filter = filter;
    }

    public Predicate<String> getFilter() {
        return this.filter;
    }
}
