/*
 * Pairs a player entity with a trade list and a display name, plus hooks for trades, equipment and
 * start.
 */
package unnamed;

public interface EntityController {
    PlayerEntity getEntity();

    void setEquipment(ItemStack stack);

    void setHandler(TradeList handler);

    TradeList getHandler(PlayerEntity player);

    void handlePacket(MerchantTrade trade);

    void onStart(PlayerEntity player);

    TextComponent getDisplayName();
}
