/*
 * Animates a block being carried by a piston. The entity holds the carried block state, the push
 * direction, whether the piston extends, and a progress value that tick raises from 0 to 1. Each
 * tick copies progress into lastProgress, adds 0.5 and, while extending, pushes entities inside
 * the carried block's box. Once lastProgress has reached 1, the entity removes itself and, if the
 * moving-piston block is still in its cell, puts the carried state back and notifies neighbours.
 * Renderers read interpolated offsets through getProgress and the getOffset methods, and
 * finishMove ends the move at once.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MovingPistonEntity extends BlockEntityBase implements Tickable
{
    /**
     * Block state placed back into the cell when the move ends; saved and loaded as a block id
     * plus metadata.
     */
    private BlockState movingState;
    private Direction2 facing;

    /** Whether the piston is extending rather than retracting. */
    private boolean extending;
    /**
     * Set only by the four-argument constructor and read only by isSource; it is not saved to NBT,
     * so a reloaded entity has it false.
     */
    private boolean isSourceBlock;
    /**
     * Movement fraction, kept at most 1. From 0 it goes to 0.5 and then to 1, and the tick after
     * that finishes the move.
     */
    private float progress;
    /**
     * Progress at the start of the current tick, used as the lower end of interpolation.
     */
    private float lastProgress;
    /**
     * Scratch list, filled and emptied within a single pushEntities call.
     */
    private final List<Entity> pushedEntities = Lists.<Entity>newArrayList();

    public MovingPistonEntity(BlockState movingBlock, Direction2 facing, boolean extending, boolean isSourceBlock)
    {
        this.movingState = movingBlock;
        this.facing = facing;
        this.extending = extending;
        this.isSourceBlock = isSourceBlock;
    }

    /**
     * Leaves movingState and facing null until readFromNbt sets them.
     */
    public MovingPistonEntity()
    {
    }

    public BlockState getMovingState()
    {
        return this.movingState;
    }

    public boolean isExtending()
    {
        return this.extending;
    }

    public Direction2 getFacing()
    {
        return this.facing;
    }

    public boolean isSource()
    {
        return this.isSourceBlock;
    }

    /**
     * Get progress of piston's movement
     */
    public float getProgress(float partialTicks)
    {
        // Only values above 1 are clamped. With lastProgress 0.5 and progress 1, partialTicks 0.4
        // gives 0.5 + 0.5 * 0.4 = 0.7, and 3.0 gives 1.0.
        if (partialTicks > 1.0F)
        {
            partialTicks = 1.0F;
        }

        return this.lastProgress + (this.progress - this.lastProgress) * partialTicks;
    }

    /**
     * When extending, the offset is (progress - 1) times the facing's x step, running from -1
     * toward 0. When retracting it is (1 - progress) times that step, running from 1 toward 0.
     * With progress 0.5 and an x step of 1, extending gives -0.5.
     */
    public float getOffsetX(float partialTicks)
    {
        return this.extending ? (this.getProgress(partialTicks) - 1.0F) * this.facing.getFrontOffsetX() : (1.0F - this.getProgress(partialTicks)) * this.facing.getFrontOffsetX();
    }

    public float getOffsetY(float partialTicks)
    {
        return this.extending ? (this.getProgress(partialTicks) - 1.0F) * this.facing.getFrontOffsetY() : (1.0F - this.getProgress(partialTicks)) * this.facing.getFrontOffsetY();
    }

    public float getOffsetZ(float partialTicks)
    {
        return this.extending ? (this.getProgress(partialTicks) - 1.0F) * this.facing.getFrontOffsetZ() : (1.0F - this.getProgress(partialTicks)) * this.facing.getFrontOffsetZ();
    }

    /**
     * Stops the block movement and places it back into the world.
     */
    public void finishMove()
    {
        // Setting both progress values to 1 makes later calls do nothing; without a world nothing
        // happens.
        if (this.lastProgress < 1.0F && this.world != null)
        {
            this.lastProgress = this.progress = 1.0F;
            this.world.removeBlockEntity(this.pos);
            this.markRemoved();

            // The carried state is restored only if the cell still holds the moving-piston block,
            // so a block placed there in the meantime is left alone.
            if (this.world.getBlockState(this.pos).getBlock() == ObjectRegistry.MOVING_PISTON)
            {
                this.world.setBlockState(this.pos, this.movingState, 3);
                this.world.notifyNeighbors(this.pos, this.movingState.getBlock());
            }
        }
    }

    @Override
    public void tick()
    {
        this.lastProgress = this.progress;

        // Because lastProgress lags one tick behind, this branch runs on the tick after progress
        // reached 1.
        if (this.lastProgress >= 1.0F)
        {
            // Last push at full progress with a fixed 0.25 step, done before the entity is
            // removed; it runs for retracting pistons as well.
            this.pushEntities(1.0F, 0.25F);
            this.world.removeBlockEntity(this.pos);
            this.markRemoved();

            if (this.world.getBlockState(this.pos).getBlock() == ObjectRegistry.MOVING_PISTON)
            {
                this.world.setBlockState(this.pos, this.movingState, 3);
                this.world.notifyNeighbors(this.pos, this.movingState.getBlock());
            }
        }
        else
        {
            this.progress += 0.5F;

            if (this.progress >= 1.0F)
            {
                this.progress = 1.0F;
            }

            if (this.extending)
            {
                // The push distance is this tick's gain plus 0.0625: on the first tick 0.5 - 0 +
                // 0.0625 = 0.5625. Retracting pistons push only in the finishing branch.
                this.pushEntities(this.progress, this.progress - this.lastProgress + 0.0625F);
            }
        }
    }

    /**
     * Moves every entity inside the carried block's box, taken at offset boxProgress, by moveDistance along
     * facing.
     */
    private void pushEntities(float newProgress, float moveDistance)
    {
        float boxProgress;

        // For extending, newProgress 0.5 gives a box offset of 0.5; for retracting it gives -0.5.
        // At newProgress 1 both give 0.
        if (this.extending)
        {
            boxProgress = 1.0F - newProgress;
        }
        else
        {
            boxProgress = newProgress - 1.0F;
        }

        AxisAlignedBox axisalignedbb = ObjectRegistry.MOVING_PISTON.getMovingBox(this.world, this.pos, this.movingState, boxProgress, this.facing);

        // A null box means no entity is tested or moved.
        if (axisalignedbb != null)
        {
            List<Entity> list = this.world.getEntitiesExcluding(null, axisalignedbb);

            if (!list.isEmpty())
            {
                this.pushedEntities.addAll(list);

                for (Entity entity : this.pushedEntities)
                {
                    // an extending slime block launches entities instead of moving them
                    if (this.movingState.getBlock() == ObjectRegistry.SLIME_BLOCK && this.extending)
                    {
                        switch (this.facing.getAxis())
                        {
                            case X:   entity.motionX = this.facing.getFrontOffsetX();   continue;
                            case Y: entity.motionY = this.facing.getFrontOffsetY();   continue;
                            case Z:   entity.motionZ = this.facing.getFrontOffsetZ();   continue;
                            default:   continue;
                        }
                    }

                    // Every other case shifts the entity by moveDistance along the facing, for
                    // example 0.5625 units on an extending first tick.
                    entity.move((double)(moveDistance * this.facing.getFrontOffsetX()), (double)(moveDistance * this.facing.getFrontOffsetY()), (double)(moveDistance * this.facing.getFrontOffsetZ()));
                }

                // Emptying the list keeps one call's entities out of the next call.
                this.pushedEntities.clear();
            }
        }
    }

    @Override
    public void readFromNbt(CompoundTag compound)
    {
        super.readFromNbt(compound);
        this.movingState = Block.getBlockById(compound.getInt(ClassNameTable.strings[0x2ac & 0x20ac])).getStateFromMeta(compound.getInt(ClassNameTable.strings[0x48ff & 0x1ad]));
        this.facing = Direction2.byIndex(compound.getInt(Strings2.strings[0x2be & 0x28fa]));
        // Both progress values take the one saved value, and writeToNbt stores lastProgress, so a
        // reloaded move resumes from the start of the saved tick.
        this.progress = this.lastProgress = compound.getFloat(ClassNameTable.strings[0x16ef & ~0x7751]);
        this.extending = compound.getBoolean(ClassNameTable.strings[0x40ef & 0x15bf]);
    }

    @Override
    public void writeToNbt(CompoundTag compound)
    {
        super.writeToNbt(compound);
        compound.putInt(ClassNameTable.strings[0x10ac & 0x64ef], Block.getIdFromBlock(this.movingState.getBlock()));
        compound.putInt(ClassNameTable.strings[0x40ed & 0x1ad], this.movingState.getBlock().getMetaFromState(this.movingState));
        compound.putInt(Strings2.strings[0x1bb & 0x28fa], this.facing.getIndex());
        compound.putFloat(ClassNameTable.strings[~0x3751 & 0x11ae], this.lastProgress);
        compound.putBoolean(ClassNameTable.strings[0x29af & 0x52af], this.extending);
    }

    @Override
    public int getMeta()
    {
        // Always reports metadata 0.
        return 0;
    }
}
