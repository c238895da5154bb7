/*
 * A Biome2 with an empty monster spawn list that reports the OCEAN temperature category.
 */
package unnamed;

/**
 * The oceans: no land animals.
 */
public class BiomeOcean extends Biome2
{
    public BiomeOcean(int id)
    {
        super(id);
        this.monsterSpawns.clear();
    }

    @Override
    public TempCategory getTempCategory()
    {
        return TempCategory.OCEAN;
    }
}
