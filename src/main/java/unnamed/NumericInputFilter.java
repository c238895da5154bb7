/*
 * Predicate for number fields on CustomizeWorldScreen: it accepts text that is null, empty or a
 * lone minus sign, and otherwise only text that Float.parseFloat reads.
 */
package unnamed;

import com.google.common.base.Predicate;

/**
 * Lets a world customisation text field take only text that reads as a number, or nothing yet.
 */
public class NumericInputFilter implements Predicate<String> {
    final CustomizeWorldScreen screen;

    public NumericInputFilter(CustomizeWorldScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean apply(String text) {
        // Null, empty and "-" pass so a value can be cleared or a negative number started.
        if (text == null || text.length() == 0 || text.equals("-")) {
            return true;
        }

        try {
            // parseFloat also accepts forms such as "1e3", "NaN" and surrounding spaces, and all
            // of those pass.
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException exception) {
            return false;
        }
    }
}
