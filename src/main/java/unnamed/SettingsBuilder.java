/*
 * Holds every world-generation option as plain fields that reset() fills with defaults, and turns
 * them into JSON and back with one shared Gson instance. Only non-transient fields travel: the
 * option fields and the unmarked named fields are written and read. The transient named fields
 * stay at zero or false until build() copies options into them. equals and hashCode work on the
 * same JSON tree, so they follow exactly what toString would write. Callers edit the fields
 * directly and call build() last, after every edit it should see.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The editable form of the customised world settings. CustomizeWorldScreen changes it, toString and
 * parse carry it as JSON text (a world's generator options, a preset), and build() freezes it into
 * a GeneratorSettings, which the generator, the decorator and the biome layers read. The JSON keys
 * are the field names; a key that is missing keeps its default.
 *
 * The screen edits the optionNNN fields and the generator reads the named fields. Where the code
 * shows that an option and a named field are one setting, the named field is transient and build()
 * copies the option into it. The others stand apart and are stored on their own: the screen's
 * option103..105, 107..111 and the toggles 148, 150..154, 210, and the generator's coordinate,
 * height, limit, depth noise and stretch values and its cave, ravine and structure switches.
 */
public class SettingsBuilder {

    /** Gson writes and reads every field that is not transient, under its own name. */
    private static final Gson GSON = new Gson();

    // Page three, terrain shape. 100..102 are the main noise scales x, y, z, 106 the base size
    // (the ground level in density cells) and 112..115 the biome depth weight and offset and the
    // biome scale weight and offset. The other eight sliders are kept apart, see above.
    public float option100;
    public float option101;
    public float option102;
    public float option103;
    public float option104;
    public float option105;
    public float option106;
    public float option107;
    public float option108;
    public float option109;
    public float option110;
    public float option111;
    public float option112;
    public float option113;
    public float option114;
    public float option115;

    // Page one. 149/157 dungeons and their count, 155/158 water lakes and their chance, 156/159
    // lava lakes and their chance, 160 sea level, 161 lava oceans, 162 fixed biome (-1 none), 163
    // biome size, 164 river size. The toggles 148, 150..154 and 210 switch caves, ravines and the
    // structures, in an order the code does not show, so they are kept apart.
    public boolean option148;
    public boolean option149;
    public boolean option150;
    public boolean option151;
    public boolean option152;
    public boolean option153;
    public boolean option154;
    public boolean option155;
    public boolean option156;
    public int option157;
    public int option158;
    public int option159;
    public int option160;
    public boolean option161;
    public int option162;
    public int option163;
    public int option164;
    public boolean option210;

    // Page two, the ores: eleven groups of size, count, lowest and highest y, in the decorator's
    // order dirt, gravel, granite, diorite, andesite, coal, iron, gold, redstone, diamond, lapis.
    // Lapis is spread around a centre, so its last two are centre and spread.
    public int option165;
    public int option166;
    public int option167;
    public int option168;
    public int option169;
    public int option170;
    public int option171;
    public int option172;
    public int option173;
    public int option174;
    public int option175;
    public int option176;
    public int option177;
    public int option178;
    public int option179;
    public int option180;
    public int option181;
    public int option182;
    public int option183;
    public int option184;
    public int option185;
    public int option186;
    public int option187;
    /**
     * Coal's fourth value is option189 and there is no option188, so coal uses 185, 186, 187 and
     * 189 and iron starts at 190; the JSON keys use these exact numbers.
     */
    public int option189;
    public int option190;
    public int option191;
    public int option192;
    public int option193;
    public int option194;
    public int option195;
    public int option196;
    public int option197;
    public int option198;
    public int option199;
    public int option200;
    public int option201;
    public int option202;
    public int option203;
    public int option204;
    public int option205;
    public int option206;
    public int option207;
    public int option208;
    public int option209;

