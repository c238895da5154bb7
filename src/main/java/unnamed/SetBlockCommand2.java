/*
 * Places a block at parsed coordinates, with optional metadata, a replacement mode and a
 * tile-entity tag, and reports the affected-block count. Execution validates the arguments and
 * bounds, applies the mode, clears any old tile entity, sets the new state, then loads the parsed
 * tag into the new tile entity with the real coordinates written in.
 */
package unnamed;

import java.util.List;

public class SetBlockCommand2 extends BaseCommand {
	@Override
	public String getName() {
		return StringTable.strings[0xE59 & ~0x6C26];
	}

	@Override
	public String getUsage(CommandSender commandsender) {
		return StringTable.strings[0x3AFA & ~0x3DA0];
	}

	@Override
	public void execute(CommandSender commandsender, String[] astring) throws CommandException {
		if (astring.length < 4) {
			throw new BadArgumentException(StringTable.strings[0x6A7A & ~0x6CA5]);
		} else {
			// The affected-block count is set to 0 before any check can throw, and is raised to 1
			// only after a successful placement.
			commandsender.giveItem(CommandResultType.AFFECTED_BLOCKS, 0);
			BlockPos position = this.parseBlockPos(commandsender, astring, 0, false);
			Block block = findBlock(commandsender, astring[3]);
			int i = 0;
			if (astring.length >= 5) {
				i = this.parseIntRange(astring[4], 0, 15);
			}

			World world = commandsender.getServer();
			if (!world.isBlockInBounds(position)) {
				throw new CommandException(StringTable.strings[0x165B & ~0x7C00]);
			} else {
				CompoundTag nbttagcompound = new CompoundTag();
				boolean flag = false;
				// The tag starts at index 6 and is parsed only when block.isTransparent() is true;
				// otherwise those arguments are ignored and flag stays false.
				if (astring.length >= 7 && block.isTransparent()) {
					String s = this.resolveNames(commandsender, astring, 6).getUnformattedText();

					try {
						nbttagcompound = TextParser.parse(s);
						flag = true;
					} catch (ParseException2 nbtexception) {
						throw new CommandException(StringTable.strings[0x42FC & 0x125E], new Object[] { nbtexception.getMessage() });
					}
				}

				if (astring.length >= 6) {
					if (astring[5].equals(StringTable.strings[0x1B7D & 0x42DF])) {
						// In this mode the old block is broken first; when the target is air
						// nothing more is placed, so the method returns with the count still 0.
						world.breakBlock(position, true);
						if (block == ObjectRegistry.air) {
							sendFeedback(commandsender, this, StringTable.strings[0x35E & 0x1AFF], new Object[0]);
							return;
						}
					} else if (astring[5].equals(StringTable.strings[0x4BDF & 0x225F]) && !world.isAir(position)) {
						// In the other mode an occupied, non-air position makes the command fail
						// instead of being overwritten.
						throw new CommandException(StringTable.strings[0x268 & ~0x7D9E]);
					}
				}

				BlockEntityBase tileentity = world.getTileEntity(position);
				// An existing tile entity has its inventory cleared and is replaced by air before
				// the new state is set, with flag 2 when the target is air and 4 otherwise.
				if (tileentity != null) {
					if (tileentity instanceof IContainerInventory) {
						((IContainerInventory)tileentity).clear();
					}

					world.setBlockState(position, ObjectRegistry.air.getDefaultState(), block == ObjectRegistry.air ? 2 : 4);
				}

				BlockState iblockstate = block.getStateFromMeta(i);
				if (!world.setBlockState(position, iblockstate, 2)) {
					throw new CommandException(StringTable.strings[0x5AF0 & ~0x799F]);
				} else {
					if (flag) {
						tileentity = world.getTileEntity(position);
						if (tileentity != null) {
							// The block's X, Y and Z are put into the tag under table keys just
							// before readFromNbt, replacing any user values under those keys.
							nbttagcompound.putInt(Strings2.strings[0x43CB & ~0x7F64], position.getX());
							nbttagcompound.putInt(Strings2.strings[0x238D & 0xCD], position.getY());
							nbttagcompound.putInt(Strings2.strings[0x118F & 0x64BF], position.getZ());
							tileentity.readFromNbt(nbttagcompound);
						}
					}

					world.notifyBlockChange(position, iblockstate.getBlock());
					commandsender.giveItem(CommandResultType.AFFECTED_BLOCKS, 1);
					sendFeedback(commandsender, this, StringTable.strings[0x25E & 0x1A7E], new Object[0]);
				}
			}
		}
	}

	@Override
	public List<String> tabComplete(CommandSender commandsender, String[] astring, BlockPos blockpos) {
		// Arguments 1 to 3 complete coordinates, argument 4 a block registry key and argument 6
		// one of three mode strings; argument 5 and later positions get null.
		return astring.length > 0 && astring.length <= 3 ? this.getPosCompletions(astring, 0, blockpos)
				: (astring.length == 4 ? completeFromCollection(astring, Block.REGISTRY.getKeys())
						: (astring.length == 6 ? completeOptions(astring, GameStringTable.strings[~0x78D0 & 0x7333],
								StringTable.strings[0x77D & 0x225F], StringTable.strings[0x7ADF & 0x27F]) : null));
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}
}
