/*
 * A 2x2 noClip entity that keeps an age counter and publishes its radius to data manager slot 8
 * every tick. In worlds with an End provider it sets its block position to obsidian whenever that
 * block is not already obsidian. Non-invulnerable damage on the server zeroes the radius, removes
 * the entity and creates a strength-6 explosion. None of its fields are saved.
 */
package unnamed;

public class ShiftingBlockEntity extends Entity {
    public int ageTicks;
    public int radius;

    @Override
    protected void writeAdditional(CompoundTag tag) {
    }

    public ShiftingBlockEntity(World world, double x, double y, double z) {
        this(world);
        setPosition(x, y, z);
    }

    @Override
    public boolean canBeAttacked() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        }
        // The dead check makes sure a second hit in the same tick does not explode again. The
        // method still returns true on the client.
        if (!this.isDead && !world.isRemote) {
            this.radius = 0;
            setDead();
            if (!world.isRemote) {
                world.createExplosion(
                        null,
                        this.posX, this.posY, this.posZ,
                        6.0f, true
                );
            }
        }
        return true;
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
    }

    public ShiftingBlockEntity(World world) {
        super(world);
        this.noClip = true;
        setSize(2.0f, 2.0f);
        this.radius = 5;
        // The age starts at a random value in 0..99999.
        this.ageTicks = random.nextInt(100000);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = posX;
        this.prevPosY = posY;
        this.prevPosZ = posZ;
        ++this.ageTicks;
        // The public radius is copied into slot 8 every tick, so a change made elsewhere is
        // published on the next update.
        dataManager.set(8, this.radius);
        int x = MathHelper.floor(this.posX);
        int y = MathHelper.floor(this.posY);
        int z = MathHelper.floor(this.posZ);
        if (world.provider instanceof EndProvider) {
            if (world.getBlockState(
                    new Vec3i(x, y, z)
            ).getBlock() != ObjectRegistry.OBSIDIAN) {
                world.setBlockState(
                        new Vec3i(x, y, z),
                        ObjectRegistry.OBSIDIAN.getDefaultState()
                );
            }
        }
    }

    @Override
    protected boolean isPushedByFluid() {
        return false;
    }

    @Override
    protected void entityInit() {
        // Slot 8 must be registered here before onUpdate's set call can write it.
        dataManager.register(8, this.radius);
    }
}
