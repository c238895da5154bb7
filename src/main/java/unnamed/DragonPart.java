/*
 * Gives a RouteProvider parent a separate hitbox that stores no data of its own. Any damage the
 * part takes is handed to the parent's canSpawnAt, so hits on a part are settled by the parent.
 */
package unnamed;

public class DragonPart extends Entity {
    public final RouteProvider parent;
    public final String name;

    public DragonPart(RouteProvider parent, String name, float width, float height) {
        // The part is created in the world supplied by the parent's getEntityWorld.
        super(parent.getEntityWorld());
        this.setSize(width, height);
        this.parent = parent;
        this.name = name;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {
    }

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean isPartOf(Entity partEntity) {
        // Matches this part itself and also its parent.
        return this == partEntity || this.parent == partEntity;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Invulnerable sources are refused here; otherwise the parent's canSpawnAt decides, and
        // its result is returned as-is.
        return this.isEntityInvulnerable(source) ? false : this.parent.canSpawnAt(this, source, amount);
    }
}
