/*
 * Command that takes one of three mode words and an optional length, then writes a matching set of
 * values into the first level's world settings. The length, multiplied by 20, goes either into the
 * slot count, with level and stack limit cleared, or into both level and stack limit, with the
 * slot count cleared. The last two modes differ only in the ready flag.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class TimeCommand2 extends BaseCommand {
   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public String getName() {
      return CommandStrings.strings[0xb74 & 0x15f];
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws UsageException, BadArgumentException {
      if(args.length >= 1 && args.length <= 2) {
         // Random default of 300 to 899, scaled by 20
         int duration = (300 + new Random().nextInt(600)) * 20;
         if(args.length >= 2) {
            // A second argument from 1 to 1000000 replaces the random default, so 10 becomes 200.
            // It is parsed before the mode word is checked, so a bad number fails first.
            duration = this.parseIntRange(args[1], 1, 1000000) * 20;
         }

         WorldSettings worldInfo = GameBase.getInstance().levels[0].getWorldSettings();
         // Mode words are matched without regard to case, and any other word throws
         // BadArgumentException.
         if(PropertyStrings.strings[~0x6d06 & 0x4af0].equalsIgnoreCase(args[0])) {
            worldInfo.setSlotCount(duration);
            worldInfo.setLevel(0);
            worldInfo.setStackLimit(0);
            worldInfo.setHidden(false);
            worldInfo.setReady(false);
            this.sendFeedback(sender, this, CommandStrings.strings[0x117f & 0x1d6], new Object[0]);
         } else if(CommandStrings.strings[0x157 & 0x1377].equalsIgnoreCase(args[0])) {
            worldInfo.setSlotCount(0);
            worldInfo.setLevel(duration);
            worldInfo.setStackLimit(duration);
            worldInfo.setHidden(true);
            worldInfo.setReady(false);
            this.sendFeedback(sender, this, CommandStrings.strings[0x51dd & 0x758], new Object[0]);
         } else {
            if(!ReportStrings.strings[0xbab & 0x47be].equalsIgnoreCase(args[0])) {
               throw new BadArgumentException(CommandStrings.strings[~0x2eaa & 0x215d], new Object[0]);
            }

            worldInfo.setSlotCount(0);
            worldInfo.setLevel(duration);
            worldInfo.setStackLimit(duration);
            worldInfo.setHidden(true);
            worldInfo.setReady(true);
            this.sendFeedback(sender, this, CommandStrings.strings[~0x5e26 & 0x195d], new Object[0]);
         }

      } else {
         throw new BadArgumentException(CommandStrings.strings[~0x7a82 & 0x4957], new Object[0]);
      }
   }

   @Override
   public String getUsage(CommandSender sender) {
      return CommandStrings.strings[0x7357 & 0x555];
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, Vec3i chunkPosition) {
      // Only the first argument is completed, from the three mode words.
      return args.length == 1?this.completeOptions(args, new String[]{PropertyStrings.strings[~0x7d03 & 0x7ef1], CommandStrings.strings[0x17f & ~0x1ca8], ReportStrings.strings[0x7ab & 0x63ea]}):null;
   }
}
