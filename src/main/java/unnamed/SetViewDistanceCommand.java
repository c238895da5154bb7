/*
 * Takes exactly one integer argument of at least 0, passes it to GameBase.setRunMode and echoes
 * the value back to the sender.
 */
package unnamed;

public class SetViewDistanceCommand extends BaseCommand {
    @Override
    public String getName() {
        return LocaleStrings.strings[0x1019&0x6d1f];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return LocaleStrings.strings[0x413b&0x16da];
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws UsageException, BadArgumentException {
        if (args.length != 1) {
            throw new BadArgumentException(LocaleStrings.strings[0x661a&0x11a]);
        } else {
            // parseMinInt enforces the lower bound of 0; no upper bound is applied here.
            int i = parseMinInt(args[0], 0);
            GameBase.getInstance().setRunMode(i);
            sendFeedback(sender, this, LocaleStrings.strings[~0x74e4&0x201b], new Object[] {Integer.valueOf(i)});
        }
    }
}
