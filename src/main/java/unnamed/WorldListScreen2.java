/*
 * Keeps the layer text parsed in a SegmentTable and shows it through the inner LayerList,
 * reversing the order so the table's last segment is the first row. One selected row index is
 * shared by the list's clicks and highlight, the remove button's enabled state and the remove
 * branch. The table is only set by loadEntries, so the constructor must call it before initGui or
 * any drawing. Reloading resets the selection to -1, so an old index never points past a new,
 * shorter table. The text only leaves through serializeEntries, on done or to the preset page.
 */
package unnamed;

/**
 * The flat world page: its layers from the top down, each with its block and height. A layer can be
 * removed (button 4), a preset picked or the text edited (5, SchematicSelectionScreen, which reads
 * and writes the text through serializeEntries and loadEntries). Done (0) hands the text to the new
 * world page; cancel (1) leaves it as it was.
 */
public class WorldListScreen2 extends GameScreen {

    /**
     * Receives the serialized text in its settingsString on done, and is shown again on done or
     * cancel.
     */
    private final CreateWorldScreen parentScreen;
    private SegmentTable table;
    private String title;
    private String blockLabel;
    private String heightLabel;
    private LayerList layerList;
    private GuiButton removeButton;
    /**
     * A row index counted from the top layer, or -1 for none. It has to stay below the segment
     * count, which updateButtons checks and the remove branch restores.
     */
    private int selectedLayer = -1;

    public WorldListScreen2(CreateWorldScreen parentScreen, String settings) {
        this.parentScreen = parentScreen;
        this.loadEntries(settings);
    }

    /**
     * Reflects every removal made on this page, because it reads the live table rather than the
     * text that was loaded.
     */
    public String serializeEntries() {
        return this.table.toString();
    }

    public void loadEntries(String text) {
        this.table = SegmentTable.parse(text);
        this.selectedLayer = -1;
    }

    @Override
    public void initGui() {
        // Emptied first, so a repeated call builds one set of buttons rather than stacking copies.
        this.buttons.clear();
        this.title = Translator.translate(StringTable3.strings[0x1146 & ~0x59dc]);
        this.blockLabel = Translator.translate(StringTable3.strings[0x85f & 0x7023]);
        this.heightLabel = Translator.translate(StringTable3.strings[0x4035 & ~0x6ff3]);
        // Rebuilt on each call because its constructor captures the current width and height.
        this.layerList = new LayerList();
        this.removeButton = new GuiButton(4, this.width / 2 - 155, this.height - 52, 150, 20, Translator.translate(StringTable3.strings[0x1848 & ~0x3bd7]));
        this.buttons.add(this.removeButton);
        this.buttons.add(new GuiButton(5, this.width / 2 + 5, this.height - 52, 150, 20, Translator.translate(StringTable3.strings[0x492d & 0x2009])));
        this.buttons.add(new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, Translator.translate(Lang.strings[0x3fd & 0x247b])));
        this.buttons.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, Translations.translate(Strings2.strings[0x55 & ~0x6788])));
        // Must come after removeButton is set, since updateButtons writes to it.
        this.updateButtons();
    }

    private void updateButtons() {
        // With 3 layers, rows 0 to 2 enable removal, while -1 or a row left over from a longer
        // table disables it.
        this.removeButton.enabled = this.selectedLayer >= 0 && this.selectedLayer < this.table.getSegments().size();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // Forwarded so that scrolling and row clicks reach the list and its elementClicked.
        this.layerList.handleMouseInput();
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        // The remove branch depends on this check: a disabled remove button means there is no
        // valid row to index with.
        if (!button.enabled) {
            return;
        }

        if (button.id == 0) {
            this.parentScreen.settingsString = this.serializeEntries();
            this.mc.setScreen(this.parentScreen);
        } else if (button.id == 1) {
            this.mc.setScreen(this.parentScreen);
        } else if (button.id == 5) {
            this.mc.setScreen(new SchematicSelectionScreen(this));
        } else if (button.id == 4) {
            // Rows run from the top layer down, the segments from the bottom up.
            this.table.getSegments().remove(this.table.getSegments().size() - 1 - this.selectedLayer);
            // Run after every removal, so the table's offsets match the shortened list.
            this.table.updateOffsets();
            // With 3 layers and row 2 (the bottom) selected, segment 3-1-2=0 is removed. The size
            // becomes 2 and the selection min(2,1)=1, which is still the bottom row. Removing the
            // only layer gives min(0,-1)=-1, so nothing is selected and remove turns off.
            this.selectedLayer = Math.min(this.selectedLayer, this.table.getSegments().size() - 1);
            this.updateButtons();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawScreenBackground();
        // The list is drawn before the header text and the buttons, so those appear on top of it.
        this.layerList.drawScreen(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        // The header starts 108 pixels left of centre.
        int left = this.width / 2 - 92 - 16;
        this.drawString(this.fontRenderer, this.blockLabel, left, 32, 16777215);
        // Right-aligned at the same 2 + 213 offset that drawSlot uses for each row's height.
        this.drawString(this.fontRenderer, this.heightLabel, left + 2 + 213 - this.fontRenderer.getStringWidth(this.heightLabel), 32, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** One row per layer, the top layer first. */
    class LayerList extends ScrollList {

        LayerList() {
            // Rows are 24 pixels high between y 43 and height-60, which leaves room for the button
            // rows at height-52 and height-28.
            super(WorldListScreen2.this.mc, WorldListScreen2.this.width, WorldListScreen2.this.height, 43, WorldListScreen2.this.height - 60, 24);
        }

        private Segment getLayer(int row) {
            // Maps a row to a segment from the other end: with 4 segments, row 0 is segment 3 and
            // row 1 is segment 2.
            return WorldListScreen2.this.table.getSegments().get(WorldListScreen2.this.table.getSegments().size() - 1 - row);
        }

        @Override
        protected int getSlotCount() {
            return WorldListScreen2.this.table.getSegments().size();
        }

        @Override
        protected void elementClicked(int slotIndex, boolean doubleClick, int mouseX, int mouseY) {
            // Single and double clicks both only select the row.
            WorldListScreen2.this.selectedLayer = slotIndex;
            WorldListScreen2.this.updateButtons();
        }

        @Override
        protected boolean isSlotSelected(int slotIndex) {
            return slotIndex == WorldListScreen2.this.selectedLayer;
        }

        @Override
        protected void updateContents() {
        }

        @Override
        protected void drawSlot(int slotIndex, int x, int y, int listWidth, int mouseX, int mouseY) {
            Segment layer = this.getLayer(slotIndex);
            FontRenderer2 font = WorldListScreen2.this.fontRenderer;
            // The number shown is the segment's length, right-aligned under the height header.
            String height = String.valueOf(layer.getLength());
            WorldListScreen2.this.drawString(font, layer.getBlockState().getBlock().getLocalizedName(), x + 2, y + 3, 16777215);
            WorldListScreen2.this.drawString(font, height, x + 2 + 213 - font.getStringWidth(height), y + 3, 16777215);
        }
    }
}
