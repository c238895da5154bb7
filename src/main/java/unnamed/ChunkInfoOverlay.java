package unnamed;

/**
 * Shows the chunk the player stands in, as its x and z, with the element name after it.
 */
public class ChunkInfoOverlay extends ValueElement
{
    public ChunkInfoOverlay() {
        super(StringTable.strings[683]);
    }

    @Override
    public Object getValue() {
        if (this.game.player == null) {
            return null;
        }
        // Block coordinates shifted down by four: x 37 lies in chunk 2, x -1 in chunk -1.
        return (MathHelper.floor(this.game.player.posX) >> 4) + ", " + (MathHelper.floor(this.game.player.posZ) >> 4);
    }

    @Override
    public Object getFallbackValue() {
        return "0, 0";
    }
}
