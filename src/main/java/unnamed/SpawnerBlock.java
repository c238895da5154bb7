/*
 * A rock-material block that carries a TriggerBlockEntity, drops no items, has no item form and is
 * not fully opaque.
 */
package unnamed;

import java.util.Random;

/**
 * The mob spawner cage. Its block entity runs the spawning; breaking it drops nothing but 15 to
 * 43 experience.
 */
public class SpawnerBlock extends ConnectableBlock {
    public SpawnerBlock() {
        super(Material2.ROCK);
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        // This TriggerBlockEntity is what SpawnEggItem looks for on a spawner to set the entity
        // name.
        return new TriggerBlockEntity();
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        // Example: rolls of 0 and 14 give 15 + 0 + 14 = 29 experience; super still runs first, but
        // quantityDropped of 0 leaves it nothing to drop.
        this.dropExperience(world, pos, 15 + world.rand.nextInt(15) + world.rand.nextInt(15));
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return null;
    }
}
