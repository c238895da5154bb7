/*
 * Sets the server's default game mode from the first argument and, only while isPvpEnabled returns
 * true, also switches every listed player to that mode with fall distance reset to 0, then sends
 * feedback naming the mode.
 */
package unnamed;

public class ApplyStateCommand extends GameModeCommand2 {
    @Override
    public String getName() {
        return SharedText.values[0x4d3 & ~0x7f0c];
    }

    @Override
    public String getUsage(CommandSender c) {
        return SharedText.values[0x22d4 & 0x4cdc];
    }

    @Override
    public void execute(CommandSender c, String[] ss) throws UsageException, BadArgumentException {
        if (ss.length <= 0) {
            throw new BadArgumentException(SharedText.values[0x40d5 & ~0x7a0b]);
        } else {
            GameMode gm = this.parseGameMode(c, ss[0]);

            this.applyAndResetEntities(gm);

            this.sendFeedback(c, this, SharedText.values[0x8f7 & 0xdd], new Object[] { new TranslatableComponent(SharedText.values[~0x3f29 & 0x2ad6] + gm.getName()) });
        }
    }

    /**
     * With isPvpEnabled false only the default changes, and connected players keep whatever mode
     * they already have.
     */
    protected void applyAndResetEntities(GameMode gm) {
        GameBase m = GameBase.getInstance();
        m.setDefaultGameMode(gm);

        if (m.isPvpEnabled()) {
            for (NetworkPlayer player : GameBase.getInstance().getPlayerList().getPlayers()) {
                player.setGameType(gm);
                player.fallDistance = 0.0F;
            }
        }
    }
}
