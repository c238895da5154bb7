/*
 * Checks that chat text survives being written as JSON into a packet buffer and parsed back. A
 * styled translation with arguments and a sibling keeps its key, style, arguments and sibling,
 * plain text becomes a bare JSON string, a JSON array joins its parts, and an empty object is
 * refused.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParseException;
import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

/** Chat text as it travels: NodeJsonAdapter's JSON inside the chat packets' PacketBuffer string. */
class ChatTextTest {

    /**
     * Writes and reads on the same Unpooled buffer, so the read starts where the write began and
     * takes exactly what was written.
     */
    private static TextComponent overTheWire(TextComponent text) {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        buf.writeTextComponent(text);
        return buf.readTextComponent();
    }

    @Test
    void styledTranslationWithArgumentsAndSiblingsRoundTrips() {
        LeafNode name = new LeafNode("Alex");
        name.getStyle().setColor(ChatColor.DARK_GREEN);
        TextComponent message = new TranslatableComponent("chat.type.text", name, 3);
        message.getStyle().setBold(true);
        message.append(new LeafNode(" !"));

        TranslatableComponent read = (TranslatableComponent) overTheWire(message);
        assertEquals("chat.type.text", read.getKey());
        assertTrue(read.getStyle().isBold());
        assertEquals(ChatColor.DARK_GREEN, ((TextComponent) read.getArgs()[0]).getStyle().getColor());
        // The number argument 3 comes back as the string "3", so non-text arguments are compared
        // by their text after the trip.
        assertEquals("3", read.getArgs()[1]);
        assertEquals(" !", read.getSiblings().get(0).getUnformattedText());
        // Serialising both sides again and comparing the strings checks every field at once,
        // including those the asserts above do not name.
        assertEquals(NodeJsonAdapter.toJson(message), NodeJsonAdapter.toJson(read));
    }

    @Test
    void plainTextTravelsAsABareStringAndArraysJoin() {
        assertEquals("\"hi\"", NodeJsonAdapter.toJson(new LeafNode("hi")));
        TextComponent joined = NodeJsonAdapter.fromJson("[\"a\",\"b\",\"c\"]");
        assertEquals("abc", joined.getUnformattedText());
    }

    @Test
    void malformedTextIsRefused() {
        assertThrows(JsonParseException.class, () -> NodeJsonAdapter.fromJson("{}"));
    }
}
