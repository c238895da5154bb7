/*
 * Command that changes a player's food level or exhaustion by a signed integer, sending back the
 * value held before the change as the query result.
 */
package unnamed;

import java.util.List;

public class ExperienceCommand extends BaseCommand {
   @Override
   public void execute(CommandSender sender, String[] args) throws CommandException {
      if(args.length <= 0) {
         throw new BadArgumentException(ReportStrings.strings[~0x2800 & 0x2bfa], new Object[0]);
      } else {
         String arg = args[0];
         // Either of two endings selects the food-level path, and the last character is then
         // dropped so parseInt sees only the number. A single-character argument is left as it is.
         boolean isFood = arg.endsWith(SuffixStrings.strings[0x23fb & 0x37a]) || arg.endsWith(PropertyStrings.strings[0x23fc & 0x43fb]);
         if(isFood && arg.length() > 1) {
            arg = arg.substring(0, arg.length() - 1);
         }

         int amount = parseInt(arg);
         // The sign decides between adding and subtracting, and amount keeps the size, so -5
         // becomes amount 5 with remove set to true.
         boolean remove = amount < 0;
         if(remove) {
            amount *= -1;
         }

         // A second argument names the target player. Otherwise the sender itself is used as the
         // player.
         PlayerEntity player = args.length > 1?findEntity(sender, args[1]):asEntity(sender);
         if(isFood) {
            // The result sent back is the level before the change, because giveItem runs before
            // addFoodLevel.
            sender.giveItem(CommandResultType.QUERY_RESULT, player.foodLevel);
            if(remove) {
               player.addFoodLevel(-amount);
               this.sendFeedback(sender, this, ReportStrings.strings[0x3fb & 0x37ff], new Object[]{Integer.valueOf(amount), player.getName()});
            } else {
               player.addFoodLevel(amount);
               this.sendFeedback(sender, this, ReportStrings.strings[~0x6c03 & 0x2bfe], new Object[]{Integer.valueOf(amount), player.getName()});
            }
         } else {
            sender.giveItem(CommandResultType.QUERY_RESULT, player.totalExhaustion);
            // A negative amount is refused only on this path, and only after the current
            // exhaustion has been reported.
            if(remove) {
               throw new CommandException(ReportStrings.strings[0x47fd & 0x33fd], new Object[0]);
            }

            player.addExhaustion(amount);
            this.sendFeedback(sender, this, ReportStrings.strings[0x67ff & 0x1bfe], new Object[]{Integer.valueOf(amount), player.getName()});
         }

      }
   }

   @Override
   public String getUsage(CommandSender sender) {
      return ReportStrings.strings[~0x4c01 & 0x47fa];
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, Vec3i chunkPosition) {
      // Only the second argument is completed, from the player names, which matches
      // isArgIndexValid accepting only index 1.
      return args.length == 2?this.completeOptions(args, this.getPlayerNames()):null;
   }

   @Override
   public boolean isArgIndexValid(String[] args, int index) {
      return index == 1;
   }

   @Override
   public String getName() {
      return ReportStrings.strings[0x2bfd & ~0x3c06];
   }

   protected String[] getPlayerNames() {
      return GameBase.getInstance().getPlayerNames();
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }
}
