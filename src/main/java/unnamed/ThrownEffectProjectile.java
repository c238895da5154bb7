/*
 * Projectile that moves its shooter to the point of impact. A hit on the stored thrower is
 * ignored. Any other entity hit takes zero indirect-magic damage, then portal particles spawn. A
 * player shooter is moved only if still connected, in the same world and awake. Before the move
 * there is a 5% chance, subject to a game rule, of spawning a charged mob at the player's old
 * position, and the player takes 5 damage after the move. Any other shooter is moved without
 * damage, and the projectile is removed on the server after every non-ignored hit.
 */
package unnamed;

public class ThrownEffectProjectile extends AbstractArrow {

    /**
     * Set only by the owner constructor. With the other constructors it stays null, so the
     * self-hit check cannot match.
     */
    private LivingEntity thrower;

    @Override
    protected void onHit(HitResult hit) {
        LivingEntity owner = getShooter();
        if (hit.entity != null) {
            if (hit.entity == this.thrower) {
                // The return skips the particles, the teleport and setDead, so the projectile
                // carries on past its own thrower.
                return;
            }
            hit.entity.attackEntityFrom(
                    DamageSource.createIndirectMagic(
                            this,
                            owner
                    ),
                    0.0f
            );
        }
        for (int i = 0; i < 32; ++i) {
            this.world.spawnParticle(
                    ParticleType.PORTAL,
                    this.posX,
                    this.posY + this.random.nextDouble() * 2.0,
                    this.posZ,
                    this.random.nextGaussian(),
                    0.0,
                    this.random.nextGaussian(),
                    new int[0]
            );
        }
        if (!this.world.isRemote) {
            if (owner instanceof NetworkPlayer) {
                NetworkPlayer cast = (NetworkPlayer) owner;
                if (cast.connection.getNetworkManager().isConnected()
                        && cast.world == this.world
                        && !cast.isSleeping()) {
                    if (this.random.nextFloat() < 0.05f
                            && this.world.getGameRules().getBoolean(
                            Labels.strings[~0x7b81 & 0x727b]
                    )) {
                        // The mob is placed at the owner's position before the teleport below, so
                        // it appears where the player threw from.
                        EntityTimedMob enderman = new EntityTimedMob(this.world);
                        enderman.setCharged(true);
                        enderman.setLocationAndAngles(
                                owner.posX, owner.posY, owner.posZ,
                                owner.rotationYaw, owner.rotationPitch
                        );
                        this.world.spawnEntity(enderman);
                    }
                    // The owner is dismounted first so the teleport moves the owner rather than
                    // leaving it on a mount.
                    if (owner.isRiding()) {
                        owner.dismountEntity(null);
                    }
                    owner.setPositionAndUpdate(this.posX, this.posY, this.posZ);
                    // Fall distance is cleared so the jump does not turn into fall damage.
                    owner.fallDistance = 0.0f;
                    owner.attackEntityFrom(
                            DamageSource.absoluteBeam,
                            5.0f
                    );
                }
            } else if (owner != null) {
                owner.setPositionAndUpdate(this.posX, this.posY, this.posZ);
                owner.fallDistance = 0.0f;
            }
            setDead();
        }
    }

    @Override
    public void onUpdate() {
        LivingEntity owner = getShooter();
        // A dead player shooter discards the projectile before super.onUpdate can move it or run a
        // hit.
        if (owner != null && owner instanceof PlayerEntity
                && !owner.isEntityAlive()) {
            setDead();
        } else {
            super.onUpdate();
        }
    }

    public ThrownEffectProjectile(World world) {
        super(world);
    }

    public ThrownEffectProjectile(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public ThrownEffectProjectile(World world, LivingEntity owner) {
        super(world, owner);
        this.thrower = owner;
    }
}
