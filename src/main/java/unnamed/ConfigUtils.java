/*
 * Static helpers that read settings out of java.util.Properties and find the resources those
 * settings describe. loadFloatArray and getFloat turn property text into floats and keep the
 * caller's values when the text is missing or unparsable. loadProperties finds the properties file
 * that sits beside a resource. remapPath swaps a path prefix when wide lines are enabled. Every
 * resource lookup goes through the provider returned by DisplayManager.getResourceRoot.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class ConfigUtils {
    /**
     * Fills slots of floats from keys made of a fixed prefix plus an index. For example, the
     * prefix followed by "3" with value "0.5" sets floats[3] to 0.5. A key whose index is not a
     * number or is out of range leaves its slot unchanged. A value that is negative, or unparsable
     * (parsed as -1), also leaves the slot unchanged.
     */
    public static void loadFloatArray(Properties props, float[] floats) {
        Set keys = props.keySet();
        Iterator it = keys.iterator();

        while(it.hasNext()) {
            String key = (String)it.next();
            String prefix = StringConstants.strings[489];
            if (key.startsWith(prefix)) {
                String indexStr = key.substring(prefix.length());
                int index = DisplayManager.parseIntOr(indexStr, -1);
                if (index >= 0 && index < floats.length) {
                    String value = props.getProperty(key);
                    float num = DisplayManager.parseFloatOr(value, -1.0F);
                    if (num >= 0.0F) {
                        floats[index] = num;
                    }
                }
            }
        }

    }

    /**
     * Returns loc itself in four cases: wide lines are off, loc is null, its path lacks the first
     * prefix, or the rewritten resource does not exist. Only otherwise is the prefix replaced and
     * the new location returned, in the same namespace.
     */
    public static ResourceLocation remapPath(ResourceLocation loc) {
        if (!DisplayManager.isWideLines()) {
            return loc;
        } else if (loc == null) {
            return loc;
        } else {
            String path = loc.getPath();
            String prefixGlow = GameStringTable.strings[961];
            String prefixGlowWide = Strings2.strings[183];
            String replPrefix;
            if (!path.startsWith(prefixGlow)) {
                return loc;
            } else {
                replPrefix = path.substring(prefixGlow.length());
                path = prefixGlowWide + replPrefix;
                ResourceLocation newLoc = new ResourceLocation(loc.getNamespace(), path);
                ResourceProvider rp = DisplayManager.getResourceRoot();
                return DisplayManager.resourceExists(rp, newLoc) ? newLoc : loc;
            }
        }
    }

    /**
     * A missing property returns defVal without a message. Unparsable text is caught through the
     * Float.MIN_VALUE sentinel and logs a warning naming the property and the value before
     * returning defVal.
     */
    public static float getFloat(Properties props, String propName, float defVal) {
        String valStr = props.getProperty(propName);
        if (valStr == null) {
            return defVal;
        } else {
            float val = DisplayManager.parseFloatOr(valStr, Float.MIN_VALUE);
            if (val == Float.MIN_VALUE) {
                DisplayManager.logWarning(StringConstants.strings[490] + propName + Strings2.strings[343] + valStr);
                return defVal;
            } else {
                return val;
            }
        }
    }

    /**
     * Every return hands back a Properties object. It stays empty unless the path ends with the
     * expected extension and a stream opens once that extension is swapped for the second one. A
     * missing file is silent, while other I/O errors print a stack trace.
     */
    public static Properties loadProperties(ResourceLocation loc) {
        String path = loc.getPath();
        Properties props = new Properties();
        String extProps = Strings2.strings[322];
        if (!path.endsWith(extProps)) {
            return props;
        } else {
            String epext = ColorStrings.strings[504];
            path = path.substring(0, path.length() - extProps.length()) + epext;

            try {
                ResourceLocation propsLoc = new ResourceLocation(loc.getNamespace(), path);
                ResourceProvider rp = DisplayManager.getResourceRoot();
                InputStream in = DisplayManager.openStreamFrom(rp, propsLoc);
                if (in == null) {
                    return props;
                } else {
                    DisplayManager.logInfo(ColorStrings.strings[457] + path);
                    props.load(in);
                    return props;
                }
            } catch (FileNotFoundException ex) {
                return props;
            } catch (IOException ex) {
                ex.printStackTrace();
                return props;
            }
        }
    }
}
