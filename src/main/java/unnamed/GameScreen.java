/*
 * Base class for the game's full-screen GUI screens. It owns the button and overlay lists, turns
 * raw LWJGL mouse and keyboard events into calls to overridable hooks, and draws backgrounds and
 * hover tooltips. The client gives the screen its size through setWorldAndResolution, which clears
 * the buttons and calls initGui, so subclasses rebuild their widgets there. handleInput drains
 * queued events into handleMouseInput and handleKeyboardInput. These route presses to mouseClicked
 * and keyTyped, releases to mouseReleased, and drags to mouseClickMove. Clicked chat components go
 * through handleClickComponent, which may park a URI in pendingUri until a confirm screen answers
 * through onResult.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Implements ConfirmListener so that a ConfirmScreen opened by handleClickComponent can report its
 * yes/no answer back to this screen.
 */
public abstract class GameScreen extends GuiDrawer implements ConfirmListener
{
    /** Game keys still act while this screen is open (the client's allowUserInput test). */
    public boolean pendingClose;
    public int width;
    /**
     * The button that took the last left-button press; it gets the matching release in
     * mouseReleased and is then cleared.
     */
    private GuiButton selectedButton;
    public GameClient2 mc;
    /**
     * Splits SHOW_TEXT hover text on '\n' so that each line becomes its own tooltip row.
     */
    private static final Splitter newlineSplitter = Splitter.on('\n');
    protected FontRenderer2 fontRenderer;
    /**
     * URI waiting for the user's answer on the confirm screen; onResult opens it on a yes and then
     * clears it either way.
     */
    private URI pendingUri;
    public int height;
    /**
     * Time of the last press, from GameClient2.getTimeMillis; mouseClickMove receives the time
     * elapsed since then. It stays 0 until the first press, which blocks drag calls.
     */
    private long lastClickTime;
    /**
     * Drawn after the buttons in drawScreen, so overlays appear on top of them.
     */
    protected List<TextPanel> overlays;
    /**
     * Button currently held, or -1 after a release; only a value other than -1 lets move events
     * reach mouseClickMove.
     */
    private int mouseButton;
    protected List<GuiButton> buttons;
    /**
     * Number of buttons held. It only changes while mc.options.showFog is set, and it is used to
     * let just the first of several overlapping presses through.
     */
    private int clickCount;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Item renderer taken from the client in setWorldAndResolution; drawHoveringTextList raises
     * its zLevel together with the screen's own while a tooltip is drawn.
     */
    protected ItemRenderer2 drawContext;
    /**
     * Link schemes accepted by handleClickComponent. The scheme is lowercased before the lookup,
     * so only lowercase entries can ever match.
     */
    private static final Set<String> allowedSchemes = Sets.newHashSet(new String[] {StringTable.strings[0x47b&0x70fb], Strings.strings[0x176&~0x38c9]});

