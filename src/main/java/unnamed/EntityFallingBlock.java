/*
 * Moves a block as an entity. On its first tick it clears the matching block from its starting
 * cell, then falls with gravity and drag. When it lands on the server, it either places its block
 * state and carries over any stored tile entity data, or drops it as a one-item stack. It also
 * despawns, possibly dropping an item, after falling too long or leaving the vertical range.
 * fallOnEntities damages entities it lands on, and an anvil may gain a wear stage with each hard
 * landing. The blockState field is shared by update, landing, persistence and crash reporting.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class EntityFallingBlock extends Entity
{
    /**
     * The state placed on landing. A worn anvil may swap it for a more damaged state.
     */
    private BlockState blockState;
    /**
     * Ticks since spawn. Tick 0 removes the source block; more than 600 ticks forces a despawn.
     */
    public int fallTime;
    /**
     * Item drops happen only when this flag is set and the game rule checked alongside it is true.
     */
    public boolean dropItemOnDespawn = true;
    /**
     * Set when an anvil's wear passes stage 2. A landing then neither places the block nor drops
     * it.
     */
    private boolean shouldDropAsItem;
    /**
     * Compound merged into the tile entity at the landing cell.
     */
    public CompoundTag tileEntityData;
    /**
     * Off unless setHurtEntities turns it on, or a load without damage settings finds an anvil.
     */
    private boolean hurtEntities;
    /**
     * Each entity hit takes min(floor(blocks fallen × fallDamagePerBlock), maxFallDamage) damage.
     */
    private int maxFallDamage = 40;
    private float fallDamagePerBlock = 2.0F;

    @Override
    protected void entityInit()
    {
    }

    public World getWorld()
    {
        return world;
    }

    public EntityFallingBlock(World worldIn)
    {
        super(worldIn);
    }

    public EntityFallingBlock(World worldIn, double x, double y, double z, BlockState fallingBlockState)
    {
        // Velocity is zero, and the previous position equals the spawn point, so there is no
        // interpolation jump on the first frame.
        super(worldIn);
        blockState = fallingBlockState;
        preventEntitySpawning = true;
        setSize(0.98F, 0.98F);
        setPosition(x, y, z);
        motionX = 0.0D;
        motionY = 0.0D;
        motionZ = 0.0D;
        prevPosX = x;
        prevPosY = y;
        prevPosZ = z;
    }

    @Override
    public boolean canTriggerWalking()
    {
        return false;
    }

    @Override
    public void onUpdate()
    {
        Block block = blockState.getBlock();
        // A state whose block is air dies at once.
        if (block.getMaterial() == Material2.AIR)
        {
            setDead();
        }
        else
        {
            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;
            BlockPos blockpos;
            // Only the first tick sees 0 here. If the carried block is no longer in its cell, the
            // server removes the entity, while the client keeps simulating.
            if (fallTime++ == 0)
            {
                blockpos = new BlockPos(this);
                if (world.getBlockState(blockpos).getBlock() == block)
                {
                    world.setBlockToAir(blockpos);
                }
                else if (!world.isRemote)
                {
                    setDead();
                    return;
                }
            }
            // The same gravity and 0.98 drag as dropped items.
            motionY -= 0.03999999910593033D;
            move(motionX, motionY, motionZ);
            motionX *= 0.9800000190734863D;
            motionY *= 0.9800000190734863D;
            motionZ *= 0.9800000190734863D;
            if (!world.isRemote)
            {
                blockpos = new BlockPos(this);
                // On the ground, horizontal speed is damped by 0.7 and the vertical speed bounces.
                // Unless the entity rests in a piston extension, it dies and tries to place its
                // block.
                if (onGround)
                {
                    motionX *= 0.699999988079071D;
                    motionZ *= 0.699999988079071D;
                    motionY *= -0.5D;
                    if (world.getBlockState(blockpos).getBlock() != Blocks.pistonExtension)
                    {
                        setDead();
                        if (!shouldDropAsItem)
                        {
                            // Placement requires that the block can go on this cell facing up,
                            // that the cell below cannot be fallen through, and that setBlockState
                            // with flag 3 succeeds. If any check fails, an item may drop instead.
                            if (world.canPlaceEntityOnSide(block, blockpos, true, Direction2.UP, null, null) && !FallingBlock.canFallThrough(world, blockpos.down()) && world.setBlockState(blockpos, blockState, 3))
                            {
                                if (block instanceof FallingBlock)
                                {
                                    ((FallingBlock)block).onLanded(world, blockpos);
                                }

                                if (tileEntityData != null && block instanceof BlockContainer)
                                {
                                    // The current tile entity is serialized, then the carried keys
                                    // are copied over it, except for three skipped names, and the
                                    // result is read back into the tile entity.
                                    BlockEntityBase chunk = world.getTileEntity(blockpos);
                                    if (chunk != null)
                                    {
                                        CompoundTag nbttagcompound = new CompoundTag();
                                        chunk.writeToNbt(nbttagcompound);
                                        Iterator iterator = tileEntityData.keySet().iterator();
                                        // Copy the carried tile data, skipping three reserved keys
                                        while (iterator.hasNext())
                                        {
                                            String s = (String)iterator.next();
                                            Tag nbtbase = tileEntityData.get(s);
                                            if (!s.equals(StringTable.strings[0x138b & ~0x3760]) && !s.equals(StringTable.strings[0x408f & 0x118d]) && !s.equals(StringTable.strings[~0x7270 & 0x8f]))
                                            {
                                                nbttagcompound.put(s, nbtbase.copy());
                                            }
                                        }

                                        chunk.readFromNbt(nbttagcompound);
                                        chunk.removeFromWorld();
                                    }
                                }
                            }
                            else if (dropItemOnDespawn && world.getGameRules().getBoolean(Lang.strings[0x4ef & 0x40e3]))
                            {
                                entityDropItem(new ItemStack(block, 1, block.getHarvestLevel(blockState)), 0.0F);
                            }
                        }
                    }
                }
                else if (fallTime > 100 && !world.isRemote && (blockpos.getY() < 1 || blockpos.getY() > 256) || fallTime > 600)
                {
                    if (dropItemOnDespawn && world.getGameRules().getBoolean(Lang.strings[0x64eb & 0x19e3]))
                    {
                        entityDropItem(new ItemStack(block, 1, block.getHarvestLevel(blockState)), 0.0F);
                    }

                    setDead();
                }
            }
        }
    }

    @Override
    public void fallOnEntities(float distance, float damageMultiplier)
    {
        Block block = blockState.getBlock();
        if (hurtEntities)
        {
            int i = MathHelper.ceilFloat(distance - 1.0F);
            if (i > 0)
            {
                List list = Lists.newArrayList(world.getEntitiesWithinAABBExcludingEntity(this, getEntityBoundingBox()));
                boolean flag = block == Blocks.anvil;
                DamageSource damagesource = flag ? DamageSource.basicWall : DamageSource.basicRaw;
                Iterator iterator = list.iterator();
                while (iterator.hasNext())
                {
                    Entity entity = (Entity)iterator.next();
                    entity.attackEntityFrom(damagesource, (float)Math.min(MathHelper.floorFloat((float)i * fallDamagePerBlock), maxFallDamage));
                }
                // An anvil wears with each hard landing; past stage 2 it is not placed again
                if (flag && rand.nextFloat() < 0.05000000074505806D + (double)i * 0.05D)
                {
                    int j = blockState.get(AnvilBlock.damage).intValue();
                    ++j;
                    if (j > 2)
                    {
                        shouldDropAsItem = true;
                    }
                    else
                    {
                        blockState = blockState.withProperty(AnvilBlock.damage, Integer.valueOf(j));
                    }
                }
            }
        }
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tagCompound)
    {
        // A null state is written as air. A block with no registry name gets a fixed fallback
        // string.
        Block block = blockState != null ? blockState.getBlock() : Blocks.air;
        ResourceLocation resourcelocation = Block.REGISTRY.getNameForObject(block);
        tagCompound.putString(Captions.strings[0x21f6 & 0xbde], resourcelocation == null ? StringTable.strings[0x211 & 0x1078] : resourcelocation.toString());
        tagCompound.putByte(Labels.strings[0x61f2 & 0x5f3], (byte)block.getMetaFromState(blockState));
        // fallTime is stored as a byte and read back with & 255, so 300 reloads as 44.
        tagCompound.putByte(ColorStrings.strings[0x12a9 & ~0x7dd6], (byte)fallTime);
        tagCompound.putBoolean(LocaleStrings.strings[~0x7f28 & 0x19fd], dropItemOnDespawn);
        tagCompound.putBoolean(LocaleStrings.strings[0x2fe & ~0x7229], hurtEntities);
        tagCompound.putFloat(LocaleStrings.strings[0x20d7 & 0x5f7], fallDamagePerBlock);
        tagCompound.putInt(LocaleStrings.strings[0x21d8 & 0x44f8], maxFallDamage);
        if (tileEntityData != null)
        {
            tagCompound.put(LocaleStrings.strings[~0x7b26 & 0x63fb], tileEntityData);
        }
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tagCompund)
    {
        // The block is taken first from a type-8 key holding a name, then from a type-99 key
        // holding an int id, and finally from a byte id. Each is combined with the saved metadata.
        int i = tagCompund.getByte(Labels.strings[0x19f3 & 0x45fe]) & 255;
        if (tagCompund.hasType(Captions.strings[0xbd6 & ~0x4e09], 8))
        {
            blockState = Block.getByName(tagCompund.getString(Captions.strings[~0x7c29 & 0x5d6])).getStateFromMeta(i);
        }
        else if (tagCompund.hasType(LocaleStrings.strings[~0x7e25 & 0xcde], 99))
        {
            blockState = Block.getBlockById(tagCompund.getInt(LocaleStrings.strings[0x4da & 0x42da])).getStateFromMeta(i);
        }
        else
        {
            blockState = Block.getBlockById(tagCompund.getByte(LocaleStrings.strings[~0x4f20 & 0xdb]) & 255).getStateFromMeta(i);
        }
        fallTime = tagCompund.getByte(ColorStrings.strings[0x272b & 0x1a6d]) & 255;
        Block block = blockState.getBlock();
        // Damage settings are read only when their key is present; otherwise an anvil hurts
        // entities by default.
        if (tagCompund.hasType(LocaleStrings.strings[0x26df & ~0x7f29], 99))
        {
            hurtEntities = tagCompund.getBoolean(LocaleStrings.strings[~0x7e29 & 0x22d6]);
            fallDamagePerBlock = tagCompund.getFloat(LocaleStrings.strings[0x10f7 & 0x1d7]);
            maxFallDamage = tagCompund.getInt(LocaleStrings.strings[0x3dd & 0xd8]);
        }
        else if (block == Blocks.anvil)
        {
            hurtEntities = true;
        }
        if (tagCompund.hasType(LocaleStrings.strings[~0x6f2a & 0x2add], 99))
        {
            dropItemOnDespawn = tagCompund.getBoolean(LocaleStrings.strings[0x30df & 0x40d5]);
        }
        if (tagCompund.hasType(LocaleStrings.strings[0x2d9 & 0x41db], 10))
        {
            tileEntityData = tagCompund.getCompound(LocaleStrings.strings[0x4ad9 & 0x10f9]);
        }
        // The air check uses the block as loaded, and hurtEntities was already decided from that
        // block before it can fall back to sand.
        if (block == null || block.getMaterial() == Material2.AIR)
        {
            blockState = Blocks.sand.getDefaultState();
        }
    }

    @Override
    public boolean isPushable()
    {
        // The entity can be pushed only while it is alive.
        return !isDead;
    }

    @Override
    public void addCrashDetails(CrashCategory category)
    {
        // Adds the block id and metadata to crash reports when a state is set.
        super.addCrashDetails(category);
        if (blockState != null)
        {
            Block block = blockState.getBlock();
            category.addDetail(LocaleStrings.strings[0xdd & 0x4adc], Integer.valueOf(Block.getIdFromBlock(block)));
            category.addDetail(LocaleStrings.strings[0x14dd & 0x9dd], Integer.valueOf(block.getMetaFromState(blockState)));
        }
    }

    public BlockState getBlockState()
    {
        return blockState;
    }

    @Override
    protected boolean isAffectedByPotions()
    {
        return false;
    }

    public void setHurtEntities(boolean hurtEntitiesIn)
    {
        hurtEntities = hurtEntitiesIn;
    }
}
