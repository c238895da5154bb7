/*
 * Logs each hit the entity takes as a ToolProperties entry, then uses that list to build a death
 * message and to choose the attacker to credit. recordDamage must run on every hit. It first calls
 * resetIfIdle, which drops the history after a quiet spell, and then refreshes the climbing or
 * water label that is stored with the new entry. Combat begins on the first hit from a living
 * source and ends when resetIfIdle clears the record. Tick counters keep the length of the fight.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class CombatTracker {
    private final LivingEntity entity;
    /**
     * True from the first hit by a living source until the next reset; while true, the idle
     * timeout is longer.
     */
    private boolean inCombat;
    private final List<ToolProperties> entries = Lists.newArrayList();
    private int lastDamageTick;
    /**
     * Set once any hit is logged; resetIfIdle does nothing while this is false.
     */
    private boolean recording;
    private int lastCombatTick;
    private int combatStartTick;
    private String fallMessage;

    private void clearFallMessage() {
        fallMessage = null;
    }

    public TextComponent getDeathMessage() {
        // With no logged hits, the message names only the dying entity.
        if (entries.size() == 0) {
            return new TranslatableComponent(StringTable.strings[0xB9C & 0x67AC], entity.getDisplayName());
        } else {
            // The earlier hit tied to a long fall or a labelled hit, or null if neither passes its
            // threshold.
            ToolProperties tool = findSignificantEntry();
            ToolProperties ts1 = entries.get(entries.size() - 1);
            TextComponent msg1 = ts1.getSourceName();
            Entity source = ts1.getDamageSource().getSourceEntity();

            TextComponent msg;
            // A combined message is built only when the last hit is absoluteBeam and a significant
            // earlier entry exists; in every other case the last hit's source writes the message
            // itself.
            if (tool != null && ts1.getDamageSource() == DamageSource.absoluteBeam) {
                TextComponent msg2 = tool.getSourceName();
                // If the significant entry was itself absoluteBeam or absoluteMagic, the message
                // gets that entry's fall label instead of an attacker name.
                if (tool.getDamageSource() != DamageSource.absoluteBeam && tool.getDamageSource() != DamageSource.absoluteMagic) {
                    // Uses the earlier source's name when it differs from the last hit's name; a
                    // held item is added only when isBroken returns true for it.
                    if (msg2 != null && (msg1 == null || !msg2.equals(msg1))) {
                        Entity s2 = tool.getDamageSource().getSourceEntity();
                        ItemStack s1 = s2 instanceof LivingEntity ? ((LivingEntity)s2).getHeldItemMainhand() : null;
                        if (s1 != null && s1.isBroken()) {
                            msg = new TranslatableComponent(StringTable.strings[~0x7C72 & 0x138F], entity.getDisplayName(), msg2, s1.getTextComponent());
                        } else {
                            msg = new TranslatableComponent(StringTable.strings[0x239E & 0xFCE], entity.getDisplayName(), msg2);
                        }
                    } else if (msg1 != null) {
                        ItemStack s2 = source instanceof LivingEntity ? ((LivingEntity)source).getHeldItemMainhand() : null;
                        if (s2 != null && s2.isBroken()) {
                            msg = new TranslatableComponent(StringTable.strings[~0x5C70 & 0x57FF], entity.getDisplayName(), msg1, s2.getTextComponent());
                        } else {
                            msg = new TranslatableComponent(StringTable.strings[0x395 & 0x4790], entity.getDisplayName(), msg1);
                        }
                    } else {
                        msg = new TranslatableComponent(StringTable.strings[0x17B7 & 0x391], entity.getDisplayName());
                    }
                } else {
                    msg = new TranslatableComponent(StringTable.strings[0x3B3 & ~0x582D] + getFallMessageOf(tool), entity.getDisplayName());
                }
            } else {
                msg = ts1.getDamageSource().getDeathMessage(entity);
            }

            return msg;
        }
    }

    public void updateFallMessage() {
        clearFallMessage();
        // Picks the label from the block at the entity's feet: ladder or vine. Any other climbable
        // block leaves the label null.
        if (entity.isOnLadder()) {
            Block b = entity.world.getBlockState(new BlockPos(entity.posX, entity.getBoundingBox().minY, entity.posZ)).getBlock();
            if (b == Blocks.ladder) {
                fallMessage = StringTable.strings[0x51FF & 0x24EF];
            } else if (b == Blocks.vine) {
                fallMessage = StringTable.strings[0x7EB & ~0x5474];
            }
        } else if (entity.isInWater()) {
            fallMessage = StringTable.strings[0x409F & 0x99F];
        }
    }

    public void recordDamage(DamageSource source, float z1, float z2) {
        resetIfIdle();
        updateFallMessage();
        // Stores the tick, both passed values, the current label and the fall distance. Entries
        // stay in arrival order, and findSignificantEntry depends on that order.
        ToolProperties tool = new ToolProperties(source, entity.ticksExisted, z1, z2, fallMessage, entity.fallDistance);
        entries.add(tool);
        lastDamageTick = entity.ticksExisted;
        recording = true;
        // Only the first hit from a living source opens combat; later hits only move
        // lastDamageTick forward.
        if (tool.isLivingSource() && !inCombat && entity.canEnterCombat()) {
            inCombat = true;
            combatStartTick = entity.ticksExisted;
            lastCombatTick = combatStartTick;
            entity.startCombat();
        }
    }

    public int getCombatDuration() {
        // While combat is active, counts up to the current tick; once it ends, returns the frozen
        // span, e.g. start 100 and end 460 give 360.
        return inCombat ? entity.ticksExisted - combatStartTick : lastCombatTick - combatStartTick;
    }

    private String getFallMessageOf(ToolProperties i) {
        // Falls back to a fixed string when the entry has no label.
        return i.getLabel() == null ? StringTable.strings[~0x444 & 0x797] : i.getLabel();
    }

    // Picks the entry preceding the longest fall, else an entry carrying a fall label
    private ToolProperties findSignificantEntry() {
        ToolProperties p1 = null;
        ToolProperties p2 = null;
        float maxLen2 = 0.0F;
        float maxLen = 0.0F;

        // Both candidates keep a running maximum; the comparisons are strict, so a tie keeps the
        // earlier entry.
        for (int i = 0; i < entries.size(); ++i) {
            ToolProperties ts = entries.get(i);
            ToolProperties ts2 = i > 0 ? entries.get(i - 1) : null;
            // For a falling absoluteBeam or absoluteMagic hit, the entry before it is kept, so the
            // name points to what caused the fall; at index 0 the hit itself is kept.
            if ((ts.getDamageSource() == DamageSource.absoluteBeam || ts.getDamageSource() == DamageSource.absoluteMagic) && ts.getFallDistance() > 0.0F && (p1 == null || ts.getFallDistance() > maxLen)) {
                if (i > 0) {
                    p1 = ts2;
                } else {
                    p1 = ts;
                }
                maxLen = ts.getFallDistance();
            }

            // Among labelled entries, the one with the highest damage wins, not the one with the
            // longest fall.
            if (ts.getLabel() != null && (p2 == null || ts.getDamage() > maxLen2)) {
                p2 = ts;
                maxLen2 = ts.getDamage();
            }
        }

        // Both thresholds are strict, so a fall of exactly 5.0 does not count. A qualifying fall
        // takes priority over a labelled hit.
        if (maxLen > 5.0F && p1 != null) {
            return p1;
        } else if (maxLen2 > 5 && p2 != null) {
            return p2;
        } else {
            return null;
        }
    }

    public void resetIfIdle() {
        // The idle timeout is 300 ticks in combat and 100 outside it; the reset also happens at
        // once if the entity can no longer enter combat.
        int i = inCombat ? 300 : 100;
        if (recording && (!entity.canEnterCombat() || entity.ticksExisted - lastDamageTick > i)) {
            // Captured before clearing, so that endCombat fires only if combat was really active.
            boolean flag = inCombat;
            recording = false;
            inCombat = false;
            lastCombatTick = entity.ticksExisted;
            if (flag) {
                entity.endCombat();
            }

            entries.clear();
        }
    }

    public LivingEntity getAttacker() {
        LivingEntity bestLiving = null;
        PlayerEntity bestPlayer = null;
        float bestLivingDamage = 0.0F;
        float bestPlayerDamage = 0.0F;

        for (ToolProperties entry : entries) {
            // Each candidate is ranked by its single largest hit, not by total damage.
            if (entry.getDamageSource().getSourceEntity() instanceof PlayerEntity && (bestPlayer == null || entry.getDamage() > bestPlayerDamage)) {
                bestPlayerDamage = entry.getDamage();
                bestPlayer = (PlayerEntity)entry.getDamageSource().getSourceEntity();
            }

            if (entry.getDamageSource().getSourceEntity() instanceof LivingEntity && (bestLiving == null || entry.getDamage() > bestLivingDamage)) {
                bestLivingDamage = entry.getDamage();
                bestLiving = (LivingEntity)entry.getDamageSource().getSourceEntity();
            }
        }

        // A player gets the credit if their best hit is at least a third of the best living hit,
        // e.g. player 4 against mob 12 credits the player, while player 3 does not.
        return bestPlayer != null && bestPlayerDamage >= bestLivingDamage / 3.0F ? bestPlayer : bestLiving;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public CombatTracker(LivingEntity _entity) {
        entity = _entity;
    }
}
