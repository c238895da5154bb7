/*
 * A list row that ignores input and draws two centred texts. The top line is a translated caption
 * at the row's vertical middle. Below it, in grey, is a text that changes every 300 ms.
 */
package unnamed;

public class LoadingEntry implements EntryRenderer {
   private final GameClient2 game = GameClient2.getInstance();

   @Override
   public void dragEntry(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
   }

   @Override
   public boolean clickEntry(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
      return false;
   }

   @Override
   public void renderEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean hovered) {
      // Places the caption's middle at the middle of the row; both texts are centred on the
      // current screen, not on x or listWidth.
      int captionY = y + slotHeight / 2 - this.game.fontRenderer.fontHeight / 2;
      this.game.fontRenderer.drawString(Translator.translate(Lang.strings[~0x3b0d & 0x1094]), this.game.currentScreen.width / 2 - this.game.fontRenderer.getStringWidth(Translator.translate(Lang.strings[0x896 & 0x46d0])) / 2, captionY, 16777215);
      String cyclingText;
      // Time in 300 ms steps, modulo 4, gives a 1.2 s cycle: phases 1 and 3 show the same text,
      // phase 2 one text, and phase 0 another.
      switch((int)(GameClient2.getTimeMillis() / 300L % 4L)) {
      case 1:
      case 3:
         cyclingText = Lang.strings[~0x7e6d & 0x1092];
         break;
      case 2:
         cyclingText = Lang.strings[0xb7 & 0x2493];
         break;
      default:
         cyclingText = Lang.strings[0x10d1 & 0x499];
      }

      this.game.fontRenderer.drawString(cyclingText, this.game.currentScreen.width / 2 - this.game.fontRenderer.getStringWidth(cyclingText) / 2, captionY + this.game.fontRenderer.fontHeight, 8421504);
   }

   @Override
   public void releaseEntry(int slotIndex, int mouseX, int mouseY) {
   }
}
