package unnamed;

/**
 * Per-player data hooks that a save handler exposes through getDataProvider.
 */
public interface DataProvider {
    void onPlayerLeave(EntityPlayer player);

    CompoundTag getPlayerNbt(EntityPlayer player);

    String[] getDataKeys();
}
