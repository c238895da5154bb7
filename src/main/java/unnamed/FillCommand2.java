/*
 * Fills the axis-aligned box between two positions with one block state. The box is limited to
 * 32768 positions and heights 0 to 255, and the area must pass a loaded check in 16-block steps
 * across X and Z. An optional ninth argument selects a mode that limits which positions are
 * written: shell only, air only, or positions matching a given block and metadata. With ten or
 * more arguments and a block whose isTransparent is true, parsed tag text is loaded into each new
 * tile entity. Written positions are collected and their neighbors notified only after the whole
 * box is done, and the count of blocks set is reported as the affected total.
 */
package unnamed;

import com.google.common.collect.Lists;
import lombok.SneakyThrows;

import java.util.List;

public class FillCommand2 extends BaseCommand {
   public String getUsage(CommandSender icommandsender) {
      return StringTable.strings[0x43e9 & 0x2349];
   }

   public List<String> tabComplete(CommandSender sender, String[] args, Vec3i pos) {
      return args.length > 0 && args.length <= 3?getPosCompletions(args, 0, pos):(args.length > 3 && args.length <= 6?getPosCompletions(args, 3, pos):(args.length == 7?completeOptions(args, Block.REGISTRY.getKeys()):(args.length == 9?completeOptions(args, GameStringTable.strings[0x532b & 0x373], StringTable.strings[0xf5d & ~0x6da2], StringTable.strings[0x125f & 0x37f], StringTable.strings[~0x3c31 & 0xb7e], StringTable.strings[0xf4d & 0x236d]):(args.length == 10 && GameStringTable.strings[0x13a7 & 0x2b63].equals(args[8])?completeOptions(args, Block.REGISTRY.getKeys()):null))));
   }

   public int getPermissionLevel() {
      return 2;
   }

   public String getName() {
      return StringTable.strings[0x378 & 0x7748];
   }

