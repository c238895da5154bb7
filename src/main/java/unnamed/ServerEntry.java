package unnamed;

/**
 * List row showing a caption, the MOTD, and either a second caption or the address.
 */
public class ServerEntry implements EntryRenderer {
   private final GuiLibraryEditor listener;
   protected final GameClient2 game;
   private long lastClickTime = 0L;
   protected final PageSource serverData;

   @Override
   public void renderEntry(int var1, int var2, int var3, int var4, int var5, int var6, int var7, boolean var8) {
      // Text starts 35 pixels in, leaving the left 32 pixels free.
      this.game.fontRenderer.drawString(Translator.translate(Exceptions.strings[0x324c & 0xedc]), var2 + 32 + 3, var3 + 1, 16777215);
      this.game.fontRenderer.drawString(this.serverData.getMotd(), var2 + 32 + 3, var3 + 12, 8421504);
      // With showPlayerNames set, a translated caption is shown in place of the address.
      if(this.game.options.showPlayerNames) {
         this.game.fontRenderer.drawString(Translator.translate(Exceptions.strings[~0x1d32 & 0x166f]), var2 + 32 + 3, var3 + 12 + 11, 3158064);
      } else {
         this.game.fontRenderer.drawString(this.serverData.getAddress(), var2 + 32 + 3, var3 + 12 + 11, 3158064);
      }

   }

   public PageSource getServerData() {
      return this.serverData;
   }

   @Override
   public void releaseEntry(int var1, int var2, int var3) {
   }

   protected ServerEntry(GuiLibraryEditor var1, PageSource var2) {
      this.listener = var1;
      this.serverData = var2;
      this.game = GameClient2.getInstance();
   }

   @Override
   public boolean clickEntry(int var1, int var2, int var3, int var4, int var5, int var6) {
      this.listener.selectEntry(var1);
      // Two clicks less than 250 ms apart open the entry. The first click still selects it.
      if(GameClient2.getTimeMillis() - this.lastClickTime < 250L) {
         this.listener.openSelectedEntry();
      }

      // Stored after the check, so the comparison always uses the previous click.
      this.lastClickTime = GameClient2.getTimeMillis();
      return false;
   }

   @Override
   public void dragEntry(int var1, int var2, int var3, int var4, int var5, int var6) {
   }
}
