/*
 * Builds a Biome2 with its inherited monster spawn list emptied and nothing else changed.
 */
package unnamed;

/**
 * The rivers: water over the land's own blocks, with no land animals.
 */
public class BiomeNoSpawns extends Biome2
{
    public BiomeNoSpawns(int id)
    {
        super(id);
        this.monsterSpawns.clear();
    }
}
