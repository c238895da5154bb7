/*
 * Lists the commands the sender may use, sorted, seven to a page, or shows one command's usage
 * when the argument names a command. Commands come from the server's registry through
 * getCompleter. The page header shows the current and total page, and each usage line suggests its
 * command when clicked. The first page sent to a player ends with one more yellow line.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HelpCommand extends BaseCommand {

    public HelpCommand() {
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Strings.strings[0x1a1b & ~0x5d84];
    }

    protected Map<String, Command> getCommandMap() {
        return GameBase.getInstance().getCompleter().getCommandMap();
    }

    @Override
    public List<String> getAliases() {
        return Arrays.asList(new String[] { Strings2.strings[0x2fe & 0x2abe] });
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws UsageException, BadArgumentException, CommandNotFoundException {
        List<Command> list = this.getSortedCommands(sender);
        int i = 7;
        // Index of the last page; e.g. 15 commands give 14 / 7 = 2, so three pages, and an empty
        // list gives 0 by integer division toward zero, so one page.
        int j = (list.size() - 1) / i;
        int k;

        try {
            // Page numbers are 1-based and must lie in 1 to j + 1; no argument means the first
            // page.
            k = args.length == 0 ? 0 : parseIntRange(args[0], 1, j + 1) - 1;
        } catch (UsageException usageexception) {
            Command iCommand = this.getCommandMap().get(args[0]);
            if (iCommand != null) {
                throw new BadArgumentException(iCommand.getUsage(sender));
            }

            if (MathHelper.parseIntOrDefault(args[0], -1) != -1) {
                throw usageexception;
            }

            throw new CommandNotFoundException();
        }

        // End bound of the page, clipped to the list size; e.g. page 3 of 15 commands covers index
        // 14 only.
        int l = Math.min((k + 1) * i, list.size());
        TextComponent ichatbasecomponent = new TranslatableComponent(Strings.strings[0x125c & 0xa1c], new Object[] { Integer.valueOf(k + 1), Integer.valueOf(j + 1) });
        ichatbasecomponent.getStyle().setColor(ChatColor.DARK_GREEN);
        sender.sendMessage(ichatbasecomponent);

        for (int i1 = k * i; i1 < l; ++i1) {
            Command iCommand1 = list.get(i1);
            TextComponent ichatbasecomponent1 = new TranslatableComponent(iCommand1.getUsage(sender));
            // Clicking a line puts the command's name, wrapped in fixed text, into the chat input.
            ichatbasecomponent1.getStyle()
                    .setClickEvent(new NamedKey(ClickAction.SUGGEST_COMMAND, Strings2.strings[0x201e & ~0x7d78] + iCommand1.getName() + Strings2.strings[0x4a49 & 0x154d]));
            sender.sendMessage(ichatbasecomponent1);
        }

        if (k == 0 && sender instanceof PlayerEntity) {
            TextComponent ichatbasecomponent2 = new TranslatableComponent(Strings.strings[0xb1d & 0x36dd]);
            ichatbasecomponent2.getStyle().setColor(ChatColor.YELLOW);
            sender.sendMessage(ichatbasecomponent2);
        }

    }

    protected List<Command> getSortedCommands(CommandSender sender) {
        List<Command> list = GameBase.getInstance().getCompleter().getCommands(sender);
        // Needed because CommandDispatcher builds this list from a HashSet with no fixed order.
        Collections.sort(list);
        return list;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, Vec3i blockPos) {
        // Completes to every key in the command map, aliases included.
        return args.length == 1 ? completeOptions(args, this.getCommandMap().keySet().toArray(new String[0])) : null;
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public String getName() {
        return Strings.strings[0x42c9 & ~0x7b03];
    }
}
