/*
 * Incoming text goes through setChatLine, which wraps it with TextWrapper. Each wrapped piece is
 * stored at the front of drawnLines, tagged with its arrival tick and id, and the whole message
 * goes into messages. drawChat paints drawnLines upward from scrollPos, and refreshChat rebuilds
 * drawnLines from messages. Both lists hold at most 100 entries, newest first. scrollPos counts
 * wrapped lines back from the newest, and scroll keeps it in range.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * The chat in the lower left corner: the last hundred messages, wrapped to the chat's width, and
 * the lines typed this session. A line fades out ten seconds after it came in; with the chat
 * screen open every line shows and the list scrolls. Opacity, width, heights and scale are the
 * chat settings (GameSettings ambientVolume, brightness, particleRate, mouseSensitivity,
 * gammaLevel).
 */
public class ChatOverlay extends GuiDrawer {

    private final GameClient2 mc;
    /**
     * Typed lines, oldest first, kept for the chat screen's history; clearChatMessages empties
     * them along with the rest.
     */
    private final List<String> sentMessages = Lists.newArrayList();
    /** Messages as they came in, newest first. */
    private final List<ItemSlotRef> messages = Lists.newArrayList();
    /** The same messages wrapped to the chat's width, newest first. */
    private final List<ItemSlotRef> drawnLines = Lists.newArrayList();
    private int scrollPos;
    private boolean isScrolled;

    public ChatOverlay(GameClient2 mc) {
        this.mc = mc;
    }

    public void drawChat(int updateCounter) {
        if (this.mc.options.chatVisibility == ChatVisibility.HIDDEN) {
            return;
        }

        int lineCount = this.getLineCount();
        boolean open = this.getChatOpen();
        int drawn = 0;
        int total = this.drawnLines.size();
        // An opacity setting of 0 still leaves a tenth: 0 gives 0.1 and 1 gives 1.0.
        float opacity = this.mc.options.ambientVolume * 0.9F + 0.1F;

        if (total > 0) {
            float scale = this.getChatScale();
            // Width in the scaled space: 320 pixels at scale 0.5 gives 640, so the background
            // still spans 320 on screen.
            int width = MathHelper.ceil((float) this.getChatWidth() / scale);
            GlStateManager.pushMatrix();
            GlStateManager.translate(2.0F, 20.0F, 0.0F);
            GlStateManager.scale(scale, scale, 1.0F);

            // Index 0 is the lowest line on screen; the loop stops at the line count or at the
            // oldest line.
            for (int index = 0; index + this.scrollPos < this.drawnLines.size() && index < lineCount; ++index) {
                ItemSlotRef line = this.drawnLines.get(index + this.scrollPos);
                // ItemSlotRef's index holds the tick the line arrived, so this is the line's age
                // in ticks.
                int age = updateCounter - line.getIndex();

                if (age < 200 || open) {
                    // Full for eight seconds, then fading over the last two.
                    double fade = (double) age / 200.0D;
                    fade = 1.0D - fade;
                    fade = fade * 10.0D;
                    fade = Math.max(0.0D, Math.min(1.0D, fade));
                    fade = fade * fade;
                    // Worked through the code: up to age 180, fade is 1 and alpha is 255. At age
                    // 190, fade is 0.5 squared, giving alpha 63. From age 200 on, the line is
                    // skipped unless the chat is open.
                    int alpha = (int) (255.0D * fade);

                    if (open) {
                        alpha = 255;
                    }

                    alpha = (int) ((float) alpha * opacity);
                    // Counted even when too faint to paint, so the scrollbar accounts for every
                    // line in view.
                    ++drawn;

                    if (alpha > 3) {
                        // Lines stack upward from the origin, 9 pixels each, with the background
                        // at half the text's alpha.
                        int y = -index * 9;
                        drawRect(0, y - 9, width + 4, y, alpha / 2 << 24);
                        GlStateManager.enableBlend();
                        this.mc.fontRenderer.drawString(line.getPosition().getUnformattedComponentText(), 0.0F, (float) (y - 8), 16777215 + (alpha << 24));
                        GlStateManager.disableAlpha();
                        GlStateManager.disableBlend();
                    }
                }
            }

            if (open) {
                // A scrollbar at the right edge when there is more than fits.
                int fontHeight = this.mc.fontRenderer.fontHeight;
                GlStateManager.translate(-3.0F, 0.0F, 0.0F);
                int fullHeight = total * fontHeight + total;
                int shownHeight = drawn * fontHeight + drawn;
                int barTop = this.scrollPos * shownHeight / total;
                // The bar's length is the shown share of the full height. With 50 lines, 10 shown
                // and font height 9, that is 100 of 500 pixels, so the bar is 20 long, and
                // scrollPos 10 puts its top 20 up.
                int barHeight = shownHeight * shownHeight / fullHeight;

                // No bar is drawn when everything fits.
                if (fullHeight != shownHeight) {
                    int barAlpha = barTop > 0 ? 170 : 96;
                    // The bar's colour changes while isScrolled, which is set when new lines
                    // arrive during scrolling.
                    int color = this.isScrolled ? 13382451 : 3355562;
                    drawRect(0, -barTop, 2, -barTop - barHeight, color + (barAlpha << 24));
                    drawRect(2, -barTop, 1, -barTop - barHeight, 13421772 + (barAlpha << 24));
                }
            }

            GlStateManager.popMatrix();
        }
    }

