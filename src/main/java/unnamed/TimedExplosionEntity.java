/*
 * Short-lived entity that, on the server, may turn empty cells around it into soul sand and then
 * runs two to four short pulses. During each pulse the client handles entity event 2 and the
 * server applies collision to entities nearby. Its counters live only in fields, since tag
 * reading, tag writing and data tracker setup are empty.
 */
package unnamed;

import java.util.List;

public class TimedExplosionEntity extends AbstractEntityBase
{

    /**
     * Random value drawn at creation and again at each later pulse.
     */
    public long randomSeed;
    /**
     * Starts at 2; the tick it is 2 plays sounds, 0 or above means a pulse is active, and below 0
     * it waits for the next pulse.
     */
    private int phaseTicks;
    /**
     * Pulses still to come after the first, 1 to 3 at creation.
     */
    private int remainingPulses;


    /**
     * Empty, so none of the counters are restored from a tag.
     */
    @Override
    protected void readAdditional(CompoundTag tag)
    {
    }

    @Override
    protected void initDataTracker()
    {
    }

    public TimedExplosionEntity(World world,double x,double y,double z)
    {
        super(world);
        setPositionAndRotation(x,y,z,0,0);
        phaseTicks=2;
        randomSeed=random.nextLong();
        remainingPulses=random.nextInt(3)+1;
        BlockPos pos=new BlockPos(this);
        // Soul sand is placed only on the server, with a game rule on, on normal or hard, and with
        // the area loaded; the spot and four random cells within one block (repeats possible) are
        // filled when air and isSideSolid agree.
        if(!world.isRemote&& world.getGameRules().getBoolean(Lang.strings[0x41bf & 0x1a5])&&(world.getDifficulty()==Difficulty.normal ||world.getDifficulty()==Difficulty.hard)&&world.isAreaLoaded(pos,10))
        {
            if(world.getBlockState(pos).getBlock().getMaterial()==Material2.AIR&& Blocks.soulSand.isSideSolid(world,pos))
            {
                world.setBlockState(pos,Blocks.soulSand.getDefaultState());
            }
            for(int i=0;i<4;i++)
            {
                BlockPos pos1=pos.addXYZ(random.nextInt(3)-1, random.nextInt(3)-1, random.nextInt(3)-1);
                if(world.getBlockState(pos1).getBlock().getMaterial()==Material2.AIR&& Blocks.soulSand.isSideSolid(world,pos1))
                {
                    world.setBlockState(pos1,Blocks.soulSand.getDefaultState());
                }
            }
        }
    }

    @Override
    protected void writeAdditional(CompoundTag tag)
    {
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();
        // Sounds play only on the first tick, because later pulses reset phaseTicks to 1, never 2.
        if(phaseTicks==2)
        {
            world.playSound(posX,posY,posZ, StringPool.strings[0x279f & ~0x6432],10000,0.8f+ random.nextFloat()*0.2f);
            world.playSound(posX,posY,posZ, Strings.strings[0x2e6 & ~0x7f1a],2,0.5f+ random.nextFloat()*0.2f);
        }
        phaseTicks--;
        if(phaseTicks<0)
        {
            if(remainingPulses==0)
            {
                this.setDead();
            }
            else
            {
                // The wait gets likelier to end: at -1 it passes only when nextInt(10) gives 0 (1
                // in 10), and at -10 every draw passes, so the next pulse starts by then.
                if(phaseTicks<-random.nextInt(10))
                {
                    remainingPulses--;
                    // Reset to 1 keeps the pulse active on this tick and the next, the same two
                    // ticks as the first pulse.
                    phaseTicks=1;
                    randomSeed=random.nextLong();

                    BlockPos pos=new BlockPos(this);
                    if(!world.isRemote&& world.getGameRules().getBoolean(Lang.strings[0x1e7 & ~0x625a])&&world.isAreaLoaded(pos,10))
                    {
                        if(world.getBlockState(pos).getBlock().getMaterial()==Material2.AIR&& Blocks.soulSand.isSideSolid(world,pos))
                        {
                            world.setBlockState(pos,Blocks.soulSand.getDefaultState());
                        }
                    }
                }
            }
        }
        // Active ticks split by side: the client runs the entity event, the server pushes
        // entities.
        if(phaseTicks>=0)
        {
            if(world.isRemote)
            {
                world.handleEntityEvent(2);
            }
            else
            {
                double radius=3;
                // The box reaches 3 blocks around the position, with 6 more above.
                List<Entity> entities=world.getEntitiesExcluding(this,new AxisAlignedBox(posX-radius,posY-radius,posZ-radius,posX+radius,posY+6+radius,posZ+radius));
                for(int i=0;i<entities.size();i++)
                {
                    entities.get(i).applyEntityCollision(this);
                }
            }
        }
    }

}
