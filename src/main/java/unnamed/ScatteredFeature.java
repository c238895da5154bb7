/*
 * Decides which chunks start this structure and creates their start objects. isStartChunk divides
 * chunks into square regions of spacing chunks and picks one candidate per region from a seed
 * built from the region coordinates. It accepts that candidate only when its center biome is deep
 * ocean and the area around it is viable for validBiomes. createStart then builds a
 * ScatteredStart2. The map constructor can override spacing and separation.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ScatteredFeature extends StructureFeature {

	private int spacing = 32;
	private int separation = 5;


	private static final List<Mob> spawnList;
	public static final List<Biome2> validBiomes = Arrays.asList(Biome2.ocean, Biome2.deepOcean, Biome2.river, Biome2.frozenOcean, Biome2.frozenRiver);

	protected ComponentBase createStart(int chunkX, int chunkZ) {
		return new ScatteredStart2(world, random, chunkX, chunkZ);
	}


	protected boolean isStartChunk(int x, int z) {

		int divX = x, divZ = z;
		// Shifting negative coordinates makes the later division round down: with spacing 32, x =
		// -1 becomes -32, and -32 / 32 gives region -1 instead of 0.
		if (x < 0) x -= spacing - 1;
		if (z < 0) z -= spacing - 1;

		int regionX = x / spacing, regionZ = z / spacing;
		Random rand = world.setRandomSeed(regionX, regionZ, 10387313);
		int regionLeft = regionX * spacing, regionUp = regionZ * spacing;

		// Averaging two draws biases the offset toward the middle of the region; each draw lies in
		// 0 to spacing - separation - 1, which with 32 and 5 is 0 to 26, and nextInt needs spacing
		// greater than separation.
		regionLeft += (rand.nextInt(spacing - separation) + rand.nextInt(spacing - separation)) / 2;
		regionUp += (rand.nextInt(spacing - separation) + rand.nextInt(spacing - separation)) / 2;


		if(divX == regionLeft && divZ == regionUp) {
			// The biome is sampled at the block center of the chunk (chunk * 16 + 8) at height 64.
			Biome2 biome = this.world.getBiomeProvider().getBiome(new Vec3i(divX * 16 + 8, 64, divZ * 16 + 8), (Biome2)null);
			if(biome != Biome2.deepOcean) return false;
			// The surrounding check uses a radius of 29 blocks around that same center point.
			return this.world.getBiomeProvider().areBiomesViable(divX * 16 + 8, divZ * 16 + 8, 29, validBiomes);
		} else {
			return false;
		}

	}

	static {
		spawnList = Lists.newArrayList();
		spawnList.add(new Mob(MeleeRaider.class, 1, 2, 4));
	}


	public List<Mob> getSpawnList() {
		return spawnList;
	}

	public ScatteredFeature(Map<String, String> map) {
		this();
		// Only the two recognised keys change settings; any other entry is ignored.
		for(Map.Entry<String, String> entry : map.entrySet()) {
			if (entry.getKey().equals(EffectStrings.strings[~0x6808 & 0x63EF])) {
				spacing = MathHelper.parseIntWithDefault(entry.getValue(), spacing, 1);
			} else if(entry.getKey().equals(LocaleStrings.strings[0x1E7 & 0x50EA])) {
				separation = MathHelper.parseIntWithDefault(entry.getValue(), separation, 1);
			}
		}
	}

	public ScatteredFeature() {

	}


	public String getName() {
		return LocaleStrings.strings[~0x5f1c & 0x58EB];
	}

}
