/*
 * Finds, caches and builds portals for entities arriving in a world. teleportEntity is the entry
 * point. Outside dimension 1 it tries teleportToPortal, and if no portal block lies in range it
 * calls createPortal and tries again; in dimension 1 it clears a small obsidian platform instead.
 * teleportToPortal caches each portal it finds in portalMap under a key packed from the entity's
 * block X and Z, and records the key in portalKeys. tick checks every 100 ticks and evicts entries
 * that have gone more than 300 ticks without use. The random generator is seeded from the world
 * seed, so for a given seed the starting rotations repeat.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PortalManager {
    private final ServerWorld world;
    /**
     * Keys inserted into portalMap, in insertion order. tick walks only this list to find stale
     * entries, so every put into the map must also add its key here.
     */
    private final List<Long> portalKeys = Lists.newArrayList();
    /**
     * createPortal draws only its starting rotation from this generator.
     */
    private final Random random;
    /**
     * Maps a packed column key to a PortalPosition that carries the time the entry was last used.
     */
    private final LongHashMap portalMap = new LongHashMap();

    public PortalManager(ServerWorld world) {
        this.world = world;
        this.random = new Random(world.getSeed());
    }

    /**
     * Picks a site within 16 blocks horizontally of the entity and builds a portal there; it
     * returns true in every case. The first pass looks for a site where a 3-deep footprint fits.
     * If none does, a second pass accepts a site that fits only the portal's own 4-wide slab. If
     * that also fails, a platform is cut at a clamped height. Candidates are ranked by squared
     * distance from the entity to the block's centre.
     */
    public boolean createPortal(Entity entity) {
        int searchRadius = 16;
        // -1 means no site has been found yet; any real squared distance is at least 0.
        double bestDist = -1.0;

        int origX = MathHelper.floor(entity.posX);
        int origY = MathHelper.floor(entity.posY);
        int origZ = MathHelper.floor(entity.posZ);
        int bestX = origX;
        int bestY = origY;
        int bestZ = origZ;
        int bestRot = 0;
        // A random starting rotation varies the order in which the four orientations are tried.
        // Ties keep the first rotation tried, because only a strictly smaller distance replaces
        // the best.
        int startRot = random.nextInt(4);

        MutableBlockVec checkPos = new MutableBlockVec();

        int xOffsetX;
        int zStep;
        int zOffsetX;
        int zOffsetZ;
        int rotation;
        double rotE;
        double distSq;
        int xE;
        int zE;
        int yE;
        int x;

        // Look for the nearest spot with solid ground and room for a full-width portal
        for(x = origX - searchRadius; x <= origX + searchRadius; ++x) {
            // Every column in the 33 by 33 square around the entity is scanned from the top of the
            // world downward.
            double dx = (double)x + 0.5 - entity.posX;

            for(zE = origZ - searchRadius; zE <= origZ + searchRadius; ++zE) {
                double dz = (double)zE + 0.5 - entity.posZ;

                nextY:
                for(yE = world.getHeight() - 1; yE >= 0; --yE) {
                    // Scanning down, the first air block starts a stretch of air. The while loop
                    // lowers yE to the lowest air block of that stretch, so the candidate floor
                    // sits on whatever lies below it.
                    if(world.isAir(checkPos.set(x, yE, zE))) {
                        while(yE > 0 && world.isAir(checkPos.set(x, yE - 1, zE))) {
                            --yE;
                        }

                        for(rotation = startRot; rotation < startRot + 4; ++rotation) {
                            // rotation % 2 picks the axis and rotation % 4 >= 2 flips the sign.
                            // Rotation 0 gives (xOffsetX, zStep) = (0, 1), 1 gives (1, 0), 2 gives
                            // (0, -1) and 3 gives (-1, 0).
                            xOffsetX = rotation % 2;
                            zStep = 1 - xOffsetX;
                            if(rotation % 4 >= 2) {
                                xOffsetX = -xOffsetX;
                                zStep = -zStep;
                            }

                            // Checks a 3-deep by 4-wide area: the layer at xE = -1 must be solid
                            // and the four layers above it must be air. Any failure abandons this
                            // whole height through continue nextY, not just the current rotation.
                            for(zOffsetX = 0; zOffsetX < 3; ++zOffsetX) {
                                for(zOffsetZ = 0; zOffsetZ < 4; ++zOffsetZ) {
                                    for(xE = -1; xE < 4; ++xE) {
                                        // zOffsetZ - 1 runs -1..2 along the portal's width and
                                        // zOffsetX runs 0..2 across it. For rotation 0, (0, 1),
                                        // the position reduces to (x + zOffsetX, yE + xE, zE +
                                        // zOffsetZ - 1).
                                        checkPos.set(x + (zOffsetZ - 1) * xOffsetX + zOffsetX * zStep, yE + xE, zE + (zOffsetZ - 1) * zStep - zOffsetX * xOffsetX);
                                        if(xE < 0 && !world.getBlockState(checkPos).getBlock().getMaterial().isSolid()) {
                                            continue nextY;
                                        }

                                        if(xE >= 0 && !world.isAir(checkPos)) {
                                            continue nextY;
                                        }
                                    }
                                }
                            }

                            // Reached only when all 60 checks (3 * 4 * 5) passed. The distance is
                            // measured from the entity to the centre of the candidate block.
                            rotE = (double)yE + 0.5 - entity.posY;
                            distSq = dx * dx + rotE * rotE + dz * dz;
                            if(bestDist < 0.0 || distSq < bestDist) {
                                bestDist = distSq;
                                bestX = x;
                                bestY = yE;
                                bestZ = zE;
                                // Stored as 0..3 so the build step can rebuild the same signed
                                // direction; the second pass stores only 0 or 1.
                                bestRot = rotation % 4;
                            }
                        }
                    }
                }
            }
        }

        // Nothing found: settle for a spot that only fits the portal itself
        if(bestDist < 0.0) {
            // Same scan with a smaller footprint: two rotations (one per axis, no sign flip) and
            // one block deep. Four floor blocks must be solid and the 4 by 4 slab above them must
            // be air.
            for(x = origX - searchRadius; x <= origX + searchRadius; ++x) {
                double dx = (double)x + 0.5 - entity.posX;

                for(zE = origZ - searchRadius; zE <= origZ + searchRadius; ++zE) {
                    double dz = (double)zE + 0.5 - entity.posZ;

                    nextFallbackY:
                    for(yE = world.getHeight() - 1; yE >= 0; --yE) {
                        if(world.isAir(checkPos.set(x, yE, zE))) {
                            while(yE > 0 && world.isAir(checkPos.set(x, yE - 1, zE))) {
                                --yE;
                            }

                            // rotation % 2 gives only the axis here, and startRot is reused, so
                            // the random draw decides which axis is tried first.
                            for(rotation = startRot; rotation < startRot + 2; ++rotation) {
                                xOffsetX = rotation % 2;
                                zStep = 1 - xOffsetX;

                                for(zOffsetX = 0; zOffsetX < 4; ++zOffsetX) {
                                    for(zOffsetZ = -1; zOffsetZ < 4; ++zOffsetZ) {
                                        checkPos.set(x + (zOffsetX - 1) * xOffsetX, yE + zOffsetZ, zE + (zOffsetX - 1) * zStep);
                                        if(zOffsetZ < 0 && !world.getBlockState(checkPos).getBlock().getMaterial().isSolid()) {
                                            continue nextFallbackY;
                                        }

                                        if(zOffsetZ >= 0 && !world.isAir(checkPos)) {
                                            continue nextFallbackY;
                                        }
                                    }
                                }

                                rotE = (double)yE + 0.5 - entity.posY;
                                double fallbackDistSq = dx * dx + rotE * rotE + dz * dz;
                                if(bestDist < 0.0 || fallbackDistSq < bestDist) {
                                    bestDist = fallbackDistSq;
                                    bestX = x;
                                    bestY = yE;
                                    bestZ = zE;
                                    bestRot = rotation % 2;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Rebuilds the step direction from bestRot. When no site was found, bestRot is still 0,
        // which gives (0, 1), and bestX/Y/Z still hold the entity's floored position.
        x = bestX;
        int portalBaseY = bestY;
        zE = bestZ;
        int bestRotX = bestRot % 2;
        int bestRotZ = 1 - bestRotX;
        if(bestRot % 4 >= 2) {
            bestRotX = -bestRotX;
            bestRotZ = -bestRotZ;
        }

        // No usable spot at all: build an obsidian platform with air above it
        if(bestDist < 0.0) {
            // Clamps the base height to the range 70 to world height - 10. In a world whose
            // getHeight is 256, an entity at y=40 gets a base of 70 and one at y=250 gets 246.
            portalBaseY = MathHelper.clamp(bestY, 70, world.getHeight() - 10);

            // Cuts an area 3 blocks across (rotation -1..1) by 2 blocks along the width (xOffsetX
            // 1..2). It has an obsidian floor at portalBaseY - 1 and three air layers above it
            // (zStep 0..2).
            for(rotation = -1; rotation <= 1; ++rotation) {
                for(xOffsetX = 1; xOffsetX < 3; ++xOffsetX) {
                    for(zStep = -1; zStep < 3; ++zStep) {
                        zOffsetX = x + (xOffsetX - 1) * bestRotX + rotation * bestRotZ;
                        zOffsetZ = portalBaseY + zStep;
                        xE = zE + (xOffsetX - 1) * bestRotZ - rotation * bestRotX;
                        boolean isFloor = zStep < 0;
                        world.setBlockState(new BlockPos(zOffsetX, zOffsetZ, xE),
                                isFloor ? Blocks.obsidian.getDefaultState() : Blocks.air.getDefaultState());
                    }
                }
            }
        }

        // The axis of the portal blocks follows the width direction: a nonzero X step means the
        // portal runs along X.
        BlockState portalState = Blocks.netherPortal.getDefaultState().withProperty(BlockNetherPortal.axis, bestRotX != 0 ? Axis.X : Axis.Z);

        // Obsidian frame with portal blocks inside, then neighbour updates
        for(rotation = 0; rotation < 4; ++rotation) {
            for(zOffsetZ = 0; zOffsetZ < 4; ++zOffsetZ) {
                for(yE = -1; yE < 4; ++yE) {
                    xE = x + (zOffsetZ - 1) * bestRotX;
                    zOffsetX = portalBaseY + yE;
                    zStep = zE + (zOffsetZ - 1) * bestRotZ;
                    boolean isFrame = zOffsetZ == 0 || zOffsetZ == 3 || yE == -1 || yE == 3;
                    world.setBlockState(new BlockPos(xE, zOffsetX, zStep), isFrame ? Blocks.obsidian.getDefaultState() : portalState, 2);
                }
            }

            for(zOffsetZ = 0; zOffsetZ < 4; ++zOffsetZ) {
                for(yE = -1; yE < 4; ++yE) {
                    BlockPos pos = new BlockPos(x + (zOffsetZ - 1) * bestRotX, portalBaseY + yE, zE + (zOffsetZ - 1) * bestRotZ);
                    // Each notification passes the block that is now at that position.
                    world.notifyNeighborsOfStateChange(pos, world.getBlockState(pos).getBlock());
                }
            }
        }

        return true;
    }

    /**
     * Moves the entity to the nearest portal block and returns true, or returns false when none is
     * cached or found. A cache hit needs exactly the same packed key from the entity's floored X
     * and Z; it refreshes the entry's access time and skips the search. A miss scans every column
     * within 128 blocks on X and Z, from the top of the world down.
     */
    public boolean teleportToPortal(Entity entity, float yaw) {
        int xRadius = 128;
        double nearestDistance = -1.0;
        int origX = MathHelper.floor(entity.posX);
        int origZ = MathHelper.floor(entity.posZ);
        boolean inserting = true;
        BlockPos portalPos = BlockPos.ZERO2;
        long posKey = ChunkCoordIntPair.packChunkCoords(origX, origZ);
        int x;
        BlockPos blockpos1;
        double dist;
        if(this.portalMap.containsKey(posKey)) {
            PortalPosition cachedPortal = (PortalPosition)this.portalMap.get(posKey);
            nearestDistance = 0.0;
            portalPos = cachedPortal;
            cachedPortal.lastAccessTime = this.world.getTotalWorldTime();
            inserting = false;
        } else {
            BlockPos originalPosition = new BlockPos(entity);

            for(x = -128; x <= xRadius; ++x) {
                int y;
                for(y = -128; y <= xRadius; ++y) {
                    // Each column walk starts at world height - 1 and stops below y = 0. blockpos1
                    // is set to the next lower position inside the body, and the loop update then
                    // advances to it.
                    for(BlockPos yOffset = originalPosition.addXYZ(x, this.world.getHeight() - 1 - originalPosition.getY(), y); yOffset.getY() >= 0; yOffset = blockpos1) {
                        blockpos1 = yOffset.down();
                        if(this.world.getBlockState(yOffset).getBlock() == Blocks.netherPortal) {
                            // Walks down a run of portal blocks, so the recorded position is
                            // the run's lowest block.
                            for(blockpos1 = yOffset.down(); this.world.getBlockState(blockpos1).getBlock() == Blocks.netherPortal; blockpos1 = yOffset.down()) {
                                yOffset = blockpos1;
                            }

                            // Squared distance between block positions. Ties keep the portal
                            // scanned first.
                            dist = yOffset.squaredDistanceTo(originalPosition);
                            if(nearestDistance < 0.0 || dist < nearestDistance) {
                                nearestDistance = dist;
                                portalPos = yOffset;
                            }
                        }
                    }
                }
            }
        }

        // nearestDistance is 0 on a cache hit and at least 0 when the search found a portal, so it
        // stays -1 only when nothing was found.
        if(nearestDistance >= 0.0) {
            if(inserting) {
                // Only new finds are cached, and the key also goes into portalKeys so that tick
                // can expire the entry.
                this.portalMap.put(posKey, new PortalPosition(portalPos, this.world.getTotalWorldTime()));
                this.portalKeys.add(Long.valueOf(posKey));
            }

            double portalX = (double)portalPos.getX() + 0.5;
            double portalZ = (double)portalPos.getZ() + 0.5;
            // The frame matched around the portal block supplies the facing, origin, width and
            // height used to place the entity relative to that frame.
            PatternMatch patternhelper = Blocks.netherPortal.findBestPortalFrame(this.world, portalPos);
            boolean canOffsetPortalBasedOnWidth = patternhelper.getForwardFacing().rotateY().getAxisDirection() == AxisDirection.NEGATIVE;
            // dist becomes the frame origin's coordinate on the portal's width axis. It moves one
            // block further when the facing turned by rotateY points in the negative direction.
            dist = patternhelper.getForwardFacing().getAxis() == Axis.X ? (double)patternhelper.getOrigin().getZ() : (double)patternhelper.getOrigin().getX();
            // The y component of getLastPortalVec, scaled by the frame height, is subtracted from
            // one block above the origin. A value of 0 gives origin.y + 1, and 0.5 with height 3
            // gives origin.y - 0.5.
            double portalAdjusted = (double)(patternhelper.getOrigin().getY() + 1) - entity.getLastPortalVec().yCoord * (double)patternhelper.getHeight();
            if(canOffsetPortalBasedOnWidth) {
                dist += 1.0;
            }

            // On the width axis the entity is placed (1 - xCoord) frame widths from dist, toward
            // the facing turned by rotateY. The other horizontal coordinate stays at the portal
            // block's centre.
            if(patternhelper.getForwardFacing().getAxis() == Axis.X) {
                portalZ = dist + (1.0 - entity.getLastPortalVec().xCoord) * (double)patternhelper.getWidth() * (double)patternhelper.getForwardFacing().rotateY().getAxisDirection().getOffset();
            } else {
                portalX = dist + (1.0 - entity.getLastPortalVec().xCoord) * (double)patternhelper.getWidth() * (double)patternhelper.getForwardFacing().rotateY().getAxisDirection().getOffset();
            }

            float xToX = 0.0F;
            float zToZ = 0.0F;
            float xToZ = 0.0F;
            float zToX = 0.0F;
            // Chooses a quarter-turn rotation for horizontal motion by comparing the frame's
            // opposite facing with the entity's facing. A match gives the identity and the
            // opposite negates both axes. The two quarter turns swap X and Z, with one sign
            // flipped.
            if(patternhelper.getForwardFacing().getOpposite() == entity.getHorizontalFacing()) {
                xToX = 1.0F;
                zToZ = 1.0F;
            } else if(patternhelper.getForwardFacing().getOpposite() == entity.getHorizontalFacing().getOpposite()) {
                xToX = -1.0F;
                zToZ = -1.0F;
            } else if(patternhelper.getForwardFacing().getOpposite() == entity.getHorizontalFacing().rotateY()) {
                xToZ = 1.0F;
                zToX = -1.0F;
            } else {
                xToZ = -1.0F;
                zToX = 1.0F;
            }

            double oldMotionX = entity.motionX;
            double oldMotionZ = entity.motionZ;
            // Applies that rotation. With xToZ=1 and zToX=-1, motion (1, 0) becomes (0, 1) and (0,
            // 1) becomes (-1, 0).
            entity.motionX = oldMotionX * (double)xToX + oldMotionZ * (double)zToX;
            entity.motionZ = oldMotionX * (double)xToZ + oldMotionZ * (double)zToZ;
            // Yaw turns in 90-degree steps by the difference between the frame's horizontal index
            // and the index of the entity's opposite facing.
            entity.rotationYaw = yaw - (float)(entity.getHorizontalFacing().getOpposite().getHorizontalIndex() * 90) + (float)(patternhelper.getForwardFacing().getHorizontalIndex() * 90);

            entity.setPositionAndRotation(portalX, portalAdjusted, portalZ, entity.rotationYaw, entity.rotationPitch);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Outside dimension 1, the result of the second teleportToPortal call is ignored. createPortal
     * builds within 16 blocks of the entity, which is inside the 128-block range the second search
     * scans.
     */
    public void teleportEntity(Entity entity, float yaw) {
        if(this.world.provider.getDimensionId() != 1) {
            if(!this.teleportToPortal(entity, yaw)) {
                this.createPortal(entity);
                this.teleportToPortal(entity, yaw);
            }
        } else {
            // In dimension 1, y is one below the entity's block. A 5 by 5 area gets an obsidian
            // floor at y - 1 and air from y to y + 2. The entity is then moved to (x, y, z) on
            // that floor with zero pitch and zero motion.
            int x = MathHelper.floor(entity.posX);
            int y = MathHelper.floor(entity.posY) - 1;
            int z = MathHelper.floor(entity.posZ);
            // With fixed offsets (1, 0), the x2 and z2 formulas reduce to x + yE and z - xE.
            byte zOffsetX = 1;
            byte zOffsetZ = 0;

            for(int xE = -2; xE <= 2; ++xE) {
                for(int yE = -2; yE <= 2; ++yE) {
                    for(int zE = -1; zE < 3; ++zE) {
                        int x2 = x + yE * zOffsetX + xE * zOffsetZ;
                        int y2 = y + zE;
                        int z2 = z + yE * zOffsetZ - xE * zOffsetX;
                        boolean isFloor = zE < 0;
                        this.world.setBlockState(new BlockPos(x2, y2, z2), isFloor ? Blocks.obsidian.getDefaultState() : Blocks.air.getDefaultState());
                    }
                }
            }

            entity.setPositionAndRotation(x, y, z, entity.rotationYaw, 0.0F);
            entity.motionZ = 0.0;
            entity.motionY = 0.0;
            entity.motionX = 0.0;
        }
    }

    /**
     * Runs only when time is a multiple of 100. It removes, from both the list and the map, keys
     * whose entry is missing or was last used more than 300 ticks before time. At time 1000, an
     * entry last used at 699 is dropped and one used at 700 stays.
     */
    public void tick(long time) {
        if(time % 100L == 0L) {
            Iterator iterator = this.portalKeys.iterator();
            long timeout = time - 300L;

            while(iterator.hasNext()) {
                Long posKey = (Long)iterator.next();
                PortalPosition portalPos = (PortalPosition)this.portalMap.get(posKey);
                if(portalPos == null || portalPos.lastAccessTime < timeout) {
                    iterator.remove();
                    this.portalMap.remove(posKey);
                }
            }
        }
    }
}
