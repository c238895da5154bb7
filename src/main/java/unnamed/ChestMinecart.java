/*
 * A cart with a 27-slot inventory, shown as a north-facing chest block with a display offset of 8.
 * It is opened through an InventoryMenu and drops a chest item alongside the parent's drops when
 * the game rule allows.
 */
package unnamed;

public class ChestMinecart extends InventoryEntity {
   public int getDefaultDisplayOffset() {
      return 8;
   }

   public String getEntityName() {
      return Lang.strings[0x7e7 & 0x61fc];
   }

   public ChestMinecart(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   public Menu createEntity(PlayerInventory context, PlayerEntity player) {
      return new InventoryMenu(context, this, player);
   }

   public void dropMinecartItem(DamageSource source) {
      super.dropMinecartItem(source);
      // The chest drop comes after the parent's, which in InventoryEntity also spills the contents
      // under its own game-rule check.
      if (this.world.getGameRules().getBoolean(Lang.strings[0x10fb & ~0x361c])) {
         this.dropItem(Item.getByKey(Blocks.CHEST), 1, 0.0F);
      }

   }

   public BlockState getDefaultDisplayTile() {
      return Blocks.CHEST.getDefaultState().withProperty(WireBlock.facingProperty, Direction2.NORTH);
   }

   public int getSizeInventory() {
      return 27;
   }

   public ChestMinecart(World world) {
      super(world);
   }

   public EnumMinecartType getMinecartType() {
      return EnumMinecartType.CHEST;
   }
}
