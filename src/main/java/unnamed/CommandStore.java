/*
 * Keeps a selector string and an objective name for each CommandResultType, and writes an integer
 * result into that objective for the entity the selector resolves to. Both arrays start as the
 * shared EMPTY array and are replaced by fresh arrays on the first valid setEntry. removeEntry
 * puts EMPTY back once no type holds a complete pair. readFromNBT and copyFrom fill entries
 * through setEntry, writeToNBT saves each complete pair under the type's prefix, and applyScore
 * reads them.
 */
package unnamed;

public class CommandStore {
    private static final int typeCount = CommandResultType.values().length;

    /**
     * EMPTY is shared by every store and holds only nulls. Methods compare against it by reference
     * and never write into it, so lookups on an unset store just find null.
     */
    private static final String[] EMPTY = new String[typeCount];
    private String[] selectors = EMPTY;
    private String[] objectives;

    public static void setEntry(CommandStore store, CommandResultType type, String selector, String objective) {

        // A null or empty selector or objective counts as a removal, so a pair is stored only when
        // both parts are non-empty.
        if (selector != null && selector.length() != 0 && objective != null && objective.length() != 0) {
            // Both arrays are allocated together; after that, every setEntry writes into the same
            // per-store arrays.
            if (store.selectors == EMPTY || store.objectives == EMPTY) {
                store.selectors = new String[typeCount];
                store.objectives = new String[typeCount];
            }

            store.selectors[type.getIndex()] = selector;
            store.objectives[type.getIndex()] = objective;
        } else {
            removeEntry(store, type);
        }
    }

    private static void removeEntry(CommandStore store, CommandResultType type) {
        if (store.selectors == EMPTY || store.objectives == EMPTY)
            return;

        store.selectors[type.getIndex()] = null;
        store.objectives[type.getIndex()] = null;
        // flag stays true unless some type still holds both a selector and an objective, in which
        // case the arrays are kept.
        boolean flag = true;

        for (CommandResultType commandresulttype : CommandResultType.values()) {
            if (store.selectors[commandresulttype.getIndex()] != null && store.objectives[commandresulttype.getIndex()] != null) {
                flag = false;
                break;
            }
        }

        if (flag) {
            store.selectors = EMPTY;
            store.objectives = EMPTY;
        }
    }

    public void readFromNBT(CompoundTag tag) {
        // Reads only when the key holds tag type 10, a compound; an entry is taken only when both
        // of its strings are type 8, string tags.
        if (tag.hasType(Captions.strings[0xbf9&0x13fa], 10)) {
            CompoundTag nbttagcompound = tag.getCompound(Captions.strings[0x17f8&0x6bf8]);

            for (CommandResultType commandresulttype : CommandResultType.values()) {
                String s = commandresulttype.getPrefix() + Lang.strings[0x41ff&0x3bf];
                String s1 = commandresulttype.getPrefix() + Lang.strings[0x11ec&0x4dcf];

                if (nbttagcompound.hasType(s, 8) && nbttagcompound.hasType(s1, 8)) {
                    setEntry(this, commandresulttype, nbttagcompound.getString(s), nbttagcompound.getString(s1));
                }
            }
        }
    }

    /**
     * Does nothing when the type has no selector, when the selector cannot be resolved, or when
     * the objective is missing or unknown.
     */
    public void applyScore(CommandSender sender, CommandResultType type, int score) {
        String s = selectors[type.getIndex()];

        if (s != null) {
            // The wrapper answers every permission check with true, so resolving the selector does
            // not depend on the sender's own permission level.
            CommandSender icommandsender = new SenderWrapper(this, sender);
            String s1;

            try {
                s1 = BaseCommand.getDisplayName(icommandsender, s);
            } catch (DefaultMessageException ex) {
                return;
            }

            String s2 = objectives[type.getIndex()];

            if (s2 != null) {
                Scoreboard scoreboard = sender.getServer().getScoreboard();
                CounterDefinition objective = scoreboard.getObjective(s2);

                // A score is only overwritten when the name already has one in that objective; no
                // new score is created here.
                if (objective != null && scoreboard.hasScore(s1, objective)) {
                    Counter score1 = scoreboard.getOrCreateScore(s1, objective);
                    score1.setScore(score);
                }
            }
        }
    }

    public void copyFrom(CommandStore src) {
        for (CommandResultType commandresulttype : CommandResultType.values()) {
            // Types with no complete pair in src go through setEntry's removal branch, so they are
            // cleared here too.
            setEntry(this, commandresulttype, src.selectors[commandresulttype.getIndex()], src.objectives[commandresulttype.getIndex()]);
        }
    }

    public void writeToNBT(CompoundTag tag) {
        CompoundTag nbttagcompound = new CompoundTag();

        for (CommandResultType commandresulttype : CommandResultType.values()) {
            String s = selectors[commandresulttype.getIndex()];
            String s1 = objectives[commandresulttype.getIndex()];

            if (s != null && s1 != null) {
                nbttagcompound.putString(commandresulttype.getPrefix() + Lang.strings[~0x1e40&0x1ff], s);
                nbttagcompound.putString(commandresulttype.getPrefix() + Lang.strings[0x39cf&0x45cc], s1);
            }
        }

        // The sub-compound is attached only when isContainer returns false for it.
        if (!nbttagcompound.isContainer()) {
            tag.put(Captions.strings[~0x3404&0x33fc], nbttagcompound);
        }
    }

    public CommandStore() {
        objectives = EMPTY;
    }
}
