/*
 * Creates a small fragment particle that uses an item's particle sprite, and draws it each frame
 * as one quad facing the camera. The constructor keeps a tenth of the parent's motion and adds the
 * caller's speeds. render interpolates the position between ticks, subtracts the camera offset and
 * writes four vertices, each with texture coordinates, colour and the two light values.
 */
package unnamed;

/**
 * A fragment of an item: a random quarter of the item's sprite, thrown off with the given speed
 * and falling under full gravity.
 */
public class ItemCrackParticle extends Particle2 {
    protected ItemCrackParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, Item item) {
        // The parent gets zero speeds; the caller's speeds are added only after the parent's own
        // motion has been scaled down.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.setSprite(GameClient2.getInstance().getItemRenderer().getSpriteMapper().getParticleSprite(item));
        this.red = this.green = this.blue = 1.0F;
        this.gravity = 1.0F;
        // render turns scale into the quad's half-width as 0.1 × scale, so halving it halves the
        // fragment.
        this.scale /= 2.0F;
        // Whatever motion the parent constructor set is cut to a tenth before the given speeds are
        // added to it.
        this.motionX *= 0.1D;
        this.motionY *= 0.1D;
        this.motionZ *= 0.1D;
        this.motionX += xSpeed;
        this.motionY += ySpeed;
        this.motionZ += zSpeed;
    }

    @Override
    public int getRenderLayer() {
        return 1;
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // jitterU and jitterV (0 to 3) pick which quarter-sized square of the sprite is shown.
        float minU = this.sprite.lerpU((double) (this.jitterU / 4.0F * 16.0F));
        // For example, jitterU 2 spans lerpU(8) to lerpU(12), which is the third quarter of the
        // sprite's 16-unit width.
        float maxU = this.sprite.lerpU((double) ((this.jitterU + 1.0F) / 4.0F * 16.0F));
        float minV = this.sprite.lerpV((double) (this.jitterV / 4.0F * 16.0F));
        float maxV = this.sprite.lerpV((double) ((this.jitterV + 1.0F) / 4.0F * 16.0F));
        float size = 0.1F * this.scale;
        // Interpolates from the last tick to the current one and makes the result relative to the
        // camera: prevPosX 10, posX 11 and partialTicks 0.25 give 10.25 − cameraX.
        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - cameraX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - cameraY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - cameraZ);
        int light = this.getBrightnessForRender(partialTicks);
        // The packed value carries the high 16 bits as sky light and the low 16 bits as block
        // light, and both are written with each vertex.
        int sky = light >> 16 & 65535;
        int block = light & 65535;
        // The corners are written in order round the quad, and each one is paired with the UV
        // corner on the same side, so the chosen quarter maps onto the quad. Alpha is fixed at 1.
        buffer.vertex3d(x - rotationX * size - rotationXY * size, y - rotationZ * size, z - rotationYZ * size - rotationXZ * size).put2d(minU, maxV).color(this.red, this.green, this.blue, 1.0F).put2i(sky, block).nextVertex();
        buffer.vertex3d(x - rotationX * size + rotationXY * size, y + rotationZ * size, z - rotationYZ * size + rotationXZ * size).put2d(minU, minV).color(this.red, this.green, this.blue, 1.0F).put2i(sky, block).nextVertex();
        buffer.vertex3d(x + rotationX * size + rotationXY * size, y + rotationZ * size, z + rotationYZ * size + rotationXZ * size).put2d(maxU, minV).color(this.red, this.green, this.blue, 1.0F).put2i(sky, block).nextVertex();
        buffer.vertex3d(x + rotationX * size - rotationXY * size, y - rotationZ * size, z + rotationYZ * size - rotationXZ * size).put2d(maxU, maxV).color(this.red, this.green, this.blue, 1.0F).put2i(sky, block).nextVertex();
    }
}
