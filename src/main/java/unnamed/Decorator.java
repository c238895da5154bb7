/*
 * Places ores, plants and scattered blocks into a world around a chunk origin. populate is the
 * entry point: it stores the world, random source and origin in fields and parses generator
 * settings from the world's options string, or from a default string when that is null. It then
 * builds one ore feature per settings entry and calls decorate, which runs addOres followed by a
 * fixed sequence of surface and underground placements. The helpers read those fields, so they
 * work only while populate runs. Every draw comes from the one Random in a fixed order, so
 * reordering steps changes the output for a given seed.
 */
package unnamed;

import java.util.Random;

public class Decorator {
    protected Feature clayPatch;
    protected Feature flowerPatch;
    protected Feature reedGen;
    /**
     * The counts not assigned in the constructor (cactus, tree, reed, dead bush, mushroom, sugar
     * cane, pumpkin) start at zero, so the matching loops in decorate do nothing unless a subclass
     * or caller sets them.
     */
    protected int cactusCount;
    protected int waterCount;
    protected Feature gravelPatch;
    /**
     * Corner that all placements are offset from; populate sets it, and unlike world and rand it
     * is left in place afterwards.
     */
    protected Vec3i origin;
    protected Random rand;
    protected int pumpkinCount;
    protected Feature andesiteGen;
    protected Feature sugarCaneGen;
    protected Feature dioriteGen;
    protected int lapisCount;
    protected Feature gravelGen;
    protected Feature deadBushGen;
    protected Feature mushroomPatch;
    protected Feature dirtPatch;
    protected Feature pumpkinGen;
    protected Feature dirtGen;
    protected int clayCount;
    protected Feature mushroomGen;
    protected int reedCount;
    protected int tallGrassCount;
    protected Feature coalGen;
    protected Feature lapisGen;
    protected BlockPatchFeature lakeGen;
    protected World world;
    /**
     * When true, decorate ends with 50 plus 20 single-block placements; the constructor turns it
     * on.
     */
    public boolean hasDungeons;
    protected Feature bigMushroomGen;
    protected GeneratorSettings settings;
    protected int sugarCaneCount;
    protected int dungeonCount;
    protected Feature tallGrassGen;
    protected int treeCount;
    protected Feature graniteGen;
    protected Feature graniteSeedGen;
    protected int mushroomCount;
    protected int deadBushCount;

    /**
     * Builds the features whose block does not depend on generator settings; the
     * settings-dependent ones are created on each populate call.
     */
    public Decorator() {
        this.coalGen = new SurfaceBlockFeature(ObjectRegistry.gravel, 6);
        this.lapisGen = new SurfaceBlockFeature(ObjectRegistry.sand, 7);
        this.tallGrassGen = new ClayFeature(4);
        this.lakeGen = new BlockPatchFeature(Blocks.YELLOW_FLOWER, FlowerType.DANDELION);
        this.flowerPatch = new WorldGenPlant(ObjectRegistry.flowerBlock);
        this.mushroomPatch = new WorldGenPlant(ObjectRegistry.mushroomBlock);
        this.reedGen = new ReedFeature();
        this.sugarCaneGen = new SugarCaneFeature();
        this.pumpkinGen = new PumpkinFeature();
        this.deadBushGen = new DeadBushFeature();
        // Loop counts read by decorate: waterCount drives the flower-patch pass, clayCount the
        // biome feature pass, dungeonCount the coalGen pass, lapisCount the lapisGen pass and
        // tallGrassCount the tallGrassGen pass.
        this.waterCount = 2;
        this.clayCount = 1;
        this.dungeonCount = 1;
        this.lapisCount = 3;
        this.tallGrassCount = 1;
        this.hasDungeons = true;
    }

