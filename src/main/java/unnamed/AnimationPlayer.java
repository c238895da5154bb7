/*
 * Plays a ModelGroup's timelines on a float clock against a ModelSkeleton. update steps time by
 * speed on each call while playing, and applyTo derives a time from a frame delta through
 * advanceTime and passes it to each timeline whose name matches a bone. When looping, time wraps
 * between 0 and length, and each wrap counts down loops, which isFinished reads.
 */
package unnamed;

public class AnimationPlayer {
    public ModelGroup animation;
    public float speed;
    public float time;
    public boolean started;
    public boolean looping;
    public boolean playing;
    public int length;
    public int loops;

    public boolean isFinished() {
        // When looping, the player is finished once loops has counted down to 0, so the default of
        // -1 never finishes. When not looping, it is finished once time passes length, e.g. time
        // 30.5 with length 30.
        return this.looping ? (this.loops == 0 ? (~0x7bbe & 0x1901) != 0 : (~0x7cd1 & 0x4080) != 0) : (this.time > this.length ? (0x2903 & 0x4009) != 0 : (0x13bc & 0x440) != 0);
    }

    /**
     * Returns this.time plus delta times speed, wrapped once when looping, without storing it in
     * time. loops still counts down on a wrap.
     */
    public float advanceTime(float delta) {
        float time = this.time + delta * this.speed;
        if (this.looping) {
            if (time >= this.length && this.speed > 0.0f) {
                time -= (float)this.length;
                if (this.loops > 0) {
                    this.loops -= ~0x6f7e & 0x2963;
                }
            } else if (time < 0.0f && this.speed < 0.0f) {
                time += (float)this.length;
                if (this.loops > 0) {
                    this.loops -= 0xa81 & ~0xbf8;
                }
            }
        }
        return time;
    }

    public AnimationPlayer(final ModelGroup animation) {
        this(animation, (0x934 & 0) != 0);
    }

    public AnimationPlayer(final ModelGroup animation, final boolean looping) {
        this.speed = 1.0f;
        this.looping = (~0x2e7a & 0x632) != 0;
        // -1 means no limit: the loops > 0 checks never decrement it, so isFinished stays false
        // for a looping player.
        this.loops = ~0 & ~0;
        this.started = (0x130 & 0x400c) != 0;
        this.playing = (~0x7bfe & 0x5201) != 0;
        this.animation = animation;
        // length is read once here, so a later change to the group's depth does not change the
        // loop length.
        this.length = animation.getDepth();
        this.looping = looping;
    }

    public void update() {
        if (this.playing) {
            // Steps by speed per call and ignores frame time, so the playback rate follows how
            // often update is called.
            this.time += this.speed;
            if (this.looping) {
                if (this.time >= this.length && this.speed > 0.0f) {
                    this.time -= (float)this.length;
                    if (this.loops > 0) {
                        this.loops -= 0x2001 & 0x5435;
                    }
                } else if (this.time < 0.0f && this.speed < 0.0f) {
                    this.time += (float)this.length;
                    if (this.loops > 0) {
                        this.loops -= 0x281 & ~0x6fb8;
                    }
                }
            }
        }
    }

    public void applyTo(final ModelSkeleton skeleton, final float delta) {
        final float time = this.advanceTime(delta);
        for (final Timeline timeline : this.animation.children.values()) {
            final ModelBone bone = skeleton.bonesByName.get(timeline.name);
            if (bone == null) {
                continue;
            }
            // advanceTime runs once per call, so a single wrap counts down loops only once.
            timeline.apply(bone, time);
        }
    }
}
