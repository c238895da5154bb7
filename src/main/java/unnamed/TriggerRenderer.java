/*
 * Draws a spawner's mob. renderTileEntity moves to the block's horizontal centre inside a pushed
 * matrix, and renderMob adds spin, tilt and scale before handing the cached entity to the render
 * manager. The push and pop keep these transforms away from later draws.
 */
package unnamed;

/**
 * The mob spawner: a small copy of the mob it spawns, spinning inside the cage.
 */
public class TriggerRenderer extends BlockEntityRenderer<TriggerBlockEntity> {
    @Override
    public void renderTileEntity(TriggerBlockEntity spawner, double x, double y, double z, float partialTicks, int destroyStage) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x + 0.5F, (float) y, (float) z + 0.5F);
        renderMob(spawner.getTrigger(), x, y, z, partialTicks);
        GlStateManager.popMatrix();
    }

    /**
     * The spinning mob of a spawner, drawn at the current origin; the spawner minecart calls this
     * inside its own transform.
     */
    public static void renderMob(SpawnerLogic logic, double x, double y, double z, float partialTicks) {
        // A null entity draws nothing and leaves the matrix as the caller set it.
        Entity entity = logic.getCachedEntity(logic.getWorld());

        if (entity != null) {
            float size = 0.4375F;
            // Raising by 0.4 before the two turns and lowering after makes them pivot 0.4 above
            // the origin.
            GlStateManager.translate(0.0F, 0.4F, 0.0F);
            // Spin is interpolated between the last two ticks and scaled by 10 degrees: prevSpin
            // 10 and spin 12 at partialTicks 0.5 give 11, so 110 degrees.
            GlStateManager.rotate((float) (logic.getPrevSpin() + (logic.getSpin() - logic.getPrevSpin()) * (double) partialTicks) * 10.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(-30.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.translate(0.0F, -0.4F, 0.0F);
            GlStateManager.scale(size, size, size);
            entity.setLocationAndAngles(x, y, z, 0.0F, 0.0F);
            GameClient2.getInstance().getRenderManager().renderEntityAtNoDebug(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        }
    }
}
