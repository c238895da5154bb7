/*
 * Fluid behaviour shared by water and lava blocks, keyed on the block's material. AGE (0 to 15) is
 * both the state and the meta. getAge and getLightLevelOrZero turn neighbour states into levels,
 * and getGrowthVector sums level differences into a direction vector that drives entity
 * acceleration through modifyAcceleration and an angle through getGrowthChance. tryGrow, run on
 * neighbour changes and on onBlockBreak, turns lava touching water into obsidian or cobblestone.
 * The remaining overrides choose particles, sounds, colours, tick rates and face checks by
 * material.
 */
package unnamed;

import java.util.Random;

/**
 * One class covers two materials. WATER and LAVA switch particles, sounds, fire spread and growth.
 */
public abstract class CropBlock5 extends Block
{
    /**
     * Also stored directly as the meta value by getMetaFromState and getStateFromMeta.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(LocaleStrings.strings[~0x53ca & 0x51f5], 0, 15);

    @Override
	public boolean isFullCube()
    {
        return false;
    }

    @Override
	public void onBlockBreak(World worldIn, BlockPos pos, BlockState state)
    {
        // Runs the same hardening check as a neighbour change.
        this.tryGrow(worldIn, pos, state);
    }
    
    @Override
    public OffsetType getOffsetType()
    {
    	// Water is offset on X and Z only; every other material is offset on all three axes.
    	return material == Material2.WATER ? OffsetType.XZ : OffsetType.XYZ;
    }

    @Override
	public AxisAlignedBox getSelectedBoundingBox(World worldIn, BlockPos pos, BlockState blockState)
    {
        return null;
    }

    @Override
	public boolean isFullOpaque()
    {
        return false;
    }

    /**
     * Uses the still block for the material, so any material other than WATER or LAVA throws in
     * getCropBlock. A vector with no horizontal part gives -1000. Otherwise the angle is atan2(z,
     * x) minus a quarter turn: for example, a vector of (0, 0, 1) gives pi/2 - pi/2 = 0.
     */
    public static double getGrowthChance(WorldView view, BlockPos pos, Material2 material)
    {
        Vec3 vec3d = getCropBlock(material).getGrowthVector(view, pos);
        return vec3d.xCoord == 0.0D && vec3d.zCoord == 0.0D ? -1000.0D : MathHelper.atan2(vec3d.zCoord, vec3d.xCoord) - (Math.PI / 2D);
    }

    protected int getAge(WorldView view, BlockPos pos)
    {
        // Returns -1 for any block of another material, so callers can tell those neighbours apart
        // from age 0.
        return view.getBlockState(pos).getBlock().getMaterial() == material ? view.getBlockState(pos).getValue(AGE) : -1;
    }

    protected int getLightLevelOrZero(WorldView view, BlockPos pos)
    {
        int i = this.getAge(view, pos);
        // Ages 8 and above count as 0 and -1 passes through; for example, age 9 gives 0 and age 3
        // gives 3.
        return i >= 8 ? 0 : i;
    }

