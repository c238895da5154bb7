/*
 * Holds one recorded hit as an immutable value. Two getters go through the damage source to its
 * causing entity rather than storing it.
 */
package unnamed;

/**
 * One hit recorded by a CombatTracker: what caused it, when, the health before it, the damage
 * dealt, the fall label in effect and how far the victim had fallen.
 */
public class ToolProperties {
    /**
     * The hit's source is kept, not its entity, so the entity getters read it from the source each
     * time they are called.
     */
    private final DamageSource source;
    private final int time;
    private final float health;
    private final float damage;
    private final String label;
    private final float fallDistance;

    public ToolProperties(DamageSource source, int time, float health, float damage, String label, float fallDistance) {
        this.source = source;
        this.time = time;
        this.health = health;
        this.damage = damage;
        this.label = label;
        this.fallDistance = fallDistance;
    }

    public DamageSource getDamageSource() {
        return this.source;
    }

    public int getTime() {
        return this.time;
    }

    public float getHealth() {
        return this.health;
    }

    /**
     * The damage dealt by this hit.
     */
    public float getDamage() {
        return this.damage;
    }

    /**
     * True when the hit came from a living entity.
     */
    public boolean isLivingSource() {
        // getSourceEntity may return null, and instanceof on null is false, so a hit with no
        // causing entity gives false.
        return this.source.getSourceEntity() instanceof LivingEntity;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * The name of the entity behind the hit, or null when no entity caused it.
     */
    public TextComponent getSourceName() {
        // getSourceEntity is called twice, so this assumes it returns the same entity on both
        // calls.
        return this.source.getSourceEntity() == null ? null : this.source.getSourceEntity().getDisplayName();
    }

    /**
     * How far the victim had fallen when hit.
     */
    public float getFallDistance() {
        return this.fallDistance;
    }
}
