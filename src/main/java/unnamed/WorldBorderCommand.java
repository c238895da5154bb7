/*
 * Command that reads or changes the first level's world border, picking a subcommand from the
 * first argument. A size change is applied at once, or spread by lerpSize over a time given in
 * seconds and turned into milliseconds. Other subcommands move the centre, set the two damage
 * values, set the two warning values or report the current size. Each change sends feedback with
 * the new and previous values, and wrong argument counts throw BadArgumentException before
 * anything changes.
 */
package unnamed;

import java.util.List;

public class WorldBorderCommand extends BaseCommand {
   @Override
   public String getName() {
      return CommandStrings.strings[0x363 & 0x356f];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, Vec3i chunkPosition) {
      // Completion depends on the argument count. The first argument offers six subcommand words.
      // After two particular subcommands, the second argument offers two fixed words each. After
      // one other subcommand, the second and third arguments get horizontal coordinate completion
      // from index 1. Anything else gets null.
      return args.length == 1?this.completeOptions(args, new String[]{DetailStrings.strings[0x61e & 0x220a], CommandStrings.strings[0x7eb & 0x116f], PropertyStrings.strings[0x13bf & 0x3ef], CommandStrings.strings[~0x768a & 0x677f], DetailStrings.strings[0x128e & ~0x35b0], CommandStrings.strings[0x157b & ~0x7e84]}):(args.length == 2 && args[0].equals(PropertyStrings.strings[~0x7c10 & 0x2bbf])?this.completeOptions(args, new String[]{CommandStrings.strings[0x1ff & ~0x7e90], CommandStrings.strings[0x17b & 0x1576]}):(args.length < 2 || args.length > 3 || !args[0].equals(CommandStrings.strings[~0x6e94 & 0x217b])?(args.length == 2 && args[0].equals(CommandStrings.strings[0x375 & ~0x7a8a])?this.completeOptions(args, new String[]{DetailStrings.strings[0x2208 & 0x31b], DetailStrings.strings[~0x3db1 & 0x101e]}):null):this.getHorizontalCompletions(args, 1, chunkPosition)));
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws UsageException, BadArgumentException {
      if(args.length < 1) {
         throw new BadArgumentException(CommandStrings.strings[0x41f7 & 0x364], new Object[0]);
      } else {
         WorldBorder worldBorder = this.getWorldBorder();
         double size;
         if(args[0].equals(DetailStrings.strings[0x25a & 0x720a])) {
            if(args.length != 2 && args.length != 3) {
               throw new BadArgumentException(CommandStrings.strings[0x565 & 0x175], new Object[0]);
            }

            // An absolute resize starts from the target size, so a resize made during a running
            // transition is measured from where that transition was heading.
            size = worldBorder.getTargetSize();
            // The new size must be between 1 and 6.0E7.
            double sizeTo = parseDoubleRange(args[1], 1.0D, 6.0E7D);
            // The optional time is whole seconds. Its upper bound, 9223372036854775, times 1000 is
            // 9223372036854775000, which still fits below Long.MAX_VALUE, so the change to
            // milliseconds cannot overflow.
            long duration = args.length > 2?parseLongRange(args[2], 0L, 9223372036854775L) * 1000L:0L;
            // A duration of zero, including one that was left out, sets the size at once.
            if(duration > 0L) {
               worldBorder.lerpSize(size, sizeTo, duration);
               // Shrinking and growing use different feedback keys, and both report the duration
               // back in whole seconds.
               if(size > sizeTo) {
                  this.sendFeedback(sender, this, CommandStrings.strings[0x4166 & 0x25f6], new Object[]{String.format(CommandStrings.strings[0x21e7 & 0x167], new Object[]{Double.valueOf(sizeTo)}), String.format(CommandStrings.strings[~0x7a08 & 0x967], new Object[]{Double.valueOf(size)}), Long.toString(duration / 1000L)});
               } else {
                  this.sendFeedback(sender, this, CommandStrings.strings[~0x7697 & 0x137e], new Object[]{String.format(CommandStrings.strings[0x417f & 0x1e7], new Object[]{Double.valueOf(sizeTo)}), String.format(CommandStrings.strings[0x11e7 & ~0x5e88], new Object[]{Double.valueOf(size)}), Long.toString(duration / 1000L)});
               }
            } else {
               worldBorder.setSize(sizeTo);
               this.sendFeedback(sender, this, CommandStrings.strings[~0x7e96 & 0x257b], new Object[]{String.format(CommandStrings.strings[~0x1a88 & 0x1167], new Object[]{Double.valueOf(sizeTo)}), String.format(CommandStrings.strings[0x2167 & 0x9e7], new Object[]{Double.valueOf(size)})});
            }
         } else if(args[0].equals(DetailStrings.strings[~0x5551 & 0x130f])) {
            if(args.length != 2 && args.length != 3) {
               throw new BadArgumentException(CommandStrings.strings[~0x7685 & 0x156a], new Object[0]);
            }

            // A relative resize starts from the current size, and the delta is bounded so the
            // result stays between 0 and 6.0E7. A size of 100 with a delta of -30 gives 70, and a
            // delta below -100 is rejected.
            size = worldBorder.getCurrentSize();
            double sizeTo = size + parseDoubleRange(args[1], -size, 6.0E7D - size);
            // Any time left on a running transition is added to the extra milliseconds. So while
            // that remaining time is positive, the change is spread out by lerpSize even when no
            // time is given.
            long duration = worldBorder.getRemainingTransitionTime() + (args.length > 2?parseLongRange(args[2], 0L, 9223372036854775L) * 1000L:0L);
            if(duration > 0L) {
               worldBorder.lerpSize(size, sizeTo, duration);
               if(size > sizeTo) {
                  this.sendFeedback(sender, this, CommandStrings.strings[0x3e6 & ~0x1e99], new Object[]{String.format(CommandStrings.strings[0x6967 & ~0x7c90], new Object[]{Double.valueOf(sizeTo)}), String.format(CommandStrings.strings[0x2167 & 0x45e7], new Object[]{Double.valueOf(size)}), Long.toString(duration / 1000L)});
               } else {
                  this.sendFeedback(sender, this, CommandStrings.strings[~0x3e95 & 0x1968], new Object[]{String.format(CommandStrings.strings[0x49e7 & 0x767], new Object[]{Double.valueOf(sizeTo)}), String.format(CommandStrings.strings[0x11f7 & 0x4f67], new Object[]{Double.valueOf(size)}), Long.toString(duration / 1000L)});
               }
            } else {
               worldBorder.setSize(sizeTo);
               this.sendFeedback(sender, this, CommandStrings.strings[0x969 & 0x21fd], new Object[]{String.format(CommandStrings.strings[0x2167 & ~0x7008], new Object[]{Double.valueOf(sizeTo)}), String.format(CommandStrings.strings[~0x5498 & 0x41ef], new Object[]{Double.valueOf(size)})});
            }
         } else if(args[0].equals(CommandStrings.strings[0x16b & ~0x6c94])) {
            if(args.length != 3) {
               throw new BadArgumentException(CommandStrings.strings[~0x7e02 & 0x176c], new Object[0]);
            }

            // Coordinates are worked out from the centre of the sender's block, which is its X and
            // Z plus 0.5.
            BlockPos blockPos = sender.getPosition();
            double centerX = parseCoordinateValue(blockPos.getX() + 0.5D, args[1], true);
            double centerZ = parseCoordinateValue(blockPos.getZ() + 0.5D, args[2], true);
            worldBorder.setCenter(centerX, centerZ);
            this.sendFeedback(sender, this, CommandStrings.strings[~0x6882 & 0x69ed], new Object[]{Double.valueOf(centerX), Double.valueOf(centerZ)});
         } else if(args[0].equals(PropertyStrings.strings[0x67af & 0x13af])) {
            // Each damage setting needs exactly three arguments. A second word that matches
            // neither branch returns without a change or any feedback.
            if(args.length < 2) {
               throw new BadArgumentException(CommandStrings.strings[0x97e & 0x536e], new Object[0]);
            }

            if(args[1].equals(CommandStrings.strings[0x597f & 0x1ef])) {
               if(args.length != 3) {
                  throw new BadArgumentException(CommandStrings.strings[0x179 & 0x5bf6], new Object[0]);
               }

               // Any double that is not negative is accepted.
               double damagePerBlock = parseDoubleAtLeast(args[2], 0.0D);
               double prevDamagePerBlock = worldBorder.getDamageAmount();
               worldBorder.setDamageAmount(damagePerBlock);
               this.sendFeedback(sender, this, CommandStrings.strings[0x1171 & 0x2579], new Object[]{String.format(CommandStrings.strings[0x367 & 0x7567], new Object[]{Double.valueOf(damagePerBlock)}), String.format(CommandStrings.strings[0x396f & 0x41f7], new Object[]{Double.valueOf(prevDamagePerBlock)})});
            } else if(args[1].equals(CommandStrings.strings[0x57b & ~0x148d])) {
               if(args.length != 3) {
                  throw new BadArgumentException(CommandStrings.strings[~0x6e8c & 0x2177], new Object[0]);
               }

               double damagePerBlock = parseDoubleAtLeast(args[2], 0.0D);
               double prevDamagePerBlock = worldBorder.getDamagePerBlock();
               worldBorder.setDamageBuffer(damagePerBlock);
               this.sendFeedback(sender, this, CommandStrings.strings[0x577 & 0x174], new Object[]{String.format(ReportStrings.strings[~0x7e68 & 0x15d1], new Object[]{Double.valueOf(damagePerBlock)}), String.format(ReportStrings.strings[0x41b7 & 0x1199], new Object[]{Double.valueOf(prevDamagePerBlock)})});
            }
         } else if(args[0].equals(CommandStrings.strings[~0x740a & 0x257f])) {
            if(args.length < 2) {
               throw new BadArgumentException(CommandStrings.strings[~0x7689 & 0x3fe], new Object[0]);
            }

            // The number is parsed, with a minimum of 0, before the second word is checked, so a
            // bad third argument fails even when the second word matches nothing. With only two
            // arguments n is 0, but both branches then throw.
            int n = args.length > 2?parseMinInt(args[2], 0):0;
            int prevN;
            if(args[1].equals(DetailStrings.strings[~0x7977 & 0x4a28])) {
               if(args.length != 3) {
                  throw new BadArgumentException(CommandStrings.strings[0x11f7 & 0xb7f], new Object[0]);
               }

               prevN = worldBorder.getWarningTime();
               worldBorder.setWarningTime(n);
               this.sendFeedback(sender, this, CommandStrings.strings[0x1b78 & 0x417c], new Object[]{Integer.valueOf(n), Integer.valueOf(prevN)});
            } else if(args[1].equals(DetailStrings.strings[0x84e & ~0x3ef0])) {
               if(args.length != 3) {
                  throw new BadArgumentException(CommandStrings.strings[0x1f9 & 0x57b], new Object[0]);
               }

               prevN = worldBorder.getWarningDistance();
               worldBorder.setWarningDistance(n);
               this.sendFeedback(sender, this, CommandStrings.strings[0x337a & 0xd7a], new Object[]{Integer.valueOf(n), Integer.valueOf(prevN)});
            }
         } else {
            // Any first word not matched above must be the query word, and otherwise the usage
            // error is thrown.
            if(!args[0].equals(CommandStrings.strings[0x17b & ~0x3e00])) {
               throw new BadArgumentException(CommandStrings.strings[~0x7893 & 0x1e5], new Object[0]);
            }

            size = worldBorder.getCurrentSize();
            // Adding 0.5 before floor rounds the size to the nearest whole number for the command
            // result, so 99.5 becomes 100 and 99.4 becomes 99.
            sender.giveItem(CommandResultType.QUERY_RESULT, MathHelper.floor(size + 0.5D));
            sender.sendMessage(new TranslatableComponent(CommandStrings.strings[0x1fc & ~0x4882], new Object[]{String.format(CommandStrings.strings[0xd7d & ~0x6e02], new Object[]{Double.valueOf(size)})}));
         }

      }
   }

   @Override
   public String getUsage(CommandSender sender) {
      return CommandStrings.strings[0x75e4 & 0x376];
   }

   /**
    * Reads the border of the first level. The method is protected and not final, so a subclass can
    * override it.
    */
   protected WorldBorder getWorldBorder() {
      return GameBase.getInstance().levels[0].getWorldBorder();
   }
}
