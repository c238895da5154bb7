/*
 * Changes status effects on one living entity found from the first argument. A clearing keyword as
 * second argument removes all effects; otherwise the second argument names an effect by id or
 * name, followed by optional seconds, amplifier and a flag word. A positive duration adds the
 * effect, and zero removes it.
 */
package unnamed;

import java.util.List;

public class EffectCommand extends BaseCommand {
    @Override
    public String getName() {
        return MessageText.values[0x41ad & 0x19bf];
    }

    @Override
    public String getUsage(CommandSender c) {
        return MessageText.values[~0x4e51 & 0x41ff];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender c, String[] ss) throws CommandException {
        if (ss.length < 2) {
            throw new BadArgumentException(MessageText.values[0x1ee & 0x5ae]);
        } else {
            LivingEntity entityliving = this.findEntityOfType(c, ss[0], LivingEntity.class);
            if (ss[1].equals(CommonText.values[0x62fe & 0x2f1])) {
                if (entityliving.getEffects().isEmpty()) {
                    throw new CommandException(MessageText.values[~0x3e50 & 0x7af], new Object[] { entityliving.getName() });
                } else {
                    entityliving.clearEffects();
                    this.sendFeedback(c, this, MessageText.values[~0x6e4f & 0x65ba], new Object[] { entityliving.getName() });
                }
            } else {
                int i;
                try {
                    // An integer of at least 1 is taken as the id; if parsing fails, the text is
                    // looked up as an effect name, and only when that also fails is the original
                    // parse error rethrown.
                    i = this.parseMinInt(ss[1], 1);
                } catch (UsageException commandexception) {
                    StatusEffect2 potion = StatusEffect2.byName(ss[1]);
                    if (potion == null) {
                        throw commandexception;
                    }

                    i = potion.id;
                }

                // Defaults: 30 seconds, stored as 600 ticks, and amplifier 0.
                int k = 600;
                int l = 30;
                int i1 = 0;
                // Ids outside byId, or pointing at an empty slot, end in the usage error below.
                if (i >= 0 && i < StatusEffect2.byId.length && StatusEffect2.byId[i] != null) {
                    StatusEffect2 potion1 = StatusEffect2.byId[i];
                    if (ss.length >= 3) {
                        l = this.parseIntRange(ss[2], 0, 1000000);

                        // Instant effects use the number as given; others convert seconds to
                        // ticks, so 45 becomes 900 and the maximum 1000000 becomes 20000000, still
                        // within int range.
                        if (potion1.isInstantaneous()) {
                            k = l;
                        } else {
                            k = l * 20;
                        }
                    } else if (potion1.isInstantaneous()) {
                        // With no duration given, an instant effect lasts 1 tick while others keep
                        // 600.
                        k = 1;
                    }

                    if (ss.length >= 4) {
                        i1 = this.parseIntRange(ss[3], 0, 255);
                    }

                    // flag is true unless a fifth argument equals this word, ignoring case.
                    boolean flag = ss.length < 5 || !CommandText.values[0x2ed & 0xe8].equalsIgnoreCase(ss[4]);
                    if (l > 0) {
                        EffectInstance potioneffect = new EffectInstance(i, k, i1, false, flag);
                        entityliving.addEffect(potioneffect);
                        this.sendFeedback(c, this, MessageText.values[~0xa4a & 0x1f3], new Object[] { new TranslatableComponent(potioneffect.getEffectName()), Integer.valueOf(i), Integer.valueOf(i1), entityliving.getName(), Integer.valueOf(l) });
                    } else {
                        // Removal happens only for an explicit 0 seconds, since the default l is
                        // 30; an entity lacking the effect is an error.
                        if (!entityliving.hasEffect(i)) {
                            throw new CommandException(MessageText.values[~0x7e04 & 0x41b7], new Object[]{new TranslatableComponent(potion1.getName()), entityliving.getName()});
                        }

                        entityliving.removeEffect(i);
                        this.sendFeedback(c, this, MessageText.values[0x43b3 & 0x1be], new Object[] { new TranslatableComponent(potion1.getName()), entityliving.getName() });
                    }
                } else {
                    throw new UsageException(MessageText.values[0x61b4 & 0x1b4], Integer.valueOf(i));
                }
            }
        }
    }

    protected String[] getUsernames() {
        return GameBase.getInstance().getUsernames();
    }

    @Override
    public List<String> tabComplete(CommandSender c, String[] aqt, BlockPos pos) {
        return aqt.length == 1 ? BaseCommand.completeOptions(aqt, this.getUsernames()) : (aqt.length == 2 ? BaseCommand.completeFromCollection(aqt, StatusEffect2.getRegisteredKeys()) : (aqt.length == 5 ? BaseCommand.completeOptions(aqt, new String[] { CommandText.values[0x18e9 & ~0x7d11], CommandText.values[~0x6f1a & 0x8fc] }) : null));
    }

    /**
     * Only index 0, the argument passed to findEntityOfType, returns true.
     */
    @Override
    public boolean isArgIndexValid(String[] astring, int i) {
        return i == 0;
    }
}
