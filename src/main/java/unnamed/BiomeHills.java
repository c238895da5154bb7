/*
 * Sets up a biome that clears all four inherited spawn lists and then registers three creature
 * spawn entries, with weights 50, 100 and 1.
 */
package unnamed;

public class BiomeHills extends Biome2
{
	public BiomeHills(int biomeIdIn)
	{
		super(biomeIdIn);
		this.creatureSpawns.clear();
		this.monsterSpawns.clear();
		this.waterSpawns.clear();
		this.ambientSpawns.clear();
		this.creatureSpawns.add(new Mob(EntityBlaze.class, 50, 4, 4));
		this.creatureSpawns.add(new Mob(ChargingMob.class, 100, 4, 4));
		this.creatureSpawns.add(new Mob(MagmaCube.class, 1, 4, 4));
	}
}
