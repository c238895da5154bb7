/*
 * Samples one keyframe list and writes the result into one field of a ModelBone. The property
 * string, compared against entries of three string tables, picks a field group: position,
 * offset/rotation, or scale. An unmatched property or channel leaves the bone untouched. sampleAt
 * finds the keyframes around a time and lets the earlier one interpolate; applyTo stores that
 * sample directly, while blendTo mixes it with the bone's current value. The list is read in
 * stored order and never sorted here, so it must be kept ascending by time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a single keyframe track for animation.
 * A track targets a named property of a bone and one of its three channels.
 */
public class KeyframeTrack {
    public String property;
    public int channel;
    public List<Keyframe> keyframes = new ArrayList<>();

    public KeyframeTrack(String property, int channel) {
        this.property = property;
        this.channel = channel;
    }

    public void applyTo(ModelBone bone, float time) {
        if (this.property.equals(Strings.strings[0x12cf & ~0x7e20 & (0xcee & 0x30fa)])) {
            // The masked channel constants reduce to 1 and 2, so channels 0, 1 and 2 select the
            // first, second and third field of each group, here and in blendTo.
            if (this.channel == 0) {
                bone.posX = this.sampleAt(time);
            } else if (this.channel == (0x2059 & ~0x7efe)) {
                bone.posY = this.sampleAt(time);
            } else if (this.channel == (0x28f & 0x4112)) {
                bone.posZ = this.sampleAt(time);
            }
        } else if (this.property.equals(GameStringTable.strings[~0x7805 & 0xff2 & (0x576f & 0x122e)])) {
            if (this.channel == 0) {
                bone.offsetX = this.sampleAt(time);
            } else if (this.channel == (~0x3f5e & 3)) {
                bone.offsetY = this.sampleAt(time);
            } else if (this.channel == (~0x53e1 & 0x103)) {
                bone.rotation = this.sampleAt(time);
            }
        } else if (this.property.equals(Strings2.strings[0x24da & ~0x2921 & (0x1afb & 0x1adb)])) {
            if (this.channel == 0) {
                bone.scaleX = this.sampleAt(time);
            } else if (this.channel == (~0x57ec & 0x40a1)) {
                bone.scaleY = this.sampleAt(time);
            } else if (this.channel == (~0x7f99 & 0x480a)) {
                bone.scaleZ = this.sampleAt(time);
            }
        }
    }

    /**
     * With returnNext true this returns the first keyframe after time; otherwise it returns the
     * keyframe just before that one. An empty track returns null, a single keyframe is returned
     * regardless of time, and if nothing lies after time the last keyframe is returned. For
     * example, with times 0, 5, 10 and time 7, next gives the 10 keyframe and previous gives the 5
     * one.
     */
    public Keyframe findKeyframe(float time, boolean returnNext) {
        int size = this.keyframes.size();
        if (size == 0) return null;
        if (size == (0x2805 & 0x1151)) {
            return this.keyframes.get(0x1180 & 0x241);
        }
        Keyframe curr = null;
        for (int i = 0x1c02 & 0xd1; i < size; ++i) {
            curr = this.keyframes.get(i);
            if (!(curr.time > time) || i == 0) continue;
            return returnNext ? curr : this.keyframes.get(i - (0x5a03 & ~0x7b3e));
        }
        return curr;
    }

    /**
     * An empty track samples as 0. Before the first keyframe the first value holds, and past the
     * last keyframe the last value holds.
     */
    public float sampleAt(float time) {
        int size = this.keyframes.size();
        if (size <= 0) {
            return 0.0f;
        }
        if (size == (0x1409 & 0x1e1)) {
            return this.keyframes.get(0xea0 & ~0x1eff).value;
        }
        Keyframe curr = this.keyframes.get(0x1004 & 0x801);
        if (curr.time > time) {
            return curr.value;
        }
        for (int i = 0xc80 & 0x50; i < size; ++i) {
            curr = this.keyframes.get(i);
            if (!(curr.time > time) || i == 0) continue;
            Keyframe prev = this.keyframes.get(i - (0x51 & ~0x3e58));
            // range is positive for ascending keyframes because prev.time ≤ time < curr.time. For
            // example, keyframes at 0 and 10 with time 2.5 pass t = 0.25 to prev.interpolateTo.
            float range = curr.time - prev.time;
            float t = (time - prev.time) / range;
            return prev.interpolateTo(t, curr);
        }
        return curr.value;
    }

    /**
     * blend weights the bone's existing value, not the sample: 0 writes the sample outright and 1
     * leaves the field unchanged. For example, posX 10 with a sample of 4 and blend 0.25 gives 4 +
     * 6 × 0.25 = 5.5. The sample is computed before the property test, even when no field matches.
     */
    public void blendTo(ModelBone bone, float time, float blend) {
        float value = this.sampleAt(time);
        if (this.property.equals(Strings.strings[0xccf & 0x1ece & (~0x5525 & ~0x5d35)])) {
            if (this.channel == 0) {
                bone.posX = value + (bone.posX - value) * blend;
            } else if (this.channel == (~0x75fe & 0x11c5)) {
                bone.posY = value + (bone.posY - value) * blend;
            } else if (this.channel == (0x4946 & 0x2012)) {
                bone.posZ = value + (bone.posZ - value) * blend;
            }
        } else if (this.property.equals(GameStringTable.strings[0x4336 & 0x6723 & (~0x79d5 & ~0x3091)])) {
            if (this.channel == 0) {
                bone.offsetX = value + (bone.offsetX - value) * blend;
            } else if (this.channel == (0x5253 & 0x81)) {
                bone.offsetY = value + (bone.offsetY - value) * blend;
            } else if (this.channel == (0x402 & 0x82a)) {
                bone.rotation = value + (bone.rotation - value) * blend;
            }
        } else if (this.property.equals(Strings2.strings[0x43fe & 0x4afe & (~0x5721 & 0x35fa)])) {
            if (this.channel == 0) {
                bone.scaleX = value + (bone.scaleX - value) * blend;
            } else if (this.channel == (1 & 0x146f)) {
                bone.scaleY = value + (bone.scaleY - value) * blend;
            } else if (this.channel == (0x5016 & 0x862)) {
                bone.scaleZ = value + (bone.scaleZ - value) * blend;
            }
        }
    }
}
