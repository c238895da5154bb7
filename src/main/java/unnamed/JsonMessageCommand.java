/*
 * Sends a raw JSON text message to one player. The first argument selects the target, and the
 * remaining arguments are joined into a JSON string. That string is parsed by NodeJsonAdapter, the
 * result is copied by NodeCopier against the sender and the target, and the copy is sent to the
 * target. A JsonParseException becomes a CommandException2 carrying the message of its root cause.
 * Permission level 2 is required.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class JsonMessageCommand extends BaseCommand {
    @Override
    public String getName() {
        return Strings2.strings[0x3f3 & 0x33d2];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return Strings2.strings[0x13f3 & 0xbd3];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandException {
        // At least a target and one word of JSON are required.
        if (args.length < 2) {
            throw new BadArgumentException(Strings2.strings[~0x7804 & 0x43d3]);
        }
        final PlayerEntity target = BaseCommand.findEntity(sender, args[0]);
        // Everything from index 1 onward becomes the JSON text, so the JSON may span several
        // arguments.
        final String json = BaseCommand.joinArgs(args, 1);
        try {
            final TextComponent message = NodeCopier.copyTree(sender, NodeJsonAdapter.fromJson(json), target);
            target.sendMessage(message);
        }
        catch (JsonParseException exception) {
            // When no root cause message is available, a fixed table string is passed in its
            // place.
            final Throwable rootCause = ExceptionUtils.getRootCause(exception);
            throw new CommandException2(
                    Strings2.strings[0x3d4 & ~0x7c00],
                    rootCause == null ? Strings2.strings[~0x2585 & 0x2490] : rootCause.getMessage());
        }
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        if (args.length == 1) {
            // Only the target position completes, from the online player names.
            return BaseCommand.completeFromCollection(args, GameBase.getInstance().getPlayerNames());
        }
        return null;
    }

    @Override
    public boolean isArgIndexValid(final String[] args, final int index) {
        // Index 0, the target argument, is the only index for which this returns true.
        return index == 0;
    }
}
