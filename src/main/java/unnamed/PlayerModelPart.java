/*
 * Lists seven skin layers with ids 0 to 6. Each layer's mask has only its own bit set, so any set
 * of layers fits in one integer and each can be tested with a bitwise AND.
 */
package unnamed;

/**
 * The outer skin layers a player can show or hide. Each has one bit in the mask the client sends
 * and other players read from the player's data watcher.
 */
public enum PlayerModelPart {
    CAPE(0),
    JACKET(1),
    LEFT_SLEEVE(2),
    RIGHT_SLEEVE(3),
    LEFT_PANTS_LEG(4),
    RIGHT_PANTS_LEG(5),
    HAT(6);

    private final int partId;
    private final int partMask;

    PlayerModelPart(int partId) {
        this.partId = partId;
        // For example, HAT has id 6 and gets mask 1 << 6 = 64.
        this.partMask = 1 << partId;
    }

    public int getMask() {
        return this.partMask;
    }

    public int getPartMask() {
        return this.partMask;
    }

    public int getPartId() {
        return this.partId;
    }

    /**
     * The name used for the part's line in the options file.
     */
    public String getPartName() {
        // name() gives the constant's name, so LEFT_SLEEVE yields "left_sleeve".
        return this.name().toLowerCase();
    }
}