    // The generator's values with no option the code pairs them with: coordinate and height scale,
    // upper and lower limit scale, depth noise x, z and exponent, stretch y; caves, strongholds,
    // villages, mineshafts, temples, monuments, ravines.
    float mainNoiseScaleX;
    float biomeScale;
    float caveRate;
    float treeRate;
    float lakeMinDepth;
    float flatTerrainFactor;
    float ravineSize;
    float oreVeinRate;
    boolean enableCustom;
    boolean enableStrongholds;
    boolean enableDungeons;
    boolean enableLakes;
    boolean enableCaves;
    boolean enableMineshafts;
    boolean enableBedrock;

    // The generator's names for the options above, filled by build().
    transient float baseSize;
    /**
     * Gson skips transient fields both ways: they are never written, and a key with one of these
     * names in parsed text is ignored.
     */
    transient float treeDensity;
    transient float mainNoiseScaleZ;
    transient float heightScale;
    transient float villageRate;
    transient float fillerDepth;
    transient float dungeonRate;
    transient float ravineWidth;
    transient boolean enableNoiseDebug;
    transient boolean enableFlatWorld;
    transient boolean enableVillages;
    transient int waterLevel;
    transient int spawnY;
    transient int flatLayerBlock;
    transient int biomeSeaLevel;
    transient boolean enableFlatBedrock;
    transient int lakeMaxDepth;
    transient int mineshaftSpacing;
    transient int strongholdSpacing;
    transient int spawnCount;
    transient int flatMinHeight;
    transient int maxY;
    transient int flatMaxHeight;
    transient int biomeHeight;
    transient int coordinateScale;
    transient int spawnRadius;
    transient int flatBiomeId;
    transient int lowerLimitScale;
    transient int caveMaxHeight;
    transient int depthNoiseScaleZ;
    transient int oreVeinCount;
    transient int flatTopHeight;
    transient int lavaLevel;
    transient int caveMinHeight;
    transient int maxZ;
    transient int minY;
    transient int strongholdCount;
    transient int mainNoiseScaleY;
    transient int oreVeinSize;
    transient int spawnX;
    transient int upperLimitScale;
    transient int flatLayerDepth;
    transient int ravineRate;
    transient int lakeSize;
    transient int seedOffset;
    transient int minZ;
    transient int villageSpacing;
    transient int lakeRate;
    transient int topBlockDepth;
    transient int dioriteMinHeight;
    transient int caveCount;
    transient int surfaceNoiseScale;
    transient int depthScale;
    transient int ravineMinHeight;
    transient int dungeonCount;
    transient int strongholdRadius;
    transient int lavaLevelOffset;
    transient int bedrockSize;
    transient int seaLevelOffset;
    transient int minX;
    transient int strongholdSpread;
    transient int spawnZ;
    transient int depthNoiseScaleX;

    /**
     * Gson's reflective reading also creates its object through this no-arg constructor before
     * filling it, which is why absent keys keep the reset values rather than Java's zeros. For
     * example, the text {"option160":40} yields every default except option160, which is 40.
     */
    public SettingsBuilder() {
        this.reset();
    }

    /**
     * Text that is empty, null or not a settings object gives the defaults. This is also what a
     * world made without customised settings gets.
     */
    public static SettingsBuilder parse(String text) {
        // Null and zero-length text never reach Gson. Whitespace-only text or the literal null do
        // reach it and come back as null, which the check below also turns into defaults.
        if (text != null && text.length() != 0) {
            try {
                // A failure anywhere, such as a string where option157's int belongs or an array
                // at the top level, throws JsonParseException or its subclass JsonSyntaxException,
                // and the whole text is dropped, so valid keys next to the bad one are lost too.
                SettingsBuilder builder = GSON.fromJson(text, SettingsBuilder.class);
                if (builder != null) {
                    return builder;
                }
            } catch (JsonParseException e) {
            }
        }
        return new SettingsBuilder();
    }

    public static SettingsBuilder fromString(String text) {
        // Another name for parse, with the same fallback to defaults.
        return parse(text);
    }

    @Override
    public String toString() {
        // Writes only the non-transient fields, so the values build() copied are never saved;
        // parsing the text and calling build() again recreates them from the options. Gson's
        // default settings reject NaN and infinite floats, so such a value in any float field
        // makes this, equals and hashCode throw IllegalArgumentException.
        return GSON.toJson(this);
    }

