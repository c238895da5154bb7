/*
 * Lists, reads or sets the game rules held by level 0. With no arguments it sends all rule names
 * joined together. With one argument it sends that rule's value and records the rule's integer
 * form as the query result. With more, the remaining arguments form the value. Rules of
 * RuleType.STRING accept only two words as that value. The value is stored, and then
 * sendRuleUpdate runs, which messages every player when the rule is one particular name.
 */
package unnamed;

import java.util.List;

public class GameRuleCommand extends BaseCommand {
   public List<String> tabComplete(CommandSender sender, String[] args, Vec3i pos) {
      return args.length == 1?completeOptions(args, this.getGameRules().getRuleNames()):(args.length == 2 && this.getGameRules().hasRuleOfType(args[0], RuleType.STRING)?completeOptions(args, new String[]{StringTable.strings[0x38e8 & ~0x7f17], StringTable.strings[0xe4 & ~0x7802]}):null);
   }

   public int getPermissionLevel() {
      return 2;
   }

   private GameRules getGameRules() {
      return GameBase.getInstance().getLevel(0).getGameRules();
   }

   public String getName() {
      return ClassNameTable.strings[0x713f & 0x1fe];
   }

   public String getUsage(CommandSender icommandsender) {
      return ClassNameTable.strings[0x217f & 0x41bf];
   }

   public static void sendRuleUpdate(GameRules gameRules, String ruleName) {
      // Only one rule name triggers this. Every connected player gets an EntityStatus of 22 when
      // the rule is true and 23 when it is false.
      if(ArgStrings.strings[0x3a4e & ~0x7c8b].equals(ruleName)) {
         byte b0 = (byte)(gameRules.getBoolean(ruleName)?22:23);

         for (NetworkPlayer entityPlayerMP : GameBase.getInstance().getPlayerList().getPlayerList()) {
            entityPlayerMP.connection.sendPacket(new EntityStatus(entityPlayerMP, b0));
         }
      }

   }

   public void execute(CommandSender target, String[] args) throws CommandException {
      GameRules gamerules = this.getGameRules();
      String s = args.length > 0?args[0]:Strings2.strings[0x5014 & 0x2470];
      // The value is everything from index 1 onward, joined by joinArgs.
      String s1 = args.length > 1?joinArgs(args, 1):Strings2.strings[0x703c & 0x1d2];
      switch (args.length) {
         case 0:
            target.sendMessage(new LeafNode(joinWithAnd(gamerules.getRuleNames())));
            break;
         case 1:
            if(!gamerules.hasRule(s)) {
               // An unknown rule name is an error that carries the name.
               throw new CommandException(ClassNameTable.strings[~0x769f & 0x1c4], new Object[]{s});
            }

            String s2 = gamerules.getRuleString(s);
            target.sendMessage((new LeafNode(s)).appendText(GameStringTable.strings[0x17bb & ~0x7c5c]).appendText(s2));
            // The query result is the rule's integer form, not its string.
            target.giveItem(CommandResultType.QUERY_RESULT, gamerules.getRuleInt(s));
            break;
         default:
            // For rules of RuleType.STRING, any value other than the two allowed words is rejected
            // before anything is stored.
            if(gamerules.hasRuleOfType(s, RuleType.STRING) && !StringTable.strings[~0x7b15 & 0x11ed].equals(s1) && !StringTable.strings[~0x7f13 & 0xee4].equals(s1)) {
               throw new CommandException(ArgStrings.strings[0x23de & ~0x3e21], new Object[]{s1});
            }

            gamerules.setRuleValue(s, s1);
            // This runs after setRuleValue so it reads the boolean just stored.
            sendRuleUpdate(gamerules, s);
            sendFeedback(target, this, ClassNameTable.strings[0xd61 & 0x34d]);
      }

   }
}
