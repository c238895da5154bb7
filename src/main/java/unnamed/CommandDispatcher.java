/*
 * Keeps the command table and runs command lines against it. register fills a name map of primary
 * names and aliases and a set of distinct commands. getPermissionLevel parses a line and finds its
 * command. It expands a multi-target selector into one execution per entity and reports affected
 * and successful counts to the sender through giveItem. executeCommand turns each failure into a
 * red chat message, so callers see only a success flag; getTabCompletions and getCommands filter
 * by canUse.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

public class CommandDispatcher implements CommandRegistry {

    /**
     * Maps each primary name and alias to its command; a HashMap, so iteration order is
     * unspecified.
     */
    private final Map<String, Command> commandsByName;
    private static final Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger();
    /**
     * Each registered command appears once, however many aliases it has.
     */
    private final Set<Command> commands;

    protected boolean executeCommand(CommandSender sender, String[] args, Command command, String input) {
        try {
            command.execute(sender, args);
            return true;
        } catch (BadArgumentException e) {
            TextComponent ichatbasecomponent = new TranslatableComponent(StringTable3.strings[0x51a3 & 0x21a7],
                    new TranslatableComponent(e.getMessage(), e.getExtraArgs()));
            ichatbasecomponent.getStyle().setColor(ChatColor.RED);
            sender.sendMessage(ichatbasecomponent);
        } catch (CommandException commandexception) {
            TextComponent ichatbasecomponent1 = new TranslatableComponent(commandexception.getMessage(), commandexception.getExtraArgs());
            ichatbasecomponent1.getStyle().setColor(ChatColor.RED);
            sender.sendMessage(ichatbasecomponent1);
        } catch (Throwable throwable1) {
            TextComponent ichatbasecomponent2 = new TranslatableComponent(StringTable3.strings[0x41a7 & 0x29a4]);
            ichatbasecomponent2.getStyle().setColor(ChatColor.RED);
            sender.sendMessage(ichatbasecomponent2);
            LOGGER.warn(StringTable3.strings[~0x1a18 & 0x1ba5] + input + Strings2.strings[0x4077 & 0x145f]);
        }

        // Reached only after a catch; a normal return gives true above.
        return false;
    }

    @Override
    public List<String> getTabCompletions(CommandSender sender, String cmd, BlockPos pos) {
        // Limit -1 keeps trailing empty elements, so a line ending in the separator gives an empty
        // last argument to complete.
        String[] args = cmd.split(Strings2.strings[0x249 & 0x305b], -1);
        String command = args[0];

        // A single element completes command names and aliases by prefix, only for commands the
        // sender may use.
        if (args.length == 1) {
            List<String> list = Lists.newArrayList();

            for (Map.Entry<String, Command> entry : this.commandsByName.entrySet()) {
                if (BaseCommand.startsWithIgnoreCase(command, entry.getKey()) && entry.getValue().canUse(sender)) {
                    list.add(entry.getKey());
                }
            }

            return list;
        } else if (args.length > 1) {
            Command command1 = this.commandsByName.get(command);
            if (command1 != null && command1.canUse(sender)) {
                // The command sees its arguments without the name, e.g. three elements become two.
                return command1.tabComplete(sender, tail(args), pos);
            }
        }

        // Also null when the named command is unknown or not usable.
        return null;
    }

    @Override
    public List<Command> getCommands(CommandSender sender) {
        List<Command> list = Lists.newArrayList();

        for (Command command : this.commands) {
            if (command.canUse(sender)) {
                list.add(command);
            }
        }

        return list;
    }

    private static String[] tail(String[] args) {
        // Needs at least one element; split always returns one, so a bare name yields an empty
        // array.
        String[] astring = new String[args.length - 1];
        System.arraycopy(args, 1, astring, 0, args.length - 1);
        return astring;
    }

    /**
     * Despite the name, this executes the line and returns how many executions succeeded.
     */
    @Override
    public int getPermissionLevel(CommandSender sender, String cmd) {
        cmd = cmd.trim();
        // A leading prefix is dropped by one character before splitting.
        if (cmd.startsWith(Strings2.strings[0x3806 & 0x41b6])) {
            cmd = cmd.substring(1);
        }

        String[] args = cmd.split(Strings2.strings[0x4b & 0x34d]);
        String command = args[0];
        args = tail(args);
        Command icommand = this.commandsByName.get(command);
        // Computed even for an unknown command; findArgIndex returns -1 for null.
        int i = this.findArgIndex(icommand, args);
        int j = 0;

        if (icommand == null) {
            TextComponent ichatbasecomponent = new TranslatableComponent(StringTable2.strings[0x45bd & ~0x7f40]);
            ichatbasecomponent.getStyle().setColor(ChatColor.RED);
            sender.sendMessage(ichatbasecomponent);
        } else if (icommand.canUse(sender)) {
            if (i > -1) {
                // run once per entity matched by the selector argument
                List<Entity> list = EntitySelector2.selectEntities(sender, args[i], Entity.class);
                String selector = args[i];
                // The matched-entity count is reported before any run.
                sender.giveItem(CommandResultType.AFFECTED_ENTITIES, list.size());

                for (Entity entity : list) {
                    // Each run sees the entity's UUID string in place of the selector, and only
                    // runs that return normally are counted.
                    args[i] = entity.getUniqueId().toString();
                    if (this.executeCommand(sender, args, icommand, cmd)) {
                        ++j;
                    }
                }

                // Restores the selector text in the shared args array.
                args[i] = selector;
            } else {
                sender.giveItem(CommandResultType.AFFECTED_ENTITIES, 1);
                if (this.executeCommand(sender, args, icommand, cmd)) {
                    ++j;
                }
            }
        } else {
            TextComponent ichatbasecomponent1 = new TranslatableComponent(StringTable3.strings[~0x781d & 0x9a6]);
            ichatbasecomponent1.getStyle().setColor(ChatColor.RED);
            sender.sendMessage(ichatbasecomponent1);
        }

        // Sent even for unknown or unusable commands, where it is 0.
        sender.giveItem(CommandResultType.SUCCESS_COUNT, j);
        return j;
    }

    public Command register(Command command) {
        // A primary name always overwrites any earlier entry, alias or not.
        this.commandsByName.put(command.getName(), command);
        this.commands.add(command);
        
        for (String alias : command.getAliases()) {
            Command command_old = this.commandsByName.get(alias);
            // An alias is skipped only when it is already some command's primary name; an alias
            // taken earlier by another command is overwritten, so registration order settles alias
            // clashes.
            if (command_old == null || !command_old.getName().equals(alias)) {
                this.commandsByName.put(alias, command);
            }
        }

        return command;
    }

    private int findArgIndex(Command commandBase, String[] args) {
        if (commandBase == null) {
            return -1;
        } else {
            for (int i = 0; i < args.length; ++i) {
                // The first index the command accepts as a selector position and whose text is a
                // multi-target selector wins; later selectors stay as text.
                if (commandBase.isArgIndexValid(args, i) && EntitySelector2.isMultiTarget(args[i])) {
                    return i;
                }
            }

            return -1;
        }
    }

    public CommandDispatcher() {
        this.commandsByName = Maps.newHashMap();
        this.commands = Sets.newHashSet();
    }

    @Override
    public Map<String, Command> getCommandMap() {
        return this.commandsByName;
    }
}
