/*
 * Implements a scoreboard command whose execute method dispatches on args[0] and args[1] to
 * handlers in three groups: objective handlers (listObjectives, addObjective, removeObjective,
 * setObjectiveDisplay), player-score handlers (listPlayers, setPlayerScore, resetPlayerScores,
 * enableTrigger, testPlayerScore, applyOperation) and team handlers (listTeams, addTeam,
 * removeTeam, emptyTeam, joinTeam, leaveTeam, setTeamOption). Before dispatch, expandWildcard
 * looks for a wildcard at the positions isArgIndexValid allows and, if one is found, re-enters
 * execute once per score holder with that argument replaced in place. Each handler fetches the
 * level-0 scoreboard through getScoreboard and reads its arguments by position, advancing a local
 * index. Failures are reported by throwing CommandException, CommandException2 or
 * BadArgumentException, and tabComplete walks the same keyword tree to suggest the next word.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares no fields, so no state carries over between invocations. Each handler asks
 * getScoreboard for the scoreboard again, and the only shared mutable data is the args array,
 * which expandWildcard overwrites during its loop and restores when the loop ends.
 */
public class ScoreboardCommand extends BaseCommand {

    /**
     * Removes every member of the team named by args[2]. The surrounding try/catch hands each
     * Throwable to rethrow unchanged, so a CommandException still leaves this method even though
     * it declares no throws clause.
     */
    protected void emptyTeam(CommandSender commandSender, String[] args) {
        try {
            Scoreboard scoreboard = getScoreboard();
            // findTeam throws a CommandException when no team has this name, so execution only
            // continues with an existing team.
            ScoreTeam scoreboardteam = findTeam(args[2]);

            if (scoreboardteam != null) {
                // The loop below walks this copy rather than the team's own tag collection while
                // removeFromTeam is called for each entry. The copy's size is also the number of
                // members removed.
                Collection collection = Lists.newArrayList(scoreboardteam.getTags());

                // The count is reported before the empty check, so an empty team records 0 and
                // then fails with the team's name.
                commandSender.giveItem(CommandResultType.AFFECTED_ENTITIES, collection.size());
                if (collection.isEmpty()) {
                    throw new CommandException(StringConstants.strings[0x3b2e & 0x7ae], scoreboardteam.getName());
                }

                Iterator iterator = collection.iterator();

                while (iterator.hasNext()) {
                    String s = (String) iterator.next();

                    scoreboard.removeFromTeam(s, scoreboardteam);
                }

                // Feedback carries the copied size, which is the number of names passed to
                // removeFromTeam, followed by the team name.
                sendFeedback(commandSender, this, StringConstants.strings[0x3ef & ~0x40d0], Integer.valueOf(collection.size()), scoreboardteam.getName());
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * With a third argument, lists the members of that team; otherwise lists every team. In both
     * branches the count goes to giveItem as a QUERY_RESULT before the empty check, so an empty
     * result records 0 before the CommandException.
     */
    protected void listTeams(CommandSender commandSender, String[] args) throws CommandException {
        Scoreboard scoreboard = getScoreboard();

        if (args.length > 2) {
            ScoreTeam scoreboardteam = findTeam(args[2]);

            if (scoreboardteam == null) {
                return;
            }

            // Unlike emptyTeam, this branch only reads the tag collection and never changes it, so
            // it uses the collection directly without copying.
            Collection collection = scoreboardteam.getTags();

            commandSender.giveItem(CommandResultType.QUERY_RESULT, collection.size());
            if (collection.size() <= 0) {
                throw new CommandException(StringConstants.strings[~0x788a & 0x3325], scoreboardteam.getName());
            }

            // A header in ChatColor.HEADER carries the member count and team name. The members
            // then follow as a single LeafNode line joined by joinWithAnd, not one message per
            // member.
            TranslatableComponent chatmessagecomponent = new TranslatableComponent(StringConstants.strings[0xf26 & 0x32e], collection.size(), scoreboardteam.getName());

            chatmessagecomponent.getStyle().setColor(ChatColor.HEADER);
            commandSender.sendMessage(chatmessagecomponent);
            commandSender.sendMessage(new LeafNode(joinWithAnd(collection.toArray())));
        } else {
            Collection collection1 = scoreboard.getTeams();

            commandSender.giveItem(CommandResultType.QUERY_RESULT, collection1.size());
            if (collection1.size() <= 0) {
                throw new CommandException(StringConstants.strings[0x327 & 0x3af]);
            }

            TranslatableComponent chatmessagecomponent1 = new TranslatableComponent(StringConstants.strings[0x2b39 & 0x3ea], collection1.size());

            chatmessagecomponent1.getStyle().setColor(ChatColor.HEADER);
            commandSender.sendMessage(chatmessagecomponent1);
            Iterator iterator = collection1.iterator();

            while (iterator.hasNext()) {
                ScoreTeam scoreboardteam1 = (ScoreTeam) iterator.next();

                // One message per team, carrying its name, its display name and the size of its
                // tag collection as the member count.
                commandSender.sendMessage(new TranslatableComponent(StringConstants.strings[0x17a9 & 0x4b2d], scoreboardteam1.getName(), scoreboardteam1.getDisplayName(), scoreboardteam1.getTags().size()));
            }
        }
    }

    /**
     * findTeam throws for an unknown name, so removeTeam and the feedback only run for a team that
     * exists. Feedback carries the name read from the team object.
     */
    protected void removeTeam(CommandSender commandSender, String[] args) throws CommandException {
        Scoreboard scoreboard = getScoreboard();
        ScoreTeam scoreboardteam = findTeam(args[2]);

        if (scoreboardteam != null) {
            scoreboard.removeTeam(scoreboardteam);
            sendFeedback(commandSender, this, StringConstants.strings[~0x58db & 0x3e6], new Object[] { scoreboardteam.getName()});
        }
    }

    /**
     * With a holder argument, lists that holder's scores; without one, lists every score holder on
     * a single line. Query counts are reported before the empty checks, as in listTeams.
     */
    protected void listPlayers(CommandSender commandSender, String[] args) throws CommandException {
        Scoreboard scoreboard = getScoreboard();

        if (args.length > 2) {
            // getDisplayName turns the raw argument into the holder name. That resolved name, not
            // the raw text, is used for the lookup and for the messages.
            String s = getDisplayName(commandSender, args[2]);
            // Only the values of this map are used; each value is cast to Counter below.
            Map map = scoreboard.getScores(s);

            commandSender.giveItem(CommandResultType.QUERY_RESULT, map.size());
            if (map.size() <= 0) {
                throw new CommandException(StringConstants.strings[~0x7880 & 0x43b7], s);
            }

            TranslatableComponent chatmessagecomponent = new TranslatableComponent(StringConstants.strings[~0x7cc7 & 0x339], map.size(), s);

            chatmessagecomponent.getStyle().setColor(ChatColor.HEADER);
            commandSender.sendMessage(chatmessagecomponent);
            Iterator iterator = map.values().iterator();

            while (iterator.hasNext()) {
                Counter scoreboardscore = (Counter) iterator.next();

                // Each line shows the score value, then the objective's display name, then its
                // internal name, in that argument order.
                commandSender.sendMessage(new TranslatableComponent(StringConstants.strings[0x337b & 0x4b39], scoreboardscore.getValue(), scoreboardscore.getDefinition().getDisplayName(), scoreboardscore.getDefinition().getInternalName()));
            }
        } else {
            Collection collection = scoreboard.getScoreHolders();

            commandSender.giveItem(CommandResultType.QUERY_RESULT, collection.size());
            if (collection.size() <= 0) {
                throw new CommandException(StringConstants.strings[0x133a & 0x43fb]);
            }

            TranslatableComponent chatmessagecomponent1 = new TranslatableComponent(StringConstants.strings[0x13ff & 0xf3b], collection.size());

            chatmessagecomponent1.getStyle().setColor(ChatColor.HEADER);
            commandSender.sendMessage(chatmessagecomponent1);
            commandSender.sendMessage(new LeafNode(joinWithAnd(collection.toArray())));
        }
    }

    /**
     * Tells expandWildcard which positions may hold the wildcard. For one args[0] keyword, index 2
     * is allowed, and index 5 is also allowed when args[1] matches a further keyword. For a second
     * args[0] keyword only index 2 is allowed, and any other first word allows none. Positions 2
     * and 5 are where applyOperation reads its target and source holders.
     */
    @Override
    public boolean isArgIndexValid(String[] args, int arg) {
        if (!args[0].equalsIgnoreCase(GameStringTable.strings[~0x5b6f & 0x40b0])) {
            return args[0].equalsIgnoreCase(StringTable2.strings[0x198e & 0x43be]) && arg == 2;
        }
        // The length check comes before args[1] is read, so a single-word command does not index
        // past the array.
        return args.length > 1 && args[1].equalsIgnoreCase(StringConstants.strings[0x434c & 0x1304]) ? (arg == 2 || arg == 5) : arg == 2;
    }

    /**
     * Checks the new team name in a fixed order: an existing team with that name, then more than
     * 16 characters (CommandException2 with the limit), then an empty name. Any words after the
     * name become the display name. For example, a 17-character name fails the length check before
     * the empty check is reached.
     */
    protected void addTeam(CommandSender commandSender, String[] args, int i) throws CommandException {
        // The post-increment leaves i at the first display-name word, which is what the
        // args.length > i test below relies on.
        String s = args[i++];
        Scoreboard scoreboard = getScoreboard();

        if (scoreboard.findTeam(s) != null) {
            throw new CommandException(StringConstants.strings[0x37df & ~0x74e5], s);
        }
        if (s.length() > 16) {
            throw new CommandException2(StringConstants.strings[0x437b & 0x271b], s, Integer.valueOf(16));
        }
        if (s.length() == 0) {
            throw new BadArgumentException(StringConstants.strings[0xf8c & 0x331b]);
        }

        if (args.length > i) {
            // resolveNames combines the words from index i onward; only their unformatted text is
            // kept, and it is then checked against the 32-character limit.
            String displayName = resolveNames(commandSender, args, i).getUnformattedText();

            if (displayName.length() > 32) {
                throw new CommandException2(StringConstants.strings[0x31e & 0x637c], displayName, Integer.valueOf(32));
            }

            // An empty resolved display name falls back to plain addTeam, the same as giving no
            // display words at all.
            if (displayName.length() > 0) {
                scoreboard.addTeam(s).setDisplayName(displayName);
            } else {
                scoreboard.addTeam(s);
            }
        } else {
            scoreboard.addTeam(s);
        }

        sendFeedback(commandSender, this, StringConstants.strings[0x1b1d & ~0x78e2], new Object[] { s});
    }

    /**
     * Reads five positions: target holder, target objective (findObjective with requireWritable
     * true, so its criteria must not be read-only), operator, source holder and source objective
     * (read-only allowed). Both holder names must be at most 40 characters. The result is stored
     * in the target score; only the last operator branch also writes the source.
     */
    protected void applyOperation(CommandSender commandSender, String[] args, int i) throws CommandException {
        Scoreboard scoreboard = getScoreboard();
        String s = getDisplayName(commandSender, args[i++]);
        CounterDefinition scoreboardobjective = findObjective(args[i++], true);
        String operator = args[i++];
        String sourceName = getDisplayName(commandSender, args[i++]);
        CounterDefinition scoreboardobjective1 = findObjective(args[i], false);

        if (s.length() > 40) {
            throw new CommandException2(StringConstants.strings[0xb3c & 0x7fc], s, Integer.valueOf(40));
        }
        if (sourceName.length() > 40) {
            throw new CommandException2(StringConstants.strings[0x33c & 0x27ff], sourceName, Integer.valueOf(40));
        }

        // The target score is fetched or created here, before the source check below. So when the
        // source score is missing, the target score has already been created by the time the
        // CommandException is thrown.
        Counter scoreboardscore = scoreboard.getOrCreateScore(s, scoreboardobjective);

        // hasScore is checked first so that getOrCreateScore on the next line only fetches an
        // existing source score and never creates one.
        if (!scoreboard.hasScore(sourceName, scoreboardobjective1)) {
            throw new CommandException(StringConstants.strings[~0x3cb8 & 0x3b6f], scoreboardobjective1.getInternalName(), sourceName);
        }

        Counter scoreboardscore1 = scoreboard.getOrCreateScore(sourceName, scoreboardobjective1);

        if (operator.equals(StringConstants.strings[0x368 & ~0x7cb4])) {
            // Arithmetic is on Java ints, so sums, differences and products wrap on overflow
            // instead of failing.
            scoreboardscore.setValue(scoreboardscore.getValue() + scoreboardscore1.getValue());
        } else if (operator.equals(StringConstants.strings[0x349 & 0x23d9])) {
            scoreboardscore.setValue(scoreboardscore.getValue() - scoreboardscore1.getValue());
        } else if (operator.equals(StringConstants.strings[0x23de & ~0x7095])) {
            scoreboardscore.setValue(scoreboardscore.getValue() * scoreboardscore1.getValue());
        } else if (operator.equals(StringConstants.strings[0x236b & ~0x7830])) {
            // When the source value is 0, the division and remainder branches skip setValue and
            // the target keeps its value, still followed by the success feedback. Java truncates
            // toward zero: a target of -7 and a source of 2 give -3 for division and -1 for
            // remainder; a source of 0 leaves -7.
            if (scoreboardscore1.getValue() != 0) {
                scoreboardscore.setValue(scoreboardscore.getValue() / scoreboardscore1.getValue());
            }
        } else if (operator.equals(StringConstants.strings[0x134c & 0x7dc])) {
            if (scoreboardscore1.getValue() != 0) {
                scoreboardscore.setValue(scoreboardscore.getValue() % scoreboardscore1.getValue());
            }
        } else if (operator.equals(Strings2.strings[0x2d37 & 0x67])) {
            scoreboardscore.setValue(scoreboardscore1.getValue());
        } else if (operator.equals(StringConstants.strings[0xb5d & 0x436d])) {
            // The min and max branches keep the smaller or larger of the two values. For example,
            // a target of 4 and a source of 9 give 4 for min and 9 for max.
            scoreboardscore.setValue(Math.min(scoreboardscore.getValue(), scoreboardscore1.getValue()));
        } else if (operator.equals(StringConstants.strings[0x474e & 0xb5e])) {
            scoreboardscore.setValue(Math.max(scoreboardscore.getValue(), scoreboardscore1.getValue()));
        } else {
            // Any operator matching none of the earlier strings and not this final one throws a
            // CommandException carrying the operator text as typed. The comparisons use equals, so
            // operator matching is case-sensitive.
            if (!operator.equals(StringConstants.strings[0x450f & ~0x6e71])) {
                throw new CommandException(StringConstants.strings[0x536f & ~0x54b0], operator);
            }

            // swap the two scores
            int j = scoreboardscore.getValue();
            // Because j holds the old target value, both writes use the original values. For
            // example, a target of 3 and a source of 5 become 5 and 3. This is the only branch
            // that changes the source score.
            scoreboardscore.setValue(scoreboardscore1.getValue());
            scoreboardscore1.setValue(j);
        }

        sendFeedback(commandSender, this, StringConstants.strings[~0x2ca7 & 0x773]);
    }

    /**
     * Throws when the scoreboard has no objectives. Otherwise sends a header with the count, then
     * one line per objective with its internal name, display name and the internal name of its
     * criteria.
     */
    protected void listObjectives(CommandSender commandSender) throws CommandException {
        Collection collection = getScoreboard().getObjectives();

        if (collection.size() <= 0) {
            throw new CommandException(StringConstants.strings[0x1771 & 0x6335]);
        }

        TranslatableComponent chatmessagecomponent = new TranslatableComponent(StringConstants.strings[~0x5ccd & 0x4b36], collection.size());

        chatmessagecomponent.getStyle().setColor(ChatColor.HEADER);
        commandSender.sendMessage(chatmessagecomponent);
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            CounterDefinition scoreboardobjective = (CounterDefinition) iterator.next();

            commandSender.sendMessage(new TranslatableComponent(StringConstants.strings[0xb33 & 0x2733], scoreboardobjective.getInternalName(), scoreboardobjective.getDisplayName(), scoreboardobjective.getFunction().getInternalName()));
        }
    }

    /**
     * Serves three args[1] keywords, which it reads back as args[i - 1] because execute always
     * passes i = 2. The holder is resolved and limited to 40 characters, and the objective must
     * not be read-only. The amount is parsed before the optional NBT check and the score update.
     */
    protected void setPlayerScore(CommandSender commandSender, String[] args, int i) throws CommandException {
        String s = args[i - 1];
        // j keeps the position of the unresolved holder argument so the entity lookup below can
        // use the raw text, while holderName carries the resolved name.
        int j = i;
        String holderName = getDisplayName(commandSender, args[i++]);

        if (holderName.length() > 40) {
            throw new CommandException2(StringConstants.strings[0xb3c & 0x3fd], holderName, Integer.valueOf(40));
        }

        CounterDefinition scoreboardobjective = findObjective(args[i++], true);
        // For the keyword tested here, any int is accepted through parseInt. Every other keyword
        // goes through parseMinInt with 0, which rejects negative amounts. For example, an amount
        // of -5 passes only for the first case.
        int k = s.equalsIgnoreCase(Strings2.strings[~0x39f4 & 0x2bca]) ? parseInt(args[i++]) : parseMinInt(args[i++], 0);

        // Words after the amount form NBT text. The score is changed only when that text parses
        // and matches the entity, so a failed check leaves the score untouched.
        if (args.length > i) {
            Entity entity = findSingleEntity(commandSender, args[j]);

            try {
                // joinArgs rebuilds the remaining words into one string before parsing. The
                // entity's own data is written into the fresh compound on the next lines and
                // compared with equalsNbt, passing true as its third argument.
                CompoundTag nbttagcompound = TextParser.parse(joinArgs(args, i));
                CompoundTag nbttagcompound1 = new CompoundTag();

                entity.writeToNbt(nbttagcompound1);
                if (!ProfileNbtUtil.equalsNbt(nbttagcompound, nbttagcompound1, true)) {
                    throw new CommandException(StringConstants.strings[0x3bd & 0x133d], holderName);
                }
            } catch (ParseException2 nbtexception) {
                throw new CommandException(StringConstants.strings[0x33f & 0x5bbe], nbtexception.getMessage());
            }
        }

        Counter scoreboardscore = getScoreboard().getOrCreateScore(holderName, scoreboardobjective);

        // One keyword sets the score to k and a second adds k. Every other keyword that reaches
        // this method subtracts k.
        if (s.equalsIgnoreCase(Strings2.strings[~0x79f4 & 0xaca])) {
            scoreboardscore.setValue(k);
        } else if (s.equalsIgnoreCase(Strings2.strings[0xa0f & 0x770e])) {
            scoreboardscore.add(k);
        } else {
            scoreboardscore.subtract(k);
        }

        // Feedback reports the objective's internal name, the holder and the score value read
        // after the update.
        sendFeedback(commandSender, this, StringConstants.strings[~0x5cc0 & 0x53bf], new Object[] { scoreboardobjective.getInternalName(), holderName, Integer.valueOf(scoreboardscore.getValue())});
    }

    /**
     * Suggests the word currently being typed, which is args[args.length - 1], so args.length == 3
     * means completing the third word. It follows the same keyword tree as execute and returns
     * null whenever no branch matches.
     */
    @Override
    public List<String> tabComplete(CommandSender commandSender, String[] args, BlockPos blockPos) {
        if (args.length == 1) {
            // For the first word, the three top-level keywords are offered, one from each string
            // table.
            return completeOptions(args, StringConstants.strings[0x12f7 & ~0x7504], GameStringTable.strings[0xcd0 & 0xb8], StringTable2.strings[0x498e & 0x19e]);
        }

        if (args[0].equalsIgnoreCase(StringConstants.strings[~0x750c & 0x16f3])) {
            if (args.length == 2) {
                return completeOptions(args, new String[] { StringTable.strings[0x40f3 & ~0x4f2c], Strings2.strings[~0x75e0 & 0x260e], StringTable.strings[0xd9 & 0x64dc], StringConstants.strings[~0x5508 & 0x6f7]});
            }

            if (args[1].equalsIgnoreCase(Strings2.strings[0x34e & 0x122e])) {
                if (args.length == 4) {
                    // Criteria names come from Criteria.BY_NAME, the same map addObjective uses
                    // for its lookup, so every suggestion is a criteria name addObjective accepts.
                    return completeFromCollection(args, Criteria.BY_NAME.keySet());
                }
            } else if (args[1].equalsIgnoreCase(StringTable.strings[0x10fe & ~0x3327])) {
                if (args.length == 3) {
                    return completeFromCollection(args, listObjectiveNames(false));
                }
            } else if (args[1].equalsIgnoreCase(StringConstants.strings[~0x6d08 & 0x2ff])) {
                if (args.length == 3) {
                    // Display slot names come from Scoreboard.getDisplaySlotNames, and the next
                    // word gets objective names with read-only ones included.
                    return completeFromCollection(args, Scoreboard.getDisplaySlotNames());
                }
                if (args.length == 4) {
                    return completeFromCollection(args, listObjectiveNames(false));
                }
            }
        } else if (args[0].equalsIgnoreCase(GameStringTable.strings[0x1091 & 0xb4])) {
            if (args.length == 2) {
                return completeOptions(args, Strings2.strings[0x224a & 0x438a], Strings2.strings[0x20e & ~0x59d1], StringTable.strings[~0x7f25 & 0x9f8], StringConstants.strings[0x27fe & ~0x7d01], StringTable.strings[0x41d7 & 0x20d3], StringConstants.strings[0xf21 & ~0x7cf5], StringConstants.strings[0x4f2f & 0x382], StringConstants.strings[0x2364 & 0x430c]);
            }

            // For the four keywords excluded here, the else branch at the end offers online player
            // names at the third word and non-read-only objective names at the fourth.
            if (!args[1].equalsIgnoreCase(Strings2.strings[~0x4db5 & 0xa1e]) && !args[1].equalsIgnoreCase(Strings2.strings[0x22f & 0x2b8e]) && !args[1].equalsIgnoreCase(StringTable.strings[~0x3327 & 0xdc]) && !args[1].equalsIgnoreCase(StringConstants.strings[0x2fe & ~0x7501])) {
                if (args[1].equalsIgnoreCase(StringConstants.strings[0xbc0 & 0x324])) {
                    if (args.length == 3) {
                        return completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames());
                    }
                    if (args.length == 4) {
                        // listWritableObjectives only returns objectives whose criteria is
                        // Criteria.TRIGGER, so only those are offered at this position.
                        return completeFromCollection(args, listWritableObjectives());
                    }
                } else if (!args[1].equalsIgnoreCase(StringTable.strings[~0x770c & 0x42df]) && !args[1].equalsIgnoreCase(StringConstants.strings[0x323 & 0x4b4a])) {
                    if (args[1].equalsIgnoreCase(StringConstants.strings[~0x1c39 & 0xf04])) {
                        if (args.length == 3) {
                            // The third word is completed from existing score holders, the fourth
                            // from objectives that are not read-only, the fifth from nine fixed
                            // options, and the sixth and seventh from player names and all
                            // objective names.
                            return completeFromCollection(args, getScoreboard().getScoreHolders());
                        }
                        if (args.length == 4) {
                            return completeFromCollection(args, listObjectiveNames(true));
                        }
                        if (args.length == 5) {
                            return completeOptions(args, StringConstants.strings[0x3cc & 0x1349], StringConstants.strings[0x1349 & 0x2369], StringConstants.strings[0xbca & ~0x1cb1], StringConstants.strings[0xbcb & 0x536f], StringConstants.strings[~0x7c31 & 0x74d], Strings2.strings[0x867 & ~0x3bd8], StringConstants.strings[0x1b4d & 0x77d], StringConstants.strings[0x7cf & 0x2b4e], StringConstants.strings[0x50e & ~0x64e0]);
                        }
                        if (args.length == 6) {
                            return completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames());
                        }
                        if (args.length == 7) {
                            return completeFromCollection(args, listObjectiveNames(false));
                        }
                    }
                } else {
                    if (args.length == 3) {
                        return completeFromCollection(args, getScoreboard().getScoreHolders());
                    }
                    // For the two keywords sharing this branch, both get score holders at the
                    // third word, but only the one tested here gets objective names at the fourth.
                    if (args.length == 4 && args[1].equalsIgnoreCase(StringConstants.strings[0x793 & 0x3302])) {
                        return completeFromCollection(args, listObjectiveNames(false));
                    }
                }
            } else {
                if (args.length == 3) {
                    return completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames());
                }
                if (args.length == 4) {
                    return completeFromCollection(args, listObjectiveNames(true));
                }
            }
        } else if (args[0].equalsIgnoreCase(StringTable2.strings[0x219e & 0x18e])) {
            if (args.length == 2) {
                return completeOptions(args, Strings2.strings[0xbaf & 0x420e], StringTable.strings[0xd8 & ~0x7e21], StringTable2.strings[~0x354d & 0x10b6], StringConstants.strings[0x30e & 0x572c], GameStringTable.strings[0x53ef & 0x3e7], StringTable.strings[0x4d7 & 0x11d3], StringConstants.strings[~0x7ca0 & 0x32e]);
            }

            if (args[1].equalsIgnoreCase(StringTable2.strings[0x2b2 & 0x38f7])) {
                if (args.length == 3) {
                    return completeFromCollection(args, getScoreboard().getTeamNames());
                }
                // After the third word, every further word is completed from online player names,
                // whatever the count.
                return completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames());
            }

