/*
 * Edits the four text lines of a sign block entity, whatever the class and field names suggest.
 * initGui adds one done button, turns on key repeat and marks the sign not editable. keyTyped
 * moves a line cursor over 0 to 3 and rewrites the current line. drawScreen renders the sign at a
 * large scale and blinks a highlight on the current line. Closing the screen sends the lines in a
 * packet and marks the sign editable again.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class BookEditScreen2 extends GameScreen {

    private final SignBlockEntity book;
    private final Damper animation;
    private int currentPage;
    private GuiButton doneButton;
    /**
     * Counts screen updates; drawScreen divides it to time the line highlight's blink.
     */
    private int ticks;

    public BookEditScreen2(SignBlockEntity sign) {
        book = sign;
        animation = new Damper();
    }

    @Override
    public void initGui() {
        buttons.clear();
        Keyboard.enableRepeatEvents(true);
        // Id 0 is the id buttonClicked acts on, and Escape reuses this same button.
        buttons.add(doneButton = new GuiButton(0, width / 2 - 100, height / 4 + 120, Translator.translate(Lang.strings[~0x6d02 & 0x4879])));
        book.setEditable(false);
        animation.reset();
    }

    @Override
    public void updateScreen() {
        ticks++;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_UP) {
            currentPage = currentPage - 1 & 3;
        }

        if (keyCode == Keyboard.KEY_DOWN || keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            currentPage = currentPage + 1 & 3;
        }

        String text = book.lines[currentPage].getUnformattedText();
        if (keyCode == Keyboard.KEY_BACK && text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }

        // A character is appended only if the whole line would still render at most 90 pixels
        // wide, so typing past that is refused rather than truncated.
        if (TextUtil.isAllowedChar(typedChar) && fontRenderer.getStringWidth(text + typedChar) <= 90) {
            text = text + typedChar;
        }

        // The line is replaced on every key press, even when the text did not change.
        book.lines[currentPage] = new LeafNode(text);

        // Escape behaves like pressing the done button, after the edit above has been applied.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            buttonClicked(doneButton);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawScreenBackground();

        ClientSettings instance = ClientSettings.INSTANCE;
        // When this client setting is on, the damped value v scales the screen about its centre:
        // the translate shifts by (1 - v) of half the screen, and v * width / width is simply v.
        if (instance.buttonFour.getBooleanValue()) {
            animation.update(instance.buttonThree.getIntegerValue());
            GlStateManager.translate(width / 2.0 - animation.getValue() * width / 2.0F, height / 2.0 - animation.getValue() * height / 2.0F, 0.0);
            GlStateManager.scale(animation.getValue() * width / width, animation.getValue() * height / height, 1.0F);
        }

        drawCenteredString(fontRenderer, Translator.translate(Captions.strings[0x11dd & 0x1f9]), width / 2, 40, 0xFFFFFF);

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

        GlStateManager.pushMatrix();
        GlStateManager.translate(width / 2, 0.0F, 50F);
        float f1 = 93.75F;
        GlStateManager.scale(-f1, -f1, -f1);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);

        if (book.getBlock() == Blocks.standingSign) {
            // Standing signs turn by meta in sixteenths of a full turn: meta 4 gives 4 * 360 / 16
            // = 90 degrees.
            GlStateManager.rotate(book.getMeta() * 360 / 16F, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(0.0F, -1.0625F, 0.0F);
        } else {
            int meta = book.getMeta();
            float rotation = 0.0F;

            // Wall signs use meta 2, 4 and 5 as facings; any other meta leaves the rotation at 0.
            if (meta == 2) {
                rotation = 180F;
            }

            if (meta == 4) {
                rotation = 90F;
            }

            if (meta == 5) {
                rotation = -90F;
            }

            GlStateManager.rotate(rotation, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(0.0F, -1.0625F, 0.0F);
        }

        // ticks / 6 % 2 is 0 for six ticks and 1 for the next six, so the current line is
        // highlighted half the time.
        if (ticks / 6 % 2 == 0) {
            book.selectedLine = currentPage;
        }

        EntityRenderDispatcher.instance.renderEntity(book, -0.5D, -0.75D, -0.5D, 0.0F);
        // Cleared right after rendering, so the highlight appears only in this preview.
        book.selectedLine = -1;
        GlStateManager.popMatrix();

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.enabled && button.id == 0) {
            book.removeFromWorld();
            mc.setScreen(null);
        }
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
        PacketDispatcher dispatcher = mc.getNetHandler();

        if (dispatcher != null) {
            // The packet carries the sign's position and all its lines, and is sent only when a
            // network handler exists.
            dispatcher.sendPacket(new QuadSlots(book.getPos(), book.lines));
        }

        book.setEditable(true);
    }
}
