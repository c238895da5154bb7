/*
 * Merges tag text into the saved data of one non-player entity and reloads the entity from the
 * result; players are refused outright. execute writes the entity into a fresh compound and keeps
 * a copy. It then parses the text from argument 1 onward, strips two keys from the parsed tag and
 * merges it in. The entity is reloaded only when the merged compound differs from the copy.
 */
package unnamed;

public class EntityDataCommand extends BaseCommand {
   public String getName() {
      return Strings2.strings[~0x7c1d & 0x43ee];
   }

   public boolean isArgIndexValid(String[] args, int index) {
      return index == 0;
   }

   public int getPermissionLevel() {
      return 2;
   }

   public String getUsage(CommandSender icommandsender) {
      return Strings2.strings[0x53e3 & 0xfe3];
   }

   public void execute(CommandSender target, String[] args) throws CommandException {
      if(args.length < 2) {
         throw new BadArgumentException(Strings2.strings[0x23e3 & 0x1be3]);
      } else {
         Entity entity = this.findSingleEntity(target, args[0]);
         if(entity instanceof PlayerEntity) {
            throw new CommandException(Strings2.strings[0x3fe4 & 0x43f4], new Object[]{entity.createMessage()});
         } else {
            CompoundTag nbttagcompound = new CompoundTag();
            entity.writeToNBT(nbttagcompound);
            // The copy is the before-image that exposes a merge that changes nothing.
            CompoundTag nbttagcompound1 = (CompoundTag) nbttagcompound.copy();
            CompoundTag nbttagcompound2;

            try {
               nbttagcompound2 = TextParser.parse(this.resolveNames(target, args, 1).getUnformattedText());
            } catch (ParseException2 nbtexception) {
               throw new CommandException(Strings2.strings[0x33ed & 0x3e7], new Object[]{nbtexception.getMessage()});
            }

            // Removing these two keys from the parsed tag means the merge can never overwrite
            // those values in the entity's data.
            nbttagcompound2.remove(Strings2.strings[~0x6419 & 0x3e7]);
            nbttagcompound2.remove(Strings2.strings[0x3ef & 0x3bf7]);
            nbttagcompound.merge(nbttagcompound2);
            // An unchanged compound is an error, so the entity is not reloaded for a no-op.
            if(nbttagcompound.equals(nbttagcompound1)) {
               throw new CommandException(Strings2.strings[0x3f8 & 0x57e9], new Object[]{nbttagcompound.toString()});
            } else {
               entity.readFromNBT(nbttagcompound);
               sendFeedback(target, this, Strings2.strings[0xbe9 & ~0x3814], new Object[]{nbttagcompound.toString()});
            }
         }
      }
   }
}
