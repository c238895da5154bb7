/*
 * A horizontal slider button that maps a fraction, ratio, onto the range from min to max and
 * reports the mapped value to a ValueListener under the button id. Pressing inside the button sets
 * ratio from the mouse x and starts a drag. While dragging, each drawBackground call recomputes
 * ratio from the mouse, and mouseClicked ends the drag. Every change rebuilds displayString
 * through buildLabel, which uses the optional SliderLabelFormatter, and the selected slider style
 * decides between the superclass drawing and a custom centered label with animated hover lines.
 */
package unnamed;

public class ValueSlider2 extends GuiButton {
    /**
     * Knob position as a fraction of the range. Mouse input clamps it to 0..1, while setValue and
     * setRatio store whatever they compute or receive.
     */
    private float ratio;
    public boolean dragging;
    private final String key;
    private final float max, min;
    private final SliderLabelFormatter formatter;
    private final ValueListener listener;

    public float getValue() {
        // Linear map from ratio to value: with min 0, max 10 and ratio 0.25 this gives 2.5.
        return this.min + (this.max - this.min) * this.ratio;
    }

    public void setValue(float value, boolean notify) {
        // Inverse of getValue: with min 0 and max 10, a value of 7 gives ratio 0.7. The result is
        // not clamped.
        this.ratio = (value - this.min) / (this.max - this.min);
        this.displayString = this.buildLabel();
        // Passing notify as false updates the slider and label without telling the listener.
        if (notify) {
            this.listener.setAmount(this.id, this.getValue());
        }
    }

    @Override
    protected void drawBackground(GameClient2 mc, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                // Maps mouse x onto the track, which leaves 4 px at each end for the 8 px knob:
                // with xPosition 0 and width 150, mouseX 79 gives 75 / 142 ≈ 0.53, while mouseX 2
                // gives a negative ratio that the next check clamps to 0.
                this.ratio = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
                if (this.ratio < 0.0F) {
                    this.ratio = 0.0F;
                }

                if (this.ratio > 1.0F) {
                    this.ratio = 1.0F;
                }

                this.displayString = this.buildLabel();
                // The listener is called on every frame of a drag, even when the mouse has not
                // moved.
                this.listener.setAmount(this.id, this.getValue());
            }