   @SneakyThrows
   public void execute(CommandSender target, String[] args) {
      if(args.length < 7) {
         throw new BadArgumentException(StringTable.strings[0x475d & 0x33e9]);
      } else {
         // The affected total is zeroed before parsing so any failure below leaves 0 recorded.
         target.giveItem(CommandResultType.AFFECTED_BLOCKS, 0);
         Vec3i blockpos = parsePosition(target, args, 0, false);
         Vec3i blockpos1 = parsePosition(target, args, 3, false);
         Block block = BaseCommand.findBlock(target, args[6]);
         int i = 0;
         if(args.length >= 8) {
            // Metadata defaults to 0 and is read with bounds 0 and 15.
            i = parseIntRange(args[7], 0, 15);
         }

         // The corners are normalized so the loops always run upward. For example, (5,70,-2) and
         // (1,64,3) become min (1,64,-2) and max (5,70,3).
         Vec3i blockpos2 = new Vec3i(Math.min(blockpos.getX(), blockpos1.getX()), Math.min(blockpos.getY(), blockpos1.getY()), Math.min(blockpos.getZ(), blockpos1.getZ()));
         Vec3i blockpos3 = new Vec3i(Math.max(blockpos.getX(), blockpos1.getX()), Math.max(blockpos.getY(), blockpos1.getY()), Math.max(blockpos.getZ(), blockpos1.getZ()));
         // Both ends count, so the example gives 5 * 7 * 6 = 210 positions.
         int j = (blockpos3.getX() - blockpos2.getX() + 1) * (blockpos3.getY() - blockpos2.getY() + 1) * (blockpos3.getZ() - blockpos2.getZ() + 1);
         if(j > 32768) {
            throw new CommandException(StringTable.strings[0x3ca & 0x236b], new Object[]{Integer.valueOf(j), Integer.valueOf('\u8000')});
         } else if(blockpos2.getY() >= 0 && blockpos3.getY() < 256) {
            World world = target.getServer();

            // The bound is extended by 16 so the last partial step is still probed. X running from
            // 1 to 5 probes k = 1 and k = 17.
            for (int l = blockpos2.getZ(); l < blockpos3.getZ() + 16; l += 16) {
               for (int k = blockpos2.getX(); k < blockpos3.getX() + 16; k += 16) {
                  if(!world.isAreaLoaded(new Vec3i(k, blockpos3.getY() - blockpos2.getY(), l))) {
                     throw new CommandException(StringTable.strings[0x34b & ~0x7434]);
                  }
               }
            }

            CompoundTag nbttagcompound = new CompoundTag();
            boolean flag = false;
            // Tag data is used only with ten or more arguments and a block whose isTransparent
            // returns true; flag records that it parsed.
            if(args.length >= 10 && block.isTransparent()) {
               String s = this.resolveNames(target, args, 9).getUnformattedText();

               try {
                  nbttagcompound = TextParser.parse(s);
                  flag = true;
               } catch (ParseException2 nbtexception) {
                  throw new CommandException(StringTable.strings[~0x7c33 & 0x75f], new Object[]{nbtexception.getMessage()});
               }
            }

            List<Vec3i> list = Lists.newArrayList();
            int i1 = 0;

            // Z is outermost, then Y, then X, with every bound inclusive.
            for (int j1 = blockpos2.getZ(); j1 <= blockpos3.getZ(); ++j1) {
               for (int k1 = blockpos2.getY(); k1 <= blockpos3.getY(); ++k1) {
                  for (int l1 = blockpos2.getX(); l1 <= blockpos3.getX(); ++l1) {
                     Vec3i blockpos4 = new Vec3i(l1, k1, j1);
                     if(args.length >= 9) {
                        // The two shell modes go to the last branch. The other modes are tested in
                        // turn, and a mode word matching none of them falls through to a plain
                        // fill.
                        if(!args[8].equals(StringTable.strings[~0x7cb0 & 0x7fd]) && !args[8].equals(StringTable.strings[~0x6cb1 & 0x23ce])) {
                           if(args[8].equals(StringTable.strings[0x25d & 0x225f])) {
                              // This mode calls setCaptured on the position before it is
                              // overwritten below.
                              world.setCaptured(blockpos4, true);
                           } else if(args[8].equals(StringTable.strings[0x225f & 0x13df])) {
                              // In this mode only air positions are filled.
                              if(!world.isAirBlock(blockpos4)) {
                                 continue;
                              }
                           } else if(args[8].equals(GameStringTable.strings[0x672b & ~0x74dc]) && !block.isTransparent()) {
                              if(args.length > 9) {
                                 Block block1 = BaseCommand.findBlock(target, args[9]);
                                 BlockState iblockstate = world.getBlockState(blockpos4);
                                 if(iblockstate.getBlock() != block1) {
                                    continue;
                                 }
                              }

                              if(args.length > 10) {
                                 int l2 = BaseCommand.parseInt(args[10]);
                                 BlockState iblockstate2 = world.getBlockState(blockpos4);
                                 if(iblockstate2.getBlock().getMetaFromState(iblockstate2) != l2) {
                                    continue;
                                 }
                              }
                           }
                        } else if(l1 != blockpos2.getX() && l1 != blockpos3.getX() && k1 != blockpos2.getY() && k1 != blockpos3.getY() && j1 != blockpos2.getZ() && j1 != blockpos3.getZ()) {
                           // positions inside the box are skipped; one of the two modes also clears them
                           if(args[8].equals(StringTable.strings[0x23de & 0x576f])) {
                              // Interior positions written here join the notify list but are not
                              // counted in the affected total.
                              world.setBlockState(blockpos4, ObjectRegistry.FRAME_BLOCK.getDefaultState(), 2);
                              list.add(blockpos4);
                           }
                           continue;
                        }
                     }

                     // An existing tile entity is emptied if it is an IContainerInventory, then
                     // its position is set to air first, with flag 2 when filling with air and 4
                     // otherwise.
                     BlockEntityBase tileentity1 = world.getTileEntity(blockpos4);
                     if(tileentity1 != null) {
                        if(tileentity1 instanceof IContainerInventory) {
                           ((IContainerInventory)tileentity1).clear();
                        }

                        world.setBlockState(blockpos4, ObjectRegistry.AIR.getDefaultState(), block == ObjectRegistry.AIR?2:4);
                     }

                     // Only a setBlockState that returns true counts toward the total and the
                     // notify list.
                     if(world.setBlockState(blockpos4, block.getStateFromMeta(i), 2)) {
                        list.add(blockpos4);
                        ++i1;
                        if(flag) {
                           BlockEntityBase tileentity = world.getTileEntity(blockpos4);
                           if(tileentity != null) {
                              // Three int fields are overwritten with this position before each
                              // load, so the one parsed tag serves every tile entity in the box.
                              nbttagcompound.putInt(Strings2.strings[0x61cf & ~0x7f74], blockpos4.getX());
                              nbttagcompound.putInt(Strings2.strings[0x10ad & ~0x7d62], blockpos4.getY());
                              nbttagcompound.putInt(Strings2.strings[0x2a8f & 0x5cf], blockpos4.getZ());
                              tileentity.readFromNbt(nbttagcompound);
                           }
                        }
                     }
                  }
               }
            }

            // Notification runs after every write, so each update sees the box already filled.
            for (Vec3i blockpos5 : list) {
               world.notifyNeighbors(blockpos5, world.getBlockState(blockpos5).getBlock());
            }

            // Zero blocks set is an error even though the arguments were valid.
            if(i1 <= 0) {
               throw new CommandException(StringTable.strings[~0x68b0 & 0x636f]);
            } else {
               target.giveItem(CommandResultType.AFFECTED_BLOCKS, i1);
               sendFeedback(target, this, StringTable.strings[0x4b54 & 0x353], new Object[]{Integer.valueOf(i1)});
            }
         } else {
            // Reached when the box goes below height 0 or above 255.
            throw new CommandException(StringTable.strings[0xb7b & 0x27cf]);
         }
      }
   }

}
