/*
 * Sends a private message. The first argument selects the target player, and the remaining
 * arguments become the message. The target receives an incoming message built around the sender's
 * message component, and the sender receives an outgoing message built around the target's, both
 * styled gray and italic. Sending to oneself is refused, permission level 0 is required, and two
 * aliases are registered.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class WhisperCommand extends BaseCommand {
    @Override
    public String getUsage(final CommandSender sender) {
        return Strings.strings[0x31f & ~0x1c84];
    }

    @Override
    public String getName() {
        return Strings.strings[0xe7 & 0x8cf];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws SyntaxException, BadArgumentException {
        // A target and at least one word of message are required.
        if (args.length < 2) {
            throw new BadArgumentException(Strings.strings[0x31b & 0x7b7b]);
        }
        final PlayerEntity target = BaseCommand.findEntity(sender, args[0]);
        // This is a reference comparison, so it catches the case where the resolved player is the
        // sending object itself.
        if (target == sender) {
            throw new SyntaxException(Strings.strings[~0x2c23 & 0x231d]);
        }
        // The message starts at index 1. The last argument to resolveNameComponent is true only
        // when the sender is not a PlayerEntity.
        final TextComponent message = this.resolveNameComponent(sender, args, 1, !(sender instanceof PlayerEntity));
        // Each template receives its own copy() of the message rather than the same instance.
        final TranslatableComponent incoming = new TranslatableComponent(Strings.strings[0x1f1d & ~0x7ce2], sender.createMessage(), message.copy());
        final TranslatableComponent outgoing = new TranslatableComponent(Strings.strings[0x71e & 0x531e], target.createMessage(), message.copy());
        // The color and italic are set on each outer template's style, not on the message
        // component.
        incoming.getStyle().setColor(ChatColor.GRAY).setItalic(Boolean.TRUE);
        outgoing.getStyle().setColor(ChatColor.GRAY).setItalic(Boolean.TRUE);
        target.sendMessage(incoming);
        sender.sendMessage(outgoing);
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public boolean isArgIndexValid(final String[] args, final int index) {
        // As in JsonMessageCommand, this returns true only for index 0, the target.
        return index == 0;
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final Vec3i pos) {
        return BaseCommand.completeFromCollection(args, GameBase.getInstance().getPlayerNames());
    }

    @Override
    public List<String> getAliases() {
        // The two aliases come from different string tables.
        return Arrays.asList(StringTable3.strings[~0x7c0d & 0x2bd2], Strings.strings[~0x5865 & 0xb7a]);
    }
}
