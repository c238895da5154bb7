/*
 * Keeps one EntityTracker2 entry per tracked entity, held both in a set for the per-tick pass and
 * in a map by entity id for lookups; both collections are always updated together. add picks the
 * range, update frequency and velocity flag from the entity's class, then track registers the
 * entry and shows it to players. remove, processQueue and the player methods ask entries to add or
 * drop watchers as players and entities come, go and move.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server world's record of which players see which entities. Each tracked entity has an
 * entry (EntityTracker2) that sends its spawn, moves and changes to the players in range; how far
 * and how often depends on the kind of entity.
 */
public class EntityTracker {
    private final ServerWorld world;
    private final Set<EntityTracker2> entries = new HashSet<EntityTracker2>();
    private final Map<Integer, EntityTracker2> byId = new HashMap<Integer, EntityTracker2>();
    /** No entity is tracked farther than the players' view distance allows. */
    private final int maxTrackingDistance;

    public EntityTracker(ServerWorld world) {
        this.world = world;
        // Measured in blocks, one chunk short of the view distance: a view distance of 10 gives 10
        // * 16 - 16 = 144, so the 160, 256 and 512 ranges all shrink to 144.
        this.maxTrackingDistance = world.getHost().getPlayerList().getViewDistance() * 16 - 16;
    }

    /** Starts tracking a new entity, with the range and update rate of its kind. */
    public void add(Entity entity) {
        // Branches are tested in order and the first match wins, so a class passing several tests
        // gets the earlier settings; an entity matching none is never tracked.
        if (entity instanceof NetworkPlayer) {
            this.track(entity, 512, 2, false);
            NetworkPlayer player = (NetworkPlayer) entity;
            // A new player also has to see the entities already tracked, so every other entry
            // checks it as a watcher.
            for (EntityTracker2 entry : this.entries) {
                if (entry.trackedEntity != player) {
                    entry.updateWatcher(player);
                }
            }
        } else if (entity instanceof FishingHook2) {
            this.track(entity, 64, 5, true);
        } else if (entity instanceof FishingHook) {
            this.track(entity, 64, 20, false);
        } else if (entity instanceof ThrownEgg || entity instanceof ExplosiveProjectile) {
            this.track(entity, 64, 10, false);
        } else if (entity instanceof ThrownExperienceBottle || entity instanceof ThrownEffectProjectile || entity instanceof Snowball || entity instanceof ThrownPotion || entity instanceof ThrownXpBottle || entity instanceof FireworkRocketEntity) {
            this.track(entity, 64, 10, true);
        } else if (entity instanceof HomingEntity) {
            this.track(entity, 64, 4, true);
        } else if (entity instanceof DroppedItem) {
            this.track(entity, 64, 20, true);
        } else if (entity instanceof MinecartBase || entity instanceof Boat) {
            this.track(entity, 80, 3, true);
        } else if (entity instanceof FlyingMob) {
            this.track(entity, 64, 3, true);
        } else if (entity instanceof SkullSpittingBoss || entity instanceof Bat) {
            this.track(entity, 80, 3, false);
        } else if (entity instanceof ThrownPotion2) {
            this.track(entity, 80, 10, true);
        } else if (entity instanceof SegmentedFlyingBoss) {
            this.track(entity, 160, 3, true);
        } else if (entity instanceof Creature) {
            this.track(entity, 80, 3, true);
        } else if (entity instanceof PrimedBlockEntity) {
            this.track(entity, 160, 10, true);
        } else if (entity instanceof EntityFallingBlock || entity instanceof ExperienceOrb) {
            this.track(entity, 160, 20, true);
        } else if (entity instanceof AbstractHangingEntity) {
            this.track(entity, 160, Integer.MAX_VALUE, false);
        } else if (entity instanceof ArmorStand) {
            this.track(entity, 160, 3, true);
        } else if (entity instanceof ShiftingBlockEntity) {
            this.track(entity, 256, Integer.MAX_VALUE, false);
        }
    }

    private void track(Entity entity, int range, int frequency, boolean sendVelocity) {
        // Clamped first, so the entry is built with the capped range.
        if (range > this.maxTrackingDistance) {
            range = this.maxTrackingDistance;
        }

        // Rejects a second entry for the same id before either collection is touched, so a failed
        // call leaves the tracker unchanged.
        if (this.byId.containsKey(Integer.valueOf(entity.getEntityId()))) {
            throw new IllegalStateException(String.valueOf(entity));
        }

        EntityTracker2 entry = new EntityTracker2(entity, range, frequency, sendVelocity);
        this.entries.add(entry);
        this.byId.put(Integer.valueOf(entity.getEntityId()), entry);
        // Checks the new entry against every player in the world right away, rather than waiting
        // for the next tick.
        entry.updateWatchers(this.world.playerEntities);
    }

