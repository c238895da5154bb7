/*
 * Runs another command line as an entity, placed at coordinates relative to that entity,
 * optionally only when a given block and metadata sit at a checked position. execute resolves the
 * entity and parses three coordinates relative to its position. When the fifth argument is a
 * particular word and more than ten arguments are given, it checks the block at a second position
 * relative to those coordinates. The rest of the line is joined and passed to the command registry
 * through a PositionedSenderWrapper. A result below 1, or any Throwable, becomes a
 * CommandException.
 */
package unnamed;

import java.util.List;

public class SetBlockCommand extends BaseCommand {
   public List<String> tabComplete(CommandSender sender, String[] args, Vec3i pos) {
      return args.length == 1?completeOptions(args, GameBase.getInstance().getPlayerNames()):(args.length > 1 && args.length <= 4?getPosCompletions(args, 1, pos):(args.length > 5 && args.length <= 8 && StringTable2.strings[0x19e & 0x2cbf].equals(args[4])?getPosCompletions(args, 5, pos):(args.length == 9 && StringTable2.strings[0x409e & 0x1afe].equals(args[4])?completeOptions(args, Block.REGISTRY.getKeys()):null)));
   }

   public String getUsage(CommandSender icommandsender) {
      return StringTable2.strings[0x8bd & 0x109d];
   }

   public boolean isArgIndexValid(String[] args, int index) {
      return index == 0;
   }

   public String getName() {
      return StringTable2.strings[0x249c & 0x52be];
   }

   public int getPermissionLevel() {
      return 2;
   }

   public void execute(CommandSender target, String[] args) throws CommandException {
      if(args.length < 5) {
         throw new BadArgumentException(StringTable2.strings[0x1df & ~0x5542]);
      } else {
         Entity entity = this.findEntityOfType(target, args[0], Entity.class);
         double posX = parseCoordinateValue(entity.posX, args[1], false);
         double posY = parseCoordinateValue(entity.posY, args[2], false);
         double posZ = parseCoordinateValue(entity.posZ, args[3], false);
         // These parsed coordinates become both the wrapper's block position and its origin
         // vector.
         Vec3i existingCoord = new Vec3i(posX, posY, posZ);
         boolean flag = false;
         // The check form needs at least 11 arguments. With fewer, args[4] onward is run as the
         // command even if it is the check word.
         if(StringTable2.strings[~0x7b41 & 0x209f].equals(args[4]) && args.length > 10) {
            World world = entity.getServer();
            double checkX = parseCoordinateValue(posX, args[5], false);
            double checkY = parseCoordinateValue(posY, args[6], false);
            double checkZ = parseCoordinateValue(posZ, args[7], false);
            Block block = findBlock(target, args[8]);
            // -1 accepts any metadata, and 0 to 15 must match exactly.
            int i = parseIntRange(args[9], -1, 15);
            BlockState iblockstate = world.getBlockState(new Vec3i(checkX, checkY, checkZ));
            if(iblockstate.getBlock() != block || i >= 0 && iblockstate.getBlock().getMetaFromState(iblockstate) != i) {
               throw new CommandException(StringTable2.strings[0x119f & ~0x5d60], new Object[]{StringTable2.strings[0x73de & ~0x7f60], entity.getName()});
            }

            flag = true;
         }

         // The command starts at index 10 after a passed check and at index 4 otherwise.
         String line = joinArgs(args, flag?10:4);
         PositionedSenderWrapper psender = new PositionedSenderWrapper(this, entity, target, existingCoord, posX, posY, posZ);
         CommandRegistry matcher = GameBase.getInstance().getCompleter();

         try {
            // A result below 1 means the registry ran nothing.
            int j = matcher.getPermissionLevel(psender, line);
            if(j < 1) {
               throw new CommandException(StringTable2.strings[0x3a0 & ~0x775a], new Object[]{line});
            }
         } catch (Throwable throwable) {
            throw new CommandException(StringTable2.strings[0x1fbf & 0x209f], new Object[]{line, entity.getName()});
         }
      }
   }
}
