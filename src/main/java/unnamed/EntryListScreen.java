package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A grid of option buttons for one category. Changes set dirty and are saved, then reloaded, only
 * once: on Done (id 200) or when the screen closes.
 */
public class EntryListScreen extends ButtonListScreen
{
    protected String title;
    private final GameSettings options;
    private String headerText;
    private final GameScreen parent;
    private String categoryName;
    private int mouseX;
    private int mouseY;
    private long hoverStartTime;
    private boolean dirty;

    public EntryListScreen(final GameScreen parent, final GameSettings options, final String categoryName) {
        this(parent, options);
        this.categoryName = categoryName;
        if (categoryName != null) {
            // The header replaces the title only when a category name is given.
            this.headerText = AttribLocations.getTranslation(Strings2.strings[0x286 & 0x5de] + categoryName, categoryName);
        }
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float n) {
        this.drawScreenBackground();
        if (this.headerText != null) {
            this.drawCenteredString(this.fontRenderer, this.headerText, this.width / 2, 15, 16777215);
        }
        else {
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        }
        super.drawScreen(mouseX, mouseY, n);
        // The tooltip timer restarts whenever the cursor moves more than 5 pixels.
        if (Math.abs(mouseX - this.mouseX) <= 5 && Math.abs(mouseY - this.mouseY) <= 5) {
            // renderTooltip also waits 700 ms from when the cursor last settled.
            this.renderTooltip(mouseX, mouseY, this.buttons);
        }
        else {
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.hoverStartTime = System.currentTimeMillis();
        }
    }

    private String buildEntryLabel(final ChoiceOption choiceOption, final int n) {
        String s = choiceOption.getDisplayKey();
        // Link entries get a fixed suffix and are never trimmed.
        if (choiceOption instanceof LinkOption) {
            return s + Strings2.strings[0x22ff & ~0x2f04];
        }
        final FontRenderer2 fontRenderer = DisplayManager.getGame().fontRenderer;
        // n2 reserves width for the value text plus a 5 px gap. The loop also stops at an empty
        // name, so a very small width cannot loop forever.
        final int n2 = fontRenderer.getStringWidth(Strings2.strings[0x3177 & ~0x7c28] + LanguageLoader.translateHint()) + 5;
        // Trim the name until it fits beside the value text.
        for (int length = fontRenderer.getStringWidth(s) + n2; length >= n && s.length() > 0; length = fontRenderer.getStringWidth(s) + n2) {
            s = s.substring(0, s.length() - 1);
        }
        // The value is shown only for modified options; otherwise a fixed string is used.
        final String s2 = choiceOption.isModified() ? choiceOption.getDisplayText(choiceOption.getValue()) : Strings2.strings[0x4210 & 0x1890];
        final String tooltipText = choiceOption.getTooltipText(choiceOption.getValue());
        return s + Strings2.strings[0x11f7 & 0x2957] + s2 + tooltipText;
    }

    private void renderTooltip(final int n, final int n2, final List list) {
        if (System.currentTimeMillis() < this.hoverStartTime + 700L) {
            return;
        }
        // The box is 300 px wide and centred, 94 px tall (84 + 10). If the cursor is in its upper
        // region, the box moves down 105 px. Example: height 240 gives n4 = 33; cursor y <= 131
        // moves the box to 138..232.
        final int n3 = this.width / 2 - 150;
        int n4 = this.height / 6 - 7;
        if (n2 <= n4 + 98) {
            n4 += 105;
        }
        final int n5 = n3 + 150 + 150;
        final int n6 = n4 + 84 + 10;
        final GuiButton buttonAt = findButtonAt(list, n, n2);
        if (!(buttonAt instanceof EntryButton)) {
            return;
        }
        final String[] wrapTooltip = this.wrapTooltip(((EntryButton)buttonAt).getEntry(), n5 - n3);
        if (wrapTooltip == null) {
            return;
        }
        this.drawGradientRect(n3, n4, n5, n6, -536870912, -536870912);
        for (int i = 0; i < wrapTooltip.length; ++i) {
            final String s = wrapTooltip[i];
            int n7 = 14540253;
            // Lines ending with this marker string are drawn in a different colour.
            if (s.endsWith(GameStringTable.strings[0x77f & ~0x4c04])) {
                n7 = 16719904;
            }
            this.fontRenderer.drawString(s, n3 + 5, n4 + 5 + i * 11, n7);
        }
    }