    /** Stops tracking the entity; a player also stops seeing everything it saw. */
    public void remove(Entity entity) {
        // A leaving player is first dropped from every entry's watchers, its own entry included,
        // before that entry goes.
        if (entity instanceof NetworkPlayer) {
            NetworkPlayer player = (NetworkPlayer) entity;
            for (EntityTracker2 entry : this.entries) {
                entry.stopTracking(player);
            }
        }

        // Removing an entity that was never tracked finds no entry and does nothing further.
        EntityTracker2 entry = this.byId.remove(Integer.valueOf(entity.getEntityId()));
        if (entry != null) {
            this.entries.remove(entry);
            entry.removeAllWatchers();
        }
    }

    /**
     * The per-tick pass: every entry sends its updates; players that moved are then checked
     * against every other entry.
     */
    public void processQueue() {
        // Moved players are gathered during the first loop and handled after it, so each of them
        // is checked only against entries that have all ticked in this pass.
        List<NetworkPlayer> moved = new ArrayList<NetworkPlayer>();
        for (EntityTracker2 entry : this.entries) {
            entry.tick(this.world.playerEntities);
            // Only entries of players count here, and positionChanged is read after this tick has
            // run.
            if (entry.positionChanged && entry.trackedEntity instanceof NetworkPlayer) {
                moved.add((NetworkPlayer) entry.trackedEntity);
            }
        }

        for (NetworkPlayer player : moved) {
            for (EntityTracker2 entry : this.entries) {
                if (entry.trackedEntity != player) {
                    entry.updateWatcher(player);
                }
            }
        }
    }

    /**
     * Sends to every player that sees the entity, and to the entity if it is a player (the
     * player's own wake-up and critical-hit animations go through here).
     */
    public void sendToTracking(Entity entity, PacketListener packet) {
        // An untracked entity has no entry, so the packet is dropped without an error.
        EntityTracker2 entry = this.byId.get(Integer.valueOf(entity.getEntityId()));
        if (entry != null) {
            entry.broadcast(packet);
        }
    }

    /** Sends to every player that sees the entity, and to the entity if it is a player. */
    public void sendToTrackers(Entity entity, PacketListener packet) {
        // Same lookup and broadcast as the sendToTracking overload above.
        EntityTracker2 entry = this.byId.get(Integer.valueOf(entity.getEntityId()));
        if (entry != null) {
            entry.broadcast(packet);
        }
    }

    public void addToTracking(Entity entity, PacketListener packet) {
        this.sendToTrackers(entity, packet);
    }

    /** The player now has this chunk: it starts seeing the entities in it. */
    public void sendToTracking(NetworkPlayer player, Chunk chunk) {
        for (EntityTracker2 entry : this.entries) {
            Entity entity = entry.trackedEntity;
            // Matches on the chunk coordinates stored on the entity, and skips the player's own
            // entry.
            if (entity != player && entity.chunkX == chunk.chunkX && entity.chunkZ == chunk.chunkZ) {
                entry.updateWatcher(player);
            }
        }
    }

    /** Rechecks who sees the player, and what the player sees. */
    public void updateTrackedPlayer(NetworkPlayer player) {
        for (EntityTracker2 entry : this.entries) {
            // The player's own entry is rechecked against all players, while every other entry
            // checks only this player.
            if (entry.trackedEntity == player) {
                entry.updateWatchers(this.world.playerEntities);
            } else {
                entry.updateWatcher(player);
            }
        }
    }

    /** The player stops seeing every tracked entity. */
    public void onPlayerRemoved(NetworkPlayer player) {
        for (EntityTracker2 entry : this.entries) {
            // Unlike remove, this leaves the player's own entry tracked.
            entry.removeWatcher(player);
        }
    }

    /** The player's own entry goes, as when it is replaced by a respawned copy. */
    public void onPlayerAdded(NetworkPlayer player) {
        // Goes through remove, so the player is dropped as a watcher everywhere and its own entry,
        // if there is one, is discarded.
        this.remove(player);
    }
}