    public static boolean isAltKeyDown()
    {
        return Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);
    }

    /**
     * Sets the text of the clipboard to the given string.
     */
    public static void setClipboardString(String text)
    {
        // StringUtils.isEmpty is true for both null and "", so neither touches the clipboard.
        if (!StringUtils.isEmpty(text))
        {
            try
            {
                StringSelection stringselection = new StringSelection(text);
                // Any failure here, such as an unavailable system clipboard, is swallowed and the
                // clipboard is left unchanged.
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringselection, null);
            }
            catch (Exception ignored)
            {
                ;
            }
        }
    }

    /**
     * Opens the URI through a class and methods looked up by reflection.
     */
    private void openUri(URI uri)
    {
        // Looks up a class by name, calls a static no-argument method on it to get an instance,
        // then calls a one-argument method taking the URI on that instance. Any Throwable along
        // the way, including a missing class or method, is only logged.
        try
        {
            Class<?> oclass = Class.forName(Strings.strings[0x1132&0xbbe]);
            Object object = oclass.getMethod(Strings.strings[0x133&0x31bf]).invoke((Object)null);
            oclass.getMethod(Strings.strings[~0x5c8b&0x51b4], URI.class).invoke(object, uri);
        }
        catch (Throwable throwable)
        {
            LOGGER.error(Strings.strings[0xdb7&0x3375], throwable);
        }
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Buttons are drawn first and overlays second, each in list order, so later entries paint
        // over earlier ones.
        for (int i = 0; i < this.buttons.size(); ++i)
        {
            this.buttons.get(i).drawButton(this.mc, mouseX, mouseY);
        }

        for (int j = 0; j < this.overlays.size(); ++j)
        {
            this.overlays.get(j).render(this.mc, mouseX, mouseY);
        }
    }

    public void onGuiClosed()
    {
    }

    protected void buttonClicked(GuiButton button)
    {
    }

    public void handleInput()
    {
        // Each loop drains every queued event; the handle methods read the event that next() made
        // current, so they only work inside these loops.
        if (Mouse.isCreated())
        {
            while (Mouse.next())
            {
                this.handleMouseInput();
            }
        }

        if (Keyboard.isCreated())
        {
            while (Keyboard.next())
            {
                this.handleKeyboardInput();
            }
        }
    }

    public static boolean isCutKey(int keyCode)
    {
        // The cut, copy, paste and select-all tests all require the modifier from isCtrlKeyDown
        // with Shift and Alt both up, so Ctrl+Shift+X is not a cut.
        return keyCode == Keyboard.KEY_X && (isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown());
    }

    public void updateScreen()
    {
    }

    /**
     * Sends the specified string to the chat log and adds it to the sent-messages history.
     */
    public void sendChatMessage(String msg)
    {
        this.sendMessage(msg, true);
    }

    public static boolean isCopyKey(int keyCode)
    {
        return keyCode == Keyboard.KEY_C && (isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown());
    }

    public void setWorldAndResolution(GameClient2 mc, int width, int height)
    {
        // The client, renderers and size must be stored before initGui runs, because subclasses
        // lay out widgets from width and height.
        this.mc = mc;
        this.drawContext = mc.getItemRenderer();
        this.fontRenderer = mc.fontRenderer;
        this.width = width;
        this.height = height;
        // Clearing first stops a resize, which comes back through here, from leaving duplicate
        // buttons when initGui adds them again.
        this.buttons.clear();
        this.initGui();
    }

    /**
     * Called whenever a mouse button is pressed and the mouse is moved around. Parameters are : mouseX, mouseY,
     * lastButtonClicked & timeSinceMouseClick.
     */
    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
    {
    }

    @Override
    public void onResult(boolean result, int id)
    {
        // 31102009 is the id used for the link confirmation screen
        if (id == 31102009)
        {
            // A no leaves the link unopened; in both cases the stored URI is dropped and this
            // screen is shown again in place of the confirm screen.
            if (result)
            {
                this.openUri(this.pendingUri);
            }

            this.pendingUri = null;
            this.mc.setScreen(this);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // Only the left button (0) reaches buttons. Every button under the cursor is tested, and
        // buttonClicked fires for each one that accepts the press.
        if (mouseButton == 0)
        {
            for (int i = 0; i < this.buttons.size(); ++i)
            {
                GuiButton guibutton = this.buttons.get(i);

                if (guibutton.mousePressed(this.mc, mouseX, mouseY))
                {
                    this.selectedButton = guibutton;
                    guibutton.playPressSound(this.mc.getSoundHandler());
                    this.buttonClicked(guibutton);
                }
            }
        }
    }

    protected void handleCommand(String text, boolean replace)
    {
    }

    public void initGui()
    {
    }

    public void drawBackground()
    {
        // With the panorama option on, the whole 3840x2160 texture area is stretched over the
        // screen in one scaled draw; otherwise a tiled quad is built by hand.
        if (this.mc.gameOptions.config.options.panorama.isEnabled())
        {
            GlStateManager.resetState();
            GlStateManager.enableBlend();
            this.mc.getTextureManager().bindTexture(WorldRenderer.WIDGETS_TEXTURE);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.drawScaledTexturedRect(0, 0, 0.0F, 0.0F, 3840, 2160, this.width, this.height, 3840.0F, 2160.0F);
        }
        else
        {
            GlStateManager.resetState();
            GlStateManager.enableBlend();
            RenderContext rendercontext = RenderContext.getSharedContext();
            VertexBuilder bufferbuilder = rendercontext.getBuffer();
            this.mc.getTextureManager().bindTexture(GuiDrawer.BUTTON_TEXTURES);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            bufferbuilder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
            // Texture coordinates are the size divided by 32, so the texture repeats every 32 GUI
            // pixels: a 320-wide screen gets u from 0 to 10, ten tiles across. Every vertex is
            // tinted 64/255 gray, and the corners go bottom-left, bottom-right, top-right,
            // top-left.
            bufferbuilder.vertex3d(0.0D, (double)this.height, 0.0D).put2d(0.0D, (double)((float)this.height / 32.0F)).color4(64, 64, 64, 255).nextVertex();
            bufferbuilder.vertex3d((double)this.width, (double)this.height, 0.0D).put2d((double)((float)this.width / 32.0F), (double)((float)this.height / 32.0F)).color4(64, 64, 64, 255).nextVertex();
            bufferbuilder.vertex3d((double)this.width, 0.0D, 0.0D).put2d((double)((float)this.width / 32.0F), 0.0D).color4(64, 64, 64, 255).nextVertex();
            bufferbuilder.vertex3d(0.0D, 0.0D, 0.0D).put2d(0.0D, 0.0D).color4(64, 64, 64, 255).nextVertex();
            rendercontext.uploadBuffer();
        }
    }

    public boolean doesGuiPauseGame()
    {
        return true;
    }

    protected void drawHoverComponent(TextComponent component, int mouseX, int mouseY)
    {
        // Picks a tooltip by the hover event's action; any other action draws nothing. Every drawn
        // branch builds its lines and then goes through drawHoveringTextList.
        if (component != null && component.getStyle().getHoverEvent() != null)
        {
            WorldPosKey hoverevent = component.getStyle().getHoverEvent();

            if (hoverevent.getDimension() == HoverAction.SHOW_ITEM)
            {
                ItemStack itemstack = null;

                try
                {
                    // The hover value is parsed as tag text; a ParseException2 is swallowed,
                    // leaving itemstack null, so bad data shows the red message below instead of
                    // failing.
                    CompoundTag nbttagcompound1 = TextParser.parse(hoverevent.getPosition().getUnformattedText());

                    if (nbttagcompound1 != null)
                    {
                        itemstack = ItemStack.loadStack(nbttagcompound1);
                    }
                }
                catch (ParseException2 ignored)
                {
                    ;
                }

                if (itemstack != null)
                {
                    this.drawItemTooltip(itemstack, mouseX, mouseY);
                }
                else
                {
                    this.drawHoveringText(ChatColor.RED + Strings.strings[~0x4ad2&0x1ab], mouseX, mouseY);
                }
            }
            else if (hoverevent.getDimension() == HoverAction.SHOW_ENTITY)
            {
                // The entity tooltip is only shown while mc.options.hideHud is set; otherwise this
                // branch draws nothing at all.
                if (this.mc.options.hideHud)
                {
                    try
                    {
                        CompoundTag nbttagcompound = TextParser.parse(hoverevent.getPosition().getUnformattedText());

                        if (nbttagcompound != null)
                        {
                            List<String> list = Lists.<String>newArrayList();
                            list.add(nbttagcompound.getString(Strings2.strings[0x273&0x77]));

                            // The middle line is only added when the tag holds that key with type
                            // 8; the line joins the stored string with the id
                            // EntityRegistry.getIdByName returns for it.
                            if (nbttagcompound.hasType(GameStringTable.strings[0x10f5&~0x398e], 8))
                            {
                                String s = nbttagcompound.getString(GameStringTable.strings[0x39f1&~0x7d88]);
                                list.add(StringConstants.strings[0x4bdd&0x23d9] + s + Strings2.strings[0x2917&~0x7f98] + EntityRegistry.getIdByName(s) + Strings2.strings[0x2077&0x404f]);
                            }

                            list.add(nbttagcompound.getString(Strings2.strings[0xcd&~0x7f32]));
                            this.drawHoveringTextList(list, mouseX, mouseY);
                        }
                        else
                        {
                            this.drawHoveringText(ChatColor.RED + Strings.strings[0x52e&~0x6615], mouseX, mouseY);
                        }
                    }
                    catch (ParseException2 ex)
                    {
                        this.drawHoveringText(ChatColor.RED + Strings.strings[0x52a&0x39aa], mouseX, mouseY);
                    }
                }
            }
            else if (hoverevent.getDimension() == HoverAction.SHOW_TEXT)
            {
                // Each '\n'-separated piece becomes a row; an empty value still yields one empty
                // row, so a tooltip box is still drawn.
                List<String> textlist = this.newlineSplitter.splitToList(hoverevent.getPosition().getUnformattedComponentText());
                this.drawHoveringTextList(textlist, mouseX, mouseY);
            }
            else if (hoverevent.getDimension() == HoverAction.SHOW_ACHIEVEMENT)
            {
                Stat stat = StatList.getStatByName(hoverevent.getPosition().getUnformattedText());

                if (stat != null)
                {
                    TextComponent itextcomponent1 = stat.createBaseResource();
                    // The second line's translation key gets one of two suffixes chosen by
                    // stat.isDerived() and is shown in bold.
                    TextComponent itextcomponent = new TranslatableComponent(Strings.strings[0x1af&0x632b] + (stat.isDerived() ? StringTable3.strings[~0x5e05&0x497a] : Strings.strings[0x292e&0x472c]));
                    itextcomponent.getStyle().setBold(Boolean.valueOf(true));
                    String statText = stat instanceof TextWidget ? ((TextWidget)stat).getText() : null;
                    List<String> list1 = Lists.newArrayList(new String[] {itextcomponent1.getUnformattedComponentText(), itextcomponent.getUnformattedComponentText()});

                    if (statText != null)
                    {
                        // Only stats that are TextWidgets add extra text, wrapped to rows at most
                        // 150 pixels wide by the font renderer.
                        list1.addAll(this.fontRenderer.splitTextToWidth(statText, 150));
                    }

                    this.drawHoveringTextList(list1, mouseX, mouseY);
                }
                else
                {
                    this.drawHoveringText(ChatColor.RED + Strings.strings[0x16f&~0x2052], mouseX, mouseY);
                }
            }

            // Reached after any handled action, so the GL state is reset once for all branches.
            GlStateManager.resetState();
        }
    }

    public void resize(GameClient2 mcIn, int w, int h)
    {
        this.setWorldAndResolution(mcIn, w, h);
    }

    public static boolean isSelectAllKey(int keyCode)
    {
        return keyCode == Keyboard.KEY_A && (isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown());
    }

    /**
     * Called when a mouse button is released. Args : mouseX, mouseY, releasedButton
     */
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        // Only a left-button release is passed on, matching mouseClicked's left-only press
        // handling; clearing selectedButton keeps a later release from reaching the same button
        // twice.
        if (this.selectedButton != null && state == 0)
        {
            this.selectedButton.mouseReleased(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    public static boolean isPasteKey(int keyCode)
    {
        return keyCode == Keyboard.KEY_V && (isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown());
    }

    public void handleKeyboardInput()
    {
        if (FogScreen.instance.getActive())
        {
            char c0 = Keyboard.getEventCharacter();
            int i = Keyboard.getEventKey();

            // While FogScreen.instance is active, release events also reach keyTyped when they
            // carry key code 0 and a defined character, so characters with no key code are still
            // typed.
            if (Keyboard.getEventKeyState() || i == 0 && Character.isDefined(c0))
            {
                this.keyTyped(c0, i);
            }
        }
        else if (Keyboard.getEventKeyState())
        {
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }

        // Runs for every keyboard event, pressed or released, after the screen's own handling.
        this.mc.handleGlobalKeys();
    }

    protected void drawHoveringText(String textLine, int x, int y)
    {
        this.drawHoveringTextList(Collections.singletonList(textLine), x, y);
    }

    protected void drawHoveringTextList(List<String> textLines, int x, int y)
    {
        // An empty list draws nothing and leaves the GL state untouched; the push here is balanced
        // by the pop at the end.
        if (!textLines.isEmpty())
        {
            GlStateManager.pushState();
            LightingHelper.disableLighting();
            GlStateManager.resetState();
            GlStateManager.disableDepth();
            int textWidth = 0;

            // textWidth ends as the widest line, which sizes the box for every row.
            for (String s : textLines)
            {
                int lineWidth = this.fontRenderer.getStringWidth(s);

                if (lineWidth > textWidth)
                {
                    textWidth = lineWidth;
                }
            }

            // The box starts 12 pixels right of and 12 above the cursor.
            int tooltipX = x + 12;
            int tooltipY = y - 12;
            int textHeight = 8;

            if (textLines.size() > 1)
            {
                // One line is 8 high; each further line adds 10, plus 2 for the gap under the
                // first. Three lines give 8 + 2 + 2*10 = 30, which matches the row offsets in the
                // drawing loop below.
                textHeight += 2 + (textLines.size() - 1) * 10;
            }

            if (tooltipX + textWidth > this.width)
            {
                // Flips the box to the cursor's left, ending 16 pixels before it. With width 320,
                // x 300 and textWidth 50: 312 + 50 > 320, so tooltipX = 312 - 78 = 234 and the box
                // spans 234 to 284.
                tooltipX -= 28 + textWidth;
            }

            if (tooltipY + textHeight + 6 > this.height)
            {
                // Pulls the box up so its bottom frame, 6 pixels including padding, stays on
                // screen; nothing is clamped on the left or top.
                tooltipY = this.height - textHeight - 6;
            }

            // Depth 300 on both the screen and the item renderer draws the tooltip over items;
            // both go back to 0 after the text.
            this.zLevel = 300.0F;
            this.drawContext.zLevel = 300.0F;
            int backgroundColor = -267386864;
            // Five flat rectangles make a padded body whose one-pixel outer ring leaves the
            // corners out: top strip, bottom strip, main area, left strip, right strip.
            this.drawGradientRect(tooltipX - 3, tooltipY - 4, tooltipX + textWidth + 3, tooltipY - 3, backgroundColor, backgroundColor);
            this.drawGradientRect(tooltipX - 3, tooltipY + textHeight + 3, tooltipX + textWidth + 3, tooltipY + textHeight + 4, backgroundColor, backgroundColor);
            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + textHeight + 3, backgroundColor, backgroundColor);
            this.drawGradientRect(tooltipX - 4, tooltipY - 3, tooltipX - 3, tooltipY + textHeight + 3, backgroundColor, backgroundColor);
            this.drawGradientRect(tooltipX + textWidth + 3, tooltipY - 3, tooltipX + textWidth + 4, tooltipY + textHeight + 3, backgroundColor, backgroundColor);
            int borderColorStart = 1347420415;
            // Halves each RGB channel while keeping alpha: masking with 0xFEFEFE clears the bit
            // the shift would move into the next channel. 0x505000FF becomes 0x5028007F.
            int borderColorEnd = (borderColorStart & 16711422) >> 1 | borderColorStart & -16777216;
            // The side borders fade from the start color to the end color top to bottom; the top
            // edge is all start color and the bottom edge all end color, so the frame reads as one
            // gradient.
            this.drawGradientRect(tooltipX - 3, tooltipY - 3 + 1, tooltipX - 3 + 1, tooltipY + textHeight + 3 - 1, borderColorStart, borderColorEnd);
            this.drawGradientRect(tooltipX + textWidth + 2, tooltipY - 3 + 1, tooltipX + textWidth + 3, tooltipY + textHeight + 3 - 1, borderColorStart, borderColorEnd);
            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY - 3 + 1, borderColorStart, borderColorStart);
            this.drawGradientRect(tooltipX - 3, tooltipY + textHeight + 2, tooltipX + textWidth + 3, tooltipY + textHeight + 3, borderColorEnd, borderColorEnd);

            for (int lineIndex = 0; lineIndex < textLines.size(); ++lineIndex)
            {
                String line = textLines.get(lineIndex);
                this.fontRenderer.drawString(line, tooltipX, tooltipY, -1);

                if (lineIndex == 0)
                {
                    // The first row gets 2 extra pixels below it, matching the +2 in textHeight.
                    tooltipY += 2;
                }

                tooltipY += 10;
            }

            // The depths and GL state are put back after drawing so later screen drawing is not
            // raised or left without depth testing.
            this.zLevel = 0.0F;
            this.drawContext.zLevel = 0.0F;
            GlStateManager.popState();
            GlStateManager.enableDepth();
            LightingHelper.enableLighting();
            GlStateManager.disableBlend();
        }
    }

    public static boolean isShiftKeyDown()
    {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }

    public void drawScreenBackground()
    {
        this.drawWorldOrBackground();
    }

    public void drawWorldOrBackground()
    {
        if (this.mc.world != null)
        {
            this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        }
        else
        {
            this.drawBackground();
        }
    }

    public static boolean isCtrlKeyDown()
    {
        // On a Mac (GameClient2.onMac) the Command (meta) keys stand in for Control.
        return GameClient2.onMac ? Keyboard.isKeyDown(Keyboard.KEY_LMETA) || Keyboard.isKeyDown(Keyboard.KEY_RMETA) : Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }

    /**
     * Handles mouse input.
     */
    public void handleMouseInput()
    {
        // Converts display pixels to GUI coordinates, multiplying before dividing to keep integer
        // precision: x 800 on a 1600-wide display with width 400 gives 200.
        int i = Mouse.getEventX() * this.width / this.mc.displayWidth;
        // LWJGL counts Y from the bottom, so it is flipped: with displayHeight 480 and height 240,
        // eventY 0 gives j = 239, the bottom row.
        int j = this.height - Mouse.getEventY() * this.height / this.mc.displayHeight - 1;
        int k = Mouse.getEventButton();

        if (Mouse.getEventButtonState())
        {
            // With showFog set, clickCount++ > 0 means another button is already down, so this
            // press is dropped; the count still rises so the matching release balances it.
            if (this.mc.options.showFog && this.clickCount++ > 0)
            {
                return;
            }

            this.mouseButton = k;
            this.lastClickTime = GameClient2.getTimeMillis();
            this.mouseClicked(i, j, this.mouseButton);
        }
        else if (k != -1)
        {
            // A release only goes through once the count falls back to 0, meaning the last held
            // button was let go.
            if (this.mc.options.showFog && --this.clickCount > 0)
            {
                return;
            }

            this.mouseButton = -1;
            this.mouseReleased(i, j, k);
        }
        else if (this.mouseButton != -1 && this.lastClickTime > 0L)
        {
            long l = GameClient2.getTimeMillis() - this.lastClickTime;
            this.mouseClickMove(i, j, this.mouseButton, l);
        }
    }

    public void sendMessage(String text, boolean addToHistory)
    {
        // History is updated before the message is sent; sendMessage(text, false) sends without
        // touching the history.
        if (addToHistory)
        {
            this.mc.inGameGui.getChatGUI().addToSentHistory(text);
        }

        this.mc.player.sendChatMessage(text);
    }

    /**
     * Returns the text in the clipboard, or a fallback string if the clipboard holds no text.
     */
    public static String getClipboardString()
    {
        try
        {
            Transferable transferable = Toolkit.getDefaultToolkit().getSystemClipboard().getContents((Object)null);

            if (transferable != null && transferable.isDataFlavorSupported(DataFlavor.stringFlavor))
            {
                // Only content offered as a plain string flavor is returned; anything else, or any
                // exception, falls through to the fallback string.
                return (String)transferable.getTransferData(DataFlavor.stringFlavor);
            }
        }
        catch (Exception ignored)
        {
            ;
        }

        return Strings2.strings[0x21c&0x4532];
    }

    protected boolean handleClickComponent(TextComponent component)
    {
        if (component == null)
        {
            return false;
        }
        else
        {
            NamedKey clickevent = component.getStyle().getClickEvent();

            // A Shift-click only offers the component's insertion text, with replace false, and
            // then falls through to return false even when text was inserted.
            if (isShiftKeyDown())
            {
                if (component.getStyle().getInsertion() != null)
                {
                    this.handleCommand(component.getStyle().getInsertion(), false);
                }
            }
            else if (clickevent != null)
            {
                if (clickevent.getCategory() == ClickAction.OPEN_URL)
                {
                    // With mc.options.showClouds off, links and files are not opened and false is
                    // returned, so the click counts as unhandled.
                    if (!this.mc.options.showClouds)
                    {
                        return false;
                    }

                    try
                    {
                        URI uri = new URI(clickevent.getName());
                        String s = uri.getScheme();

                        // A URI with no scheme, such as a bare host name, fails here and is logged
                        // by the catch below instead of being opened.
                        if (s == null)
                        {
                            throw new URISyntaxException(clickevent.getName(), Strings.strings[0x256e&0x412f]);
                        }

                        if (!allowedSchemes.contains(s.toLowerCase()))
                        {
                            throw new URISyntaxException(clickevent.getName(), Strings.strings[0x596f&0x25bf] + s.toLowerCase());
                        }

                        // When showHandItem is set the URI waits in pendingUri and a confirm
                        // screen opens with id 31102009; onResult finishes the job. Otherwise it
                        // opens at once.
                        if (this.mc.options.showHandItem)
                        {
                            this.pendingUri = uri;
                            this.mc.setScreen(new ConfirmScreen(this, clickevent.getName(), 31102009, false));
                        }
                        else
                        {
                            this.openUri(uri);
                        }
                    }
                    catch (URISyntaxException urisyntaxexception)
                    {
                        LOGGER.error(Strings.strings[0x7f0&~0x1ece] + clickevent, urisyntaxexception);
                    }
                }
                else if (clickevent.getCategory() == ClickAction.OPEN_FILE)
                {
                    if (!this.mc.options.showClouds)
                    {
                        return false;
                    }

                    // File paths skip the scheme check: File.toURI always produces a file URI,
                    // resolving relative paths against the working directory.
                    URI fileUri = (new File(clickevent.getName())).toURI();

                    if (this.mc.options.showHandItem)
                    {
                        this.pendingUri = fileUri;
                        this.mc.setScreen(new ConfirmScreen(this, clickevent.getName(), 31102009, false));
                    }
                    else
                    {
                        this.openUri(fileUri);
                    }
                }
                else if (clickevent.getCategory() == ClickAction.RUN_COMMAND)
                {
                    // Commands from clicks are sent like chat but kept out of the sent history.
                    this.sendMessage(clickevent.getName(), false);
                }
                else if (clickevent.getCategory() == ClickAction.SUGGEST_COMMAND)
                {
                    // Suggested commands go to handleCommand with replace true, unlike Shift-click
                    // insertions, which pass false; the base handleCommand does nothing.
                    this.handleCommand(clickevent.getName(), true);
                }
                else
                {
                    LOGGER.error(Strings.strings[0x53d&~0x7ece] + clickevent);
                }

                // Any click event other than a Shift-click counts as handled, even an unknown
                // action that was only logged.
                return true;
            }

            return false;
        }
    }

    /**
     * Fired when a key is typed. Args : character (character on the key), keyCode (lwjgl Keyboard key code)
     */
    protected void keyTyped(char typedChar, int keyCode)
    {
        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            // Escape closes the screen; the game is paused only if no other screen took its place
            // during setScreen.
            this.mc.setScreen((GameScreen)null);

            if (this.mc.currentScreen == null)
            {
                this.mc.pauseGame();
            }
        }
    }

    protected void drawItemTooltip(ItemStack stack, int x, int y)
    {
        // The list from getTooltipLines is changed in place: the first line, usually the name,
        // takes the rarity color and the rest are gray.
        List<String> list = stack.getTooltipLines(this.mc.player, this.mc.options.hideHud);

        for (int i = 0; i < list.size(); ++i)
        {
            if (i == 0)
            {
                list.set(i, stack.getRarity().color + list.get(i));
            }
            else
            {
                list.set(i, ChatColor.GRAY + list.get(i));
            }
        }

        this.drawHoveringTextList(list, x, y);
    }

    public GameScreen()
    {
        // The lists must exist before the client calls setWorldAndResolution, which clears buttons
        // before initGui fills them.
        this.buttons = Lists.<GuiButton>newArrayList();
        this.overlays = Lists.<TextPanel>newArrayList();
    }
}
