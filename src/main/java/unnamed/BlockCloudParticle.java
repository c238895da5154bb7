/*
 * A motionless, white-tinted particle that shows an item's particle sprite for 80 ticks and draws
 * itself as one camera-facing quad. Its render layer is 1, which ParticleManager draws with
 * SpriteAtlas's atlas bound, matching a sprite taken from the item renderer's sprite mapper.
 */
package unnamed;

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
        // With zero motion and gravity the particle stays where it spawned;
        // ParticleManager.tryMerge resets its age when another one lands on the same spot, which
        // extends the 80-tick lifetime.
        this.gravity = 0.0f;
        this.lifetime = 80;
    }

    @Override
    public int getRenderLayer() {
        return 1;
    }

    @Override
    public void render(VertexBuilder builder, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float minU = this.sprite.getMinU();
        float maxU = this.sprite.getMaxU();
        float minV = this.sprite.getMinV();
        float maxV = this.sprite.getMaxV();
        float size = 0.5f;
        // Position is interpolated between the last and current tick and made relative to the
        // camera; e.g. prevPosX 5, posX 6, partialTicks 0.5 and cameraX 4 give x = 1.5.
        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - cameraX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - cameraY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - cameraZ);
        int i = getBrightnessForRender(partialTicks);
        // The packed brightness holds two 16-bit lightmap coordinates: a value of 0x00F000F0
        // splits into j = 240 from the high half and k = 240 from the low half.
        int j = i >> 16 & 65535;
        int k = i & 65535;
        builder.vertex3d(x - rotationX * size - rotationXY * size, y - rotationZ * size, z - rotationYZ * size - rotationXZ * size).put2d(maxU, maxV).color(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
        builder.vertex3d(x - rotationX * size + rotationXY * size, y + rotationZ * size, z - rotationYZ * size + rotationXZ * size).put2d(maxU, minV).color(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
        builder.vertex3d(x + rotationX * size + rotationXY * size, y + rotationZ * size, z + rotationYZ * size + rotationXZ * size).put2d(minU, minV).color(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
        builder.vertex3d(x + rotationX * size - rotationXY * size, y - rotationZ * size, z + rotationYZ * size - rotationXZ * size).put2d(minU, maxV).color(this.red, this.green, this.blue, 1.0F).put2i(j, k).nextVertex();
    }
}
