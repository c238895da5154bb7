/*
 * Merges a tag parsed from the command text into the block entity at a given position. execute
 * needs at least four arguments: x, y and z read relative to the sender, then tag text. The block
 * there must be loaded and hold a block entity. The entity is written to a tag, the parsed tag is
 * merged in, and the position's coordinates are written back afterwards. If the result equals the
 * prior state, the command fails; otherwise it is read back into the entity, the block is marked
 * dirty and the result rises from 0 to 1.
 */
package unnamed;

import java.util.List;

public class TileEntityDataCommand extends BaseCommand {
    @Override
    public String getName() {
        return Lang.strings[430];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender source) {
        return Lang.strings[431];
    }

    @Override
    public void execute(CommandSender source, String[] args) throws CommandException {
        if (args.length < 4) {
            throw new BadArgumentException(Lang.strings[431]);
        } else {
            // The result is set to 0 first, so every failure below reports no affected blocks.
            source.giveItem(CommandResultType.AFFECTED_BLOCKS, 0);
            BlockPos pos = parseBlockPos(source, args, 0, false);
            World world = source.getServer();
            if (!world.isBlockLoaded(pos)) {
                throw new CommandException(Lang.strings[432]);
            } else {
                BlockEntityBase tile = world.getTileEntity(pos);
                if (tile == null) {
                    throw new CommandException(Lang.strings[433]);
                } else {
                    CompoundTag original = new CompoundTag();
                    tile.writeToNbt(original);
                    // A copy is taken before merging so the equality check below can detect a
                    // merge that changed nothing.
                    CompoundTag before = (CompoundTag) original.copy();

                    CompoundTag updated;
                    try {
                        // Pieces from index 3 are joined literally, without resolving selectors,
                        // then parsed as one tag.
                        updated = TextParser.parse(resolveNames(source, args, 3).getUnformattedText());
                    } catch (ParseException2 ex) {
                        throw new CommandException(Lang.strings[434], ex.getMessage());
                    }

                    original.merge(updated);
                    // The position is written after the merge, so it overrides any merged values
                    // stored under these three keys.
                    original.putInt(Lang.strings[139], pos.getX());
                    original.putInt(Lang.strings[141], pos.getY());
                    original.putInt(Lang.strings[143], pos.getZ());
                    if (original.equals(before)) {
                        throw new CommandException(Lang.strings[435], original.toString());
                    } else {
                        tile.readFromNbt(original);
                        tile.removeFromWorld();
                        world.markBlockDirty(pos);
                        source.giveItem(CommandResultType.AFFECTED_BLOCKS, 1);
                        sendFeedback(source, this, Lang.strings[436], new Object[]{original.toString()});
                    }
                }
            }
        }
    }

    @Override
    public List<String> tabComplete(CommandSender source, String[] args, BlockPos offset) {
        // Suggests position parts only while one of the first three arguments is being typed, e.g.
        // Y when two arguments are present.
        return args.length > 0 && args.length <= 3 ? getPosCompletions(args, 0, offset) : null;
    }
}
