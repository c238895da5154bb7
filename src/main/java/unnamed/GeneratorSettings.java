/*
 * Holds a fixed set of world-generation values: noise scales, surface depths, structure and
 * feature switches with their rates and counts, flat-world layers, coordinate bounds and spawn
 * values, all copied from a SettingsBuilder. The only constructor is package-private, so code
 * outside package unnamed can get an instance only from code in this package that fills a builder
 * and passes it in. Every field is a final primitive, so an instance never changes once built, and
 * later edits to the builder do not reach it.
 */
package unnamed;

/**
 * Fields are public and read directly, with no getters, so renaming one means changing every
 * reader and the matching builder field as well.
 */
public class GeneratorSettings {
	
    /**
     * The three main noise scales do not share a type: X and Z are float while Y is int, so each
     * takes whatever the matching builder field holds.
     */
    public final float mainNoiseScaleX;
    public final int mainNoiseScaleY;
    public final float mainNoiseScaleZ;
    
    public final float biomeScale;
    public final int biomeHeight;
    public final int biomeSeaLevel;
    public final int coordinateScale;
    public final float heightScale;
    public final float flatTerrainFactor;
    
    public final int depthScale;
    public final int upperLimitScale;
    public final int lowerLimitScale;
    public final float baseSize;
 
    public final int depthNoiseScaleX;
    public final int depthNoiseScaleZ;
    public final int surfaceNoiseScale;
    public final int seaLevelOffset;
    
    public final int topBlockDepth;
    public final float fillerDepth;
    
    /**
     * Each enable flag is stored apart from its related counts, spacings and rates; nothing here
     * zeroes strongholdCount when enableStrongholds is false, so a reader must check the flag
     * itself.
     */
    public final int strongholdCount;
    public final int strongholdSpread;
    public final int strongholdRadius;
    public final int strongholdSpacing;
    public final boolean enableStrongholds;
    
    public final float villageRate;
    public final int villageSpacing;
    public final boolean enableVillages;
    
    public final int lakeRate;
    public final float lakeMinDepth;
    public final int lakeMaxDepth;
    
    public final int lakeSize;
    public final boolean enableLakes;
    
    public final int lavaLevel;
    public final int lavaLevelOffset;
    
    public final float dungeonRate;
    public final int dungeonCount;
    public final boolean enableDungeons;
    
    public final float oreVeinRate;
    public final int oreVeinCount;
    public final int oreVeinSize;
    
    public final float caveRate;
    public final int caveMinHeight;
    public final int caveMaxHeight;
    public final int caveCount;
    public final boolean enableCaves;
    
    public final int ravineRate;
    public final float ravineSize;
    public final float ravineWidth;
    public final int ravineMinHeight;
    
    public final boolean enableNoiseDebug;
    
    public final int mineshaftSpacing;
    public final boolean enableMineshafts;
    
    public final float treeRate;
    public final float treeDensity;
    
    public final int bedrockSize;
    public final boolean enableBedrock;
    public final int waterLevel;
    
    /**
     * The flat-world values are kept even when enableFlatWorld is false, for the same reason as
     * the other switches.
     */
    public final int flatTopHeight;
    public final int flatBiomeId;
    public final boolean enableFlatWorld;
    
    public final int flatMinHeight;
    public final int flatMaxHeight;
    public final int flatLayerDepth;
    public final int flatLayerBlock;
    
    public final boolean enableFlatBedrock;
	
    /**
     * Bounds are stored exactly as given with no ordering check, so a builder holding minY above
     * maxY, or minZ above maxZ, yields an instance with that same inverted pair.
     */
    public final int minX;
    public final int dioriteMinHeight;
    public final int minY;
    public final int maxY;
    public final int minZ;
    public final int maxZ;
    
    /**
     * Spawn values are not range-checked; a zero or negative spawnRadius or spawnCount passes
     * through unchanged.
     */
    public final int spawnX;
    public final int spawnY;
    public final int spawnZ;
    public final int spawnRadius;
    public final int spawnCount;
    
    public final boolean enableCustom;
    public final int seedOffset;

