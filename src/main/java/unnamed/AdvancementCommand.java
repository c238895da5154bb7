/*
 * Grants or revokes stats for one player, taking the mode from the first argument, the stat from
 * the second and the player from the optional third, or the sender otherwise. A special second
 * argument applies the mode to every item in Achievements.allItems, granting in list order and
 * revoking in reverse. Granting a single TextWidget first grants its missing ancestors from the
 * top down. Revoking one first revokes every unlocked item whose parent chain leads to it. Each
 * success sends feedback through sendFeedback, and errors throw CommandException types that the
 * dispatcher turns into red chat.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.List;

public class AdvancementCommand extends BaseCommand {

    public AdvancementCommand() {
    }

    @Override
    public String getUsage(CommandSender sender) {
        return StringTable3.strings[0x417b & ~0x7c04];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        // Only index 2, the player, may be a multi-target selector, so the dispatcher repeats the
        // command per matched entity.
        return index == 2;
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        // Fewer than two arguments throw the usage error.
        if (args.length < 2) {
            throw new BadArgumentException(StringTable3.strings[~0x7c84 & 0x19ff]);
        } else {
            Stat statbase = StatList.getStatByName(args[1]);
            // A null stat is accepted only for this one special argument, which applies the mode
            // to every item in Achievements.allItems.
            if (statbase == null && !args[1].equals(Strings2.strings[0x9da & 0x614e])) {
                throw new CommandException(StringTable3.strings[0x317c & 0x57c], new Object[] { args[1] });
            } else {
                // With a third argument the named player is looked up; otherwise the sender itself
                // must be a player.
                NetworkPlayer entityplayermp = args.length >= 3 ? findEntity(sender, args[2]) : asEntity(sender);
                // flag selects granting (addStat) and flag1 revoking (takeStat), matched
                // case-insensitively; if args[0] is neither, nothing changes and no feedback is
                // sent.
                boolean flag = args[0].equalsIgnoreCase(StringConstants.strings[0x4619 & 0xb57]);
                boolean flag1 = args[0].equalsIgnoreCase(ArgStrings.strings[0x2dc & 0x32e7]);
                if (flag || flag1) {
                    if (statbase == null) {
                        if (flag) {
                            for (TextWidget advancement : Achievements.allItems) {
                                entityplayermp.addStat(advancement);
                            }

                            sendFeedback(sender, this, StringTable3.strings[0x137f & ~0x7e82], new Object[] { entityplayermp.getName() });
                        } else if (flag1) {
                            // Reversed so items later in the list are revoked before earlier ones.
                            for (TextWidget advancement : Lists.reverse(Achievements.allItems)) {
                                entityplayermp.takeStat(advancement);
                            }

                            sendFeedback(sender, this, StringTable3.strings[0xbfe & 0x217e], new Object[] { entityplayermp.getName() });
                        }
                    } else {
                        if (statbase instanceof TextWidget) {
                            TextWidget advancement1 = (TextWidget)statbase;
                            if (flag) {
                                // Granting something already unlocked is an error naming the
                                // player and the stat.
                                if (entityplayermp.getAdvancements().hasUnlocked(advancement1)) {
                                    throw new CommandException(StringTable3.strings[0x43ff & ~0x4a80], new Object[] { entityplayermp.getName(), statbase.buildDisplayPath() });
                                }

                                List<TextWidget> list = Lists.newArrayList();

                                // collect the missing parents, nearest first
                                while (advancement1.parent != null && !entityplayermp.getAdvancements().hasUnlocked(advancement1.parent)) {
                                    list.add(advancement1.parent);
                                    advancement1 = advancement1.parent;
                                }

                                // Reversed so the farthest missing ancestor goes first; e.g. chain
                                // root, A, B with only root unlocked and target B collects A,
                                // stops at root, and grants A before B is granted below.
                                for (TextWidget advancement2 : Lists.reverse(list)) {
                                    entityplayermp.addStat(advancement2);
                                }
                            } else if (flag1) {
                                // Revoking something not unlocked is an error.
                                if (!entityplayermp.getAdvancements().hasUnlocked(advancement1)) {
                                    throw new CommandException(StringTable3.strings[0x5c0 & ~0x567f], new Object[] { entityplayermp.getName(), statbase.buildDisplayPath() });
                                }

                                // list1 holds every unlocked item except the target; list2 starts
                                // as a copy and loses entries below.
                                List<TextWidget> list1 = Lists.newArrayList(Iterators.filter(Achievements.allItems.iterator(), new AdvancementFilter(this, entityplayermp, statbase)));
                                List<TextWidget> list2 = Lists.newArrayList(list1);

                                // Walks each candidate's parent chain; only candidates with the
                                // target somewhere above them stay in list2, so list2 ends as the
                                // target's unlocked descendants.
                                for (TextWidget advancement3 : list1) {
                                    boolean flag2 = false;

                                    for (TextWidget advancement4 = advancement3; advancement4 != null; advancement4 = advancement4.parent) {
                                        if (advancement4 == statbase) {
                                            flag2 = true;
                                        }
                                    }

                                    if (!flag2) {
                                        for (TextWidget advancement5 = advancement3; advancement5 != null; advancement5 = advancement5.parent) {
                                            list2.remove(advancement3);
                                        }
                                    }
                                }

                                // Descendants go before the target itself, which is revoked below.
                                for (TextWidget advancement6 : list2) {
                                    entityplayermp.takeStat(advancement6);
                                }
                            }
                        }

                        // Runs for any stat; stats that are not TextWidget skip the parent
                        // handling above.
                        if (flag) {
                            entityplayermp.addStat(statbase);
                            sendFeedback(sender, this, StringTable3.strings[~0x7a4a & 0x418b], new Object[] { entityplayermp.getName(), statbase.buildDisplayPath() });
                        } else if (flag1) {
                            entityplayermp.takeStat(statbase);
                            // Arguments here are stat then player, the reverse of the grant
                            // message.
                            sendFeedback(sender, this, StringTable3.strings[0x592 & 0x1186], new Object[] { statbase.buildDisplayPath(), entityplayermp.getName() });
                        }
                    }
                }
            }
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, Vec3i pos) {
        // The first argument completes to the two mode words, the second to every stat name, the
        // third to online player names; beyond that null is returned.
        if (args.length == 1) {
            return completeOptions(args, new String[] { StringConstants.strings[~0x8e6 & 0xa11], ArgStrings.strings[0x1bce & 0x6c4] });
        } else if (args.length == 2) {
            List list = Lists.newArrayList();

            for (Stat statbase : StatList.allStats) {
                list.add(statbase.statName);
            }

            return completeFromCollection(args, list);
        } else {
            return args.length == 3 ? completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames()) : null;
        }
    }

    @Override
    public String getName() {
        return StringTable3.strings[0x17a & 0x5d7e];
    }
}
