/*
 * Shows a download's progress from the public bytesDone and bytesTotal fields, which the caller
 * updates between frames. Each frame turns them into a percentage and draws either a
 * percent-and-size line with a 100-pixel bar or, at exactly 100, two finished lines and a button
 * with id 0 that stops the client. initGui must run before the first frame, because the bar is
 * placed using the resolution it stores.
 */
package unnamed;

import java.text.DecimalFormat;

import org.lwjgl.opengl.GL11;

public class DownloadProgressPanel extends GameScreen {
    private final DecimalFormat decimalFormat = new DecimalFormat(StringTable3.strings[408]);
    public long bytesDone;
    public long bytesTotal;
    /**
     * Set in initGui; drawProgressBar centres the bar on its scaled width and height.
     */
    private ScaledResolution resolution;

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.id == 0) {
            // Only the button added in the finished branch has id 0.
            this.mc.stopRunning();
        }

    }

    @Override
    public void initGui() {
        this.resolution = new ScaledResolution(this.mc);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawScreenBackground();
        // Percentage as a double, exact at 100 for any length, e.g. 512 of 2048 bytes gives 25.0.
        double progress = (double)(this.bytesDone * 100L) / (double)this.bytesTotal;
        // 0.4F times 250.0F is 100, so this branch runs only when progress is exactly 100. A
        // bytesTotal of 0 gives NaN or infinity, neither of which equals 100.
        if (progress == 0.4F * 250.0F) {
            this.drawCenteredString(this.fontRenderer, Translations.translate(StringTable3.strings[409], new Object[0]), this.width / 2, 110, 0xFFFFFF);
            this.drawCenteredString(this.fontRenderer, Translations.translate(StringTable3.strings[410], new Object[0]), this.width / 2, 120, 0xFFFFFF);
            // The empty check stops a new button being added on every frame.
            if (this.buttons.isEmpty()) {
                this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 6 + 120, Translations.translate(Strings2.strings[348], new Object[0])));
            }
        } else {
            this.drawCenteredString(this.fontRenderer, Translations.translate(StringTable3.strings[411], new Object[0]), this.width / 2, 110, 0xFFFFFF);
            this.drawCenteredString(this.fontRenderer, Translations.translate(StringTable3.strings[412], new Object[0]) + Strings2.strings[73] + this.decimalFormat.format(progress) + StringTable3.strings[413] + this.formatBytes(this.bytesDone) + Strings2.strings[6] + this.formatBytes(this.bytesTotal) + Strings2.strings[3], this.width / 2, 120, 0xFFFFFF);
            this.drawProgressBar(progress);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Empty override: every key is ignored and the superclass handling is never reached.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }

    private String formatBytes(long bytes) {
        if (bytes < 1024L) {
            return bytes + StringConstants.strings[486];
        } else {
            // Integer part of log base 1024 of the size (0.0416… times 24576 is 1024); 1,572,864
            // bytes gives about 2.06, so the exponent is 2.
            int exponent = (int)(Math.log((double)bytes) / Math.log(0.041666666666666664D * 24576.0D));
            // The prefix character is taken at exponent minus one, so 1024 to 1,048,575 bytes uses
            // the first character.
            String prefix = String.valueOf(StringConstants.strings[487].charAt(exponent - 1));
            // The size is divided by 1024 to the exponent (the product is 1024): 1,572,864 / 1024²
            // gives 1.5.
            return String.format(StringTable3.strings[414], bytes / Math.pow(348.59574468085106D * 2.9375D, (double) exponent), prefix);
        }
    }

    private void drawProgressBar(double progress) {
        // NaN from 0 of 0 bytes fails this test, so no bar is drawn.
        if (progress >= 0.0D) {
            RenderContext context = RenderContext.getSharedContext();
            VertexBuilder builder = context.getBuffer();

            int w = this.resolution.getScaledWidth();
            int h = this.resolution.getScaledHeight();

            int width = 100;
            int height = 2;

            // With a scaled width of 320, the 100-wide bar spans x 110 to 210, 16 below the
            // vertical middle.
            int x = w / 2 - width / 2;
            int y = h / 2 + 16;

            // Texturing is off so the quads take only their vertex colours; it is switched back on
            // after the upload.
            GlStateManager.disableTexture2D();
            // The gray quad is emitted first so the
            // green one is drawn over it.
            builder.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
            // gray background bar
            builder.vertex3d((double)x, (double)y, 0.0D).color4(128, 128, 128, 255).nextVertex();
            builder.vertex3d((double)x, (double)(y + height), 0.0D).color4(128, 128, 128, 255).nextVertex();
            builder.vertex3d((double)(x + width), (double)(y + height), 0.0D).color4(128, 128, 128, 255).nextVertex();
            builder.vertex3d((double)(x + width), (double)y, 0.0D).color4(128, 128, 128, 255).nextVertex();
            // green filled part, one pixel per percent
            builder.vertex3d((double)x, (double)y, 0.0D).color4(128, 255, 128, 255).nextVertex();
            builder.vertex3d((double)x, (double)(y + height), 0.0D).color4(128, 255, 128, 255).nextVertex();
            builder.vertex3d(x + progress, (double)(y + height), 0.0D).color4(128, 255, 128, 255).nextVertex();
            builder.vertex3d(x + progress, (double)y, 0.0D).color4(128, 255, 128, 255).nextVertex();
            context.uploadBuffer();
            GlStateManager.enableTexture2D();
        }
    }
}
