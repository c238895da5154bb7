/*
 * Tracks one village: its doors, its derived center and radius, villager and golem counts, player
 * reputations and recent aggressors. Door positions are summed in doorCenterSum, so addDoor and
 * updateDoors shift the center by adding or subtracting one position, and recalculateCenter
 * divides by the door count and sizes the radius. tick receives the current tick number, which
 * every time-based check compares against. On each call it prunes doors and aggressors,
 * periodically recounts villagers and golems in a box around the center, and may spawn a golem.
 * writeToNbt stores reputations by player UUID, and readFromNbt accepts either UUID or name
 * entries.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

public class Village {
   /**
    * Must be set through the constructor or setWorld before tick or any method that queries blocks
    * or entities; the no-argument constructor leaves it null.
    */
   private World world;
   private final List<VillageDoorInfo> doors = Lists.newArrayList();
   /**
    * Running sum of all door positions, kept in step with doors so the center can be recomputed
    * without re-adding every door.
    */
   private Vec3i doorCenterSum = Vec3i.ZERO2;
   private Vec3i center = Vec3i.ZERO2;
   /**
    * Horizontal reach around the center: at least 32 while doors exist, and 0 when there are none.
    */
   private int radius;
   private int villagerCount;
   private int lastAddDoorTick;
   /**
    * The last tick number passed to tick or restored from NBT; every age check measures against
    * it.
    */
   private int tickCounter;
   private int lastGolemSpawnTick;
   private int golemCount;
   /**
    * Maps player names to reputations, which adjustReputation clamps to -30..10; the TreeMap keeps
    * the names sorted.
    */
   private final TreeMap<String, Integer> reputations = new TreeMap<String, Integer>();
   /**
    * Entities recently reported as hostile; each is pruned once dead or after more than 300 ticks
    * without a report.
    */
   private final List<AggressorRecord> aggressors = Lists.newArrayList();

   /**
    * Writes the scalar fields, then the center and door sum, then the door list, then the
    * reputation list, each under its own key.
    */
   public void writeToNbt(CompoundTag tag) {
      tag.putInt(StringTable2.strings[0xb9d & 0x419d], villagerCount);
      tag.putInt(StringTable2.strings[0x25bf & 0x119e], radius);
      tag.putInt(StringTable2.strings[~0x7e60 & 0x3dbf], golemCount);
      tag.putInt(StringTable2.strings[0x29aa & 0x41b4], lastAddDoorTick);
      tag.putInt(StringTable2.strings[0x77a7 & 0x9e1], tickCounter);
      tag.putInt(StringTable2.strings[~0x7a1c & 0xbba], lastGolemSpawnTick);
      tag.putInt(StringTable2.strings[0x3a3 & ~0x7a44], center.getX());
      tag.putInt(StringTable2.strings[0x1ac & 0x7b4], center.getY());
      tag.putInt(StringTable2.strings[0x1fd & ~0x45a], center.getZ());
      tag.putInt(StringTable2.strings[0x11a6 & 0x6bfe], doorCenterSum.getX());
      tag.putInt(StringTable2.strings[0x11e7 & 0x49bf], doorCenterSum.getY());
      tag.putInt(StringTable2.strings[~0x6e57 & 0x25a9], doorCenterSum.getZ());
      ListTag doorList = new ListTag();
      for (VillageDoorInfo door : doors) {
         CompoundTag doorTag = new CompoundTag();
         doorTag.putInt(Strings2.strings[0x8f & 0x8a], door.getDoorPosition().getX());
         doorTag.putInt(Strings2.strings[0xec & 0x409c], door.getDoorPosition().getY());
         doorTag.putInt(Strings2.strings[~0x7b61 & 0x18e], door.getDoorPosition().getZ());
         doorTag.putInt(StringTable2.strings[0x6daa & 0x3bb], door.getXExtent());
         doorTag.putInt(StringTable2.strings[~0x6e50 & 0x41eb], door.getZExtent());
         doorTag.putInt(StringTable2.strings[0x11ae & 0x9ed], door.getLastActivity());
         doorList.add(doorTag);
      }
      tag.put(StringTable2.strings[0x59a9 & ~0x7e56], doorList);
      ListTag reputationList = new ListTag();
      for (String name : reputations.keySet()) {
         CompoundTag reputationTag = new CompoundTag();
         // Names are resolved to profiles through the data store. A name without a profile is
         // skipped, so its reputation is not saved.
         GameProfile profile = GameBase.getInstance().getDataStore().getProfileByName(name);
         if (profile != null) {
            reputationTag.putString(StringTable.strings[0x163 & 0x6b6b], profile.getId().toString());
            reputationTag.putInt(StringTable.strings[0x4d8b & 0x3d3], reputations.get(name));
            reputationList.add(reputationTag);
         }
      }
      tag.put(Strings2.strings[0x41cb & 0x2bc8], reputationList);
   }

   /**
    * Only a door block whose material is wood counts as a valid village door.
    */
   private boolean isSolidDoorBlock(Vec3i pos) {
      Block block = world.getBlockState(pos).getBlock();
      return block instanceof DoorBlock && block.getMaterial() == Material2.WOOD;
   }

   /**
    * The center is the door sum divided by the door count using integer division, which truncates
    * toward zero. The radius is the square root of the largest door distanceTo value from that
    * center, plus one, but never below 32. For example, a largest value of 2500 gives 51, while
    * 400 gives 21, which is raised to 32.
    */
   private void recalculateCenter() {
      int size = doors.size();
      if (size == 0) {
         center = new Vec3i(0, 0, 0);
         radius = 0;
      } else {
         center = new Vec3i(doorCenterSum.getX() / size, doorCenterSum.getY() / size, doorCenterSum.getZ() / size);
         int maxDistance = 0;
         for (VillageDoorInfo door : doors) {
            maxDistance = Math.max(door.distanceTo(center), maxDistance);
         }
         radius = Math.max(32, (int)Math.sqrt(maxDistance) + 1);
      }
   }

   public int getVillagerCount() {
      return villagerCount;
   }

   /**
    * Refreshes the existing record for the same entity instance (compared by reference) instead of
    * adding a duplicate.
    */
   public void addOrUpdateAggressor(LivingEntity aggressor) {
      for (AggressorRecord record : aggressors) {
         if (record.aggressor == aggressor) {
            record.lastSeenTick = tickCounter;
            return;
         }
      }
      aggressors.add(new AggressorRecord(aggressor, tickCounter));
   }

   /**
    * The lowest score wins and ties keep the earlier door; with no doors the result is null.
    */
   public VillageDoorInfo findBestDoor(Vec3i pos) {
      VillageDoorInfo bestDoor = null;
      int bestScore = Integer.MAX_VALUE;
      for (VillageDoorInfo door : doors) {
         int distance = door.distanceTo(pos);
         int score;
         // far doors are heavily penalized; nearby doors are ranked by their visit counter
         if (distance > 256) {
            // A door at distance 300 scores 300000, so any door within 256 with a smaller
            // ticks-since-visit value is preferred.
            score = distance * 1000;
         } else {
            score = door.getTicksSinceVisit();
         }
         if (score < bestScore) {
            bestDoor = door;
            bestScore = score;
         }
      }
      return bestDoor;
   }

   public int adjustReputation(String name, int delta) {
      // For example, reputation -25 with delta -10 gives -35, which is clamped to -30; 8 plus 5 is
      // clamped to 10.
      int reputation = MathHelper.clamp(this.getReputation(name) + delta, -30, 10);
      reputations.put(name, reputation);
      return reputation;
   }

   public int getDoorCount() {
      return doors.size();
   }

   public void addDoor(VillageDoorInfo door) {
      doors.add(door);
      // The position joins the sum before recalculating, so the new door moves the center and may
      // widen the radius.
      doorCenterSum = doorCenterSum.add(door.getDoorPosition());
      this.recalculateCenter();
      // Uses the door's own activity tick as the time of the last addition, not tickCounter.
      lastAddDoorTick = door.getLastActivity();
   }

   private void updateVillagerCount() {
      // Counts villagers in a box that spans radius blocks on each side of the center horizontally
      // and 4 blocks up and down.
      villagerCount = world.getEntities(
         Villager.class, new AxisAlignedBox(center.getX() - radius, center.getY() - 4, center.getZ() - radius, center.getX() + radius, center.getY() + 4, center.getZ() + radius)
      )
         .size();
      // With no villagers in range, all stored reputations are dropped.
      if (villagerCount == 0) {
         reputations.clear();
      }
   }

   private void updateGolemCount() {
      golemCount = world.getEntities(
         ShooterCreature.class,
         new AxisAlignedBox(center.getX() - radius, center.getY() - 4, center.getZ() - radius, center.getX() + radius, center.getY() + 4, center.getZ() + radius)
      )
         .size();
   }

   public int getRadius() {
      return radius;
   }

   /**
    * Candidates are only players with a bad reputation who are present in this world. Because of
    * <= and the sorted key order, a distance tie goes to the alphabetically later name. Returns
    * null when no player qualifies.
    */
   public PlayerEntity findClosestPlayer(LivingEntity entity) {
      double closestDistance = Double.MAX_VALUE;
      PlayerEntity closestPlayer = null;
      for (String name : reputations.keySet()) {
         if (this.isReputationBad(name)) {
            PlayerEntity player = world.getPlayerByName(name);
            if (player != null) {
               double distance = player.distanceTo(entity);
               if (distance <= closestDistance) {
                  closestPlayer = player;
                  closestDistance = distance;
               }
            }
         }
      }
      return closestPlayer;
   }

   /**
    * Tries 10 random points around center0, offset by -8..7 on x and z and by -3..2 on y. Returns
    * the first point that is inside the village and has room for the given size, or null if none
    * does.
    */
   private Vec3 findRandomSpawnPos(Vec3i center0, int xExtent, int yExtent, int zExtent) {
      for (int attempt = 0; attempt < 10; ++attempt) {
         Vec3i candidate = center0.addXYZ(world.rand.nextInt(16) - 8, world.rand.nextInt(6) - 3, world.rand.nextInt(16) - 8);
         if (this.isInVillage(candidate) && this.hasSpaceForGolem(new Vec3i(xExtent, yExtent, zExtent), candidate)) {
            return new Vec3(candidate.getX(), candidate.getY(), candidate.getZ());
         }
      }
      return null;
   }

   public List<VillageDoorInfo> getDoors() {
      return doors;
   }

   public boolean isReputationBad(String name) {
      // A reputation of -15 or lower is bad; unknown names read as 0 and so are not bad.
      return this.getReputation(name) <= -15;
   }

   public Village(World world) {
      this.world = world;
   }

   /**
    * Measured from the last added door's activity tick to the current tick counter.
    */
   public int getTicksSinceLastDoorAdded() {
      return tickCounter - lastAddDoorTick;
   }

   /**
    * Door and aggressor pruning run on every call. The villager recount runs on multiples of 20
    * and the golem recount on multiples of 30, so both counts may be stale between recounts.
    */
   public void tick(int tick) {
      tickCounter = tick;
      updateDoors();
      removeDeadAggressors();
      if (tickCounter % 20 == 0) {
         updateVillagerCount();
      }
      if (tickCounter % 30 == 0) {
         updateGolemCount();
      }
      // One golem is allowed per 10 villagers (25 villagers allow 2). Spawning also needs more
      // than 20 doors and a 1 in 7000 roll.
      int maxGolems = villagerCount / 10;
      if (golemCount < maxGolems && doors.size() > 20 && world.rand.nextInt(7000) == 0) {
         // Checks for a 2 by 4 by 2 space. golemCount rises at once, so later ticks see the new
         // golem before the next recount.
         Vec3 pos = findRandomSpawnPos(center, 2, 4, 2);
         if (pos != null) {
            ShooterCreature golem = new ShooterCreature(world);
            golem.setPosition(pos.xCoord, pos.yCoord, pos.zCoord);
            world.spawnEntity(golem);
            ++golemCount;
         }
      }
   }

   /**
    * Because of <=, a tie goes to the later record; returns null when the list is empty.
    */
   public LivingEntity findNearestAggressor(LivingEntity entity) {
      double closestDistance = Double.MAX_VALUE;
      AggressorRecord closestRecord = null;
      for (int i = 0; i < aggressors.size(); ++i) {
         AggressorRecord record = aggressors.get(i);
         double distance = record.aggressor.distanceTo(entity);
         if (distance <= closestDistance) {
            closestRecord = record;
            closestDistance = distance;
         }
      }
      return closestRecord != null ? closestRecord.aggressor : null;
   }

   /**
    * The center and door sum are restored as saved rather than recomputed, and each saved door is
    * appended to the door list.
    */
   public void readFromNbt(CompoundTag tag) {
      villagerCount = tag.getInt(StringTable2.strings[0xd9d & ~0x7c22]);
      radius = tag.getInt(StringTable2.strings[0x3bf & ~0x6a21]);
      golemCount = tag.getInt(StringTable2.strings[0x19df & ~0x5840]);
      lastAddDoorTick = tag.getInt(StringTable2.strings[0x9b8 & ~0x6e5f]);
      tickCounter = tag.getInt(StringTable2.strings[0x29a7 & 0x15b9]);
      lastGolemSpawnTick = tag.getInt(StringTable2.strings[0x21a3 & ~0x7655]);
      center = new Vec3i(
         tag.getInt(StringTable2.strings[0x23a7 & ~0x620c]), tag.getInt(StringTable2.strings[0x45a4 & 0x19e4]), tag.getInt(StringTable2.strings[0x29b5 & 0x3e7])
      );
      doorCenterSum = new Vec3i(
         tag.getInt(StringTable2.strings[~0x6e18 & 0x49a6]), tag.getInt(StringTable2.strings[0x1b7 & 0x9af]), tag.getInt(StringTable2.strings[0x11ad & ~0x3c47])
      );
      ListTag doorList = tag.getList(StringTable2.strings[0x9e9 & 0x5a9], 10);
      for (int i = 0; i < doorList.size(); ++i) {
         CompoundTag doorTag = doorList.getCompound(i);
         VillageDoorInfo door = new VillageDoorInfo(
            new Vec3i(
               doorTag.getInt(Strings2.strings[0x55fb & 0x228e]), doorTag.getInt(Strings2.strings[0x18c & 0x70dc]), doorTag.getInt(Strings2.strings[0xcfe & ~0x3e71])
            ),
            doorTag.getInt(StringTable2.strings[0x1aa & 0x51eb]),
            doorTag.getInt(StringTable2.strings[0x11ab & ~0x3054]),
            doorTag.getInt(StringTable2.strings[0x41bc & 0x1ee])
         );
         doors.add(door);
      }
      // Entries with the UUID key are resolved to a current player name and skipped when no
      // profile is found.
      ListTag reputationList = tag.getList(Strings2.strings[~0x7e37 & 0x4dc8], 10);
      for (int i = 0; i < reputationList.size(); ++i) {
         CompoundTag reputationTag = reputationList.getCompound(i);
         if (reputationTag.containsKey(StringTable.strings[~0x1694 & 0x367])) {
            GameProfile profile = GameBase.getInstance().getDataStore().getProfileByUuid(UUID.fromString(reputationTag.getString(StringTable.strings[0x47e3 & 0x16b])));
            if (profile != null) {
               reputations.put(profile.getName(), reputationTag.getInt(StringTable.strings[~0x7e78 & 0x45e3]));
            }
         } else {
            // entries without a UUID key hold the player name directly
            reputations.put(reputationTag.getString(Strings2.strings[~0x7e40 & 0x43bf]), reputationTag.getInt(StringTable.strings[0x5a3 & 0x4197]));
         }
      }
   }

   public void setWorld(World world) {
      this.world = world;
   }

   /**
    * Positions farther than the radius from the center return null at once. Otherwise a door
    * matches on equal x and z with y differing by at most 1, so positions one block above or below
    * also find it.
    */
   public VillageDoorInfo getDoorAt(Vec3i pos) {
      if (center.squaredDistanceTo(pos) > radius * radius) {
         return null;
      } else {
         for (VillageDoorInfo door : doors) {
            if (door.getDoorPosition().getX() == pos.getX() && door.getDoorPosition().getZ() == pos.getZ() && Math.abs(door.getDoorPosition().getY() - pos.getY()) <= 1) {
               return door;
            }
         }
         return null;
      }
   }

   /**
    * Requires a solid support under pos. It then checks a box of the given size that starts half
    * the x and z size back from pos and rises from pos. For size 2,4,2 at x 10, that is x 9 to 10
    * and four blocks upward from pos. Any normal cube inside the box fails the check.
    */
   private boolean hasSpaceForGolem(Vec3i size, Vec3i pos) {
      if (!World.isSolidSupport(world, pos.down())) {
         return false;
      } else {
         int minX = pos.getX() - size.getX() / 2;
         int minZ = pos.getZ() - size.getZ() / 2;
         for (int x = minX; x < minX + size.getX(); ++x) {
            for (int y = pos.getY(); y < pos.getY() + size.getY(); ++y) {
               for (int z = minZ; z < minZ + size.getZ(); ++z) {
                  if (world.getBlockState(new Vec3i(x, y, z)).getBlock().isBlockNormalCube()) {
                     return false;
                  }
               }
            }
         }
         return true;
      }
   }

   /**
    * put only replaces the values of existing keys, so the key set being iterated is not
    * structurally changed.
    */
   public void adjustAllReputations(int delta) {
      for (String name : reputations.keySet()) {
         this.adjustReputation(name, delta);
      }
   }

   public int getReputation(String name) {
      Integer reputation = reputations.get(name);
      return reputation != null ? reputation : 0;
   }

   /**
    * The check is strict: a position exactly at the radius is outside, although getDoorAt still
    * searches it.
    */
   public boolean isInVillage(Vec3i pos) {
      return center.squaredDistanceTo(pos) < radius * radius;
   }

   private void removeDeadAggressors() {
      Iterator<AggressorRecord> iter = aggressors.iterator();
      while (iter.hasNext()) {
         AggressorRecord record = iter.next();
         // A record is dropped when its entity is dead, or when its last report is more than 300
         // ticks from the current tick in either direction.
         if (!record.aggressor.isAlive() || Math.abs(tickCounter - record.lastSeenTick) > 300) {
            iter.remove();
         }
      }
   }

   public boolean hasNoDoors() {
      return doors.isEmpty();
   }

   public boolean isGolemSpawnReady() {
      // A lastGolemSpawnTick of 0 means no spawn has happened yet; otherwise 3600 ticks must have
      // passed since markGolemSpawned.
      return lastGolemSpawnTick == 0 || tickCounter - lastGolemSpawnTick >= 3600;
   }

   public Vec3i getCenter() {
      return center;
   }

   public Village() {
   }

   public void markGolemSpawned() {
      lastGolemSpawnTick = tickCounter;
   }

   /**
    * A plain nearest-door search by distanceTo that ignores ticks-since-visit; returns null with
    * no doors.
    */
   public VillageDoorInfo findNearestDoorAny(Vec3i pos) {
      VillageDoorInfo nearestDoor = null;
      int nearestDistance = Integer.MAX_VALUE;
      for (VillageDoorInfo door : doors) {
         int distance = door.distanceTo(pos);
         if (distance < nearestDistance) {
            nearestDoor = door;
            nearestDistance = distance;
         }
      }
      return nearestDoor;
   }

   /**
    * On a 1 in 50 roll, every door's ticks-since-visit value is reset. A door is removed when its
    * block is no longer a wooden door or when its last activity is more than 1200 ticks from the
    * current tick. A removed door's position leaves the sum, and setInside(true) is called on it
    * before removal.
    */
   private void updateDoors() {
      boolean removed = false;
      boolean resetVisits = world.rand.nextInt(50) == 0;
      Iterator<VillageDoorInfo> iter = doors.iterator();
      while (iter.hasNext()) {
         VillageDoorInfo door = iter.next();
         if (resetVisits) {
            door.resetTicksSinceVisit();
         }
         if (!this.isSolidDoorBlock(door.getDoorPosition()) || Math.abs(tickCounter - door.getLastActivity()) > 1200) {
            doorCenterSum = doorCenterSum.subtract(door.getDoorPosition());
            removed = true;
            door.setInside(true);
            iter.remove();
         }
      }
      // The center is recomputed once after the loop, not after each removal.
      if (removed) {
         this.recalculateCenter();
      }
   }

   /** The door and siege code asks with a block position. */
   private boolean isSolidDoorBlock(BlockPos pos) {
      return this.isSolidDoorBlock(new Vec3i(pos));
   }

   /**
    * Converts the block position and delegates to the Vec3i overload; the two following wrappers
    * work the same way.
    */
   public VillageDoorInfo getDoorAt(BlockPos pos) {
      return this.getDoorAt(new Vec3i(pos));
   }

   public boolean isInVillage(BlockPos pos) {
      return this.isInVillage(new Vec3i(pos));
   }

   public VillageDoorInfo findNearestDoorAny(BlockPos pos) {
      return this.findNearestDoorAny(new Vec3i(pos));
   }
}