    @Override
    public void initGui() {
        this.title = Translations.translate(ArgStrings.strings[~0x6d94 & 0x4237]);
        int n = 100;
        int n2 = 30;
        final int n3 = 20;
        final int n4 = 120;
        final int n5 = 20;
        int n6 = 2;
        final ChoiceOption[] gs = AttribLocations.getScreenOptions(this.categoryName);
        if (gs != null) {
            // Two columns by default; above 18 options, length / 9 + 1 columns. Example: 19
            // options give 3 columns, 27 give 4.
            if (gs.length > 18) {
                n6 = gs.length / 9 + 1;
            }
            for (int i = 0; i < gs.length; ++i) {
                final ChoiceOption choiceOption = gs[i];
                // Null or hidden options still use up their grid slot, because position comes from
                // i.
                if (choiceOption != null && choiceOption.isVisible()) {
                    final int n7 = i % n6;
                    final int n8 = i / n6;
                    final int min = Math.min(this.width / n6, 200);
                    // Column width is capped at 200 and the grid is centred. Example: width 427
                    // with 2 columns gives width 200 and column 0 at x = 5 + 27 / 2 = 18.
                    final int n9 = n7 * min + 5 + (this.width - min * n6) / 2;
                    final int n10 = n2 + n8 * n3;
                    final int n11 = min - 10;
                    final String entryLabel = this.buildEntryLabel(choiceOption, n11);
                    // Entry ids are 100 + the option's index in gs.
                    final EntryButton entryButton = new EntryButton(n + i, n9, n10, n11, n5, choiceOption, entryLabel);
                    entryButton.enabled = choiceOption.isEnabled();
                    this.buttons.add(entryButton);
                }
            }
        }
        this.buttons.add(new GuiButton(201, this.width / 2 - n4 - 20, this.height / 6 + 168 + 11, n4, n5, Translations.translate(StringTable.strings[0x1b1 & ~0x7a4b])));
        this.buttons.add(new GuiButton(200, this.width / 2 + 20, this.height / 6 + 168 + 11, n4, n5, Translations.translate(Strings2.strings[0x1f9 & ~0x7f86])));
    }

    private String[] splitLines(String trim) {
        // An empty description yields no lines at all.
        if (trim.length() <= 0) {
            return new String[0];
        }
        trim = TextUtils2.removePrefix(trim, ArgStrings.strings[0x6aec & 0x728]);
        final String[] split = trim.split(ArgStrings.strings[0xa7b & 0x162d]);
        for (int i = 0; i < split.length; ++i) {
            split[i] = GameStringTable.strings[~0x7c28 & 0x23c7] + split[i].trim();
            split[i] = TextUtils2.removeSuffix(split[i], Strings2.strings[~0x7f80 & 0x2671]);
        }
        return split;
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // Saves only when an entry changed; dirty is cleared before reloading.
        if (this.dirty) {
            AttribLocations.saveOptions();
            this.dirty = false;
            AttribLocations.reloadOptions();
        }
    }

