/*
 * Sets the spawn point from the sender's own entity position when no arguments are given, or from
 * exactly three parsed coordinates. It then stores the point on the sender's world, passes it to
 * the player list and reports the coordinates.
 */
package unnamed;

import java.util.List;

public class SetSpawnCommand extends BaseCommand {
	@Override
	public String getUsage(CommandSender icommandsender) {
		return StringConstants.strings[0x1A96 & ~0x7D55];
	}

	@Override
	public void execute(CommandSender icommandsender, String[] astring) throws UsageException, SyntaxException, BadArgumentException {
		BlockPos position;
		if (astring.length == 0) {
			position = this.asEntity(icommandsender).getPosition();
		} else {
			// Any other count, such as two arguments, is rejected, and so is a sender whose
			// getServer() is null.
			if (astring.length != 3 || icommandsender.getServer() == null) {
				throw new BadArgumentException(StringConstants.strings[0x7AA2 & 0x282]);
			}

			position = this.parseBlockPos(icommandsender, astring, 0, true);
		}

		icommandsender.getServer().setSpawnPoint(position);
		// The spawn point is stored on the server first and then passed to getPlayerList().
		GameBase.getInstance().getPlayerList().notifySpawnPoint(new OwnerRef(position));
		sendFeedback(icommandsender, this, StringConstants.strings[0x42BB & 0x2683], new Object[] { position.getX(), position.getY(), position.getZ() });
	}

	@Override
	public List<String> tabComplete(CommandSender icommandsender, String[] astring, BlockPos blockpos) {
		// Coordinates complete only for the first three arguments.
		return astring.length > 0 && astring.length <= 3 ? this.getPosCompletions(astring, 0, blockpos) : null;
	}

	@Override
	public String getName() {
		return StringConstants.strings[0x7A9 & 0x2D3];
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}
}
