package unnamed;

/**
 * A motionless, untinted particle that shows an item's sprite and lives 80 ticks.
 */
public class BlockCloudParticle extends Particle2 {
    protected BlockCloudParticle(World world, double x, double y, double z, Item item) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.setSprite(GameClient2.getInstance().getItemRenderer().getSpriteMapper().getParticleSprite(item));
        this.blue = 1.0f;
        this.green = 1.0f;
        this.red = 1.0f;
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.gravity = 0.0f;
        // Zero motion and gravity keep it exactly where it spawned. ParticleManager relies on that
        // when it merges clouds by exact position.
        this.lifetime = 80;
    }

    @Override
    public int getRenderLayer() {
        // Layer 1 is drawn with the block atlas bound, which is where the item sprite is taken
        // from.
        return 1;
    }

    @Override
    public void render(VertexBuilder builder, Entity entity, float partialTicks, float x, float y, float z, float f3, float f4) {
        float f5 = this.sprite.getMinU();
        float f6 = this.sprite.getMaxU();
        float f7 = this.sprite.getMinV();
        float f8 = this.sprite.getMaxV();
        // Half-size 0.5 makes the quad one unit wide.
        float f9 = 0.5f;
        float f10 = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - cameraX);
        float f11 = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - cameraY);
        float f12 = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - cameraZ);
        int i = getBrightnessForRender(partialTicks);
        // The packed lightmap value is split into its high and low 16 bits, which are passed as
        // two separate ints.
        int j = i >> 16 & 65535;
        int k = i & 65535;
        // Four corners in quad order, each built from the camera-facing axes passed in.
        builder.vertex3d(f10 - x * f9 - f3 * f9, f11 - y * f9, f12 - z * f9 - f4 * f9).put2d(f6, f8).color(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
        builder.vertex3d(f10 - x * f9 + f3 * f9, f11 + y * f9, f12 - z * f9 + f4 * f9).put2d(f6, f7).color(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
        builder.vertex3d(f10 + x * f9 + f3 * f9, f11 + y * f9, f12 + z * f9 + f4 * f9).put2d(f5, f7).color(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
        builder.vertex3d(f10 + x * f9 - f3 * f9, f11 - y * f9, f12 + z * f9 - f4 * f9).put2d(f5, f8).color(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
    }
}
