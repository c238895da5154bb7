/*
 * Chooses which chunk sections to visit. When AttribLocations gives a positive maximum distance
 * shorter than the drift range in blocks, it walks a line of sections through the entity's
 * section. The line's direction comes from the world's celestial angle and a configured rotation.
 * Otherwise it iterates every chunk in the grid.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public class RayTraceHelper
{
    public static Iterator<WorldRenderer2> createRayIterator(World2 world, double partialTick, Entity entity, int driftRange, ChunkGrid grid)
    {
        float maxDrift = AttribLocations.getMaxDistance();

        // driftRange counts 16-block sections, so with driftRange 8 the line is used only for 0 <
        // maxDrift < 112.
        if (maxDrift > 0.0F && maxDrift < (driftRange - 1) * 16)
        {
            // This is the number of sections to start behind the entity: a maxDrift of 40 gives
            // ceil(2.5) + 1 = 4.
            int startDistance = MathHelper.ceil(maxDrift / 16.0F) + 1;
            float bodyPitch = world.getCelestialAngle((float)partialTick);
            // Degrees to radians.
            float headPitch = AttribLocations.rotationDegrees * 0.017453292F;

            // angles between 90 and 270 degrees are turned by half a circle
            if (bodyPitch > 1.5707964F && bodyPitch < 4.712389F)
            {
                bodyPitch += 3.1415927F;
            }

            float dirX = -MathHelper.sin(bodyPitch);
            float dirY = MathHelper.cos(bodyPitch) * MathHelper.cos(headPitch);
            float dirZ = -MathHelper.cos(bodyPitch) * MathHelper.sin(headPitch);
            // A shift right by 4 floors block coordinates to section coordinates, negatives
            // included: 17 becomes 1 and -1 stays -1.
            Vec3i entityPos = new Vec3i(MathHelper.floor(entity.posX) >> 4, MathHelper.floor(entity.posY) >> 4, MathHelper.floor(entity.posZ) >> 4);
            // The line runs from startDistance sections behind the entity to driftRange sections
            // ahead of it along the direction.
            Vec3i startPos = entityPos.addXYZd(-dirX * startDistance, -dirY * startDistance, -dirZ * startDistance);
            Vec3i endPos = entityPos.addXYZd(dirX * driftRange, dirY * driftRange, dirZ * driftRange);
            return new ChunkSectionIterator(grid, startPos, endPos, startDistance, startDistance);
        }
        else
        {
            return Arrays.asList(grid.chunks).iterator();
        }
    }
}