    public void clearChatMessages() {
        this.drawnLines.clear();
        this.messages.clear();
        this.sentMessages.clear();
    }

    public void printChatMessage(TextComponent component) {
        this.printChatMessageWithOptionalDeletion(component, 0);
    }

    public void addMessage(TextComponent component) {
        this.printChatMessage(component);
    }

    public void printMessage(TextComponent component) {
        this.printChatMessage(component);
    }

    /** A message with an id other than 0 replaces the earlier one with that id. */
    public void printChatMessageWithOptionalDeletion(TextComponent component, int id) {
        this.setChatLine(component, id, this.mc.inGameGui.getTicks(), false);
    }

    private void setChatLine(TextComponent component, int id, int updateCounter, boolean refresh) {
        if (id != 0) {
            // Removes earlier lines with this id first, so a message updated in place does not
            // stack.
            this.deleteChatLine(id);
        }

        // This uses floor, while drawing uses ceil, so wrapped text never exceeds the drawn
        // background.
        int width = MathHelper.floor((float) this.getChatWidth() / this.getChatScale());
        List<TextComponent> wrapped = TextWrapper.wrapText(component, width, this.mc.fontRenderer, false, false);
        boolean open = this.getChatOpen();

        for (TextComponent part : wrapped) {
            // While the chat is open and scrolled up, each new line moves scrollPos by one so the
            // view stays on the same lines; isScrolled marks that newer text waits below.
            if (open && this.scrollPos > 0) {
                this.isScrolled = true;
                this.scroll(1);
            }

            this.drawnLines.add(0, new ItemSlotRef(updateCounter, part, id));
        }

        // Drops the oldest wrapped lines beyond 100, which can cut a long message partway.
        while (this.drawnLines.size() > 100) {
            this.drawnLines.remove(this.drawnLines.size() - 1);
        }

        // A refresh reuses messages that are already stored, so it must not add them again.
        if (!refresh) {
            this.messages.add(0, new ItemSlotRef(updateCounter, component, id));

            while (this.messages.size() > 100) {
                this.messages.remove(this.messages.size() - 1);
            }
        }
    }

    /** Wraps every message again, as after the chat's width or scale changed. */
    public void refreshChat() {
        this.drawnLines.clear();
        this.resetScroll();

        // Goes oldest first because each setChatLine inserts at the front. Each message keeps its
        // original tick and id, so its fading carries on where it was.
        for (int index = this.messages.size() - 1; index >= 0; --index) {
            ItemSlotRef message = this.messages.get(index);
            this.setChatLine(message.getPosition(), message.getData(), message.getIndex(), true);
        }
    }

    public void clear() {
        this.refreshChat();
    }

    public List<String> getSentMessages() {
        return this.sentMessages;
    }

