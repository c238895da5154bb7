package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NearestAttackablePlayerGoal extends Goal
{
    private static final Logger LOGGER;
    final AbstractMonster entity;
    private final DistanceComparator sorter;
    private final Predicate<Entity> targetPredicate;
    private LivingEntity target;
    
    @Override
    public void stop() {
        this.entity.setAttackTarget(null);
        super.start();
    }
    
    protected double getFollowRange() {
        // Falls back to 16 when the entity has no follow-range attribute.
        final AttributeInstance attributeInstance = this.entity.getAttributeInstance(AttributeSerializer.followRange);
        return (attributeInstance == null) ? 16.0 : attributeInstance.getValue();
    }
    
    @Override
    public void start() {
        this.entity.setAttackTarget(this.target);
        super.start();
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
        // Creative players are dropped. So is any owner on the same non-null team as the entity.
        if (owner instanceof PlayerEntity && ((PlayerEntity)owner).abilities.isCreativeMode) {
            return false;
        }
        final Element team = this.entity.getTeam();
        final Element team2 = owner.getTeam();
        if (team != null && team2 == team) {
            return false;
        }
        final double followRange = this.getFollowRange();
        // Distance is compared squared. A creative NetworkPlayer is also dropped.
        return !(this.entity.distanceSq(owner) > followRange * followRange) && (!(owner instanceof NetworkPlayer) || !((NetworkPlayer)owner).interactionManager.isCreative());
    }
    
    @Override
    public boolean canUse() {
        final double followRange = this.getFollowRange();
        // The search covers the follow range horizontally and 4 blocks vertically. The predicate
        // narrows it further, and sorting puts the nearest first.
        final List entitiesWithinAABB = this.entity.world.getEntitiesWithinAABB(PlayerEntity.class, this.entity.getBoundingBox().expand(followRange, 4.0, followRange), this.targetPredicate);
        Collections.sort(entitiesWithinAABB, this.sorter);
        if (entitiesWithinAABB.isEmpty()) {
            return false;
        }
        this.target = (LivingEntity)entitiesWithinAABB.get(0);
        return true;
    }
    
    public NearestAttackablePlayerGoal(final AbstractMonster entity) {
        this.entity = entity;
        if (entity instanceof AbstractTargetingEntity) {
            NearestAttackablePlayerGoal.LOGGER.warn(Strings2.strings[0x3db & ~0x7c04]);
        }
        // The predicate holds this goal and re-reads getFollowRange on every call.
        this.targetPredicate = new PlayerTargetPredicate(this);
        this.sorter = new DistanceComparator(entity);
    }
    
    static {
        LOGGER = LogManager.getLogger();
    }
}
