/*
 * Holds one block to place: destination position, block state and saved tile data, null when none.
 */
package unnamed;

class CloneEntry {
    public final BlockState state;
    public final BlockPos pos;
    public final CompoundTag nbt;

    public CloneEntry(BlockPos posIn, BlockState stateIn, CompoundTag nbtIn) {
        this.pos = posIn;
        this.state = stateIn;
        this.nbt = nbtIn;
    }
}
