/*
 * Keeps a registry of biome instances in a 256-slot array indexed by id. Each constructor adds
 * itself to that array, and the constants then set themselves up through chained setters that each
 * return the instance. The static block runs after every constant exists. It adds mutated variants
 * at id + 128, builds a name map that stops class loading with an Error on a repeated name, and
 * fills spawnBiomes from ids below 128. Each instance's blocks, temperature, downfall, colours,
 * spawn lists and decorator feed the column terrain builder, the temperature and colour lookups,
 * spawn queries and feature choice.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Biome2
{
    private static final Logger logger = LogManager.getLogger();
    /**
     * Each pair is (depth, scale). setHeight copies both numbers into the biome, and the
     * constructor starts every biome with this default pair.
     */
    protected static final BiomeHeight defaultHeight = new BiomeHeight(0.1F, 0.2F);
    protected static final BiomeHeight riverHeight = new BiomeHeight(-0.5F, 0.0F);
    protected static final BiomeHeight oceanHeight = new BiomeHeight(-1.0F, 0.1F);
    protected static final BiomeHeight deepOceanHeight = new BiomeHeight(-1.8F, 0.1F);
    protected static final BiomeHeight flatHeight = new BiomeHeight(0.125F, 0.05F);
    protected static final BiomeHeight lowHeight = new BiomeHeight(0.2F, 0.2F);
    protected static final BiomeHeight midHeight = new BiomeHeight(0.45F, 0.3F);
    protected static final BiomeHeight mountainHeight = new BiomeHeight(1.5F, 0.025F);
    protected static final BiomeHeight hillHeight = new BiomeHeight(1.0F, 0.5F);
    protected static final BiomeHeight plainsHeight = new BiomeHeight(0.0F, 0.025F);
    protected static final BiomeHeight beachHeight = new BiomeHeight(0.1F, 0.8F);
    protected static final BiomeHeight swampHeight = new BiomeHeight(0.2F, 0.3F);
    protected static final BiomeHeight shallowOceanHeight = new BiomeHeight(-0.2F, 0.1F);
    /**
     * Declared before the constants on purpose: static initialisers run in text order, and every
     * constant's constructor writes into this array. Ids must be 0 to 255 or that write throws
     * ArrayIndexOutOfBoundsException, and a second biome built with the same id replaces the first
     * in its slot.
     */
    private static final Biome2[] biomeList = new Biome2[256];
    /**
     * Filled only in the static block, with registered biomes whose id is below 128, minus four
     * that are removed afterwards; it never consults isSpawnable.
     */
    public static final Set<Biome2> spawnBiomes = Sets.newHashSet();
    public static final Map<String, Biome2> biomesByName = Maps.newHashMap();
    /**
     * Each constant is built first, which registers it, and then its setters run left to right.
     * Temperatures passed to setTemperatureAndDownfall must avoid the open range 0.1 to 0.2;
     * otherwise the exception fails class initialisation.
     */
    public static final Biome2 ocean = new BiomeOcean(0).setColor(112).setName(Exceptions.strings[0x4bff & 0x3ff]).setHeight(oceanHeight);
    public static final Biome2 plains = (new BiomeForestHills(1)).setColor(9286496).setName(Captions.strings[0xd0c & 0x5080]);
    public static final Biome2 desert = (new RareFeatureBiome(2)).setColor(16421912).setName(Captions.strings[0x1821 & 0x2101]).makeUnspawnable().setTemperatureAndDownfall(2.0F, 0.0F).setHeight(flatHeight);
    public static final Biome2 extremeHills = (new BiomeSandy(3, false)).setColor(6316128).setName(Captions.strings[0x1126 & 0x442]).setHeight(hillHeight).setTemperatureAndDownfall(0.2F, 0.3F);
    public static final Biome2 forest = (new BiomeForest(4, 0)).setColor(353825).setName(Captions.strings[0xbbf & 0x443]);
    public static final Biome2 taiga = (new BiomeFlowerForest(5, 0)).setColor(747097).setName(Captions.strings[~0x1efb & 0x1807]).setSkyColor(5159473).setTemperatureAndDownfall(0.25F, 0.8F).setHeight(lowHeight);
    public static final Biome2 swamp = (new BiomeSwampVariant(6)).setColor(522674).setName(Captions.strings[~0x7afa & 0x1805]).setSkyColor(9154376).setHeight(shallowOceanHeight).setTemperatureAndDownfall(0.8F, 0.9F);
    public static final Biome2 river = (new BiomeNoSpawns(7)).setColor(255).setName(Captions.strings[0x84e & ~0x7c78]).setHeight(riverHeight);
    public static final Biome2 extremeHillsEdge = (new BiomeHills(8)).setColor(16711680).setName(Captions.strings[0x4487 & ~0x6dd0]).makeUnspawnable().setTemperatureAndDownfall(2.0F, 0.0F);
    public static final Biome2 sky = (new OceanBiome(9)).setColor(8421631).setName(TextTable.strings[0x31b & 0x6389]).makeUnspawnable();
    public static final Biome2 frozenOcean = (new BiomeOcean(10)).setColor(9474208).setName(Captions.strings[0xc4c & ~0x3e56]).setSnowy().setHeight(oceanHeight).setTemperatureAndDownfall(0.0F, 0.5F);
    public static final Biome2 frozenRiver = (new BiomeNoSpawns(11)).setColor(10526975).setName(Captions.strings[0x809 & 0x330d]).setSnowy().setHeight(riverHeight).setTemperatureAndDownfall(0.0F, 0.5F);
    public static final Biome2 icePlains = (new BiomeRockyField(12, false)).setColor(16777215).setName(Captions.strings[0x112a & ~0x7fa5]).setSnowy().setTemperatureAndDownfall(0.0F, 0.5F).setHeight(flatHeight);
    public static final Biome2 iceMountains = (new BiomeRockyField(13, false)).setColor(10526880).setName(Captions.strings[~0x7ca4 & 0x242b]).setSnowy().setHeight(midHeight).setTemperatureAndDownfall(0.0F, 0.5F);
    public static final Biome2 mushroomIsland = (new BiomeMushroom(14)).setColor(16711935).setName(Captions.strings[~0x6f73 & 0x207d]).setTemperatureAndDownfall(0.9F, 1.0F).setHeight(swampHeight);
    public static final Biome2 mushroomIslandShore = (new BiomeMushroom(15)).setColor(10486015).setName(Captions.strings[0x205d & 0x110d]).setTemperatureAndDownfall(0.9F, 1.0F).setHeight(plainsHeight);
    public static final Biome2 beach = (new BarrenBiome(16)).setColor(16440917).setName(Captions.strings[0xa0e & 0x108f]).setTemperatureAndDownfall(0.8F, 0.4F).setHeight(plainsHeight);
    public static final Biome2 desertHills = (new RareFeatureBiome(17)).setColor(13786898).setName(Captions.strings[0x6f & 0xf8f]).makeUnspawnable().setTemperatureAndDownfall(2.0F, 0.0F).setHeight(midHeight);
    public static final Biome2 forestHills = (new BiomeForest(18, 0)).setColor(2250012).setName(Captions.strings[~0x7fef & 0x2b36]).setHeight(midHeight);
    public static final Biome2 taigaHills = (new BiomeFlowerForest(19, 0)).setColor(1456435).setName(Captions.strings[0x2d11 & 0x4059]).setSkyColor(5159473).setTemperatureAndDownfall(0.25F, 0.8F).setHeight(midHeight);
    /**
     * copyScaled returns a new pair, so hillHeight itself is left unchanged: 1.0 * 0.8 gives depth
     * 0.8, and 0.5 * 0.6 gives scale 0.3.
     */
    public static final Biome2 extremeHillsPlus = (new BiomeSandy(20, true)).setColor(7501978).setName(Captions.strings[0x413 & 0x81a]).setHeight(hillHeight.copyScaled()).setTemperatureAndDownfall(0.2F, 0.3F);
    public static final Biome2 jungle = (new BiomeDesert(21, false)).setColor(5470985).setName(Captions.strings[0x2297 & 0xc3b]).setSkyColor(5470985).setTemperatureAndDownfall(0.95F, 0.9F);
    public static final Biome2 jungleHills = (new BiomeDesert(22, false)).setColor(2900485).setName(Captions.strings[0x4014 & 0x28d4]).setSkyColor(5470985).setTemperatureAndDownfall(0.95F, 0.9F).setHeight(midHeight);
    public static final Biome2 jungleEdge = (new BiomeDesert(23, true)).setColor(6458135).setName(Captions.strings[0x6035 & 0x21f]).setSkyColor(5470985).setTemperatureAndDownfall(0.95F, 0.8F);
    public static final Biome2 deepOcean = (new BiomeOcean(24)).setColor(48).setName(Captions.strings[~0x4ae0 & 0x42f6]).setHeight(deepOceanHeight);
    public static final Biome2 stoneBeach = (new BiomeBeachVariant(25)).setColor(10658436).setName(Captions.strings[~0x45c8 & 0x5f]).setTemperatureAndDownfall(0.2F, 0.3F).setHeight(beachHeight);
    public static final Biome2 coldBeach = (new BarrenBiome(26)).setColor(16445632).setName(Captions.strings[0x183d & ~0x3ba7]).setTemperatureAndDownfall(0.05F, 0.3F).setHeight(plainsHeight).setSnowy();
    /**
     * Here setName comes before setColor; the order has no effect because the two setters write
     * separate fields.
     */
    public static final Biome2 birchForest = (new BiomeForest(27, 2)).setName(Captions.strings[0x79 & 0x2d19]).setColor(3175492);
    public static final Biome2 birchForestHills = (new BiomeForest(28, 2)).setName(Captions.strings[0x91b & ~0x7fe5]).setColor(2055986).setHeight(midHeight);
    public static final Biome2 roofedForest = (new BiomeForest(29, 3)).setColor(4215066).setName(Captions.strings[0x229f & ~0x7ee4]);
    /**
     * setFoliageColor runs after setColor, so it overwrites the foliage colour that setColor has
     * just copied from the map colour.
     */
    public static final Biome2 coldTaiga = (new BiomeFlowerForest(30, 0)).setColor(3233098).setName(Captions.strings[0x489d & 0x1c]).setSkyColor(5159473).setSnowy().setTemperatureAndDownfall(-0.5F, 0.4F).setHeight(lowHeight).setFoliageColor(16777215);
    public static final Biome2 coldTaigaHills = (new BiomeFlowerForest(31, 0)).setColor(2375478).setName(Captions.strings[~0x7fe2 & 0x9d]).setSkyColor(5159473).setSnowy().setTemperatureAndDownfall(-0.5F, 0.4F).setHeight(midHeight).setFoliageColor(16777215);
    public static final Biome2 savannaPlateau = (new BiomeFlowerForest(32, 1)).setColor(5858897).setName(Captions.strings[0xf1f & ~0x7f21]).setSkyColor(5159473).setTemperatureAndDownfall(0.3F, 0.8F).setHeight(lowHeight);
    public static final Biome2 mesaPlateauForest = (new BiomeFlowerForest(33, 1)).setColor(4542270).setName(Captions.strings[0xa9f & 0x253f]).setSkyColor(5159473).setTemperatureAndDownfall(0.3F, 0.8F).setHeight(midHeight);
    public static final Biome2 extremeHillsMutated = (new BiomeSandy(34, true)).setColor(5271632).setName(Captions.strings[0x1c26 & 0x20a8]).setHeight(hillHeight).setTemperatureAndDownfall(0.2F, 0.3F);
    public static final Biome2 mesa = (new BiomeRiverVariant(35)).setColor(12431967).setName(Captions.strings[0x73 & ~0x3fd2]).setTemperatureAndDownfall(1.2F, 0.0F).makeUnspawnable().setHeight(flatHeight);
    public static final Biome2 mesaPlateau = (new BiomeRiverVariant(36)).setColor(10984804).setName(Captions.strings[~0x3ddc & 0x4aa]).setTemperatureAndDownfall(1.0F, 0.0F).makeUnspawnable().setHeight(mountainHeight);
    public static final Biome2 mesaBryce = (new BiomeMesa(37, false, false)).setColor(14238997).setName(Captions.strings[0x42b & ~0x6f9c]);
    public static final Biome2 mesaWooded = (new BiomeMesa(38, false, true)).setColor(11573093).setName(Captions.strings[0xe4 & 0x3424]).setHeight(mountainHeight);
    public static final Biome2 mesaHigh = (new BiomeMesa(39, false, false)).setColor(13274213).setName(Captions.strings[0x4965 & ~0x5d58]).setHeight(mountainHeight);
    /**
     * Assigned in the static block rather than here, and always to ocean.
     */
    public static final Biome2 defaultBiome;
    /** The nether's biome is the one at id 8; the other names callers use for the constants. */
    public static final Biome2 hell = extremeHillsEdge;
    public static final Biome2 PLAINS = plains;
    public static final Biome2 DESERT = desert;
    public static final Biome2 EXTREME_HILLS = extremeHills;
    public static final Biome2 DEEP_OCEAN = deepOcean;
    public static final Biome2 ICE_PLAINS = icePlains;
    /**
     * Also this biome's index in biomeList, and the base for the mutated variant's id, which is
     * biomeId + 128.
     */
    public final int biomeId;
    /**
     * The field initialiser runs after the superclass constructor and before the constructor body,
     * so subclasses replace it after their own super(...) call returns.
     */
    public BlockState topBlock = Blocks.grass.getDefaultState();
    public BlockState fillerBlock;
    public int skyColor;
    protected boolean spawnable;
    public String name;
    protected boolean snowy;
    public float depth;
    public float scale;
    public float temperature;
    public float downfall;
    public int foliageColor;
    public int waterColor;
    /**
     * getRandomFeatureGen returns this one for nine of its ten random outcomes and rareFeatures
     * for the tenth.
     */
    protected TreeFeature commonFeatures;
    protected BigTreeFeature rareFeatures;
    /**
     * The fixed seeds make these shared noise fields give the same values on every run and for
     * every biome.
     */
    protected static final GravelNoise heightNoise = new GravelNoise(new Random(1234L), 1);
    protected static final GravelNoise temperatureNoise = new GravelNoise(new Random(2345L), 1);
    protected static final GenLayerFactory genLayer = new GenLayerFactory();
    /**
     * Each list starts with the defaults added in the constructor; subclasses clear them or add to
     * them after super(...) returns.
     */
    protected List<Mob> creatureSpawns;
    protected List<Mob> monsterSpawns;
    protected List<Mob> waterSpawns;
    protected List<Mob> ambientSpawns;
    protected DecoratorSettings decorator;
    /**
     * Built by createSurfaceBuilder inside the base constructor, so an override of that method
     * runs before the subclass's own fields are initialised. Subclasses may also replace it
     * outright.
     */
    public Decorator surfaceBuilder;
    public int color;

    public Class <? extends Biome2 > getBiomeClass()
    {
        return this.getClass();
    }

    public float getCreatureSpawnProbability()
    {
        return 0.1F;
    }

    /**
     * scaledTemp is temp / 3 clamped to [-1, 1]. With temp 0.5, scaledTemp is about 0.167, giving hue 0.614,
     * saturation 0.517 and full value. Warmer biomes move the hue down and the saturation up.
     */
    public int getSkyColorByTemp(float temp)
    {
        float scaledTemp = MathHelper.clamp(temp / 3.0F, -1.0F, 1.0F);
        return MathHelper.hsvToRgb(0.62222224F - scaledTemp * 0.05F, 0.5F + scaledTemp * 0.1F, 1.0F);
    }

    public boolean isSameBiome(Biome2 biome)
    {
        // Identity gives true and null gives false. Otherwise the runtime classes are compared, so
        // two distinct instances of one subclass, such as forest and birchForest, count as the
        // same biome.
        return biome == this ? true : (biome == null ? false : this.getBiomeClass() == biome.getBiomeClass());
    }

    /**
     * Walks one column from y 255 down to 0 and rewrites stone below each air gap into a top block
     * and then surfaceDepth filler blocks. remaining is the number of filler blocks still to
     * place; -1 means the next stone block begins a new surface. Blocks that are neither air nor
     * stone are left as they are and do not change remaining.
     */
    public final void buildTerrainBlocks(World worldIn, Random rand, ChunkBlockStore chunkPrimerIn, int x, int z, double stoneNoise)
    {
        int seaLevel = worldIn.getSeaLevel();
        BlockState topState = this.topBlock;
        BlockState fillerState = this.fillerBlock;
        int remaining = -1;
        // The cast truncates toward zero. For example, stoneNoise 3.0 gives 4.0 plus up to 0.25,
        // so 4. stoneNoise -12 gives -1 plus up to 0.25, which truncates to 0 and so yields a bare
        // stone surface.
        int surfaceDepth = (int)(stoneNoise / 3.0D + 3.0D + rand.nextDouble() * 0.25D);
        int localX = x & 15;
        int localZ = z & 15;
        // This single position object is reset and reused for every temperature lookup in the
        // column.
        MutableBlockVec mutable = new MutableBlockVec();

        for (int y = 255; y >= 0; --y)
        {
            // A new number from 0 to 4 is drawn for every y. y 0 is always bedrock, y 1 is bedrock
            // with chance 4/5 and y 4 with chance 1/5, and y 5 and above never are.
            if (y <= rand.nextInt(5))
            {
                chunkPrimerIn.setBlock(localZ, y, localX, Blocks.bedrock.getDefaultState());
            }
            else
            {
                BlockState current = chunkPrimerIn.getBlock(localZ, y, localX);

                if (current.getBlock().getMaterial() == Material2.AIR)
                {
                    // Air ends the current surface, so the next stone below it starts a fresh top
                    // and filler layer.
                    remaining = -1;
                }
                else if (current.getBlock() == Blocks.stone)
                {
                    if (remaining == -1)
                    {
                        // A depth of zero or less means no top block and stone filler, which
                        // leaves bare stone.
                        if (surfaceDepth <= 0)
                        {
                            topState = null;
                            fillerState = Blocks.stone.getDefaultState();
                        }
                        else if (y >= seaLevel - 4 && y <= seaLevel + 1)
                        {
                            topState = this.topBlock;
                            fillerState = this.fillerBlock;
                        }

                        // A surface below sea level with no top block gets ice or water instead.
                        // getTemperatureAt only varies above y 64, so at these heights the choice
                        // usually depends on the base temperature alone.
                        if (y < seaLevel && (topState == null || topState.getBlock().getMaterial() == Material2.AIR))
                        {
                            if (this.getTemperatureAt(mutable.set(x, y, z)) < 0.15F)
                            {
                                topState = Blocks.ice.getDefaultState();
                            }
                            else
                            {
                                topState = Blocks.water.getDefaultState();
                            }
                        }

                        remaining = surfaceDepth;

                        // Three cases. At or above seaLevel - 1 the top block is placed. Deep
                        // below, the surface block becomes gravel, and the rest of this column
                        // uses stone filler until the band check restores the biome's blocks.
                        // Between the two, filler is placed at the surface itself. With seaLevel
                        // 63 and surfaceDepth 4, gravel appears below y 52.
                        if (y >= seaLevel - 1)
                        {
                            chunkPrimerIn.setBlock(localZ, y, localX, topState);
                        }
                        else if (y < seaLevel - 7 - surfaceDepth)
                        {
                            topState = null;
                            fillerState = Blocks.stone.getDefaultState();
                            chunkPrimerIn.setBlock(localZ, y, localX, Blocks.gravel.getDefaultState());
                        }
                        else
                        {
                            chunkPrimerIn.setBlock(localZ, y, localX, fillerState);
                        }
                    }
                    else if (remaining > 0)
                    {
                        // The counter goes down once for each filler block placed, so a surface
                        // gets at most surfaceDepth filler blocks below its top.
                        --remaining;
                        chunkPrimerIn.setBlock(localZ, y, localX, fillerState);

                        // a sand layer ends in a layer of the matching sandstone
                        if (remaining == 0 && fillerState.getBlock() == Blocks.sand)
                        {
                            // The extra run is 0 to 3 blocks plus the height above 63; at y 70
                            // that is 7 to 10 blocks. The filler then becomes sandstone, which is
                            // not sand, so this branch does not repeat for the same surface. A red
                            // sand variant chooses red sandstone.
                            remaining = rand.nextInt(4) + Math.max(0, y - 63);
                            fillerState = fillerState.getValue(VariantBlock3.VARIANT) == PlantVariant.RED_SAND ? Blocks.redSandstone.getDefaultState() : Blocks.sandstone.getDefaultState();
                        }
                    }
                }
            }
        }
    }

    /**
     * Above y 64 the temperature falls by 0.05 for every 30 blocks, with heightNoise sampled at
     * x/8 and z/8, scaled by 4 and added as extra height. For temperature 0.8 at y 94 with zero
     * noise: 0.8 - (0 + 30) * 0.05 / 30 = 0.75.
     */
    public final float getTemperatureAt(BlockPos pos)
    {
        if (pos.getY() > 64)
        {
            float noiseOffset = (float)(heightNoise.noise((double)pos.getX() * 1.0D / 8.0D, (double)pos.getZ() * 1.0D / 8.0D) * 4.0D);
            return this.temperature - (noiseOffset + (float)pos.getY() - 64.0F) * 0.05F / 30.0F;
        }
        else
        {
            return this.temperature;
        }
    }

    protected Biome2 makeUnspawnable()
    {
        this.spawnable = false;
        return this;
    }

    /**
     * With oldLogic, masking with 0xFEFEFE clears the lowest bit of each byte, so the shift halves
     * every channel without carrying a bit into the next one; 0x808080 becomes 0x404040. Otherwise
     * the foliage colour is the map colour itself.
     */
    protected Biome2 setColorAndFoliage(int color, boolean oldLogic)
    {
        this.color = color;

        if (oldLogic)
        {
            this.foliageColor = (color & 16711422) >> 1;
        }
        else
        {
            this.foliageColor = color;
        }

        return this;
    }

    public FlowerType pickRandomFlower(Random rand, BlockPos pos)
    {
        // nextInt(3) gives 1 or 2 in two of its three outcomes, so the dandelion comes out 2/3 of
        // the time and the poppy 1/3.
        return rand.nextInt(3) > 0 ? FlowerType.DANDELION : FlowerType.POPPY;
    }

    protected Biome2 createMutatedVariant()
    {
        // The id is biomeId + 128, which stays below the registry's 256 slots only for base ids up
        // to 127. Creation goes through the overridable createMutation.
        return this.createMutation(this.biomeId + 128);
    }

    public List<Mob> getSpawnables(EntityFilter creatureType)
    {
        // The named cases return the biome's live lists, so a caller's edits change this biome.
        // Every other filter value gets the immutable empty list.
        switch (creatureType)
        {
            case MONSTER:
                return this.creatureSpawns;

            case CREATURE:
                return this.monsterSpawns;

            case AMBIENT:
                return this.ambientSpawns;

            case WATER_CREATURE:
                return this.waterSpawns;

            default:
                return Collections.<Mob>emptyList();
        }
    }

    public AbstractFeature getRandomFeatureGen(Random rand)
    {
        // One chance in ten of the rare feature, else the common one.
        return rand.nextInt(10) == 0 ? this.rareFeatures : this.commonFeatures;
    }

    public int getGrassColorAt(BlockPos pos)
    {
        // Both inputs are clamped to [0, 1] before the colour lookup. Temperature is read at the
        // position, so it drops above y 64.
        float temp = MathHelper.clamp(this.getTemperatureAt(pos), 0.0F, 1.0F);
        float rain = MathHelper.clamp(this.getDownfall(), 0.0F, 1.0F);
        return FoliageColorizer.getColor(temp, rain);
    }

    public boolean isSnowCovered()
    {
        return this.snowy;
    }

    public boolean isHighDownfall()
    {
        // Strictly greater: swamp's 0.9 counts as high, while 0.8 and 0.85 do not.
        return this.downfall > 0.85F;
    }

    public final float getDownfall()
    {
        return this.downfall;
    }

    protected Biome2 createMutation(int id)
    {
        return new MutatedBiome(id, this);
    }

    public boolean isSpawnable()
    {
        // A snowy biome is never spawnable, whatever its flag says.
        return !this.isSnowCovered() && this.spawnable;
    }

    protected final Biome2 setHeight(BiomeHeight height)
    {
        // The numbers are copied, so the biome does not follow any later change to the shared
        // BiomeHeight. The method is final, so subclasses cannot change this.
        this.depth = height.depth;
        this.scale = height.scale;
        return this;
    }

    protected Biome2 setTemperatureAndDownfall(float temperature, float downfall)
    {
        // Both bounds are exclusive, so 0.1 and 0.2 themselves are accepted.
        if (temperature > 0.1F && temperature < 0.2F)
        {
            throw new IllegalArgumentException(Exceptions.strings[0x5bfc & 0x7fc]);
        }
        else
        {
            this.temperature = temperature;
            this.downfall = downfall;
            return this;
        }
    }

    public boolean isFrozen()
    {
        return this.isSnowCovered();
    }

    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        this.surfaceBuilder.populate(worldIn, rand, this, pos);
    }

    public final int getDownfallScaled()
    {
        // A 16.16 fixed-point form with the fraction truncated: downfall 0.5 gives 32768 and 0.8
        // gives 52428.
        return (int)(this.downfall * 65536.0F);
    }

    protected Biome2 setColor(int color)
    {
        this.setColorAndFoliage(color, false);
        return this;
    }

    protected Biome2 setSnowy()
    {
        this.snowy = true;
        return this;
    }

    public Feature getMusic(Random rand)
    {
        return new TallGrassFeature(PlantType.GRASS);
    }

    public static Biome2 getBiome(int id)
    {
        // Returns null for an empty slot in range; an out-of-range id logs a warning and yields
        // ocean.
        return getBiomeOrDefault(id, (Biome2)null);
    }

    protected Decorator createSurfaceBuilder()
    {
        return new Decorator();
    }

    public TempCategory getTempCategory()
    {
        // Below 0.2 is cold, from 0.2 up to but not including 1.0 is medium, and 1.0 or more is
        // warm, so desert's 2.0 is warm.
        return this.temperature < 0.2D ? TempCategory.COLD : (this.temperature < 1.0D ? TempCategory.MEDIUM : TempCategory.WARM);
    }

    protected Biome2 setFoliageColor(int foliageColor)
    {
        this.foliageColor = foliageColor;
        return this;
    }

    protected Biome2 setSkyColor(int skyColor)
    {
        this.skyColor = skyColor;
        return this;
    }

    /**
     * Overridable entry point; the base version runs the final column builder unchanged.
     */
    public void generateTerrain(World worldIn, Random rand, ChunkBlockStore chunkPrimerIn, int x, int z, double stoneNoise)
    {
        this.buildTerrainBlocks(worldIn, rand, chunkPrimerIn, x, z, stoneNoise);
    }

    protected Biome2 setName(String name)
    {
        this.name = name;
        return this;
    }

    public static Biome2 getBiomeOrDefault(int id, Biome2 defaultValue)
    {
        // In range, an empty slot returns defaultValue. Out of range, defaultValue is ignored: a
        // warning is logged and ocean is returned.
        if (id >= 0 && id < biomeList.length)
        {
            Biome2 biome = biomeList[id];
            return biome != null ? biome : defaultValue;
        }
        else
        {
            logger.warn(Exceptions.strings[0x43fd & ~0x4000] + id + Exceptions.strings[0x13fe & 0x7ff]);
            return ocean;
        }
    }

    public static Biome2[] getBiomeList()
    {
        // Returns the registry array itself, so a caller's writes change every later lookup.
        return biomeList;
    }

    /**
     * The order of steps matters. Fields get their defaults, then the instance is stored in
     * biomeList, then createSurfaceBuilder runs, and last the default spawn entries are added. The
     * slot therefore holds a partly set-up biome until the subclass constructor and the chained
     * setters finish. Each Mob gives a class, a weight and a minimum and maximum group size.
     */
    protected Biome2(int biomeId)
    {
        this.fillerBlock = Blocks.dirt.getDefaultState();
        this.skyColor = 5169201;
        this.depth = defaultHeight.depth;
        this.scale = defaultHeight.scale;
        this.temperature = 0.5F;
        this.downfall = 0.5F;
        this.waterColor = 0xffffff;
        this.creatureSpawns = Lists.newArrayList();
        this.monsterSpawns = Lists.newArrayList();
        this.waterSpawns = Lists.newArrayList();
        this.ambientSpawns = Lists.newArrayList();
        this.spawnable = true;
        this.commonFeatures = new TreeFeature(false);
        this.rareFeatures = new BigTreeFeature(false);
        this.decorator = new DecoratorSettings();
        this.biomeId = biomeId;
        biomeList[biomeId] = this;
        this.surfaceBuilder = this.createSurfaceBuilder();
        this.monsterSpawns.add(new Mob(Sheep.class, 12, 4, 4));
        this.monsterSpawns.add(new Mob(Fox.class, 10, 3, 3));
        this.monsterSpawns.add(new Mob(Chicken.class, 10, 4, 4));
        this.monsterSpawns.add(new Mob(Chicken2.class, 10, 4, 4));
        this.monsterSpawns.add(new Mob(Cow.class, 8, 4, 4));
        this.creatureSpawns.add(new Mob(Spider.class, 100, 4, 4));
        this.creatureSpawns.add(new Mob(ZombieVillagerConvert.class, 100, 4, 4));
        this.creatureSpawns.add(new Mob(Skeleton.class, 100, 4, 4));
        this.creatureSpawns.add(new Mob(Creeper.class, 100, 4, 4));
        this.creatureSpawns.add(new Mob(Slime.class, 100, 4, 4));
        this.creatureSpawns.add(new Mob(Enderman.class, 10, 1, 4));
        this.creatureSpawns.add(new Mob(Witch.class, 5, 1, 1));
        this.waterSpawns.add(new Mob(FlyingMob.class, 10, 4, 4));
        this.ambientSpawns.add(new Mob(Bat.class, 10, 8, 8));
    }

    public int getColorAt(BlockPos pos)
    {
        // Same inputs and clamping as getGrassColorAt, read through GrassColorizer; both foliage
        // getters below delegate here.
        float temp = MathHelper.clamp(this.getTemperatureAt(pos), 0.0F, 1.0F);
        float rain = MathHelper.clamp(this.getDownfall(), 0.0F, 1.0F);
        return GrassColorizer.getColor(temp, rain);
    }

    protected Biome2 setSkyColorOnly(int skyColor)
    {
        this.skyColor = skyColor;
        return this;
    }

    public AbstractFeature getRandomTreeFeature(Random rand)
    {
        return this.getRandomFeatureGen(rand);
    }

    public Feature pickFeature(Random rand)
    {
        // Delegates to getMusic, which builds a new grass feature on every call.
        return this.getMusic(rand);
    }

    public int getFoliageColorAt(BlockPos pos)
    {
        return this.getColorAt(pos);
    }

    public int getFoliageColor(BlockPos pos)
    {
        return this.getColorAt(pos);
    }

    /**
     * Runs after every constant above is built, because it comes after them in the text.
     */
    static
    {
        defaultBiome = ocean;
        // mutated variants are registered at the base id + 128
        plains.createMutatedVariant();
        desert.createMutatedVariant();
        forest.createMutatedVariant();
        taiga.createMutatedVariant();
        swamp.createMutatedVariant();
        icePlains.createMutatedVariant();
        jungle.createMutatedVariant();
        jungleEdge.createMutatedVariant();
        coldTaiga.createMutatedVariant();
        mesa.createMutatedVariant();
        mesaPlateau.createMutatedVariant();
        mesaBryce.createMutatedVariant();
        mesaWooded.createMutatedVariant();
        mesaHigh.createMutatedVariant();
        birchForest.createMutatedVariant();
        birchForestHills.createMutatedVariant();
        roofedForest.createMutatedVariant();
        savannaPlateau.createMutatedVariant();
        extremeHills.createMutatedVariant();
        extremeHillsMutated.createMutatedVariant();
        // savannaPlateau is mutated directly into the slot 33 + 128 = 161 and renamed, instead of
        // going through createMutatedVariant.
        savannaPlateau.createMutation(mesaPlateauForest.biomeId + 128).setName(Captions.strings[~0x7f48 & 0x3026]);

        // The walk goes in id order, so when a name repeats, the lower id is already in the map
        // and the Error reports both ids.
        for (Biome2 biome : biomeList)
        {
            if (biome != null)
            {
                if (biomesByName.containsKey(biome.name))
                {
                    throw new Error(Captions.strings[0x50ff & 0x27] + biome.name + Captions.strings[0x29 & ~0x4d95] + biomesByName.get(biome.name).biomeId + Exceptions.strings[0x45e4 & 0x11e7] + biome.biomeId);
                }

                biomesByName.put(biome.name, biome);

                // Only ids below 128 are added here, so mutated variants never enter spawnBiomes.
                if (biome.biomeId < 128)
                {
                    spawnBiomes.add(biome);
                }
            }
        }

        spawnBiomes.remove(extremeHillsEdge);
        spawnBiomes.remove(sky);
        spawnBiomes.remove(frozenOcean);
        spawnBiomes.remove(extremeHillsPlus);
    }
}
