/*
 * Block with one DyeColor-valued property that sets its metadata, map colour and harvest level.
 * Metadata round-trips through getMetadata and DyeColor.fromMeta. getSubBlocks lists one stack per
 * DyeColor value, in the order values() returns them.
 */
package unnamed;

import java.util.List;

public class WoodTypeBlock extends Block {
   public static final EnumProperty2<DyeColor> woodTypeProperty = EnumProperty2.create(Lang.strings[0x23eb & ~0x7e5c], DyeColor.class);

   @Override
   public MapColor getMapColor(BlockState state) {
      return state.getValue(woodTypeProperty).getMapColor();
   }

   @Override
   public BlockState getStateFromMeta(int i) {
      return this.getDefaultState().withProperty(woodTypeProperty, DyeColor.fromMeta(i));
   }

   @Override
   protected StateContainer createStateContainer() {
      return new StateContainer(this, woodTypeProperty);
   }

   @Override
   public int getMetaFromState(BlockState iblockstate) {
      return iblockstate.getValue(woodTypeProperty).getMetadata();
   }

   @Override
   public void getSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list) {
      DyeColor[] aenumdyecolor = DyeColor.values();
      int i = aenumdyecolor.length;

      // Each DyeColor value adds one stack whose damage is that colour's metadata.
      for(int j = 0; j < i; ++j) {
         DyeColor enumdyecolor = aenumdyecolor[j];
         list.add(new ItemStack(itemIn, 1, enumdyecolor.getMetadata()));
      }

   }

   public WoodTypeBlock(Material2 materialIn) {
      super(materialIn);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(woodTypeProperty, DyeColor.DEFAULT));
      this.setCreativeTab(ItemType.BUILDING_BLOCKS);
   }

   @Override
   public int getHarvestLevel(BlockState state) {
      // The harvest level equals the colour's metadata number, so it changes with the colour.
      return state.getValue(woodTypeProperty).getMetadata();
   }
}
