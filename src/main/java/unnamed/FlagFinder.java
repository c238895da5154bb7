/*
 * Finds by reflection which boolean field of Chunk holds its modified flag, then reads that field.
 * The field is located on first use by toggling setModified and watching which boolean flips from
 * false to true, and it is kept in a static for later calls. If no single field matches, getFlag
 * answers true from then on.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FlagFinder {
    private static boolean checked = false;
    private static Field field = null;

    public static boolean getFlag(Chunk chunk) {
        // checked only matters while no field is cached. Once a search has failed, it is not
        // repeated.
        if (field == null) {
            if (checked) {
                return true;
            }

            field = findFlagField(chunk);
            if (field == null) {
                checked = true;
                return true;
            }
        }

        try {
            return field.getBoolean(chunk);
        } catch (Exception ex) {
            DisplayManager.logWarning(ArgStrings.strings[0xada & ~0x5da1]);
            DisplayManager.logWarning(ex.getClass().getName() + Strings2.strings[~0x5e80 & 0x449] + ex.getMessage());
            checked = true;
            return true;
        }
    }

    private static Field findFlagField(Chunk chunk) {
        try {
            List<Field> flags = new ArrayList();
            // The original values are kept so that matching fields can be restored after the
            // probe.
            List<Boolean> _val = new ArrayList();

            for (Field field : Chunk.class.getDeclaredFields()) {
                if (field.getType() == Boolean.TYPE) {
                    field.setAccessible(true);
                    flags.add(field);
                    _val.add((Boolean)field.get(chunk));
                }
            }

            chunk.setModified(false);
            List<Boolean> preMod = new ArrayList();

            for (Field field : flags) {
                preMod.add((Boolean)field.get(chunk));
            }

            chunk.setModified(true);
            List<Boolean> postMod = new ArrayList();

            for (Field f : flags) {
                postMod.add((Boolean)f.get(chunk));
            }

            List<Field> match = new ArrayList();

            for (int i = 0; i < flags.size(); i++) {
                Field f = flags.get(i);
                Boolean _pre = preMod.get(i);
                Boolean _post = postMod.get(i);
                // A field counts only if it is false after setModified(false) and true after
                // setModified(true). Each match is set back to its original value.
                if (!_pre && _post) {
                    match.add(f);
                    f.set(chunk, _val.get(i));
                }
            }

            // Zero or several matches count as failure and fall through to the warning and a null
            // result.
            if (match.size() == 1) {
                return match.get(0);
            }
        } catch (Exception ex) {
            DisplayManager.logWarning(ex.getClass().getName() + Strings2.strings[~0x7ea2 & 0x24b] + ex.getMessage());
        }

        DisplayManager.logWarning(ArgStrings.strings[0x465b & 0x2ff]);
        return null;
    }

    static {
        checked = false;
    }
}
