/*
 * Tracks one light-giving entity: where its light last was, how bright it was, and which render
 * chunks around it were lit. DynamicLights calls update on a timer. When the entity has moved or
 * its level has changed, update gathers the 2x2x2 group of chunks nearest the entity and flags
 * each of them, plus each chunk no longer lit, through setVisible(true). releaseAll flags the
 * chunks still listed when the tracker is dropped. The getters feed the distance falloff in
 * DynamicLights.getDynamicLight.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DynamicLight {
    private Entity entity = null;
    /**
     * Starts far outside any real position, so the first update always passes the movement test.
     */
    private double lastX = -2.147483648E9D;
    private double lastY = -2.147483648E9D;
    private double lastZ = -2.147483648E9D;
    private int lightLevel = 0;
    private boolean sourceLit = false;
    private long lastUpdate = 0L;
    private double eyeOffset = 0.0D;
    /**
     * Origins of the render chunks lit at the last recalculation. Each recalculation moves entries
     * out of it and then replaces the whole set.
     */
    private Set<Vec3i> litBlocks = new HashSet();
    /**
     * Reused position for the block lookup in update, so no position object is allocated per call.
     */
    private final MutableBlockVec tmpPos = new MutableBlockVec();
    // 初始化动态光源对象，与特定实体关联。
    public DynamicLight(Entity entity) {
        this.entity = entity;
        this.eyeOffset = entity.getStandingEyeHeight();
    }

    // 释放所有由此动态光源影响的渲染块。确保渲染块更新以反映它们不再受此动态光源影响
    public void releaseAll(RenderGlobal renderGlobal) {
        // Flags each chunk still listed without changing the set. update relies on this after it
        // has already moved the chunks that stay lit out of the set.
        Iterator it = this.litBlocks.iterator();

        while(it.hasNext()) {
            Vec3i pos = (Vec3i)it.next();
            WorldRenderer2 renderChunk = renderGlobal.getChunk(pos);
            this.updateBlock(renderChunk, null, null);
        }

    }

    // 更新受动态光源影响的渲染块的状态
    private void updateBlock(WorldRenderer2 block, Set<Vec3i> newPositions, Set<Vec3i> oldPositions) {
        // Null chunks are ignored. A chunk with a non-empty state is flagged visible. Its origin
        // moves from the first set to the second, so a chunk lit both before and now is not
        // flagged a second time by releaseAll.
        if (block != null) {
            RenderInfo info = block.getState();
            if (info != null && !info.isEmpty()) {
                block.setVisible(true);
            }

            Vec3i origin = block.getOrigin();
            if (newPositions != null) {
                newPositions.remove(origin);
            }

            if (oldPositions != null) {
                oldPositions.add(origin);
            }

        }
    }

    public double getLastY() {
        return this.lastY;
    }

    // 根据实体的位置和当前的世界状态更新动态光源的状态
    public void update(RenderGlobal renderGlobal) {
        // With fast dynamic lights, updates run at most once every 500 ms.
        if (DisplayManager.isDynamicLightsFast()) {
            long now = System.currentTimeMillis();
            if (now < this.lastUpdate + 500L) {
                return;
            }

            this.lastUpdate = now;
        }

        // The light's position is the entity's position shifted by half a block, raised by the eye
        // height captured at construction.
        double x = this.entity.posX - 0.5D;
        double y = this.entity.posY - 0.5D + this.eyeOffset;
        double z = this.entity.posZ - 0.5D;
        int light = DynamicLights.getEntityLightLevel(this.entity);
        double dx = x - this.lastX;
        double dy = y - this.lastY;
        double dz = z - this.lastZ;
        double dist = 0.1D;
        // Recalculates only when an axis moved more than 0.1 or the level changed. For example, a
        // step of 0.05 on every axis at the same level leaves all state as it was.
        if (Math.abs(dx) > dist || Math.abs(dy) > dist || Math.abs(dz) > dist || this.lightLevel != light) {
            this.lastX = x;
            this.lastY = y;
            this.lastZ = z;
            this.lightLevel = light;
            this.sourceLit = false;
            World world = renderGlobal.getWorld();
            if (world != null) {
                this.tmpPos.set(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
                // sourceLit is true only when the world is present and the block at the floored
                // position is air.
                this.sourceLit = world.getBlockState(this.tmpPos).getBlock() == ObjectRegistry.AIR;
            }

            Set<Vec3i> newPositions = new HashSet();
            if (light > 0) {
                // 根据实体的位置调整定义了影响区域的渲染块的方向
                Direction2 dirX = (MathHelper.floor(x) & 15) >= 8 ? Direction2.EAST : Direction2.WEST;
                // Per axis, the neighbour chosen is on the side nearer the entity: an offset of 8
                // or more within the 16-block section looks to the positive side. For example, x
                // 20 gives 4, so WEST, while x -3 gives 13 through two's complement, so EAST.
                Direction2 dirY = (MathHelper.floor(y) & 15) >= 8 ? Direction2.UP : Direction2.DOWN;
                Direction2 dirZ = (MathHelper.floor(z) & 15) >= 8 ? Direction2.SOUTH : Direction2.NORTH;
                // 获取实体位置的渲染块
                WorldRenderer2 rc = renderGlobal.getChunk(new Vec3i(x, y, z));
                // 获取沿X轴和Z轴的渲染块
                WorldRenderer2 rcX = renderGlobal.getNeighbor(rc, dirX);
                WorldRenderer2 rcZ = renderGlobal.getNeighbor(rc, dirZ);
                WorldRenderer2 rcXZ = renderGlobal.getNeighbor(rcX, dirZ);
                // 获取沿Y轴的渲染块
                WorldRenderer2 rcY = renderGlobal.getNeighbor(rc, dirY);
                WorldRenderer2 rcYX = renderGlobal.getNeighbor(rcY, dirX);
                WorldRenderer2 rcYZ = renderGlobal.getNeighbor(rcY, dirZ);
                WorldRenderer2 rcYXZ = renderGlobal.getNeighbor(rcYX, dirZ);
                // Each of the eight chunks leaves the old set and enters the new one. Whatever
                // remains in litBlocks afterwards is exactly the chunks that lost the light.
                this.updateBlock(rc, this.litBlocks, newPositions);
                this.updateBlock(rcX, this.litBlocks, newPositions);
                this.updateBlock(rcZ, this.litBlocks, newPositions);
                this.updateBlock(rcXZ, this.litBlocks, newPositions);
                this.updateBlock(rcY, this.litBlocks, newPositions);
                this.updateBlock(rcYX, this.litBlocks, newPositions);
                this.updateBlock(rcYZ, this.litBlocks, newPositions);
                this.updateBlock(rcYXZ, this.litBlocks, newPositions);
            }

            // Flags the chunks no longer lit, then adopts the new set. At level 0 the new set
            // stays empty, so every previously lit chunk is flagged.
            this.releaseAll(renderGlobal);
            this.litBlocks = newPositions;
        }
    }


    public boolean isSourceLit() {
        return this.sourceLit;
    }

    @Override
    public String toString() {
        return Strings.strings[903] + this.entity + Strings.strings[904] + this.eyeOffset;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public int getLightLevel() {
        return this.lightLevel;
    }

    public double getLastX() {
        return this.lastX;
    }

    public double getLastZ() {
        return this.lastZ;
    }
}
