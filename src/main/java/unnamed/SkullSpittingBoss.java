/*
 * Three-headed boss mob. The central head (index 0) follows the AI attack target, and the two side
 * heads (1 and 2) pick and shoot their own targets. Each head's target id sits in data watcher
 * slots 17 to 19, where updateMovement reads it. updateMovement steers the body toward head 0's
 * target and turns the side heads. onSpawnHook runs either the invulnerable countdown started by
 * startSpawnSequence or, after it, the per-head retarget, charge and fire cycle plus block
 * destruction. attackEntityFrom filters damage and feeds that cycle by raising side-head charges
 * and arming destructionTimer, and every shot goes through fireSkull from a head position given by
 * getHeadX/Y/Z.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.List;

public class SkullSpittingBoss extends AbstractHostileMob implements ArrowLauncher, BossBarOwner
{

    /**
     * Yaw and pitch of the two side heads, index 0 for head 1 and index 1 for head 2;
     * updateMovement turns them by a capped step each tick.
     */
    private final float[] headYaws;
    private final float[] headPitches;
    /**
     * Values of headPitches and headYaws from before this tick's turn, copied at the start of the
     * side-head update.
     */
    private final float[] prevHeadPitches;
    private final float[] prevHeadYaws;
    /**
     * Per side head, the ticksExisted value at or after which onSpawnHook next handles that head;
     * index 0 is head 1.
     */
    private final int[] headRetargetTimers;
    /**
     * Per side head, a counter raised once per check on normal or hard difficulty and by 3 on each
     * accepted hit; above 15 it triggers a random splash shot and resets to 0.
     */
    private final int[] attackCharges;
    /**
     * Shared filter for targeting that rejects any UNDEAD mob, which includes this boss itself.
     */
    private static final Predicate<Entity> hostileTargetFilter=new HostileMobFilter();
    /**
     * Ticks until nearby blocks are broken; attackEntityFrom sets it to 20 when it is not already
     * counting, and onSpawnHook counts it down.
     */
    private int destructionTimer;


    @Override
    protected void initDataTracker()
    {
        // Base registrations run first; slots 17 to 20 all start at 0, which the code reads as no
        // head target and no countdown.
        super.initDataTracker();
        // 17-19: target entity ids of the three heads, 20: invulnerable ticks
        dataWatcher.register(17, 0);
        dataWatcher.register(18, 0);
        dataWatcher.register(19, 0);
        dataWatcher.register(20, 0);
    }

    /**
     * Turns current toward target by the wrapped difference, clamped to plus or minus maxStep;
     * e.g. current 0, target 30, maxStep 10 gives 10, and a second call gives 20.
     */
    private float rotateTowards(float current,float target,float maxStep)
    {
        float delta= MathHelper.wrapAngle(target-current);
        if(delta>maxStep)
            delta=maxStep;
        if(delta<-maxStep)
            delta=-maxStep;
        return current+delta;
    }

    @Override
    public void updateMovement()
    {
        // Vertical speed is damped by 0.6 every tick before any lift is added.
        motionY*=0.6000000238418579;
        // Steering runs only on the server and only when head 0 (slot 17) holds a target id.
        if(!world.isRemote&&getHeadTarget(0)>0)
        {
            Entity target=world.getEntityByID(getHeadTarget(0));
            if(target!=null)
            {
                // Lift applies below the target's height, or, while above half health, until 5
                // blocks above it; below half health it only climbs to the target's level.
                if(posY<target.posY||(!isBelowHalfHealth()&&posY<target.posY+5))
                {
                    // Clearing downward speed first and then blending 60% toward 0.5 means one
                    // tick from a fall gives motionY 0.3.
                    if(motionY<0)
                        motionY=0;
                    motionY+= (0.5-motionY)*0.6000000238418579;
                }
                double dx=target.posX-posX;
                double dz=target.posZ-posZ;
                double distanceSq=dx*dx+dz*dz;
                // It closes in only when more than 3 blocks away horizontally; e.g. dx 6, dz 8
                // gives distance 10 and wanted speed (0.3, 0.4), so from rest motionX becomes 0.18
                // and motionZ 0.24.
                if(distanceSq>9)
                {
                    double distance=MathHelper.sqrt(distanceSq);
                    motionX+=((dx/distance)*0.5-motionX)*0.6000000238418579;
                    motionZ+=((dz/distance)*0.5-motionZ)*0.6000000238418579;
                }
            }
        }
        // Body yaw follows the direction of travel only when squared horizontal speed exceeds
        // 0.05, so slow drift does not turn it; 57.295776 converts radians to degrees.
        if(motionX*motionX+motionZ*motionZ>0.05F)
        {
            rotationYaw=(float)MathHelper.atan2(motionZ,motionX)*57.295776F-90;
        }
        super.updateMovement();
        // Copied before the turn below, so the prev arrays keep last tick's angles.
        for(int i=0;i<2;i++)
        {
            prevHeadYaws[i]=headYaws[i];
            prevHeadPitches[i]=headPitches[i];
        }
        // This part is not limited to the server; it reads side-head targets (ids 1 and 2, array
        // index i) from the data watcher.
        for(int i=0;i<2;i++)
        {
            int targetId=getHeadTarget(i+1);
            Entity target = null;
            if(targetId>0)
            {
                target=world.getEntityByID(targetId);
            }
            if(target!=null)
            {
                double headX=getHeadX(i+1);
                double headY=getHeadY(i+1);
                double headZ=getHeadZ(i+1);
                double dx=target.posX-headX;
                double dy=target.posY+target.getStandingEyeHeight()-headY;
                double dz=target.posZ-headZ;
                double horizontal=MathHelper.sqrt(dx*dx+dz*dz);
                float yaw=(float)(MathHelper.atan2(dz,dx)*180/Math.PI)-90;
                float pitch=(float)(-(MathHelper.atan2(dy,horizontal)*180/Math.PI));
                // Pitch may change by up to 40 degrees per tick but yaw only by 10, so a head
                // tilts onto a target quickly and swings round slowly.
                headPitches[i]=rotateTowards(headPitches[i],pitch,40);
                headYaws[i]=rotateTowards(headYaws[i],yaw,10);
            }
            else
            {
                // With no target, yaw eases back toward the body's renderYawOffset while pitch is
                // left as it was.
                headYaws[i]=rotateTowards(headYaws[i],renderYawOffset,10);
            }
        }
        // Each head emits smoke; below half health each also has a 1 in 4 chance per tick of a
        // spell particle.
        boolean belowHalf=isBelowHalfHealth();
        for(int i=0;i<3;i++)
        {
            double headX=getHeadX(i);
            double headY=getHeadY(i);
            double headZ=getHeadZ(i);
            world.spawnParticle(ParticleType.smoke,headX+random.nextGaussian()*0.30000001192092896,headY+ random.nextGaussian()*0.30000001192092896,headZ+random.nextGaussian()*0.30000001192092896,0,0,0);
            if(belowHalf&& world.rand.nextInt(4)==0)
            {
                world.spawnParticle(ParticleType.spell,headX+random.nextGaussian()*0.30000001192092896,headY+ random.nextGaussian()*0.30000001192092896,headZ+random.nextGaussian()*0.30000001192092896, 0.699999988079071, 0.699999988079071, 0.5);
            }
        }
        // While the countdown runs, three extra spell particles appear around the body, up to 3.3
        // blocks above posY.
        if(getInvulnerableTicks()>0)
        {
            for(int i=0;i<3;i++)
            {
                world.spawnParticle(ParticleType.spell,posX+random.nextGaussian(),posY+random.nextFloat()*3.3F,posZ+random.nextGaussian(), 0.699999988079071, 0.699999988079071, 0.8999999761581421);
            }
        }
    }


    /**
     * Creates a ThrownPotion2 owned by this boss, aimed along the vector from the chosen head to
     * (x, y, z), then places it at that head's position before spawning it.
     */
    private void fireSkull(int headIndex,double x,double y,double z,boolean splash)
    {
        world.playAuxEvent(null,1014,new BlockPos(this),0);
        double headX=getHeadX(headIndex);
        double headY=getHeadY(headIndex);
        double headZ=getHeadZ(headIndex);
        ThrownPotion2 potion = new ThrownPotion2(this.world, this,x-headX,y-headY,z-headZ);
        // The splash flag is only ever switched on here, never off.
        if(splash)
            potion.setSplash(true);
        potion.posY=headY;
        potion.posX=headX;
        potion.posZ=headZ;
        this.world.spawnEntity(potion);
    }


    /**
     * Head ids 0 to 2 map to slots 17 to 19; a stored value of 0 or less is treated everywhere as
     * no target, and id 3 would reach slot 20, the countdown.
     */
    public int getHeadTarget(int id)
    {
        return this.dataWatcher.getInt(17+id);
    }

    /**
     * Empty override, so the base fall handling never runs for this mob.
     */
    @Override
    public void fall(float height,float factor)
    {
    }

    /**
     * Empty override, so the base setInWeb logic never runs for this mob.
     */
    @Override
    public void setInWeb()
    {
    }

    /**
     * Writes a head's target id; passing 0 clears it.
     */
    public void setHeadTarget(int id,int target)
    {
        this.dataWatcher.setInt(17+ id,target);
    }

    @Override
    public int getTotalArmor()
    {
        return 4;
    }

    /**
     * Sets max health 300, movement speed 0.6 and follow range 40 after the base values are
     * applied.
     */
    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getEntityAttribute(AttributeSerializer.maxHealth).setBaseValue(300);
        this.getEntityAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.6000000238418579);
        this.getEntityAttribute(AttributeSerializer.followRange).setBaseValue(40);
    }

    /**
     * Resetting idleTime on every call keeps the idle counter at 0.
     */
    @Override
    protected void updateDespawnCounter()
    {
        idleTime=0;
    }

    /**
     * Restores the invulnerable tick count, the only value this class adds to the tag.
     */
    @Override
    public void readAdditional(CompoundTag tag)
    {
        super.readAdditional(tag);
        setInvulnerableTicks(tag.getInt(Labels.strings[0x6b6 & 0x297]));
    }

    /**
     * Sets 220 invulnerable ticks and health to a third of max, 100 with the 300 from
     * applyEntityAttributes; onSpawnHook then heals 10 on each multiple of 10 ticks, 22 times over
     * the 220 ticks.
     */
    public void startSpawnSequence()
    {
        setInvulnerableTicks(220);
        setHealth(getMaxHealth()/3);
    }

    /**
     * Ranged attacks from the AI goal always come from the central head 0; distance is ignored.
     */
    @Override
    public void launch(LivingEntity target, float distance)
    {
        startAttack(0,target);
    }

    @Override
    protected String getAmbientSound()
    {
        return Labels.strings[0x3297 & 0x46b7];
    }
    @Override
    protected String getDeathSound()
    {
        return Labels.strings[~0x5862 & 0x4ab8];
    }

    /**
     * The per-head arrays have two slots because only the side heads keep their own angles, timers
     * and charges; head 0 follows the body and the AI target.
     */
    public SkullSpittingBoss(World world)
    {
        super(world);
        headYaws=new float[2];
        headPitches=new float[2];
        prevHeadPitches=new float[2];
        prevHeadYaws=new float[2];
        headRetargetTimers=new int[2];
        attackCharges=new int[2];
        setHealth(getMaxHealth());
        setSize(0.9F,3.5F);
        isImmuneToFire=true;
        ((GroundPathNavigator) this.getPathfinder()).setCanOpenDoors(true);
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2,new RangedAttackGoal2(this,1,40,20));
        goalSelector.addGoal(5, new RandomStrollGoal2(this, 1));
        goalSelector.addGoal(6, new ChaseTargetGoal2(this, PlayerEntity.class,8));
        goalSelector.addGoal(7, new RandomFlyGoal(this));
        targetSelector.addGoal(1, new CallAlliesGoal(this,false));
        targetSelector.addGoal(2, new NearestAttackableTarget<>(this, AbstractMonster.class, 0, false,false, hostileTargetFilter));
        attackBonus=50;
    }


    /**
     * Slot 20; above 0 means the spawn countdown is running and nearly all damage is refused.
     */
    public int getInvulnerableTicks()
    {
        return this.dataWatcher.getInt(20);
    }

    /**
     * While the countdown runs, only the countdown and healing happen; super.onSpawnHook, the head
     * cycle and destruction are skipped.
     */
    @Override
    protected void onSpawnHook()
    {
        if (getInvulnerableTicks()>0)
        {
            int remaining=getInvulnerableTicks()-1;
            // On the tick the count reaches 0, an explosion of strength 7 goes off at eye height,
            // its last flag read from a game rule, and broadcast sound 1013 plays.
            if(remaining<=0)
            {
                world.createExplosion(this, posX, posY + (double)this.getStandingEyeHeight(), posZ, 7.0F, false,world.getGameRules().getBoolean(Lang.strings[~0x6c15 & 0x3ea]));
                world.playBroadcastSound(1013,new BlockPos(this),0);
            }
            setInvulnerableTicks(remaining);
            if(ticksExisted%10==0)
            {
                heal(10);
            }
        }
        else
        {
            super.onSpawnHook();
            // The label lets a head stop searching as soon as a candidate is chosen.
            headLoop:
            for(int head=1;head<3;head++)
            {
                // A side head acts only once its own timer is reached, then waits another 10 to 19
                // ticks.
                if(ticksExisted>=headRetargetTimers[head-1])
                {
                    headRetargetTimers[head-1]=ticksExisted+ 10+ random.nextInt(10);
                    // Charges build only on normal or hard difficulty.
                    if (world.getDifficulty()==Difficulty.normal ||world.getDifficulty()==Difficulty.hard)
                    {
                        // after enough charges the head fires a skull at a random spot nearby
                        int slot = head - 1;
                        int charges = attackCharges[head - 1];
                        attackCharges[slot] = attackCharges[head - 1] + 1;
                        // charges is the value before this increment, so the shot fires on the
                        // 17th check after a reset (value 16), or sooner once hits add 3; it aims
                        // at a random point within 10 blocks horizontally and 5 vertically of the
                        // body.
                        if (charges > 15)
                        {
                            float spread = 10;
                            float spreadY = 5;
                            fireSkull(head, MathHelper.randomInRange(random, posX - spread, posX + spread), MathHelper.randomInRange(random, posY - spreadY, posY + spreadY), MathHelper.randomInRange(random, posZ - spread, posZ + spread), true);
                            attackCharges[head - 1] = 0;
                        }
                    }
                    int targetId=getHeadTarget(head);
                    if(targetId<=0)
                    {
                        // Candidates lie in the bounding box grown by 20 horizontally and 8
                        // vertically, and must pass both the non-undead filter and the
                        // non-spectator check.
                        List<LivingEntity> candidates = world.getEntitiesOfClass(LivingEntity.class, this.getEntityBoundingBox().grow(20, 8, 20), Predicates.and(hostileTargetFilter, EntityPredicates.nonSpectator));
                        // Up to 10 random draws; a candidate that is this boss, dead or out of
                        // sight is removed so it is not drawn again, and the loop stops early if
                        // the list empties.
                        for (int i = 0; i < 10 && !candidates.isEmpty(); i++)
                        {
                            LivingEntity candidate = candidates.get(random.nextInt(candidates.size()));
                            if (candidate != this&&candidate.isEntityAlive()&&canEntityBeSeen(candidate))
                            {
                                // A creative player ends the search without being set, so the head
                                // stays untargeted until its next check.
                                if (candidate instanceof PlayerEntity)
                                {
                                    if(!((PlayerEntity)candidate).abilities.isCreativeMode)
                                        setHeadTarget(head,candidate.getEntityId());
                                    continue headLoop;
                                }
                                else
                                {
                                    setHeadTarget(head,candidate.getEntityId());
                                    continue headLoop;
                                }
                            }
                            candidates.remove(candidate);
                        }
                    }
                    else
                    {
                        // A held target is kept only if it still exists, is alive, is within 30
                        // blocks (900 squared) and in sight; otherwise the slot is cleared.
                        Entity target=world.getEntityByID(targetId);
                        if(target!=null&&target.isEntityAlive()&&getDistanceSqToEntity(target)<=900&&canEntityBeSeen(target))
                        {
                            if(target instanceof PlayerEntity&&((PlayerEntity)target).abilities.isCreativeMode)
                            {
                                setHeadTarget(head,0);
                            }
                            else
                            {
                                // After firing at its target the head waits 40 to 59 ticks, and
                                // its random-shot charges restart from 0.
                                startAttack(head, (LivingEntity) target);
                                headRetargetTimers[head - 1] = ticksExisted + 40 + random.nextInt(20);
                                attackCharges[head - 1] = 0;
                            }
                        }
                        else
                        {
                            setHeadTarget(head,0);
                        }
                    }
                }
            }
            // Head 0's slot mirrors the AI attack target so updateMovement can steer toward it.
            if (getAttackTarget()!=null)
            {
                setHeadTarget(0, getAttackTarget().getEntityId());
            }
            else
            {
                setHeadTarget(0, 0);
            }
            if(destructionTimer>0)
            {
                destructionTimer--;
                // Blocks are broken once, on the tick the count reaches 0, and only if a game rule
                // allows it.
                if(destructionTimer==0&&world.getGameRules().getBoolean(Lang.strings[0x4bfb & 0x37ea]))
                {
                    int floorX=MathHelper.floor(posX);
                    int floorY=MathHelper.floor(posY);
                    int floorZ=MathHelper.floor(posZ);
                    boolean changed=false;
                    // Covers the 3 by 3 columns around the floored position, from foot level up 3
                    // blocks (4 layers).
                    for(int dx=-1;dx<=1;dx++)
                    {
                        for(int dz=-1;dz<=1;dz++)
                        {
                            for(int dy=0;dy<=3;dy++)
                            {
                                BlockPos pos=new BlockPos(floorX+dx,floorY+dy,floorZ+dz);
                                Block block= world.getBlockState(pos).getBlock();
                                // Air and the five protected blocks are skipped; destroyBlock
                                // comes before ||changed so it runs for every block even after an
                                // earlier one succeeded.
                                if(block.getMaterial()!=Material2.AIR&&isNotProtectedBlock(block))
                                    changed=world.destroyBlock(pos, true)||changed;
                            }
                        }
                    }
                    if(changed)
                    {
                        world.playAuxEvent(null,1012,new BlockPos(this),0);
                    }
                }
            }
            // Outside the countdown it regains 1 health every 20 ticks.
            if(ticksExisted%20==0)
            {
                heal(1);
            }
        }

    }


    /**
     * UNDEAD makes hostileTargetFilter exclude this boss, and attackEntityFrom uses it to refuse
     * hits from non-player mobs of the same type.
     */
    @Override
    public EntityMob getMobType()
    {
        return EntityMob.UNDEAD;
    }

    /**
     * The central head sits 3 blocks above posY and the side heads 2.2.
     */
    private double getHeadY(int headIndex)
    {
        return headIndex<=0?posY+3:posY+2.2;
    }

    /**
     * True unless the block is one of the five listed protected blocks; used by the destruction
     * step.
     */
    public static boolean isNotProtectedBlock(Block block)
    {
        return block!= Blocks.protectedBlock1 &&block!=Blocks.protectedBlock2&&block!=Blocks.protectedBlock3&&block!=Blocks.protectedBlock4&&block!=Blocks.protectedBlock5;
    }

    @Override
    protected String getHurtSound()
    {
        return Labels.strings[0x62d9 & 0x39d];
    }

    /**
     * Takes array index 0 or 1, for side heads 1 and 2.
     */
    public float getHeadYaw(int headIndex)
    {
        return headYaws[headIndex];
    }

    /**
     * Drops one nether star, extending its lifetime when the drop exists, and on the server gives
     * killWither to every player in the box grown by 50 horizontally and 100 vertically.
     */
    @Override
    protected void dropLoot(boolean player, int fortune)
    {
        DroppedItem item=dropItem(Items.netherStar,1);
        if(item!=null)
            item.setExtendedLifetime();
        if(!world.isRemote)
        {
            for(PlayerEntity player1: world.getEntitiesOfClass(PlayerEntity.class,getEntityBoundingBox().grow(50,100, 50)))
            {
                player1.addStat(Achievements.killWither);
            }
        }
    }

    /**
     * Saves the invulnerable tick count so that readAdditional can restore a countdown in
     * progress.
     */
    @Override
    public void writeAdditional(CompoundTag tag)
    {
        super.writeAdditional(tag);
        tag.putInt(Labels.strings[~0x2d69 & 0x3b7],getInvulnerableTicks());
    }

    /**
     * Checks run in order, and each refusal returns false before any state changes. absoluteCrush
     * and damage from another SkullSpittingBoss are always refused; during the countdown only
     * absoluteMagic passes. Below half health a FishingHook true source is refused, as are
     * non-player living mobs of this type. Accepted hits arm destructionTimer and add 3 charges
     * per side head before super applies the damage.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source,float damage)
    {
        if (isInvulnerableTo(source))
        {
            return false;
        }
        if(source!=DamageSource.absoluteCrush&&!(source.getSourceEntity() instanceof SkullSpittingBoss))
        {
            if(getInvulnerableTicks()>0&&source!=DamageSource.absoluteMagic)
                return false;
            if(isBelowHalfHealth()&&source.getTrueSource() instanceof FishingHook)
                return false;
            Entity sourceEntity=source.getSourceEntity();
            if(sourceEntity!=null&&!(sourceEntity instanceof PlayerEntity)&&sourceEntity instanceof LivingEntity&&((LivingEntity)sourceEntity).getMobType()==getMobType())
                return false;
            if(destructionTimer<=0)
                destructionTimer=20;
            for(int i = 0; i< attackCharges.length; i++)
            {
                attackCharges[i]+=3;
            }
            return super.attackEntityFrom(source, damage);
        }
        return false;
    }

    /**
     * Empty override, so lightning does nothing to this mob.
     */
    @Override
    public void onStruckByLightning(EffectInstance effect)
    {
    }

    /**
     * Uses the same angle as getHeadX, so the side heads lie on a circle of radius 1.3 around the
     * body.
     */
    private double getHeadZ(int headIndex)
    {
        if(headIndex<=0)
            return posZ;
        float sin= MathHelper.sin((renderYawOffset+(headIndex-1)*180)/180*3.1415927F);
        return posZ+sin*1.3;
    }

    /**
     * Aims at half the target's standing eye height above its feet; only head 0 can fire a splash,
     * with a 0.1% chance.
     */
    private void startAttack(int headIndex,LivingEntity target)
    {
        fireSkull(headIndex,target.posX,target.posY + (double)target.getStandingEyeHeight()*0.5, target.posZ, headIndex==0&&random.nextFloat()<0.001f);
    }

    /**
     * Stored in slot 20, which getInvulnerableTicks reads.
     */
    public void setInvulnerableTicks(int ticks)
    {
        this.dataWatcher.setInt(20,ticks);
    }

    /**
     * Head 1 sits 1.3 blocks along renderYawOffset's direction and head 2 at the opposite side
     * (+180 degrees); e.g. renderYawOffset 0 puts head 1 at posX+1.3 and head 2 at posX-1.3, both
     * at posZ.
     */
    private double getHeadX(int headIndex)
    {
        if(headIndex<=0)
            return posX;
        float cos= MathHelper.cos((renderYawOffset+(headIndex-1)*180)/180*3.1415927F);
        return posX+cos*1.3;
    }

    /**
     * Exactly half counts, e.g. 150 of 300.
     */
    public boolean isBelowHalfHealth()
    {
        return getHealth()<=getMaxHealth()/2;
    }

    /**
     * Same side-head indexing as getHeadYaw.
     */
    public float getHeadPitch(int headIndex)
    {
        return headPitches[headIndex];
    }

    /**
     * Returns a fixed value whatever partialTicks or the surrounding light.
     */
    @Override
    public int getBrightnessForRender(float partialTicks)
    {
        return 0xf000f0;
    }

    @Override
    public void mountEntity(Entity attackTarget)
    {
        // The argument is ignored: this never rides anything.
        this.ridingEntity=null;
    }

}
