/*
 * Binds or clears a stored command result on one target and sends feedback. The target is an
 * entity named by a selector, or a block entity at three coordinates, chosen by the first
 * argument. execute checks the argument count for the chosen mode and parses a result type. It
 * then resolves the target's CommandStore and calls CommandStore.setEntry, either with two names
 * or with nulls. tabComplete follows the same argument layout, offering positions, result type
 * names, player names and writable objective names at the matching slots.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public class AttributeCommand extends BaseCommand {
    /**
     * Lists the internal names of level 0's scoreboard objectives whose function is not read-only,
     * offered for the last name slot. The raw collection is cast element by element, so an
     * objective of another type would fail with a ClassCastException.
     */
    protected List<String> getScoreboardNames() {
        Collection collection = GameBase.getInstance().getLevel(0).getScoreboard().getObjectives();
        List list = Lists.newArrayList();
        for (CounterDefinition objective : (Collection<CounterDefinition>) collection) {
            if (!objective.getFunction().isReadOnly()) {
                list.add(objective.getInternalName());
            }
        }
        return list;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        // The slots follow execute's layout. With a selector in slot 1, the set/clear keyword,
        // result type and objective complete at lengths 3, 4 and 6. With three coordinates in
        // slots 1 to 3, each shifts by two, to 5, 6 and 8. Null means no suggestions.
        return args.length == 1 ? completeOptions(args, LocaleStrings.strings[0x7bda & 0x3de], Labels.strings[0x3f7 & 0x43f6])
                : args.length == 2 && args[0].equals(LocaleStrings.strings[~0x7805 & 0x43da])
                ? completeOptions(args, this.getPlayerNames())
                : args.length >= 2 && args.length <= 4 && args[0].equals(Labels.strings[~0x7c08 & 0x47fe])
                ? getPosCompletions(args, 1, pos)
                : args.length == 3 && args[0].equals(LocaleStrings.strings[0x7da & 0x5bfb]) || args.length == 5 && args[0].equals(Labels.strings[0x4bf7 & 0x27f6])
                ? completeOptions(args, Lang.strings[~0x5df5 & 0xa0a], Labels.strings[0x26f0 & 0x2f0])
                : args.length == 4 && args[0].equals(LocaleStrings.strings[0x27da & ~0x7c21]) || args.length == 6 && args[0].equals(Labels.strings[0x3f6 & ~0x3c09])
                ? completeOptions(args, CommandResultType.getNames())
                : args.length == 6 && args[0].equals(LocaleStrings.strings[~0x6c25 & 0x67fa]) || args.length == 8 && args[0].equals(Labels.strings[0x4ff6 & ~0x7c00])
                ? completeOptions(args, this.getScoreboardNames())
                : null;
    }

    protected String[] getPlayerNames() {
        return GameBase.getInstance().getPlayerNames();
    }

    @Override
    public String getName() {
        return Strings.strings[0x431f & 0x33f];
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Strings.strings[~0x7c87 & 0x2720];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        // Without at least the mode keyword there is nothing to dispatch on, so this gives a usage
        // error.
        if (args.length < 1) {
            throw new BadArgumentException(Strings.strings[0x3bd & 0x1720]);
        } else {
            byte byte0;
            // byte0 is the mode: 0 reads an entity selector from args[1], 1 reads block
            // coordinates from args[1..3]; any other first argument is rejected.
            if (args[0].equals(LocaleStrings.strings[~0x1425 & 0x3da])) {
                byte0 = 0;
            } else {
                if (!args[0].equals(Labels.strings[0x3f6 & ~0x5809])) {
                    throw new BadArgumentException(Strings.strings[0x3724 & 0x360]);
                }
                byte0 = 1;
            }
            // i points at the set/clear keyword, which is 2 after one selector and 4 after three
            // coordinates. For example, a block-mode call with five arguments passes the check
            // below and reads args[4].
            int i = byte0 != 0 ? 4 : 2;
            if (byte0 != 0 && args.length < 5) {
                throw new BadArgumentException(Strings.strings[0xf31 & 0x13ab]);
            } else if (byte0 == 0 && args.length < 3) {
                throw new BadArgumentException(Strings.strings[0x326 & 0xf73]);
            } else {
                String s = args[i++];
                // After the increment, i is 3 or 5. This keyword needs the result type plus two
                // names, so for example entity mode needs at least 6 arguments.
                if (Lang.strings[0x4a0a & 0x2aa].equals(s)) {
                    if (args.length < i + 3) {
                        // i is 5 only in block mode, so this chooses the usage message for that
                        // mode.
                        if (i == 5) {
                            throw new BadArgumentException(Strings.strings[~0x5c8c & 0x5b27]);
                        } else {
                            throw new BadArgumentException(Strings.strings[0x43b4 & 0x367]);
                        }
                    }
                } else if (Labels.strings[0x16f4 & 0xaf3].equals(s)) {
                    // The other keyword needs only the result type after it.
                    if (args.length < i + 1) {
                        if (i == 5) {
                            throw new BadArgumentException(Strings.strings[0xb37 & ~0x5c1a]);
                        } else {
                            throw new BadArgumentException(Strings.strings[0x4326 & 0xf26]);
                        }
                    }
                } else {
                    throw new BadArgumentException(Strings.strings[~0x7c4a & 0xf2a]);
                }
                // An unknown result type name gives null here, which is reported as a command
                // error rather than a usage error.
                CommandResultType commandresulttype = CommandResultType.fromName(args[i++]);
                if (commandresulttype == null) {
                    throw new CommandException(Strings.strings[0x32f & 0x5367]);
                } else {
                    World world = sender.getServer();
                    CommandStore commandresultstats;
                    if (byte0 != 0) {
                        BlockPos blockpos = parseBlockPos(sender, args, 1, false);
                        BlockEntityBase tileentity = world.getBlockEntity(blockpos);
                        if (tileentity == null) {
                            throw new CommandException(Strings.strings[~0x6897 & 0x2b2a], Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ()));
                        }
                        // Only these two block-entity kinds expose a store; any other block entity
                        // is rejected, with its coordinates in the message.
                        if (tileentity instanceof TileEntityWithData) {
                            commandresultstats = ((TileEntityWithData) tileentity).getDataWatcher();
                        } else {
                            if (!(tileentity instanceof SignBlockEntity)) {
                                throw new CommandException(Strings.strings[0x768 & ~0x7cd5], Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ()));
                            }
                            commandresultstats = ((SignBlockEntity) tileentity).getTextHandler();
                        }
                    } else {
                        commandresultstats = findSingleEntity(sender, args[1]).getScores();
                    }
                    // The two names come from args[i] and args[i+1], and both must be non-empty.
                    // The feedback lists them in the order s2 then s1.
                    if (Lang.strings[0x172e & 0xa8a].equals(s)) {
                        String s1 = args[i++];
                        String s2 = args[i];
                        if (s1.length() == 0 || s2.length() == 0) {
                            throw new CommandException(Strings.strings[0x327 & 0x1777]);
                        }
                        CommandStore.setEntry(commandresultstats, commandresulttype, s1, s2);
                        sendFeedback(sender, this, Strings.strings[0x47ab & ~0x7cd2], new Object[]{commandresulttype.getName(), s2, s1});
                    } else {
                        // Clearing passes null for both names, so one setEntry call covers both
                        // setting and clearing.
                        CommandStore.setEntry(commandresultstats, commandresulttype, null, null);
                        sendFeedback(sender, this, Strings.strings[~0x5c95 & 0x4fbe], new Object[]{commandresulttype.getName()});
                    }
                    if (byte0 != 0) {
                        world.getBlockEntity(parseBlockPos(sender, args, 1, false)).removeFromWorld();
                    }
                }
            }
        }
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        // Index 1 is reported as valid only when the first argument matches one particular
        // LocaleStrings keyword; every other index is rejected.
        return args.length > 0 && args[0].equals(LocaleStrings.strings[~0x7025 & 0x33df]) && index == 1;
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

}
