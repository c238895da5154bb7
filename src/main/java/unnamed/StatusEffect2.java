/*
 * Defines the effect types and their shared registry. Each constructor call stores the new type in
 * the byId table under its id and in a map under its ResourceLocation, and the static block
 * creates the built-in types that way, so lookups by id or by name work only after class
 * initialisation. Per-tick and instant behaviour is chosen by comparing this.id with the ids of
 * the built-in types, while subclasses override hooks such as calculateAmount, shouldApply or the
 * attribute methods. Attribute modifiers are stored as templates and rescaled by amplifier when
 * they are applied to an entity's AttributeMap.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StatusEffect2
{
      private final int color;
      private String name = q.q[~0x65a7 & 0x2111];
      /**
       * Indexed by effect id and has 32 slots, so a constructor given an id of 32 or more throws
       * ArrayIndexOutOfBoundsException; the static block fills slots 1 to 23.
       */
      public static final StatusEffect2[] byId;
      private boolean hidden;
      /**
       * Keyed by ResourceLocation; a second type registered under the same key replaces the first
       * in this map, while both keep their byId slots.
       */
      private static final Map<ResourceLocation, StatusEffect2> registry;
      /**
       * Starts at 0.5 or 1.0 from the constructor flag and can be overridden by setAttributeScale;
       * it is read only through getScale.
       */
      private double scale;
      /**
       * Holds at most one template per attribute, because addAttributeModifier replaces an earlier
       * entry for the same attribute.
       */
      private final Map<Attribute, AttributeModifier> attributeModifiers;
      public static final StatusEffect2 weakness;
      public static final StatusEffect2 resistance;
      public static final StatusEffect2 invisibility;
      public static final StatusEffect2 jumpBoost;
      public static final StatusEffect2 absorption;
      public static final StatusEffect2 strength;
      public static final StatusEffect2 nightVision;
      public static final StatusEffect2 speed;
      public static final StatusEffect2 experience;
      public static final StatusEffect2 regeneration;
      public static final StatusEffect2 instantDamage;
      public static final StatusEffect2 waterBreathing;
      public static final StatusEffect2 instantHealth;
      public static final StatusEffect2 haste;
      public static final StatusEffect2 blindness;
      public static final StatusEffect2 wither;
      private final boolean beneficial;
      public static final StatusEffect2 fireResistance;
      public static final StatusEffect2 miningFatigue;
      public static final StatusEffect2 hunger;
      public final int id;
      /**
       * A value of -1 means the type has no icon; see hasIcon.
       */
      private int iconIndex;
      public static final StatusEffect2 poison;
      public static final StatusEffect2 healthBoost;
      public static final StatusEffect2 slowness;
      public static final StatusEffect2 nausea;
      
      public StatusEffect2 setName(final String name) {
            this.name = name;
            return this;
      }
      
      protected StatusEffect2 setAttributeScale(final double scale) {
            this.scale = scale;
            return this;
      }
      
      public int getColor() {
          return color;
      }
      
      public boolean isBeneficial() {
            return !beneficial;
      }
      
      /**
       * Registration happens here, so creating an instance also claims its id slot and its
       * registry key; byId and registry must already exist, which the static block ensures by
       * creating them first.
       */
      protected StatusEffect2(final int id, final ResourceLocation registryName, final boolean beneficial, final int color) {
          attributeModifiers = Maps.newHashMap();
            iconIndex = -1;
            this.id = id;
            StatusEffect2.byId[id] = this;
            StatusEffect2.registry.put(registryName, this);
            this.beneficial = beneficial;
            // true gives 0.5 and false gives 1.0 before any setAttributeScale call, e.g. slowness
            // starts at 0.5 and speed at 1.0.
            if (beneficial) {
                  scale = 0.5;
            }
            else {
                  scale = 1.0;
            }
            this.color = color;
      }
      
      public Map<Attribute, AttributeModifier> getAttributeModifiers() {
            // Returns the live map, not a copy, so changes made by callers alter this type's
            // templates.
            return attributeModifiers;
      }
      
      public double getScale() {
            return scale;
      }
      
      public boolean isHidden() {
            return hidden;
      }
      
      public int getIconIndex() {
            return iconIndex;
      }
      
      public static StatusEffect2 byName(final String name) {
            // Builds a ResourceLocation from the string and returns null when no type is
            // registered under it.
            return StatusEffect2.registry.get(new ResourceLocation(name));
      }
      
      public double calculateAmount(final int modifier, final AttributeModifier left) {
            // Grows linearly with level: speed's 0.2 template at amplifier 1 gives 0.2 * 2 = 0.4.
            return left.getAmount() * (modifier + 1);
      }
      
      /**
       * The entity parameter is unused here but is used by overrides.
       */
      public void applyAttributes(final LivingEntity entity, final AttributeMap attributeMap, final int amplifier) {
            for (final Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
                  // Attributes that the entity's map does not contain are skipped.
                  final AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
                  if (attributeInstance != null) {
                        final AttributeModifier modifier = entry.getValue();
                        attributeInstance.addModifier(modifier);
                        // The applied copy keeps the template's UUID and operation but carries the
                        // effect name plus the amplifier and the amount from calculateAmount, so
                        // subclasses change the amount by overriding that method.
                        attributeInstance.applyModifier(new AttributeModifier(modifier.getId(), this.getName() + q.q[0x5b & 0x58ed] + amplifier, this.calculateAmount(amplifier, modifier), modifier.getOperation()));
                  }
            }
      }
      
      public void removeAttributes(final LivingEntity entity, final AttributeMap attributeMap, final int amplifier) {
            // Walks the same templates as applyAttributes and passes each stored template to
            // addModifier on the matching instance, skipping attributes the map lacks.
            for (final Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
                  final AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
                  if (attributeInstance != null) {
                        attributeInstance.addModifier(entry.getValue());
                  }
            }
      }
      
      /**
       * Only instantHealth and instantDamage do anything here; any other type falls through both
       * branches.
       */
      public void applyInstant(final Entity source, final Entity indirectSource, final LivingEntity entity, final int amplifier, final double health) {
            // Undead entities are harmed by healing and healed by harming
            if ((this.id == StatusEffect2.instantHealth.id && !entity.isUndead()) || (this.id == StatusEffect2.instantDamage.id && entity.isUndead())) {
                  // health scales the amount, and the +0.5 rounds to the nearest value before the
                  // int cast: amplifier 0 with health 1.0 heals 4, amplifier 1 heals 8, and health
                  // 0.5 at amplifier 0 heals 2.
                  final int i = (int)(health * (4 << amplifier) + 0.5);
                  entity.heal(i);
            }
            else if ((this.id == StatusEffect2.instantDamage.id && !entity.isUndead()) || (this.id == StatusEffect2.instantHealth.id && entity.isUndead())) {
                  // Uses the same rounding with base 6: amplifier 0 with health 0.5 deals
                  // (int)(3.0 + 0.5) = 3.
                  final int i = (int)(health * (6 << amplifier) + 0.5);
                  // A null source falls back to the fixed absoluteScaled source; otherwise an
                  // indirect source is built from both entities.
                  if (source == null) {
                        entity.damage(DamageSource.absoluteScaled, i);
                  }
                  else {
                        entity.damage(DamageSource.createIndirectAbsolute(source, indirectSource), i);
                  }
            }
      }
      
      protected StatusEffect2 setIconIndex(final int rawColumn, final int rawRow) {
            // There are eight icons per row: (2, 1) gives 2 + 1 * 8 = 10. absorption and
            // healthBoost both use (2, 2), so they share index 18.
            iconIndex = rawColumn + rawRow * 8;
            return this;
      }
      
      public boolean hasIcon() {
            return iconIndex >= 0;
      }

      public boolean hasStatusIcon() {
            return this.hasIcon();
      }

      public int getStatusIconIndex() {
            return this.getIconIndex();
      }
      
      public StatusEffect2 addAttributeModifier(final Attribute left, final String uuid, final double right, final int operation) {
            // UUID.fromString throws IllegalArgumentException on a malformed string. The template
            // takes the name set at this moment, which is why the static block calls setName
            // before addAttributeModifier.
            final AttributeModifier attributeModifier = new AttributeModifier(UUID.fromString(uuid), this.getName(), right, operation);
            attributeModifiers.put(left, attributeModifier);
            return this;
      }
      
      public String getName() {
            return name;
      }
      
      public boolean isInstantaneous() {
            return false;
      }
      
      public static Set<ResourceLocation> getRegisteredKeys() {
            // Returns the HashMap's key view, which reflects later registrations.
            return StatusEffect2.registry.keySet();
      }
      
      public static String getDescriptionId(final EffectInstance semanticHighlight) {
            // Permanent instances show a fixed label instead of the formatted remaining duration.
            return semanticHighlight.isPermanent() ? y.q[0x1163 & 0x467] : TextUtils.formatTime(semanticHighlight.getDuration());
      }
      
      // Periodic effects tick at an interval that halves with each amplifier level
      public boolean shouldApply(final int startColumn, final int startRow) {
            // The parameters are the remaining duration and the amplifier, as passed by
            // EffectInstance.tick. Example: regeneration at amplifier 0 fires when the duration is
            // a multiple of 50, at amplifier 1 every 25 ticks, and at amplifier 6 the interval 50
            // >> 6 is 0, so it fires every tick.
            if (this.id == StatusEffect2.regeneration.id) {
                  final int endRow = 50 >> startRow;
                  return endRow <= 0 || startColumn % endRow == 0;
            }
            if (this.id == StatusEffect2.poison.id) {
                  final int poison = 25 >> startRow;
                  // Poison's base interval of 25 reaches 0 from amplifier 5 on, so from then it
                  // fires every tick.
                  return poison <= 0 || startColumn % poison == 0;
            }
            if (this.id == StatusEffect2.wither.id) {
                  final int wither = 40 >> startRow;
                  return wither <= 0 || startColumn % wither == 0;
            }
            // Hunger acts on every tick; any other type that does not override this method never
            // fires periodically.
            return this.id == StatusEffect2.hunger.id;
      }
      
      public int getId() {
            return id;
      }
      
      public void applyEffectTick(final LivingEntity entity, final int amplifier) {
            if (this.id == StatusEffect2.regeneration.id) {
                  // Heals only when below the maximum, so regeneration does not push health past
                  // it.
                  if (entity.getHealth() < entity.getMaxHealth()) {
                        entity.heal(1.0F);
                  }
            }
            else if (this.id == StatusEffect2.poison.id) {
                  // Does nothing once health is at 1.0 or below, while wither below has no such
                  // floor.
                  if (entity.getHealth() > 1.0F) {
                        entity.damage(DamageSource.absoluteScaled, 1.0F);
                  }
            }
            else if (this.id == StatusEffect2.wither.id) {
                  entity.damage(DamageSource.absoluteBurst, 1.0F);
            }
            else if (this.id == StatusEffect2.hunger.id && entity instanceof PlayerEntity) {
                  ((PlayerEntity)entity).addFoodExhaustion(0.025F * (amplifier + 1));
            }
            else if (this.id == StatusEffect2.experience.id && entity instanceof PlayerEntity) {
                  // Food is added only when the entity's world is not remote.
                  if (!entity.world.isRemote) {
                        ((PlayerEntity)entity).getFoodStats().addStats(amplifier + 1, 1.0F);
                  }
            }
            else if ((this.id == StatusEffect2.instantHealth.id && !entity.isUndead()) || (this.id == StatusEffect2.instantDamage.id && entity.isUndead())) {
                  // Math.max handles shift overflow: at amplifier 29, 4 << 29 wraps to
                  // Integer.MIN_VALUE, so nothing is healed instead of a negative amount.
                  entity.heal(Math.max(4 << amplifier, 0));
            }
            else if ((this.id == StatusEffect2.instantDamage.id && !entity.isUndead()) || (this.id == StatusEffect2.instantHealth.id && entity.isUndead())) {
                  // 6 << amplifier gives 6, 12 and 24 at amplifiers 0, 1 and 2.
                  entity.damage(DamageSource.absoluteScaled, 6 << amplifier);
            }
      }
      
      static {
          // byId and registry are created before any constructor runs, because each constructor
          // writes into both.
          byId = new StatusEffect2[32];
          registry = Maps.newHashMap();
            // Each chain sets the name before adding an attribute modifier, so the template
            // carries that name; the ids run from 1 to 23 with no gaps.
            speed = new StatusEffect2(1, new ResourceLocation(w.q[0x5bbf & 0x27b6]), false, 8171462).setName(y.q[0x4364 & 0x246c]).setIconIndex(0, 0).addAttributeModifier(AttributeSerializer.movementSpeed, y.q[0x21e7 & 0x1a65], 0.20000000298023224, 2);
            slowness = new StatusEffect2(2, new ResourceLocation(y.q[0xce6 & 0x4266]), true, 5926017).setName(y.q[0x26f & ~0x3b18]).setIconIndex(1, 0).addAttributeModifier(AttributeSerializer.movementSpeed, y.q[0xeeb & 0x316c], -0.15000000596046448, 2);
            haste = new StatusEffect2(3, new ResourceLocation(y.q[0x46b & ~0x3792]), false, 14270531).setName(y.q[~0x405 & 0x46b]).setIconIndex(2, 0).setAttributeScale(1.5);
            miningFatigue = new StatusEffect2(4, new ResourceLocation(y.q[0x26b & 0x206b]), true, 4866583).setName(y.q[0x59ec & ~0x5f83]).setIconIndex(3, 0);
            // strength is built as a MovementSpeedEffect, so its applied amount comes from that
            // class's calculateAmount rather than from the 2.5 template amount.
            strength = new MovementSpeedEffect(5, new ResourceLocation(y.q[~0x7b92 & 0x627d]), false, 9643043).setName(y.q[0x146e & 0xa6e]).setIconIndex(4, 0).addAttributeModifier(AttributeSerializer.attackDamage, y.q[0x116f & 0x206f], 2.5, 2);
            instantHealth = new InstantEffect(6, new ResourceLocation(y.q[~0x7c02 & 0x1470]), false, 16262179).setName(y.q[~0x7e0e & 0x5c71]);
            instantDamage = new InstantEffect(7, new ResourceLocation(y.q[~0x3c0d & 0x47f]), true, 4393481).setName(y.q[0x273 & ~0x3608]);
            jumpBoost = new StatusEffect2(8, new ResourceLocation(y.q[0x474 & ~0x7f8b]), false, 2293580).setName(y.q[0xf5 & ~0x3f8a]).setIconIndex(2, 1);
            nausea = new StatusEffect2(9, new ResourceLocation(y.q[0x36f6 & 0x976]), true, 5578058).setName(y.q[~0x7708 & 0x7f]).setIconIndex(3, 1).setAttributeScale(0.25);
            regeneration = new StatusEffect2(10, new ResourceLocation(y.q[0x978 & 0x4fa]), false, 13458603).setName(y.q[0x607b & 0x13f9]).setIconIndex(7, 0).setAttributeScale(0.25);
            fireResistance = new StatusEffect2(11, new ResourceLocation(y.q[~0x6e85 & 0x207e]), false, 10044730).setName(y.q[0x47b & ~0x5700]).setIconIndex(6, 1);
            waterBreathing = new StatusEffect2(12, new ResourceLocation(y.q[0x2c7c & 0x427d]), false, 14981690).setName(y.q[0x187d & ~0x3a02]).setIconIndex(7, 1);
            nightVision = new StatusEffect2(13, new ResourceLocation(y.q[~0x3581 & 0x247f]), false, 3035801).setName(y.q[0x747f & ~0x7780]).setIconIndex(0, 2);
            invisibility = new StatusEffect2(14, new ResourceLocation(y.q[~0x4f4f & 0x98f]), false, 8356754).setName(y.q[~0x6b36 & 0x6893]).setIconIndex(0, 1);
            blindness = new StatusEffect2(15, new ResourceLocation(r.q[0x40e9 & 0x20e9]), true, 2039587).setName(y.q[0x283 & 0x30d2]).setIconIndex(5, 1).setAttributeScale(0.25);
            resistance = new StatusEffect2(16, new ResourceLocation(y.q[0xc3 & 0xc83]), false, 2039713).setName(y.q[0x2b6 & ~0x7f7b]).setIconIndex(4, 1);
            hunger = new StatusEffect2(17, new ResourceLocation(y.q[0x48d & ~0x647a]), true, 5797459).setName(y.q[~0x3e78 & 0xb6]).setIconIndex(1, 1);
            // weakness is also a MovementSpeedEffect, whose calculateAmount gives it -0.5 per
            // level in place of the 2.0 template amount.
            weakness = new MovementSpeedEffect(18, new ResourceLocation(y.q[0x4087 & ~0x7948]), true, 4738376).setName(y.q[0x588c & 0x5d9]).setIconIndex(5, 0).addAttributeModifier(AttributeSerializer.attackDamage, y.q[~0x5462 & 0x1489], 2.0, 0);
            poison = new StatusEffect2(19, new ResourceLocation(y.q[~0x4d55 & 0x449a]), true, 5149489).setName(y.q[0x22eb & 0x8b]).setIconIndex(6, 0).setAttributeScale(0.25);
            wither = new StatusEffect2(20, new ResourceLocation(t.q[~0x3f15 & 0x246b]), true, 3484199).setName(y.q[0x48cc & ~0x7873]).setIconIndex(1, 2).setAttributeScale(0.25);
            // absorption's maxHealth template is removed through its removeAttributes override,
            // which then clamps health.
            absorption = new AbsorptionEffect(21, new ResourceLocation(y.q[0x509d & 0x218d]), false, 16284963).setName(y.q[~0x7f60 & 0x2e8e]).setIconIndex(2, 2).addAttributeModifier(AttributeSerializer.maxHealth, y.q[0xaf & 0x219f], 4.0, 0);
            // healthBoost registers no attribute template, so the inherited attribute loops do
            // nothing for it and only its absorption changes take effect.
            healthBoost = new HealthBoostEffect(22, new ResourceLocation(y.q[0x32d0 & 0x459d]), false, 2445989).setName(y.q[0x20d1 & 0x1b5]).setIconIndex(2, 2);
            // experience is an InstantEffect, but its per-tick behaviour is chosen in
            // applyEffectTick by its own id.
            experience = new InstantEffect(23, new ResourceLocation(y.q[0x892 & 0x449a]), false, 16262179).setName(y.q[0x1493 & ~0x376c]);
      }

      // The names GameRenderer reads the same effects by; declared after the static block so they
      // take its values.
      public static final StatusEffect2 NAUSEA = nausea;
      public static final StatusEffect2 WATER_BREATHING = waterBreathing;
      public static final StatusEffect2 BLINDNESS = blindness;
      public static final StatusEffect2 NIGHT_VISION = nightVision;
}
