/*
 * Round-trips tag trees through TagIo's compressed and plain stream forms, checks the readers'
 * fallbacks for missing or mistyped entries and a list's single element type, and checks the
 * packet buffer's size limit and null handling for tags. sampleChunk builds a new tree on each
 * call, so the written tree and the expected tree are separate objects that must compare equal.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import org.junit.jupiter.api.Test;

/** The save format's tags: TagIo's compressed file form, its plain stream form, and the reading rules. */
class NbtTest {

    /**
     * The tree covers an int, a long, byte and int arrays, a list of compounds, a double, and a
     * string with a non-ASCII character.
     */
    private static CompoundTag sampleChunk() {
        CompoundTag level = new CompoundTag();
        level.putInt("xPos", -3);
        level.putLong("LastUpdate", 1234567890123L);
        level.putByteArray("Blocks", new byte[] {1, 2, 3});
        level.putIntArray("HeightMap", new int[] {64, 65});
        ListTag sections = new ListTag();
        for (int y = 0; y < 2; y++) {
            CompoundTag section = new CompoundTag();
            section.putByte("Y", (byte) y);
            section.putDouble("d", y + 0.5);
            sections.add(section);
        }
        level.put("Sections", sections);
        CompoundTag root = new CompoundTag();
        root.put("Level", level);
        root.putString("name", "world \u00e9");
        return root;
    }

    @Test
    void compressedFileFormRoundTrips() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TagIo.writeCompressed(sampleChunk(), out);
        CompoundTag read = TagIo.readCompressed(new ByteArrayInputStream(out.toByteArray()));
        // Whole-tree equality is checked first, then individual values read back through the typed
        // getters.
        assertEquals(sampleChunk(), read);
        CompoundTag level = read.getCompound("Level");
        assertEquals(-3, level.getInt("xPos"));
        // getList takes the expected element type, and the list of compounds is returned here only
        // because it matches that type.
        assertEquals(1.5, level.getList("Sections", 10).getCompound(1).getDouble("d"));
        assertEquals("world \u00e9", read.getString("name"));
    }

    @Test
    void plainStreamFormRoundTrips() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        TagIo.writeRoot(sampleChunk(), new DataOutputStream(bytes));
        assertEquals(sampleChunk(), TagIo.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
    }

    @Test
    void wrongTypesReadAsDefaultsAndListsKeepOneType() {
        CompoundTag tag = sampleChunk().getCompound("Level");
        // Blocks holds a byte array, so getInt returns 0 just as it does for a missing key.
        assertEquals(0, tag.getInt("Blocks"));
        assertEquals(0, tag.getInt("missing"));
        // Asking for Sections with a different element type returns an empty list, not the
        // compounds.
        assertEquals(0, tag.getList("Sections", 8).size());
        ListTag list = new ListTag();
        // The first add fixes the list's element type, so the string is not added and the size
        // stays 1.
        list.add(new IntTag(1));
        list.add(new StringTag("not an int"));
        assertEquals(1, list.size());
    }

    @Test
    void packetTagsOverTheQuotaAreRefused() {
        CompoundTag big = new CompoundTag();
        // A 3 MiB array writes without trouble but is over the size limit when read back.
        big.putByteArray("data", new byte[3 * 1024 * 1024]);
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        buf.writeCompoundTag(big);
        // Comparing getClass demands exactly RuntimeException, not a subclass of it.
        assertEquals(RuntimeException.class, assertThrows(RuntimeException.class, buf::readCompoundTag).getClass());
        PacketBuffer none = new PacketBuffer(Unpooled.buffer());
        // A null tag is written in a form that reads back as null.
        none.writeCompoundTag(null);
        assertNull(none.readCompoundTag());
    }
}
