/*
 * Flips a boolean on level 0's world settings through isHidden and setHidden, then sends feedback.
 * No arguments are read, and any that are given are ignored.
 */
package unnamed;

public class ToggleDownfallCommand extends BaseCommand {

    @Override
    public String getUsage(CommandSender sender) {
        return EffectStrings.strings[~0x7fb0 & 0x42ef];
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        this.toggleDownfall();
        sendFeedback(sender, this, EffectStrings.strings[0x252 & ~0x7a03]);
    }

    protected void toggleDownfall() {
        WorldSettings worldInfo = GameBase.getInstance().levels[0].getWorldSettings();
        worldInfo.setHidden(!worldInfo.isHidden());
    }

    @Override
    public String getName() {
        return EffectStrings.strings[0x4ce & 0x4b5f];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

}
