/*
 * Interprets two small bit-spec languages over an int. applySpec edits the bits of a value and
 * keeps the low 15, while evaluateSpec scores a value against a spec, with '|' and '&' combining
 * sub-specs. buildEntries runs each effect's primary spec against a level to pick the effect and
 * its strength, then the secondary spec for the amplifier, and derives a duration. averageColor
 * blends the resulting colors, and getCachedValue memoizes that color per level in a shared static
 * map; getLabel maps five bits of a value to one of 32 labels.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ExpressionEvaluator {
   public static final String specRangeA = "-0+1+2-3+13&4-4";
   /**
    * In applySpec, "+14&13-13" sets bit 14, zeroes the whole value unless bit 13 is set, then
    * clears bit 13: 8192 becomes 16384, while 0 stays 0.
    */
   public static final String specDefault = "+14&13-13";
   public static final String specRangeB = "-0-1+2-3&4-4+13";
   /**
    * Maps a level to its blended color for non-hidden effects only; getCachedValue fills it lazily
    * and clearCache empties it.
    */
   private static final Map levelCache;
   public static final String specFlagA = "-5+6-7";
   /**
    * Maps an effect id to the evaluateSpec string whose positive result selects that effect for a
    * level and becomes its strength; effects absent here never appear in buildEntries.
    */
   private static final Map primaryLevels;
   public static final String specFlagB = "+5-6-7";
   public static final String specFlagC = "-0+1-2-3&4-4+13";
   public static final String specSecondary = "+0-1-2+3&4-4+13";
   public static final String specFlagD = "+0-1+2+3+13&4-4";
   public static final String specFlagE = "+0+1-2+3&4-4+13";
   public static final String specTertiary = "+0-1-2-3&4-4+13";
   public static final String specShort = "-0+3-4+13";
   public static final String specFlagF = "+0+1-2-3&4-4+13";
   /**
    * Maps an effect id to the spec that gives the amplifier, floored at 0; effects without an
    * entry get amplifier 0.
    */
   private static final Map secondaryLevels;
   /**
    * Holds 32 entries, matching the 0 to 31 range packBits returns, so getLabel always indexes in
    * bounds.
    */
   private static final String[] labels;
   public static final String specFlagG = "+0-1+2-3&4-4+13";

   /**
    * Copies five chosen bits of value into bits 4 to 0 of the result, with the first argument as
    * the highest bit; with bits 5,4,3,2,1, value 6 (bits 1 and 2) gives 3.
    */
   public static int packBits(int value, int bit5, int bit4, int bit3, int bit2, int bit1) {
      int result = 0;
      if (hasBit(value, bit5)) {
         result |= 16;
      }

      if (hasBit(value, bit4)) {
         result |= 8;
      }

      if (hasBit(value, bit3)) {
         result |= 4;
      }

      if (hasBit(value, bit2)) {
         result |= 2;
      }

      if (hasBit(value, bit1)) {
         result |= 1;
      }

      return result;
   }

   private static int bitValue(int value, int bit) {
      return hasBit(value, bit) ? 1 : 0;
   }

   public static void clearCache() {
      levelCache.clear();
   }

   public static String getLabel(int value) {
      int index = getLabelIndex(value);
      return labels[index];
   }

   // Applies a spec of '+n' (set), '-n' (clear), '!n' (toggle) and '&n' (require) bit operations to the value.
   public static int applySpec(int value, String spec) {
      int start = 0;
      int length = spec.length();
      int hasDigits = 0;
      // Pending operator flags: the next number is applied with whichever flag the last operator
      // set, and a bare number with no flag sets its bit.
      boolean toggle = false;
      boolean clear = false;
      boolean test = false;
      int bit = 0;

      for(int pos = start; pos < length; ++pos) {
         char ch = spec.charAt(pos);
         if (ch >= '0' && ch <= '9') {
            // Digits accumulate, so "13" means bit 13; the number is applied only when the next
            // operator or the end of the spec closes it.
            bit = bit * 10 + (ch - 48);
            hasDigits = 1;
         } else if (ch == '!') {
            // Each operator first flushes the pending number with the old flags and then resets
            // some flags; operators written back to back with no number between them leave several
            // flags set, which applyBitOp resolves by precedence.
            if (hasDigits != 0) {
               value = applyBitOp(value, bit, clear, toggle, test);
               test = false;
               clear = false;
               hasDigits = 0;
               bit = 0;
            }

            toggle = true;
         } else if (ch == '-') {
            if (hasDigits != 0) {
               value = applyBitOp(value, bit, clear, toggle, test);
               test = false;
               toggle = false;
               hasDigits = 0;
               bit = 0;
            }

            clear = true;
         } else if (ch == '+') {
            if (hasDigits != 0) {
               value = applyBitOp(value, bit, clear, toggle, test);
               test = false;
               toggle = false;
               clear = false;
               hasDigits = 0;
               bit = 0;
            }
         } else if (ch == '&') {
            if (hasDigits != 0) {
               value = applyBitOp(value, bit, clear, toggle, test);
               toggle = false;
               clear = false;
               hasDigits = 0;
               bit = 0;
            }

            // A failed '&' test zeroes the value, but later operations still run on that 0.
            test = true;
         }
      }

      if (hasDigits != 0) {
         value = applyBitOp(value, bit, clear, toggle, test);
      }

      // Keeps bits 0 to 14, so any bit at 15 or above is dropped.
      return value & 0x7fff;
   }

   public static int getLabelIndex(int value) {
      return packBits(value, 5, 4, 3, 2, 1);
   }

   /**
    * Flags are checked in the order test, clear, toggle, so when several are set only the first
    * one counts; with no flag the bit is set.
    */
   private static int applyBitOp(int value, int bit, boolean clear, boolean toggle, boolean test) {
      if (test) {
         // A missing required bit zeroes the whole value, not just that bit.
         if (!hasBit(value, bit)) {
            return 0;
         }
      } else if (clear) {
         value &= ~(1 << bit);
      } else if (toggle) {
         if ((value & 1 << bit) == 0) {
            value |= 1 << bit;
         } else {
            value &= ~(1 << bit);
         }
      } else {
         value |= 1 << bit;
      }

      return value;
   }

   static {
      labels = new String[]{y.q[0x2388 & ~0x7817], y.q[0x389 & ~0x4c32], y.q[0x53ca & ~0x7c55], y.q[0x63db & ~0x7c74], y.q[~0x7473 & 0x3ce], y.q[0x2b8d & 0x7cd], y.q[0x239e & 0xb8e], y.q[0x138f & 0x238f], y.q[0x27f9 & 0x4396], y.q[0xb91 & 0x2795], y.q[0x1392 & 0x3ff], y.q[~0x1c6c & 0x13d3], y.q[~0x842 & 0x396], y.q[0x1395 & 0x2bdd], y.q[0x5396 & ~0x7c29], y.q[~0x7c68 & 0x6b97], y.q[0x39c & ~0x7425], y.q[0x3fb9 & ~0x7c62], y.q[~0x4c61 & 0xb9b], y.q[0x439b & ~0x5c64], y.q[0x139c & 0x23de], y.q[~0x7402 & 0x79d], y.q[0x5bde & ~0x7c61], y.q[0xb9f & 0x739f], y.q[~0x2c5e & 0x3e8], y.q[0x1fb9 & 0x43e1], y.q[0x13a2 & 0x43ea], y.q[~0x7450 & 0x67a3], y.q[0x53e6 & 0x27b5], y.q[0x6fa5 & 0x3b5], y.q[0x77a6 & ~0x7408], y.q[0x43b7 & 0xfef]};
      primaryLevels = Maps.newHashMap();
      primaryLevels.put(StatusEffect2.regeneration.getId(), y.q[~0x6c57 & 0x4fe8]);
      primaryLevels.put(StatusEffect2.speed.getId(), y.q[0x47bf & 0x13a9]);
      primaryLevels.put(StatusEffect2.waterBreathing.getId(), y.q[0x43aa & 0x1baa]);
      primaryLevels.put(StatusEffect2.instantHealth.getId(), y.q[0xbab & ~0x6c14]);
      primaryLevels.put(StatusEffect2.poison.getId(), y.q[0x43bd & 0xfee]);
      primaryLevels.put(StatusEffect2.weakness.getId(), y.q[0x43ed & 0x1bbd]);
      primaryLevels.put(StatusEffect2.instantDamage.getId(), y.q[0x53ef & 0x7ae]);
      primaryLevels.put(StatusEffect2.slowness.getId(), y.q[0xbaf & ~0x7c40]);
      primaryLevels.put(StatusEffect2.strength.getId(), y.q[0xbb0 & ~0x684e]);
      primaryLevels.put(StatusEffect2.resistance.getId(), y.q[0x43b9 & ~0x7c4e]);
      primaryLevels.put(StatusEffect2.invisibility.getId(), y.q[0x4bba & ~0x5c09]);
      primaryLevels.put(StatusEffect2.nightVision.getId(), y.q[~0x7c0c & 0x2bbb]);
      primaryLevels.put(StatusEffect2.jumpBoost.getId(), y.q[~0x5c49 & 0x43f5]);
      secondaryLevels = Maps.newHashMap();
      secondaryLevels.put(StatusEffect2.speed.getId(), y.q[0xff5 & 0x13bd]);
      secondaryLevels.put(StatusEffect2.haste.getId(), y.q[~0x540a & 0x17bf]);
      secondaryLevels.put(StatusEffect2.strength.getId(), y.q[0x1fb5 & ~0x7c08]);
      secondaryLevels.put(StatusEffect2.regeneration.getId(), y.q[~0x3c4a & 0x23bd]);
      secondaryLevels.put(StatusEffect2.instantDamage.getId(), y.q[0x7b5 & ~0x3c02]);
      secondaryLevels.put(StatusEffect2.instantHealth.getId(), y.q[0x23b5 & 0xbf5]);
      secondaryLevels.put(StatusEffect2.fireResistance.getId(), y.q[0x3bd & ~0x80a]);
      secondaryLevels.put(StatusEffect2.poison.getId(), y.q[0x3b5 & 0x63b5]);
      secondaryLevels.put(StatusEffect2.jumpBoost.getId(), y.q[~0x2c02 & 0xfb7]);
      levelCache = Maps.newHashMap();
   }

   // Evaluates the spec between from and to against the value's bits; '|' picks the first positive side, '&' needs both.
   private static int evaluateSpec(String spec, int from, int to, int value) {
      // An empty or out-of-range slice, including an empty side of a split, scores 0.
      if (from < spec.length() && to >= 0 && from < to) {
         // '|' (124) is searched before '&' (38), so '&' binds tighter than '|'; each side of the
         // split is evaluated recursively.
         int separator = spec.indexOf(124, from);
         if (separator >= 0 && separator < to) {
            int left = evaluateSpec(spec, from, separator - 1, value);
            // The left score wins when positive, otherwise the right one when positive, else 0, so
            // a negative score never escapes a '|'.
            if (left > 0) {
               return left;
            } else {
               int right = evaluateSpec(spec, separator + 1, to, value);
               return right > 0 ? right : 0;
            }
         } else {
            separator = spec.indexOf(38, from);
            if (separator >= 0 && separator < to) {
               int left = evaluateSpec(spec, from, separator - 1, value);
               // Both sides must be positive and the larger one is returned; the right side is
               // skipped entirely when the left fails.
               if (left <= 0) {
                  return 0;
               } else {
                  int right = evaluateSpec(spec, separator + 1, to, value);
                  return right <= 0 ? 0 : (left > right ? left : right);
               }
            } else {
               // With no separator in the slice, the result is a sum of signed terms, each either
               // a bit test or a bit-count comparison, optionally scaled.
               int starSeen = 0;
               boolean scaled = false;
               int hasDigits = 0;
               boolean inverse = false;
               boolean negated = false;
               int mode = -1;
               int level = 0;
               int multiplier = 0;
               int total = 0;

               for(int pos = from; pos < to; ++pos) {
                  char ch = spec.charAt(pos);
                  if (ch >= '0' && ch <= '9') {
                     if (starSeen != 0) {
                        // After '*', each digit replaces the multiplier, so only the last digit
                        // counts: "*12" scales by 2.
                        multiplier = ch - 48;
                        scaled = true;
                     } else {
                        level = level * 10 + (ch - 48);
                        hasDigits = 1;
                     }
                  } else if (ch == '*') {
                     starSeen = 1;
                  } else if (ch == '!') {
                     if (hasDigits != 0) {
                        total += computeTerm(inverse, scaled, negated, mode, level, multiplier, value);
                        negated = false;
                        starSeen = 0;
                        scaled = false;
                        hasDigits = 0;
                        multiplier = 0;
                        level = 0;
                        mode = -1;
                     }

                     inverse = true;
                  } else if (ch == '-') {
                     if (hasDigits != 0) {
                        total += computeTerm(inverse, scaled, negated, mode, level, multiplier, value);
                        inverse = false;
                        starSeen = 0;
                        scaled = false;
                        hasDigits = 0;
                        multiplier = 0;
                        level = 0;
                        mode = -1;
                     }

                     // '-' negates the next term, so "0-1" on value 3 gives 1 - 1 = 0.
                     negated = true;
                  } else if (ch != '=' && ch != '<' && ch != '>') {
                     if (ch == '+' && hasDigits != 0) {
                        total += computeTerm(inverse, scaled, negated, mode, level, multiplier, value);
                        inverse = false;
                        negated = false;
                        starSeen = 0;
                        scaled = false;
                        hasDigits = 0;
                        multiplier = 0;
                        level = 0;
                        mode = -1;
                     }
                  } else {
                     if (hasDigits != 0) {
                        total += computeTerm(inverse, scaled, negated, mode, level, multiplier, value);
                        inverse = false;
                        negated = false;
                        starSeen = 0;
                        scaled = false;
                        hasDigits = 0;
                        multiplier = 0;
                        level = 0;
                        mode = -1;
                     }

                     // '=', '>' and '<' compare the number of set bits in value with the following
                     // number instead of testing one bit: ">2" on 7 (three bits) gives 1.
                     if (ch == '=') {
                        mode = 0;
                     } else if (ch == '<') {
                        mode = 2;
                     } else if (ch == '>') {
                        mode = 1;
                     }
                  }
               }

               if (hasDigits != 0) {
                  total += computeTerm(inverse, scaled, negated, mode, level, multiplier, value);
               }

               return total;
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * The inverse flag wins over a comparison mode, which wins over a plain bit test; the
    * multiplier is applied before the sign, so "-1*3" on value 2 gives -3.
    */
   private static int computeTerm(boolean inverse, boolean scaled, boolean negated, int mode, int level, int multiplier, int value) {
      int term = 0;
      if (inverse) {
         term = inverseBitValue(value, level);
      } else if (mode != -1) {
         if (mode == 0 && countBits(value) == level) {
            term = 1;
         } else if (mode == 1 && countBits(value) > level) {
            term = 1;
         } else if (mode == 2 && countBits(value) < level) {
            term = 1;
         }
      } else {
         term = bitValue(value, level);
      }

      if (scaled) {
         term *= multiplier;
      }

      if (negated) {
         term *= -1;
      }

      return term;
   }

   /**
    * Each pass clears the lowest set bit, so the loop runs once per set bit; zero and negative
    * values give 0.
    */
   private static int countBits(int value) {
      int count = 0;

      for(int bits = value; bits > 0; ++count) {
         bits &= bits - 1;
      }

      return count;
   }

   /**
    * Returns null, not an empty list, when no effect qualifies; averageColor treats null like an
    * empty list.
    */
   public static List buildEntries(int level, boolean includeHidden) {
      Object entries = null;

      for (StatusEffect2 effect : StatusEffect2.byId) {
         if (effect != null && (!effect.isHidden() || includeHidden)) {
            String primarySpec = (String) primaryLevels.get(effect.getId());
            if (primarySpec != null) {
               int strength = evaluateSpec(primarySpec, 0, primarySpec.length(), level);
               if (strength > 0) {
                  int amplifier = 0;
                  String secondarySpec = (String) secondaryLevels.get(effect.getId());
                  if (secondarySpec != null) {
                     amplifier = evaluateSpec(secondarySpec, 0, secondarySpec.length(), level);
                     // Clamped to 0 so the duration shift below uses a non-negative count.
                     if (amplifier < 0) {
                        amplifier = 0;
                     }
                  }

                  int duration;
                  if (effect.isInstantaneous()) {
                     duration = 1;
                  } else {
                     // The base is 1200 * (5 * strength - 2), so strength 1 gives 3600 and
                     // strength 2 gives 9600; each amplifier step halves it, so strength 2 with
                     // amplifier 1 gives 4800 before getScale.
                     int baseDuration = 1200 * (strength * 3 + (strength - 1) * 2);
                     duration = baseDuration >> amplifier;
                     duration = (int) Math.round(duration * effect.getScale());
                     // When bit 14 (16384) of the level is set, the duration drops to three
                     // quarters, so 3600 at scale 1 becomes Math.round(2700.5) = 2701, and the
                     // entry is marked with setBlend.
                     if ((level & 16384) != 0) {
                        duration = (int) Math.round((double) duration * 0.75D + 0.5D);
                     }
                  }

                  if (entries == null) {
                     entries = Lists.newArrayList();
                  }

                  EffectInstance entry = new EffectInstance(effect.getId(), duration, amplifier);
                  if ((level & 16384) != 0) {
                     entry.setBlend(true);
                  }

                  ((List) entries).add(entry);
               }
            }
         }
      }

      return (List) entries;
   }

   /**
    * Without counter, results are read from and stored in levelCache and built from non-hidden
    * effects only; with counter, hidden effects are included and nothing is cached, so the two
    * modes can give different colors for the same level.
    */
   public static int getCachedValue(int level, boolean counter) {
      Integer key = IntegerCache.valueOf(level);
      if (!counter) {
         if (levelCache.containsKey(key)) {
            return (Integer) levelCache.get(key);
         } else {
            int color = averageColor(buildEntries(key, false));
            levelCache.put(key, color);
            return color;
         }
      } else {
         return averageColor(buildEntries(key, true));
      }
   }

   private static int inverseBitValue(int value, int bit) {
      return hasBit(value, bit) ? 0 : 1;
   }

   public static boolean hasBit(int value, int bit) {
      return (value & 1 << bit) != 0;
   }

   /**
    * True when every entry reports isAmbient, including for an empty collection; entries must be
    * EffectInstance or the cast fails.
    */
   public static boolean allComplete(Collection value) {
      for (Object entry : value) {
         if (!((EffectInstance) entry).isAmbient()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Weights each visible effect's color by amplifier + 1 and averages the channels as 0 to 1
    * floats: 0xFF0000 and 0x0000FF, both at amplifier 0, give 127 for red and blue, which is
    * 0x7F007F.
    */
   public static int averageColor(Collection value) {
      int color = 3694022;
      if (value != null && !value.isEmpty()) {
         float red = 0.0F;
         float green = 0.0F;
         float blue = 0.0F;
         float count = 0.0F;

         for (EffectInstance effect : (Collection<EffectInstance>) value) {
            if (effect.isVisible()) {
               int effectColor = StatusEffect2.byId[effect.getEffectId()].getColor();
               if (DisplayManager.isAnisotropic()) {
                  effectColor = WorldColors.getBlockLightValue(effect.getEffectId(), effectColor);
               }

               for (int i = 0; i <= effect.getAmplifier(); ++i) {
                  red += (float) (effectColor >> 16 & 255) / 255.0F;
                  green += (float) (effectColor >> 8 & 255) / 255.0F;
                  blue += (float) (effectColor & 255) / 255.0F;
                  count += 1.0F;
               }
            }
         }

         // When effects exist but none is visible, the result is 0, not the default color used for
         // null or empty input.
         if (count == 0.0F) {
            return 0;
         } else {
            return ((int) (red / count * 255.0F) << 16) | ((int) (green / count * 255.0F) << 8) | (int) (blue / count * 255.0F);
         }
      } else {
         // The default color goes through the same WorldColors hook as effect colors, with id 0.
         if (DisplayManager.isAnisotropic()) {
            color = WorldColors.getBlockLightValue(0, color);
         }

         return color;
      }
   }
}
