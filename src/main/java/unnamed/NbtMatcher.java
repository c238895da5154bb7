/*
 * Tests a CompoundTag tree against a key path and a value pattern. The constructor splits the key
 * into intermediate path names plus a final key, picks one of five match modes from a prefix on
 * the value, strips that prefix and unescapes Java escape sequences. matches walks the path
 * through compound keys or list indices, then tests the final child, or with a special key any
 * direct child, by turning the tag into text and applying exact, glob, lower-cased glob, regex or
 * lower-cased regex matching.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.StringEscapeUtils;

public class NbtMatcher
{
    /**
     * Names walked before the final key; empty when the key splits into a single token.
     */
    private final String[] path;
    private final String key;
    /**
     * 0 exact, 1 glob, 2 glob on lower-cased text, 3 regex, 4 regex on lower-cased text.
     */
    private final int matchMode;
    private final String pattern;

    private boolean globMatch(String str, String pattern)
    {
        // '*' and '?' are handed over as the two wildcard characters.
        char minSub = '*';
        char wildSub = '?';
        return TextUtils2.matchesWildcardPattern(str, pattern, minSub, wildSub);
    }

    private boolean matchesTag(Tag tag)
    {
        if (tag == null)
        {
            return false;
        }
        String str = tagToString(tag);
        if (str == null)
        {
            return false;
        }
        switch (this.matchMode)
        {
            case 0:
                return str.equals(this.pattern);
            case 1:
                return this.globMatch(str, this.pattern);
            case 2:
                // Only the tag text is lower-cased here; for modes 2 and 4 the constructor already
                // lower-cased the pattern.
                return this.globMatch(str.toLowerCase(), this.pattern);
            case 3:
                return this.regexMatch(str, this.pattern);
            case 4:
                return this.regexMatch(str.toLowerCase(), this.pattern);
            default:
                // The constructor only assigns modes 0 to 4, so this branch runs only if matchMode
                // is given some other value.
                throw new IllegalArgumentException(StringStore.strings[0xb43 & ~0xc9c]
                                                   + this.matchMode);
        }
    }


    /**
     * Numeric tags use Java's text for the primitive, so an IntTag of 5 gives "5" and a FloatTag
     * of 1.5 gives "1.5"; other tag types use their own toString.
     */
    private static String tagToString(Tag tag)
    {
        if (tag == null)
        {
            return null;
        }
        else if (tag instanceof StringTag)
        {
            return ((StringTag)tag).describe();
        }
        else if (tag instanceof IntTag)
        {
            return Integer.toString(((IntTag)tag).asInt());
        }
        else if (tag instanceof ByteTag)
        {
            return Byte.toString(((ByteTag)tag).asByte());
        }
        else if (tag instanceof ShortTag)
        {
            return Short.toString(((ShortTag)tag).asShort());
        }
        else if (tag instanceof LongTag)
        {
            return Long.toString(((LongTag)tag).asLong());
        }
        else if (tag instanceof FloatTag)
        {
            return Float.toString(((FloatTag)tag).asFloat());
        }
        else if (tag instanceof DoubleTag)
        {
            return Double.toString(((DoubleTag)tag).asDouble());
        }
        else
        {
            return tag.toString();
        }
    }



    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Rebuilds the key as path names joined by a separator, then the final key, a divider and
        // the pattern.
        for (int i = 0; i < this.path.length; ++i)
        {
            String name = this.path[i];
            if (i > 0)
            {
                sb.append(StringPool.strings[0x40f1 & ~0x7a84]);
            }
            sb.append(name);
        }
        if (sb.length() > 0)
        {
            sb.append(StringPool.strings[0x2171 & 0x52f1]);
        }
        sb.append(this.key);
        sb.append(StringTable.strings[0x63ab & 0x1be7]);
        sb.append(this.pattern);
        return sb.toString();
    }

    public NbtMatcher(String key, String value)
    {
        String[] keys = DisplayManager.splitTokens(key, StringPool.strings[0x2071 & 0xbf5]);
        // The last token becomes the key and the rest the path; three tokens give a two-name path
        // and one final key.
        this.path = Arrays.copyOfRange(keys, 0, keys.length - 1);
        this.key = keys[keys.length - 1];

        // Prefixes are tested in order and the first match wins; the matched prefix is removed by
        // its length, and a value with no prefix matches exactly.
        if (value.startsWith(StringStore.strings[0x333f & ~0x7cc0]))
        {
            this.matchMode = 1;
            value = value.substring(StringStore.strings[0x3ff & 0x73f].length());
        }
        else if (value.startsWith(StringStore.strings[~0x3cbf & 0x7f9]))
        {
            this.matchMode = 2;
            value = value.substring(StringStore.strings[0x362 & 0x1b45].length());
            value = value.toLowerCase();
        }
        else if (value.startsWith(StringStore.strings[0xb45 & ~0x58a6]))
        {
            this.matchMode = 3;
            value = value.substring(StringStore.strings[0xb49 & 0x2767].length());
        }
        else if (value.startsWith(StringStore.strings[0x763 & 0x3c2]))
        {
            this.matchMode = 4;
            value = value.substring(StringStore.strings[~0x7c3d & 0x742].length());
            value = value.toLowerCase();
        }
        else
        {
            this.matchMode = 0;
        }

        // Java escape sequences are decoded last, after prefix removal and any lower-casing.
        this.pattern = StringEscapeUtils.unescapeJava(value);
    }

    private boolean regexMatch(String str, String pattern)
    {
        // String.matches needs the whole text to match and compiles the pattern on each call, so
        // an invalid regex throws PatternSyntaxException here.
        return str.matches(pattern);
    }

    public boolean matches(CompoundTag compoundTag)
    {
        if (compoundTag == null)
        {
            return false;
        }
        // The walk starts at the root, each path name goes down one level, and a missing level
        // returns false.
        Tag tag = compoundTag;
        for (String name : this.path)
        {
            tag = getChildTag(tag, name);
            if (tag == null)
            {
                return false;
            }
        }

        // A special key switches from one named child to testing every direct child of the tag
        // reached.
        if (this.key.equals(StringPool.strings[0x69ce & ~0x7aa5]))
        {
            return this.matchesAnyChild(tag);
        }
        else
        {
            Tag child = getChildTag(tag, this.key);
            if (child == null)
            {
                return false;
            }
            return this.matchesTag(child);
        }
    }

    /**
     * Returns true on the first matching child; a tag that is neither a compound nor a list has no
     * children to test and gives false.
     */
    private boolean matchesAnyChild(Tag parent)
    {
        if (parent instanceof CompoundTag)
        {
            CompoundTag ctc = (CompoundTag) parent;
            for (String keyx : ctc.keySet())
            {
                Tag child = ctc.get(keyx);
                if (this.matchesTag(child))
                {
                    return true;
                }
            }
        }
        if (parent instanceof ListTag)
        {
            ListTag ltc = (ListTag) parent;
            int cnt = ltc.size();
            for (int i = 0; i < cnt; ++i)
            {
                Tag child = ltc.get(i);
                if (this.matchesTag(child))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static Tag getChildTag(Tag nbt, String name)
    {
        if (nbt instanceof CompoundTag)
        {
            CompoundTag ctc = (CompoundTag) nbt;
            return ctc.get(name);
        }
        if (nbt instanceof ListTag)
        {
            ListTag ltc = (ListTag) nbt;
            // List children are addressed by decimal index; a name that is not a number parses to
            // -1 and gives null.
            int i = DisplayManager.parseIntOr(name, -1);
            return i < 0 ? null : ltc.get(i);
        }
        return null;
    }
}
