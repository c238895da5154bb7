/*
 * Sends one ConditionPacket to a player chosen by args[0], with its shape decided by a
 * ConditionKind parsed from args[1]. CLEAR and RESET take no further arguments, and TIMES takes
 * exactly three integers. Every other kind joins the remaining arguments into JSON, parses it into
 * a TextComponent and resolves it with NodeCopier.copyTree against the sender and player. Every
 * throwable, checked ones included, leaves through sneakyThrow, because execute declares none.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class ComponentCommand extends BaseCommand {
    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        // The first slot completes to online player names and the second to condition kind names.
        return args.length == 1
                ? completeOptions(args, GameBase.getInstance().getPlayerNames())
                : args.length == 2 ? completeOptions(args, ConditionKind.getNames()) : null;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return ClassNameTable.strings[0x1f9f & 0x3dd];
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        // Only the first argument, the player, is reported as a valid index.
        return index == 0;
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getName() {
        return Labels.strings[0x26f & 0x2265];
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        try {
            if (args.length < 2) {
                throw new BadArgumentException(ClassNameTable.strings[0x43bd & 0xf9f]);
            }
            // With exactly two arguments, kinds that need more are caught here with their own
            // usage messages, before the player lookup.
            if (args.length < 3) {
                if (Labels.strings[~0x159a & 0x2ed].equals(args[1]) || ClassNameTable.strings[0x3df & 0x1b9e].equals(args[1])) {
                    throw new BadArgumentException(ClassNameTable.strings[0x39f & ~0x7c20]);
                }
                if (ClassNameTable.strings[0xba4 & 0x3a0].equals(args[1])) {
                    throw new BadArgumentException(ClassNameTable.strings[0x43a1 & 0xbb3]);
                }
            }
            NetworkPlayer player = findEntity(sender, args[0]);
            ConditionKind cp = ConditionKind.fromName(args[1]);
            if (cp == ConditionKind.CLEAR || cp == ConditionKind.RESET) {
                // CLEAR and RESET must have nothing after the kind, and are sent with a null
                // payload.
                if (args.length != 2) {
                    throw new BadArgumentException(ClassNameTable.strings[0x1b9d & ~0x7822]);
                }
                ConditionPacket packet = new ConditionPacket(cp, null);
                player.connection.sendPacket(packet);
                sendFeedback(sender, this, ClassNameTable.strings[~0x3c58 & 0x17b2]);
            } else if (cp == ConditionKind.TIMES) {
                if (args.length != 5) {
                    throw new BadArgumentException(ClassNameTable.strings[~0x7462 & 0x439d]);
                }
                // The three integers are parsed in order before the packet is built, so a bad
                // number stops the command before anything is sent.
                int x = parseInt(args[2]);
                int y = parseInt(args[3]);
                int z = parseInt(args[4]);
                ConditionPacket packet = new ConditionPacket(x, y, z);
                player.connection.sendPacket(packet);
                sendFeedback(sender, this, ClassNameTable.strings[0x1bba & 0x63e2]);
            } else {
                if (args.length < 3) {
                    throw new BadArgumentException(ClassNameTable.strings[0x53fd & 0x79f]);
                }
                // The JSON starts at index 2 and is joined back together, so text containing
                // spaces, which was split into several arguments, is parsed as one string.
                String json = joinArgs(args, 2);
                TextComponent packet3;
                try {
                    packet3 = NodeJsonAdapter.fromJson(json);
                } catch (JsonParseException jsonparseexception) {
                    // The error shows the message of the deepest cause, or a fixed fallback string
                    // when there is none.
                    Throwable t = ExceptionUtils.getRootCause(jsonparseexception);
                    throw new CommandException2(Lang.strings[0x3f4 & ~0x5823], t == null ? Lang.strings[0x1050 & ~0x5dcb] : t.getMessage());
                }
                ConditionPacket packet = new ConditionPacket(cp, NodeCopier.copyTree(sender, packet3, player));
                player.connection.sendPacket(packet);
                sendFeedback(sender, this, ClassNameTable.strings[0x1bb3 & ~0x3c55]);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
