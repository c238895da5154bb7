/*
 * A block entity that stores a single int power value, saved to and read from NBT under one key.
 */
package unnamed;

public class TilePower extends BlockEntityBase {
    private int power;

    public void setPower(int value) {
        power = value;
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        power = tag.getInt(StringTable.strings[~0x5917 & 0x1AE8]);
    }

    public int getPower() {
        return power;
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        tag.putInt(StringTable.strings[~0x1012 & 0x2F8], power);
    }
}
