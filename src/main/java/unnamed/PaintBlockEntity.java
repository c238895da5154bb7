/*
 * Keeps a color index from 0 to 24 that nextColor cycles and NBT saves, and sends a block event
 * built from the block below when updateColorBlock runs with air above.
 */
package unnamed;

public class PaintBlockEntity extends BlockEntityBase {
    public boolean powered;
    public byte color;

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        this.color = tag.getByte(ColorStrings.strings[0x172 & 0x3b6]);
        // Loaded values are clamped into the range 0 to 24, so 30 becomes 24.
        this.color = (byte)MathHelper.clamp(this.color, 0, 24);
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        tag.putByte(ColorStrings.strings[0x532 & 0x337f], this.color);
    }

    public void updateColorBlock(World world, BlockPos pos) {
        // Acts only when the block above is air.
        if (world.getBlockState(pos.up()).getBlock().getMaterial() == Material2.AIR) {
            Material2 neighborMaterial = world.getBlockState(pos.down()).getBlock().getMaterial();
            // Only the material below picks the type, defaulting to 0 for any other
            // material.
            int type = 0;
            if (neighborMaterial == Material2.ROCK) {
                type = 1;
            }

            if (neighborMaterial == Material2.SAND) {
                type = 2;
            }

            if (neighborMaterial == Material2.GLASS) {
                type = 3;
            }

            if (neighborMaterial == Material2.WOOD) {
                type = 4;
            }

            // The event carries the material type and the current color as its two parameters.
            world.addBlockEvent(pos, Blocks.paintBlock, type, this.color);
        }

    }

    public void nextColor() {
        // Cycles through 25 colors, so 24 wraps back to 0.
        this.color = (byte)((this.color + 1) % 25);
        this.removeFromWorld();
    }
}
