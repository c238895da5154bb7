package unnamed;

/**
 * The command block minecart: it runs its command when it rolls over a powered activator rail,
 * at most every four ticks. Watched slots 23 and 24 hold the command and its last output for
 * clients.
 */
public class RideableEntity extends MinecartBase {
    private final MinecartCommandLogic logic = new MinecartCommandLogic(this);
    private int activatorRailCooldown;

    public RideableEntity(World world) {
        super(world);
    }

    public RideableEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void initDataTracker() {
        super.initDataTracker();
        this.dataWatcher.addObject(23, "");
        this.dataWatcher.addObject(24, "");
    }

    @Override
    public EnumMinecartType getMinecartType() {
        return EnumMinecartType.COMMAND_BLOCK;
    }

    @Override
    public BlockState getDefaultDisplayTile() {
        return Blocks.COMMAND_BLOCK.getDefaultState();
    }

    public AbstractEntity getController() {
        return this.logic;
    }

    @Override
    public void onActivatorRail(int x, int y, int z, boolean powered) {
        if (powered && this.ticksExisted - this.activatorRailCooldown >= 4) {
            this.getController().onUpdate(this.world);
            this.activatorRailCooldown = this.ticksExisted;
        }
    }

    /** Right-click opens the command editor. */
    @Override
    public boolean interact(PlayerEntity player) {
        player.openEditor(this.logic);
        return false;
    }

    /** Clients take the command and last output the server sent. */
    @Override
    public void onDataUpdate(int id) {
        super.onDataUpdate(id);
        if (id == 23) {
            this.logic.setLastCommand(this.dataWatcher.getWatchableObjectString(23));
        } else if (id == 24) {
            this.logic.setPendingMessage(NodeJsonAdapter.fromJson(this.dataWatcher.getWatchableObjectString(24)));
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.logic.load(tag);
        this.dataWatcher.updateObject(23, this.logic.getLastCommand());
        this.dataWatcher.updateObject(24, NodeJsonAdapter.toJson(this.logic.getPendingMessage()));
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        this.logic.save(tag);
    }
}