    /**
     * Two builders are equal when they write the same JSON, so the derived named fields do not
     * count.
     */
    @Override
    public boolean equals(Object other) {
        // Each call serialises both objects to trees, so it walks every field; null and objects
        // that are not builders fail the instanceof check and give false.
        return other instanceof SettingsBuilder && GSON.toJsonTree(this).equals(GSON.toJsonTree(other));
    }

    @Override
    public int hashCode() {
        // Hashes the same tree that equals compares, so equal builders hash alike; because the
        // fields are public and mutable, any edit changes the hash, so a builder edited while it
        // is a key in a hash-based set or map is no longer found there.
        return GSON.toJsonTree(this).hashCode();
    }

    /**
     * The defaults are those of a plain world: sea level 63 (World), fixed biome -1 and biome and
     * river size 4 (BiomeProvider), 8 dungeon attempts, water lakes 1 in 4 and lava lakes 1 in 80
     * (80 / 10 and 80 / 8, the flat generator's 1 in 8 and 1 in 10), the noise scales of the other
     * overworld-style generators (684.412, main noise 80 / 160 / 80, depth noise 200 / 200 / 0.5,
     * limits 512).
     */
    public void reset() {
        // Runs from the constructor and can run again to return an edited builder to its defaults;
        // every non-transient field is assigned below, so no earlier edit survives.
        this.option100 = 80.0F;
        this.option101 = 160.0F;
        this.option102 = 80.0F;
        this.option103 = 200.0F;
        this.option104 = 200.0F;
        this.option105 = 0.5F;
        this.option106 = 8.5F;
        this.option107 = 684.412F;
        this.option108 = 684.412F;
        this.option109 = 12.0F;
        this.option110 = 512.0F;
        this.option111 = 512.0F;
        this.option112 = 1.0F;
        this.option113 = 0.0F;
        this.option114 = 1.0F;
        this.option115 = 0.0F;
        // Every boolean option starts true except option161, which starts false.
        this.option148 = true;
        this.option149 = true;
        this.option150 = true;
        this.option151 = true;
        this.option152 = true;
        this.option153 = true;
        this.option154 = true;
        this.option155 = true;
        this.option156 = true;
        this.option157 = 8;
        this.option158 = 4;
        this.option159 = 80;
        this.option160 = 63;
        this.option161 = false;
        this.option162 = -1;
        this.option163 = 4;
        this.option164 = 4;
        this.option210 = true;
        // dirt, gravel
        this.option165 = 33;
        this.option166 = 10;
        this.option167 = 0;
        this.option168 = 256;
        this.option169 = 33;
        this.option170 = 8;
        this.option171 = 0;
        this.option172 = 256;
        // granite, diorite, andesite
        this.option173 = 33;
        this.option174 = 10;
        this.option175 = 0;
        this.option176 = 80;
        this.option177 = 33;
        this.option178 = 10;
        this.option179 = 0;
        this.option180 = 80;
        this.option181 = 33;
        this.option182 = 10;
        this.option183 = 0;
        this.option184 = 80;
        // coal, iron, gold, redstone, diamond
        this.option185 = 17;
        this.option186 = 20;
        this.option187 = 0;
        this.option189 = 128;
        this.option190 = 9;
        this.option191 = 20;
        this.option192 = 0;
        this.option193 = 64;
        this.option194 = 9;
        this.option195 = 2;
        this.option196 = 0;
        this.option197 = 32;
        this.option198 = 8;
        this.option199 = 8;
        this.option200 = 0;
        this.option201 = 16;
        this.option202 = 8;
        this.option203 = 1;
        this.option204 = 0;
        this.option205 = 16;
        // lapis: size, count, centre, spread
        this.option206 = 7;
        this.option207 = 1;
        this.option208 = 16;
        this.option209 = 16;
        // The transient named fields are not touched here, so after a reset they keep whatever the
        // last build() copied until build() runs again.
        this.mainNoiseScaleX = 684.412F;
        this.biomeScale = 684.412F;
        this.caveRate = 512.0F;
        this.treeRate = 512.0F;
        this.lakeMinDepth = 200.0F;
        this.flatTerrainFactor = 200.0F;
        this.ravineSize = 0.5F;
        this.oreVeinRate = 12.0F;
        this.enableCustom = true;
        this.enableStrongholds = true;
        this.enableDungeons = true;
        this.enableLakes = true;
        this.enableCaves = true;
        this.enableMineshafts = true;
        this.enableBedrock = true;
    }

