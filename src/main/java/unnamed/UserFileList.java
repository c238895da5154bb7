/*
 * Keeps a list of SaveSlot entries in a file under WorldRenderer.cacheDir, read one line per entry
 * through SaveSlot.fromJson and written back with toString. The constructor sets INSTANCE,
 * registers a SettingBuilder, then loads; addToWorld opens SaveManagerScreen over the current
 * screen.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class UserFileList extends GameObject {

    /**
     * Stand-in for strings that the code hides here: each entry is a neutral token made of the
     * class name and its index.
     */
    public static String[] TABLE = new String[677];
    static {
        for (int n = 0; n < TABLE.length; n++) {
            TABLE[n] = "UserFileList." + n;
        }
    }
    
    /**
     * load appends to this list without clearing it, so each call adds every line again.
     */
    public final List<SaveSlot> entries;
    
    private final File file;
    
    public UserFileList() {
        super(Strings.strings[~0x28c0 & ~0x2c90 &
                        (~0x7442 & 0xbad)], 0x28e & 0x12e);
        // INSTANCE is set before load, so it refers to this object even if loading fails.
        INSTANCE = this;
        new SettingBuilder(this, Strings.strings[0x3baf & ~0x64d0 &
                                           (~0x5040 & 0x673e)]);
        file = new File(
                WorldRenderer.cacheDir, Strings.strings[0x77ef & ~0x890 &
                                                   (~0x5c00 & 0x7bf)]);
        entries = new ArrayList<>();
        load();
    }
    
    public void load() {
        try {
            // A missing file is created empty, which leaves entries empty.
            if (file.exists()) {
                BufferedReader reader = new BufferedReader(
                        new FileReader(file));
                String line;
                // Any exception, from reading or from fromJson, is logged and ends loading,
                // keeping the entries read so far.
                while ((line = reader.readLine()) != null) {
                    entries.add(SaveSlot.fromJson(line));
                }
                reader.close();
            } else {
                file.createNewFile();
            }
        } catch (Exception e) {
            game.gameOptions.getLogger().error(Strings.strings
                                                [0x4bb5 & 0x4f7f & (0x3730 & ~0x18c9)],
                                   e);
        }
    }
    
    public void save() {
        try {
            // Writing happens only if the file exists; FileWriter truncates it, so the whole list
            // replaces the old contents. A missing file only logs a warning.
            if (file.exists()) {
                BufferedWriter writer = new BufferedWriter(
                        new FileWriter(file));
                for (SaveSlot slot : entries) {
                    writer.write(slot.toString());
                    writer.newLine();
                }
                writer.close();
            } else {
                game.gameOptions.getLogger().warn(Strings.strings
                                                    [~0xc80 & ~0x7c40 &
                                                     (0x4379 & ~0x108a)]);
            }
        } catch (Exception e) {
            game.gameOptions.getLogger().error(Strings.strings
                                                 [~0x1c42 & ~0x4006 &
                                                  (0x3f75 & 0x43bd)], e);
        }
    }
    
    public static UserFileList INSTANCE;
    
    @Override
    public void addToWorld() {
        game.setScreen(new SaveManagerScreen(game.currentScreen));
    }
    
}
