package unnamed;

import java.util.List;

/**
 * Text component with a style and a sibling list. Death messages are built as this type.
 */
public interface Packet3 extends Iterable<Packet3> {
    Packet3 append(final Packet3 p0);

    Packet3 copy();

    String getUnformattedText();

    List<Packet3> getSiblings();

    Style getStyle();

    String getFormattedText();

    Packet3 setStyle(final Style p0);

    Packet3 appendText(final String p0);

    String getUnformattedComponentText();
}
