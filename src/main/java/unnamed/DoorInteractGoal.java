package unnamed;

/**
 * Base for door goals. The constructor throws unless the pathfinder is a GroundPathNavigator,
 * because canUse casts it.
 */
public abstract class DoorInteractGoal extends Goal
{
    boolean hasFallen;
    protected AbstractMonster entity;
    float doorDx;
    float doorDz;
    protected DoorBlock door;
    protected Vec3i doorPos;
    
    @Override
    public void tick() {
        final float n = (float)(this.doorPos.getX() + 0.5f - this.entity.posX);
        final float n2 = (float)(this.doorPos.getZ() + 0.5f - this.entity.posZ);
        // Negative dot product of the start and current door directions means the entity has
        // crossed the door centre. That ends the goal.
        if (this.doorDx * n + this.doorDz * n2 < 0.0f) {
            this.hasFallen = true;
        }
    }
    
    private DoorBlock getDoorAt(final Vec3i vec3i) {
        final Block getBlock = this.entity.world.getBlockStateAt(vec3i).getBlock();
        // Only wooden doors count. Anything else gives null.
        return (getBlock instanceof DoorBlock && getBlock.getMaterial() == Material2.WOOD) ? ((DoorBlock)getBlock) : null;
    }
    
    @Override
    public void start() {
        this.hasFallen = false;
        this.doorDx = (float)(this.doorPos.getX() + 0.5f - this.entity.posX);
        this.doorDz = (float)(this.doorPos.getZ() + 0.5f - this.entity.posZ);
    }
    
    public DoorInteractGoal(final AbstractMonster entity) {
        // doorPos is never null, even before canUse finds a door.
        this.doorPos = Vec3i.ZERO2;
        this.entity = entity;
        if (!(entity.getPathfinder() instanceof GroundPathNavigator)) {
            throw new IllegalArgumentException(StringTable2.strings[0x31d7 & 0x9f7]);
        }
    }
    
    @Override
    public boolean canUse() {
        if (!this.entity.collidedHorizontally) {
            return false;
        }
        final GroundPathNavigator groundPathNavigator = (GroundPathNavigator)this.entity.getPathfinder();
        final Path2 visitedNodes = groundPathNavigator.getPath();
        if (visitedNodes != null && !visitedNodes.isFinished() && groundPathNavigator.canEnterDoors()) {
            // Scans path nodes up to the current index plus one, capped at the path length. The
            // door is taken one above the node and within 1.5 blocks horizontally (2.25 = 1.5²).
            for (int i = 0; i < Math.min(visitedNodes.getIndex() + 2, visitedNodes.getLength()); ++i) {
                final PathPoint node = visitedNodes.getNode(i);
                this.doorPos = new Vec3i(node.x, node.y + 1, node.z);
                if (this.entity.distanceSqTo(this.doorPos.getX(), this.entity.posY, this.doorPos.getZ()) <= 2.25) {
                    this.door = this.getDoorAt(this.doorPos);
                    if (this.door != null) {
                        return true;
                    }
                }
            }
            // If no path node qualifies, the block above the entity is checked. doorPos and
            // door change even when this returns false.
            this.doorPos = new Vec3i(this.entity).up();
            this.door = this.getDoorAt(this.doorPos);
            return this.door != null;
        }
        return false;
    }
    
    @Override
    public boolean canContinueToUse() {
        return !this.hasFallen;
    }
}
