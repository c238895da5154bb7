/*
 * Builds source and destination boxes and compares them: each source block is checked against the
 * block at the same offset in the destination, and an optional word at index 9 skips source air. A
 * match needs the same state object and, where both sides have tile entities, equal data once
 * three entries are removed. The first mismatch throws; otherwise the number of compared positions
 * is stored as the result and reported.
 */
package unnamed;

import java.util.List;

public class FillCommand extends BaseCommand {
    @Override
    public String getName() {
        return MessageText.values[~0x7cc0 & 0x336f];
    }

    @Override
    public String getUsage(CommandSender c) {
        return MessageText.values[0x43b6 & 0x331];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender c, String[] ss) throws CommandException {
        // Three positions at indices 0, 3 and 6 supply the source corners and the destination's
        // minimum corner.
        if (ss.length < 9) {
            throw new BadArgumentException(MessageText.values[0x33b8 & ~0x74cf]);
        } else {
            c.giveItem(CommandResultType.AFFECTED_BLOCKS, 0);
            BlockPos pos1 = this.parsePosition(c, ss, 0, false);
            BlockPos pos2 = this.parsePosition(c, ss, 3, false);
            BlockPos destPos = this.parsePosition(c, ss, 6, false);
            BoundingBox sourceBox = new BoundingBox(pos1, pos2);
            BoundingBox destBox = new BoundingBox(destPos, destPos.add(sourceBox.getLength()));
            int volume = sourceBox.getXSize() * sourceBox.getYSize() * sourceBox.getZSize();
            // A 64 by 64 by 128 source is exactly 524288 and passes; one more layer in any
            // direction is rejected.
            if (volume > 524288) {
                throw new CommandException(MessageText.values[~0x748e & 0x1333], new Object[] { Integer.valueOf(volume), Integer.valueOf(524288) });
            } else if (sourceBox.minY >= 0 && sourceBox.maxY < 256 && destBox.minY >= 0 && destBox.maxY < 256) {
                World world = c.getServer();
                if (world.isAreaLoaded(sourceBox) && world.isAreaLoaded(destBox)) {
                    // Only a tenth argument equal to this word enables skipping; air in the source
                    // is then neither compared nor counted.
                    boolean filterBlock = ss.length > 9 && ss[9].equals(CommandText.values[0x133f & 0x5bf]);

                    int touchedSet = 0;

                    BlockPos diff = new BlockPos(destBox.minX - sourceBox.minX, destBox.minY - sourceBox.minY, destBox.minZ - sourceBox.minZ);

                    // Both vectors are reused for every position; each iteration overwrites them
                    // before any lookup.
                    MutableBlockVec src = new MutableBlockVec();
                    MutableBlockVec dst = new MutableBlockVec();

                    for (int z = sourceBox.minZ; z <= sourceBox.maxZ; ++z) {
                        for (int y = sourceBox.minY; y <= sourceBox.maxY; ++y) {
                            for (int x = sourceBox.minX; x <= sourceBox.maxX; ++x) {
                                src.set(x, y, z);
                                dst.set(x + diff.getX(), y + diff.getY(), z + diff.getZ());
                                boolean differ = false;

                                BlockState blockSrc = world.getBlockState(src);

                                if (filterBlock == false || blockSrc.getBlock() != Blocks.AIR) {

                                    BlockState state = world.getBlockState(dst);
                                    // States must be the same object; any other state at the
                                    // destination is a mismatch.
                                    if (blockSrc == state) {
                                        BlockEntityBase tileSrc = world.getTileEntity(src);
                                        BlockEntityBase tileDst = world.getTileEntity(dst);
                                        // With identical states, a tile entity only at the source
                                        // is a mismatch, one only at the destination is not, and
                                        // none on either side matches.
                                        if (!(tileSrc != null && tileDst != null)) {
                                            if (tileSrc != null) {
                                                differ = true;
                                            }

                                        } else {
                                            // Compare the tile data without the position entries
                                            CompoundTag srcTag = new CompoundTag();
                                            tileSrc.writeToNbt(srcTag);
                                            srcTag.remove(SharedText.values[0x6abb & ~0x7b74]);
                                            srcTag.remove(SharedText.values[0x609d & 0x2ef]);
                                            srcTag.remove(SharedText.values[~0x7d60 & 0x688f]);

                                            CompoundTag dstTag = new CompoundTag();
                                            tileDst.writeToNbt(dstTag);
                                            dstTag.remove(SharedText.values[0x89b & 0x228b]);
                                            dstTag.remove(SharedText.values[~0x1e02 & 0x108f]);
                                            dstTag.remove(SharedText.values[~0x6b00 & 0x628f]);

                                            // CompoundTag.equals decides the match, so any
                                            // remaining entry that differs fails the comparison.
                                            if (!srcTag.equals(dstTag)) {
                                                differ = true;
                                            }
                                        }
                                    } else {
                                        differ = true;
                                    }

                                    // The count is raised before the mismatch check, but a
                                    // mismatch throws, so only a fully matching run reports it.
                                    ++touchedSet;
                                    if (differ) {
                                        throw new CommandException(MessageText.values[~0x78cc & 0x332]);
                                    }
                                }

                            }
                        }
                    }

                    // A 2 by 2 by 2 box with three air blocks and the skipping word reports 5;
                    // without the word it reports 8.
                    c.giveItem(CommandResultType.AFFECTED_BLOCKS, touchedSet);
                    this.sendFeedback(c, this, MessageText.values[0x7bb & 0x6337], new Object[] { Integer.valueOf(touchedSet) });
                } else {
                    throw new CommandException(MessageText.values[0xf36 & 0x3b4]);
                }
            } else {
                throw new CommandException(MessageText.values[0xb75 & ~0x5cc3]);
            }
        }
    }

    @Override
    public List<String> tabComplete(CommandSender c, String[] aqt, BlockPos pos) {
        // Counts 1 to 9 complete the three positions, a tenth argument offers two words, and
        // anything else gets null.
        return aqt.length > 0 && aqt.length <= 3 ? this.getPosCompletions(aqt, 0, pos) : (aqt.length > 3 && aqt.length <= 6 ? this.getPosCompletions(aqt, 3, pos) : (aqt.length > 6 && aqt.length <= 9 ? this.getPosCompletions(aqt, 6, pos) : (aqt.length == 10 ? BaseCommand.completeOptions(aqt, new String[] { CommandText.values[0x57f & 0x413f], CommandText.values[~0x7ae5 & 0x431e] }) : null)));
    }
}
