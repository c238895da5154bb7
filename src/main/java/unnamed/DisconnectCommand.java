/*
 * Stops the running game instance when executed; it sends feedback first, but only when the
 * instance's levels field is non-null, and stops the game either way.
 */
package unnamed;

public class DisconnectCommand extends BaseCommand {
	@Override
	public String getUsage(CommandSender icommandsender) {
		return StringTable2.strings[0x71C5 & ~0x7C09];
	}

	@Override
	public void execute(CommandSender icommandsender, String[] astring) {
		if (GameBase.getInstance().levels != null) {
			sendFeedback(icommandsender, this, StringTable2.strings[0x71CF & ~0x7E2A], new Object[0]);
		}

		GameBase.getInstance().stopRunning();
	}

	@Override
	public String getName() {
		return StringTable2.strings[0x21C7 & 0xBC3];
	}
}
