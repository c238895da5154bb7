/*
 * Builds every page's controls up front in the constructor and keeps them all alive; setPage only
 * changes which ones are shown. Controls live in three places that must agree: the rows of pages
 * for drawing, controls keyed by entry index for lookup, and textBoxes for Tab order. The
 * superclass draws and clicks only the rows of the current page, through getEntry and
 * getSlotCount. mouseClicked records the clicked control in focused, and keyTyped sends keys to
 * it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;

/**
 * A list of option controls shown one page at a time, two controls to a row. Each page is built
 * from its entries in order: entries 0 and 1 make the first row, 2 and 3 the second, and a null
 * entry leaves its place empty. Every control reports to the listener under its entry's index,
 * and getButton finds a control by that index on any page.
 */
public class OptionPageList extends EntryList3 {
    /**
     * The outer index is the page and the inner index the row within it; rows keep the order of
     * the entries.
     */
    private final List<List<SlotPair>> pages = Lists.newArrayList();
    /**
     * Keyed by entry index over all pages. If two entries share an index, only the later control
     * is kept here, though both stay in their rows.
     */
    private final Map<Integer, GuiDrawer> controls = Maps.newHashMap();
    /**
     * Every text box of every page, in creation order, which is the order Tab walks.
     */
    private final List<EditBox> textBoxes = Lists.newArrayList();
    private final ValueListener listener;
    /**
     * Starts at 0, the first page, which setPage reads as the page to hide.
     */
    private int page;
    /** The control last clicked, which takes the keys when it is a text box. */
    private GuiDrawer focused;

    public OptionPageList(GameClient2 mc, int width, int height, int top, int bottom, int slotHeight, ValueListener listener, ConfigEntry2[]... pages) {
        super(mc, width, height, top, bottom, slotHeight);
        this.listener = listener;
        this.setSelectionEnabled(false);
        for (ConfigEntry2[] entries : pages) {
            List<SlotPair> rows = Lists.newArrayList();
            // Entries pair up two at a time: five entries give rows (0,1), (2,3) and (4,null).
            for (int i = 0; i < entries.length; i += 2) {
                // Columns are 150 wide with a 10 gap about the centre: the left runs from centre
                // -155 to -5, the right from +5 to +155.
                GuiDrawer left = this.createControl(entries[i], width / 2 - 155);
                GuiDrawer right = i + 1 < entries.length ? this.createControl(entries[i + 1], width / 2 + 5) : null;
                rows.add(new SlotPair(left, right));
            }
            this.pages.add(rows);
        }
    }

    /**
     * Makes the control for one entry at the given x; its y is set each time its row is drawn. The
     * entry's flag is whether the control starts visible, which is true on the first page only.
     */
    private GuiDrawer createControl(ConfigEntry2 entry, int x) {
        // A null entry gets no control and no place in controls; its spot in the row stays null.
        if (entry == null) {
            return null;
        }
        GuiDrawer control;
        if (entry instanceof RangedConfigEntry) {
            RangedConfigEntry ranged = (RangedConfigEntry) entry;
            ValueSlider2 slider = new ValueSlider2(this.listener, entry.getIndex(), x, 0, entry.getLabel(), ranged.getScale(), ranged.getHeight(), ranged.getWidth(), ranged.getKind());
            slider.visible = entry.isEnabled();
            control = slider;
        } else if (entry instanceof ToggleConfigEntry) {
            ToggleOptionButton button = new ToggleOptionButton(this.listener, entry.getIndex(), x, 0, entry.getLabel(), ((ToggleConfigEntry) entry).getValue());
            button.visible = entry.isEnabled();
            control = button;
        } else if (entry instanceof SimpleTextEntry) {
            // Text boxes are always 150 by 20, matching a column's width.
            EditBox box = new EditBox(entry.getIndex(), this.screen.fontRenderer, x, 0, 150, 20);
            box.setText(entry.getLabel());
            box.setResponder(this.listener);
            box.setValidator(((SimpleTextEntry) entry).getFilter());
            box.setEnabled(entry.isEnabled());
            this.textBoxes.add(box);
            control = box;
        } else {
            TextPanel label = new TextPanel(this.screen.fontRenderer, entry.getIndex(), x, 0, 150, 20, 0xFFFFFF);
            label.addLine(entry.getLabel());
            label.setCentered();
            label.visible = entry.isEnabled();
            control = label;
        }
        // Registered after the type branch, so every kind of control can be found by getButton.
        this.controls.put(entry.getIndex(), control);
        return control;
    }

    /**
     * Only these three kinds respond; a control of any other type is left as it is.
     */
    private static void setShown(GuiDrawer control, boolean shown) {
        if (control instanceof GuiButton) {
            ((GuiButton) control).visible = shown;
        } else if (control instanceof EditBox) {
            ((EditBox) control).setEnabled(shown);
            // A hidden text box also drops its focus, so it stops taking keys.
            if (!shown) {
                ((EditBox) control).setFocused(false);
            }
        } else if (control instanceof TextPanel) {
            ((TextPanel) control).visible = shown;
        }
    }

