/*
 * Runs a mob spawner. On the server, each update counts spawnDelay down and, once it reaches zero,
 * tries spawnCount entities of the current id around the position. On the client it only emits
 * particles and turns the display spin. Subclasses supply the world, the position and the
 * tickDelay hook. The next entry is a weighted pick from spawnPotentials, and loadEntity uses its
 * tag data to override the new entity's own saved fields. readFromNbt and writeToNbt carry the
 * settings, the potentials and that entry.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class SpawnerLogic {

    /**
     * The display angle in degrees, kept within [0, 360) by update. prevSpin holds the previous
     * tick's value.
     */
    private double spin;
    /**
     * Built once by getCachedEntity. readFromNbt drops it when a world is attached.
     */
    private Entity cachedEntity;
    private final List<SpawnEntry> spawnPotentials;
    private String entityId;
    private int maxNearbyEntities;
    private int minSpawnDelay;
    private int activationRange;
    /**
     * When set, its id and data take priority over entityId in getEntityId and loadEntity.
     */
    private SpawnEntry nextEntry;
    private int spawnRange;
    private int spawnCount;
    /**
     * Ticks left until the next attempt. The value -1 makes the next server update call resetDelay
     * first.
     */
    private int spawnDelay = 20;
    private int maxSpawnDelay;
    private double prevSpin;

    /**
     * Picks a delay in [min, max); with the defaults that is 200 + nextInt(600), giving 200 to
     * 799. When max is not above min, the delay is exactly min, which also keeps nextInt from
     * receiving a zero or negative bound. It then rolls the next entry from the potentials, if
     * there are any, and calls tickDelay(1).
     */
    private void resetDelay() {
        if(this.maxSpawnDelay <= this.minSpawnDelay) {
            this.spawnDelay = this.minSpawnDelay;
        } else {
            int i = this.maxSpawnDelay - this.minSpawnDelay;
            this.spawnDelay = this.minSpawnDelay + this.getWorld().random.nextInt(i);
        }

        if(this.spawnPotentials.size() > 0) {
            this.setNextEntry(WeightedRandom.pickRandom(this.getWorld().random, this.spawnPotentials));
        }

        this.tickDelay(1);
    }

    public abstract void tickDelay(int i);

    public abstract Vec3i getPos();

    /**
     * Writes nothing when the current id is empty. Each setting is narrowed to a short, so values
     * outside -32768..32767 wrap. getEntityId is called first, and it may rewrite entityId.
     */
    public void writeToNbt(CompoundTag cd) {
        String s = this.getEntityId();
        if(!TextUtils.isEmpty(s)) {
            cd.putString(StringConstants.strings[0x7dc5 & 0x1e7], s);
            cd.putShort(StringConstants.strings[~0x7831 & 0x61d6], (short)this.spawnDelay);
            cd.putShort(StringConstants.strings[0x25e8 & 0x11c8], (short)this.minSpawnDelay);
            cd.putShort(StringConstants.strings[0x9c9 & ~0x4c26], (short)this.maxSpawnDelay);
            cd.putShort(StringConstants.strings[0x25fa & 0x49ca], (short)this.spawnCount);
            cd.putShort(StringConstants.strings[0x27cb & 0x41eb], (short)this.maxNearbyEntities);
            cd.putShort(StringConstants.strings[0x21cc & 0x3cf], (short)this.activationRange);
            cd.putShort(StringConstants.strings[0x45cd & ~0x6e12], (short)this.spawnRange);
            Object copy;
            if(this.getNextEntry() != null) {
            copy = this.getNextEntry().entityData.copy();
                cd.put(StringConstants.strings[0x23c7 & ~0x3608], (Tag)copy);
            }

            // If there are no potentials, the next entry alone is written as a one-item list. That
            // way a later readFromNbt rebuilds a non-empty list.
            if(this.getNextEntry() != null || this.spawnPotentials.size() > 0) {
                ListTag cr = new ListTag();
                if(this.spawnPotentials.size() > 0) {
                    SpawnEntry spawnerlogic_weightedrandommobspawn;

                    for(Iterator iterator = this.spawnPotentials.iterator(); iterator.hasNext(); cr.add(spawnerlogic_weightedrandommobspawn.toNbt())) {
                        spawnerlogic_weightedrandommobspawn = (SpawnEntry)iterator.next();
                    }
                } else {
                    cr.add(this.getNextEntry().toNbt());
                }

                cd.put(GameStringTable.strings[~0x5de0 & 0xa5d], cr);
            }
        }

    }

    /**
     * Defaults: a delay of 200 to 800 ticks and 4 entities per attempt. At most 6 entities of that
     * class may be in the spread area, activation needs a player within 16, and the spread is 4
     * blocks.
     */
    public SpawnerLogic() {
        this.entityId = StringTable2.strings[0x497b & ~0x4804];
        this.spawnPotentials = Lists.newArrayList();
        this.minSpawnDelay = 200;
        this.maxSpawnDelay = 800;
        this.spawnCount = 4;
        this.maxNearbyEntities = 6;
        this.activationRange = 16;
        this.spawnRange = 4;
    }

    /**
     * Event 1 on the client resets the countdown to minSpawnDelay, which slows the spin again. Any
     * other id, or the server side, reports the event as unhandled.
     */
    public boolean receiveEvent(int i) {
        if(i == 1 && this.getWorld().isRemote) {
            this.spawnDelay = this.minSpawnDelay;
            return true;
        } else {
            return false;
        }
    }

    private SpawnEntry getNextEntry() {
        return this.nextEntry;
    }

    public void setEntityName(String s)
    {
        this.setEntityId(s);
    }

    public void setEntityId(String s)
    {
        this.entityId = s;
    }

    /**
     * Prefers the next entry's id. Otherwise it returns entityId after rewriting one particular
     * value to another constant, and that rewrite is stored in the field.
     */
    private String getEntityId() {
        if(this.getNextEntry() == null) {
            if(this.entityId != null && this.entityId.equals(StringTable.strings[0x4bbd & 0x2bb]))
            {
                this.entityId = GameStringTable.strings[0x46dc & ~0x6d95];
            }

            return this.entityId;
        } else {
            return this.getNextEntry().entityId;
        }
    }

    /**
     * The spawner is active only while a player is within activationRange of the block centre.
     */
    private boolean isActivated() {
            Vec3i blockpos = this.getPos();
            return this.getWorld().isPlayerNear((double)blockpos.getX() + 0.5D, (double)blockpos.getY() + 0.5D, (double)blockpos.getZ() + 0.5D, (double)this.activationRange);
    }

    public void setNextEntry(SpawnEntry spawnerlogic_weightedrandommobspawn)
    {
        this.nextEntry = spawnerlogic_weightedrandommobspawn;
    }

    public void update() {
        if(this.isActivated()) {
            Vec3i blockpos = this.getPos();
            if(this.getWorld().isRemote) {
                // Each particle pair appears at a random point inside the block's unit cube.
                double particleX = (double)((float)blockpos.getX() + this.getWorld().random.nextFloat());
                double particleY = (double)((float)blockpos.getY() + this.getWorld().random.nextFloat());
                double particleZ = (double)((float)blockpos.getZ() + this.getWorld().random.nextFloat());
                this.getWorld().spawnParticle(ParticleType.smoke, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                this.getWorld().spawnParticle(ParticleType.flame, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                if(this.spawnDelay > 0) {
                    --this.spawnDelay;
                }

                this.prevSpin = this.spin;
                // The spin speeds up as the delay shrinks: a delay of 800 adds 1000/1000 = 1
                // degree per tick, and a delay of 0 adds 5.
                this.spin = (this.spin + (double)(1000.0F / ((float)this.spawnDelay + 200.0F))) % 360.0D;
            } else {
                if(this.spawnDelay == -1) {
                    this.resetDelay();
                }

                if(this.spawnDelay > 0) {
                    --this.spawnDelay;
                } else {
                    boolean flag = false;

                    // Each try creates a fresh entity. An unknown id ends the whole update without
                    // a delay reset, so the next tick tries again.
                    for(int i = 0; i < this.spawnCount; ++i) {
                        Entity entity = EntityRegistry.createByName(this.getEntityId(), this.getWorld());
                        if(entity == null) {
                            return;
                        }

                        // Counts entities of the same class in the block's cube grown by
                        // spawnRange on every side; a range of 4 gives a 9x9x9 box. Once the count
                        // reaches maxNearbyEntities, the spawner resets its delay and stops this
                        // attempt.
                        int j = this.getWorld().getEntitiesOfClass(entity.getClass(), (new AxisAlignedBox((double)blockpos.getX(), (double)blockpos.getY(), (double)blockpos.getZ(), (double)(blockpos.getX() + 1), (double)(blockpos.getY() + 1), (double)(blockpos.getZ() + 1))).grow((double)this.spawnRange, (double)this.spawnRange, (double)this.spawnRange)).size();
                        if(j >= this.maxNearbyEntities) {
                            this.resetDelay();
                            return;
                        }

                        // X and Z are offset by the difference of two uniform values, which falls
                        // in (-range, range) and peaks near the centre. Y is the block's own
                        // level, one below or one above.
                        double spawnX = (double)blockpos.getX() + (this.getWorld().random.nextDouble() - this.getWorld().random.nextDouble()) * (double)this.spawnRange + 0.5D;
                        double spawnY = (double)(blockpos.getY() + this.getWorld().random.nextInt(3) - 1);
                        double spawnZ = (double)blockpos.getZ() + (this.getWorld().random.nextDouble() - this.getWorld().random.nextDouble()) * (double)this.spawnRange + 0.5D;
                        AbstractMonster entityliving = entity instanceof AbstractMonster?(AbstractMonster)entity:null;
                        entity.setLocationAndAngles(spawnX, spawnY, spawnZ, this.getWorld().random.nextFloat() * 360.0F, 0.0F);
                        // Non-monsters are spawned without checks. Monsters are spawned only when
                        // both spawn tests pass.
                        if(entityliving == null || entityliving.meetsSpawnConditions() && entityliving.canSpawnHere()) {
                            this.loadEntity(entity, true);
                            this.getWorld().playEvent(2004, blockpos, 0);
                            if(entityliving != null) {
                                entityliving.playDeathEffects();
                            }

                            flag = true;
                        }
                    }

                    // The delay is reset only after at least one success. Otherwise spawnDelay
                    // stays 0 and the next tick retries.
                    if(flag) {
                        this.resetDelay();
                    }
                }

            }
        }
    }

    /**
     * Passes false so the entity is configured but never added to a world. When the id is unknown
     * the result is null, and the next call tries again.
     */
    public Entity getCachedEntity(World world) {
        if(this.cachedEntity == null) {
            Entity entity = EntityRegistry.createByName(this.getEntityId(), world);
            if(entity != null) {
                this.cachedEntity = this.loadEntity(entity, false);
            }
        }

        return this.cachedEntity;
    }

    public abstract World getWorld();

    public double getPrevSpin() {
        return this.prevSpin;
    }

    /**
     * With a next entry, this saves the entity's defaults to a tag, overlays copies of every key
     * in the entry's data and reads the merged tag back. The data therefore overrides only the
     * keys it names. The spawn flag decides whether the entity and its riders are added to the
     * world.
     */
    private Entity loadEntity(Entity entity, boolean spawn)
    {
        if(this.getNextEntry() != null)
        {
            CompoundTag compound = new CompoundTag();
            entity.saveToNbt(compound);
            Iterator iterator = this.getNextEntry().entityData.keySet().iterator();

            while(iterator.hasNext())
            {
                String s = (String)iterator.next();
                Tag nbtbase = this.getNextEntry().entityData.get(s);
                compound.put(s, nbtbase.copy());
            }
            entity.readFromNbt(compound);

            if(entity.world != null && spawn)
            {
                entity.world.spawnEntityInWorld(entity);
            }

            // Build the chain of ridden entities described by the nested tags
            Entity previous = entity;
            // Follows the nested riding tag one level per pass, until a level has no
            // compound-typed (10) key or names an unknown entity.
            do
            {
                if(!compound.hasType(Strings2.strings[0xef & 0xacf], 10))
                {
                    break;
                }

                CompoundTag nbttagcompound1 = compound.getCompound(Strings2.strings[0xcf & ~0x7c30]);
                Entity entity1 = EntityRegistry.createByName(nbttagcompound1.getString(Strings2.strings[0x35ef & ~0x3f32]), entity.world);
                if(entity1 != null)
                {
                    CompoundTag nbttagcompound4 = new CompoundTag();
                    entity1.saveToNbt(nbttagcompound4);
                    Iterator iterator1 = nbttagcompound1.keySet().iterator();

                    while(iterator1.hasNext())
                    {
                        String s2 = (String)iterator1.next();
                        Tag nbtbase1 = nbttagcompound1.get(s2);
                        nbttagcompound4.put(s2, nbtbase1.copy());
                    }

                    entity1.readFromNbt(nbttagcompound4);
                    // Each rider is placed at the position and rotation of the entity before it in
                    // the chain.
                    entity1.setLocationAndAngles(previous.posX, previous.posY, previous.posZ, previous.rotationYaw, previous.rotationPitch);
                    if(entity.world != null && spawn)
                    {
                        entity.world.spawnEntityInWorld(entity1);
                    }

                    previous.mountEntity(entity1);
                }

                previous = entity1;
                compound = nbttagcompound1;
            } while(previous != null);
        }  else if(entity instanceof LivingEntity && entity.world != null && spawn) {
        if(entity instanceof AbstractMonster) {
        ((AbstractMonster)entity).applyRandomSpeedBoost(entity.world.getDifficultyAt(new Vec3i(entity)), null);
        }

        entity.world.spawnEntityInWorld(entity);
    }

    return entity;
    }

    public double getSpin()
    {
        return this.spin;
    }

    /**
     * The potentials and the next entry are rebuilt from scratch. Each optional group of settings
     * is read only when its first key passes the hasType check, so groups that are absent keep
     * their current values.
     */
    public void readFromNbt(CompoundTag nbt)
    {
        this.entityId = nbt.getString(StringConstants.strings[0x11f7 & ~0x383a]);
        this.spawnDelay = nbt.getShort(StringConstants.strings[0xdc6 & 0x41d6]);
        this.spawnPotentials.clear();
        ListTag nbttaglist;

        if(nbt.hasType(GameStringTable.strings[~0x6da2 & 0x423f], 9))
        {
            nbttaglist = nbt.getList(GameStringTable.strings[0x321d & ~0x3ca2], 10);

            for(int i = 0; i < nbttaglist.size(); ++i)
            {
                this.spawnPotentials.add(new SpawnEntry(nbttaglist.getCompound(i)));
            }
        }

        if(nbt.hasType(StringConstants.strings[0xdc7 & 0x51e7], 10))
        {
            // The entry takes the entityId just read as its id, so the two agree after a load.
            this.setNextEntry(new SpawnEntry(nbt.getCompound(StringConstants.strings[0x9cf & 0x1e7]), this.entityId));
        }
        else
        {
            this.setNextEntry((SpawnEntry)null);
        }

        if(nbt.hasType(StringConstants.strings[0x3c8 & 0x4de9], 99))
        {
            this.minSpawnDelay = nbt.getShort(StringConstants.strings[0x11d8 & 0x21c8]);
            this.maxSpawnDelay = nbt.getShort(StringConstants.strings[~0x6616 & 0x5cf]);
            this.spawnCount = nbt.getShort(StringConstants.strings[0x21db & ~0x7a35]);
        }

        if(nbt.hasType(StringConstants.strings[0x11cb & ~0x3a24], 99))
        {
            this.maxNearbyEntities = nbt.getShort(StringConstants.strings[0x59cb & 0x27db]);
            this.activationRange = nbt.getShort(StringConstants.strings[0x3cc & 0x1cf]);
        }

        if(nbt.hasType(StringConstants.strings[0x9cf & 0x1dd], 99))
        {
            this.spawnRange = nbt.getShort(StringConstants.strings[~0x5c12 & 0xddd]);
        }

        // Only when a world is attached is the display entity dropped, so getCachedEntity rebuilds
        // it for the new id.
        if(this.getWorld() != null)
        {
            this.cachedEntity = null;
        }
    }
}
