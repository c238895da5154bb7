/*
 * Wooden block whose one state property is a WoodType variant; its metadata, harvest level and map
 * color all come from that variant. getSubBlocks adds one stack per WoodType value, with that
 * value's metadata as the damage, so every variant is listed.
 */
package unnamed;

import java.util.List;

public class BlockFlowerPot extends Block
{
  public static final EnumProperty2<WoodType> variant;
  
  static
  {
    // Runs when the class loads, so variant exists before the constructor and createStateContainer
    // use it.
    variant = EnumProperty2.create(Strings2.table[0x17f3 & 0x61db], WoodType.class);
  }
  
  @Override
  public void getSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list)
  {
    for (WoodType flowerpot$enumflowertype : WoodType.values()) {
      list.add(new ItemStack(itemIn, 1, flowerpot$enumflowertype.getMetadata()));
    }
  }
  
  @Override
  protected StateContainer createStateContainer()
  {
    return new StateContainer(this, variant);
  }
  
  @Override
  public MapColor getMapColor(BlockState state)
  {
    return state.getValue(variant).getColor();
  }
  
  @Override
  public int getMetaFromState(BlockState state)
  {
    return state.getValue(variant).getMetadata();
  }
  
  @Override
  public int getHarvestLevel(BlockState state)
  {
    return state.getValue(variant).getMetadata();
  }
  
  @Override
  public BlockState getStateFromMeta(int meta)
  {
    return getDefaultState().withProperty(variant, WoodType.byMetadata(meta));
  }
  
  public BlockFlowerPot()
  {
    super(Material2.WOOD);
    setDefaultState(stateContainer.getBaseState().withProperty(variant, WoodType.DEFAULT));
    setCreativeTab(ItemType.BUILDING_BLOCKS);
  }
}
