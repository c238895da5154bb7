/*
 * Plain holder pairing a preset's icon item and meta with its display name and schematic string.
 */
package unnamed;

class SchematicEntry {
   public String name;
   public int meta;
   public Item item;
   public String schematic;

   public SchematicEntry(Item item, int meta, String name, String schematic) {
      this.item = item;
      this.meta = meta;
      this.name = name;
      this.schematic = schematic;
   }
}
