/*
 * Adds an enchantment to the item a named player is holding. execute reads the enchantment as a
 * non-negative number or, failing that, as a name. It checks that the enchantment exists and can
 * go on the item, then reads an optional level bounded by that enchantment's min and max. It
 * refuses when any enchantment already on the stack is incompatible with it. The success count is
 * set to 0 before any check and raised to 1 only after addEnchantment. tabComplete offers player
 * names and then registered enchantment keys.
 */
package unnamed;

import java.util.List;

public class EnchantCommand extends BaseCommand {
   protected String[] getPlayerNames() {
      return GameBase.getInstance().getPlayerNames();
   }

   public void execute(CommandSender target, String[] args) throws CommandException {
      if(args.length < 2) {
         throw new BadArgumentException(Strings.strings[~0x3638 & 0x5cf]);
      } else {
         PlayerEntity entityplayer = this.findEntity(target, args[0]);
         // Recording 0 first means every exception below leaves a failed result behind.
         target.giveItem(CommandResultType.SUCCESS_COUNT, 0);
         int i;

         try {
            // A non-numeric argument makes parseMinInt throw. The catch retries it as an
            // enchantment name and rethrows the original exception when no name matches.
            i = this.parseMinInt(args[1], 0);
         } catch (UsageException commandexception) {
            Enchantment enchantment = Enchantment.getByName(args[1]);
            if(enchantment == null) {
               throw commandexception;
            }

            i = enchantment.id;
         }

         // The level stays 1 unless a third argument is given.
         int j = 1;
         ItemStack itemstack = entityplayer.getActiveItemStack();
         // A null active stack means the player holds nothing, which is an error.
         if(itemstack == null) {
            throw new CommandException(Strings.strings[0x3c8 & ~0x7a17]);
         } else {
            Enchantment enchantment1 = Enchantment.getById(i);
            if(enchantment1 == null) {
               throw new UsageException(Strings.strings[0x43c9 & ~0x6e26], new Object[]{Integer.valueOf(i)});
            } else if(enchantment1.canEnchantItem(itemstack)) {
               if(args.length >= 3) {
                  j = this.parseIntRange(args[2], enchantment1.getMinLevel(), enchantment1.getMaxLevel());
               }

               if(itemstack.hasTag()) {
                  ListTag enchantments = itemstack.getEnchantmentTags();
                  if(enchantments != null) {
                     // Each existing entry's short id is looked up, and ids with no registered
                     // enchantment are skipped rather than treated as errors.
                     for (int enchantmentIndex = 0; enchantmentIndex < enchantments.size(); ++enchantmentIndex) {
                        short k = enchantments.getCompound(enchantmentIndex).getShort(Strings2.strings[0x50cd & 0x20cd]);
                        if(Enchantment.getById(k) != null) {
                           Enchantment enchantment = Enchantment.getById(k);
                           if(!enchantment.isCompatible(enchantment1)) {
                              // The message carries the new enchantment's full name at level j and
                              // the existing one's full name at a value read from the same entry.
                              throw new CommandException(Strings.strings[~0x2234 & 0x23cb], new Object[]{enchantment1.getFullName(j), enchantment.getFullName(enchantments.getCompound(enchantmentIndex).getShort(StringConstants.strings[0xb5a & 0x175e]))});
                           }
                        }
                     }
                  }
               }

               itemstack.addEnchantment(enchantment1, j);
               sendFeedback(target, this, Strings.strings[0xfee & ~0x3e32]);
               target.giveItem(CommandResultType.SUCCESS_COUNT, 1);
            } else {
               throw new CommandException(Strings.strings[~0x4a34 & 0x9ea]);
            }
         }
      }
   }

   public int getPermissionLevel() {
      return 2;
   }

   public String getUsage(CommandSender icommandsender) {
      return Strings.strings[0x43c7 & ~0x6638];
   }

   public boolean isArgIndexValid(String[] args, int index) {
      return index == 0;
   }

   public List<String> tabComplete(CommandSender icommandsender, String[] astring, Vec3i blockpos) {
      return astring.length == 1?completeOptions(astring, this.getPlayerNames()):(astring.length == 2?completeOptions(astring, Enchantment.getRegisteredKeys()):null);
   }

   public String getName() {
      return Strings.strings[0x47c6 & ~0x7e18];
   }

}
