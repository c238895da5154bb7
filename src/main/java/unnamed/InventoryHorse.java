/*
 * Minecart of spawner type that owns a SpawnerLogic and drives it from the entity's update, save,
 * load and status hooks. Spawner state is written and read after the minecart's own data, in the
 * same order on both sides.
 */
package unnamed;

public class InventoryHorse extends MinecartBase {
   private final SpawnerLogic inventory = new HorseInventory(this);

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      inventory.readFromNbt(tag);
   }

   public InventoryHorse(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      inventory.update();
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      inventory.writeToNbt(tag);
   }

   public InventoryHorse(World world) {
      super(world);
   }

   @Override
   public void handleStatus(byte b) {
      // Every status byte goes to the spawner logic, and super is not called;
      // HorseInventory.tickDelay is what sends these bytes.
      inventory.receiveEvent(b);
   }

   @Override
   public EnumMinecartType getMinecartType() {
      return EnumMinecartType.SPAWNER;
   }

   public SpawnerLogic getInventory() {
      return inventory;
   }

   @Override
   public BlockState getDefaultDisplayTile() {
      return ObjectRegistry.block.getDefaultState();
   }
}
