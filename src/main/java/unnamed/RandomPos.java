/*
 * Chooses a random block position near an entity by trying ten random offsets and keeping the one
 * getBlockPathWeight scores highest; the search can be limited to one side of the entity. All
 * three entry points share findPos and differ only in the direction vector they pass. The static
 * cachedVec holds the last direction computed by either directional method and is shared by every
 * caller. Returns null when no candidate is accepted.
 */
package unnamed;

import java.util.Random;

public class RandomPos {
    private static Vec3 cachedVec = new Vec3(0.0D, 0.0D, 0.0D);

    public static Vec3 findPosTowards(AbstractTargetingEntity entity, int xRange, int yRange, Vec3 towards) {
        // The direction runs from towards to the entity, so accepted candidates lie on the
        // entity's side, away from towards.
        cachedVec = new Vec3(entity.posX, entity.posY, entity.posZ).subtract(towards);
        return findPos(entity, xRange, yRange, cachedVec);
    }

    public static Vec3 findPosAway(AbstractTargetingEntity entity, int xRange, int yRange, Vec3 away) {
        // Here the direction runs from the entity to away, so candidates lie on the side facing
        // away.
        cachedVec = away.subtract(entity.posX, entity.posY, entity.posZ);
        return findPos(entity, xRange, yRange, cachedVec);
    }

    public static Vec3 findRandomPos(AbstractTargetingEntity entity, int xRange, int yRange) {
        return findPos(entity, xRange, yRange, null);
    }

    private static Vec3 findPos(AbstractTargetingEntity entity, int xRange, int yRange, Vec3 dir) {
        Random random = entity.getRandom();
        boolean bFound = false;
        int resultX = 0;
        int resultY = 0;
        int resultZ = 0;
        float resultWeight = -99999.0F;
        boolean bRestricted;
        if (entity.hasTarget()) {
            // Squared distance from the target position to the entity's block, plus 4. Candidates
            // are limited to range only while this is under (trackRange + xRange) squared: an
            // entity 20 blocks off with trackRange 10 and xRange 16 gives 404 against 676, so the
            // limit applies.
            double distFromTarget = entity.getTargetPos().distanceSqTo(MathHelper.floor(entity.posX), MathHelper.floor(entity.posY), MathHelper.floor(entity.posZ))
                    + 4.0D;
            double maxRangeFromTarget = (entity.getTrackRange() + xRange);
            bRestricted = distFromTarget < maxRangeFromTarget * maxRangeFromTarget;
        } else {
            bRestricted = false;
        }

        for (int i = 0; i < 10; ++i) {
            // Offsets span -xRange to xRange inclusive, for example -10 to 10 when xRange is 10;
            // dy uses yRange the same way.
            int dx = random.nextInt(2 * xRange + 1) - xRange;
            int dy = random.nextInt(2 * yRange + 1) - yRange;
            int dz = random.nextInt(2 * xRange + 1) - xRange;
            // Horizontal dot product with dir. A null dir accepts every offset, and a zero product
            // counts as accepted, so offsets at right angles to dir pass.
            if (dir == null || dx * dir.xCoord + dz * dir.zCoord >= 0.0D) {
                // The xRange > 1 guard keeps xRange / 2 at least 1, since nextInt rejects a bound
                // of 0; the shift of up to xRange / 2 - 1 pulls each axis toward the target
                // position.
                if (entity.hasTarget() && xRange > 1) {
                    Vec3i targetPos = entity.getTargetPos();
                    if (entity.posX > targetPos.getX()) {
                        dx -= random.nextInt(xRange / 2);
                    } else {
                        dx += random.nextInt(xRange / 2);
                    }
                    if (entity.posZ > targetPos.getZ()) {
                        dz -= random.nextInt(xRange / 2);
                    } else {
                        dz += random.nextInt(xRange / 2);
                    }
                }

                int resolvedX = dx + MathHelper.floor(entity.posX);
                int resolvedY = dy + MathHelper.floor(entity.posY);
                int resolvedZ = dz + MathHelper.floor(entity.posZ);
                Vec3i resolvedPos = new Vec3i(resolvedX, resolvedY, resolvedZ);
                // When the limit applies, a candidate outside the entity's range is dropped before
                // it is scored.
                if (!bRestricted || entity.isWithinRange(resolvedPos)) {
                    // Keeps the candidate that getBlockPathWeight scores highest. The -99999 start lets
                    // the first accepted candidate win.
                    float dist = entity.getBlockPathWeight(resolvedPos);
                    if (dist > resultWeight) {
                        resultWeight = dist;
                        resultX = resolvedX;
                        resultY = resolvedY;
                        resultZ = resolvedZ;
                        bFound = true;
                    }
                }
            }
        }

        if (bFound) {
            return new Vec3(resultX, resultY, resultZ);
        } else {
            return null;
        }
    }
}
