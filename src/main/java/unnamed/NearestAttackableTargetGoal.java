package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NearestAttackableTargetGoal extends Goal
{
    private static final Logger LOGGER;
    final AbstractMonster entity;
    private final Class<? extends LivingEntity> targetClass;
    private final Predicate<LivingEntity> targetPredicate;
    private final DistanceComparator sorter;
    private LivingEntity target;
    
    @Override
    public void stop() {
        this.entity.setAttackTarget(null);
        super.start();
    }
    
    /**
     * Falls back to 16 when the entity has no follow-range attribute.
     */
    protected double getFollowRange() {
        final AttributeInstance attributeInstance = this.entity.getAttributeInstance(AttributeSerializer.followRange);
        return (attributeInstance == null) ? 16.0 : attributeInstance.getValue();
    }
    
    @Override
    public void start() {
        this.entity.setAttackTarget(this.target);
        super.start();
    }
    
    @Override
    public boolean canUse() {
        final double followRange = this.getFollowRange();
        // The box reaches the follow range horizontally but only 4 vertically. The predicate then
        // applies the true range. Sorting puts the nearest first.
        final List entitiesWithinAABB = this.entity.world.getEntitiesWithinAABB(this.targetClass, this.entity.getBoundingBox().expand(followRange, 4.0, followRange), this.targetPredicate);
        Collections.sort(entitiesWithinAABB, this.sorter);
        if (entitiesWithinAABB.isEmpty()) {
            return false;
        }
        // Kept for start, which makes it the owner.
        this.target = (LivingEntity)entitiesWithinAABB.get(0);
        return true;
    }
    
    @Override
    public boolean canContinueToUse() {
        final LivingEntity owner = this.entity.getAttackTarget();
        if (owner == null) {
            return false;
        }
        if (!owner.isAlive()) {
            return false;
        }
        final double followRange = this.getFollowRange();
        // The target is dropped once it is missing, dead, beyond follow range (compared squared),
        // or a creative NetworkPlayer.
        return !(this.entity.distanceSq(owner) > followRange * followRange) && (!(owner instanceof NetworkPlayer) || !((NetworkPlayer)owner).interactionManager.isCreative());
    }
    
    public NearestAttackableTargetGoal(final AbstractMonster entity, final Class<? extends LivingEntity> targetClass) {
        this.entity = entity;
        this.targetClass = targetClass;
        if (entity instanceof AbstractTargetingEntity) {
            NearestAttackableTargetGoal.LOGGER.warn(Strings2.strings[~0x7c24 & 0x5fdf]);
        }
        // The predicate holds this goal and re-reads getFollowRange on every call.
        this.targetPredicate = new TargetPredicate(this);
        this.sorter = new DistanceComparator(entity);
    }
    
    static {
        LOGGER = LogManager.getLogger();
    }
}
