/*
 * Describes what a ray hit: either a block, with a position, side and hit point, or an entity,
 * with a hit point. The block constructors copy the position and point. The entity constructors
 * set neither block position nor side, so both stay null.
 */
package unnamed;

public class HitResult {
    public RayResultType type;

    public Direction2 hitSide;

    public Vec3 hitVec;

    private Vec3i blockPos;

    public Entity entity;

    public HitResult(Vec3 hitVec, Direction2 hitSide) {
        // With no position given, the hit is placed at BlockPos.ZERO2.
        this(RayResultType.BLOCK, hitVec, hitSide, BlockPos.ZERO2);
    }

    public HitResult(Entity entity) {
        // Uses the entity's position at construction time as the hit point.
        this(entity, new Vec3(entity.posX, entity.posY, entity.posZ));
    }

    public HitResult(Entity entity, Vec3 hitVec) {
        this.type = RayResultType.ENTITY;
        this.entity = entity;
        // Unlike the block constructor, this keeps the given vector itself.
        this.hitVec = hitVec;
    }

    public Vec3i getBlockPos() {
        return this.blockPos;
    }

    public HitResult(RayResultType type, Vec3 hitVec, Direction2 hitSide, BlockPos blockPos) {
        this.type = type;
        this.blockPos = new Vec3i(blockPos);
        this.hitSide = hitSide;
        // Stores a new Vec3, so later changes to the argument do not reach this hit.
        this.hitVec = new Vec3(hitVec.xCoord, hitVec.yCoord, hitVec.zCoord);
    }

    @Override
    public String toString() {
        return Lang.strings[0x1ffb & 0x1eb] + this.type + Lang.strings[0x27fd & 0x1ee] + this.blockPos + Lang.strings[0x23fd & ~0x7a12] + this.hitSide + Lang.strings[0x21ee & 0x41ff] + this.hitVec + Lang.strings[0x49ff & ~0x5c10] + this.entity + '}';
    }

    public HitResult(Vec3 hitVec, Direction2 hitSide, BlockPos blockPos) {
        this(RayResultType.BLOCK, hitVec, hitSide, blockPos);
    }
}
