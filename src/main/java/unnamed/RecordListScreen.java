/*
 * initGui reloads and sorts the save summaries, builds the list and six buttons, and clears the
 * selection. Clicks in the list go to selectWorld, which enables the four world buttons only for a
 * valid index. buttonClicked turns button ids into screens or actions. The delete confirm page
 * answers through onResult, carrying the world's index as its id.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The single player page the title screen opens: the saved worlds, newest first, with their folder,
 * last play date and game mode. Play (button 1, or a double click) loads the selected world;
 * create (3) opens the new world page; rename (6), delete (2, after a yes on the confirm page) and
 * re-create (7, the new world page filled from it) act on the selected world; cancel (0) goes back.
 */
public class RecordListScreen extends GameScreen {

    private final GameScreen parentScreen;
    private final DateFormat dateFormat = new SimpleDateFormat();
    private String title;
    private List<WorldSummary> worlds;
    /**
     * -1 means no selection; the four world buttons are enabled exactly when this indexes worlds.
     */
    private int selectedIndex = -1;
    private WorldList worldList;
    private GuiButton playButton;
    private GuiButton renameButton;
    private GuiButton deleteButton;
    private GuiButton recreateButton;

    public RecordListScreen(GameScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        this.title = StringTable3.values[602];
        // Read again on every initGui, so the list reflects the saves as they are each time the
        // screen is set up.
        this.worlds = this.mc.getSaveStorage().getWorldSummaries();
        Collections.sort(this.worlds);
        this.worldList = new WorldList();
        this.worldList.setScrollIds(4, 5);
        // The top row, at height - 52, holds two 150-wide buttons. The bottom row, at height - 28,
        // holds four 72-wide buttons at centre offsets -154, -76, +4 and +82, 78 apart; with width
        // 320 they start at x 6, 84, 164 and 242.
        this.playButton = new GuiButton(1, this.width / 2 - 154, this.height - 52, 150, 20, ArgStrings.strings[0x37ff & 0x53ff & (0x1bba & ~0x1451)]);
        this.buttons.add(this.playButton);
        this.buttons.add(new GuiButton(3, this.width / 2 + 4, this.height - 52, 150, 20, ArgStrings.strings[~0x3c53 & ~0x2c52 & (0x33fd & 0x3bf)]));
        this.renameButton = new GuiButton(6, this.width / 2 - 154, this.height - 28, 72, 20, Translator.translate(ClassNameTable.strings[283]));
        this.deleteButton = new GuiButton(2, this.width / 2 - 76, this.height - 28, 72, 20, Translator.translate(StringTable2.strings[144]));
        this.recreateButton = new GuiButton(7, this.width / 2 + 4, this.height - 28, 72, 20, Tokens.of(RecordListScreen.class, 0));
        this.buttons.add(this.renameButton);
        this.buttons.add(this.deleteButton);
        this.buttons.add(this.recreateButton);
        this.buttons.add(new GuiButton(0, this.width / 2 + 82, this.height - 28, 72, 20, Translations.translate(Strings2.strings[0x55 & ~0x6788])));
        // Starting at -1 disables play, rename, delete and re-create until a row is clicked.
        this.selectWorld(-1);
    }

    private void selectWorld(int index) {
        this.selectedIndex = index;
        boolean selected = index >= 0 && index < this.worlds.size();
        this.playButton.enabled = this.renameButton.enabled = this.deleteButton.enabled = this.recreateButton.enabled = selected;
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        this.worldList.handleMouseInput();
        this.worldList.handleMouseWheel();
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        // Dropping disabled buttons here keeps the worlds.get(selectedIndex) calls below in range,
        // since those buttons are enabled only with a valid selection.
        if (!button.enabled) {
            return;
        }

        if (button.id == 0) {
            this.mc.setScreen(this.parentScreen);
        } else if (button.id == 1) {
            this.playWorld(this.selectedIndex);
        } else if (button.id == 3) {
            this.mc.setScreen(new CreateWorldScreen(this));
        } else if (button.id == 6) {
            this.mc.setScreen(new RenameWorldScreen(this, this.worlds.get(this.selectedIndex).getWorldName()));
        } else if (button.id == 2) {
            // The selected index rides along as the page's id and comes back as id in onResult.
            this.mc.setScreen(new ConfirmScreen2(this, Translator.translate(StringTable2.strings[144]), this.worlds.get(this.selectedIndex).getFolderName(), this.selectedIndex));
        } else if (button.id == 7) {
            CreateWorldScreen screen = new CreateWorldScreen(this);
            this.mc.getSaveStorage().flushCache();
            screen.recreateFrom(this.mc.getSaveStorage().loadWorldData(this.worlds.get(this.selectedIndex).getWorldName()));
            this.mc.setScreen(screen);
        } else {
            this.worldList.onWidgetAction(button);
        }
    }

