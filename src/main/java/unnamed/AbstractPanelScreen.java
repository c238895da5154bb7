/*
 * Base screen holding two widget collections, loose elements and sections whose children are
 * widgets, and passing clicks, releases, key presses and ticks to every widget in both. A
 * background scheduler only counts due ticks; drawScreen drains that count on the render thread
 * and ticks each widget that many times. An optional ScrollableList supplies a scroll offset: each
 * visible loose element is shifted by it for its own render and shifted back, while sections draw
 * afterwards unscrolled. Closing the screen stops the scheduler, and the next draw starts a new
 * one.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.lwjgl.opengl.GL11;

public abstract class AbstractPanelScreen extends GameScreen {

    /**
     * Drawn by drawScreen itself and shifted by the scroll offset; only these widgets get init and
     * are checked for a listening key binder.
     */
    public final List<Widget> elements;
    /**
     * Clip top in GUI-scaled units; item slots at or above it, plus a fixed margin, are not
     * hovered.
     */
    private int scissorTop;
    /**
     * Regions that render their own children; the children get input and ticks from this screen
     * but are never scrolled.
     */
    public final List<Region2> sections;
    private boolean scissorEnabled;
    private ScrollableList scrollable;
    private ScheduledExecutorService scrollExecutor;
    /**
     * Written by the scheduler thread and drained by the render thread, hence atomic.
     */
    private final AtomicInteger pendingTicks = new AtomicInteger();
    private int scrollOffset;
    protected boolean scrollEnabled;
    /** The screen's size as the panels read it, taken when the screen is laid out. */
    protected int screenWidth;
    protected int screenHeight;

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        if (this.scrollExecutor != null) {
            this.scrollExecutor.shutdownNow();
            // Cleared so the next drawScreen builds a fresh scheduler, since a shut-down executor
            // takes no new tasks.
            this.scrollExecutor = null;
        }
    }

    protected void beginScissor(ScaledResolution resolution, int left, int right, int width, int height) {
        // The second argument is the clip's top, in window pixels from the top. It is divided by the
        // GUI scale so drawScreen can compare it with mouse y.
        this.scissorTop = right / resolution.getScale();
        // The expression is nonzero, so every call turns on per-element GL toggling in drawScreen.
        this.scissorEnabled = (0xc67 & 0x109) != 0;
        // glScissor counts y from the window's bottom: a 480 px window with top 100 and height 200
        // gives y 180.
        GL11.glScissor(left, this.mc.displayHeight - right - height, width, height);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // The widgets' click handlers act on pressed: a click is a press, whatever the last draw polled.
        this.elements.forEach(w -> w.pressed = mouseButton == 0);
        this.sections.forEach(rg -> rg.children.forEach(w -> w.pressed = mouseButton == 0));
        this.elements.forEach(w -> w.mouseClicked(mouseX, mouseY, mouseButton));
        this.sections.forEach(rg -> rg.children.forEach(w -> w.mouseClicked(mouseX, mouseY, mouseButton)));
    }

    /**
     * Must run before scrollTo, scrollBy or getScrollMax, which use the handler without a null
     * check.
     */
    protected void setScrollHandler(ScrollableList handler) {
        this.scrollable = handler;
        this.scrollable.setScrollIds(0x6207 & 0x127, 0x1519 & 0xc);
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // The wheel is forwarded only when a handler exists and scrollEnabled is set.
        if (this.scrollable != null && this.scrollEnabled) {
            this.scrollable.handleMouseWheel();
        }
    }

    /**
     * Returns the handler's current offset, not a maximum.
     */
    protected int getScrollMax() {
        return this.scrollable.getScrollOffset();
    }

    @Override
    protected void keyTyped(char character, int keyCode) {
        // For this one key code the screen's own handling runs only when no loose KeyBindWidget is
        // listening, so a listening binder takes the key; section children are not checked.
        if (keyCode == (0x1b41 & 0x2089)) {
            if (this.elements.stream().noneMatch(w -> w instanceof KeyBindWidget) || this.elements.stream().filter(w -> w instanceof KeyBindWidget).noneMatch(b -> ((KeyBindWidget) b).listening)) {
                super.keyTyped(character, keyCode);
            }
        } else {
            super.keyTyped(character, keyCode);
        }
        // Every widget gets the key either way, including a listening binder.
        this.elements.forEach(w -> w.keyTyped(character, keyCode));
        this.sections.forEach(rg -> rg.children.forEach(w -> w.keyTyped(character, keyCode)));
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        this.elements.forEach(w -> w.mouseReleased(mouseX, mouseY, state));
        this.sections.forEach(rg -> rg.children.forEach(w -> w.mouseReleased(mouseX, mouseY, state)));
    }

    /** The size is taken before initGui, where the subclasses lay their panels out from it. */
    @Override
    public void setWorldAndResolution(GameClient2 mc, int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
        super.setWorldAndResolution(mc, width, height);
    }

    @Override
    public void initGui() {
        super.initGui();
        // Only loose elements are initialised here; section children are not.
        this.elements.forEach(Widget::init);
    }

    protected void scrollTo(int amount) {
        this.scrollable.setScroll(amount);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Created lazily on the first draw. The scheduler only counts due ticks; they run here on
        // the render thread.
        if (this.scrollExecutor == null) {
            // The period is fixed, so a slow frame leaves several ticks pending.
            this.scrollExecutor = Executors.newSingleThreadScheduledExecutor();
            this.scrollExecutor.scheduleAtFixedRate(() -> {
                this.pendingTicks.incrementAndGet();
            }, 0x7402902L & 0xa3afe39780849291L, 0xf72349b6d01860d1L & 0x6219936L, TimeUnit.MILLISECONDS);
        }
        // getAndSet(0) drains atomically, so a tick counted during the loop waits for the next
        // frame; with 3 pending, every widget ticks three times in a row.
        for (int n = this.pendingTicks.getAndSet(0); n > 0; n--) {
            this.elements.forEach(Widget::tick);
            this.sections.forEach(rg -> rg.children.forEach(Widget::tick));
        }
        if (this.scrollable != null) {
            // The handler takes input and clamps before the offset is read, so elements draw at
            // this frame's position.
            this.scrollable.drawScreen(mouseX, mouseY, partialTicks);
            this.scrollOffset = this.scrollable.getScrollOffset();
        }
        this.elements.forEach(r -> {
            if (r.visible) {
                if (this.scissorEnabled) {
                    // The same GL capability is enabled here, disabled after render and disabled
                    // for hidden elements, so it applies only to visible elements' renders.
                    GL11.glEnable(0x5c5d & 0x2c13);
                }
                // Undone after render, so stored widget positions stay unscrolled.
                r.translate(-this.scrollOffset);
            } else {
                GL11.glDisable(0xcb1 & 0xe11);
            }
            if (r instanceof ItemSlot2) {
                // Slots scrolled above the clip top have hovered cleared, so they do not react.
                if (mouseY > this.scissorTop + (0x4497 & ~0x57ad)) {
                    r.onHover(mouseX, mouseY);
                } else {
                    r.hovered = (0x2202 & 0x180) != 0;
                }
            }
            r.render(mouseX, mouseY, partialTicks);
            if (r.visible) {
                if (this.scissorEnabled) {
                    GL11.glDisable(0x5d1d & 0xc71);
                }
                r.translate(this.scrollOffset);
            }
        });
        // Sections draw after, and over, the loose elements, without the scroll shift.
        this.sections.forEach(rg -> rg.render(mouseX, mouseY, partialTicks));
    }

    protected void scrollBy(int amount) {
        ((PagedListView) this.scrollable).addHeight(amount);
        this.scrollable.setScroll(this.scrollable.getScrollOffset() + amount);
    }

    public AbstractPanelScreen() {
        this.elements = Lists.newArrayList();
        this.sections = Lists.newArrayList();
        // The expression is nonzero, so wheel scrolling starts enabled.
        this.scrollEnabled = (~0x2efe & 0x203) != 0;
    }

    /** Grows (or shrinks) the scrolled content by the given height, keeping the view on it. */
    protected void adjustContentHeight(int amount) {
        this.scrollBy(amount);
    }

    protected void setScrollAmount(int amount) {
        this.scrollTo(amount);
    }

    /**
     * Returns the current scroll offset through getScrollMax.
     */
    protected int getScrollAmount() {
        return this.getScrollMax();
    }
}
