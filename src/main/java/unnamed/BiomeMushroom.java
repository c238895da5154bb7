/*
 * Sets negative tree, water and clay counts and positive mushroom and reed counts, puts mycelium
 * on top, and leaves MushroomCow as the only entry in the emptied monster, creature and water
 * spawn lists.
 */
package unnamed;

/**
 * The mushroom island: mycelium, huge mushrooms and small ones, no trees, grass or flowers, and
 * only mooshrooms living there.
 */
public class BiomeMushroom extends Biome2
{
    public BiomeMushroom(int id)
    {
        super(id);
        this.surfaceBuilder.treeCount = -100;
        this.surfaceBuilder.waterCount = -100;
        this.surfaceBuilder.clayCount = -100;
        this.surfaceBuilder.mushroomCount = 1;
        this.surfaceBuilder.reedCount = 1;
        this.topBlock = Blocks.mycelium.getDefaultState();
        this.monsterSpawns.clear();
        this.creatureSpawns.clear();
        this.waterSpawns.clear();
        this.monsterSpawns.add(new Mob(MushroomCow.class, 8, 4, 8));
    }
}