            // style 0 draws the textured knob, style 2 the rounded outline knob
            int style = mc.gameOptions.config.options.sliders.getSelectedIndex();
            if (style == 0) {
                mc.getTextureManager().bindTexture(WIDGETS_TEXTURE);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                // The knob is 8 px wide, drawn as two 4 px halves taken from two texture columns.
                // Its left edge sits at ratio × (width − 8), so at ratio 1 it ends flush with the
                // right edge.
                this.drawTexturedModalRect(this.xPosition + (int)(this.ratio * (float)(this.width - 8)), this.yPosition, 0, 66, 4, 20);
                this.drawTexturedModalRect(this.xPosition + (int)(this.ratio * (float)(this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
            } else if (style == 2) {
                // Filled rounded rectangle from the button's left edge to the knob's right edge,
                // marking the filled part of the track.
                ShapeRenderer2.drawRoundedRect(
                    this.xPosition,
                    this.yPosition,
                    this.xPosition + (int)(this.ratio * (float)(this.width - 8)) + 8,
                    this.yPosition + 20,
                    2.0F,
                    ColorUtils.withAlpha(40)
                );
                ShapeRenderer2.drawRoundedOutline(
                    this.xPosition,
                    this.yPosition,
                    this.xPosition + (int)(this.ratio * (float)(this.width - 8)) + 8,
                    this.yPosition + 20,
                    2.0F,
                    2.0F,
                    ColorUtils.withAlpha(255)
                );
                // Outline around the 8 px knob alone.
                ShapeRenderer2.drawRoundedOutline(
                    this.xPosition + (int)(this.ratio * (float)(this.width - 8)),
                    this.yPosition,
                    this.xPosition + (int)(this.ratio * (float)(this.width - 8)) + 8,
                    this.yPosition + 20,
                    2.0F,
                    2.0F,
                    ColorUtils.withAlpha(255)
                );
            }
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY) {
        // Clearing the flag here stops drawBackground from following the mouse.
        this.dragging = false;
    }

    @Override
    public boolean mousePressed(GameClient2 mc, int mouseX, int mouseY) {
        // Only a press the superclass accepts moves the knob and starts a drag. Otherwise false is
        // returned and ratio is left unchanged.
        if (super.mousePressed(mc, mouseX, mouseY)) {
            this.ratio = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
            if (this.ratio < 0.0F) {
                this.ratio = 0.0F;
            }

            if (this.ratio > 1.0F) {
                this.ratio = 1.0F;
            }

            this.displayString = this.buildLabel();
            this.listener.setAmount(this.id, this.getValue());
            this.dragging = true;
            return true;
        } else {
            return false;
        }
    }

    public float getRatio() {
        return this.ratio;
    }

    public ValueSlider2(
        ValueListener valueListener, int id, int x, int y, String key, float min, float max, float ratio, SliderLabelFormatter formatter
    ) {
        // Width and height are fixed at 150 and 20. The initial label is replaced at the end of
        // the constructor.
        super(id, x, y, 150, 20, StringPool.values[~0x7bef & 0x1a]);
        this.key = key;
        this.min = min;
        this.max = max;
        // The ratio argument is a value in min..max, converted here to a fraction: with min 0 and
        // max 10, passing 5 stores 0.5.
        this.ratio = (ratio - min) / (max - min);
        this.formatter = formatter;
        this.listener = valueListener;
        // Must come after key, min, max and formatter are set, because buildLabel reads them
        // through getValue.
        this.displayString = this.buildLabel();
    }

    public void setRatio(float newRatio) {
        // Stored without clamping, then the label and listener are updated just as for a mouse
        // change.
        this.ratio = newRatio;
        this.displayString = this.buildLabel();
        this.listener.setAmount(this.id, this.getValue());
    }

    @Override
    public void drawButton(GameClient2 mc, int mouseX, int mouseY) {
        // Style 1 uses this custom drawing, and every other style falls back to the superclass
        // drawButton.
        if (mc.gameOptions.config.options.sliders.getSelectedIndex() == 1) {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.hovered = mouseX >= this.xPosition
                && mouseY >= this.yPosition
                && mouseX < this.xPosition + this.width
                && mouseY < this.yPosition + this.height;
            // Animates toward 1 while hovered and toward 0 otherwise over 0.2, so the lines below
            // grow and shrink from the centre.
            this.hoverAnimation.start(this.hovered ? 1.0 : 0.0, 0.2, Easings.LINEAR, true);
            this.hoverAnimation.update();
            int buttonColor = !this.enabled ? 10526880 : 14737632;
            // Called directly so that the drag update in drawBackground also runs in style 1.
            this.drawBackground(mc, mouseX, mouseY);
            super.drawCenteredString(mc.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + 5, buttonColor);
            if (this.enabled && this.hoverAnimation.getCurrentValue() > 0.0) {
                // The top and bottom lines are centered and span h × width, where h is the
                // animation value: at h 0.5 and width 150, each spans 75 px.
                OverlayRenderer2.drawLine(
                    (double)(this.xPosition + this.width / 2) - this.hoverAnimation.getCurrentValue() * (double)this.width / 2.0,
                    (double)this.yPosition,
                    (double)(this.xPosition + this.width / 2) + this.hoverAnimation.getCurrentValue() * (double)this.width / 2.0,
                    (double)this.yPosition,
                    1.0F,
                    -8355712
                );
                OverlayRenderer2.drawLine(
                    (double)(this.xPosition + this.width / 2) - this.hoverAnimation.getCurrentValue() * (double)this.width / 2.0,
                    (double)(this.yPosition + this.height),
                    (double)(this.xPosition + this.width / 2) + this.hoverAnimation.getCurrentValue() * (double)this.width / 2.0,
                    (double)(this.yPosition + this.height),
                    1.0F,
                    -8355712
                );
                // An 8 px segment on each line marks the knob, offset ratio × (h × width − 8) from
                // the line's left end. At h 1, width 150 and ratio 0.5, it sits 71 to 79 px from
                // the left.
                OverlayRenderer2.drawLine(
                    (double)(this.xPosition + this.width / 2)
                        - this.hoverAnimation.getCurrentValue() * (double)this.width / 2.0
                        + (double)((int)(this.ratio * (this.hoverAnimation.getCurrentValue() * (double)this.width - 8.0))),
                    (double)this.yPosition,
                    (double)(this.xPosition + this.width / 2)
                            - this.hoverAnimation.getCurrentValue() * (double)this.width / 2.0
                            + (double)((int)(this.ratio * (this.hoverAnimation.getCurrentValue() * (double)this.width - 8.0)))
                            + 8.0,
                    (double)this.yPosition,
                    1.0F,
                    14737632
                );
                OverlayRenderer2.drawLine(
                    (double)(this.xPosition + this.width / 2)
                        - this.hoverAnimation.getCurrentValue() * (double)this.width / 2.0
                        + (double)((int)(this.ratio * (this.hoverAnimation.getCurrentValue() * (double)this.width - 8.0))),
                    (double)(this.yPosition + this.height),
                    (double)(this.xPosition + this.width / 2)
                            - this.hoverAnimation.getCurrentValue() * (double)this.width / 2.0
                            + (double)((int)(this.ratio * (this.hoverAnimation.getCurrentValue() * (double)this.width - 8.0)))
                            + 8.0,
                    (double)(this.yPosition + this.height),
                    1.0F,
                    14737632
                );
            }

            // Resets the colour after the custom drawing.
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        } else {
            super.drawButton(mc, mouseX, mouseY);
        }
    }

    @Override
    protected int getHoverState(boolean mouseInside) {
        // Returns 0 whatever the value of mouseInside.
        return 0;
    }

    private String buildLabel() {
        // Without a formatter, the label is the translated key, a string from StringPool and the
        // raw float value joined together. With a formatter, it receives the id, the translated
        // key and the value.
        return this.formatter == null
            ? Translator.translate(this.key) + StringPool.values[0x135f & ~0x7288] + this.getValue()
            : this.formatter.format(this.id, Translator.translate(this.key), this.getValue());
    }
}
