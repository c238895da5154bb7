/*
 * Describes one kind of damage: a type string that picks translation keys, flags such as armor
 * bypass, explosion, projectile, magic, fire, absolute and difficulty scaling, and an exhaustion
 * cost. The flags are set by chained setters that return this, so the shared static instances and
 * the factory methods each build a configured source in one expression. Subclasses override
 * getSourceEntity, getTrueSource and getDeathMessage to attach the entities involved; here the
 * source entity is always null. The static instances are shared, so a public setter called on one
 * changes it for every user.
 */
package unnamed;

public class DamageSource {
    /**
     * Public and not final; getDeathMessage appends it to a key prefix, so changing it changes
     * which translation keys are looked up.
     */
    public String damageType;
    /**
     * Starts at 0.3; setAbsolute and setExhaustionFree set it to 0, and no setter raises it again.
     */
    private float exhaustion = 0.3f;
    public static DamageSource armorPiercing;
    private boolean fireDamage;
    public static DamageSource basicPlain;
    public static DamageSource basicRaw;
    public static DamageSource absoluteMagic;
    public static DamageSource absoluteArmorPiercing;
    public static DamageSource absoluteDrain;
    private boolean explosion;
    private boolean projectile;
    private boolean magic;
    public static DamageSource absoluteCrush;
    public static DamageSource basicWall;
    public static DamageSource absoluteBurst;
    private boolean difficultyScaled;
    private boolean exhaustionFree;
    public static DamageSource basicHit;
    public static DamageSource absoluteStarve;
    public static DamageSource absoluteFall;
    public static DamageSource absoluteScaled;
    private boolean absolute;
    /**
     * Set at its declaration, which runs before the static block below because static initializers
     * run in textual order.
     */
    public static DamageSource armorPiercingVoid = new DamageSource(Captions.strings[0xee & ~0x5f9c]).setBypassesArmor();
    private boolean bypassesArmor;
    public static DamageSource absoluteBeam;

    public DamageSource setExplosion() {
        this.explosion = true;
        return this;
    }

    public boolean isBypassesArmor() {
        return this.bypassesArmor;
    }

    public boolean isExhaustionFree() {
        return this.exhaustionFree;
    }

    public boolean isExplosion() {
        return this.explosion;
    }

    public boolean isProjectile() {
        return this.projectile;
    }

    public float getExhaustion() {
        return this.exhaustion;
    }

    public String getDamageType() {
        return this.damageType;
    }

    /**
     * An explosion with an exploding entity gives a source carrying that entity; a null explosion
     * or one with no entity gives a plain source. Both are flagged projectile and explosion,
     * though for the entity variant isProjectile is answered by the EntityDamageSource override,
     * not by this flag.
     */
    public static DamageSource fromAttacker(Explosion explosion) {
        return explosion != null && explosion.getExplodingEntity() != null ? new EntityDamageSource(Captions.strings[0x637f & 0x45f], explosion.getExplodingEntity()).setProjectile().setExplosion() : new DamageSource(Captions.strings[~0x5c1f & 0x4068]).setProjectile().setExplosion();
    }

    /**
     * The extended key (key plus a suffix) is used only when the victim has an attacker and the
     * translation table contains it; the message then names victim and attacker, and otherwise
     * only the victim, each through its getSpawnPacket component.
     */
    public TextComponent getDeathMessage(LivingEntity entity) {
        LivingEntity attacker = entity.getAttacker();
        String key = Labels.strings[~0x2d64 & 0x26bb] + this.damageType;
        String extendedKey = key + Captions.strings[0x3f5 & ~0x579e];
        return attacker != null && TextUtil.hasKey(extendedKey) ? new TranslatableComponent(extendedKey, entity.getSpawnPacket(), attacker.getSpawnPacket()) : new TranslatableComponent(key, entity.getSpawnPacket());
    }

    public DamageSource setProjectile() {
        this.projectile = true;
        return this;
    }

    public boolean isFireDamage() {
        return this.fireDamage;
    }

    public DamageSource setMagic() {
        this.magic = true;
        return this;
    }

    protected DamageSource setFireDamage() {
        this.fireDamage = true;
        return this;
    }

    /**
     * source becomes the true source and indirect the immediate entity that getSourceEntity
     * reports; EntityDamageSourceIndirect keeps the two apart.
     */
    public static DamageSource createIndirectMagic(Entity source, Entity indirect) {
        return new EntityDamageSourceIndirect(Captions.strings[0x54dc & ~0x5fa2], source, indirect).setMagic();
    }

    public static DamageSource createEntityAttack(LivingEntity entity) {
        return new EntityDamageSource(Captions.strings[0x85d & 0x359], entity);
    }

    public static DamageSource createIndirectEntity(FishingHook hook, Entity indirect) {
        return new EntityDamageSourceIndirect(Captions.strings[0x244f & ~0x2792], hook, indirect).setMagic();
    }

