/*
 * Runs GameBase.checkSaveProblem with SURVIVAL and false, then reports the outcome. A non-null
 * result string becomes the parameter of one feedback message, and null selects a different
 * message with no parameter. No permission level is overridden, so the base class value applies.
 */
package unnamed;

public class SaveCommand2 extends BaseCommand {
    @Override
    public String getName() {
        return Strings2.strings[0x43b6 & 0x31b7];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) {
        final String result = GameBase.getInstance().checkSaveProblem(GameMode.SURVIVAL, false);
        if (result != null) {
            BaseCommand.sendFeedback(sender, this, Strings2.strings[0x1b9 & 0x11fe], result);
        } else {
            BaseCommand.sendFeedback(sender, this, Strings2.strings[0x6db9 & ~0x7e42]);
        }
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return Strings2.strings[0x11b7 & 0x5b7];
    }
}
