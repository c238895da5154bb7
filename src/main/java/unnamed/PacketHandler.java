package unnamed;

/**
 * Handler that is passed a text component.
 */
public interface PacketHandler {

    /**
     * Single-method interface, so a lambda can implement it.
     */
    void handle(TextComponent component);
}