    public void populate(final World world, final Random rand, final Biome2 biome, final Vec3i origin) {
        // Guards against a nested or overlapping call, since world is non-null only while a
        // populate is in progress. An exception from decorate leaves world set, so every later
        // call throws.
        if (this.world != null) {
            throw new RuntimeException(GameStringTable.strings[542]);
        }
        this.world = world;
        // A null options string falls back to a fixed default string; both paths go through the
        // same parser and builder.
        final String options = world.getInfo().getGeneratorOptions();
        if (options != null) {
            this.settings = SettingsBuilder.parse(options).build();
        } else {
            this.settings = SettingsBuilder.parse(Strings2.strings[16]).build();
        }
        this.rand = rand;
        this.origin = origin;
        // One ore feature per block type, each given a settings value as its second argument; they
        // are rebuilt on every call, so each world's settings apply.
        this.graniteSeedGen = new WorldGenMinableOre(ObjectRegistry.graniteSeedBlock.getDefaultState(), this.settings.spawnCount);
        this.dirtGen = new WorldGenMinableOre(ObjectRegistry.gravel.getDefaultState(), this.settings.biomeHeight);
        this.dirtPatch = new WorldGenMinableOre(ObjectRegistry.variantBlock.getDefaultState().withProperty(TypeBlock.typeProperty, ItemNameProvider.GRANITE), this.settings.lowerLimitScale);
        this.graniteGen = new WorldGenMinableOre(ObjectRegistry.variantBlock.getDefaultState().withProperty(TypeBlock.typeProperty, ItemNameProvider.DIORITE), this.settings.flatTopHeight);
        this.gravelPatch = new WorldGenMinableOre(ObjectRegistry.variantBlock.getDefaultState().withProperty(TypeBlock.typeProperty, ItemNameProvider.ANDESITE), this.settings.minY);
        this.clayPatch = new WorldGenMinableOre(ObjectRegistry.clayBlock.getDefaultState(), this.settings.spawnX);
        this.andesiteGen = new WorldGenMinableOre(ObjectRegistry.andesiteBlock.getDefaultState(), this.settings.lakeSize);
        this.dioriteGen = new WorldGenMinableOre(ObjectRegistry.dioriteBlock.getDefaultState(), this.settings.lakeRate);
        this.mushroomGen = new WorldGenMinableOre(ObjectRegistry.mushroomOreBlock.getDefaultState(), this.settings.surfaceNoiseScale);
        this.gravelGen = new WorldGenMinableOre(ObjectRegistry.gravelBlock.getDefaultState(), this.settings.strongholdRadius);
        this.bigMushroomGen = new WorldGenMinableOre(ObjectRegistry.bigMushroomBlock.getDefaultState(), this.settings.minX);
        // decorate reads world, rand, origin, settings and the ore features built above, so every
        // assignment must come before this call.
        this.decorate(biome);
        // Clearing world re-arms the guard at the top; origin and settings keep their last values.
        this.world = null;
        this.rand = null;
    }

    /**
     * Same as the Vec3i form, converting the position first.
     */
    public void populate(final World world, final Random rand, final Biome2 biome, final BlockPos origin) {
        this.populate(world, rand, biome, new Vec3i(origin));
    }

    /**
     * Places count copies at a random x and z within 16, with y drawn from [min, max). Reversed bounds
     * are swapped. Equal bounds are widened by one, upward unless min is 255, so nextInt never
     * gets a zero bound. For example, 10 and 10 gives only y = 10, and 255 and 255 gives only y =
     * 254.
     */
    protected void spawnInRange(final int count, final Feature feature, int minY, int maxY) {
        if (maxY < minY) {
            final int oldMinY = minY;
            minY = maxY;
            maxY = oldMinY;
        } else if (maxY == minY) {
            if (minY < 255) {
                ++maxY;
            }
            else {
                --minY;
            }
        }
        int i = 0;
        // A count of zero or less places nothing.
        while (i < count) {
            // Arguments are evaluated left to right, so each placement takes its x, then y, then z
            // draw from rand; e.g. minY 5 and maxY 20 put y in 5..19.
            feature.generate(this.world, this.rand, this.origin.addXYZ(this.rand.nextInt(16), this.rand.nextInt(maxY - minY) + minY, this.rand.nextInt(16)));
            ++i;
        }
    }

    /**
     * y is the sum of two nextInt(spread) draws plus centerY - spread, a triangle peaking near centerY. For example,
     * centerY = 16 and spread = 16 gives y from 0 to 30. spread must be positive.
     */
    protected void spawnCentered(final int count, final Feature feature, final int centerY, final int spread) {
        // A count of zero or less places nothing. Each placement draws x, two y values, then z; a
        // spread of 1 always gives y = centerY - 1.
        int i = 0;
        while (i < count) {
            feature.generate(this.world, this.rand, this.origin.addXYZ(this.rand.nextInt(16), this.rand.nextInt(spread) + this.rand.nextInt(spread) + centerY - spread, this.rand.nextInt(16)));
            ++i;
        }
    }

