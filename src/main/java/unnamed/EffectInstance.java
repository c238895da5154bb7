/*
 * Holds one running effect on an entity: the effect id, the remaining duration in ticks, the
 * amplifier and display flags. Each behaviour is looked up through StatusEffect2.byId by the
 * stored id, so the id must name a registered effect before tick, applyTo, getEffectName or
 * toString run. tick is meant to be called once per game tick; it applies the effect when the
 * effect type asks for it and counts the duration down. save and load round-trip the state through
 * a CompoundTag, and mergeWith folds a second instance into this one.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EffectInstance
{
  /**
   * Read back only through isPermanent, e.g. by StatusEffect2.getDescriptionId to show a fixed
   * label instead of a time.
   */
  private boolean permanent;
  /**
   * Set only through setBlend; it adds text in toString and takes part in equals.
   */
  private boolean blend;
  private final int effectId;
  private int amplifier;
  private static final Logger LOGGER;
  private boolean ambient;
  private int duration;
  private boolean visible;
  
  /**
   * Copies the id, duration, amplifier, ambient and visible fields; permanent and blend start
   * false in the copy.
   */
  public EffectInstance(final EffectInstance rhs) {
    effectId = rhs.effectId;
    duration = rhs.duration;
    amplifier = rhs.amplifier;
    ambient = rhs.ambient;
    visible = rhs.visible;
  }
  
  @Override
  public int hashCode() {
    // Consistent with equals, because equal instances always share the effect id.
    return effectId;
  }
  
  public int getDuration() {
    return duration;
  }
  
  public CompoundTag save(final CompoundTag entityTag) {
    // Id and amplifier are cast to byte, so only values within -128..127 read back unchanged; the
    // registered ids 1 to 23 fit.
    entityTag.putByte(y.q[~0x6ca0 & 0x22cf], (byte)getEffectId());
    entityTag.putByte(y.q[~0x74ad & 0x4270], (byte)getAmplifier());
    entityTag.putInt(y.q[0x2251 & 0x4259], getDuration());
    entityTag.putBoolean(y.q[~0x7d0d & 0x725a], isAmbient());
    entityTag.putBoolean(y.q[0xa7b & 0x22d7], isVisible());
    return entityTag;
  }
  
  @Override
  public String toString() {
      String response;
      if(getAmplifier() > 0)
      {
          // Shows amplifier + 1 as the level, so amplifier 1 prints as level 2; amplifier 0 prints
          // no level.
          response = getEffectName()+y.q[0x45a1 & 0x1eb]+(getAmplifier()+1)+y.q[0xfde & 0x424c]+getDuration();
      }
      else {
          response = getEffectName()+y.q[~0x7591 & 0x74d]+getDuration();
      }
      if(blend)
          response = response + y.q[0x6cf & 0x2a4d];
      if(!visible)
          response = response + y.q[0x3ce & ~0x5da1];
      // For hidden effect types, a prefix and a suffix are wrapped around the whole text.
      if (StatusEffect2.byId[effectId].isHidden())
          response = e.q[0x7d9e & ~0x7f69]+response+q.q[0x147 & 0x224f];
      return response;
  }
  
  private int decrementDuration() {
    return --duration;
  }
  
  @Override
  public boolean equals(final Object left) {
      if (!(left instanceof EffectInstance))
          return false;
      final EffectInstance mobeffectinstance = (EffectInstance)left;
      // visible and permanent are not compared, so instances that differ only in those fields are
      // equal.
      return effectId == mobeffectinstance.effectId && amplifier == mobeffectinstance.amplifier && duration == mobeffectinstance.duration && blend == mobeffectinstance.blend && ambient == mobeffectinstance.ambient;
  }
  
  /**
   * Returns whether time is left after this tick. Example: at duration 1 the effect applies if
   * shouldApply(1, amplifier) holds, the duration drops to 0 and the method returns false; at
   * duration 0 nothing happens and it returns false.
   */
  public boolean tick(final LivingEntity ticksLeft) {
      if (duration > 0) {
            if (StatusEffect2.byId[effectId].shouldApply(duration, amplifier)) {
                  this.applyTo(ticksLeft);
            }
            this.decrementDuration();
      }
      return duration > 0;
  }
  
  /**
   * The second argument becomes the duration, not the amplifier, and the amplifier is 0.
   */
  public EffectInstance(final int type, final int amplifier) {
      this(type, amplifier, 0);
  }
  
  public static EffectInstance load(final CompoundTag tag) {
    final int i = tag.getByte(y.q[~0x35b0 & 0x3df]);
    // Ids outside the 32-slot table, or slots with no registered effect, make load return null, so
    // callers must handle null.
    if (i < 0 || i >= StatusEffect2.byId.length || StatusEffect2.byId[i] == null) {
        return null;
    }
    final int j = tag.getByte(y.q[0x1650 & ~0x7d0a]);
    final int k = tag.getInt(y.q[0x4251 & ~0x7da2]);
    boolean flag = tag.getBoolean(y.q[0x2a76 & ~0x7ca4]);
    // Visible defaults to true when the tag has no entry under that key with type code 1.
    boolean flag2 = true;
    if (tag.hasType(y.q[0x1257 & ~0x79ac], 1)) {
        flag2 = tag.getBoolean(y.q[~0x740c & 0x465b]);
    }
    return new EffectInstance(i, k, j, flag, flag2);
  }
  
  public void setPermanent(final boolean isPermanent) {
    permanent = isPermanent;
  }
  
  public void setBlend(final boolean limitBlend) {
    blend = limitBlend;
  }
  
  public boolean isAmbient() {
    return ambient;
  }
  
  /**
   * Arguments map to id, duration and amplifier in that order, with ambient false and visible
   * true.
   */
  public EffectInstance(final int type, final int amplifier, final int newAmplifier) {
      this(type, amplifier, newAmplifier, false, true);
  }
  
  public int getEffectId() {
    return effectId;
  }
  
  public boolean isVisible() {
      return visible;
  }
  
  /**
   * Differing ids are only logged; the merge still runs.
   */
  public void mergeWith(final EffectInstance amplifier) {
      if (effectId != amplifier.effectId)
      {
            EffectInstance.LOGGER.warn(y.q[0x2a4b & ~0x79b4]);
      }
      // A higher amplifier takes over both the amplifier and the duration, even when its duration
      // is shorter; an equal amplifier only extends the duration.
      if (amplifier.amplifier > this.amplifier) {
            this.amplifier = amplifier.amplifier;
          duration = amplifier.duration;
      }
      else if (amplifier.amplifier == this.amplifier && duration < amplifier.duration) {
          duration = amplifier.duration;
      }
      else if (!amplifier.ambient && ambient) {
          ambient = amplifier.ambient;
      }
    // Visibility always follows the other instance.
    visible = amplifier.visible;
  }
  
  public boolean isPermanent() {
    return permanent;
  }
  
  public void applyTo(final LivingEntity ticksLeft) {
      // Checked again because applyTo is public and can be called outside tick.
      if (duration > 0) {
            StatusEffect2.byId[effectId].applyEffectTick(ticksLeft, amplifier);
      }
  }
  
  public String getEffectName() {
    return StatusEffect2.byId[effectId].getName();
  }
  
  public int getAmplifier() {
    return amplifier;
  }
  
  static {
    LOGGER = LogManager.getLogger();
  }
  
  public EffectInstance(final int type, final int duration, final int amplifier, final boolean ambient, final boolean visible)
  {
    effectId = type;
    this.duration = duration;
    this.amplifier = amplifier;
    this.ambient = ambient;
    this.visible = visible;
  }
}
