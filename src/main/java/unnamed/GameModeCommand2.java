/*
 * Sets a player's game mode from a mode name, an alias or a number, and targets the sender itself
 * when no player is named. execute applies the mode, zeroes the fall distance, and messages the
 * player when a game rule is on. It then reports the change to the sender, using one message when
 * the target is the sender and another when it is someone else. parseGameMode tries each mode's
 * name and a second word case-insensitively before falling back to a number.
 */
package unnamed;

import java.util.List;

public class GameModeCommand2 extends BaseCommand {
   public List<String> tabComplete(CommandSender sender, String[] args, Vec3i pos) {
      return args.length == 1?completeOptions(args, new String[]{ArgStrings.strings[0x27ed & 0x5bbf], ArgStrings.strings[~0x4800 & 0x3bf], StringTable2.strings[0x20cf & 0x9e], ArgStrings.strings[0x3c3 & ~0x2827]}):(args.length == 2?completeOptions(args, this.getPlayerNames()):null);
   }

   public String getName() {
      return Strings.strings[0xf36 & 0x435d];
   }

   public int getPermissionLevel() {
      return 2;
   }

   public void execute(CommandSender target, String[] args) throws UsageException, SyntaxException, BadArgumentException {
      if(args.length <= 0) {
         throw new BadArgumentException(Strings.strings[~0x60e8 & 0x4395]);
      } else {
         GameMode type = this.parseGameMode(target, args[0]);
         // asEntity(target) is used when no second argument names a player.
         PlayerEntity entityplayer = args.length >= 2?this.findEntity(target, args[1]):asEntity(target);
         entityplayer.onReceiveRecipe(type);
         entityplayer.fallDistance = 0.0F;
         if(target.getServer().getGameRules().getBoolean(Strings2.strings[0x22ef & 0xebf])) {
            entityplayer.sendMessage(new TranslatableComponent(Strings.strings[0x3be & 0x2317]));
         }

         TranslatableComponent chatcomponenttranslation = new TranslatableComponent(Strings2.strings[~0x7f28 & 0x10d6] + type.getName());
         // This is a reference comparison: the sender counts as the target only when it is the
         // very same object as the resolved player.
         if(entityplayer != target) {
            sendFeedbackLevel(target, this, 1, Strings.strings[0x273f & ~0x3c28], new Object[]{entityplayer.getName(), chatcomponenttranslation});
         } else {
            sendFeedbackLevel(target, this, 1, Strings.strings[~0x54e6 & 0x431c], new Object[]{chatcomponenttranslation});
         }

      }
   }

   protected String[] getPlayerNames() {
      return GameBase.getInstance().getPlayerNames();
   }

   protected GameMode parseGameMode(CommandSender sender, String gameModeString) throws UsageException {
      // Names are checked case-insensitively in the order survival, creative, adventure,
      // spectator. Anything else must be an integer from 0 to GameMode.values().length - 2, which
      // ConfigEntry.categoryOf maps to a mode.
      return !gameModeString.equalsIgnoreCase(GameMode.SURVIVAL.getName()) && !gameModeString.equalsIgnoreCase(ArgStrings.strings[0x52dd & 0x267c])?(!gameModeString.equalsIgnoreCase(GameMode.CREATIVE.getName()) && !gameModeString.equalsIgnoreCase(StringTable.strings[~0x6868 & 0x3a5])?(!gameModeString.equalsIgnoreCase(GameMode.ADVENTURE.getName()) && !gameModeString.equalsIgnoreCase(StringTable.strings[0x384 & 0x794])?(!gameModeString.equalsIgnoreCase(GameMode.SPECTATOR.getName()) && !gameModeString.equalsIgnoreCase(Strings.strings[0x4b19 & 0x319])?ConfigEntry.categoryOf(this.parseIntRange(gameModeString, 0, GameMode.values().length - 2)):GameMode.SPECTATOR):GameMode.ADVENTURE):GameMode.CREATIVE):GameMode.SURVIVAL;
   }

   public String getUsage(CommandSender icommandsender) {
      return Strings.strings[0x335 & ~0x382a];
   }

   public boolean isArgIndexValid(String[] args, int index) {
      // Only index 1, the player argument, returns true.
      return index == 1;
   }

}