    /**
     * Copies each builder field into the same-named final field. The order differs from the
     * declaration order but does not matter, because no assignment reads another field. Java
     * requires each final field to be assigned exactly once here, so a new setting needs both a
     * builder field and a line below, or the class will not compile. A null builder fails with a
     * NullPointerException on the first read.
     */
    GeneratorSettings(SettingsBuilder builder) {
        // Values are taken with no clamping or defaults, so whatever the builder holds, including
        // zero rates and counts, becomes the setting.
        this.mainNoiseScaleX = builder.mainNoiseScaleX;
        this.biomeScale = builder.biomeScale;
        this.caveRate = builder.caveRate;
        this.treeRate = builder.treeRate;
        this.lakeMinDepth = builder.lakeMinDepth;
        this.flatTerrainFactor = builder.flatTerrainFactor;
        this.ravineSize = builder.ravineSize;
        this.baseSize = builder.baseSize;
        this.treeDensity = builder.treeDensity;
        this.mainNoiseScaleZ = builder.mainNoiseScaleZ;
        this.heightScale = builder.heightScale;
        this.oreVeinRate = builder.oreVeinRate;
        this.villageRate = builder.villageRate;
        this.fillerDepth = builder.fillerDepth;
        this.dungeonRate = builder.dungeonRate;
        this.ravineWidth = builder.ravineWidth;
        this.biomeSeaLevel = builder.biomeSeaLevel;
        this.enableNoiseDebug = builder.enableNoiseDebug;
        this.waterLevel = builder.waterLevel;
        this.enableStrongholds = builder.enableStrongholds;
        this.enableCaves = builder.enableCaves;
        this.enableMineshafts = builder.enableMineshafts;
        this.enableBedrock = builder.enableBedrock;
        this.flatMinHeight = builder.flatMinHeight;
        this.spawnY = builder.spawnY;
        this.enableVillages = builder.enableVillages;
        this.flatLayerBlock = builder.flatLayerBlock;
        this.enableFlatBedrock = builder.enableFlatBedrock;
        this.strongholdSpacing = builder.strongholdSpacing;
        this.lakeMaxDepth = builder.lakeMaxDepth;
        this.dioriteMinHeight = builder.dioriteMinHeight;
        this.spawnCount = builder.spawnCount;
        this.maxY = builder.maxY;
        this.flatMaxHeight = builder.flatMaxHeight;
        this.biomeHeight = builder.biomeHeight;
        this.coordinateScale = builder.coordinateScale;
        this.spawnRadius = builder.spawnRadius;
        this.flatBiomeId = builder.flatBiomeId;
        this.lowerLimitScale = builder.lowerLimitScale;
        this.caveMinHeight = builder.caveMinHeight;
        this.ravineMinHeight = builder.ravineMinHeight;
        this.oreVeinSize = builder.oreVeinSize;
        this.spawnZ = builder.spawnZ;
        this.lavaLevel = builder.lavaLevel;
        this.minZ = builder.minZ;
        this.strongholdRadius = builder.strongholdRadius;
        this.enableFlatWorld = builder.enableFlatWorld;
        this.flatTopHeight = builder.flatTopHeight;
        this.topBlockDepth = builder.topBlockDepth;
        this.caveCount = builder.caveCount;
        this.lakeSize = builder.lakeSize;
        this.seedOffset = builder.seedOffset;
        this.maxZ = builder.maxZ;
        this.villageSpacing = builder.villageSpacing;
        this.depthScale = builder.depthScale;
        this.oreVeinCount = builder.oreVeinCount;
        this.dungeonCount = builder.dungeonCount;
        this.ravineRate = builder.ravineRate;
        this.mineshaftSpacing = builder.mineshaftSpacing;
        this.lakeRate = builder.lakeRate;
        this.bedrockSize = builder.bedrockSize;
        this.enableLakes = builder.enableLakes;
        this.enableCustom = builder.enableCustom;
        this.lavaLevelOffset = builder.lavaLevelOffset;
        this.seaLevelOffset = builder.seaLevelOffset;
        this.upperLimitScale = builder.upperLimitScale;
        this.minX = builder.minX;
        this.strongholdCount = builder.strongholdCount;
        this.flatLayerDepth = builder.flatLayerDepth;
        this.minY = builder.minY;
        this.spawnX = builder.spawnX;
        this.strongholdSpread = builder.strongholdSpread;
        this.surfaceNoiseScale = builder.surfaceNoiseScale;
        this.depthNoiseScaleZ = builder.depthNoiseScaleZ;
        this.mainNoiseScaleY = builder.mainNoiseScaleY;
        this.enableDungeons = builder.enableDungeons;
        this.depthNoiseScaleX = builder.depthNoiseScaleX;
        // When this last assignment runs, every field is set; this class has no later validation
        // step.
        this.caveMaxHeight = builder.caveMaxHeight;
    }
}