    /**
     * Runs every placement pass in a fixed order. Most passes pick x and z in 8..23 relative to
     * origin, and each pass has its own height rule.
     */
    protected void decorate(final Biome2 biome) {
        // Ores come first, so their rand draws come before those of every later pass.
        this.addOres();
        for (int i = 0; i < this.lapisCount; i++) {
            // nextInt(16) + 8 puts x and z in 8..23 from the origin, and the same pattern recurs
            // in each pass below.
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            // The first three passes place at the world's top solid position in the chosen column
            // instead of at a drawn height.
            this.lapisGen.generate(this.world, this.rand, this.world.getTopSolidPos(this.origin.addXYZ(x, 0, z)));
        }
        for (int i = 0; i < this.tallGrassCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            this.tallGrassGen.generate(this.world, this.rand, this.world.getTopSolidPos(this.origin.addXYZ(x, 0, z)));
        }
        for (int i = 0; i < this.dungeonCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            this.coalGen.generate(this.world, this.rand, this.world.getTopSolidPos(this.origin.addXYZ(x, 0, z)));
        }
        // treeCount plus one extra tree with a 1 in 10 chance; e.g. a treeCount of 0 still gives a
        // tree on about one call in ten.
        int trees = this.treeCount;
        if (this.rand.nextInt(10) == 0) {
            trees++;
        }
        for (int i = 0; i < trees; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            // A fresh tree feature for each attempt, chosen by the biome. prepare runs before
            // generate, and afterGenerate runs only when generate reports success.
            final AbstractFeature tree = biome.getRandomTreeFeature(this.rand);
            tree.prepare();
            // Trees, reeds and the later height limits use getTopPos, not the getTopSolidPos used
            // by the first three passes.
            final Vec3i pos = this.world.getTopPos(this.origin.addXYZ(x, 0, z));
            if (tree.generate(this.world, this.rand, pos)) {
                tree.afterGenerate(this.world, this.rand, pos);
            }
        }
        for (int i = 0; i < this.reedCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            this.reedGen.generate(this.world, this.rand, this.world.getTopPos(this.origin.addXYZ(x, 0, z)));
        }
        // The waterCount pass places flower patches: y is drawn below the top height plus 32, and
        // the biome picks the flower type for that position.
        for (int i = 0; i < this.waterCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() + 32;
            // The maxY > 0 check keeps nextInt from getting a zero or negative bound, which would
            // throw; e.g. a top at y -32 skips the attempt.
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                final Vec3i pos = this.origin.addXYZ(x, y, z);
                final FlowerType provider = biome.pickRandomFlower(this.rand, pos);
                // Yellow types use the yellow flower block, and every other colour uses the red
                // one. lakeGen is reconfigured before each generate because the one instance is
                // shared across attempts.
                final FlowerBlock block = provider.getColor() == FlowerType.Color.YELLOW ? Blocks.YELLOW_FLOWER : Blocks.RED_FLOWER;
                if (block.getMaterial() != Material2.AIR) {
                    this.lakeGen.configure(block, provider);
                    this.lakeGen.generate(this.world, this.rand, pos);
                }
            }
        }
        // From here on, heights are drawn below twice the column's top height; e.g. a top at y 64
        // gives y in 0..127.
        for (int i = 0; i < this.clayCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                // The biome picks the feature for each attempt, using rand.
                biome.pickFeature(this.rand).generate(this.world, this.rand, this.origin.addXYZ(x, y, z));
            }
        }
        for (int i = 0; i < this.cactusCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                // A new CactusFeature is built for every attempt, unlike the shared features held
                // in fields.
                new CactusFeature().generate(this.world, this.rand, this.origin.addXYZ(x, y, z));
            }
        }
        for (int i = 0; i < this.deadBushCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                Vec3i pos;
                Vec3i below;
                // move down while the block below is air
                for (pos = this.origin.addXYZ(x, y, z); pos.getY() > 0; pos = below) {
                    below = pos.down();
                    if (!this.world.isAir(below)) {
                        break;
                    }
                }
                // The dead bush goes just above the first non-air block under the drawn height, or
                // at y 0 if only air lies below.
                this.deadBushGen.generate(this.world, this.rand, pos);
            }
        }
        // Each iteration makes two independent tries: a 1 in 4 chance of a flowerPatch on the
        // surface and a 1 in 8 chance of a mushroomPatch at a drawn height.
        for (int i = 0; i < this.mushroomCount; i++) {
            if (this.rand.nextInt(4) == 0) {
                final int x = this.rand.nextInt(16) + 8;
                final int z = this.rand.nextInt(16) + 8;
                final Vec3i pos = this.world.getTopPos(this.origin.addXYZ(x, 0, z));
                this.flowerPatch.generate(this.world, this.rand, pos);
            }
            if (this.rand.nextInt(8) == 0) {
                final int x = this.rand.nextInt(16) + 8;
                final int z = this.rand.nextInt(16) + 8;
                final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
                if (maxY > 0) {
                    final int y = this.rand.nextInt(maxY);
                    final Vec3i pos = this.origin.addXYZ(x, y, z);
                    this.mushroomPatch.generate(this.world, this.rand, pos);
                }
            }
        }
        // One more try of each kind outside the count loop, with the same odds, so these can
        // happen even when mushroomCount is 0.
        if (this.rand.nextInt(4) == 0) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                this.flowerPatch.generate(this.world, this.rand, this.origin.addXYZ(x, y, z));
            }
        }
        if (this.rand.nextInt(8) == 0) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                this.mushroomPatch.generate(this.world, this.rand, this.origin.addXYZ(x, y, z));
            }
        }
        // sugarCaneCount adds attempts on top of the ten fixed ones that follow.
        for (int i = 0; i < this.sugarCaneCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                this.sugarCaneGen.generate(this.world, this.rand, this.origin.addXYZ(x, y, z));
            }
        }
        // Ten sugarCaneGen attempts run on every call, whatever the counts.
        for (int i = 0; i < 10; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                this.sugarCaneGen.generate(this.world, this.rand, this.origin.addXYZ(x, y, z));
            }
        }
        // A 1 in 32 chance of one RareFeature, built fresh for the attempt.
        if (this.rand.nextInt(32) == 0) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                new RareFeature().generate(this.world, this.rand, this.origin.addXYZ(x, y, z));
            }
        }
        for (int i = 0; i < this.pumpkinCount; i++) {
            final int x = this.rand.nextInt(16) + 8;
            final int z = this.rand.nextInt(16) + 8;
            final int maxY = this.world.getTopPos(this.origin.addXYZ(x, 0, z)).getY() * 2;
            if (maxY > 0) {
                final int y = this.rand.nextInt(maxY);
                this.pumpkinGen.generate(this.world, this.rand, this.origin.addXYZ(x, y, z));
            }
        }
        if (this.hasDungeons) {
            for (int i = 0; i < 50; i++) {
                final int x = this.rand.nextInt(16) + 8;
                final int z = this.rand.nextInt(16) + 8;
                // The bound lies in 8..255, so the y drawn below it spans 0..254.
                final int maxY = this.rand.nextInt(248) + 8;
                if (maxY > 0) {
                    final int y = this.rand.nextInt(maxY);
                    final Vec3i pos = this.origin.addXYZ(x, y, z);
                    new SingleBlockFeature(ObjectRegistry.scatteredBlock).generate(this.world, this.rand, pos);
                }
            }
            // nested random bounds bias the height towards the bottom
            for (int i = 0; i < 20; i++) {
                final int x = this.rand.nextInt(16) + 8;
                final int z = this.rand.nextInt(16) + 8;
                // Working outward: a bound in 8..247, then a second bound from 8 up to the first
                // plus 7, then y below that; y lies in 0..253, with small values most common.
                final int y = this.rand.nextInt(this.rand.nextInt(this.rand.nextInt(240) + 8) + 8);
                final Vec3i pos = this.origin.addXYZ(x, y, z);
                new SingleBlockFeature(ObjectRegistry.deepScatteredBlock).generate(this.world, this.rand, pos);
            }
        }
    }

    /**
     * Eleven ore passes in fixed order, ten uniform passes through spawnInRange and one triangular
     * pass through spawnCentered, each taking its count and heights from settings. Reversed or
     * equal bounds are corrected by spawnInRange, but spawnCentered needs a positive spread.
     */
    protected void addOres() {
        this.spawnInRange(this.settings.flatMinHeight, this.graniteSeedGen, this.settings.maxY, this.settings.flatMaxHeight);
        this.spawnInRange(this.settings.coordinateScale, this.dirtGen, this.settings.spawnRadius, this.settings.flatBiomeId);
        this.spawnInRange(this.settings.lavaLevel, this.graniteGen, this.settings.caveMinHeight, this.settings.maxZ);
        this.spawnInRange(this.settings.caveMaxHeight, this.dirtPatch, this.settings.depthNoiseScaleZ, this.settings.oreVeinCount);
        this.spawnInRange(this.settings.strongholdCount, this.gravelPatch, this.settings.mainNoiseScaleY, this.settings.oreVeinSize);
        this.spawnInRange(this.settings.upperLimitScale, this.clayPatch, this.settings.flatLayerDepth, this.settings.ravineRate);
        this.spawnInRange(this.settings.seedOffset, this.andesiteGen, this.settings.minZ, this.settings.villageSpacing);
        this.spawnInRange(this.settings.topBlockDepth, this.dioriteGen, this.settings.dioriteMinHeight, this.settings.caveCount);
        this.spawnInRange(this.settings.depthScale, this.mushroomGen, this.settings.ravineMinHeight, this.settings.dungeonCount);
        this.spawnInRange(this.settings.lavaLevelOffset, this.gravelGen, this.settings.bedrockSize, this.settings.seaLevelOffset);
        this.spawnCentered(this.settings.strongholdSpread, this.bigMushroomGen, this.settings.spawnZ, this.settings.depthNoiseScaleX);
    }
}
