/*
 * Per-player data contract: a leave hook, an NBT compound and data keys.
 */
package unnamed;

public interface DataProvider {
    void onPlayerLeave(PlayerEntity player);

    CompoundTag getPlayerNbt(PlayerEntity player);

    String[] getDataKeys();
}
