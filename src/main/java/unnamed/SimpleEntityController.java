/*
 * Implements EntityController for one fixed player. It stores a trade list set through setHandler
 * and returns it for any player argument. Each handled trade gets one use counted on it, and
 * equipment and start calls are ignored.
 */
package unnamed;

public class SimpleEntityController implements EntityController {
    private final FurnaceInventory tracker;
    private final PlayerEntity entity;
    private final TextComponent dataWatcher;
    private TradeList handler;

    @Override
    public PlayerEntity getEntity() {
        return entity;
    }

    @Override
    public void setEquipment(ItemStack stack) {
    }

    @Override
    public void setHandler(TradeList handler) {
        this.handler = handler;
    }

    @Override
    public TradeList getHandler(PlayerEntity player) {
        return handler;
    }

    @Override
    public void handlePacket(MerchantTrade trade) {
        trade.incrementUses();
    }

    @Override
    public void onStart(PlayerEntity player) {
    }

    public SimpleEntityController(PlayerEntity entity, TextComponent watcher) {
        this.entity = entity;
        dataWatcher = watcher;

        // Created after entity and dataWatcher are assigned, so both are already set when this is
        // passed to FurnaceInventory.
        tracker = new FurnaceInventory(entity, this);
    }

    @Override
    public TextComponent getDisplayName() {
        // A null watcher yields a new TranslatableComponent on every call.
        return (dataWatcher != null ? dataWatcher : new TranslatableComponent(StringPool.strings[~0x1897 & 0xb70]));
    }

}
