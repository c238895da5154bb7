/*
 * Mouse input for a scrollable slot list: drawScreen handles the mouse, clamps the offset, then
 * reports the scrollbar x. dragStartY is the press state: -1 no press, -2 the current press is
 * ignored, 0 or more dragging from that y. A press on a slot reports a click, one above the first
 * slot goes to onSlotClicked, and one on the scrollbar drags at a scaled rate. The wheel and the
 * two scroll buttons change a velocity and queue the animator.
 */
package unnamed;

import org.lwjgl.input.Mouse;

public abstract class ScrollableList extends ScrollList {

    /**
     * scrollBy adds to this base, not to the current offset.
     */
    protected float scrollBase;
    protected long pressTime;
    protected long releaseTime;

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.handleMouseInput();
        this.clampScroll();
        // Called after clamping, with the scrollbar x and that x plus 3.
        this.onScrollChanged(this.getScrollbarX(), this.getScrollbarX() + (0x60f & 0x53));
    }

    @Override
    public void handleMouseInput() {
        if (this.isMouseInside(this.mouseY)) {
            if (Mouse.isButtonDown(0x67 & 0x10) && this.isVisible()) {
                if (this.dragStartY == (~0 & ~0)) {
                    int success = 0x2425 & ~0x65fe;
                    if (this.mouseY >= this.top && this.mouseY <= this.bottom) {
                        // Both divisors are 2, so the slot column is centred: width 200 and slot
                        // width 120 give 40 to 160.
                        int sx = (this.width - this.getSlotWidth()) / (~0x5f6d & 0x92b);
                        int ex = (this.width + this.getSlotWidth()) / (~0x77cc & 0x406);
                        // Content y of the press less 4: top 32, no header or scroll, mouse y 60
                        // and slot height 20 give 24, slot 1.
                        int round = this.mouseY - this.top - this.headerOffset + (int) this.scrollOffset - (0x396 & ~0x7fbb);
                        int i = round / this.slotHeight;
                        if (i < this.getSlotCount() && this.mouseX >= sx && this.mouseX <= ex && i >= 0 && round >= 0) {
                            // A second click on the same slot within 250 ms counts as a double
                            // click.
                            this.elementClicked(i, i == this.lastClickedIndex && GameClient2.getTimeMillis() - this.lastClickTime < (0x355da023181891ffL & 0x40012cfaL),
                                    this.mouseX, this.mouseY);
                            this.lastClickedIndex = i;
                            this.lastClickTime = GameClient2.getTimeMillis();
                        } else if (this.mouseX >= sx && this.mouseX <= ex && round < 0) {
                            this.onSlotClicked(this.mouseX - sx, this.mouseY - this.top + (int) this.scrollOffset - (0x2006 & 0x5045));
                            // A press in the header area does not start a drag.
                            success = 0x3000 & ~0x3e3c;
                        }

                        int szb = this.getScrollbarX() - (~0x6f7c & 0x3);
                        // The scrollbar hit zone is the 3 px left of its x, inclusive.
                        if (this.mouseX >= szb && this.mouseX <= szb + (0x1003 & ~0x5ff4)) {
                            this.scrollFactor = -0.33870968F * 2.952381F;
                            int scrollLength = this.getMaxScroll();
                            if (scrollLength < (0x10d1 & 0x4a05)) {
                                scrollLength = 0x6e5d & 0x181;
                            }
                            // Thumb length is track squared over content height, kept between 32
                            // and the track less 8; the max scroll is held at 1 or more so the
                            // divide below stays finite.
                            int barLength = MathHelper.clamp((int) ((float) ((this.bottom - this.top) * (this.bottom - this.top)) / this.getContentHeight()), 0x120 & ~0x5fd4,
                                    this.bottom - this.top - (0x7188 & 0x4a));
                            // Track 100, content 400 and max 300 give a 32 px thumb and a factor
                            // of about -4.4, so a 10 px drag down adds about 44; content drags use
                            // 1 and move the other way.
                            this.scrollFactor /= (float) (this.bottom - this.top - barLength) / scrollLength;
                        } else {
                            this.scrollFactor = 1.0f;
                        }
                        if (success != 0) {
                            this.dragStartY = this.mouseY;
                        } else {
                            this.dragStartY = ~0 & ~1;
                        }
                    } else {
                        this.dragStartY = ~0 & ~1;
                    }
                } else if (this.dragStartY >= 0) {
                    this.scrollOffset -= (this.mouseY - this.dragStartY) * this.scrollFactor;
                    this.dragStartY = this.mouseY;
                }
            } else {
                this.dragStartY = ~0 & ~0;
            }
            if (Mouse.isButtonDown(0x601c & 0x1400)) {
                // While the button stays down the offset is clamped after every drag step.
                this.clampScroll();
            }
        }
    }

    @Override
    public void handleMouseWheel() {
        if (this.isMouseInside(this.mouseY)) {
            int wheel = Mouse.getEventDWheel();
            if (wheel != 0) {
                int scrollingDown;
                if (wheel > 0) {
                    scrollingDown = (0x5f05 & 0x41);
                } else {
                    scrollingDown = ~0 & ~0;
                }
                // Each notch changes velocity by 16, down for a positive wheel and up for a
                // negative one, only while the offset has not passed that end.
                if (this.scrollOffset <= this.getMaxScroll() && scrollingDown < 0.0) {
                    this.scrollVelocity += 7.111111111111111 * 2.25;
                }
                if (this.scrollOffset >= 0.0 && scrollingDown > 0.0) {
                    this.scrollVelocity -= 25.365853658536587 * 0.6307692307692307;
                }
                // Requeued only when idle, so repeated notches share one queued animation.
                if (!this.animator.isQueued()) {
                    this.animator.requeue();
                }
            }
        }
    }

    public void onScrollChanged(int topX, int topY) {
    }

    public ScrollableList(GameClient2 game, int width, int height, int top, int bottom, int slotHeight) {
        super(game, width, height, top, bottom, slotHeight);
    }

    @Override
    public void onWidgetAction(GuiButton event) {
        if (event.enabled) {
            if (event.id == this.scrollUpId) {
                // Each button press changes velocity by two thirds of a slot with integer
                // division: slot height 20 gives 13.
                this.scrollVelocity -= (float) (this.slotHeight * (0x11a2 & 0x4c0e) / (0x2203 & 0x541b));
                // -2 keeps the current press from starting a drag.
                this.dragStartY = ~1 & ~1;
                if (!this.animator.isQueued()) {
                    this.animator.requeue();
                }
            } else if (event.id == this.scrollDownId) {
                this.scrollVelocity += (float) (this.slotHeight * (0x530a & 0x806) / (0x48a3 & 0x2407));
                this.dragStartY = ~0 & ~1;
                if (!this.animator.isQueued()) {
                    this.animator.requeue();
                }
            }
        }
    }

    public void setScroll(float amount) {
        // No clamping here; the next drawScreen clamps.
        this.scrollOffset = amount;
    }

    public void scrollBy(float amount) {
        this.setScroll(this.scrollBase + amount);
    }
}
