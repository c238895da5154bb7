/*
 * Builds a configuration from a Properties object in three steps: the constructor parses each
 * property into raw fields, validate fills in defaults and rejects inconsistent settings, and
 * resolve turns the name and entry lists into atlas sprites. Parsing is mostly lenient. Unknown
 * format, sort or modifier words become 0, 128 or bit 0x80, so that validate can log them with the
 * source and refuse the whole config. The steps depend on order: validate may derive ranges, names
 * and the type code, and resolve reads names and entries. The contains methods hand the matching
 * to FilterMatcher, using the resolved or parsed lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

public class ResourceConfig {
    public String name;
    public String packagePrefix;
    /**
     * Layout code from parseFormat: 1 to 9 choose an entry-count rule in validate, and 0 marks an
     * unrecognised value that makes validate fail.
     */
    public int formatCode;
    /**
     * 0 means unset and is replaced by defaultKind in validate; 128 marks an unknown kind and is
     * rejected.
     */
    public int typeCode;
    /**
     * Value from parseAccess (1, 2 or 6); validate rejects it when bit 0x80 is set.
     */
    public int accessFlags;
    public int rowCount;
    public int columnCount;
    /**
     * Parsed with parseIndex; any value above zero makes validate fail, and the count is logged.
     */
    public int invalidCount;
    public int limit;
    public int bufferSize;
    public boolean enabled;
    /**
     * Sum of weights after validateWeights, kept at least 1; stays 1 when no weights are given.
     */
    public int totalWeight;
    /**
     * Indices that containsPair requires the index to be among; also scanned by maxIndexValue.
     */
    public int[] indexList;
    public IdFilter[] ranges;
    public String[] names;
    public String[] entries;
    /**
     * Running sums of weights, e.g. weights 2, 3 give 2, 5; null until validateWeights runs with
     * weights present.
     */
    public int[] cumulativeWeights;
    /**
     * OR of parseModifier bits; 63 when the property is absent, and bit 0x80 from any unknown
     * token makes validate fail.
     */
    public int mergedFlags;
    public Biome2[] options;
    /**
     * Per-entry weights for format 4, made the same length as entries by validateWeights.
     */
    public int[] weights;
    /**
     * Sprites resolved from names, while fieldRefs come from entries; both stay null until
     * updateRefs runs.
     */
    public AtlasSprite[] commandRefs;
    public AtlasSprite[] fieldRefs;

    /**
     * Each property is parsed on its own with no cross checks, which are left to validate.
     * packagePrefix must be set before splitNames and splitEntries run, because they resolve and
     * prefix relative paths with it.
     */
    public ResourceConfig(final Properties props, final String basePrefix) {
        // Starting at 1 keeps totalWeight nonzero when no weights are configured.
        this.totalWeight = 1;
        this.cumulativeWeights = null;
        this.commandRefs = null;
        this.fieldRefs = null;
        final ArgumentParser utils = new ArgumentParser(StringTable.strings[0x5ba4 & 0x27ae]);
        this.name = utils.baseName(basePrefix);
        this.packagePrefix = utils.getParent(basePrefix);
        this.ranges = utils.parseSpecList(props.getProperty(StringTable.strings[0x47b5 & 0x3a5]));
        this.indexList = utils.parseIndexList(props.getProperty(StringTable.strings[0x27a6 & 0x13af]));
        // Relies on packagePrefix having been assigned just above.
        this.names = this.splitNames(props.getProperty(StringTable.strings[~0x2818 & 0x2ba7]));
        this.formatCode = parseFormat(props.getProperty(StringTable.strings[0x63a8 & ~0x6c47]));
        this.entries = this.splitEntries(props.getProperty(StringTable.strings[0x43a9 & ~0x7452]));
        this.typeCode = parseSortKind(props.getProperty(StringTable.strings[0x33be & 0x7ab]));
        this.mergedFlags = parseFlags(props.getProperty(GameStringTable.strings[0x3aab & 0x22f]));
        this.options = utils.parseModes(props.getProperty(StringTable.strings[~0x1c14 & 0x13ab]));
        // -1 when absent; bufferSize below likewise falls back to 1024.
        this.limit = utils.parseIntOrDefault(props.getProperty(StringTable.strings[0x3ac & 0x37bd]), -1);
        this.bufferSize = utils.parseIntOrDefault(props.getProperty(StringTable.strings[0x3bad & 0x43bd]), 1024);
        this.invalidCount = utils.parseIndex(props.getProperty(StringTable.strings[0xbbe & 0x63ae]));
        this.enabled = ArgumentParser.isTruthy(props.getProperty(StringTable.strings[0x7af & 0x4bef]));
        this.rowCount = utils.parseIndex(props.getProperty(GameStringTable.strings[~0x2f91 & 0x5ec]));
        this.columnCount = utils.parseIndex(props.getProperty(GameStringTable.strings[~0x2c02 & 0x46f]));
        this.weights = utils.parseIndexList(props.getProperty(StringTable.strings[~0x5c4a & 0x13b0]));
        this.accessFlags = parseAccess(props.getProperty(StringTable.strings[0x63b3 & 0x1ff5]));
    }

    /**
     * Runs the checks in a fixed order and returns false with a logged warning at the first
     * failure. As a side effect it fills defaults into ranges, names and typeCode, so a failed
     * call can still leave fields changed.
     */
    public boolean validate(final String source) {
        if (this.name == null || this.name.length() <= 0) {
            DisplayManager.logWarning(GameStringTable.strings[0x43ce & 0x2fef] + source);
            return false;
        }
        if (this.packagePrefix == null) {
            DisplayManager.logWarning(GameStringTable.strings[0x3c9 & ~0x7424] + source);
            return false;
        }
        // Without explicit ranges, a numeric suffix on name gives a single-id default range.
        if (this.ranges == null) {
            this.ranges = this.defaultRanges();
        }
        // Names are derived only when no range could be found, and only if name matches a sprite
        // registered in the client's atlas.
        if (this.names == null && this.ranges == null) {
            this.names = this.defaultNames();
        }
        // After the defaults, at least one of ranges and names must exist.
        if (this.ranges == null && this.names == null) {
            DisplayManager.logWarning(StringTable.strings[~0x6c3a & 0xfcd] + source);
            return false;
        }
        // 0 comes only from an unrecognised format word, since an absent one was mapped to 1.
        if (this.formatCode == 0) {
            DisplayManager.logWarning(StringTable.strings[0x27e6 & 0x3c6] + source);
            return false;
        }
        if (this.entries == null || this.entries.length <= 0) {
            DisplayManager.logWarning(StringTable.strings[~0x3814 & 0x13cb] + source);
            return false;
        }
        // Runs after the defaults above, so defaultKind sees the final lists: 1 when ranges exist,
        // 2 when only names do.
        if (this.typeCode == 0) {
            this.typeCode = this.defaultKind();
        }
        if (this.typeCode == 128) {
            DisplayManager.logWarning(StringTable.strings[~0x7018 & 0x73cf] + source);
            return false;
        }
        // This warning carries the count rather than the source.
        if (this.invalidCount > 0) {
            DisplayManager.logWarning(StringTable.strings[~0x7c37 & 0x53fe] + this.invalidCount);
            return false;
        }
        // Any unknown flag token leaves bit 0x80 set in mergedFlags.
        if ((this.mergedFlags & 0x80) != 0x0) {
            DisplayManager.logWarning(StringTable.strings[0x3c9 & 0x43dd] + source);
            return false;
        }
        if ((this.accessFlags & 0x80) != 0x0) {
            DisplayManager.logWarning(StringTable.strings[0x3cf & ~0x6c15] + source);
            return false;
        }
        // Each format code has its own entry-count rule; format 0 was already rejected above.
        switch (this.formatCode) {
            case 1: {
                return this.validateMinLength(source);
            }
            case 2: {
                return this.validateFourDefaults(source);
            }
            case 3: {
                return this.validateSingleEntry(source);
            }
            case 4: {
                return this.validateWeights(source);
            }
            case 5: {
                return this.validateGrid(source);
            }
            case 6: {
                return this.validateFourEntries(source);
            }
            case 7: {
                return this.validateSingleName(source);
            }
            case 8: {
                return this.validateSevenEntriesStrict(source);
            }
            case 9: {
                return this.validateSevenEntries(source);
            }
            default: {
                DisplayManager.logWarning(GameStringTable.strings[~0x3840 & 0xbbd] + source);
                return false;
            }
        }
    }

    /**
     * Delegates to updateRefs; running it after validate lets names derived there be resolved too.
     */
    public void resolve(final SpriteAtlas atlas) {
        this.updateRefs(atlas);
    }

    /**
     * Each non-null list is replaced by a fresh sprite array; a null list leaves the earlier refs
     * as they were.
     */
    public void updateRefs(final SpriteAtlas atlas) {
        if (this.names != null) {
            this.commandRefs = resolveRefs(this.names, atlas);
        }
        if (this.entries != null) {
            this.fieldRefs = resolveRefs(this.entries, atlas);
        }
    }

    /**
     * Format 1 requires at least 47 entries; a null list is first replaced by a default split from
     * the string table.
     */
    private boolean validateMinLength(final String source) {
        if (this.entries == null) {
            this.entries = this.splitEntries(StringTable.strings[~0x7c30 & 0x7dd]);
        }
        if (this.entries.length < 47) {
            DisplayManager.logWarning(StringTable.strings[0x7ef & 0x43ce] + source);
            return false;
        }
        return true;
    }

    /**
     * Format 2 requires exactly four entries, with its own default list for a null one.
     */
    private boolean validateFourDefaults(final String source) {
        if (this.entries == null) {
            this.entries = this.splitEntries(StringTable.strings[0x3df & 0x57ef]);
        }
        if (this.entries.length != 4) {
            DisplayManager.logWarning(StringTable.strings[~0x5026 & 0x43f4] + source);
            return false;
        }
        return true;
    }

    /**
     * Format 3 requires exactly one entry, with its own default list for a null one.
     */
    private boolean validateSingleEntry(final String source) {
        if (this.entries == null) {
            this.entries = this.splitEntries(StringTable.strings[0x1fff & 0x23dd]);
        }
        if (this.entries.length != 1) {
            DisplayManager.logWarning(StringTable.strings[0x13df & 0x27de] + source);
            return false;
        }
        return true;
    }

    /**
     * Format 6 needs exactly four entries and, unlike format 2, has no default list.
     */
    private boolean validateFourEntries(final String source) {
        if (this.entries == null) {
            DisplayManager.logWarning(StringTable.strings[0x27f3 & 0xbdd] + source);
            return false;
        }
        if (this.entries.length != 4) {
            DisplayManager.logWarning(StringTable.strings[0x43d0 & 0x23f5] + source);
            return false;
        }
        return true;
    }

    /**
     * Format 5 treats entries as a grid of rowCount by columnCount, each between 1 and 16; for
     * example 3 rows and 4 columns require exactly 12 entries.
     */
    private boolean validateGrid(final String source) {
        if (this.entries == null) {
            DisplayManager.logWarning(StringTable.strings[0x53d8 & ~0x7c05] + source);
            return false;
        }
        if (this.rowCount <= 0 || this.rowCount > 16) {
            DisplayManager.logWarning(StringTable.strings[~0x7820 & 0x4bdb] + source);
            return false;
        }
        if (this.columnCount <= 0 || this.columnCount > 16) {
            DisplayManager.logWarning(StringTable.strings[~0x4c20 & 0x43da] + source);
            return false;
        }
        if (this.entries.length != this.rowCount * this.columnCount) {
            DisplayManager.logWarning(StringTable.strings[0x53d9 & 0x3d9] + source);
            return false;
        }
        return true;
    }

    /**
     * Format 7 needs exactly one entry.
     */
    private boolean validateSingleName(final String source) {
        if (this.entries == null) {
            DisplayManager.logWarning(StringTable.strings[~0x7c06 & 0xfd8] + source);
            return false;
        }
        if (this.entries.length != 1) {
            DisplayManager.logWarning(StringTable.strings[0x3df & ~0x7023]);
            return false;
        }
        return true;
    }

    /**
     * Format 9 needs exactly seven entries.
     */
    private boolean validateSevenEntries(final String source) {
        if (this.entries == null) {
            DisplayManager.logWarning(StringTable.strings[~0x7c2b & 0x3bdc] + source);
            return false;
        }
        if (this.entries.length != 7) {
            DisplayManager.logWarning(StringTable.strings[~0x2424 & 0x3f3] + source);
            return false;
        }
        return true;
    }

    /**
     * Format 8 needs exactly seven entries.
     */
    private boolean validateSevenEntriesStrict(final String source) {
        if (this.entries == null) {
            DisplayManager.logWarning(StringTable.strings[0x63d6 & ~0x7c2d] + source);
            return false;
        }
        if (this.entries.length != 7) {
            DisplayManager.logWarning(StringTable.strings[0xbd3 & 0x73d3] + source);
            return false;
        }
        return true;
    }

    /**
     * Format 4 lines weights up with entries. Extra weights are cut, and missing ones are filled
     * with the average of those given. Running sums and the total are then computed. Mismatches
     * only produce warnings, and once entries exist it returns true.
     */
    private boolean validateWeights(final String source) {
        if (this.entries == null || this.entries.length <= 0) {
            DisplayManager.logWarning(StringTable.strings[0x3fd & 0x1bda] + source);
            return false;
        }
        if (this.weights != null) {
            // E.g. weights 2, 3, 5 with two entries become 2, 3, giving cumulative 2, 5 and total
            // 5.
            if (this.weights.length > this.entries.length) {
                DisplayManager.logWarning(StringTable.strings[~0x7808 & 0x33dd] + source);
                final int[] trimmed = new int[this.entries.length];
                System.arraycopy(this.weights, 0, trimmed, 0, trimmed.length);
                this.weights = trimmed;
            }
            // Padding uses the average of the original weights, taken before this.weights is
            // replaced.
            if (this.weights.length < this.entries.length) {
                DisplayManager.logWarning(StringTable.strings[0x2bf6 & 0x43df] + source);
                final int[] padded = new int[this.entries.length];
                System.arraycopy(this.weights, 0, padded, 0, this.weights.length);
                final int avgWeight = Averages.average(this.weights);
                for (int i = this.weights.length; i < padded.length; ++i) {
                    padded[i] = avgWeight;
                }
                this.weights = padded;
            }
            this.cumulativeWeights = new int[this.weights.length];
            int sum = 0;
            for (int j = 0; j < this.weights.length; ++j) {
                sum += this.weights[j];
                this.cumulativeWeights[j] = sum;
            }
            this.totalWeight = sum;
            // A zero or negative total, such as from weights 0, 0 or an int sum that wrapped past
            // its range, is logged and forced to 1.
            if (this.totalWeight <= 0) {
                DisplayManager.logWarning(StringTable.strings[0x3d7 & 0x3d7] + sum);
                this.totalWeight = 1;
            }
        }
        return true;
    }

    /**
     * Reads the digits right after a fixed prefix in name; e.g. the prefix followed by 12abc
     * yields {12}. Returns null when name lacks the prefix, when no digit follows it, or when
     * parseIntOr gives a negative result, its -1 fallback.
     */
    private int[] parseIndexSuffix() {
        if (!this.name.startsWith(GameStringTable.strings[~0x7409 & 0x37fe])) {
            return null;
        }
        final int prefixLen = GameStringTable.strings[~0x7009 & 0x33fe].length();
        int prefixEnd;
        // Stops at the first non-digit, so prefixEnd ends up just past the digit run.
        for (prefixEnd = prefixLen; prefixEnd < this.name.length(); ++prefixEnd) {
            final char c = this.name.charAt(prefixEnd);
            if (c < '0' || c > '9') {
                break;
            }
        }
        if (prefixEnd == prefixLen) {
            return null;
        }
        final int value = DisplayManager.parseIntOr(this.name.substring(prefixLen, prefixEnd), -1);
        if (value < 0) {
            return null;
        }
        return new int[] { value };
    }

    /**
     * Wraps each id from parseIndexSuffix in its own IdFilter; there is at most one, since that
     * method returns a single value.
     */
    private IdFilter[] defaultRanges() {
        final int[] ids = this.parseIndexSuffix();
        if (ids == null) {
            return null;
        }
        final IdFilter[] defaults = new IdFilter[ids.length];
        for (int i = 0; i < defaults.length; ++i) {
            defaults[i] = new IdFilter(ids[i]);
        }
        return defaults;
    }

    /**
     * Uses name itself as the only name when lookupRef finds it in the atlas, either directly or
     * with a table prefix added.
     */
    private String[] defaultNames() {
        return (lookupRef(this.name) == null) ? null : new String[] { this.name };
    }

    /**
     * Splits the property into tokens and expands numeric ranges, then turns each token into a
     * path. Relative paths get packagePrefix and a separator in front, and a matching trailing
     * suffix loses its last four characters. A leading directory prefix, and then one leading
     * character, are also removed when present. Returns null for a null property.
     */
    private String[] splitEntries(final String prop) {
        if (prop == null) {
            return null;
        }
        final List<String> expanded = new ArrayList<String>();
        final String[] parts = DisplayManager.splitTokens(prop, StringTable.strings[0x2bb2 & ~0x7c4d]);
        for (final String part : parts) {
            // a part made of two non-negative numbers is expanded into every number between them
            if (part.contains(GameStringTable.strings[0x2a9d & 0x293])) {
                final String[] range = DisplayManager.splitTokens(part, GameStringTable.strings[0x429b & 0x26d1]);
                if (range.length == 2) {
                    final int start = DisplayManager.parseIntOr(range[0], -1);
                    final int end = DisplayManager.parseIntOr(range[1], -1);
                    // Either half that fails to parse gives -1, so the part is kept as written
                    // below. Halves 3 and 5 add 3, 4, 5, while a reversed pair such as 5 and 3 is
                    // logged and dropped entirely.
                    if (start >= 0 && end >= 0) {
                        if (start > end) {
                            DisplayManager.logWarning(StringTable.strings[~0x3404 & 0x27b3] + part + StringTable.strings[0x3b4 & 0x17b7] + prop);
                            continue;
                        }
                        for (int i = start; i <= end; ++i) {
                            expanded.add(String.valueOf(i));
                        }
                        continue;
                    }
                }
            }
            expanded.add(part);
        }
        // Expansion is finished before normalising, so expanded numbers get the same path handling
        // as plain tokens.
        final String[] result = expanded.toArray(new String[0]);
        for (int j = 0; j < result.length; ++j) {
            String entry = ImageUtils.resolveResourcePath(result[j], this.packagePrefix);
            // Entries already under packagePrefix, or under either of two other table prefixes,
            // are not prefixed again.
            if (!entry.startsWith(this.packagePrefix) && !entry.startsWith(GameStringTable.strings[0x3d7 & 0x43c9]) && !entry.startsWith(Strings2.strings[~0x6b48 & 0x20ff])) {
                entry = this.packagePrefix + Strings2.strings[6 & ~0x7fe8] + entry;
            }
            if (entry.endsWith(Strings2.strings[0xb42 & ~0x6aac])) {
                entry = entry.substring(0, entry.length() - 4);
            }
            final String dirPrefix = GameStringTable.strings[~0x6c1d & 0xbd6];
            if (entry.startsWith(dirPrefix)) {
                entry = entry.substring(dirPrefix.length());
            }
            if (entry.startsWith(Strings2.strings[0x212e & 0x4647])) {
                entry = entry.substring(1);
            }
            result[j] = entry;
        }
        return result;
    }

    /**
     * Unlike splitEntries, names get no range expansion and no explicit prefixing. Each token only
     * loses its last four characters when it ends with a table suffix, and is then resolved
     * relative to packagePrefix.
     */
    private String[] splitNames(final String prop) {
        if (prop == null) {
            return null;
        }
        final String[] parts = DisplayManager.splitTokens(prop, Strings2.strings[0xc9 & 0x125d]);
        for (int i = 0; i < parts.length; ++i) {
            String entry = parts[i];
            if (entry.endsWith(Strings2.strings[0x152 & 0x6542])) {
                entry = entry.substring(0, entry.length() - 4);
            }
            parts[i] = ImageUtils.resolveResourcePath(entry, this.packagePrefix);
        }
        return parts;
    }

    /**
     * Converts each token to an atlas sprite. A path without a marker gets a table prefix, and the
     * path with an added suffix is checked for existence. The lookup prefix is stripped before
     * getOrCreateSprite, so a missing file still produces a sprite.
     */
    private static AtlasSprite[] resolveRefs(final String[] tokens, final SpriteAtlas atlas) {
        if (tokens == null) {
            return null;
        }
        final List<AtlasSprite> result = new ArrayList<AtlasSprite>();
        for (final String token : tokens) {
            final ResourceLocation parsed = new ResourceLocation(token);
            final String ns = parsed.getNamespace();
            String path = parsed.getPath();
            if (!path.contains(Strings2.strings[0x2446 & 0x4026])) {
                path = GameStringTable.strings[0x43ca & ~0x781d] + path;
            }
            final String fullPath = path + Strings2.strings[0x21c2 & 0x146];
            // A missing resource is only logged; the sprite is still requested below.
            if (!DisplayManager.hasResource(new ResourceLocation(ns, fullPath))) {
                DisplayManager.logWarning(StringTable.strings[0xbdf & 0x57df] + fullPath);
            }
            final String pathPrefix = GameStringTable.strings[0x17d5 & 0x2bc1];
            path = (path.startsWith(pathPrefix) ? path.substring(pathPrefix.length()) : path);
            final AtlasSprite ref = atlas.getOrCreateSprite(new ResourceLocation(ns, path));
            result.add(ref);
        }
        return result.toArray(new AtlasSprite[0]);
    }

    /**
     * Needs a live GameClient2 instance. Tries the plain name first, then the name with a table
     * prefix, and returns null if neither is registered.
     */
    private static AtlasSprite lookupRef(final String input) {
        final GameClient2 mc = GameClient2.getInstance();
        final SpriteAtlas atlas = mc.getTextureAtlas();
        AtlasSprite ref = atlas.getRegisteredSprite(input);
        if (ref != null) {
            return ref;
        }
        ref = atlas.getRegisteredSprite(StringTable.strings[0x13dc & 0x27cc] + input);
        return ref;
    }

    /**
     * Absent means format 1, and several formats accept two spellings. An unknown value is logged
     * and yields 0, which validate rejects.
     */
    private static int parseFormat(final String value) {
        if (value == null) {
            return 1;
        }
        if (value.equals(StringTable.strings[0x3bf & 0x13fb]) || value.equals(Strings2.strings[0x41ed & 0x6bf])) {
            return 1;
        }
        if (value.equals(StringTable.strings[0x13bc & ~0x7803]) || value.equals(GameStringTable.strings[~0x7f28 & 0xf3])) {
            return 2;
        }
        if (value.equals(StringTable.strings[0x3bd & 0x13bd])) {
            return 6;
        }
        if (value.equals(Strings2.strings[~0x6583 & 0x607c])) {
            return 3;
        }
        if (value.equals(StringTable.strings[0x3ff & ~0x7c41])) {
            return 4;
        }
        if (value.equals(StringTable.strings[0x33ff & 0x3bf])) {
            return 5;
        }
        if (value.equals(StringTable.strings[0x47da & 0x33c0])) {
            return 7;
        }
        if (value.equals(StringTable.strings[0x3d3 & 0xbc1]) || value.equals(StringTable.strings[0x3ca & 0x63d2])) {
            return 8;
        }
        if (value.equals(StringTable.strings[~0x5c30 & 0x3e3]) || value.equals(StringTable.strings[0x1fc4 & 0x3c5])) {
            return 9;
        }
        DisplayManager.logWarning(GameStringTable.strings[~0x5c42 & 0xfbd] + value);
        return 0;
    }

    /**
     * Absent yields 0 so that validate derives the kind; unknown yields 128 so that validate
     * rejects it.
     */
    private static int parseSortKind(final String value) {
        if (value == null) {
            return 0;
        }
        if (value.equals(GameStringTable.strings[0x3fe & 0x17f6])) {
            return 1;
        }
        if (value.equals(GameStringTable.strings[~0x6050 & 0x23bd])) {
            return 2;
        }
        if (value.equals(StringTable.strings[0x3bbb & 0x43b9])) {
            return 3;
        }
        DisplayManager.logWarning(StringTable.strings[0x4bba & 0x3fa] + value);
        return 128;
    }

    /**
     * When called from validate, at least one list is already non-null, so the 128 branch is not
     * reached there.
     */
    private int defaultKind() {
        return (this.ranges != null) ? 1 : ((this.names != null) ? 2 : 128);
    }

    /**
     * Absent and unknown values both give 1, so an unknown value is logged but not rejected.
     */
    private static int parseAccess(final String value) {
        if (value == null) {
            return 1;
        }
        if (value.equals(StringTable.strings[~0x6c40 & 0x67f5])) {
            return 2;
        }
        if (value.equals(StringTable.strings[0x19b & 0x711a])) {
            return 6;
        }
        DisplayManager.logWarning(StringTable.strings[0x3b7 & 0xbbe] + value);
        return 1;
    }

    /**
     * ORs the bits of every token, e.g. tokens worth 4 and 16 give 20. Absent gives 63, all six
     * low bits from 1 to 32. A token worth 128 keeps bit 0x80 set, so validate fails.
     */
    private static int parseFlags(final String value) {
        if (value == null) {
            return 63;
        }
        final String[] tokens = DisplayManager.splitTokens(value, StringTable.strings[~0x7c4d & 0x17ba]);
        int result = 0;
        for (final String token : tokens) {
            result |= parseModifier(token);
        }
        return result;
    }

    /**
     * Maps one token, lowercased, to bits. Two pairs of spellings give 1 and 2. The rest go
     * through a hashCode switch, confirmed by equals, to a kind that maps to a bit. 60 is
     * 4|8|16|32 and 63 adds 1 and 2; unknown tokens are logged and return 128.
     */
    private static int parseModifier(final String token) {
        final String lower = token.toLowerCase();
        if (lower.equals(Strings2.strings[~0x7900 & 0x707e]) || lower.equals(Strings2.strings[0x3cd & 0x3cd])) {
            return 1;
        }
        if (lower.equals(Strings2.strings[0x7d & ~0x7d83]) || lower.equals(Strings2.strings[0x261 & 0x1a9])) {
            return 2;
        }
        // string switch in its hashed form
        int kind = -1;
        switch (lower.hashCode()) {
            case 96673:
                if (lower.equals(StringTable.strings[0x99f & 0x235a])) {
                    kind = 5;
                }
                break;
            case 3105789:
                if (lower.equals(Strings2.strings[0x5ba & 0x43ea])) {
                    kind = 2;
                }
                break;
            case 3645871:
                if (lower.equals(Strings2.strings[0x1ee & 0x6dac])) {
                    kind = 3;
                }
                break;
            case 105007365:
                if (lower.equals(Strings2.strings[~0x6e06 & 0x1ab])) {
                    kind = 0;
                }
                break;
            case 109432316:
                if (lower.equals(StringTable.strings[0x53b7 & ~0x5c40])) {
                    kind = 4;
                }
                break;
            case 109627853:
                if (lower.equals(Strings2.strings[0x51ab & 0x9ff])) {
                    kind = 1;
                }
                break;
            default:
                break;
        }
        // Kinds map to bits out of numeric order: kind 2 gives 32 and kind 3 gives 16.
        switch (kind) {
            case 0:
                return 4;
            case 1:
                return 8;
            case 2:
                return 32;
            case 3:
                return 16;
            case 4:
                return 60;
            case 5:
                return 63;
            default:
                DisplayManager.logWarning(StringTable.strings[0x43bd & ~0x6447] + lower);
                return 128;
        }
    }

    /**
     * Reads commandRefs, so it sees only the names resolved by the last updateRefs call.
     */
    public boolean containsRef(final AtlasSprite candidate) {
        return FilterMatcher.matchesRef(candidate, this.commandRefs);
    }

    /**
     * Compares against the options parsed by parseModes in the constructor.
     */
    public boolean containsOption(final Biome2 biome) {
        return FilterMatcher.matchesObject(biome, this.options);
    }

    public boolean containsIndex(final int value) {
        return FilterMatcher.matchesType(value, this.ranges);
    }

    /**
     * Both must hold: ranges must match value and index together, and index must be in indexList.
     */
    public boolean containsPair(final int value, final int index) {
        return FilterMatcher.matchesTypeAndData(value, index, this.ranges) && FilterMatcher.containsInt(index, this.indexList);
    }

    /**
     * Largest value in indexList and in the ids of every range, or -1 if there are none; e.g.
     * indexList 2, 7 and a range with id 4 give 7.
     */
    public int maxIndexValue() {
        int max = -1;
        max = maxOf(this.indexList, max);
        if (this.ranges != null) {
            for (final IdFilter range : this.ranges) {
                max = maxOf(range.getIds(), max);
            }
        }
        return max;
    }

    /**
     * A null array leaves max unchanged.
     */
    private int maxOf(final int[] values, int max) {
        if (values == null) {
            return max;
        }
        for (final int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public String toString() {
        return StringTable.strings[0x23f0 & 0x53ea] + this.name + StringTable.strings[0x33f1 & ~0x7c12] + this.packagePrefix + StringTable.strings[0x3e2 & 0x3ee] + DisplayManager.joinObjects(this.ranges) + StringTable.strings[~0x681c & 0x3e3] + DisplayManager.joinObjects(this.names);
    }

    /**
     * Linear search that returns the first element whose property name equals name, or null. name
     * must be non-null, and every element visited must be a PropertyValues, or the cast throws.
     */
    public static PropertyValues findByName(final String name, final Collection pool) {
        for (final Object entry : pool) {
            if (name.equals(((PropertyValues) entry).getPropertyName())) {
                return (PropertyValues) entry;
            }
        }
        return null;
    }
}
