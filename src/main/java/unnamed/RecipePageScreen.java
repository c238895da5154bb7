/*
 * A paged trading screen that shows one trade at a time from the entity's trade list, with
 * pageIndex choosing which. The arrow buttons move the page and clamp it. They then tell the
 * TradeMenu container and send the new index over the net handler in a custom payload.
 * updateScreen enables each arrow only when there is a page in its direction. The draw methods
 * fetch the trade list again each frame for the items, the tooltips and the marker on maxed-out
 * trades.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RecipePageScreen extends AbstractContainerScreen
{
    private static final Logger LOGGER2;
    static final ResourceLocation guiTexture;
    private final EntityController provider;
    /**
     * Zero-based index into the provider's trade list. The button handler clamps it to the list
     * whenever the list is known.
     */
    private int pageIndex;
    private PageTurnButton previousButton;
    private PageTurnButton nextButton;
    private final TextComponent header;
    
    @Override
    public void initGui() {
        super.initGui();
        final int x = (this.width - super.xSize) / 2;
        final int y = (this.height - super.ySize) / 2;
        super.buttons.add(this.nextButton = new PageTurnButton(1, x + 120 + 27, y + 24 - 1, true));
        super.buttons.add(this.previousButton = new PageTurnButton(2, x + 36 - 19, y + 24 - 1, false));
        // Both arrows start disabled; the next updateScreen sets them from the list size.
        this.nextButton.enabled = false;
        this.previousButton.enabled = false;
    }
    
    @Override
    protected void buttonClicked(final GuiButton button) {
        boolean pageChanged = false;
        if (button == this.nextButton) {
            ++this.pageIndex;
            final TradeList trades = this.provider.getHandler(this.mc.player);
            // Without a trade list the index is not capped. Example with three trades on page 2:
            // next raises it to 3 and it is clamped back to 2, yet pageChanged is still set, so
            // the same index is sent again.
            if (trades != null && this.pageIndex >= trades.size()) {
                this.pageIndex = trades.size() - 1;
            }
            pageChanged = true;
        }
        else if (button == this.previousButton) {
            --this.pageIndex;
            if (this.pageIndex < 0) {
                this.pageIndex = 0;
            }
            pageChanged = true;
        }
        if (pageChanged) {
            ((TradeMenu)super.container).setPageIndex(this.pageIndex);
            final PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeInt(this.pageIndex);
            this.mc.getNetHandler().sendPacket(new BufferedPayload(ArgStrings.strings[~0x7804 & 0x237], buffer));
        }
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        final TradeList trades = this.provider.getHandler(this.mc.player);
        if (trades != null && !trades.isEmpty()) {
            final int x = (this.width - super.xSize) / 2;
            final int y = (this.height - super.ySize) / 2;
            // The item slots are at panel offsets 36, 62 and 120 on row 24, the same offsets the
            // hover checks below use.
            final MerchantTrade trade = trades.get(this.pageIndex);
            final ItemStack buyA = trade.getBuyStackA();
            final ItemStack buyB = trade.getBuyStackB();
            final ItemStack sell = trade.getSellStack();
            GlStateManager.pushMatrix();
            LightingHelper.setupLighting();
            GlStateManager.enableRescaleNormal();
            GlStateManager.enableAlphaTest();
            GlStateManager.enableColorMaterial();
            GlStateManager.enableDepthTest();
            // Items are drawn at z 100 so they sit above the background, then z is set back to 0
            // for later drawing.
            super.drawContext.zLevel = 100.0f;
            super.drawContext.renderItemIntoGui(buyA, x + 36, y + 24);
            super.drawContext.renderItemOverlays(this.fontRenderer, buyA, x + 36, y + 24);
            // The second cost item is optional and is skipped when null.
            if (buyB != null) {
                super.drawContext.renderItemIntoGui(buyB, x + 62, y + 24);
                super.drawContext.renderItemOverlays(this.fontRenderer, buyB, x + 62, y + 24);
            }
            super.drawContext.renderItemIntoGui(sell, x + 120, y + 24);
            super.drawContext.renderItemOverlays(this.fontRenderer, sell, x + 120, y + 24);
            super.drawContext.zLevel = 0.0f;
            GlStateManager.enableRescaleNormal();
            // At most one tooltip appears per frame, checked in this order: first cost, second
            // cost, result. Last comes the maxed-out notice, shown when the mouse is over either
            // 28-by-21 marker area.
            if (this.isPointInRegion(36, 24, 16, 16, mouseX, mouseY) && buyA != null) {
                this.drawItemTooltip(buyA, mouseX, mouseY);
            }
            else if (buyB != null && this.isPointInRegion(62, 24, 16, 16, mouseX, mouseY) && buyB != null) {
                this.drawItemTooltip(buyB, mouseX, mouseY);
            }
            else if (sell != null && this.isPointInRegion(120, 24, 16, 16, mouseX, mouseY) && sell != null) {
                this.drawItemTooltip(sell, mouseX, mouseY);
            }
            else if (trade.isMaxedOut() && (this.isPointInRegion(83, 21, 28, 21, mouseX, mouseY) || this.isPointInRegion(83, 51, 28, 21, mouseX, mouseY))) {
                this.drawHoveringText(Translations.translate(ArgStrings.strings[0x2736 & 0x2f4]), mouseX, mouseY);
            }
            GlStateManager.popMatrix();
            GlStateManager.enableDepthTest();
            GlStateManager.disableDepthTest();
            LightingHelper.enableLighting();
        }
    }
    
    public RecipePageScreen(final PlayerInventory inventory, final EntityController provider, final World world) {
        super(new TradeMenu(inventory, provider, world));
        this.provider = provider;
        this.header = provider.getDisplayName();
    }
    
    @Override
    protected void drawForeground(final int mouseX, final int mouseY) {
        final String title = this.header.getUnformattedText();
        // The title is centred across the panel at y 6, and a second label sits 94 pixels above
        // the panel's bottom. Both use 0x404040 dark grey.
        this.fontRenderer.drawStringIfEnabled(title, super.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        this.fontRenderer.drawStringIfEnabled(Translations.translate(ArgStrings.strings[0x4e32 & 0x2b2]), 8, super.ySize - 96 + 2, 4210752);
    }
    
    @Override
    public void updateScreen() {
        super.updateScreen();
        final TradeList trades = this.provider.getHandler(this.mc.player);
        // If the trade list is null, the arrows keep their last state. With one trade both arrows
        // are disabled; with three trades, page 1 enables both.
        if (trades != null) {
            this.nextButton.enabled = (this.pageIndex < trades.size() - 1);
            this.previousButton.enabled = (this.pageIndex > 0);
        }
    }
    
    public EntityController getProvider() {
        return this.provider;
    }
    
    @Override
    protected void drawBackground(final float partialTicks, final int mouseX, final int mouseY) {
        GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
        this.mc.getTextureManager().bindTexture(RecipePageScreen.guiTexture);
        this.drawTexturedModalRect((this.width - super.xSize) / 2, (this.height - super.ySize) / 2, 0, 0, super.xSize, super.ySize);
        final TradeList trades = this.provider.getHandler(this.mc.player);
        if (trades != null && !trades.isEmpty()) {
            int page = this.pageIndex;
            // An out-of-range page skips the marker instead of calling get with a bad index.
            if (page < 0 || page >= trades.size()) {
                return;
            }
            if (trades.get(page).isMaxedOut()) {
                this.mc.getTextureManager().bindTexture(RecipePageScreen.guiTexture);
                GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
                GlStateManager.enableRescaleNormal();
                // A maxed-out trade gets the same 28-by-21 sprite from u 212 drawn over both
                // areas, at panel offsets (83, 21) and (83, 51). These match the hover regions in
                // drawScreen.
                this.drawTexturedModalRect(super.guiLeft + 83, super.guiTop + 21, 212, 0, 28, 21);
                this.drawTexturedModalRect(super.guiLeft + 83, super.guiTop + 51, 212, 0, 28, 21);
            }
        }
    }
    
    static {
        LOGGER2 = LogManager.getLogger();
        guiTexture = new ResourceLocation(ArgStrings.strings[0x4e75 & 0x12b7]);
    }
}
