/*
 * Calls the target player's inventory removeItems with filters taken from optional positional
 * arguments and reports the returned count. The arguments are player (otherwise the sender, which
 * must be a player), item id, item state, quantity, then a tag built from all remaining arguments
 * joined. The defaults are -1 and null. After the call, the player's state is synced, the count is
 * stored as the command result, and a count of zero fails the command.
 */
package unnamed;

import java.util.List;

public class EntityConfigCommand extends BaseCommand {
    @Override
    public String getName() {
        return Labels.strings[752];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender source) {
        return Labels.strings[753];
    }

    @Override
    public void execute(CommandSender source, String[] args) throws CommandException {
        NetworkPlayer player = args.length == 0 ? asEntity(source) : findEntity(source, args[0]);
        Item item = args.length >= 2 ? findFeature(source, args[1]) : null;
        // A lower bound of -1 lets -1 be typed explicitly, and anything below it is rejected.
        int itemState = args.length >= 3 ? parseMinInt(args[2], -1) : -1;
        int quantity = args.length >= 4 ? parseMinInt(args[3], -1) : -1;
        CompoundTag tag = null;
        if (args.length >= 5) {
            try {
                // Everything from the fifth argument on is joined back into one string before
                // parsing, so tag text may contain spaces.
                tag = TextParser.parse(joinArgs(args, 4));
            } catch (ParseException2 ex) {
                throw new CommandException(Labels.strings[754], ex.getMessage());
            }
        }

        int count = player.inventory.removeItems(item, itemState, quantity, tag);
        player.defaultState.sendUpdate();
        // updateHeldItem is skipped for creative-mode players.
        if (!player.abilities.isCreativeMode) {
            player.updateHeldItem();
        }

        // The count is recorded before the zero check, so a failed run still reports 0.
        source.giveItem(CommandResultType.AFFECTED_ITEMS, count);
        if (count == 0) {
            throw new CommandException(Labels.strings[755], player.getName());
        } else {
            // A quantity of 0 sends a direct message to the sender instead of going through the
            // shared feedback notifier.
            if (quantity == 0) {
                source.sendMessage(new TranslatableComponent(Labels.strings[756], player.getName(), count));
            } else {
                sendFeedback(source, this, Labels.strings[757], new Object[]{player.getName(), count});
            }

        }
    }

    @Override
    public List<String> tabComplete(CommandSender source, String[] args, BlockPos offset) {
        // The first argument completes player names and the second completes item registry keys.
        return args.length == 1 ? completeOptions(args, this.getPlayerNames())
                : (args.length == 2 ? completeFromCollection(args, Item.registry.getKeys()) : null);
    }

    protected String[] getPlayerNames() {
        return GameBase.getInstance().getPlayerNames();
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        return index == 0;
    }
}