    private String[] wrapTooltip(final ChoiceOption choiceOption, final int n) {
        // Chained options never show a tooltip.
        if (choiceOption instanceof ChainedOption) {
            return null;
        }
        final String displayKey = choiceOption.getDisplayKey();
        final String[] splitLines = this.splitLines(DisplayManager.orEmpty(choiceOption.getFormattedDescription()).trim());
        String o = null;
        // The internal name, extra values and default are listed only when options.hideHud is set.
        if (!displayKey.equals(choiceOption.getName()) && this.options.hideHud) {
            o = ArgStrings.strings[~0x7ddb & 0x2fc] + LanguageLoader.translateKey(ArgStrings.strings[0x627 & ~0xd1a]) + Strings2.strings[0x95f & 0x21d7] + choiceOption.getName();
        }
        String o2 = null;
        if (choiceOption.getExtraValues() != null && this.options.hideHud) {
            o2 = ArgStrings.strings[~0x69db & 0x2a4] + LanguageLoader.translateKey(ArgStrings.strings[0x1237 & ~0x74d9]) + Strings2.strings[0x3157 & 0x49d7] + DisplayManager.joinObjects(choiceOption.getExtraValues());
        }
        String o3 = null;
        if (choiceOption.getDefaultValue() != null && this.options.hideHud) {
            String s;
            if (choiceOption.isEnabled()) {
                s = choiceOption.getTooltipText(choiceOption.getDefaultValue());
            }
            else {
                s = LanguageLoader.translateKey(ArgStrings.strings[0x3637 & ~0x3dd8]);
            }
            o3 = ArgStrings.strings[~0x7dca & 0x22c] + LanguageLoader.translateTitle() + Strings2.strings[~0x1ea0 & 0x557] + s;
        }
        final List<String> list = new ArrayList<String>();
        list.add(displayKey);
        list.addAll(Arrays.asList(splitLines));
        if (o != null) {
            list.add(o);
        }
        if (o2 != null) {
            list.add(o2);
        }
        if (o3 != null) {
            list.add(o3);
        }
        return this.wrapText(n, list);
    }

    @Override
    protected void onButtonClicked(final GuiButton guiButton) {
        if (!(guiButton instanceof EntryButton)) {
            return;
        }
        final ChoiceOption entry = ((EntryButton)guiButton).getEntry();
        // Same shift-to-reset rule as buttonClicked, but steps backwards.
        if (this.isShiftKeyDown()) {
            entry.resetValue();
        }
        else {
            entry.cyclePrevious();
        }
        this.refreshEntries();
        this.dirty = true;
    }

    @Override
    protected void buttonClicked(final GuiButton guiButton) {
        if (!guiButton.enabled) {
            return;
        }
        if (guiButton.id < 200 && guiButton instanceof EntryButton) {
            final ChoiceOption entry = ((EntryButton)guiButton).getEntry();
            // Link entries open a nested screen with this one as parent and do not mark the screen
            // dirty.
            if (entry instanceof LinkOption) {
                final String name = entry.getName();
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
            final ChoiceOption[] w = AttribLocations.toOptionArray(AttribLocations.getOptionList());
            // Resets every option in the global list, not only this screen's. dirty is set only if
            // that list is non-empty.
            for (int i = w.length - 1; i >= 0; --i) {
                w[i].resetValue();
                this.dirty = true;
            }
            this.refreshEntries();
        }
        if (guiButton.id == 200) {
            if (this.dirty) {
                AttribLocations.saveOptions();
                this.dirty = false;
                AttribLocations.reloadOptions();
            }
            this.mc.setScreen(this.parent);
        }
    }

    private void refreshEntries() {
        for (final GuiButton guiButton : this.buttons) {
            if (!(guiButton instanceof EntryButton)) {
                continue;
            }
            final EntryButton entryButton = (EntryButton)guiButton;
            final ChoiceOption entry = entryButton.getEntry();
            // Chained options are resolved before their labels are rebuilt.
            if (entry instanceof ChainedOption) {
                ((ChainedOption)entry).resolve();
            }
            entryButton.displayString = this.buildEntryLabel(entry, entryButton.getWidth());
        }
    }

    private String[] wrapText(final int n, final List<String> list) {
        final FontRenderer2 fontRenderer = DisplayManager.getGame().fontRenderer;
        final List<String> list2 = new ArrayList<String>();
        for (final String s : list) {
            if (s != null) {
                // Null and empty strings add no lines to the tooltip.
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

    EntryListScreen(final GameScreen parent, final GameSettings options) {
        this.mouseX = 0;
        this.mouseY = 0;
        this.hoverStartTime = 0L;
        this.categoryName = null;
        this.headerText = null;
        this.dirty = false;
        // Placeholder title until initGui sets the translated one.
        this.title = ArgStrings.strings[~0x6c95 & 0x2e27];
        this.parent = parent;
        this.options = options;
    }
}
