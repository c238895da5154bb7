/*
 * Turns requests to play sound objects into device sources. play rolls an entry from the sound's
 * pool, stores its base volume and category under a fresh source id, and starts the source on the
 * device. The maps keyed by that id stay in step until stop, stopAll or the finished-sound sweep
 * in tick removes all of them together. The device exists only between load and shutdown, and
 * every method that touches it checks loaded first. tick must run once per game tick: it advances
 * the counter that delayed starts are measured against, updates moving sounds, sweeps out finished
 * ones and starts those that are due.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Plays the sounds the game asks for. Each play picks an entry from the sound's pool, scales the
 * sound's volume by the entry and by its category's level, and keeps the sound on record so it
 * can be stopped, paused, resumed, moved and faded. Repeating sounds with a delay, and sounds
 * asked for with a delay, start again on a later tick. Output goes to a SoundDevice.
 */
public class SoundManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private final JsonResourceManager sounds;
    private final GameSettings settings;
    public SoundDevice device;
    private boolean loaded;
    /**
     * Counts every tick call; delayed entries store the absolute value of this counter at which
     * they start.
     */
    private int ticks;
    /**
     * Only ever grows and is not reset by restart, so a source id is never handed out twice by one
     * manager.
     */
    private int nextSourceId;
    /**
     * Source id to sound; its key set is the set of live sources that stopAll, pauseAll and resume
     * walk.
     */
    private final Map<Integer, IParticleConfig> playing = Maps.newHashMap();
    /**
     * Reverse of playing: play stops a sound found here before starting it again, so a sound owns
     * at most one source.
     */
    private final Map<IParticleConfig, Integer> sourceIds = Maps.newHashMap();
    private final Map<Integer, SoundCategory> categories = Maps.newHashMap();
    /**
     * Volume before the category level; getVolume multiplies the two, and play and tick both write
     * here.
     */
    private final Map<Integer, Float> baseVolumes = Maps.newHashMap();
    /**
     * The playing sounds that are IParticleMovable, updated from their own values on every tick.
     */
    private final List<IParticleMovable> moving = Lists.newArrayList();
    /**
     * Sound to the tick at which tick calls play for it; an entry stays until it is due, or until
     * stop or stopAll drops it.
     */
    private final Map<IParticleConfig, Integer> delayed = Maps.newHashMap();

    public SoundManager(JsonResourceManager sounds, GameSettings settings) {
        this.sounds = sounds;
        this.settings = settings;
    }

    /**
     * Drops everything that plays and opens the device anew, as after a resource reload.
     */
    public void restart() {
        // shutdown runs first so stopAll empties every map and the old device is closed; when
        // nothing is loaded it does nothing and load simply opens a device.
        this.shutdown();
        this.load();
    }

    /**
     * The loaded guard keeps a second call from opening a second device; the master level is read
     * from the settings here because getCategoryLevel never applies it.
     */
    private synchronized void load() {
        if (!this.loaded) {
            this.device = new SoundDevice();
            this.device.open();
            this.device.setMasterVolume(this.settings.getSoundLevel(SoundCategory.MASTER));
            this.loaded = true;
        }
    }

    public void shutdown() {
        if (this.loaded) {
            this.stopAll();
            this.device.close();
            this.loaded = false;
        }
    }

    /**
     * MASTER and a missing category give 1 because the master level is applied by the device
     * through setMasterVolume, not per source.
     */
    private float getCategoryLevel(SoundCategory category) {
        return category != null && category != SoundCategory.MASTER ? this.settings.getSoundLevel(category) : 1.0F;
    }

    /**
     * Example: base 0.8 in a category at level 0.5 gives 0.4; base 1.5 at level 1 clamps to 1. The
     * id must have a base volume entry, or unboxing the null throws NullPointerException.
     */
    private float getVolume(int id) {
        return MathHelper.clamp(this.baseVolumes.get(id) * this.getCategoryLevel(this.categories.get(id)), 0.0F, 1.0F);
    }

    /**
     * The master level is the device's own; any other level is applied again to every sound of
     * that category that plays.
     */
    public void setCategoryVolume(SoundCategory category, float volume) {
        if (!this.loaded) {
            return;
        }

        if (category == SoundCategory.MASTER) {
            this.device.setMasterVolume(volume);
            return;
        }

        // The given level, not the stored one: GameSettings stores it after this call, and the menu
        // passes half of it.
        for (Integer id : this.playing.keySet()) {
            if (this.categories.get(id) == category) {
                // Example: a base of 0.6 and a given level of 0.5 sets the source to 0.3.
                this.device.setVolume(id, MathHelper.clamp(this.baseVolumes.get(id) * volume, 0.0F, 1.0F));
            }
        }
    }

    public void stopAll() {
        if (this.loaded) {
            for (Integer id : this.playing.keySet()) {
                this.device.stop(id);
            }
        }

        // The maps are cleared even when not loaded, so sounds that were only waiting in delayed
        // are dropped too.
        this.playing.clear();
        this.sourceIds.clear();
        this.categories.clear();
        this.baseVolumes.clear();
        this.moving.clear();
        this.delayed.clear();
    }

    public void pauseAll() {
        if (this.loaded) {
            for (Integer id : this.playing.keySet()) {
                this.device.pause(id);
            }
        }
    }

    public void resume() {
        if (this.loaded) {
            for (Integer id : this.playing.keySet()) {
                this.device.resume(id);
            }
        }
    }

    public void stop(IParticleConfig sound) {
        // Removing from delayed first cancels a pending start even when the sound has no source
        // yet; when not loaded, the map entries of a playing sound stay.
        this.delayed.remove(sound);
        Integer id = this.sourceIds.get(sound);
        if (id != null && this.loaded) {
            this.device.stop(id);
            this.forget(id);
        }
    }

    private void forget(Integer id) {
        IParticleConfig sound = this.playing.remove(id);
        this.sourceIds.remove(sound);
        this.categories.remove(id);
        this.baseVolumes.remove(id);
        this.moving.remove(sound);
    }

    public boolean isPlaying(IParticleConfig sound) {
        Integer id = this.sourceIds.get(sound);
        // A sound that is only waiting in delayed reports false.
        return this.loaded && id != null && this.device.isPlaying(id);
    }

    /**
     * Starts the sound after the given number of ticks.
     */
    public void delayStop(IParticleConfig sound, int delay) {
        // Example: at tick 100 a delay of 20 stores 120, and the tick call that raises the counter
        // to 120 plays it; a second call for the same sound replaces the first entry.
        this.delayed.put(sound, this.ticks + delay);
    }

    /**
     * Moving sounds are ticked and follow their source; a finished sound is forgotten, and one that
     * repeats after a pause is asked for again that many ticks later. Delayed sounds whose tick
     * has come start now.
     */
    public void tick() {
        // The counter advances before the loaded check, so a delay that runs out while unloaded
        // fires on the first tick after load.
        ++this.ticks;

        if (!this.loaded) {
            return;
        }

        this.device.update();

        // Iterates a copy because stop removes the sound from moving inside the loop, which would
        // break iteration of the list itself.
        for (IParticleMovable sound : Lists.newArrayList(this.moving)) {
            sound.tick();
            Integer id = this.sourceIds.get(sound);
            if (sound.isDead()) {
                this.stop(sound);
            } else if (id != null) {
                // From here on the base volume is getAlpha alone, without the pool entry's factor
                // that play multiplied in; pitch likewise comes from getScale alone.
                this.baseVolumes.put(id, sound.getAlpha());
                this.device.setVolume(id, this.getVolume(id));
                this.device.setPitch(id, MathHelper.clamp(sound.getScale(), 0.5F, 2.0F));
                this.device.setPosition(id, sound.getVelocityX(), sound.getVelocityY(), sound.getBoundsMinY());
            }
        }

        // Finished sources are removed through the iterator so the map can shrink while it is
        // walked; the other maps are cleared by hand, as forget does.
        Iterator<Map.Entry<Integer, IParticleConfig>> iterator = this.playing.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, IParticleConfig> entry = iterator.next();
            Integer id = entry.getKey();
            IParticleConfig sound = entry.getValue();

            if (!this.device.isPlaying(id)) {
                iterator.remove();
                this.sourceIds.remove(sound);
                this.categories.remove(id);
                this.baseVolumes.remove(id);
                this.moving.remove(sound);

                // Example: a sound with getAge 40 that ends at tick 500 starts again at tick 540.
                // With getAge 0 it looped on the device and never ends here.
                if (sound.isOnGround() && sound.getAge() > 0) {
                    this.delayed.put(sound, this.ticks + sound.getAge());
                }
            }
        }

        // Due sounds are collected first and played after the walk, because play can call stop,
        // which removes from delayed while it is being iterated.
        Iterator<Map.Entry<IParticleConfig, Integer>> waiting = this.delayed.entrySet().iterator();
        List<IParticleConfig> due = Lists.newArrayList();

        while (waiting.hasNext()) {
            Map.Entry<IParticleConfig, Integer> entry = waiting.next();
            if (this.ticks >= entry.getValue()) {
                due.add(entry.getKey());
                waiting.remove();
            }
        }

        for (IParticleConfig sound : due) {
            this.play(sound);
        }
    }

    /**
     * A sound without a pool is reported and skipped, as is one that comes out silent. A sound
     * with linear falloff is heard up to 16 blocks, further when louder than 1; one without
     * falloff is heard everywhere alike. Only a sound that repeats without a pause loops on the
     * device.
     */
    public void play(IParticleConfig sound) {
        if (!this.loaded) {
            return;
        }

        // A sound that is asked for again is restarted from scratch under a new id rather than
        // left running.
        if (this.sourceIds.containsKey(sound)) {
            this.stop(sound);
        }

        WeightedEntryPool pool = this.sounds.get(sound.getWorld());
        if (pool == null) {
            LOGGER.warn("No sound is registered as {}", sound.getWorld());
            return;
        }

        SoundSettings entry = pool.roll();
        // Compared by identity with the marker entry, which means the pool chose to play nothing.
        if (entry == JsonResourceManager.EMPTY) {
            return;
        }

        // Example: getAlpha 0.5 times an entry volume of 0.8 gives a base of 0.4.
        float baseVolume = (float) (sound.getAlpha() * entry.getVolume());
        // Example: getScale 1.0 times an entry pitch of 2.5 clamps to 2.0.
        float pitch = MathHelper.clamp((float) (sound.getScale() * entry.getPitch()), 0.5F, 2.0F);
        // The id is taken before the silence check, so a skipped sound still uses one up.
        int id = this.nextSourceId++;
        // Both entries are stored before getVolume because it reads them back by id, and they are
        // removed again if the result is silent.
        this.baseVolumes.put(id, baseVolume);
        this.categories.put(id, pool.getCategory());
        float volume = this.getVolume(id);

        if (volume <= 0.0F) {
            this.baseVolumes.remove(id);
            this.categories.remove(id);
            LOGGER.debug("Sound {} not played: its volume is zero", sound.getWorld());
            return;
        }

        // Example: a base of 2.5 gives range 40; a base of 0.6 still gives 16.
        float range = sound.getRenderLayer() == ParticleRenderLayer.OPAQUE ? 16.0F * Math.max(baseVolume, 1.0F) : 0.0F;
        boolean loop = sound.isOnGround() && sound.getAge() == 0;
        this.device.play(id, entry.getLocation(), loop, sound.getVelocityX(), sound.getVelocityY(), sound.getBoundsMinY(), range, volume, pitch);
        this.playing.put(id, sound);
        this.sourceIds.put(sound, id);

        if (sound instanceof IParticleMovable) {
            this.moving.add((IParticleMovable) sound);
        }
    }

    /**
     * Places the listener at the player's eyes, facing where the player looks, between the last
     * tick and this one.
     */
    public void updateListener(PlayerEntity player, float partialTicks) {
        if (!this.loaded || player == null) {
            return;
        }

        // Example: prevPosX 10, posX 11 and partialTicks 0.25 give x 10.25; y adds the eye height
        // on top.
        double x = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
        double y = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + player.getEyeHeight();
        double z = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        this.device.setListener(x, y, z, yaw, pitch);
    }
}
