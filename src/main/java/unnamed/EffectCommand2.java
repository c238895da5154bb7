/*
 * Gives a player an item stack built from the command arguments: the target player, the item, an
 * optional count, optional metadata that defaults to 0, and optional tag text read from argument 4
 * onward. execute tries to put the stack into the player's inventory. If that works, it plays a
 * sound and syncs the player's container. It then reports how many items were handed over and
 * drops whatever stack remains as an item entity. tabComplete offers player names for the first
 * argument and item registry keys for the second.
 */
package unnamed;

import java.util.List;

public class EffectCommand2 extends BaseCommand {
   protected String[] getPlayerNames() {
      return GameBase.getInstance().getPlayerNames();
   }

   public void execute(CommandSender target, String[] args) throws CommandException {
      if(args.length < 2) {
         throw new BadArgumentException(StringConstants.strings[0x1252 & ~0x70e4]);
      } else {
         PlayerEntity entityplayer = this.findEntity(target, args[0]);
         Item item = findFeature(target, args[1]);
         // The count defaults to 1 when absent and is read with bounds 1 and 64.
         int i = args.length >= 3?this.parseIntRange(args[2], 1, 64):1;
         int j = args.length >= 4?parseInt(args[3]):0;
         ItemStack itemstack = new ItemStack(item, i, j);
         if(args.length >= 5) {
            // Tag text is taken as one text from argument 4 onward, so it is applied only when at
            // least five arguments are given.
            String s = this.resolveNames(target, args, 4).getUnformattedText();

            try {
               itemstack.setTag(TextParser.parse(s));
            } catch (ParseException2 nbtexception) {
               // A malformed tag is rethrown as a CommandException that carries the parser's
               // message as its extra argument.
               throw new CommandException(StringConstants.strings[0x5a17 & ~0x5d6c], new Object[]{nbtexception.getMessage()});
            }
         }

         // After insertion, itemstack.count is what the branches below read as the part that did
         // not go in.
         boolean flag = entityplayer.inventory.insertItem(itemstack);
         if(flag) {
            // Pitch worked through: each nextFloat is in [0,1), so the difference is in (-1,1);
            // times 0.7 plus 1 gives (0.3,1.7), and doubled gives (0.6,3.4).
            entityplayer.world.playSound((Entity)entityplayer, StringTable.strings[0x120 & 0x7720], 0.2F, ((entityplayer.getRandom().nextFloat() - entityplayer.getRandom().nextFloat()) * 0.7F + 1.0F) * 2.0F);
            entityplayer.defaultState.detectAndSendChanges();
         }

         // Everything fit. The count is set back to 1 so a dropped stack of one exists, which is
         // marked never to despawn, and the full requested count i is reported.
         if(flag && itemstack.count <= 0) {
            itemstack.count = 1;
            target.giveItem(CommandResultType.SUCCESS_COUNT, i);
            DroppedItem entityitem = entityplayer.dropItemStack(itemstack, false);
            if(entityitem != null) {
               entityitem.setNeverDespawn();
            }
         } else {
            // The reported count is what went in. For example, asking for 64 with 10 left over
            // reports 54. The leftover drops with no pickup delay and is assigned to this player's
            // name.
            target.giveItem(CommandResultType.SUCCESS_COUNT, i - itemstack.count);
            DroppedItem entityitem1 = entityplayer.dropItemStack(itemstack, false);
            if(entityitem1 != null) {
               entityitem1.clearPickupDelay();
               entityitem1.setTargetPlayer(entityplayer.getName());
            }
         }

         sendFeedback(target, this, StringConstants.strings[~0x3de9 & 0x2394], new Object[]{itemstack.getTextComponent(), Integer.valueOf(i), entityplayer.getName()});
      }
   }

   /**
    * Only index 0, the player argument, returns true.
    */
   public boolean isArgIndexValid(String[] args, int index) {
      return index == 0;
   }

   public String getUsage(CommandSender icommandsender) {
      return StringConstants.strings[~0x5de5 & 0x4a52];
   }

   public String getName() {
      return StringConstants.strings[0x2231 & ~0x78ee];
   }

   public int getPermissionLevel() {
      return 2;
   }

   public List<String> tabComplete(CommandSender icommandsender, String[] astring, Vec3i blockpos) {
      return astring.length == 1?completeOptions(astring, this.getPlayerNames()):(astring.length == 2?completeOptions(astring, Item.registry.getKeys()):null);
   }

}
