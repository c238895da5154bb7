/*
 * An ore-like rock block whose drops depend on which Blocks constant it is. Coal, diamond, lapis,
 * emerald and quartz ores drop their own item, get fortune bonuses and give experience. Any other
 * instance drops its own block item once.
 */
package unnamed;

import java.util.Random;

public class MiningBlock extends Block {
   
	public MiningBlock() {
		this(Material2.ROCK.getMapColor());
	}
	
   public MiningBlock(final MapColor mapColor) {
      super(Material2.ROCK, mapColor);
      this.setCreativeTab(ItemType.BUILDING_BLOCKS);
   }

   @Override
   public int quantityDropped(final Random random) {
      // Lapis drops 4 to 8, since nextInt(5) gives 0 to 4; every other block drops one.
      return this == Blocks.LAPIS_ORE ? 4 + random.nextInt(5) : 1;
   }

   @Override
   public int getQuantityDroppedWithBonus(final int fortune, final Random random) {
      // Fortune only multiplies when the drop is not the block's own item, checked against the
      // first state in the container. bonus = nextInt(fortune + 2) - 1, floored at 0; e.g. fortune
      // 3 gives a multiplier of 1 to 4.
      if (fortune > 0 && Item.getByKey(this) != this.getItemDroppedWithFortune(this.getStateContainer().getStates().iterator().next(), random, fortune)) {
         int bonus = random.nextInt(fortune + 2) - 1;

         if (bonus < 0) {
            bonus = 0;
         }

         return this.quantityDropped(random) * (bonus + 1);
      }
      return this.quantityDropped(random);
   }

   @Override
   public int getHarvestLevel(final BlockState state) {
      // For lapis this returns the blue dye damage value; other blocks return 0.
      return this == Blocks.LAPIS_ORE ? DyeColor.BLUE.getDyeDamage() : 0;
   }

   @Override
   public Item getItemDroppedWithFortune(final BlockState state, final Random random, final int fortune) {
      return this == Blocks.COAL_ORE ? Items.coal : (this == Blocks.DIAMOND_ORE ? Items.diamond : (this == Blocks.LAPIS_ORE ? Items.dye : (this == Blocks.EMERALD_ORE ? Items.emerald : (this == Blocks.QUARTZ_ORE ? Items.quartz : Item.getByKey(this)))));
   }

   @Override
   public void dropBlockAsItemWithChance(final World world, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
      super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);

      // After super has dropped the items, experience is given only for ores that drop another
      // item: 0 to 2 for coal, 3 to 7 for diamond and emerald, and 2 to 5 for lapis and quartz.
      if (this.getItemDroppedWithFortune(state, world.rand, fortune) != Item.getByKey(this)) {
         int xp = 0;

         if (this == Blocks.COAL_ORE) {
            xp = MathHelper.getRandomIntInRange(world.rand, 0, 2);
         }
         else if (this == Blocks.DIAMOND_ORE) {
            xp = MathHelper.getRandomIntInRange(world.rand, 3, 7);
         }
         else if (this == Blocks.EMERALD_ORE) {
            xp = MathHelper.getRandomIntInRange(world.rand, 3, 7);
         }
         else if (this == Blocks.LAPIS_ORE) {
            xp = MathHelper.getRandomIntInRange(world.rand, 2, 5);
         }
         else if (this == Blocks.QUARTZ_ORE) {
            xp = MathHelper.getRandomIntInRange(world.rand, 2, 5);
         }

         this.dropExperience(world, pos, xp);
      }
   }

   @Override
   public int getWeakPower(final World world, final BlockPos pos) {
      return 0;
   }
   
}