    /**
     * Hides the controls of the page shown so far, shows those of the new one and scrolls to the
     * top. A page outside the list is brought to the nearest end.
     */
    public void setPage(int page) {
        // Clamp first: from page 2 of 3, nextPage asks for 3 and stays on 2.
        page = MathHelper.clamp(page, 0, this.pages.size() - 1);
        // When the page does not change, hiding before showing leaves its controls shown; the
        // other order would leave them hidden.
        for (SlotPair row : this.pages.get(this.page)) {
            setShown(row.getPrimary(), false);
            setShown(row.getSecondary(), false);
        }
        this.page = page;
        for (SlotPair row : this.pages.get(this.page)) {
            setShown(row.getPrimary(), true);
            setShown(row.getSecondary(), true);
        }
        // The focus is dropped because it could point at a control on the page just hidden; the
        // scroll goes back to the top.
        this.focused = null;
        this.scrollOffset = 0.0F;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageCount() {
        return this.pages.size();
    }

    public void nextPage() {
        this.setPage(this.page + 1);
    }

    public void prevPage() {
        this.setPage(this.page - 1);
    }

    public int getScroll() {
        return this.getScrollOffset();
    }

    public void setScroll(int scroll) {
        // Stored as given, with no clamp to the list's range.
        this.scrollOffset = scroll;
    }

    /** A locked list takes no clicks and does not scroll by dragging. */
    public void setEnabled(boolean enabled) {
        this.setVisible(enabled);
    }

    /** The control for an entry index, on whichever page it is, or null. */
    public GuiDrawer getButton(int index) {
        return this.controls.get(index);
    }

    public GuiDrawer getFocused() {
        return this.focused;
    }

    @Override
    public SlotPair getEntry(int index) {
        // The index counts rows of the current page only, from 0 to getSlotCount() - 1.
        return this.pages.get(this.page).get(index);
    }

    @Override
    protected int getSlotCount() {
        return this.pages.get(this.page).size();
    }

    public int getSize() {
        return this.getSlotCount();
    }

    @Override
    public int getSlotWidth() {
        return 400;
    }

    @Override
    protected int getScrollbarX() {
        // Five past the right column's outer edge at centre +155.
        return this.width / 2 + 160;
    }

    public void drawEntries(int mouseX, int mouseY) {
        this.drawScreen(mouseX, mouseY);
    }

    /**
     * The row under the mouse gets the click. The control it lands on becomes the focused one, and
     * a text box that loses the focus to it is left unfocused.
     */
    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // The superclass handles the click first and its result is returned unchanged; the focus
        // tracking below only adds to it.
        boolean taken = super.mouseClicked(mouseX, mouseY, button);
        int slot = this.getSlotAt(mouseX, mouseY);
        if (this.isMouseInside(mouseY) && slot >= 0) {
            GuiDrawer clicked = this.getEntry(slot).hovered;
            // Moving the focus from a text box to another control unfocuses the box; clicking the
            // same box again leaves it focused.
            if (this.focused != clicked && this.focused instanceof EditBox) {
                ((EditBox) this.focused).setFocused(false);
            }
            this.focused = clicked;
        }
        return taken;
    }

    /** Every row hears the release, so a slider dragged off its row still lets go. */
    public void mouseReleased(int mouseX, int mouseY, int state) {
        this.dispatchDrag(mouseX, mouseY, state);
    }

    /**
     * Keys go to the focused text box. Tab moves the focus to the next text box of the page, and
     * with Shift to the one before, wrapping round.
     */
    public void keyTyped(char c, int keyCode) {
        if (!(this.focused instanceof EditBox)) {
            return;
        }
        EditBox box = (EditBox) this.focused;
        // Any key but Tab goes straight to the box.
        if (keyCode != Keyboard.KEY_TAB) {
            box.keyTyped(c, keyCode);
            return;
        }
        // Enabled boxes only: setShown disables the boxes of hidden pages, so those are skipped.
        List<EditBox> onPage = Lists.newArrayList();
        for (EditBox other : this.textBoxes) {
            if (other.isEnabled()) {
                onPage.add(other);
            }
        }
        int at = onPage.indexOf(box);
        // A focused box that is disabled is not in the list, and Tab then does nothing.
        if (at < 0) {
            return;
        }
        // With Shift the step is size - 1, which is -1 modulo size but keeps the sum non-negative.
        // With 3 boxes and the focus on 0, Shift-Tab gives (0 + 2) % 3 = 2, and Tab from 2 gives
        // (2 + 1) % 3 = 0.
        int step = GameScreen.isShiftKeyDown() ? onPage.size() - 1 : 1;
        EditBox next = onPage.get((at + step) % onPage.size());
        box.setFocused(false);
        next.setFocused(true);
        this.focused = next;
    }
}