    /** Remembers a typed line for the arrow keys, unless it repeats the last one. */
    public void addToSentHistory(String message) {
        // Only a repeat of the very last line is skipped: typing a, b, a keeps all three.
        if (this.sentMessages.isEmpty() || !this.sentMessages.get(this.sentMessages.size() - 1).equals(message)) {
            this.sentMessages.add(message);
        }
    }

    public void resetScroll() {
        this.scrollPos = 0;
        this.isScrolled = false;
    }

    /** Scrolls by whole lines, up for positive amounts, within what there is. */
    public void scroll(int amount) {
        this.scrollPos += amount;
        int lines = this.drawnLines.size();

        // With fewer lines than fit, this limit is negative, and the check below sets scrollPos to
        // 0. With 30 lines and 20 fitting, scrolling by 15 from 0 stops at 10.
        if (this.scrollPos > lines - this.getLineCount()) {
            this.scrollPos = lines - this.getLineCount();
        }

        if (this.scrollPos <= 0) {
            this.scrollPos = 0;
            this.isScrolled = false;
        }
    }

    /** The piece of chat under the mouse (in window pixels), or null. */
    public TextComponent getChatComponent(int mouseX, int mouseY) {
        if (!this.getChatOpen()) {
            return null;
        }

        ScaledResolution resolution = new ScaledResolution(this.mc);
        int factor = resolution.getScale();
        float scale = this.getChatScale();
        // Converts window pixels to scaled GUI pixels, removes the chat's 3 and 27 pixel offsets,
        // then undoes the chat scale.
        int x = mouseX / factor - 3;
        int y = mouseY / factor - 27;
        x = MathHelper.floor((float) x / scale);
        y = MathHelper.floor((float) y / scale);

        if (x >= 0 && y >= 0) {
            int lines = Math.min(this.getLineCount(), this.drawnLines.size());

            if (x <= MathHelper.floor((float) this.getChatWidth() / scale) && y < this.mc.fontRenderer.fontHeight * lines + lines) {
                // Each row is fontHeight tall, counted from the newest line, with the scroll
                // offset added.
                int index = y / this.mc.fontRenderer.fontHeight + this.scrollPos;

                if (index >= 0 && index < this.drawnLines.size()) {
                    ItemSlotRef line = this.drawnLines.get(index);
                    int width = 0;
                    Iterator<TextComponent> parts = line.getPosition().iterator();

                    // Adds up each leaf part's text width along the line until the running width
                    // passes x, and returns that part; non-leaf parts add nothing.
                    while (parts.hasNext()) {
                        TextComponent part = parts.next();

                        if (part instanceof LeafNode) {
                            width += this.mc.fontRenderer.getStringWidth(TextWrapper.stripFormatIfNeeded(((LeafNode) part).getText(), false));

                            if (width > x) {
                                return part;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public boolean getChatOpen() {
        return this.mc.currentScreen instanceof ChatScreen;
    }

    public void deleteChatLine(int id) {
        Iterator<ItemSlotRef> lines = this.drawnLines.iterator();

        while (lines.hasNext()) {
            if (lines.next().getData() == id) {
                // Every wrapped line with the id is removed, but only the first matching stored
                // message.
                lines.remove();
            }
        }

        lines = this.messages.iterator();

        while (lines.hasNext()) {
            if (lines.next().getData() == id) {
                lines.remove();
                break;
            }
        }
    }

    /** 40 to 320 pixels, from the width setting. */
    public int getChatWidth() {
        return ValueFormatter.formatRounded(this.mc.options.brightness);
    }

    /** 20 to 180 pixels, from the focused or unfocused height setting. */
    public int getChatHeight() {
        float height = this.getChatOpen() ? this.mc.options.particleRate : this.mc.options.mouseSensitivity;
        return ValueFormatter.formatDecimal(height);
    }

    public float getChatScale() {
        return this.mc.options.gammaLevel;
    }

    public int getLineCount() {
        // Allows 9 pixels per line, so a height of 180 gives 20 lines and 20 gives 2.
        return this.getChatHeight() / 9;
    }
}
