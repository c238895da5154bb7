/*
 * Runs when the thrown entity hits something. It does zero-damage harm to any entity hit, may
 * spawn chicks on the server, sprays item-crack particles, and removes itself on the server side.
 */
package unnamed;

/**
 * A thrown egg. It breaks on whatever it hits; now and then a chick hatches from it, and rarely
 * four at once.
 */
public class Snowball extends AbstractArrow {
    public Snowball(World world) {
        super(world);
    }

    public Snowball(World world, LivingEntity shooter) {
        super(world, shooter);
    }

    public Snowball(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(HitResult result) {
        if (result.entity != null) {
            // The damage source is indirect magic with the shooter as cause; the amount is 0.
            result.entity.attackEntityFrom(DamageSource.createIndirectMagic(this, this.getShooter()), 0.0F);
        }

        // One throw in eight hatches a chick, and one of those in 32 hatches four.
        if (!this.world.isRemote && this.rand.nextInt(8) == 0) {
            int chicks = 1;
            if (this.rand.nextInt(32) == 0) {
                chicks = 4;
            }

            for (int i = 0; i < chicks; ++i) {
                Chicken2 chick = new Chicken2(this.world);
                // A negative growing age spawns the chicken young.
                chick.setGrowingAge(-24000);
                chick.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
                this.world.spawnEntityInWorld(chick);
            }
        }

        for (int i = 0; i < 8; ++i) {
            // Each speed component is nextFloat() - 0.5 scaled by 0.08, which gives a range of
            // -0.04 to 0.04.
            this.world.spawnParticle(ParticleType.ITEM_CRACK, this.posX, this.posY, this.posZ, (this.rand.nextFloat() - 0.5D) * 0.08D, (this.rand.nextFloat() - 0.5D) * 0.08D, (this.rand.nextFloat() - 0.5D) * 0.08D, new int[] {Item.getIdFromItem(Items.egg)});
        }

        if (!this.world.isRemote) {
            // Particles spawn on both sides, but only the server removes the entity.
            this.setDead();
        }
    }
}
