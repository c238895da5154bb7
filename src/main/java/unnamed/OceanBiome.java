/*
 * Empties all four spawn lists and gives creatureSpawns one Enderman entry, uses dirt for top and
 * filler, replaces the base decorator with a SpawnDecorator, and returns sky colour 0 for any
 * temperature.
 */
package unnamed;

public class OceanBiome extends Biome2
{
    public OceanBiome(int biomeId)
    {
        super(biomeId);
        this.creatureSpawns.clear();
        this.monsterSpawns.clear();
        this.waterSpawns.clear();
        this.ambientSpawns.clear();
        this.creatureSpawns.add(new Mob(Enderman.class, 10, 4, 4));
        this.topBlock = Blocks.dirt.getDefaultState();
        this.fillerBlock = Blocks.dirt.getDefaultState();
        this.surfaceBuilder = new SpawnDecorator();
    }

    @Override
    public int getSkyColorByTemp(float temp)
    {
        return 0;
    }
}
