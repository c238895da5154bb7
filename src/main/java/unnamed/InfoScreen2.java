/*
 * A fixed notice screen: a centred white heading, eight grey text lines and two buttons. One
 * button opens SpinningBackgroundScreen and the other stops the client.
 */
package unnamed;

public class InfoScreen2 extends GameScreen
{
    /**
     * Empty and without a super call, so no key press has any effect on this screen.
     */
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) {
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawScreenBackground();
        // The heading sits at height/4 - 40. Body lines start at height/4, left-aligned 140 pixels
        // left of centre and 9 pixels apart, with an extra 9-pixel gap after the first and fourth
        // lines that splits them into three blocks. 16777215 is 0xFFFFFF white and 10526880 is
        // 0xA0A0A0 grey.
        this.drawCenteredString(this.fontRenderer, StringTable2.strings[0x195d & ~0x7aa0], this.width / 2, this.height / 4 - 60 + 20, 16777215);
        this.drawString(this.fontRenderer, StringTable2.strings[~0x7aa1 & 0x5b5f], this.width / 2 - 140, this.height / 4 - 60 + 60, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x317f & 0x475f], this.width / 2 - 140, this.height / 4 - 60 + 60 + 18, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[~0x2287 & 0x161], this.width / 2 - 140, this.height / 4 - 60 + 60 + 27, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x4563 & 0x19f9], this.width / 2 - 140, this.height / 4 - 60 + 60 + 36, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[~0x349d & 0x1172], this.width / 2 - 140, this.height / 4 - 60 + 60 + 54, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x21fb & 0xb63], this.width / 2 - 140, this.height / 4 - 60 + 60 + 63, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x5966 & 0x1e5], this.width / 2 - 140, this.height / 4 - 60 + 60 + 72, 10526880);
        this.drawString(this.fontRenderer, StringTable2.strings[0x577 & 0x21e5], this.width / 2 - 140, this.height / 4 - 60 + 60 + 81, 10526880);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    @Override
    public void initGui() {
        // Clearing first means repeated initGui calls leave exactly these two buttons.
        super.buttons.clear();
        super.buttons.add(new ButtonWithOption(0, this.width / 2 - 155, this.height / 4 + 120 + 12, Translations.translate(StringTable2.strings[~0x6ea4 & 0x455b])));
        // The two buttons are 160 pixels apart, with the left one starting 155 pixels left of
        // centre.
        super.buttons.add(new ButtonWithOption(1, this.width / 2 - 155 + 160, this.height / 4 + 120 + 12, Translations.translate(StringTable2.strings[0x15c & 0x195d])));
    }
    
    @Override
    protected void buttonClicked(final GuiButton button) {
        if (button.id == 0) {
            super.mc.setScreen(new SpinningBackgroundScreen());
        }
        else if (button.id == 1) {
            super.mc.stopRunning();
        }
    }
}
