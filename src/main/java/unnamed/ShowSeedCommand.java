/*
 * Sends the sender a translated message with a world seed: from the player's own world, or from
 * level 0 when the sender is not a PlayerEntity.
 */
package unnamed;

public class ShowSeedCommand extends BaseCommand {
    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getName() {
        return Lang.strings[0x12b1&~0x7c4a];
    }

    @Override
    public String getUsage(CommandSender sender) {
        return Lang.strings[0x3ba&0x6af6];
    }

    @Override
    public boolean canUse(CommandSender sender) {
        // When GameBase reports a server host, this returns true for any sender; otherwise the
        // inherited check decides.
        return GameBase.getInstance().hasServerHost() || super.canUse(sender);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        World world = sender instanceof PlayerEntity ? ((PlayerEntity)sender).world : GameBase.getInstance().getLevel(0);
        sender.sendMessage(new TranslatableComponent(Lang.strings[0x2efb&~0x7d4c], Long.valueOf(world.getSeed())));
    }
}