            if (args[1].equalsIgnoreCase(StringConstants.strings[0x4b0c & ~0x7cc0])) {
                return completeFromCollection(args, GameBase.getInstance().getOnlinePlayerNames());
            }

            if (!args[1].equalsIgnoreCase(GameStringTable.strings[0x7e7 & 0x23e7]) && !args[1].equalsIgnoreCase(StringTable.strings[0x52d3 & ~0x720c]) && !args[1].equalsIgnoreCase(StringTable.strings[~0x4e27 & 0x4fa])) {
                if (args[1].equalsIgnoreCase(StringConstants.strings[0x435e & 0x38e])) {
                    if (args.length == 3) {
                        return completeFromCollection(args, getScoreboard().getTeamNames());
                    }

                    if (args.length == 4) {
                        // Five option names are offered at the fourth word. The fifth word's
                        // suggestions depend on which option args[3] holds: chat color names,
                        // Category names, or two fixed values.
                        return completeOptions(args, Strings2.strings[0x51ab & ~0x764c], StringConstants.strings[0x43de & 0x271f], StringConstants.strings[0x131f & 0x71f], StringConstants.strings[0x722 & ~0x549a], StringConstants.strings[0x63a7 & 0x729]);
                    }

                    if (args.length == 5) {
                        if (args[3].equalsIgnoreCase(Strings2.strings[~0x7c1c & 0x9a3])) {
                            // getNames(true, false) is the same call setTeamOption uses to list
                            // the accepted color names in its error messages.
                            return completeFromCollection(args, ChatColor.getNames(true, false));
                        }

                        if (args[3].equalsIgnoreCase(StringConstants.strings[0x33f2 & 0xf21]) || args[3].equalsIgnoreCase(StringConstants.strings[~0x4cda & 0x3a1])) {
                            return completeOptions(args, Category.getNames());
                        }

                        if (args[3].equalsIgnoreCase(StringConstants.strings[0x39e & 0x35e]) || args[3].equalsIgnoreCase(StringConstants.strings[0x531f & ~0x7c40])) {
                            return completeOptions(args, new String[] { StringTable.strings[~0x3914 & 0xf8], StringTable.strings[~0x731b & 0x41fd]});
                        }
                    }
                }
            } else if (args.length == 3) {
                return completeFromCollection(args, getScoreboard().getTeamNames());
            }
        }

        // No suggestion applies for this combination of words and count.
        return null;
    }

    /**
     * Throws when no objective has this name. With requireWritable set, it also throws when the objective's
     * criteria is read-only.
     */
    protected CounterDefinition findObjective(String s, boolean requireWritable) throws CommandException {
        CounterDefinition scoreboardobjective = getScoreboard().getObjective(s);

        if (scoreboardobjective == null) {
            throw new CommandException(StringConstants.strings[0x312 & ~0x3869], s);
        }
        if (requireWritable && scoreboardobjective.getFunction().isReadOnly()) {
            throw new CommandException(StringConstants.strings[0x35b & 0x733], s);
        }
        return scoreboardobjective;
    }

    @Override
    public String getUsage(CommandSender commandSender) {
        // Returns one fixed usage string whatever the sender.
        return StringConstants.strings[0x66fa & ~0x650d];
    }

    /**
     * Every handler calls this rather than caching a scoreboard, so each command always acts on
     * the scoreboard of level 0 at the moment it runs.
     */
    protected Scoreboard getScoreboard() {
        return GameBase.getInstance().getLevel(0).getScoreboard();
    }

    /**
     * The criteria is looked up first, so an unknown criteria is reported before a duplicate or
     * over-long name. The name limits are the same as for teams: 16 characters, not empty, and 32
     * for the display name. For example, an unknown criteria together with a duplicate name yields
     * only the criteria error.
     */
    protected void addObjective(CommandSender commandSender, String[] args, int i) throws CommandException {
        String s = args[i++];
        String criteriaName = args[i++];
        Scoreboard scoreboard = getScoreboard();
        // A null lookup result means the name is not in Criteria.BY_NAME, and the
        // BadArgumentException carries the text as typed.
        Criteria criteria = Criteria.BY_NAME.get(criteriaName);

        if (criteria == null) {
            throw new BadArgumentException(StringConstants.strings[0x1317 & ~0x74ca], criteriaName);
        }
        if (scoreboard.getObjective(s) != null) {
            throw new CommandException(StringConstants.strings[~0x70e8 & 0x2356], s);
        }
        if (s.length() > 16) {
            throw new CommandException2(StringConstants.strings[0x1717 & ~0x34a8], s, Integer.valueOf(16));
        }
        if (s.length() == 0) {
            throw new BadArgumentException(StringConstants.strings[0x42fd & ~0x6c08]);
        }

        if (args.length > i) {
            String displayName = resolveNames(commandSender, args, i).getUnformattedText();

            if (displayName.length() > 32) {
                throw new CommandException2(StringConstants.strings[0x239c & 0x339], displayName, Integer.valueOf(32));
            }

            if (displayName.length() > 0) {
                // A non-empty display name is set on the objective returned by addObjective; an
                // empty one keeps whatever addObjective sets.
                scoreboard.addObjective(s, criteria).setDisplayName(displayName);
            } else {
                scoreboard.addObjective(s, criteria);
            }
        } else {
            scoreboard.addObjective(s, criteria);
        }

        sendFeedback(commandSender, this, StringConstants.strings[~0x7ca2 & 0x1799], new Object[] { s});
    }

    /**
     * Turns a null lookup into a CommandException carrying the name, so this method never returns
     * null.
     */
    protected ScoreTeam findTeam(String s) throws CommandException {
        ScoreTeam scoreboardteam = getScoreboard().findTeam(s);

        if (scoreboardteam == null) {
            throw new CommandException(StringConstants.strings[0x314 & 0x539c], s);
        }
        return scoreboardteam;
    }

    /**
     * Criteria are compared by identity with Criteria.TRIGGER, so only objectives using that exact
     * instance are listed, in getObjectives order.
     */
    protected List<String> listWritableObjectives() {
        Collection collection = getScoreboard().getObjectives();
        List<String> list = Lists.newArrayList();
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            CounterDefinition scoreboardobjective = (CounterDefinition) iterator.next();

            if (scoreboardobjective.getFunction() == Criteria.TRIGGER) {
                list.add(scoreboardobjective.getInternalName());
            }
        }

        return list;
    }

    /**
     * args[i] names the team. When the sender is a PlayerEntity and nothing follows the team name,
     * only the sender is added. Otherwise each further word is either an entity selector, expanded
     * with findEntities, or a single holder name. addPlayerToTeam's boolean result sorts each name
     * into a success set or a failure set.
     */
    protected void joinTeam(CommandSender commandSender, String[] args, int i) {
        try {
            Scoreboard scoreboard = getScoreboard();
            String s = args[i++];
            // HashSets drop duplicates, so a name given twice, or matched by two selectors, is
            // counted once in whichever set it lands in.
            Set set = Sets.newHashSet();
            Set set1 = Sets.newHashSet();

            // i == args.length means no words followed the team name. Execute only allows that
            // case for PlayerEntity senders.
            if (commandSender instanceof PlayerEntity && i == args.length) {
                String senderName = asEntity(commandSender).getName();

                if (scoreboard.addPlayerToTeam(senderName, s)) {
                    set.add(senderName);
                } else {
                    set1.add(senderName);
                }
            } else {
                while (i < args.length) {
                    String arg = args[i++];

                    // Words with this prefix are passed to findEntities, and each matched entity's
                    // unique id is resolved through getDisplayName, so entities join under their
                    // resolved id string rather than the selector text.
                    if (arg.startsWith(StringTable.strings[0x2f76 & ~0x6c01])) {
                        Iterator iterator = findEntities(commandSender, arg).iterator();

                        while (iterator.hasNext()) {
                            Entity entity = (Entity) iterator.next();
                            String holderName = getDisplayName(commandSender, entity.getUniqueId().toString());

                            if (scoreboard.addPlayerToTeam(holderName, s)) {
                                set.add(holderName);
                            } else {
                                set1.add(holderName);
                            }
                        }
                    } else {
                        String holderName = getDisplayName(commandSender, arg);

                        if (scoreboard.addPlayerToTeam(holderName, s)) {
                            set.add(holderName);
                        } else {
                            set1.add(holderName);
                        }
                    }
                }
            }

            // Successes are reported before failures are thrown. A partly failing command
            // therefore sends its success feedback and count first and then ends with a
            // CommandException listing the failed names.
            if (!set.isEmpty()) {
                commandSender.giveItem(CommandResultType.AFFECTED_ENTITIES, set.size());
                sendFeedback(commandSender, this, StringConstants.strings[0x132f & 0x4b2a], Integer.valueOf(set.size()), s, joinWithAnd(set.toArray(new String[0])));
            }

            if (!set1.isEmpty()) {
                throw new CommandException(StringConstants.strings[0x17af & 0x2b3b], set1.size(), s, joinWithAnd(set1.toArray(new String[0])));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Succeeds only when the holder's existing score lies in the inclusive range from min to max.
     * A fixed token in the min position means Integer.MIN_VALUE. The max is optional and defaults
     * to Integer.MAX_VALUE, as does a fixed token in its place. For example, min 5 and max 10
     * accept a score of 7, while 11 throws with 11, 5 and 10.
     */
    protected void testPlayerScore(CommandSender commandSender, String[] args, int i) throws CommandException {
        Scoreboard scoreboard = getScoreboard();
        String s = getDisplayName(commandSender, args[i++]);

        if (s.length() > 40) {
            throw new CommandException2(StringConstants.strings[0x33bc & 0x433e], s, Integer.valueOf(40));
        }

        CounterDefinition scoreboardobjective = findObjective(args[i++], false);

        // The score must already exist; unlike setPlayerScore, testing never creates one.
        if (!scoreboard.hasScore(s, scoreboardobjective)) {
            throw new CommandException(StringConstants.strings[0x434c & 0x3765], scoreboardobjective.getInternalName(), s);
        }

        int j = args[i].equals(Strings2.strings[0x114e & 0x454b]) ? Integer.MIN_VALUE : parseInt(args[i]);
        // The pre-increment moves i to the max position inside the condition. parseMinInt with j
        // as the bound rejects a max smaller than the min, so 10 followed by 5 fails at parsing.
        int k = ++i < args.length && !args[i].equals(Strings2.strings[0x56a & ~0x76a5]) ? parseMinInt(args[i], j) : Integer.MAX_VALUE;
        Counter scoreboardscore = scoreboard.getOrCreateScore(s, scoreboardobjective);

        if (scoreboardscore.getValue() >= j && scoreboardscore.getValue() <= k) {
            sendFeedback(commandSender, this, StringConstants.strings[0x4745 & 0xb45], Integer.valueOf(scoreboardscore.getValue()), Integer.valueOf(j), Integer.valueOf(k));
            return;
        }

        throw new CommandException(StringConstants.strings[~0x7c31 & 0x6f67], scoreboardscore.getValue(), j, k);
    }

    /**
     * The slot name becomes an id through Scoreboard.getDisplaySlotId, where a negative id means
     * unknown. With four arguments the objective is looked up first, so an unknown objective is
     * reported before an unknown slot. With three arguments, null is passed for the slot and the
     * shorter feedback message is sent.
     */
    protected void setObjectiveDisplay(CommandSender commandSender, String[] args, int i) throws CommandException {
        Scoreboard scoreboard = getScoreboard();
        String s = args[i++];
        int j = Scoreboard.getDisplaySlotId(s);
        CounterDefinition scoreboardobjective = null;

        if (args.length == 4) {
            scoreboardobjective = findObjective(args[i], false);
        }

        if (j < 0) {
            throw new CommandException(StringConstants.strings[0x336 & ~0x488b], s);
        }

        scoreboard.setObjectiveInDisplaySlot(j, scoreboardobjective);
        if (scoreboardobjective != null) {
            // Feedback uses getDisplaySlotName(j) rather than the typed text, so it shows the
            // slot's own name whatever case was typed.
            sendFeedback(commandSender, this, StringConstants.strings[0x4335 & ~0x5cca], new Object[] { Scoreboard.getDisplaySlotName(j), scoreboardobjective.getInternalName()});
        } else {
            sendFeedback(commandSender, this, StringConstants.strings[0x47b6 & 0x2337], new Object[] { Scoreboard.getDisplaySlotName(j)});
        }
    }

    /**
     * Once expandWildcard has run the command for every holder, it returns true and this body is
     * skipped. Otherwise each keyword branch checks its argument count before calling its handler,
     * and every wrong count throws a BadArgumentException. The three score-changing keywords share
     * setPlayerScore, which reads the keyword back from args[1].
     */
    @Override
    public void execute(CommandSender commandSender, String[] args) throws CommandException {
        if (!expandWildcard(commandSender, args)) {
            if (args.length < 1) {
                throw new BadArgumentException(StringConstants.strings[0x12fb & ~0x7809]);
            }

            if (args[0].equalsIgnoreCase(StringConstants.strings[0x62f3 & ~0x750c])) {
                if (args.length == 1) {
                    throw new BadArgumentException(StringConstants.strings[0x4af4 & 0x7fd]);
                }

                if (args[1].equalsIgnoreCase(StringTable.strings[0x18d3 & ~0x7f0c])) {
                    listObjectives(commandSender);
                } else if (args[1].equalsIgnoreCase(Strings2.strings[~0x7481 & 0x20e])) {
                    // At least a name and a criteria must follow the keyword; any further words
                    // become the display name.
                    if (args.length < 4) {
                        throw new BadArgumentException(StringConstants.strings[0x23f5 & 0xaf5]);
                    }

                    addObjective(commandSender, args, 2);
                } else if (args[1].equalsIgnoreCase(StringTable.strings[0x16fc & 0x29db])) {
                    if (args.length != 3) {
                        throw new BadArgumentException(StringConstants.strings[~0x7d00 & 0x12f6]);
                    }

                    removeObjective(commandSender, args[2]);
                } else {
                    if (!args[1].equalsIgnoreCase(StringConstants.strings[0x2f7 & 0xeff])) {
                        throw new BadArgumentException(StringConstants.strings[0x13f6 & 0xaf4]);
                    }

                    if (args.length != 3 && args.length != 4) {
                        throw new BadArgumentException(StringConstants.strings[0x2fe & 0x66f8]);
                    }

                    setObjectiveDisplay(commandSender, args, 2);
                }
            } else if (args[0].equalsIgnoreCase(GameStringTable.strings[~0x7466 & 0x40b4])) {
                if (args.length == 1) {
                    throw new BadArgumentException(StringConstants.strings[0x4afd & 0x2fb]);
                }

                if (args[1].equalsIgnoreCase(StringTable.strings[~0x1e24 & 0x8d7])) {
                    // More than three words are rejected, so listPlayers sees either no holder or
                    // exactly one.
                    if (args.length > 3) {
                        throw new BadArgumentException(StringConstants.strings[0x4afa & 0x7fb]);
                    }

                    listPlayers(commandSender, args);
                } else if (args[1].equalsIgnoreCase(Strings2.strings[~0x75f0 & 0x128e])) {
                    if (args.length < 5) {
                        throw new BadArgumentException(StringConstants.strings[0x4afb & ~0x5900]);
                    }

                    setPlayerScore(commandSender, args, 2);
                } else if (args[1].equalsIgnoreCase(StringTable.strings[0x50da & 0x2ad9])) {
                    if (args.length < 5) {
                        throw new BadArgumentException(StringConstants.strings[~0x7d03 & 0x17fc]);
                    }

                    setPlayerScore(commandSender, args, 2);
                } else if (args[1].equalsIgnoreCase(Strings2.strings[~0x5dc5 & 0x64a])) {
                    if (args.length < 5) {
                        throw new BadArgumentException(StringConstants.strings[~0x5d02 & 0x1eff]);
                    }

                    setPlayerScore(commandSender, args, 2);
                } else if (args[1].equalsIgnoreCase(StringConstants.strings[~0x1c00 & 0x2fe])) {
                    if (args.length != 3 && args.length != 4) {
                        throw new BadArgumentException(StringConstants.strings[0x2ff & ~0x6d00]);
                    }

                    resetPlayerScores(commandSender, args, 2);
                } else if (args[1].equalsIgnoreCase(StringConstants.strings[0x2349 & 0x4fb0])) {
                    // Exactly four words: the keyword pair, a holder and an objective, matching
                    // the two positions enableTrigger reads.
                    if (args.length != 4) {
                        throw new BadArgumentException(StringConstants.strings[0x4781 & ~0x7cde]);
                    }

                    enableTrigger(commandSender, args, 2);
                } else if (args[1].equalsIgnoreCase(StringConstants.strings[0x70a & 0xb53])) {
                    // Five words give a min only, and six give a min and a max, matching
                    // testPlayerScore's optional last argument.
                    if (args.length != 5 && args.length != 6) {
                        throw new BadArgumentException(StringConstants.strings[~0x54ec & 0x383]);
                    }

                    testPlayerScore(commandSender, args, 2);
                } else {
                    if (!args[1].equalsIgnoreCase(StringConstants.strings[0x3364 & ~0x70eb])) {
                        throw new BadArgumentException(StringConstants.strings[0x2f9 & 0x53f9]);
                    }

                    // Exactly seven words: the keyword pair plus the five positions applyOperation
                    // reads from index 2 to 6.
                    if (args.length != 7) {
                        throw new BadArgumentException(StringConstants.strings[0x232d & 0x4397]);
                    }

                    applyOperation(commandSender, args, 2);
                }
            } else {
                if (!args[0].equalsIgnoreCase(StringTable2.strings[0x23af & ~0x3e71])) {
                    throw new BadArgumentException(StringConstants.strings[0x42f3 & 0x22f2]);
                }

                if (args.length == 1) {
                    throw new BadArgumentException(StringConstants.strings[0x7c6 & 0x332e]);
                }

                if (args[1].equalsIgnoreCase(StringTable.strings[0xd3 & ~0x7c0c])) {
                    if (args.length > 3) {
                        throw new BadArgumentException(StringConstants.strings[~0x30b8 & 0x1307]);
                    }

                    listTeams(commandSender, args);
                } else if (args[1].equalsIgnoreCase(Strings2.strings[0x6a2e & 0x25e])) {
                    if (args.length < 3) {
                        throw new BadArgumentException(StringConstants.strings[~0x7cf3 & 0xf98]);
                    }

                    addTeam(commandSender, args, 2);
                } else if (args[1].equalsIgnoreCase(StringTable.strings[~0x4727 & 0x3f8])) {
                    if (args.length != 3) {
                        throw new BadArgumentException(StringConstants.strings[0xf19 & 0x2309]);
                    }

                    removeTeam(commandSender, args);
                } else if (args[1].equalsIgnoreCase(GameStringTable.strings[0x3e7 & ~0x10])) {
                    if (args.length != 3) {
                        throw new BadArgumentException(StringConstants.strings[0x239b & 0x170a]);
                    }

                    emptyTeam(commandSender, args);
                } else if (args[1].equalsIgnoreCase(StringTable2.strings[~0x5d05 & 0xb2])) {
                    // With four or more words anyone may name the holders. With exactly three,
                    // only a PlayerEntity sender is allowed, and it joins the team itself. For
                    // example, a three-word command from a non-player sender is rejected here.
                    if (args.length < 4 && (args.length != 3 || !(commandSender instanceof PlayerEntity))) {
                        throw new BadArgumentException(StringConstants.strings[~0x78f4 & 0x3db]);
                    }

                    joinTeam(commandSender, args, 2);
                } else if (args[1].equalsIgnoreCase(StringConstants.strings[~0x7ce1 & 0x138c])) {
                    // With only two words, only a PlayerEntity sender may leave, and it removes
                    // itself; three or more words name the holders explicitly.
                    if (args.length < 3 && !(commandSender instanceof PlayerEntity)) {
                        throw new BadArgumentException(StringConstants.strings[0xb4d & 0x532d]);
                    }

                    leaveTeam(commandSender, args, 2);
                } else {
                    if (!args[1].equalsIgnoreCase(StringConstants.strings[0x3ae & 0x234e])) {
                        throw new BadArgumentException(StringConstants.strings[0x3f56 & ~0x7cf8]);
                    }

                    // Four words name an option without a value, which setTeamOption answers with
                    // the list of valid values; five words include a value.
                    if (args.length != 4 && args.length != 5) {
                        throw new BadArgumentException(StringConstants.strings[0x2b0f & 0x130f]);
                    }

                    setTeamOption(commandSender, args, 2);
                }
            }
        }
    }

    @Override
    public String getName() {
        return Strings2.strings[0x41ba & 0x1bb];
    }

    /**
     * With an objective argument, only that objective's score is reset, looked up without the
     * writable requirement so read-only objectives are allowed. Without one, null is passed to
     * resetScores and the shorter feedback carrying only the holder is sent.
     */
    protected void resetPlayerScores(CommandSender commandSender, String[] args, int i) throws CommandException {
        Scoreboard scoreboard = getScoreboard();
        String s = getDisplayName(commandSender, args[i++]);

        if (args.length > i) {
            CounterDefinition scoreboardobjective = findObjective(args[i++], false);

            scoreboard.resetScores(s, scoreboardobjective);
            sendFeedback(commandSender, this, StringConstants.strings[~0x1cb9 & 0x348], new Object[] { scoreboardobjective.getInternalName(), s});
        } else {
            scoreboard.resetScores(s, (CounterDefinition) null);
            sendFeedback(commandSender, this, StringConstants.strings[0xb4f & 0x3c1], new Object[] { s});
        }
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    protected void removeObjective(CommandSender commandSender, String s) throws CommandException {
        // findObjective throws before removeObjective runs, so an unknown name leaves the
        // scoreboard unchanged and sends no feedback.
        getScoreboard().removeObjective(findObjective(s, false));
        sendFeedback(commandSender, this, StringConstants.strings[0x374 & ~0x64cd], new Object[] { s});
    }

    // Runs the command once for every score holder when the wildcard argument is given.
    private boolean expandWildcard(CommandSender commandSender, String[] args) {
        // The whole body is wrapped so that the CommandException and BadArgumentException it
        // throws can pass through rethrow, since this method declares no throws clause.
        try {
            int i = -1;

            for (int j = 0; j < args.length; j++) {
                // Only positions accepted by isArgIndexValid are checked, and the comparison is
                // exact, so the same token elsewhere is taken literally. Finding it at a second
                // valid position throws.
                if (isArgIndexValid(args, j) && Strings2.strings[0x11ef & 0x2d4a].equals(args[j])) {
                    if (i >= 0) {
                        throw new CommandException(StringConstants.strings[0xf98 & 0x4315]);
                    }

                    i = j;
                }
            }

            if (i < 0) {
                return false;
            }

            // Iterating a copy keeps the set of visited holders fixed even when the nested
            // executes add or remove score holders.
            List list = Lists.newArrayList(getScoreboard().getScoreHolders());
            String s = args[i];
            List list1 = Lists.newArrayList();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                String holder = (String) iterator.next();

                // The array is overwritten in place, so the nested execute sees a holder name at
                // the wildcard position and does not expand it again. The original token is
                // written back after the loop.
                args[i] = holder;
                try {
                    execute(commandSender, args);
                    list1.add(holder);
                } catch (CommandException commandexception) {
                    TranslatableComponent chatmessagecomponent = new TranslatableComponent(commandexception.getMessage(), commandexception.getExtraArgs());

                    chatmessagecomponent.getStyle().setColor(ChatColor.ERROR);
                    commandSender.sendMessage(chatmessagecomponent);
                }
            }

            args[i] = s;
            // The number of successful holders is reported; when none succeeded, a
            // BadArgumentException is thrown. For example, three holders with one failure report 2
            // and return true.
            commandSender.giveItem(CommandResultType.AFFECTED_ENTITIES, list1.size());
            if (list1.size() == 0) {
                throw new BadArgumentException(StringConstants.strings[0x1713 & 0x311]);
            }
            return true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Works like joinTeam, but removePlayerFromTeam takes only a holder name, so no team argument
     * is read and the names start at index i.
     */
    protected void leaveTeam(CommandSender commandSender, String[] args, int i) {
        try {
            Scoreboard scoreboard = getScoreboard();
            Set set = Sets.newHashSet();
            Set set1 = Sets.newHashSet();

            // With no words after the keyword, a PlayerEntity sender removes only itself.
            if (commandSender instanceof PlayerEntity && i == args.length) {
                String s = asEntity(commandSender).getName();

                if (scoreboard.removePlayerFromTeam(s)) {
                    set.add(s);
                } else {
                    set1.add(s);
                }
            } else {
                while (i < args.length) {
                    String s = args[i++];

                    if (s.startsWith(StringTable.strings[0x376 & 0x4ff6])) {
                        Iterator iterator = findEntities(commandSender, s).iterator();

                        while (iterator.hasNext()) {
                            Entity entity = (Entity) iterator.next();
                            String holderName = getDisplayName(commandSender, entity.getUniqueId().toString());

                            if (scoreboard.removePlayerFromTeam(holderName)) {
                                set.add(holderName);
                            } else {
                                set1.add(holderName);
                            }
                        }
                    } else {
                        String holderName = getDisplayName(commandSender, s);

                        if (scoreboard.removePlayerFromTeam(holderName)) {
                            set.add(holderName);
                        } else {
                            set1.add(holderName);
                        }
                    }
                }
            }

            // As in joinTeam, success feedback goes out before the failed names are thrown in a
            // CommandException.
            if (!set.isEmpty()) {
                commandSender.giveItem(CommandResultType.AFFECTED_ENTITIES, set.size());
                sendFeedback(commandSender, this, StringConstants.strings[~0x54c3 & 0x53ad], Integer.valueOf(set.size()), joinWithAnd(set.toArray(new String[0])));
            }

            if (!set1.isEmpty()) {
                throw new CommandException(StringConstants.strings[0x2b3d & 0x32d], set1.size(), joinWithAnd(set1.toArray(new String[0])));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Sets one of five team options from args[i] and args[i + 1]. The option name is lowercased
     * and compared without regard to case. When no value is given, every path throws a
     * BadArgumentException that lists the valid values for that option, so the sender learns the
     * choices.
     */
    protected void setTeamOption(CommandSender commandSender, String[] args, int i) throws CommandException {
        // findTeam already throws for an unknown team, so the null check below always passes.
        ScoreTeam scoreboardteam = findTeam(args[i++]);

        if (scoreboardteam != null) {
            String s = args[i++].toLowerCase();

            if (!s.equalsIgnoreCase(Strings2.strings[~0x7e58 & 0x5ab]) && !s.equalsIgnoreCase(StringConstants.strings[0x3b1f & 0x31e]) && !s.equalsIgnoreCase(StringConstants.strings[~0x7cc0 & 0x31f]) && !s.equalsIgnoreCase(StringConstants.strings[0x325 & ~0x1457]) && !s.equalsIgnoreCase(StringConstants.strings[0x327 & 0x2739])) {
                throw new BadArgumentException(StringConstants.strings[0x130f & 0x31f]);
            }

            // Four words means no value follows the option. Each option in this block ends in a
            // BadArgumentException, one per option group, listing color names, Category names or
            // the two fixed values.
            if (args.length == 4) {
                if (s.equalsIgnoreCase(Strings2.strings[0x1a3 & 0x5b3])) {
                    throw new BadArgumentException(StringConstants.strings[0x32a & ~0x68c9], s, joinStrings(ChatColor.getNames(true, false)));
                }

                if (!s.equalsIgnoreCase(StringConstants.strings[0x71e & ~0x3ce1]) && !s.equalsIgnoreCase(StringConstants.strings[0x1b5f & ~0x3cc0])) {
                    if (!s.equalsIgnoreCase(StringConstants.strings[~0x7451 & 0x3360]) && !s.equalsIgnoreCase(StringConstants.strings[0x1327 & 0x721])) {
                        throw new BadArgumentException(StringConstants.strings[~0x1cd0 & 0x130f]);
                    }

                    throw new BadArgumentException(StringConstants.strings[0x323 & ~0x7cc5], s, joinWithAnd(Category.getNames()));
                }

                throw new BadArgumentException(StringConstants.strings[0x7ff & ~0x54dd], s, joinStrings(Arrays.asList(new String[] { StringTable.strings[0x20ea & ~0x6f17], StringTable.strings[0x18e4 & 0x2f5]})));
            }

            String value = args[i];

            if (s.equalsIgnoreCase(Strings2.strings[~0x7218 & 0x1a3])) {
                // ChatColor.byName returns null for an unknown name, and isFormat entries are also
                // rejected, so only color entries get through. The chosen color's string becomes
                // the team prefix and RESET's string becomes the suffix.
                ChatColor enumchatformatting = ChatColor.byName(value);

                if (enumchatformatting == null || enumchatformatting.isFormat()) {
                    throw new BadArgumentException(StringConstants.strings[~0x645d & 0x236e], s, joinStrings(ChatColor.getNames(true, false)));
                }

                scoreboardteam.setColor(enumchatformatting);
                scoreboardteam.setPrefix(enumchatformatting.toString());
                scoreboardteam.setSuffix(ChatColor.RESET.toString());
            } else if (s.equalsIgnoreCase(StringConstants.strings[~0x74e1 & 0x33fe])) {
                if (!value.equalsIgnoreCase(StringTable.strings[~0x315 & 0x1ec]) && !value.equalsIgnoreCase(StringTable.strings[0xf4 & 0x22e5])) {
                    throw new BadArgumentException(StringConstants.strings[0x5322 & 0xb3b], s, joinStrings(Arrays.asList(new String[] { StringTable.strings[~0x3e17 & 0x4eb], StringTable.strings[0x4ae6 & 0x15ec]})));
                }

                // The value must match one of two fixed strings. The flag is set to whether it
                // equals the particular string tested here, so the other accepted string clears
                // it.
                scoreboardteam.setAllowFriendlyFire(value.equalsIgnoreCase(StringTable.strings[0xe8 & 0x24fd]));
            } else if (s.equalsIgnoreCase(StringConstants.strings[~0x7c40 & 0x35f])) {
                if (!value.equalsIgnoreCase(StringTable.strings[0x6ec & 0x11e9]) && !value.equalsIgnoreCase(StringTable.strings[0xe4 & ~0x6e02])) {
                    throw new BadArgumentException(StringConstants.strings[~0x3c9d & 0x33af], s, joinStrings(Arrays.asList(new String[] { StringTable.strings[0xfd & 0xe8], StringTable.strings[~0x3f12 & 0x8e4]})));
                }

                scoreboardteam.setCanSeeInvisibles(value.equalsIgnoreCase(StringTable.strings[0x18e8 & 0x21e8]));
            } else if (s.equalsIgnoreCase(StringConstants.strings[0x320 & ~0x4cc])) {
                // Category.byName returns null for an unknown value, which throws with every
                // Category name joined by joinWithAnd. The death-message and name-tag options
                // share this lookup.
                Category s_visibility = Category.byName(value);

                if (s_visibility == null) {
                    throw new BadArgumentException(StringConstants.strings[0x1326 & 0x6b2b], s, joinWithAnd(Category.getNames()));
                }

                scoreboardteam.setDeathMessageVisibility(s_visibility);
            } else if (s.equalsIgnoreCase(StringConstants.strings[~0x7cd8 & 0xf21])) {
                Category s_visibility = Category.byName(value);

                if (s_visibility == null) {
                    throw new BadArgumentException(StringConstants.strings[0x2332 & ~0x68d0], s, joinWithAnd(Category.getNames()));
                }

                scoreboardteam.setNameTagVisibility(s_visibility);
            }

            // Feedback echoes the lowercased option, the team name and the value exactly as typed.
            sendFeedback(commandSender, this, StringConstants.strings[~0x6cc4 & 0x2327], new Object[] { s, scoreboardteam.getName(), value});
        }
    }

    /**
     * With writableOnly set, objectives whose criteria is read-only are left out.
     */
    protected List<String> listObjectiveNames(boolean writableOnly) {
        // Objective names are kept in the order getObjectives returns them.
        Collection collection = getScoreboard().getObjectives();
        List<String> list = Lists.newArrayList();
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            CounterDefinition scoreboardobjective = (CounterDefinition) iterator.next();

            if (!writableOnly || !scoreboardobjective.getFunction().isReadOnly()) {
                list.add(scoreboardobjective.getInternalName());
            }
        }

        return list;
    }

    /**
     * The holder is resolved with getDisplayNameStrict and limited to 40 characters. The objective must
     * use Criteria.TRIGGER.
     */
    protected void enableTrigger(CommandSender commandSender, String[] args, int i) throws CommandException {
        Scoreboard scoreboard = getScoreboard();
        // getDisplayNameStrict is used here, unlike the other holder lookups, which call
        // getDisplayName.
        String s = getDisplayNameStrict(commandSender, args[i++]);

        if (s.length() > 40) {
            throw new CommandException2(StringConstants.strings[0xb3c & 0x3fe], s, Integer.valueOf(40));
        }

        CounterDefinition scoreboardobjective = findObjective(args[i], false);

        // The criteria is compared by identity with Criteria.TRIGGER, the same test
        // listWritableObjectives uses. Any other criteria throws with the objective's internal
        // name.
        if (scoreboardobjective.getFunction() != Criteria.TRIGGER) {
            throw new CommandException(StringConstants.strings[0xb4a & 0x13e3], scoreboardobjective.getInternalName());
        }

        // The score is created when absent and then has setHidden(false) called on it. A repeated
        // call just repeats that setHidden call.
        scoreboard.getOrCreateScore(s, scoreboardobjective).setHidden(false);
        sendFeedback(commandSender, this, StringConstants.strings[~0x7c94 & 0x23d3], new Object[] { scoreboardobjective.getInternalName(), s});
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked, so any Throwable is thrown as-is. At call sites T is
        // inferred as RuntimeException, so no throws clause is needed. The RuntimeException return
        // type lets callers write throw rethrow(t), which tells the compiler that the branch ends
        // there.
        throw (T) t;
    }
}
