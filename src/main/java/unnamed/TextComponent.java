/*
 * Declares what a text node offers: its own text, a style, a list of siblings appended after it,
 * and reading it plain or formatted. It iterates over text components and can copy itself.
 */
package unnamed;

import java.util.List;

/**
 * Text component with a style and a sibling list. Death messages are built as this type.
 */
public interface TextComponent extends Iterable<TextComponent> {
    TextComponent append(final TextComponent p0);

    TextComponent copy();

    String getUnformattedText();

    List<TextComponent> getSiblings();

    Style getStyle();

    String getFormattedText();

    TextComponent setStyle(final Style p0);

    TextComponent appendText(final String p0);

    String getUnformattedComponentText();
}
