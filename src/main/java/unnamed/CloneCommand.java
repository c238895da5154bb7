/*
 * Copies each block of a source box to a same-sized box at a destination, with an optional mask, a
 * block filter and a move mode that empties the source. execute sorts matching blocks into three
 * lists, sets every destination to a barrier in reverse order, places states in forward order,
 * then restores saved tile data with rewritten coordinates. It also notifies neighbours and shifts
 * pending ticks by the same offset. CloneEntry holds each block to place, and a result of zero
 * changed blocks is an error.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

public class CloneCommand extends BaseCommand {
    @Override
    public String getName() {
        return CommandText.values[0x277d & 0x193b];
    }

    @Override
    public String getUsage(CommandSender c) {
        return CommandText.values[0x1bb & 0x4f7a];
    }

    @Override
    public int getPermissionLevel() {
        return 2;
    }

    @Override
    public void execute(CommandSender c, String[] ss) throws CommandException {
        // Needs nine coordinates, read as three positions at indices 0, 3 and 6: two source
        // corners and the destination's minimum corner.
        if (ss.length < 9) {
            throw new BadArgumentException(CommandText.values[0x317a & 0x93b]);
        } else {
            // giveItem is called with 0 before any check can throw; on success it is called again
            // at the end with the changed-block count.
            c.giveItem(CommandResultType.AFFECTED_BLOCKS, 0);
            BlockPos pos1 = this.parsePosition(c, ss, 0, false);
            BlockPos pos2 = this.parsePosition(c, ss, 3, false);
            BlockPos destPos = this.parsePosition(c, ss, 6, false);
            BoundingBox sourceBox = new BoundingBox(pos1, pos2);
            BoundingBox destBox = new BoundingBox(destPos, destPos.add(sourceBox.getLength()));
            // A 32 by 32 by 32 source gives 32768 and passes; 33 by 32 by 32 gives 33792 and is
            // rejected with both numbers in the message.
            int volume = sourceBox.getXSize() * sourceBox.getYSize() * sourceBox.getZSize();
            if (volume > 32768) {
                throw new CommandException(CommandText.values[0x353f & 0x413b], new Object[] { Integer.valueOf(volume), Integer.valueOf(32768) });
            } else {
                int moveMode = 0;
                Block filterBlock = null;
                int filterMeta = -1;

                // Overlapping areas are only allowed in the two modes checked here
                if (ss.length >= 11 && (ss[10].equals(CommandText.values[0xb7c & 0x71be]) || ss[10].equals(CommandText.values[0x3fd & 0x93d])) || !sourceBox.intersects(destBox)) {
                    // Only this one word at index 10 turns on moveMode; with ten or fewer
                    // arguments it stays 0 and the source clearing loops below are skipped.
                    if (ss.length >= 11 && ss[10].equals(CommandText.values[0x7ff & 0x113d])) {
                        moveMode = 1;
                    }

                    // Both boxes must lie within heights 0 to 255 inclusive; otherwise the error
                    // at the end of this branch is thrown.
                    if (sourceBox.minY >= 0 && sourceBox.maxY < 256 && destBox.minY >= 0 && destBox.maxY < 256) {
                        World world = c.getServer();
                        if (world.isAreaLoaded(sourceBox) && world.isAreaLoaded(destBox)) {
                            int i = 0;

                            // Index 9 selects the mask: one word sets i to 1, and the filter word
                            // requires a block name at index 11 with an optional data value from 0
                            // to 15 at index 12. Any other word leaves i at 0 with no filter.
                            if (ss.length >= 10) {
                                if (ss[9].equals(CommandText.values[~0x76c0 & 0x233f])) {
                                    i = 1;
                                } else if (ss[9].equals(CommandText.values[0x940 & ~0x78ba])) {
                                    if (ss.length < 12) {
                                        throw new BadArgumentException(CommandText.values[0x4b3a & ~0x7e41]);
                                    }

                                    filterBlock = this.findBlock(c, ss[11]);
                                    if (ss.length >= 13) {
                                        filterMeta = this.parseIntRange(ss[12], 0, 15);
                                    }
                                }
                            }

                            // list gets normal-cube or fully opaque blocks, list1 blocks with a
                            // tile entity plus a copy of its data, and list2 everything else.
                            // linkedlist holds the source positions for move mode.
                            List<CloneEntry> list = Lists.<CloneEntry>newArrayList();
                            List<CloneEntry> list1 = Lists.<CloneEntry>newArrayList();
                            List<CloneEntry> list2 = Lists.<CloneEntry>newArrayList();
                            LinkedList<BlockPos> linkedlist = Lists.newLinkedList();
                            // Offset from source to destination: with source minimum (10, 64, 10)
                            // and destination minimum (20, 70, 5) it is (10, 6, -5), so source
                            // (12, 65, 11) lands at (22, 71, 6).
                            BlockPos blockpos2 = new BlockPos(destBox.minX - sourceBox.minX, destBox.minY - sourceBox.minY, destBox.minZ - sourceBox.minZ);

                            for (int j = sourceBox.minZ; j <= sourceBox.maxZ; ++j) {
                                for (int k = sourceBox.minY; k <= sourceBox.maxY; ++k) {
                                    for (int l = sourceBox.minX; l <= sourceBox.maxX; ++l) {
                                        BlockPos blockpos3 = new BlockPos(l, k, j);
                                        BlockPos blockpos4 = blockpos3.add(blockpos2);
                                        BlockState state = world.getBlockState(blockpos3);

                                        // Air is skipped in mask mode 1. With a filter, the block
                                        // must match, and when filterMeta is 0 or more,
                                        // getMetaFromState must equal it.
                                        if ((i == 0 || state.getBlock() != Blocks.AIR) && (filterBlock == null || state.getBlock() == filterBlock && (filterMeta < 0 || state.getBlock().getMetaFromState(state) == filterMeta))) {
                                            BlockEntityBase tileentity = world.getTileEntity(blockpos3);

                                            if (tileentity != null) {
                                                // Tile data is saved during the scan, before any
                                                // block changes, so it still reflects the source
                                                // even when move mode or an overlapping destination
                                                // later replaces that block.
                                                CompoundTag tag = new CompoundTag();
                                                tileentity.writeToNbt(tag);
                                                list1.add(new CloneEntry(blockpos4, state, tag));
                                                linkedlist.addLast(blockpos3);
                                            } else if (state.getBlock().isNormalCube() || state.getBlock().isFullOpaque()) {
                                                list.add(new CloneEntry(blockpos4, state, (CompoundTag)null));
                                                linkedlist.addLast(blockpos3);
                                            } else {
                                                list2.add(new CloneEntry(blockpos4, state, (CompoundTag)null));
                                                // Blocks that are neither normal cubes nor fully
                                                // opaque go to the front, so the clearing loops
                                                // below reach them before the solid and tile-entity
                                                // positions.
                                                linkedlist.addFirst(blockpos3);
                                            }
                                        }
                                    }
                                }
                            }

                            // Move mode clears the source in two passes. Every position first
                            // becomes a barrier with flag 2, its container emptied beforehand, and
                            // only after all of them does each become air with flag 3.
                            if (moveMode != 0) {
                                for (BlockPos blockpos5 : linkedlist) {
                                    BlockEntityBase itilehostable = world.getTileEntity(blockpos5);

                                    if (itilehostable instanceof IContainerInventory) {
                                        ((IContainerInventory)itilehostable).clear();
                                    }

                                    world.setBlockState(blockpos5, Blocks.BARRIER.getDefaultState(), 2);
                                }

                                for (BlockPos blockpos6 : linkedlist) {
                                    world.setBlockState(blockpos6, Blocks.AIR.getDefaultState(), 3);
                                }
                            }

                            List<CloneEntry> list3 = Lists.<CloneEntry>newArrayList();
                            list3.addAll(list);
                            list3.addAll(list1);
                            list3.addAll(list2);
                            // list3 orders placements as solid blocks, then tile-entity blocks,
                            // then the rest; list4 is Guava's reversed view of it, used for
                            // clearing and neighbour updates.
                            List<CloneEntry> list4 = Lists.reverse(list3);

                            for (CloneEntry cloneentry : list4) {
                                BlockEntityBase itilehostable1 = world.getTileEntity(cloneentry.pos);

                                if (itilehostable1 instanceof IContainerInventory) {
                                    ((IContainerInventory)itilehostable1).clear();
                                }

                                // Every destination is emptied of container contents and set to a
                                // barrier before any copied state goes in.
                                world.setBlockState(cloneentry.pos, Blocks.BARRIER.getDefaultState(), 2);
                            }

                            int i1 = 0;

                            for (CloneEntry cloneentry1 : list3) {
                                // i1 counts only placements where setBlockState returns true; this
                                // count is the command's result.
                                if (world.setBlockState(cloneentry1.pos, cloneentry1.state, 2)) {
                                    ++i1;
                                }
                            }

                            for (CloneEntry cloneentry2 : list1) {
                                BlockEntityBase itilehostable2 = world.getTileEntity(cloneentry2.pos);

                                // Three entries of the saved tag receive the destination x, y and
                                // z before readFromNbt loads it; the state is then set once more
                                // after removeFromWorld.
                                if (cloneentry2.nbt != null && itilehostable2 != null) {
                                    cloneentry2.nbt.putInt(SharedText.values[0x8f & 0x208b], cloneentry2.pos.getX());
                                    cloneentry2.nbt.putInt(SharedText.values[0x62bd & 0x148f], cloneentry2.pos.getY());
                                    cloneentry2.nbt.putInt(SharedText.values[0xfcf & ~0x6f70], cloneentry2.pos.getZ());
                                    itilehostable2.readFromNbt(cloneentry2.nbt);
                                    itilehostable2.removeFromWorld();
                                }

                                world.setBlockState(cloneentry2.pos, cloneentry2.state, 2);
                            }

                            // Neighbour notifications run only after every block is placed, in the
                            // reversed order.
                            for (CloneEntry cloneentry3 : list4) {
                                world.notifyNeighbors(cloneentry3.pos, cloneentry3.state.getBlock());
                            }

                            // Each pending tick inside the source box is rescheduled at the offset
                            // position with its remaining delay: a tick due at total time 1005,
                            // seen at time 1000, is rescheduled 5 ticks ahead.
                            List<ScheduledTick> list5 = world.getPendingTicks(sourceBox, false);
                            if (list5 != null) {
                                for (ScheduledTick nextticklistentry : list5) {
                                    if (sourceBox.contains(nextticklistentry.pos)) {
                                        BlockPos blockpos7 = nextticklistentry.pos.add(blockpos2);
                                        world.scheduleBlockUpdate(blockpos7, nextticklistentry.getBlock(), (int) (nextticklistentry.delay - world.getWorldInfo().getTotalTime()), nextticklistentry.priority);
                                    }
                                }
                            }

                            // No changed block, for example when a filter matched nothing, is
                            // reported as an error rather than a success.
                            if (i1 <= 0) {
                                throw new CommandException(CommandText.values[0x4941 & ~0x4eb6]);
                            } else {
                                c.giveItem(CommandResultType.AFFECTED_BLOCKS, i1);
                                this.sendFeedback(c, this, CommandText.values[0x21e6 & 0xb4a], new Object[] { Integer.valueOf(i1) });
                            }
                        } else {
                            throw new CommandException(CommandText.values[~0x781c & 0x215b]);
                        }
                    } else {
                        throw new CommandException(CommandText.values[0x1963 & 0x15f]);
                    }
                } else {
                    throw new CommandException(CommandText.values[0x13f & ~0x5ec1]);
                }
            }
        }
    }

    @Override
    public List<String> tabComplete(CommandSender c, String[] aqt, BlockPos pos) {
        // Argument counts 1 to 3, 4 to 6 and 7 to 9 complete the three positions. 10 offers mask
        // words and 11 mode words. 12 offers block names only when index 9 equals a particular
        // word, and anything else returns null.
        return aqt.length > 0 && aqt.length <= 3 ? this.getPosCompletions(aqt, 0, pos) : (aqt.length > 3 && aqt.length <= 6 ? this.getPosCompletions(aqt, 3, pos) : (aqt.length > 6 && aqt.length <= 9 ? this.getPosCompletions(aqt, 6, pos) : (aqt.length == 10 ? BaseCommand.completeOptions(aqt, CommonText.values[0x332b & 0x43e3], CommandText.values[0x93f & 0x5bf], CommandText.values[~0x5699 & 0x349]) : (aqt.length == 11 ? BaseCommand.completeOptions(aqt, SharedText.values[0x12c9 & ~0x591e], CommandText.values[0x17e & ~0x7ec3], CommandText.values[0x493d & 0x5bf]) : (aqt.length == 12 && CommandText.values[0x27d2 & ~0x3eb6].equals(aqt[9]) ? BaseCommand.completeFromCollection(aqt, Block.REGISTRY.getKeys()) : null)))));
    }
}
