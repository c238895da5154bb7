/*
 * A list row for one page source. It draws a translated heading, the source's message and,
 * depending on the showPlayerNames option, either a translated text or the source's address. A
 * click selects the row in the editor, and a second click within 250 ms also opens the selected
 * entry.
 */
package unnamed;

public class ServerEntry implements EntryRenderer {
   private final GuiLibraryEditor listener;
   protected final GameClient2 game;
   /**
    * Time of this row's last click, used to detect a double click.
    */
   private long lastClickTime = 0L;
   protected final PageSource serverData;

   @Override
   public void renderEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean hovered) {
      // Text starts 35 pixels in, leaving a 32-pixel column free at the left.
      this.game.fontRenderer.drawString(Translator.translate(Exceptions.strings[0x324c & 0xedc]), x + 32 + 3, y + 1, 16777215);
      this.game.fontRenderer.drawString(this.serverData.getMotd(), x + 32 + 3, y + 12, 8421504);
      // When the option is on, the address is replaced by translated text.
      if(this.game.options.showPlayerNames) {
         this.game.fontRenderer.drawString(Translator.translate(Exceptions.strings[~0x1d32 & 0x166f]), x + 32 + 3, y + 12 + 11, 3158064);
      } else {
         this.game.fontRenderer.drawString(this.serverData.getAddress(), x + 32 + 3, y + 12 + 11, 3158064);
      }

   }

   public PageSource getServerData() {
      return this.serverData;
   }

   @Override
   public void releaseEntry(int slotIndex, int mouseX, int mouseY) {
   }

   protected ServerEntry(GuiLibraryEditor editor, PageSource data) {
      this.listener = editor;
      this.serverData = data;
      this.game = GameClient2.getInstance();
   }

   @Override
   public boolean clickEntry(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
      this.listener.selectEntry(slotIndex);
      // The time is compared before it is overwritten, so only the second of two clicks within 250
      // ms opens the entry.
      if(GameClient2.getTimeMillis() - this.lastClickTime < 250L) {
         this.listener.openSelectedEntry();
      }

      this.lastClickTime = GameClient2.getTimeMillis();
      return false;
   }

   @Override
   public void dragEntry(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
   }
}
