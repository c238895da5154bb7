/*
 * Spawner logic bound to an InventoryHorse: world and position come from that entity, and
 * tickDelay broadcasts its value as an entity event byte.
 */
package unnamed;

class HorseInventory extends SpawnerLogic {
   final InventoryHorse owner;

   @Override
   public Vec3i getPos() {
      return new Vec3i(owner);
   }

   @Override
   public void tickDelay(int delay) {
      owner.world.broadcastEntityEvent(owner, (byte)delay);
   }

   HorseInventory(InventoryHorse horse) {
      owner = horse;
   }

   @Override
   public World getWorld() {
      return owner.world;
   }
}
