/*
 * A mutable point in the X/Z plane, used by the spread command both as a position and as a
 * direction vector. It has in-place vector operations, clamping and random placement, plus two
 * scans down a block column from height 256 that find the top surface or judge whether it is safe.
 */
package unnamed;

import java.util.Random;

class SpreadPoint {
    double posX;
    double posZ;

    SpreadPoint() {
    }

    SpreadPoint(double x, double z) {
        this.posX = x;
        this.posZ = z;
    }

    float length() {
        return MathHelper.sqrt(this.posX * this.posX + this.posZ * this.posZ);
    }

    /**
     * Divides by the length, so a zero vector would produce NaN; separatePoints calls it only
     * after checking that the length is positive.
     */
    void normalize() {
        double len = this.length();
        this.posX /= len;
        this.posZ /= len;
    }

    double distanceTo(SpreadPoint point) {
        double dx = this.posX - point.posX;
        double dz = this.posZ - point.posZ;
        return Math.sqrt(dx * dx + dz * dz);
    }

    public void subtract(SpreadPoint point) {
        this.posX -= point.posX;
        this.posZ -= point.posZ;
    }

    /**
     * Clamps X to [x, bx] and Z to [z, b] independently, and returns true if either axis moved.
     */
    public boolean clampToBounds(double x, double z, double bx, double b) {
        boolean changed = false;
        if (this.posX < x) {
            this.posX = x;
            changed = true;
        } else if (this.posX > bx) {
            this.posX = bx;
            changed = true;
        }
        if (this.posZ < z) {
            this.posZ = z;
            changed = true;
        } else if (this.posZ > b) {
            this.posZ = b;
            changed = true;
        }
        return changed;
    }

    /**
     * Scans blocks 255 down to 0 and returns one above the first non-air block; for example, a top
     * block at y 64 gives 65. A column of air all the way down returns 257.
     */
    public int getSafeY(World world) {
        BlockPos blockpos = new BlockPos(this.posX, 256.0D, this.posZ);
        do {
            if (blockpos.getY() <= 0) {
                return 257;
            }
            blockpos = blockpos.down();
        } while (world.getBlockState(blockpos).getBlock().getMaterial() == Material2.AIR);
        return blockpos.getY() + 1;
    }

    /**
     * Looks at the first non-air block from 255 downward and rejects liquid or fire. A column that
     * is all air is never valid.
     */
    public boolean isValidSpot(World world) {
        BlockPos blockPos = new BlockPos(this.posX, 256.0D, this.posZ);
        while (blockPos.getY() > 0) {
            blockPos = blockPos.down();
            Material2 material = world.getBlockState(blockPos).getBlock().getMaterial();
            if (material != Material2.AIR) {
                return !(material.isLiquid() || material == Material2.FIRE);
            }
        }
        return false;
    }

    /**
     * Each axis is drawn independently between its two bounds using MathHelper.randomRange.
     */
    public void randomize(Random random, double x, double z, double bx, double bz) {
        this.posX = MathHelper.randomRange(random, x, bx);
        this.posZ = MathHelper.randomRange(random, z, bz);
    }

}
