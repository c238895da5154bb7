/*
 * A short-lived particle whose render draws one quad with a size that swells and shrinks and an
 * alpha that falls as it ages. Its lifetime is set to 4; all other state comes from Particle2.
 */
package unnamed;

public class FlameParticle extends Particle2 {

    protected FlameParticle(World world, double x, double y, double z) {
        super(world, x, y, z);
        this.lifetime = 4;
    }

    @Override
    public void render(VertexBuilder vb, Entity entity, float partialTicks, float axisX, float axisZ, float axisXZ, float axisY, float axisYZ) {
        // With t = age + partialTicks - 1, size is 7.1 times sin(t times pi over 4): 0 at t = 0,
        // 7.1 at t = 2, and 0 again at t = 4.
        float size = 7.1f * MathHelper.sin((age + partialTicks - 1) * 0.25f * (float) Math.PI);
        // Alpha drops by 0.125 for each unit of t: 0.6 at t = 0, 0.35 at t = 2 and 0.1 at t = 4.
        alpha = 0.6f - (age + partialTicks - 1) * 0.25f * 0.5f;
        // Position is interpolated between the previous and current tick, then made relative to
        // the camera offset.
        float x = (float) (prevPosX + (posX - prevPosX) * partialTicks - cameraX);
        float y = (float) (prevPosY + (posY - prevPosY) * partialTicks - cameraY);
        float z = (float) (prevPosZ + (posZ - prevPosZ) * partialTicks - cameraZ);
        int light = getBrightnessForRender(partialTicks);
        // The packed light value is split into its upper and lower 16 bits, and both halves go
        // with every vertex.
        int skyLight = (light >> 16) & 0xffff;
        int blockLight = light & 0xffff;
        // All four corners share one texture region, u from 0.25 to 0.5 and v from 1/8 to 3/8.
        vb.vertex3d(x - axisX * size - axisY * size, y - axisZ * size, z - axisXZ * size - axisYZ * size).put2d(0.5, 3.0 / 8.0).color(red, green, blue, alpha).put2i(skyLight, blockLight).nextVertex();
        vb.vertex3d(x - axisX * size + axisY * size, y + axisZ * size, z - axisXZ * size + axisYZ * size).put2d(0.5, 1.0 / 8.0).color(red, green, blue, alpha).put2i(skyLight, blockLight).nextVertex();
        vb.vertex3d(x + axisX * size + axisY * size, y + axisZ * size, z + axisXZ * size + axisYZ * size).put2d(0.25, 1.0 / 8.0).color(red, green, blue, alpha).put2i(skyLight, blockLight).nextVertex();
        vb.vertex3d(x + axisX * size - axisY * size, y - axisZ * size, z + axisXZ * size - axisYZ * size).put2d(0.25, 3.0 / 8.0).color(red, green, blue, alpha).put2i(skyLight, blockLight).nextVertex();
    }
}
