package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * Another player as this client sees them: the server moves them, so each position it sends is
 * reached smoothly over the given number of ticks, and nothing of their own movement, hunger or
 * damage is worked out here.
 */
public class RemotePlayer extends AbstractClientPlayer
{
    private double targetX;
    private double targetY;
    private double targetZ;
    private float targetYaw;
    private float targetPitch;
    private int targetSteps;

    public RemotePlayer(World world, GameProfile profile)
    {
        super(world, profile);
        this.stepHeight = 0.0F;
        this.noClip = true;
    }

    @Override
    public void setLerpTarget(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport)
    {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        this.targetSteps = steps;
    }

    /**
     * Damage to another player is the server's to judge; the client only hears of it.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        return true;
    }

    @Override
    public void onLivingUpdate()
    {
        if (this.targetSteps > 0)
        {
            double x = this.posX + (this.targetX - this.posX) / this.targetSteps;
            double y = this.posY + (this.targetY - this.posY) / this.targetSteps;
            double z = this.posZ + (this.targetZ - this.posZ) / this.targetSteps;
            double yaw = MathHelper.wrapDegrees(this.targetYaw - this.rotationYaw);
            this.rotationYaw = (float) (this.rotationYaw + yaw / this.targetSteps);
            this.rotationPitch = this.rotationPitch + (this.targetPitch - this.rotationPitch) / this.targetSteps;
            --this.targetSteps;
            this.setPosition(x, y, z);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }
    }
}
