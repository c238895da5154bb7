/*
 * Nether wart crop that stands only on soul sand and steps its AGE up on random ticks until it
 * reaches 3. It drops nether wart items on the server, more when fully grown. Meta stores AGE
 * directly, and the state container declares AGE as its only property.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Nether wart: grows on soul sand through four stages (AGE 0..3), one step one random tick in
 * ten, and drops two to four warts when ripe (fortune adds up to its level), one otherwise.
 */
public class NetherWartBlock extends BushBlock {
    /**
     * Shares the property name of CropBlock3.AGE but has its own range, 0 to 3.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(CropBlock3.AGE.getPropertyName(), 0, 3);

    public NetherWartBlock() {
        super(Material2.PLANTS, MapColor.RED);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, 0));
        this.setRandomTicks(true);
        float halfWidth = 0.5F;
        // With halfWidth 0.5 the box spans the whole block across, from 0 to 1 on x and z, and is
        // a quarter of a block high.
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
        this.setCreativeTab(null);
    }

    @Override
    protected boolean isValidGround(Block ground) {
        return ground == Blocks.SOUL_SAND;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        int age = state.getValue(AGE);
        // Growth stops at 3; below that, each random tick has a 1 in 10 chance to add one stage.
        if (age < 3 && rand.nextInt(10) == 0) {
            world.setBlockState(pos, state.withProperty(AGE, age + 1), 2);
        }
        super.updateTick(world, pos, state, rand);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        if (!world.isRemote) {
            int count = 1;
            if (state.getValue(AGE) >= 3) {
                // A ripe plant drops 2 to 4; fortune 2 adds nextInt(3), so 0 to 2 more, at most 6
                // in all. An unripe plant drops exactly 1, whatever the fortune.
                count = 2 + world.rand.nextInt(3);
                if (fortune > 0) {
                    count += world.rand.nextInt(fortune + 1);
                }
            }
            for (int i = 0; i < count; ++i) {
                spawnAsEntity(world, pos, new ItemStack(Items.netherWart));
            }
        }
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.netherWart;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Masking with 3 keeps AGE in range: meta 7 reads as 3, meta 4 as 0.
        return this.getDefaultState().withProperty(AGE, meta & 3);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(AGE);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, AGE);
    }
}
