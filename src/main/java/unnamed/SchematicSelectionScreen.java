/*
 * Lets the user pick a preset from a SchematicList or edit a preset string in nameField, which
 * starts out holding the parent screen's serialized entries. Button 0 passes the field's text to
 * parentScreen.loadEntries and returns to the parent; button 1 returns without loading. SCHEMATICS
 * is filled once by the static initializer through the addSchematic overloads. Each call converts
 * a stack of segments, a biome id and optional section names into a SegmentTable string. The load
 * button is enabled only while hasSelection holds, and key repeat is switched on in initGui and
 * off in onGuiClosed.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class SchematicSelectionScreen extends GameScreen {
   EditBox nameField;
   private final WorldListScreen2 parentScreen;
   private String titleText;
   private String nameLabel;
   private String descriptionLabel;
   private GuiButton loadButton;
   /**
    * Shared by all instances and filled once when the class loads; SchematicList reads it by
    * index.
    */
   static final List<SchematicEntry> SCHEMATICS = Lists.newArrayList();
   SchematicList schematicList;

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // The field sees every click first; the superclass then handles the buttons.
      this.nameField.handleMouseClick(mouseX, mouseY, mouseButton);
      super.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public void onGuiClosed() {
      Keyboard.enableRepeatEvents(false);
   }

   /**
    * Overload that uses meta 0.
    */
   private static void addSchematic(String name, Item item, Biome2 biome, List<String> list, Segment... segments) {
      addSchematic(name, item, 0, biome, list, segments);
   }

   public SchematicSelectionScreen(WorldListScreen2 parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      this.schematicList.handleMouseInput();
   }

   /**
    * Full form that the other overloads delegate to; the resulting SegmentTable string becomes the
    * entry's schematic.
    */
   private static void addSchematic(String name, Item item, int meta, Biome2 biome, List<String> list, Segment... segments) {
      SegmentTable section = new SegmentTable();

      // segments are given top to bottom and stored bottom to top
      for (int i = segments.length - 1; i >= 0; i--) {
         section.getSegments().add(segments[i]);
      }

      // The biome id is stored through setVersion, and updateOffsets runs only after every segment
      // is in place.
      section.setVersion(biome.biomeId);
      section.updateOffsets();
      // A null list adds no sections. Each name becomes a key with an empty map, so a repeated
      // name leaves one key.
      if (list != null) {
         for (String s : list) {
            section.getSections().put(s, Maps.newHashMap());
         }
      }

      SCHEMATICS.add(new SchematicEntry(item, meta, name, section.toString()));
   }

   /**
    * Uses meta 0 and no section names, as the last preset does.
    */
   private static void addSchematic(String name, Item item, Biome2 biome, Segment... segments) {
      addSchematic(name, item, 0, biome, null, segments);
   }

   public void updateButtons() {
      this.loadButton.enabled = this.hasSelection();
   }

   private boolean hasSelection() {
      // True for an in-range list index or for field text longer than one character. A single
      // typed character with no row selected leaves loading disabled.
      return this.schematicList.selectedIndex > -1 && this.schematicList.selectedIndex < SCHEMATICS.size() || this.nameField.getText().length() > 1;
   }

   @Override
   public void initGui() {
      this.buttons.clear();
      Keyboard.enableRepeatEvents(true);
      this.titleText = Translator.translate(Captions.strings[0x387 & ~0x2d10]);
      this.nameLabel = Translator.translate(Captions.strings[0x688 & ~0x6d72]);
      this.descriptionLabel = Translator.translate(Captions.strings[0x27d9 & ~0x3d76]);
      this.nameField = new EditBox(2, this.fontRenderer, 50, 40, this.width - 100, 20);
      this.schematicList = new SchematicList(this);
      // The maximum length is set before the parent's text is loaded into the field.
      this.nameField.setMaxLength(1230);
      this.nameField.setText(this.parentScreen.serializeEntries());
      // Keeps a reference to the load button so updateButtons can toggle it.
      this.buttons.add(this.loadButton = new GuiButton(0, this.width / 2 - 155, this.height - 28, 150, 20, Translator.translate(Captions.strings[0x28a & 0x369e])));
      this.buttons.add(new GuiButton(1, this.width / 2 + 5, this.height - 28, 150, 20, Translator.translate(Lang.strings[0x55 & ~0x1b8a])));
      this.updateButtons();
   }

   @Override
   protected void keyTyped(char c, int i) {
      // Keys go to the field first; only those it does not consume reach the superclass.
      if (!this.nameField.keyTyped(c, i)) {
         super.keyTyped(c, i);
      }
   }

   @Override
   public void updateScreen() {
      this.nameField.tickCursorCounter();
      super.updateScreen();
   }

   @Override
   protected void buttonClicked(GuiButton button) {
      // hasSelection is checked again because the button state is refreshed only in initGui and on
      // list clicks, not while typing.
      if (button.id == 0 && this.hasSelection()) {
         this.parentScreen.loadEntries(this.nameField.getText());
         this.mc.setScreen(this.parentScreen);
      } else if (button.id == 1) {
         this.mc.setScreen(this.parentScreen);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawScreenBackground();
      // The list is drawn first, then the labels and field, and the superclass draws the buttons
      // last.
      this.schematicList.drawScreen(mouseX, mouseY);
      this.drawCenteredString(this.fontRenderer, this.titleText, this.width / 2, 8, 16777215);
      this.drawString(this.fontRenderer, this.nameLabel, 50, 30, 10526880);
      this.drawString(this.fontRenderer, this.descriptionLabel, 50, 70, 10526880);
      this.nameField.drawTextBox();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   static {
      // The segment counts sum to 4, and the segments are stored bedrock first.
      addSchematic(
         Captions.strings[0x12db & 0x2ab],
         Item.getByKey(Blocks.GRASS),
         Biome2.PLAINS,
         Arrays.asList(Labels.strings[~0x7520 & 0x6fd]),
         new Segment(1, Blocks.GRASS),
         new Segment(2, Blocks.DIRT),
         new Segment(1, Blocks.BEDROCK)
      );
      // Four segments whose first arguments total 237, with five section names.
      addSchematic(
         Captions.strings[~0x6d63 & 0xbce],
         Item.getByKey(Blocks.STONE),
         Biome2.EXTREME_HILLS,
         Arrays.asList(
            Labels.strings[0x2ff & 0x7adf],
            Labels.strings[0x43e5 & 0x6e7],
            Labels.strings[0x42e6 & 0x2e7],
            Labels.strings[~0x1d16 & 0x2e5],
            Labels.strings[0xeec & ~0x6d1f]
         ),
         new Segment(1, Blocks.GRASS),
         new Segment(5, Blocks.DIRT),
         new Segment(230, Blocks.STONE),
         new Segment(1, Blocks.BEDROCK)
      );
      // Five segments totalling 106, topped by 90 of water.
      addSchematic(
         Captions.strings[~0x7552 & 0x129d],
         Items.waterBucket,
         Biome2.DEEP_OCEAN,
         Arrays.asList(Labels.strings[~0x7900 & 0x62df], Labels.strings[0xae3 & 0x3e2]),
         new Segment(90, Blocks.WATER),
         new Segment(5, Blocks.SAND),
         new Segment(5, Blocks.DIRT),
         new Segment(5, Blocks.STONE),
         new Segment(1, Blocks.BEDROCK)
      );
      // Uses the meta overload, with PlantType.GRASS.getMeta() choosing the icon variant, and
      // eight section names.
      addSchematic(
         Captions.strings[0xb8e & 0x469f],
         Item.getByKey(Blocks.TALLGRASS),
         PlantType.GRASS.getMeta(),
         Biome2.PLAINS,
         Arrays.asList(
            Labels.strings[0x2add & 0x3dd],
            Labels.strings[0x23df & 0xaff],
            Labels.strings[0x52e6 & ~0x7d11],
            Labels.strings[~0x7d1e & 0x63e1],
            Labels.strings[0x2af8 & ~0x381b],
            Labels.strings[0x22f5 & ~0x6912],
            Labels.strings[0x53e3 & 0x2ff],
            Labels.strings[0x12e4 & 0xaf5]
         ),
         new Segment(1, Blocks.GRASS),
         new Segment(3, Blocks.DIRT),
         new Segment(59, Blocks.STONE),
         new Segment(1, Blocks.BEDROCK)
      );
      // Same stack as the previous entry, with one snow layer segment on top.
      addSchematic(
         Captions.strings[~0x5060 & 0x12af],
         Item.getByKey(Blocks.SNOW_LAYER),
         Biome2.ICE_PLAINS,
         Arrays.asList(Labels.strings[~0x4c02 & 0x2dd], Labels.strings[~0x1c20 & 0x6df]),
         new Segment(1, Blocks.SNOW_LAYER),
         new Segment(1, Blocks.GRASS),
         new Segment(3, Blocks.DIRT),
         new Segment(59, Blocks.STONE),
         new Segment(1, Blocks.BEDROCK)
      );
      addSchematic(
         Captions.strings[0x6b91 & 0x2f8],
         Items.feather,
         Biome2.PLAINS,
         Arrays.asList(Labels.strings[0x2fd & ~0x7522], Labels.strings[0x1bdf & ~0x7920]),
         new Segment(1, Blocks.GRASS),
         new Segment(3, Blocks.DIRT),
         new Segment(2, Blocks.COBBLESTONE)
      );
      addSchematic(
         Captions.strings[0x87d & ~0x6cfe],
         Item.getByKey(Blocks.SAND),
         Biome2.DESERT,
         Arrays.asList(
            Labels.strings[0x2fd & ~0x4922], Labels.strings[0x23df & 0x16ff], Labels.strings[0x3ae7 & ~0x7d09], Labels.strings[0x23f9 & 0xae3], Labels.strings[0x2f0 & ~0x3c17], Labels.strings[0x3ed & ~0x150a]
         ),
         new Segment(8, Blocks.SAND),
         new Segment(52, Blocks.SANDSTONE),
         new Segment(3, Blocks.STONE),
         new Segment(1, Blocks.BEDROCK)
      );
      // Uses the overload without section names, so this entry gets none.
      addSchematic(
         Captions.strings[0x2f91 & 0x1293],
         Items.redstone,
         Biome2.DESERT,
         new Segment(52, Blocks.SANDSTONE),
         new Segment(3, Blocks.STONE),
         new Segment(1, Blocks.BEDROCK)
      );
   }
}