    @Override
	public void randomDisplayTick(World worldIn, BlockPos pos, BlockState state, Random rand)
    {
        double x = (double)pos.getX();
        double y = (double)pos.getY();
        double z = (double)pos.getZ();

        if (this.material == Material2.WATER)
        {
            int i = state.getValue(AGE).intValue();

            // For WATER, ages 1 to 7 play a sound 1 time in 64. Age 0 or 8 and above spawn a
            // particle 1 time in 10 instead.
            if (i > 0 && i < 8)
            {
                if (rand.nextInt(64) == 0)
                {
                    worldIn.playSound(x + 0.5D, y + 0.5D, z + 0.5D, ClassNameTable.strings[~0x4fc6 & 0x78], rand.nextFloat() * 0.25F + 0.75F, rand.nextFloat() * 1.0F + 0.5F, false);
                }
            }
            else if (rand.nextInt(10) == 0)
            {
                worldIn.spawnParticle(ParticleType.VILLAGER_HAPPY, x + (double)rand.nextFloat(), y + (double)rand.nextFloat(), z + (double)rand.nextFloat(), 0.0D, 0.0D, 0.0D);
            }
        }

        // Only LAVA blocks below a non-full block of water material drip and make sounds.
        if (this.material == Material2.LAVA && worldIn.getBlockState(pos.up()).getBlock().getMaterial() == Material2.WATER && !worldIn.getBlockState(pos.up()).getBlock().isFullCube())
        {
            if (rand.nextInt(100) == 0)
            {
                double particleX = x + (double)rand.nextFloat();
                // Drops start at the top of the current bounds (maxY).
                double particleY = y + this.maxY;
                double particleZ = z + (double)rand.nextFloat();
                worldIn.spawnParticle(ParticleType.WATER_DROP, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
                worldIn.playSound(particleX, particleY, particleZ, ClassNameTable.strings[0x58f9 & 0x3d], 0.2F + rand.nextFloat() * 0.2F, 0.9F + rand.nextFloat() * 0.15F, false);
            }

            if (rand.nextInt(200) == 0)
            {
                worldIn.playSound(x, y, z, ClassNameTable.strings[0x127b & 0x2c3a], 0.2F + rand.nextFloat() * 0.2F, 0.9F + rand.nextFloat() * 0.15F, false);
            }
        }

        // A drip shows 1 time in 10 when the block below has a solid top and the block two below is
        // neither solid nor liquid.
        if (rand.nextInt(10) == 0 && World.isTopSolid(worldIn, pos.down()))
        {
            // Checks two blocks down, because the drip needs open, non-liquid space under the
            // solid block.
            Material2 material = worldIn.getBlockState(pos.downBy(2)).getBlock().getMaterial();

            if (!material.isSolid() && !material.isLiquid())
            {
                double particleX = x + (double)rand.nextFloat();
                // y - 1.05 places the particle just under the bottom face of the block below.
                double particleY = y - 1.05D;
                double particleZ = z + (double)rand.nextFloat();

                if (this.material == Material2.WATER)
                {
                    worldIn.spawnParticle(ParticleType.WATER_DRIP, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
                }
                else
                {
                    worldIn.spawnParticle(ParticleType.DRIP_LAVA, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }

	public boolean isPassable(WorldView view, BlockPos pos)
    {
        // Lava is never passable; water and any other material are.
        return this.material != Material2.LAVA;
    }

    protected void spawnBurstParticles(World worldIn, BlockPos pos)
    {
        double x = (double)pos.getX();
        double y = (double)pos.getY();
        double z = (double)pos.getZ();
        // Pitch is 2.6 plus a random spread of up to 0.8 either way.
        worldIn.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, Labels.strings[0x37eb & ~0x7d10], 0.5F, 2.6F + (worldIn.random.nextFloat() - worldIn.random.nextFloat()) * 0.8F);

        for (int i = 0; i < 8; ++i)
        {
            // Eight smoke particles at random x and z within the block, all at y + 1.2.
            worldIn.spawnParticle(ParticleType.SMOKE_NORMAL, x + Math.random(), y + 1.2D, z + Math.random(), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
	public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
	public int tickRate(World world)
    {
        // WATER gives 5, LAVA gives 10 in the nether and 30 elsewhere, and any other material gives
        // 0.
        return this.material == Material2.WATER ? 5 : (this.material == Material2.LAVA ? (world.provider.isNether() ? 10 : 30) : 0);
    }

    @Override
	public int getMetaFromState(BlockState state)
    {
        return state.getValue(AGE).intValue();
    }

    @Override
	public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }

    @Override
	public int getColorMultiplier(WorldView view, BlockPos pos, int state)
    {
        // Water blends a colour from the surroundings at pos; other materials use plain white.
        return this.material == Material2.WATER ? ColorBlend.blendRaw(view, pos) : 0xffffff;
    }

    public boolean tryGrow(World worldIn, BlockPos pos, BlockState state)
    {
        // Only lava can harden; water always returns false.
        if (this.material == Material2.LAVA)
        {
            boolean touchesWater = false;

            for (Direction2 enumfacing : Direction2.values())
            {
                // Any side except UP counts as a water neighbour.
                if (enumfacing != Direction2.UP && worldIn.getBlockState(pos.offset(enumfacing)).getBlock().getMaterial() == Material2.WATER)
                {
                    touchesWater = true;
                    break;
                }
            }

            if (touchesWater)
            {
                Integer integer = state.getValue(AGE);

                // Age 0 (a source) becomes obsidian and ages 1 to 4 become cobblestone. Age 5 and above is
                // left unchanged and returns false.
                if (integer.intValue() == 0)
                {
                    worldIn.placeBlockState(pos, Blocks.OBSIDIAN.getDefaultState());
                    this.spawnBurstParticles(worldIn, pos);
                    return true;
                }

                if (integer.intValue() <= 4)
                {
                    worldIn.placeBlockState(pos, Blocks.COBBLESTONE.getDefaultState());
                    this.spawnBurstParticles(worldIn, pos);
                    return true;
                }
            }

            return false;
        }
        else
        {
            return false;
        }
    }

    protected CropBlock5(Material2 parMaterial)
    {
        super(parMaterial);
        // New blocks start at age 0 with a full-cube box and random ticks enabled.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        this.setRandomTicks(true);
    }

    /**
     * Scans the 3x3 layer around pos, pos included, and returns true at the first block that has
     * another material and is not a normal cube.
     */
    public boolean hasNeighborOfOtherType(WorldView view, BlockPos pos)
    {
        for (int i = -1; i <= 1; ++i)
        {
            for (int j = -1; j <= 1; ++j)
            {
                Block block = view.getBlockState(pos.addXYZ(i, 0, j)).getBlock();

                if (block.getMaterial() != this.material && !block.isNormalCube())
                {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
	public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block blockIn)
    {
        // Every neighbour change reruns the hardening check.
        this.tryGrow(worldIn, pos, state);
    }

    @Override
	public int getRenderType()
    {
        return 1;
    }
    
    /**
     * Ages 8 and above count as 0, so the result runs from 1/9 at age 0 to 8/9 at age 7, and age 8
     * gives 1/9 again.
     */
    public static float getGrowthFraction(int age)
    {
    	if(age >= 8)
    	{
    		age = 0;
    	}
    	return (float)(age + 1) / 9.0F;
    }

    @Override
	protected StateContainer createStateContainer()
    {
        return new StateContainer(this, AGE);
    }

    /**
     * Each horizontal neighbour of the same material adds its direction times (its level minus
     * this level). A non-solid neighbour of another material counts through the block below it,
     * weighted by that block's level minus (this level - 8). For example, at level 2, an east
     * neighbour at level 5 adds (3, 0, 0), and an open east neighbour over a level-0 block adds 0
     * - (2 - 8) = 6, giving (9, 0, 0) before normalizing.
     */
    protected Vec3 getGrowthVector(WorldView view, BlockPos pos)
    {
        Vec3 vec3d = new Vec3(0.0D, 0.0D, 0.0D);
        int i = this.getLightLevelOrZero(view, pos);

        for (Direction2 enumfacing : (Iterable<Direction2>)Plane.HORIZONTAL)
        {
            BlockPos blockpos = pos.offset(enumfacing);
            int j = this.getLightLevelOrZero(view, blockpos);

            if (j < 0)
            {
                if (!view.getBlockState(blockpos).getBlock().getMaterial().isSolid())
                {
                    int k = this.getLightLevelOrZero(view, blockpos.down());

                    if (k >= 0)
                    {
                        int l = k - (i - 8);
                        vec3d = vec3d.add((double)((blockpos.getX() - pos.getX()) * l), (double)((blockpos.getY() - pos.getY()) * l), (double)((blockpos.getZ() - pos.getZ()) * l));
                    }
                }
            }
            else
            {
                int weight = j - i;
                vec3d = vec3d.add((double)((blockpos.getX() - pos.getX()) * weight), (double)((blockpos.getY() - pos.getY()) * weight), (double)((blockpos.getZ() - pos.getZ()) * weight));
            }
        }

        // At age 8 and above, a replaceable neighbour, or the block above one, normalizes the
        // vector and pushes it 6 down before the final normalize.
        if (view.getBlockState(pos).getValue(AGE).intValue() >= 8)
        {
            for (Object enumfacing1 : Plane.HORIZONTAL)
            {
                BlockPos blockpos1 = pos.offset((Direction2)enumfacing1);

                if (this.isSolidAt(view, blockpos1, (Direction2)enumfacing1) || this.isSolidAt(view, blockpos1.up(), (Direction2)enumfacing1))
                {
                    vec3d = vec3d.normalize().add(0.0D, -6.0D, 0.0D);
                    break;
                }
            }
        }

        return vec3d.normalize();
    }

    public static StillFluidBlock getCropBlock(Material2 soilOrSand)
    {
        if (soilOrSand == Material2.WATER)
        {
            // Maps a material to its still block; getSeedItem maps it to the flowing one.
            return Blocks.WATER;
        }
        else if (soilOrSand == Material2.LAVA)
        {
            return Blocks.LAVA;
        }
        else
        {
            // Any material other than WATER or LAVA throws.
            throw new IllegalArgumentException(ClassNameTable.strings[~0x4bc4 & 0x33b]);
        }
    }

    @Override
	public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune)
    {
        return null;
    }

    @Override
	public boolean canSilkHarvest(BlockState state, boolean hasBanShear)
    {
        // Silk harvest needs the flag and age 0.
        return hasBanShear && state.getValue(AGE).intValue() == 0;
    }

    @Override
	public boolean isSolidAt(WorldView view, BlockPos pos, Direction2 pm)
    {
        Material2 material = view.getBlockState(pos).getBlock().getMaterial();
        // Never solid against the same material. The DOWN face counts for any other material, air
        // included, while other faces need a non-air block that the parent also treats as solid.
        return material != this.material && (pm == Direction2.DOWN || material != Material2.AIR && super.isSolidAt(view, pos, pm));
    }

    @Override
	public Vec3 modifyAcceleration(World world, BlockPos pos, Entity entity, Vec3 vec)
    {
        // Adds the normalized vector from getGrowthVector to the entity's vector.
        return vec.addVec(this.getGrowthVector(world, pos));
    }

    public static FlowingFluidBlock getSeedItem(Material2 soilOrSand)
    {
        if (soilOrSand == Material2.WATER)
        {
            return Blocks.FLOWING_WATER;
        }
        else if (soilOrSand == Material2.LAVA)
        {
            return Blocks.FLOWING_LAVA;
        }
        else
        {
            // Same rule as getCropBlock: any other material throws.
            throw new IllegalArgumentException(ClassNameTable.strings[0x13b & 0x343f]);
        }
    }
    
    // Takes the brighter of each light channel between this position and the one above it.
    @Override
    public int getLightLevelAt(WorldView view, BlockPos pos)
    {
        int i = view.getLightLevel(pos, 0);
        int j  = view.getLightLevel(pos.up(), 0);
        // Each packed value holds one channel in its low byte and another in bits 16 to 23. For
        // example, 0x00F00030 at pos and 0x00200080 above give 0x80 | 0xF0 << 16 = 0x00F00080.
        int k = i & 255;
        int l = j & 255;
        int i1 = i >> 16 & 255;
        int j1 = j >> 16 & 255;
        return (k > l ? k : l) | (i1 > j1 ? i1 : j1) << 16;
    }

    @Override
	public boolean isProvidingPowerTo(WorldView view, BlockPos pos, Direction2 pm)
    {
        // Like isSolidAt, but air is not excluded on the non-DOWN faces.
        return view.getBlockState(pos).getBlock().getMaterial() != this.material && (pm == Direction2.DOWN || super.isProvidingPowerTo(view, pos, pm));
    }
}
