/*
 * Reads a shader pack's properties file into two maps and answers, for a block id and meta, which
 * number to report in its place. load clears the maps, turns each matching key into an alias and
 * hands each of its entries to addEntry. addEntry resolves the block and files the alias under one
 * exact meta or under the whole block. remapId checks the exact meta, then the whole block, and
 * otherwise returns the id itself.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The block aliases of the loaded shader pack. Its block.properties lines read
 * block.&lt;alias&gt;=&lt;block&gt;[:&lt;meta&gt;...] ..., a block given by id or by name; VertexBatch passes
 * the alias to the shaders in place of the block id. Blocks the pack does not list keep their id.
 */
public class MappingTable {
    private static final String FILE = StringTable3.strings[235] + "/block.properties";
    private static final String PREFIX = "block.";
    /** Aliases of one block id and meta, keyed id << 4 | meta. */
    private static final Map<Integer, Integer> byState = new HashMap<>();
    /** Aliases of every meta of a block id. */
    private static final Map<Integer, Integer> byBlock = new HashMap<>();

    public static void clear() {
        byState.clear();
        byBlock.clear();
    }

    /** Reads the pack's aliases; a pack without the file leaves the table empty. */
    public static void load(ResourcePack pack) {
        // Clearing first means a reload never keeps the previous pack's aliases, and a missing or
        // unreadable file leaves both maps empty.
        clear();
        Properties properties = new Properties();

        try (InputStream in = pack.getResource(FILE)) {
            if (in == null) {
                return;
            }
            properties.load(in);
        } catch (IOException e) {
            DisplayManager.logWarning(FILE + ": " + e);
            return;
        }

        // Keys come from a set, so when two keys list the same block, the alias that stays is
        // whichever is put last, in no fixed order.
        for (String key : properties.stringPropertyNames()) {
            if (!key.startsWith(PREFIX)) {
                continue;
            }

            int alias;
            try {
                // The key "block.10" gives alias 10; a key whose rest is not a whole number is
                // logged and skipped.
                alias = Integer.parseInt(key.substring(PREFIX.length()).trim());
            } catch (NumberFormatException e) {
                DisplayManager.logWarning(FILE + ": " + key);
                continue;
            }

            for (String entry : properties.getProperty(key).trim().split(StringTable.strings[678])) {
                addEntry(entry, alias);
            }
        }
    }

    /** One entry: 12, 12:1:2, stone, a namespace and stone, or those and a meta. */
    private static void addEntry(String entry, int alias) {
        if (entry.isEmpty()) {
            return;
        }

        String[] parts = entry.split(":");
        int first = 1;
        // Two leading non-numeric parts are a namespace and a name, so "a:b:3" looks up "a:b" with
        // meta 3, while "stone:3" looks up "stone" with meta 3.
        if (parts.length > 1 && !isNumber(parts[0]) && !isNumber(parts[1])) {
            first = 2;
        }

        String name = first == 2 ? parts[0] + ":" + parts[1] : parts[0];
        Block block = Block.getByName(name);
        if (block == null) {
            DisplayManager.logWarning(FILE + ": " + entry);
            return;
        }

        int blockId = Block.getIdFromBlock(block);
        if (parts.length == first) {
            byBlock.put(blockId, alias);
            return;
        }

        for (int i = first; i < parts.length; ++i) {
            if (isNumber(parts[i])) {
                // Parts that are not plain digits are skipped without a warning. The meta is
                // masked to 0..15, so 17 is filed as 1, and block 12 with meta 1 is keyed 12 << 4
                // | 1 = 193.
                byState.put(blockId << 4 | Integer.parseInt(parts[i]) & 15, alias);
            }
        }
    }

    private static boolean isNumber(String text) {
        if (text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); ++i) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int remapId(int blockId, int meta) {
        Integer alias = byState.get(blockId << 4 | meta & 15);
        if (alias == null) {
            alias = byBlock.get(blockId);
        }
        return alias != null ? alias : blockId;
    }
}
