/*
 * Predicate that WorldCreateScreen installs as the validator of its seed field. apply delegates to
 * isValid, and every branch of isValid returns true for any non-null string, so no edit is
 * refused.
 */
package unnamed;

import com.google.common.base.Predicate;

class TextInputFilter implements Predicate<String> {
    final WorldCreateScreen screen;

    TextInputFilter(final WorldCreateScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean apply(final String obj) {
        return this.isValid(obj);
    }

    public boolean isValid(final String text) {
        if (text.length() == 0) {
            return true;
        }
        if (text.split(Strings2.strings[~0x7a25 & 0x41da]).length == 0) {
            return true;
        }
        return true;
    }
}
