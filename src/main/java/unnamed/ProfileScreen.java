/*
 * Lists profiles through a WaypointListScreen and offers three buttons: pass the selected profile
 * to the waypoint manager's loadProfile, clear the screen, or open EditProfileScreen with this
 * screen as parent. initGui must run before input or drawing, because it creates the list and the
 * load button that updateScreen, handleMouseInput and drawScreen use. The load button starts
 * disabled.
 */
package unnamed;

public class ProfileScreen extends GameScreen {

    private WaypointListScreen controller;
    private GuiButton button;

    @Override
    public boolean doesGuiPauseGame() {
        return 0x0 != 0x0;
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        switch (button.id) {
            case 0:
                // The load button is enabled only while the selected index is not -1, which keeps
                // -1 from reaching get.
                ProfileData data = mc.gameOptions.waypointManager.getWaypoints().get(this.controller.getSelectedIndex());
                mc.gameOptions.waypointManager.loadProfile(data);
                break;
            case 1:
                mc.setScreen((GameScreen) null);
                break;
            case 2:
                mc.setScreen(new EditProfileScreen(this));
                break;
        }
    }

    protected int getContentHeight() {
        // The divisor is 3, so the content takes two thirds of the height, e.g. a height of 240
        // gives 240 - 80 = 160.
        return this.height - this.height / (0x70cf & ~0x7afc);
    }

    @Override
    public void updateScreen() {
        // the load button is only usable while a profile is selected
        this.button.enabled = this.controller.getSelectedIndex() != (~0 & ~0) ? (0x241d & 0x81) != 0 : (0x480 & 0x614a) != 0;
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.controller.handleMouseInput();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawScreenBackground();
        // The first four arguments are the screen centre minus and plus half the content size,
        // with 25 extra above and below: width 480 and height 240 give 62, 15, 418 and 225.
        ColorUtils.drawRoundedRect(this.width / (~0x7cfd & 0x38aa) - this.getContentWidth() / (0x2886 & ~0x6fbd),
                this.height / (0x92b & 0x72c2) - this.getContentHeight() / (0x403a & ~0x76bd) - (0x2619 & 0x1d),
                this.width / (0x276 & 0x1102) + this.getContentWidth() / (~0xff9 & 0x193),
                this.height / (6 & 0xd32) + this.getContentHeight() / (0xa & 0x1906) + (0x41d & 0x839), 18.666666F * 0.42857143F,
                0x8c800060 & 0x80104811);
        this.controller.drawScreen(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void initGui() {
        // These three buttons get ids 0, 1 and 2, which select the cases in buttonClicked. Only
        // the first is kept in button, for enabling.
        this.buttons.add(this.button = new GuiButton(4 & 0x40a2, this.width / (0x11a3 & 0x80a) - (0x49b & ~0xe40), this.height - (~0x7fd3 & 0x3d),
                0x14e4 & 0x4064, 0x34b4 & 0xb15, ArgStrings.strings[0x37ff & 0x53ff & (0x1bba & ~0x1451)]));
        this.buttons.add(new GuiButton(0xc41 & 0x4211, this.width / (~0xf68 & 0xc02) + (0x2837 & 0x1b7), this.height - (0x302c & ~0x3cd2),
                ~0x2798 & 0x56c, 0x43c & ~0x5f6b, ArgStrings.strings[~0x5854 & ~0x7450 & (0x3fbf & ~0x44)]));
        this.buttons.add(new GuiButton(0x110f & ~0x1bfd, this.width / (0x4442 & 0x20a3) - (0x4033 & 0x3832), this.height - (0x50ae & 0x296d),
                0x474 & 0x3064, 0x96 & 0x341c, ArgStrings.strings[~0x3c53 & ~0x2c52 & (0x33fd & 0x3bf)]));
        this.controller = new WaypointListScreen(this);
        this.button.enabled = (0x200 & ~0x77ea) != 0;
    }

    protected int getContentWidth() {
        // The content width is two thirds of the screen width but never below 356, e.g. 480 gives
        // max(356, 320) = 356 and 600 gives 400.
        return Math.max(0x2165 & ~0x7a1b, this.width - this.width / (0x2087 & 0x5113));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
    }
}
