/*
 * Container screen for a HopperMenu built from a player inventory and a second
 * IContainerInventory. It draws one background texture and a title for each inventory.
 */
package unnamed;

public class TwoInventoryScreen extends AbstractContainerScreen {
   private static final ResourceLocation TEXTURE = new ResourceLocation(EffectStrings.strings[0x25f & 0x337f]);
   private final IContainerInventory playerInventory;
   private final IContainerInventory chestInventory;

   @Override
   protected void drawForeground(int mouseX, int mouseY) {
      // The second inventory's name goes at the top-left, and the player's name at ySize-94.
      this.fontRenderer.drawStringIfEnabled(this.chestInventory.getDisplayName().getFormattedText(), 8, 6, 4210752);
      this.fontRenderer.drawStringIfEnabled(this.playerInventory.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   public TwoInventoryScreen(PlayerInventory playerInventory, IContainerInventory chestInventory) {
      // The container is built for the current player from GameClient2.
      super(new HopperMenu(playerInventory, chestInventory, GameClient2.getInstance().player));
      this.playerInventory = playerInventory;
      this.chestInventory = chestInventory;
      this.pendingClose = false;
      // A height of 133 puts the player's label at y 39 and sets the height of the centered
      // background.
      this.ySize = 133;
   }

   @Override
   protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(TEXTURE);
      this.drawTexturedModalRect((this.width - this.xSize) / 2, (this.height - this.ySize) / 2, 0, 0, this.xSize, this.ySize);
   }
}
