/*
 * Draws an editor box for a game object, taking width, height and scale from the object itself
 * rather than from the widget's own bounds. Each render works out the aligned rectangle, updates
 * hover state and the editor screen's selected object, and draws a fill and a border. It then
 * draws the object's content under the scale transform. When the object has components and is
 * hovered, an icon appears in the bottom-right corner, and holding the left mouse button over it
 * calls the object's addToWorld.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ResizableWidget extends Widget {
    private final GameObject owner;
    private final ResourceLocation icon;

    @Override
    public void render(int mouseX, int mouseY, float deltaTime) {
        if (visible) {
            // The owner's opacity setting serves as the scale factor, and the sizes are truncated
            // to int after multiplying, so a 100-wide element at 0.55 becomes 55 wide.
            float scale = ((AbstractSizedElement) this.owner).opacity.getFloatValueRaw();
            int width = (int) (((AbstractSizedElement) this.owner).getWidth() * scale);
            int height = (int) (((AbstractSizedElement) this.owner).getHeight() * scale);
            float xPos = AlignmentUtils.subtractForAlignment(this.owner, (int) this.owner.getX(), width);
            float yPos = AlignmentUtils.offsetForAlignment(this.owner, (int) this.owner.getY(), height);

            this.hovered = mouseX >= xPos && mouseY >= yPos && mouseX <= xPos + width && mouseY <= yPos + height;
            // The selection is only ever set here, never cleared when the mouse leaves, so it
            // keeps the last hovered object.
            if (this.hovered) ColorEditorScreen.selectedWidget = this.owner;

            GL11.glPushMatrix();
            {
                ColorUtils.drawRect(xPos, yPos, xPos + width, yPos + height,
                        this.hovered ? WorldRenderer.getSkyLight(50) : new Color(20, 20, 20, 50).getRGB());
                ColorUtils.drawRectBorder(xPos, yPos, xPos + width, yPos + height,
                        this.hovered ? WorldRenderer.getSkyLight(255) : new Color(0, 0, 0, 255).getRGB());

                // Scaling about (xPos, yPos) keeps the top-left corner fixed while the content
                // shrinks or grows toward it; the fill and border above already use the scaled
                // size and are drawn before this transform.
                if (scale != 1.0F) {
                    GL11.glTranslatef(xPos, yPos, 0);
                    GL11.glScalef(scale, scale, 0);
                    GL11.glTranslatef(-xPos, -yPos, 0);
                }

                ((AbstractSizedElement) this.owner).render(xPos, yPos);

                if (this.owner.components.size() > 0 && this.hovered) {
                    // The icon shrinks to 8 pixels for elements 10 pixels tall or less.
                    int iconSize = height > 10 ? 10
                            : 8;
                    GlStateManager.enableBlend();

                    ColorUtils.drawColorRect(new Color(0, 0, 0, 150).getRGB());
                    GameClient2.getInstance().getTextureManager().bindTexture(icon);
                    // This draw sits one pixel down and right of the second icon draw below, after
                    // a dark color call.
                    ColorUtils.drawTexturedRect(xPos + width - iconSize + 1, yPos + height - iconSize + 1, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);

                    if ((mouseX > xPos + width - iconSize && (mouseX < xPos + width && mouseY > yPos + height - iconSize) && mouseY < yPos + height)) {
                        ColorUtils.drawColorRect(WorldRenderer.getSkyLight(255));
                        // Mouse.isButtonDown polls the current button state, so addToWorld runs on
                        // every frame the button is held over the icon, not once per click.
                        if (Mouse.isButtonDown(0))
                            this.owner.addToWorld();
                    } else {
                        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                    GameClient2.getInstance().getTextureManager().bindTexture(icon);
                    ColorUtils.drawTexturedRect(xPos + width - iconSize, yPos + height - iconSize, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
                }
            }
            GL11.glPopMatrix();
        }
    }

    public ResizableWidget(GameObject owner, Consumer pressAction) {
        super(0, 0, 0, 0, pressAction);
        this.owner = owner;
        this.icon = new ResourceLocation(Strings.strings[109]);
    }
}