    protected DamageSource setBypassesArmor() {
        this.bypassesArmor = true;
        return this;
    }

    /**
     * With a null indirect the projectile fills both roles, so getTrueSource and getSourceEntity
     * both return it; either way the result bypasses armor and is magic.
     */
    public static DamageSource createIndirectProjectile(EntityProjectile projectile, Entity indirect) {
        return indirect == null ? new EntityDamageSourceIndirect(Captions.strings[~0x3685 & 0x45e], projectile, projectile).setBypassesArmor().setMagic() : new EntityDamageSourceIndirect(Captions.strings[0x105b & 0x655f], projectile, indirect).setBypassesArmor().setMagic();
    }

    /**
     * Also sets exhaustion to 0; the order in which it is chained with the other setters does not
     * matter, since they leave exhaustion alone.
     */
    protected DamageSource setAbsolute() {
        this.absolute = true;
        this.exhaustion = 0.0f;
        return this;
    }

    public boolean isDifficultyScaledOn() {
        return this.difficultyScaled;
    }

    protected DamageSource setExhaustionFree() {
        this.exhaustionFree = true;
        this.exhaustion = 0.0f;
        return this;
    }

    public boolean isMagic() {
        return this.magic;
    }

    /**
     * Uses getSourceEntity, so an indirect source checks its immediate entity, and a plain source
     * is never creative because the base returns null.
     */
    public boolean isCreativeAttacker() {
        Entity source = this.getSourceEntity();
        return source instanceof PlayerEntity && ((PlayerEntity) source).abilities.isCreativeMode;
    }

    public boolean isAbsolute() {
        return this.absolute;
    }

    /**
     * The base class and EntityDamageSource both answer with getSourceEntity; only
     * EntityDamageSourceIndirect separates the true source from the immediate one.
     */
    public Entity getTrueSource() {
        return this.getSourceEntity();
    }

    public static DamageSource createPlayerAttack(PlayerEntity player) {
        return new EntityDamageSource(Captions.strings[0x466f & 0x28ce], player);
    }

    public Entity getSourceEntity() {
        return null;
    }

    public DamageSource setDifficultyScaled() {
        this.difficultyScaled = true;
        return this;
    }

    /**
     * setTrueDamage returns EntityDamageSource, so the chain goes on with the inherited
     * setDifficultyScaled.
     */
    public static DamageSource createScaledEntity(Entity source) {
        return new EntityDamageSource(Captions.strings[~0x7ea0 & 0x625e], source).setTrueDamage().setDifficultyScaled();
    }

    public static DamageSource createIndirectAbsolute(Entity source, Entity indirect) {
        return new EntityDamageSourceIndirect(Captions.strings[0x45f & ~0x3f02], source, indirect).setAbsolute().setDifficultyScaled();
    }

    protected DamageSource(String damageType) {
        super();
        this.damageType = damageType;
    }

    static {
        // Each shared instance is built once, when the class is first used; any marked absolute
        // also has zero exhaustion.
        DamageSource.basicRaw = new DamageSource(Captions.strings[0x52ef & 0x63]);
        DamageSource.absoluteArmorPiercing = new DamageSource(Captions.strings[0x555a & 0x25a]).setAbsolute().setBypassesArmor();
        DamageSource.armorPiercing = new DamageSource(Labels.strings[0x21b1 & ~0x6f54]).setBypassesArmor();
        DamageSource.absoluteFall = new DamageSource(Captions.strings[~0x5f8b & 0x6e]).setAbsolute();
        DamageSource.absoluteCrush = new DamageSource(Captions.strings[0x67 & 0x465]).setAbsolute();
        // FoodStats deals this source when food is empty; exhaustion-free means the hit costs no
        // exhaustion.
        DamageSource.absoluteStarve = new DamageSource(Captions.strings[0x22e6 & 0x77]).setAbsolute().setExhaustionFree();
        DamageSource.basicHit = new DamageSource(Labels.strings[0x145 & ~0x386a]);
        DamageSource.absoluteBeam = new DamageSource(Captions.strings[0x4267 & 0xf7]).setAbsolute();
        DamageSource.absoluteMagic = new DamageSource(Captions.strings[0x25e9 & ~0x7797]).setAbsolute().setFireDamage();
        DamageSource.absoluteDrain = new DamageSource(Labels.strings[0x53d3 & 0x2397]).setAbsolute();
        DamageSource.absoluteScaled = new DamageSource(Captions.strings[0x1069 & 0x16d]).setAbsolute().setDifficultyScaled();
        DamageSource.absoluteBurst = new DamageSource(Captions.strings[0x147b & 0x686a]).setAbsolute();
        DamageSource.basicWall = new DamageSource(Labels.strings[0x25fd & 0x1369]);
        DamageSource.basicPlain = new DamageSource(Captions.strings[0xeb & 0x426b]);
    }
}
