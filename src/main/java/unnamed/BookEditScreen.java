/*
 * Shows a book item as an on-screen book that can be read page by page or, when editable, typed
 * into, extended past its last page and signed with a title. Key input goes to handleEditKey or
 * handleSigningKey depending on the signing flag. Both change a private copy of the item's page
 * list and set dirty, and updateButtons re-derives which buttons show after each state change.
 * saveBook writes that copy back into the item stack, and when signing also stores the author name
 * and title and rewrites each page as JSON, then sends the stack through the net handler. For
 * read-only books, drawScreen parses the current page from JSON once per page change and caches
 * the wrapped lines that getComponentAt uses for hit-tests and clicks.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonParseException;

import io.netty.buffer.Unpooled;

import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class BookEditScreen extends GameScreen {
    /**
     * Package-visible so PageArrowButton can draw its arrows from the same texture, below the
     * 192-pixel book area.
     */
    static final ResourceLocation bookTexture = new ResourceLocation(StringTable3.strings[0x2d5 & ~0x693a]);
    /**
     * Book image size in pixels; the book is drawn centred horizontally and 2 pixels from the top.
     */
    private final int bookWidth = 192;
    private final int bookHeight = 192;
    /**
     * Its name is shown on the signing page and stored as the author by saveBook.
     */
    private final PlayerEntity userSession;
    /**
     * The book stack being shown; saveBook writes pages, author and title into its tag and may
     * switch its item to the written book.
     */
    private final ItemStack player;

    /**
     * Whether the book's title or contents has been changed since it was last saved
     */
    private boolean dirty;
    /**
     * True while the title page replaces the pages; keys then go to handleSigningKey and only
     * buttonFinalize and buttonCancel show.
     */
    private boolean signing;
    /**
     * Zero-based index into bookPages.
     */
    private int currentPage;
    /**
     * Copy of the item's page list, or a new one-page list for an editable book without one; it
     * can stay null for a read-only item with no tag.
     */
    private ListTag bookPages;
    /**
     * Counts updateScreen calls; drawScreen switches the text suffix every 6 ticks.
     */
    private int tickCount;
    /**
     * Kept at 1 or more even for an empty list; addPage raises it together with the list size.
     */
    private int pageCount;
    /**
     * Drives the opening scale in drawScreen; reset on every initGui.
     */
    private Damper bookAnimation;
    private GuiButton buttonSign;
    private GuiButton buttonDone;
    private GuiButton buttonCancel;
    private GuiButton buttonFinalize;
    private PageArrowButton buttonNextPage;
    private PageArrowButton buttonPreviousPage;


    /**
     * The title typed while the book is being signed.
     */
    private String currentText;

    /**
     * The wrapped lines of the current page when reading a book that can't be edited.
     */
    private List<TextComponent> pageComponents;
    /**
     * Page whose wrapped lines sit in pageComponents; the starting value of -1 forces a parse on
     * the first draw.
     */
    private int lastPage;
    /**
     * Fixed by the constructor; when false, typed keys are ignored and only one wide buttonDone is
     * built.
     */
    private final boolean editable;

    /**
     * A change-page event parses its value as a one-based page, e.g. "3" selects currentPage 2; an
     * out-of-range, unchanged or unparsable page returns false. Other events go to the superclass,
     * and a handled run-command event also calls mc.setScreen with null.
     */
    @Override
    protected boolean handleClickComponent(TextComponent component) {
        // A null component or one without a click event is reported as not handled.
        NamedKey clickEvent = component == null ? null : component.getStyle().getClickEvent();

        if (clickEvent == null) {
            return false;
        } else if (clickEvent.getCategory() == ClickAction.CHANGE_PAGE) {
            String pageValue = clickEvent.getName();

            try {
                int page = Integer.parseInt(pageValue) - 1;

                if (page < 0 || page >= pageCount || page == currentPage) {
                    return false;
                }

                currentPage = page;
                updateButtons();
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        } else {
            boolean handled = super.handleClickComponent(component);

            if (handled && clickEvent.getCategory() == ClickAction.RUN_COMMAND) {
                mc.setScreen((GameScreen) null);
            }

            return handled;
        }
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Dispatches on button id: 0 saves unsigned changes, 3 enters signing, 1 and 2 turn pages, 5
     * saves signed and 4 leaves signing; ids 3, 5 and 4 also need the editable or signing flag
     * shown. Disabled buttons do nothing.
     */
    @Override
    protected void buttonClicked(GuiButton guilovebuttons) {
        if (guilovebuttons.enabled) {
            if (guilovebuttons.id == 0) {
                mc.setScreen((GameScreen) null);
                saveBook(false);
            } else if (guilovebuttons.id == 3 && editable) {
                signing = true;
            } else if (guilovebuttons.id == 1) {
                if (currentPage < pageCount - 1) {
                    ++currentPage;
                } else if (editable) {
                    addPage();

                    if (currentPage < pageCount - 1) {
                        ++currentPage;
                    }
                }
            } else if (guilovebuttons.id == 2) {
                if (currentPage > 0) {
                    --currentPage;
                }
            } else if (guilovebuttons.id == 5 && signing) {
                saveBook(true);
                mc.setScreen((GameScreen) null);
            } else if (guilovebuttons.id == 4 && signing) {
                signing = false;
            }

            // Runs after every enabled click so visibility matches the new page and signing state.
            updateButtons();
        }
    }

    /**
     * Rebuilds every button for the current width: editable books get buttonSign and buttonDone on
     * one row plus buttonFinalize and buttonCancel at the same two spots, of which updateButtons
     * shows one pair; read-only books get one 200-wide buttonDone.
     */
    @Override
    public void initGui() {
        buttons.clear();
        // Repeat stays on while this screen is open and is switched off again in onGuiClosed.
        Keyboard.enableRepeatEvents(true);

        if (editable) {
            buttons.add(buttonSign = new GuiButton(3, width / 2 - 100, 4 + bookHeight, 98, 20, Translations.translate(StringTable3.strings[~0xd40 & 0x3be])));
            buttons.add(buttonDone = new GuiButton(0, width / 2 + 2, 4 + bookHeight, 98, 20, Translations.translate(Strings2.strings[0x57d & 0x879])));
            buttons.add(buttonFinalize = new GuiButton(5, width / 2 - 100, 4 + bookHeight, 98, 20, Translations.translate(StringTable3.strings[0x2fbf & ~0x7d40])));
            buttons.add(buttonCancel = new GuiButton(4, width / 2 + 2, 4 + bookHeight, 98, 20, Translations.translate(Strings2.strings[~0x77a8 & 0x375])));
        } else {
            buttons.add(buttonDone = new GuiButton(0, width / 2 - 100, 4 + bookHeight, 200, 20, Translations.translate(Strings2.strings[0x62f9 & 0x879])));
        }

        // Arrows sit near the book's bottom, e.g. on a 400-wide screen bookLeft is 104, so next is
        // at x 224 and previous at x 142, both at y 156.
        int bookLeft = (width - bookWidth) / 2;
        int bookTop = 2;
        buttons.add(buttonNextPage = new PageArrowButton(1, bookLeft + 120, bookTop + 154, true));
        buttons.add(buttonPreviousPage = new PageArrowButton(2, bookLeft + 38, bookTop + 154, false));
        updateButtons();
        bookAnimation.reset();
    }

    /**
     * Handles a key typed while the title is being entered.
     */
    private void handleSigningKey(char key, int data) {
        switch (data) {
            case Keyboard.KEY_BACK:
                if (!currentText.isEmpty()) {
                    currentText = currentText.substring(0, currentText.length() - 1);
                    updateButtons();
                }

                return;

            case Keyboard.KEY_RETURN:
            case Keyboard.KEY_NUMPADENTER:
                if (!currentText.isEmpty()) {
                    saveBook(true);
                    mc.setScreen((GameScreen) null);
                }

                return;

            default:
                if (currentText.length() < 16 && TextUtil.isAllowed(key)) {
                    currentText = currentText + key;
                    updateButtons();
                    dirty = true;
                }

                return;
        }
    }

    /**
     * Appends only if the result still fits: the candidate plus the same suffix drawScreen adds
     * after the text must wrap to at most 128 pixels at width 118 and stay under 256 characters;
     * otherwise the input is dropped whole.
     */
    private void appendText(String text) {
        String pageText = getCurrentPageText();
        String newText = pageText + text;
        int wrappedHeight = fontRenderer.getWrappedHeight(newText + Strings2.strings[0x11 & ~0x172f] + ChatColor.PRIMARY + GameStringTable.strings[0x2fdb & 0x3fd], 118);

        if (wrappedHeight <= 128 && newText.length() < 256) {
            setPageText(newText);
        }
    }

    /**
     * Paste and Enter go through appendText, so an oversized paste is dropped entirely; backspace
     * trims one character from the current page.
     */
    private void handleEditKey(char key, int data) {
        if (GameScreen.isPasteKey(data)) {
            appendText(GameScreen.getClipboardString());
        } else {
            switch (data) {
                case Keyboard.KEY_BACK:
                    String pageText = getCurrentPageText();

                    if (pageText.length() > 0) {
                        setPageText(pageText.substring(0, pageText.length() - 1));
                    }

                    return;

                case Keyboard.KEY_RETURN:
                case Keyboard.KEY_NUMPADENTER:
                    appendText(Strings2.strings[~0x6f20 & 0x625d]);
                    return;

                default:
                    if (TextUtil.isAllowed(key)) {
                        appendText(Character.toString(key));
                    }
            }
        }
    }

    /**
     * Falls back to a fixed string table entry when there is no page at currentPage.
     */
    private String getCurrentPageText() {
        return bookPages != null && currentPage >= 0 && currentPage < bookPages.size() ? bookPages.getString(currentPage) : Strings2.strings[0xb2 & 0x7818];
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        ++tickCount;
    }

    @Override
    protected void keyTyped(char key, int data) {
        // super.keyTyped sees every key first; the book editors receive keys only when the book is
        // editable.
        super.keyTyped(key, data);

        if (editable) {
            if (signing) {
                handleSigningKey(key, data);
            } else {
                handleEditKey(key, data);
            }
        }
    }

    @Override
    protected void mouseClicked(int parX, int parY, int type) {
        // Only left clicks (type 0) on a handled text part are consumed; everything else reaches
        // the superclass.
        if (type == 0) {
            TextComponent component = getComponentAt(parX, parY);

            if (handleClickComponent(component)) {
                return;
            }
        }

        super.mouseClicked(parX, parY, type);
    }

    /**
     * Maps a screen point into the text area, 36 pixels right of the book's left edge and 34 below
     * the top, picks the row by font height, then walks that row adding LeafNode text widths until
     * the sum passes the x offset. E.g. with a 9-pixel font, posY 70 gives textY 36 and row 4.
     * Returns null when nothing is cached or the point is outside.
     */
    public TextComponent getComponentAt(int posX, int posY) {
        if (pageComponents == null)
            return null;

        int textX = posX - (width - bookWidth) / 2 - 36;
        int textY = posY - 2 - 16 - 16;

        if (textX >= 0 && textY >= 0) {
            // Only 128 pixels of rows are shown, e.g. 14 rows with a 9-pixel font; the hit height
            // adds one pixel per row.
            int lineCount = Math.min(128 / fontRenderer.fontHeight, pageComponents.size());

            if (textX <= 116 && textY < mc.fontRenderer.fontHeight * lineCount + lineCount) {
                int lineIndex = textY / mc.fontRenderer.fontHeight;

                if (lineIndex >= 0 && lineIndex < pageComponents.size()) {
                    TextComponent line = pageComponents.get(lineIndex);
                    int runningWidth = 0;
                    Iterator<TextComponent> iterator = line.iterator();

                    while (iterator.hasNext()) {
                        TextComponent part = iterator.next();

                        // Only LeafNode parts add width, so only they can be returned.
                        if (part instanceof LeafNode) {
                            runningWidth += mc.fontRenderer.getStringWidth(((LeafNode) part).getText());

                            if (runningWidth > textX) {
                                return part;
                            }
                        }
                    }
                }

                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Updates the state of the buttons based on the current page
     */
    private void updateButtons() {
        // Next stays visible on the last page of an editable book because clicking it there adds a
        // page.
        buttonNextPage.visible = !signing && (currentPage < pageCount - 1 || editable);
        buttonPreviousPage.visible = !signing && currentPage > 0;
        buttonDone.visible = !editable || !signing;

        // buttonSign, buttonCancel and buttonFinalize are built only for editable books, so they
        // are touched only inside this check.
        if (editable) {
            buttonSign.visible = !signing;
            buttonCancel.visible = signing;
            buttonFinalize.visible = signing;
            // Needs at least one non-space character in the title.
            buttonFinalize.enabled = currentText.trim().length() > 0;
        }
    }

    /**
     * Caps the book at 50 pages; pageCount and dirty change only when a page is really added.
     */
    private void addPage() {
        if (bookPages != null && bookPages.size() < 50) {
            bookPages.add(new StringTag(Strings2.strings[0xe1e & ~0x7e8f]));
            ++pageCount;
            dirty = true;
        }
    }

    /**
     * Sets the text of the current page.
     */
    private void setPageText(String str) {
        if (bookPages != null && currentPage >= 0 && currentPage < bookPages.size()) {
            bookPages.set(currentPage, new StringTag(str));
            dirty = true;
        }
    }

    /**
     * The item's list is copied, so edits touch only this screen's copy until saveBook; an empty
     * list still counts as one page.
     */
    public BookEditScreen(PlayerEntity parEntityPlayer, ItemStack parItemStack, boolean parFlag) {
        currentText = Strings2.strings[0x11c & 0x2652];
        lastPage = -1;
        pageCount = 1;
        userSession = parEntityPlayer;
        player = parItemStack;
        editable = parFlag;

        if (parItemStack.hasTag()) {
            bookPages = parItemStack.getTag().getTagList(GameStringTable.strings[0xa7f & ~0x5c95], 8);

            if (bookPages != null) {
                bookPages = (ListTag) bookPages.copy();
                pageCount = bookPages.size();

                if (pageCount < 1) {
                    pageCount = 1;
                }
            }
        }

        // An editable book without a page list starts with one new page.
        if (bookPages == null && parFlag) {
            bookPages = new ListTag();
            bookPages.add(new StringTag(Strings2.strings[0xa1f & 0x10]));
            pageCount = 1;
        }

        bookAnimation = new Damper();
    }

    /**
     * Does nothing unless the book is editable, changed and has pages. It then stores the list in
     * the item's tag; signing also adds the author name and trimmed title, turns the item into the
     * written book, and rewrites every page as JSON. The stack goes out in a BufferedPayload whose
     * name depends on whether it was signed.
     */
    private void saveBook(boolean isSign) {
        if (editable && dirty && bookPages != null) {
            // Drops trailing empty pages but keeps at least one, e.g. pages [a, "", ""] become
            // [a].
            while (bookPages.size() > 1 && bookPages.getString(bookPages.size() - 1).length() == 0) {
                bookPages.remove(bookPages.size() - 1);
            }

            if (player.hasTag()) {
                player.getTag().setTag(GameStringTable.strings[0xa6a & 0x376e], bookPages);
            } else {
                player.putTag(GameStringTable.strings[~0x7d95 & 0x226b], bookPages);
            }

            String s = StringTable3.strings[0x7c0 & ~0x5d3b];

            if (isSign) {
                s = StringTable3.strings[~0x3918 & 0x3c1];
                player.putTag(GameStringTable.strings[~0x7c89 & 0x666], new StringTag(userSession.getName()));
                player.putTag(GameStringTable.strings[0x1ae5 & 0x765], new StringTag(currentText.trim()));

                // Signed pages become JSON of a LeafNode so the read-only path in drawScreen can
                // parse them with NodeJsonAdapter.fromJson.
                for (int i = 0; i < bookPages.size(); ++i) {
                    String s1 = bookPages.getString(i);
                    String s2 = NodeJsonAdapter.toJson(new LeafNode(s1));
                    bookPages.set(i, new StringTag(s2));
                }

                player.setItem(Items.writtenBook);
            }

            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeItemStack(player);
            mc.getNetHandler().sendPacket(new BufferedPayload(s, buffer));
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float timeElapsed) {
        ClientSettings client = ClientSettings.INSTANCE;

        // Scales everything by the damper's value about the screen centre; e.g. at value 0.5 on a
        // 400-wide screen the offset is 100, so x 200 stays at 200.
        if (client.animationToggle.isEnabled()) {
            bookAnimation.update(client.animationSpeed.getValue());
            GlStateManager.translate(width / 2.0 - bookAnimation.getValue() * width / 2.0F, height / 2.0 - bookAnimation.getValue() * height / 2.0F, 0.0);
            GlStateManager.scale(bookAnimation.getValue() * (float)width / (float)width, bookAnimation.getValue() * (float)height / (float)height, 1.0F);
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        mc.getTextureManager().bindTexture(bookTexture);
        int bookLeft = (width - bookWidth) / 2;
        byte bookTop = 2;
        drawTexturedModalRect(bookLeft, bookTop, 0, 0, bookWidth, bookHeight);

        if (signing) {
            String titleText = currentText;

            if (editable) {
                // Switches between two suffix colours every 6 ticks.
                if (tickCount / 6 % 2 == 0) {
                    titleText = titleText + Strings2.strings[0xb10 & 0x38] + ChatColor.PRIMARY + GameStringTable.strings[0x53db & 0xbfd];
                } else {
                    titleText = titleText + Strings2.strings[0x1c30 & 0x4098] + ChatColor.FADED + GameStringTable.strings[0x3d9 & 0x7fb];
                }
            }

            String s4 = Translations.translate(StringTable3.strings[0x32ff & 0x43c2]);
            int j2 = fontRenderer.getStringWidth(s4);
            fontRenderer.drawStringIfEnabled(s4, bookLeft + 36 + (116 - j2) / 2, bookTop + 16 + 16, 0);
            int titleWidth = fontRenderer.getStringWidth(titleText);
            fontRenderer.drawStringIfEnabled(titleText, bookLeft + 36 + (116 - titleWidth) / 2, bookTop + 48, 0);
            String s5 = Translations.translate(GameStringTable.strings[0x4377 & 0x2667], userSession.getName());
            int l2 = fontRenderer.getStringWidth(s5);
            fontRenderer.drawStringIfEnabled(ChatColor.SECONDARY + s5, bookLeft + 36 + (116 - l2) / 2, bookTop + 48 + 10, 0);
            String s6 = Translations.translate(StringTable3.strings[0x32c3 & ~0x3824]);
            fontRenderer.drawSplitString(s6, bookLeft + 36, bookTop + 80, 116, 0);
        } else {
            // The counter shows the one-based page and the total page count.
            String pageCounter = Translations.translate(StringTable2.strings[0x4723 & ~0x56ec], Integer.valueOf(currentPage + 1), Integer.valueOf(pageCount));
            String pageText = Strings2.strings[0x931 & 0x61c];

            if (bookPages != null && currentPage >= 0 && currentPage < bookPages.size()) {
                pageText = bookPages.getString(currentPage);
            }

            if (editable) {
                // With bidi on, a fixed suffix is added instead of the switching one.
                if (fontRenderer.isBidiEnabled()) {
                    pageText = pageText + GameStringTable.strings[0x47d9 & 0x3bd9];
                } else if (tickCount / 6 % 2 == 0) {
                    pageText = pageText + Strings2.strings[0x158 & 0x210] + ChatColor.PRIMARY + GameStringTable.strings[0x23db & 0xfdd];
                } else {
                    pageText = pageText + Strings2.strings[~0x5f07 & 0xd12] + ChatColor.FADED + GameStringTable.strings[0x23d9 & ~0x6002];
                }
            } else if (lastPage != currentPage) {
                if (WrittenBookItem.isValidBook(player.getTag())) {
                    try {
                        TextComponent component = NodeJsonAdapter.fromJson(pageText);
                        pageComponents = component != null ? TextWrapper.wrapText(component, 116, fontRenderer, true, true) : null;
                    } catch (JsonParseException jsonparseexception) {
                        pageComponents = null;
                    }
                } else {
                    LeafNode LeafNode = new LeafNode(ChatColor.ERROR + StringTable3.strings[0x2fc6 & 0x2c4]);
                    pageComponents = Lists.newArrayList(LeafNode);
                }

                lastPage = currentPage;
            }

            int counterWidth = fontRenderer.getStringWidth(pageCounter);
            // Right-aligns the counter 44 pixels in from the book's right edge.
            fontRenderer.drawStringIfEnabled(pageCounter, bookLeft - counterWidth + bookWidth - 44, bookTop + 16, 0);

            // Editable books never fill pageComponents, so they always take this split-text path.
            if (pageComponents == null) {
                fontRenderer.drawSplitString(pageText, bookLeft + 36, bookTop + 16 + 16, 116, 0);
            } else {
                int lineCount = Math.min(128 / fontRenderer.fontHeight, pageComponents.size());

                for (int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
                    TextComponent line = pageComponents.get(lineIndex);
                    fontRenderer.drawStringIfEnabled(line.getFormattedText(), bookLeft + 36, bookTop + 16 + 16 + lineIndex * fontRenderer.fontHeight, 0);
                }

                // Hover details are shown only for parsed read-only pages.
                TextComponent hovered = getComponentAt(mouseX, mouseY);

                if (hovered != null) {
                    drawHoverComponent(hovered, mouseX, mouseY);
                }
            }
        }

        super.drawScreen(mouseX, mouseY, timeElapsed);
    }
}