    /**
     * Copies each option into the generator's field for the same setting and takes a snapshot.
     */
    public GeneratorSettings build() {
        // The copies run before the builder is handed to the GeneratorSettings constructor, so
        // that object sees this call's option values. Each copy goes between fields of the same
        // type (float to float, int to int, boolean to boolean), so no value is rounded or
        // converted.
        this.baseSize = this.option100;
        this.treeDensity = this.option101;
        this.mainNoiseScaleZ = this.option102;
        this.heightScale = this.option106;
        this.villageRate = this.option112;
        this.fillerDepth = this.option113;
        this.dungeonRate = this.option114;
        this.ravineWidth = this.option115;
        // Of the boolean options only 149, 155, 156 and 161 are copied; build() never reads 148,
        // 150..154 or 210, so editing them changes toString and equals but no transient field.
        this.enableNoiseDebug = this.option149;
        this.enableFlatWorld = this.option155;
        this.enableVillages = this.option156;
        // Options 157..164 are copied one to one in number order; for example, option162's default
        // of -1 reaches lakeMaxDepth as -1.
        this.waterLevel = this.option157;
        this.spawnY = this.option158;
        this.flatLayerBlock = this.option159;
        this.biomeSeaLevel = this.option160;
        this.enableFlatBedrock = this.option161;
        this.lakeMaxDepth = this.option162;
        this.mineshaftSpacing = this.option163;
        this.strongholdSpacing = this.option164;
        // dirt
        this.spawnCount = this.option165;
        this.flatMinHeight = this.option166;
        this.maxY = this.option167;
        this.flatMaxHeight = this.option168;
        // gravel
        this.biomeHeight = this.option169;
        this.coordinateScale = this.option170;
        this.spawnRadius = this.option171;
        this.flatBiomeId = this.option172;
        // granite
        this.lowerLimitScale = this.option173;
        this.caveMaxHeight = this.option174;
        this.depthNoiseScaleZ = this.option175;
        this.oreVeinCount = this.option176;
        // diorite
        this.flatTopHeight = this.option177;
        this.lavaLevel = this.option178;
        this.caveMinHeight = this.option179;
        this.maxZ = this.option180;
        // andesite
        this.minY = this.option181;
        this.strongholdCount = this.option182;
        this.mainNoiseScaleY = this.option183;
        this.oreVeinSize = this.option184;
        // coal
        this.spawnX = this.option185;
        this.upperLimitScale = this.option186;
        this.flatLayerDepth = this.option187;
        this.ravineRate = this.option189;
        // iron
        this.lakeSize = this.option190;
        this.seedOffset = this.option191;
        this.minZ = this.option192;
        this.villageSpacing = this.option193;
        // gold
        this.lakeRate = this.option194;
        this.topBlockDepth = this.option195;
        this.dioriteMinHeight = this.option196;
        this.caveCount = this.option197;
        // redstone
        this.surfaceNoiseScale = this.option198;
        this.depthScale = this.option199;
        this.ravineMinHeight = this.option200;
        this.dungeonCount = this.option201;
        // diamond
        this.strongholdRadius = this.option202;
        this.lavaLevelOffset = this.option203;
        this.bedrockSize = this.option204;
        this.seaLevelOffset = this.option205;
        // lapis
        this.minX = this.option206;
        this.strongholdSpread = this.option207;
        this.spawnZ = this.option208;
        this.depthNoiseScaleX = this.option209;
        return new GeneratorSettings(this);
    }
}