    private void playWorld(int index) {
        // Out-of-range indices do nothing, so a stale index never reaches worlds.get.
        if (index < 0 || index >= this.worlds.size()) {
            return;
        }

        WorldSummary world = this.worlds.get(index);
        this.mc.setScreen(null);
        this.mc.joinServer(world.getWorldName(), world.getFolderName(), null);
    }

    /** The delete page's answer: yes deletes the world's folder; either way the list is read again. */
    @Override
    public void onResult(boolean result, int id) {
        if (result) {
            this.mc.getSaveStorage().flushCache();
            // id indexes the list as it was loaded when the confirm page opened; the world is
            // deleted by its getWorldName.
            this.mc.getSaveStorage().deleteWorld(this.worlds.get(id).getWorldName());
        }

        this.mc.setScreen(this);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The list is drawn over the background, then the title, and super.drawScreen last;
        // 16777215 is 0xFFFFFF, white.
        this.drawScreenBackground();
        this.worldList.drawScreen(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** The rows of saved worlds: name, then folder and date, then game mode. */
    class WorldList extends ScrollList {

        WorldList() {
            super(RecordListScreen.this.mc, RecordListScreen.this.width, RecordListScreen.this.height, 32, RecordListScreen.this.height - 64, 36);
        }

        @Override
        protected int getSlotCount() {
            return RecordListScreen.this.worlds.size();
        }

        @Override
        protected void elementClicked(int slotIndex, boolean doubleClick, int mouseX, int mouseY) {
            RecordListScreen.this.selectWorld(slotIndex);

            // The click selects the row first, so playButton.enabled already reflects this row
            // when the double click is checked.
            if (doubleClick && RecordListScreen.this.playButton.enabled) {
                RecordListScreen.this.playWorld(slotIndex);
            }
        }

        @Override
        protected boolean isSlotSelected(int slotIndex) {
            return slotIndex == RecordListScreen.this.selectedIndex;
        }

        @Override
        protected void updateContents() {
        }

        @Override
        protected void drawSlot(int slotIndex, int x, int y, int listWidth, int mouseX, int mouseY) {
            WorldSummary world = RecordListScreen.this.worlds.get(slotIndex);
            FontRenderer2 font = RecordListScreen.this.fontRenderer;
            // A summary holds the folder first and the shown name second.
            String name = world.getFolderName();
            // The second line is getWorldName plus the last-played time in parentheses, formatted
            // by the screen's SimpleDateFormat with default pattern.
            String folder = world.getWorldName() + " (" + RecordListScreen.this.dateFormat.format(new Date(world.getLastPlayed())) + ")";
            String mode = Translator.translate(world.getVersion().getName());

            // The last flag of a summary is whether commands are allowed.
            if (world.isLegacy()) {
                // The translated StringTable2.strings[114] and a comma go before the mode.
                mode = Translator.translate(StringTable2.strings[114]) + ", " + mode;
            }

            // Three lines per row, at y + 1, y + 12 and y + 22: the first in white, the others in
            // 8421504, which is 0x808080 grey.
            RecordListScreen.this.drawString(font, name, x + 2, y + 1, 16777215);
            RecordListScreen.this.drawString(font, folder, x + 2, y + 12, 8421504);
            RecordListScreen.this.drawString(font, mode, x + 2, y + 12 + 10, 8421504);
        }
    }
}
