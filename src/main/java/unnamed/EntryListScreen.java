/*
 * Shows one category of ChoiceOptions as a grid of EntryButtons, plus a reset-all button (id 201)
 * and a done button (id 200). initGui lays out the grid from AttribLocations.getScreenOptions. A
 * click changes an option's value, relabels every entry through refreshEntries and sets dirty.
 * Pressing done or closing the screen saves and reloads the options if dirty is set. A LinkOption
 * entry opens a nested EntryListScreen for that option's name, with this screen as its parent.
 * drawScreen shows a delayed tooltip for the entry under a resting cursor, and wrapTooltip builds
 * its lines from the option's description and, when options.hideHud is set, its name, extra values
 * and default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EntryListScreen extends ButtonListScreen
{
    /**
     * Fallback heading, drawn only when headerText is null. It starts as a fixed string and is
     * replaced by a translated one in initGui.
     */
    protected String title;
    private final GameSettings options;
    /**
     * Translated category heading; stays null when the screen is built without a category name.
     */
    private String headerText;
    /**
     * Screen that the done button (id 200) switches back to.
     */
    private final GameScreen parent;
    /**
     * Key passed to AttribLocations.getScreenOptions; null when the two-argument constructor is
     * used alone.
     */
    private String categoryName;
    /**
     * Anchor point of the current hover. drawScreen moves it, and restarts the timer, only when
     * the cursor strays more than 5 px.
     */
    private int mouseX;
    private int mouseY;
    /**
     * Time in milliseconds when the cursor settled at the anchor; renderTooltip waits 700 ms from
     * this value.
     */
    private long hoverStartTime;
    /**
     * Set by every value change and cleared only right after saveOptions, so one batch of changes
     * is saved once.
     */
    private boolean dirty;

    public EntryListScreen(final GameScreen parent, final GameSettings options, final String categoryName) {
        this(parent, options);
        this.categoryName = categoryName;
        if (categoryName != null) {
            // The translation key is a fixed prefix plus categoryName, and categoryName itself is
            // the fallback text.
            this.headerText = AttribLocations.getTranslation(Strings2.strings[0x286 & 0x5de] + categoryName, categoryName);
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawScreenBackground();
        // headerText takes precedence over title, so a category screen shows its category heading
        // instead of the generic title.
        if (this.headerText != null) {
            this.drawCenteredString(this.fontRenderer, this.headerText, this.width / 2, 15, 16777215);
        }
        else {
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        }
        // Buttons are drawn before the tooltip so that the tooltip box covers them.
        super.drawScreen(mouseX, mouseY, partialTicks);
        // The tooltip timer restarts whenever the cursor moves more than 5 pixels.
        if (Math.abs(mouseX - this.mouseX) <= 5 && Math.abs(mouseY - this.mouseY) <= 5) {
            this.renderTooltip(mouseX, mouseY, this.buttons);
        }
        else {
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.hoverStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Builds an entry's text as the trimmed name, a separator, the value text and the option's
     * tooltip text. A LinkOption gets only its untrimmed name and a fixed suffix. The width held
     * back for the value is measured from a fixed string plus translateHint(), not from the
     * option's own value text.
     */
    private String buildEntryLabel(final ChoiceOption choiceOption, final int maxWidth) {
        String name = choiceOption.getDisplayKey();
        if (choiceOption instanceof LinkOption) {
            return name + Strings2.strings[0x22ff & ~0x2f04];
        }
        final FontRenderer2 fontRenderer = DisplayManager.getGame().fontRenderer;
        // valueWidth reserves width for the value text plus a 5 px gap. The loop also stops at an empty
        // name, so a very small width cannot loop forever.
        final int valueWidth = fontRenderer.getStringWidth(Strings2.strings[0x3177 & ~0x7c28] + LanguageLoader.translateHint()) + 5;
        // Trim the name until it fits beside the value text.
        for (int length = fontRenderer.getStringWidth(name) + valueWidth; length >= maxWidth && name.length() > 0; length = fontRenderer.getStringWidth(name) + valueWidth) {
            // Each pass drops one character and measures again. For example, with maxWidth 190 and
            // valueWidth 60, trimming stops once the name is narrower than 130 px.
            name = name.substring(0, name.length() - 1);
        }
        // An unmodified option shows a fixed string instead of the display text of its value.
        final String valueText = choiceOption.isModified() ? choiceOption.getDisplayText(choiceOption.getValue()) : Strings2.strings[0x4210 & 0x1890];
        final String tooltipText = choiceOption.getTooltipText(choiceOption.getValue());
        return name + Strings2.strings[0x11f7 & 0x2957] + valueText + tooltipText;
    }

    /**
     * Draws nothing until the cursor has rested for 700 ms. It also draws nothing when the hovered
     * button is not an EntryButton or when wrapTooltip returns null. Text is wrapped to the 300 px
     * box width.
     */
    private void renderTooltip(final int cursorX, final int cursorY, final List list) {
        if (System.currentTimeMillis() < this.hoverStartTime + 700L) {
            return;
        }
        // The box is 300 px wide and centred, 94 px tall (84 + 10). If the cursor is in its upper
        // region, the box moves down 105 px. Example: height 240 gives top = 33; cursor y <= 131
        // moves the box to 138..232.
        final int left = this.width / 2 - 150;
        int top = this.height / 6 - 7;
        if (cursorY <= top + 98) {
            top += 105;
        }
        final int right = left + 150 + 150;
        final int bottom = top + 84 + 10;
        // Picks the button under the cursor out of the given list.
        final GuiButton buttonAt = findButtonAt(list, cursorX, cursorY);
        if (!(buttonAt instanceof EntryButton)) {
            return;
        }
        final String[] wrapTooltip = this.wrapTooltip(((EntryButton)buttonAt).getEntry(), right - left);
        if (wrapTooltip == null) {
            return;
        }
        // Fills the box with a translucent black; -536870912 is the ARGB value 0xE0000000.
        this.drawGradientRect(left, top, right, bottom, -536870912, -536870912);
        for (int i = 0; i < wrapTooltip.length; ++i) {
            final String line = wrapTooltip[i];
            int color = 14540253;
            // Lines that end with a particular marker string are drawn in 16719904 (0xFF2020)
            // instead of 14540253 (0xDDDDDD).
            if (line.endsWith(GameStringTable.strings[0x77f & ~0x4c04])) {
                color = 16719904;
            }
            // Rows are 11 px apart, starting at top + 5. The eighth line (i = 7) starts at top +
            // 82, inside the 94 px box.
            this.fontRenderer.drawString(line, left + 5, top + 5 + i * 11, color);
        }
    }

    /**
     * Builds the buttons: one EntryButton per visible option in a centred grid of 20 px rows
     * starting at y = 30, then the two fixed buttons at the bottom.
     */
    @Override
    public void initGui() {
        this.title = Translations.translate(ArgStrings.strings[~0x6d94 & 0x4237]);
        // Entry ids start at 100. They stay below the ids 200 and 201 handled in buttonClicked
        // only while the screen has fewer than 100 options.
        int idBase = 100;
        int top = 30;
        final int rowHeight = 20;
        final int buttonWidth = 120;
        final int buttonHeight = 20;
        int columns = 2;
        final ChoiceOption[] screenOptions = AttribLocations.getScreenOptions(this.categoryName);
        if (screenOptions != null) {
            // Up to 18 options use 2 columns. Above 18, the count is length / 9 + 1, so 27 options
            // give 4 columns and 7 rows.
            if (screenOptions.length > 18) {
                columns = screenOptions.length / 9 + 1;
            }
            for (int i = 0; i < screenOptions.length; ++i) {
                final ChoiceOption choiceOption = screenOptions[i];
                // A null or hidden option leaves its grid cell empty, because the cell comes from
                // its index i and not from a count of shown options.
                if (choiceOption != null && choiceOption.isVisible()) {
                    final int column = i % columns;
                    final int row = i / columns;
                    // Columns are at most 200 px wide and the grid is centred. For example, width
                    // 300 with 2 columns gives columnWidth 150, buttonX 5 or 155, and entryWidth
                    // 140.
                    final int columnWidth = Math.min(this.width / columns, 200);
                    final int buttonX = column * columnWidth + 5 + (this.width - columnWidth * columns) / 2;
                    final int buttonY = top + row * rowHeight;
                    final int entryWidth = columnWidth - 10;
                    final String entryLabel = this.buildEntryLabel(choiceOption, entryWidth);
                    // Entry ids are 100 + the option's index in screenOptions.
                    final EntryButton entryButton = new EntryButton(idBase + i, buttonX, buttonY, entryWidth, buttonHeight, choiceOption, entryLabel);
                    // A disabled option gets a disabled button, which buttonClicked ignores.
                    entryButton.enabled = choiceOption.isEnabled();
                    this.buttons.add(entryButton);
                }
            }
        }
        // The left button (id 201) resets every option, and the right button (id 200) saves and
        // returns to the parent. Both sit at height / 6 + 179, 40 px apart around the centre.
        this.buttons.add(new GuiButton(201, this.width / 2 - buttonWidth - 20, this.height / 6 + 168 + 11, buttonWidth, buttonHeight, Translations.translate(StringTable.strings[0x1b1 & ~0x7a4b])));
        this.buttons.add(new GuiButton(200, this.width / 2 + 20, this.height / 6 + 168 + 11, buttonWidth, buttonHeight, Translations.translate(Strings2.strings[0x1f9 & ~0x7f86])));
    }

    /**
     * Turns a trimmed description into tooltip lines. An empty string gives no lines. Otherwise a
     * fixed prefix is removed and the rest is split on a separator; each piece is then trimmed,
     * given a fixed leading string and stripped of a fixed suffix.
     */
    private String[] splitLines(String trim) {
        if (trim.length() <= 0) {
            return new String[0];
        }
        trim = TextUtils2.removePrefix(trim, ArgStrings.strings[0x6aec & 0x728]);
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces.
        final String[] split = trim.split(ArgStrings.strings[0xa7b & 0x162d]);
        for (int i = 0; i < split.length; ++i) {
            split[i] = GameStringTable.strings[~0x7c28 & 0x23c7] + split[i].trim();
            split[i] = TextUtils2.removeSuffix(split[i], Strings2.strings[~0x7f80 & 0x2671]);
        }
        return split;
    }

    /**
     * Saves pending changes when the screen closes. dirty is cleared before reloadOptions,
     * matching the done-button path.
     */
    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        if (this.dirty) {
            AttribLocations.saveOptions();
            this.dirty = false;
            AttribLocations.reloadOptions();
        }
    }

    /**
     * Builds tooltip lines in a fixed order: the display key, the description lines, then the
     * name, extra-values and default lines; the list is then wrapped to maxWidth. A ChainedOption
     * returns null and so gets no tooltip. The last three lines appear only when options.hideHud
     * is set, and the name line also needs the display key to differ from the name.
     */
    private String[] wrapTooltip(final ChoiceOption choiceOption, final int maxWidth) {
        if (choiceOption instanceof ChainedOption) {
            return null;
        }
        final String displayKey = choiceOption.getDisplayKey();
        final String[] splitLines = this.splitLines(DisplayManager.orEmpty(choiceOption.getFormattedDescription()).trim());
        String nameLine = null;
        if (!displayKey.equals(choiceOption.getName()) && this.options.hideHud) {
            nameLine = ArgStrings.strings[~0x7ddb & 0x2fc] + LanguageLoader.translateKey(ArgStrings.strings[0x627 & ~0xd1a]) + Strings2.strings[0x95f & 0x21d7] + choiceOption.getName();
        }
        String extraLine = null;
        if (choiceOption.getExtraValues() != null && this.options.hideHud) {
            extraLine = ArgStrings.strings[~0x69db & 0x2a4] + LanguageLoader.translateKey(ArgStrings.strings[0x1237 & ~0x74d9]) + Strings2.strings[0x3157 & 0x49d7] + DisplayManager.joinObjects(choiceOption.getExtraValues());
        }
        String defaultLine = null;
        if (choiceOption.getDefaultValue() != null && this.options.hideHud) {
            String defaultText;
            // A disabled option shows a fixed translated text instead of its default value.
            if (choiceOption.isEnabled()) {
                defaultText = choiceOption.getTooltipText(choiceOption.getDefaultValue());
            }
            else {
                defaultText = LanguageLoader.translateKey(ArgStrings.strings[0x3637 & ~0x3dd8]);
            }
            defaultLine = ArgStrings.strings[~0x7dca & 0x22c] + LanguageLoader.translateTitle() + Strings2.strings[~0x1ea0 & 0x557] + defaultText;
        }
        final List<String> list = new ArrayList<String>();
        list.add(displayKey);
        list.addAll(Arrays.asList(splitLines));
        if (nameLine != null) {
            list.add(nameLine);
        }
        if (extraLine != null) {
            list.add(extraLine);
        }
        if (defaultLine != null) {
            list.add(defaultLine);
        }
        return this.wrapText(maxWidth, list);
    }

    /**
     * Steps the value backward, or resets it while Shift is held. Unlike buttonClicked, it checks
     * neither enabled nor LinkOption before changing the entry.
     */
    @Override
    protected void onButtonClicked(final GuiButton guiButton) {
        if (!(guiButton instanceof EntryButton)) {
            return;
        }
        final ChoiceOption entry = ((EntryButton)guiButton).getEntry();
        if (this.isShiftKeyDown()) {
            entry.resetValue();
        }
        else {
            entry.cyclePrevious();
        }
        // Every entry's label is rebuilt, not only the clicked one, and the change is then marked
        // for saving.
        this.refreshEntries();
        this.dirty = true;
    }

    /**
     * Disabled buttons are ignored. An entry click and the two fixed ids are handled by separate
     * if blocks.
     */
    @Override
    protected void buttonClicked(final GuiButton guiButton) {
        if (!guiButton.enabled) {
            return;
        }
        // For an entry, a LinkOption opens a nested screen named after the option. Otherwise Shift
        // resets the value and a plain click steps it forward.
        if (guiButton.id < 200 && guiButton instanceof EntryButton) {
            final ChoiceOption entry = ((EntryButton)guiButton).getEntry();
            if (entry instanceof LinkOption) {
                final String name = entry.getName();
                // The nested screen receives this screen as its parent, so its done button returns
                // here.
                final EntryListScreen entryListScreen = new EntryListScreen(this, this.options, name);
                this.mc.setScreen(entryListScreen);
                return;
            }
            if (this.isShiftKeyDown()) {
                entry.resetValue();
            }
            else {
                entry.cycleNext();
            }
            this.refreshEntries();
            this.dirty = true;
        }
        if (guiButton.id == 201) {
            // Resets every option in AttribLocations' option list, not only the ones shown in this
            // category.
            final ChoiceOption[] w = AttribLocations.toOptionArray(AttribLocations.getOptionList());
            // dirty is set inside the loop, so an empty option list leaves dirty unchanged.
            for (int i = w.length - 1; i >= 0; --i) {
                w[i].resetValue();
                this.dirty = true;
            }
            this.refreshEntries();
        }
        if (guiButton.id == 200) {
            // Saves before switching screens. dirty is cleared first, so a later onGuiClosed on
            // this screen does not save again.
            if (this.dirty) {
                AttribLocations.saveOptions();
                this.dirty = false;
                AttribLocations.reloadOptions();
            }
            this.mc.setScreen(this.parent);
        }
    }

    /**
     * Calls resolve() on ChainedOption entries, then rebuilds each entry's label at the button's
     * current width. The enabled flags set in initGui are left as they are.
     */
    private void refreshEntries() {
        for (final GuiButton guiButton : this.buttons) {
            if (!(guiButton instanceof EntryButton)) {
                continue;
            }
            final EntryButton entryButton = (EntryButton)guiButton;
            final ChoiceOption entry = entryButton.getEntry();
            if (entry instanceof ChainedOption) {
                ((ChainedOption)entry).resolve();
            }
            entryButton.displayString = this.buildEntryLabel(entry, entryButton.getWidth());
        }
    }

    /**
     * Splits each non-null, non-empty string to n px with splitTextToWidth and joins the pieces
     * into one array in input order; an empty list gives an empty array.
     */
    private String[] wrapText(final int n, final List<String> list) {
        final FontRenderer2 fontRenderer = DisplayManager.getGame().fontRenderer;
        final List<String> list2 = new ArrayList<String>();
        for (final String s : list) {
            if (s != null) {
                if (s.length() <= 0) {
                    continue;
                }
                for (final String s2 : (List<String>) fontRenderer.splitTextToWidth(s, n)) {
                    list2.add(s2);
                }
            }
        }
        return list2.toArray(new String[0]);
    }

    /**
     * Leaves categoryName and headerText null, so the heading falls back to title. The
     * three-argument constructor runs this first and then sets the category.
     */
    EntryListScreen(final GameScreen parent, final GameSettings options) {
        this.mouseX = 0;
        this.mouseY = 0;
        this.hoverStartTime = 0L;
        this.categoryName = null;
        this.headerText = null;
        this.dirty = false;
        // Fixed placeholder heading until initGui replaces it with a translation.
        this.title = ArgStrings.strings[~0x6c95 & 0x2e27];
        this.parent = parent;
        this.options = options;
    }
}
