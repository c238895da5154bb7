package unnamed;

/**
 * The client's side of trading with a villager: the trades arrive in a plugin message after the
 * window opens, and using one counts its use here as the server does.
 */
public class LocalMerchant implements EntityController
{
    private final PlayerEntity customer;
    private final TextComponent name;
    private TradeList trades;

    public LocalMerchant(PlayerEntity customer, TextComponent name)
    {
        this.customer = customer;
        this.name = name;
    }

    @Override
    public PlayerEntity getEntity()
    {
        return this.customer;
    }

    /**
     * The server checks what is offered; the client does not.
     */
    @Override
    public void setEquipment(ItemStack stack)
    {
    }

    @Override
    public void setHandler(TradeList handler)
    {
        this.trades = handler;
    }

    @Override
    public TradeList getHandler(PlayerEntity player)
    {
        return this.trades;
    }

    @Override
    public void handlePacket(MerchantTrade trade)
    {
        trade.incrementUses();
    }

    /**
     * The customer is fixed: the player who opened the window.
     */
    @Override
    public void onStart(PlayerEntity player)
    {
    }

    @Override
    public TextComponent getDisplayName()
    {
        return this.name != null ? this.name : new LeafNode(this.customer.getName());
    }
}
