/*
 * Loads shader sources from a ResourcePack, inlines their include lines recursively, and scans the
 * result for option definitions. It also reads profiles and option lists from Properties.
 * parseOptions builds a set of file paths and reads each one through readLines, which runs
 * readWithIncludes and processIncludes. It then merges the definitions found for each name into
 * one sorted array. parseProgramBindings and parseProfiles use that array to resolve option names:
 * the first builds ShaderProfile objects from prefixed keys, and the second builds lists of
 * ChoiceOption entries keyed by entry name. The include list passed through the read methods gives
 * each included file a 1-based id, with 0 left for the top file.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShaderLoader
{
    /**
     * Tested only until the first matching line; processIncludes then appends generated text to
     * that line and records where the collected names are inserted.
     */
    private static final Pattern versionLine =
            Pattern.compile(StringTable3.strings[~0x7e9f & 0x137]);
    /**
     * Group 1 of a match is taken as the path of the file to inline.
     */
    private static final Pattern includeLine =
            Pattern.compile(StringTable3.strings[~0x7e92 & 0x1533]);
    /**
     * Built once at class load; findDefinition keeps the second-tier parsers' results only when
     * their names are in this set.
     */
    private static final Set<String> allowedNames = createAllowedNames();
    
    /**
     * Returns the fully inlined text split into lines, or an empty array when the resource is
     * missing or any read or include step throws; failures are logged, not passed on. Each call
     * starts a fresh include list at depth 0, so include ids are numbered per top-level file.
     */
    private static String[] readLines(ResourcePack pack, String name)
    {
        try
        {
            String text = readWithIncludes(name, pack, 0, new ArrayList(), 0);
            if (text == null)
            {
                return new String[0];
            }

            InputStream stream = new ByteArrayInputStream(text.getBytes());
            return DisplayManager.readLines(stream);
        }
        catch (IOException ex)
        {
            DisplayManager.logMessage(ex.getClass().getName() + Strings2.strings[0x21df & 0x757] + ex.getMessage());
            return new String[0];
        }
    }

    /**
     * Builds one profile per property key that starts with the prefix read here, passing the rest
     * of the key to loadProfile. Each top-level key gets a fresh visited set, so different
     * top-level profiles may reuse the same nested one. Returns null rather than an empty array
     * when nothing was built. The order follows the Properties key set, which is hash-based, not
     * file order.
     */
    public static ShaderProfile[] parseProgramBindings(Properties properties, ChoiceOption[] options)
    {
        String str = EffectStrings.strings[~0x4c39 & 0xf97];
        List list = new ArrayList();
        Iterator iterator = properties.keySet().iterator();

        while (iterator.hasNext())
        {
            String s = (String)iterator.next();

            if (s.startsWith(str))
            {
                String s1 = s.substring(str.length());
                properties.getProperty(s);
                ShaderProfile shaderprofile = loadProfile(s1, properties, new HashSet(), options);

                if (shaderprofile != null)
                {
                    list.add(shaderprofile);
                }
            }
        }

        if (list.size() <= 0)
        {
            return null;
        }
        else
        {
            return (ShaderProfile[])list.toArray(new ShaderProfile[0]);
        }
    }

    /**
     * Returns an empty array for a null pack. Otherwise it reads one fixed base plus one base per
     * texture id, each combined with every entry of pathArr, and returns the merged options sorted
     * by name, ignoring case.
     */
    public static ChoiceOption[] parseOptions(ResourcePack pack, String[] pathArr, List<Integer> texList)
    {
        if (pack == null)
        {
            return new ChoiceOption[0];
        }
        else
        {
            Map<String, ChoiceOption> map = new HashMap();
            addVariants(pack, StringTable3.strings[0x60eb & 0xff], pathArr, map);

            for (int texID : texList)
            {
                String s = StringTable.strings[~0x5409 & 0x3f4] + texID;
                addVariants(pack, s, pathArr, map);
            }

            // HashMap values have no set order, so the sort is what gives the result a stable
            // order.
            ChoiceOption[] optionArr = map.values().toArray(new ChoiceOption[0]);
            Arrays.sort(optionArr, new CaseInsensitiveNameComparator());
            return optionArr;
        }
    }

    /**
     * Parses only the root entry named here; linked entries reach the same map through recursion.
     * Returns null instead of an empty map when the root entry is absent.
     */
    public static Map<String, ChoiceOption[]> parseProfiles(Properties properties, ShaderProfile[] pprofiles, ChoiceOption[] optionArr)
    {
        Map<String, ChoiceOption[]> map = new HashMap();
        parseProfileEntry(GameStringTable.strings[0x325 & ~0x6cdc], properties, map, pprofiles, optionArr);
        return map.isEmpty() ? null : map;
    }

    /**
     * Merges each definition found in one file into map, keyed by exact name.
     */
    private static void addFromFile(ResourcePack pack, String name, Map<String, ChoiceOption> map)
    {
        String[] pathArr = ShaderLoader.readLines(pack, name);
        
        for (String s : pathArr)
        {
            ChoiceOption choiceOption = ShaderLoader.findDefinition(s, name);
            // Options whose names start with SystemNames.getRootName() are skipped.
            if (choiceOption != null && !choiceOption.getName().startsWith(SystemNames.getRootName()))
            {
                // A special option is kept only if some line of the same file satisfies its
                // allowsNull check; all lines of the file are checked, not only those after the
                // definition.
                if (choiceOption.isSpecial() && !ShaderLoader.matchesAnyName(choiceOption, pathArr))
                {
                    continue;
                }
                
                String choiceName = choiceOption.getName();
                ChoiceOption existing = map.get(choiceName);
                // A second definition of a name does not replace the first; the first object is
                // updated instead.
                if (existing != null)
                {
                    // Conflicting defaults are logged with both values and disable the existing
                    // option, but its extra values are still merged below.
                    if (!DisplayManager.equalsSafe(existing.getDefaultValue(), choiceOption.getDefaultValue()))
                    {
                        DisplayManager.logWarning(StringTable3.strings[0x5ec & 0x20ed] + choiceOption.getName());
                        DisplayManager.logWarning(StringTable3.strings[~0x4c12 & 0x4ed] + DisplayManager.joinObjects(existing.getExtraValues()) + Strings2.strings[~0x7ea0 & 0x177] + existing.getDefaultValue());
                        DisplayManager.logWarning(StringTable3.strings[0x29ed & 0xfd] + DisplayManager.joinObjects(choiceOption.getExtraValues()) + Strings2.strings[~0x1e00 & 0x957] + choiceOption.getDefaultValue());
                        existing.setEnabled(false);
                    }
                    
                    // The first non-empty label wins; a later file fills the label only if the
                    // existing one is null or empty.
                    if (existing.getLabel() == null || existing.getLabel().length() <= 0)
                    {
                        existing.setLabel(choiceOption.getLabel());
                    }
                    existing.addExtraValues(choiceOption.getExtraValues());
                }
                else
                {
                    map.put(choiceName, choiceOption);
                }
            }
        }
    }
    
    /**
     * Returns a reader over the whole file after two rewrites. The first line matching versionLine
     * gets generated text and a line marker appended. Each include line is replaced by the
     * included file's processed text, framed by markers naming its id and the next line's number.
     * list is shared across the whole include tree; depth is passed on unchanged because
     * readWithIncludes has already raised it.
     */
    public static BufferedReader processIncludes(BufferedReader reader, String name, ResourcePack pack, int texID, List<String> list, int depth) throws IOException
    {
        // Relative include paths resolve against the part of name before its last separator, or
        // against this default when name has none.
        String dirName = Strings2.strings[0x40a6 & ~0x7af8];
        int i = name.lastIndexOf(Strings2.strings[0x218f & 0x4606]);
        if (i >= 0)
        {
            dirName = name.substring(0, i);
        }

        CharArrayWriter charwriter = new CharArrayWriter();
        // Stays -1 until the first version line is seen; being non-negative also turns on name
        // collection below.
        int versionOffset = -1;
        // A linked set keeps names in first-seen order and drops duplicates, so each collected
        // name is emitted once.
        Set<String> nameSet = new LinkedHashSet<String>();
        // 1-based number of the line being read; markers write lineNum + 1, the number of the
        // source line that follows.
        int lineNum = 1;

        while (true)
        {
            String line = reader.readLine();

            if (line == null)
            {
                char[] text = charwriter.toCharArray();

                // Insert the collected names right after the version line
                if (versionOffset >= 0 && nameSet.size() > 0)
                {
                    // Each name becomes one generated piece of prefix, name and suffix text, and
                    // the whole block goes in at versionOffset, which lies before the marker
                    // appended to the version line.
                    StringBuilder addText = new StringBuilder();
                    Iterator iterator = nameSet.iterator();

                    while (iterator.hasNext())
                    {
                        String s2 = (String)iterator.next();
                        addText.append(StringTable3.strings[0x5d5 & ~0x7ce2]);
                        addText.append(s2);
                        addText.append(Strings2.strings[0x87d & 0x425d]);
                    }

                    String addString = addText.toString();
                    StringBuilder name2 = new StringBuilder(new String(text));
                    // Inserting only after the whole file is read lets names found on any later
                    // line, including inlined include text, be placed after the version line.
                    name2.insert(versionOffset, addString);
                    text = name2.toString().toCharArray();
                }

                CharArrayReader chararrayreader = new CharArrayReader(text);
                return new BufferedReader(chararrayreader);
            }

            Matcher matchAutoVersion;
            // Only the first matching line is rewritten; later matches pass through unchanged.
            if (versionOffset < 0)
            {
                matchAutoVersion = versionLine.matcher(line);
                if (matchAutoVersion.matches())
                {
                    // Generated text is built from values returned by DisplayManager and
                    // SystemNames calls, joined by fixed strings.
                    String autoVersion = StringTable3.strings[0x536 & ~0x4e28] + DisplayManager.getNumericVersion() + StringTable3.strings[~0x5ea8 & 0xd17] + DisplayManager.getGlVersion().asString() + 
                            StringTable3.strings[~0x7ee2 & 0x7bd8] + DisplayManager.getGlslVersion().asString() + StringTable3.strings[0x2559 & ~0x76e6] + 
                            SystemNames.getPlatformName() + StringTable3.strings[0x4559 & ~0x6e62] + SystemNames.getOsFamily() + 
                            StringTable3.strings[0x231d & ~0x2e04] + SystemNames.getOsVersionName() + Strings2.strings[0x15d & ~0x9a0];
                    String autoInfo = line + Strings2.strings[0x7d & 0x4c5f] + autoVersion;
                    // The marker carries lineNum + 1 and the texID argument, so numbering of the
                    // following lines continues from the next source line under this file's id.
                    String lineInfo = StringTable3.strings[~0x20e5 & 0x1be] + (lineNum + 1) + 
                            Strings2.strings[0x4849 & ~0x6ba0] + texID;
                    line = autoInfo + lineInfo;
                    // Offset of the end of autoInfo in the final text, taken before this line is
                    // written: with 40 characters already written and a 25-character autoInfo,
                    // names are later inserted at index 65, ahead of lineInfo.
                    versionOffset = charwriter.size() + autoInfo.length();
                }
            }

            // Tested after the version step, on the possibly rewritten line.
            matchAutoVersion = ShaderLoader.includeLine.matcher(line);
            if (matchAutoVersion.matches())
            {
                String includePath = matchAutoVersion.group(1);
                
                // Paths starting with the string tested here get a fixed root prepended; others
                // are joined to dirName.
                String includeName = (includePath.startsWith(Strings2.strings[0x200e & 0x4c86]) 
                        ? StringTable3.strings[0x40eb & ~0x4d14] + includePath : dirName + 
                        Strings2.strings[0x16 & ~0x6ff8] + includePath);
                // A file already in list keeps its first id, so repeated includes of one path
                // share an id, though the text is still inlined again at each include.
                if (!list.contains(includeName))
                {
                    list.add(includeName);
                }

                
                // Ids are list index + 1 because id 0 belongs to the top-level file that readLines
                // starts with.
                int includeId = list.indexOf(includeName) + 1;
                // The same depth is passed on and readWithIncludes raises it by one, so nesting
                // past its limit throws.
                String includeText = ShaderLoader.readWithIncludes(includeName, pack, includeId, list, depth);

                // A missing include fails the whole file with an IOException naming the including
                // file, which readLines logs.
                if (includeText == null)
                {
                    throw new IOException(StringTable3.strings[0x115b & ~0x7e60] + name);
                }

                if (includeText.endsWith(Strings2.strings[0x95d & 0xdf]))
                {
                    includeText = includeText.substring(0, includeText.length() - 1);
                }
                
                // The inlined text sits between a marker giving the include's id and a marker
                // restoring lineNum + 1 and this file's id, so numbering after it resumes in the
                // including file.
                String lineInfo = StringTable3.strings[0x415e & ~0x70c3] + includeId + Strings2.strings[0x66df & 0x15d] + includeText + StringTable3.strings[0x131d & 0x11d] + (lineNum + 1) + Strings2.strings[0x686f & 0x1049] + texID;
                line = lineInfo;
            }

            // Names are gathered only once a version line was seen; because an include is inlined
            // into a single line, names used inside included files are gathered here too.
            if (versionOffset >= 0 && line.contains(SystemNames.getRootName()))
            {
                // Only entries of SystemNames.getPrefixedNames() that occur in the line as
                // substrings are added.
                Collections.addAll(nameSet, ShaderLoader.filterContained(line, SystemNames.getPrefixedNames()));
            }

            charwriter.write(line);
            charwriter.write(Strings2.strings[0xb7d & 0x20df]);
            ++lineNum;
        }
    }

    /**
     * Builds the profile stored under section + prefix, resolving each token of its property value
     * in order. allNames is shared by the whole recursion from one top-level call, so a profile
     * reached twice, by a cycle or by two references, is refused with a warning the second time
     * and contributes nothing.
     */
    private static ShaderProfile loadProfile(String prefix, Properties properties, Set<String> allNames, ChoiceOption[] options)
    {
        String section = EffectStrings.strings[0x7c6 & 0x4bbe];
        String key = section + prefix;
        if (allNames.contains(key))
        {
            DisplayManager.logWarning(StringTable3.strings[0x2f46 & ~0x7ef0] + prefix);
            return null;
        }

        allNames.add(key);
        ShaderProfile profile = new ShaderProfile(prefix);
        String text = properties.getProperty(key);
        String[] names = DisplayManager.splitTokens(text, Strings2.strings[0x224d & 0x545b]);
        int opt = 0;
        
        while (true)
        {
            if (opt >= names.length) 
            {
                return profile;
            }
            
            String optionStr = names[opt];
            
            // Tokens starting with the section prefix name a nested profile. Its values are copied
            // in at this point, so tokens after it override it and it overrides tokens before it.
            if (optionStr.startsWith(section))
            {
                String nextSuffix = optionStr.substring(section.length());
                ShaderProfile nextProfile = loadProfile(nextSuffix, properties, allNames, options);
                if (nextProfile != null)
                {
                    profile.mergeFrom(nextProfile);
                    // Flags are merged separately because mergeFrom copies only values.
                    profile.addFlags(nextProfile.getFlags());
                }
                ++opt;
                continue;
            }
            
            // One part means a boolean switch and two parts a name and value; any other count is
            // rejected with a warning.
            String[] parts = DisplayManager.splitTokens(optionStr, StringTable3.strings[0x5507 & 0x167]);
            String value;
            ChoiceOption definition;
            if (parts.length == 1)
            {
                value = parts[0];
                boolean b = true;
                // This prefix drops one character and makes the boolean false; only such negated
                // tokens can name a flag.
                if (value.startsWith(GameStringTable.strings[0x7bfb & 0x37b]))
                {
                    b = false;
                    value = value.substring(1);
                }

                String flagPref = StringTable3.strings[~0x5e77 & 0x74a];
                if (!b && value.startsWith(StringTable3.strings[0x296c & 0x151b]))
                {
                    // The flag name is whatever follows flagPref's length in the value.
                    String flagName = value.substring(flagPref.length());
                    // Unknown flags are logged and ignored rather than failing the profile.
                    if (!AttribLocations.isKnownFlag(flagName))
                    {
                        DisplayManager.logWarning(StringTable3.strings[0x33e9 & ~0x36e4] + flagName + 
                                StringTable3.strings[~0x5c04 & 0x450e] + profile.getName());
                    }
                    else
                    {
                        profile.addFlag(flagName);
                    }
                }
                else
                {
                    definition = UniformUtil.findDefinition(value, options);
                    // A bare name must resolve to a BooleanOption; a missing or non-boolean option
                    // gets a warning and no value.
                    if (!(definition instanceof BooleanOption))
                    {
                        DisplayManager.logWarning(StringTable3.strings[0x110b & 0x4bcf] + value);
                    }
                    else
                    {
                        // Stored as the text true or false; the option is made visible because a
                        // profile refers to it.
                        profile.setValue(value, String.valueOf(b));
                        definition.setVisible(true);
                    }
                }
            }
            else if (parts.length != 2)
            {
                DisplayManager.logWarning(StringTable3.strings[0x614e & 0x33c] + optionStr);
            }
            else
            {
                value = parts[0];
                String optionValue = parts[1];
                definition = UniformUtil.findDefinition(value, options);
                if (definition == null)
                {
                    DisplayManager.logWarning(StringTable3.strings[0x732b & 0x14b] + optionStr);
                }
                else if (!definition.hasOption(optionValue))
                {
                    DisplayManager.logWarning(StringTable3.strings[~0x32d2 & 0x38d] + optionStr);
                }
                else
                {
                    definition.setVisible(true);
                    profile.setValue(value, optionValue);
                }
            }
            
            ++opt;
        }
    }

    /**
     * Reads one resource and returns its text with includes expanded, or null when the pack has no
     * such resource. i is the id handed to processIncludes for this file. nextIndex counts
     * nesting: the top file starts at 0, and a file ten includes below it throws an IOException,
     * which also ends include cycles.
     */
    private static String readWithIncludes(String path, ResourcePack pack, int i, List<String> list, int nextIndex) throws IOException
    {
        if (nextIndex >= 10)
        {
            throw new IOException(StringTable3.strings[~0x7ce1 & 0x11f] + nextIndex + StringTable3.strings[0x619f & 0x73f] + path);
        }
        else
        {
            ++nextIndex;
            InputStream stream = pack.getResource(path);
            if (stream == null)
            {
                return null;
            }
            else
            {
                // The source is decoded as US-ASCII, and each processed line is rejoined with a
                // fixed separator string.
                InputStreamReader inputstreamreader = new InputStreamReader(stream, StandardCharsets.US_ASCII);
                BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                BufferedReader bufferedreader2 = processIncludes(bufferedreader, path, pack, i, list, nextIndex);
                CharArrayWriter chararraywriter = new CharArrayWriter();

                while (true)
                {
                    String s1 = bufferedreader2.readLine();
                    
                    if (s1 == null)
                    {
                        break;
                    }
                    
                    chararraywriter.write(s1);
                    chararraywriter.write(Strings2.strings[0xb7d & 0x20df]);
                }
                
                return chararraywriter.toString();
            }
        }
    }

    /**
     * True if any line satisfies the option's allowsNull check; an empty array gives false.
     */
    private static boolean matchesAnyName(ChoiceOption choiceOption, String[] names)
    {
        String[] nameArr = names;
        int count = nameArr.length;
        
        for (int index = 0; index < count; ++index)
        {
            String s = nameArr[index];
            
            if (choiceOption.allowsNull(s))
            {
                return true;
            }
        }
        
        return false;
    }

    /**
     * BooleanOption and ListOption results are returned as soon as either parses, without a name
     * check. AlternateBooleanOption and GroupedListOption results are returned only when their
     * name is in allowedNames; otherwise the result is null.
     */
    private static ChoiceOption findDefinition(String name, String path)
    {
        ChoiceOption choiceOption = BooleanOption.parse(name, path);
        if (choiceOption == null)
        {
            choiceOption = ListOption.parse(name, path);
        }
        if (choiceOption != null)
        {
            return choiceOption;
        }

        choiceOption = AlternateBooleanOption.parse(name, path);
        if (choiceOption == null)
        {
            choiceOption = GroupedListOption.parse(name, path);
        }
        return choiceOption != null && ShaderLoader.allowedNames.contains(choiceOption.getName()) ? choiceOption : null;
    }

    /**
     * Returns the candidates that occur in text as substrings, in candidate order; with no hits
     * the array is empty.
     */
    private static String[] filterContained(String text, String[] branchesArr)
    {
        List list = new ArrayList();
        
        for (String toCheck : branchesArr)
        {
            if (text.contains(toCheck))
            {
                list.add(toCheck);
            }
        }
        
        return (String[])list.toArray(new String[0]);
    }

    /**
     * Every item except the one equal to the string skipped here yields two paths with different
     * suffixes. Both are tried, and a missing file adds no options because readLines returns an
     * empty array for it.
     */
    private static void addVariants(ResourcePack pack, String base, String[] items, Map<String, ChoiceOption> map)
    {
        for (String item : items)
        {
            if (!item.equals(Strings2.strings[~0x2f6f & 0x2411]))
            {
                String fullPath = base + Strings2.strings[6 & ~0x7931] + item + ArgStrings.strings[0x17f & 0x48b7];
                String compatPath = base + Strings2.strings[0x407 & 0x846] + item + ArgStrings.strings[0x79 & 0x3438];
                addFromFile(pack, fullPath, map);
                addFromFile(pack, compatPath, map);
            }
        }
    }

    /**
     * Parses one property entry into an array of options, stores it in map under entry and returns
     * true. Returns false and leaves map unchanged when the entry is absent. Token order is kept,
     * and null elements mark slots with no option.
     */
    private static boolean parseProfileEntry(String entry, Properties properties, Map<String, ChoiceOption[]> map, ShaderProfile[] profiles, ChoiceOption[] options)
    {
        String content = properties.getProperty(entry);
        if (content == null)
        {
            return false;
        }
        else
        {
            List<ChoiceOption> list = new ArrayList();
            Set<String> names = new HashSet();
            String[] tokens = DisplayManager.splitTokens(content, Strings2.strings[0x69 & 0x2cb]);
            
            for (String token : tokens)
            {
                // This token always adds a null slot and is not tracked as a name, so it may
                // repeat.
                if (token.equals(StringTable3.strings[0x90e & 0x3af]))
                {
                    list.add(null);
                }
                else if (names.contains(token))
                {
                    DisplayManager.logWarning(StringTable3.strings[0x218f & ~0x7ed0] + token + 
                            StringTable3.strings[~0x70c7 & 0x1157] + entry);
                }
                else
                {
                    names.add(token);
                    ChoiceOption option;
                    // Needs the profiles array; without it the token is logged and skipped, adding
                    // no slot.
                    if (token.equals(EffectStrings.strings[0x386 & ~0x6c7c]))
                    {
                        if (profiles == null)
                        {
                            DisplayManager.logWarning(StringTable3.strings[~0x5e48 & 0x559] + token + StringTable3.strings[0x592 & ~0x3eca] + entry);
                        }
                        else
                        {
                            list.add(new ChainedOption(profiles, options));
                        }
                    }
                    else if (token.equals(Strings2.strings[0x94b & 0x254e]))
                    {
                        list.add(new PlaceholderOption(StringTable3.strings[0x5912 & 0x51f]));
                    }
                    else if (token.startsWith(Strings2.strings[0x21f0 & 0x3d8]) && token.endsWith(Strings2.strings[0x2813 & ~0x7bbc]))
                    {
                        // Tokens wrapped in the start and end strings tested above are links.
                        // TextUtils2.replacePair turns the token into the link name, which must
                        // match the pattern checked next.
                        String linkName = TextUtils2.replacePair(token, Strings2.strings[0x5d3 & ~0x3e03], Strings2.strings[0x6c0b & 0x123]);
                        if (!linkName.matches(StringTable3.strings[0x2913 & 0x15fb]))
                        {
                            DisplayManager.logWarning(StringTable3.strings[0x3156 & 0x134] + token + 
                                    StringTable3.strings[0x2530 & ~0x6667] + entry);
                        }
                        else
                        {
                            String reference = Strings2.strings[0x297 & 0x1186] + linkName;
                            // The linked entry is parsed first and stored in map under its own
                            // key; the link is added only if that entry exists.
                            if (!parseProfileEntry(reference, properties, map, profiles, options))
                            {
                                DisplayManager.logWarning(StringTable3.strings[0x134 & 0x5756] + token + 
                                        StringTable3.strings[0x5118 & 0x5b7] + entry);
                            }
                            else
                            {
                                list.add(new LinkOption(linkName));
                            }
                        }
                    }
                    else
                    {
                        option = UniformUtil.findDefinition(token, options);
                        // An unknown name still takes a slot as null so later entries keep their
                        // positions, unlike duplicates, which are dropped.
                        if (option == null)
                        {
                            DisplayManager.logWarning(StringTable3.strings[0x94b & 0x18f] + token + StringTable3.strings[0x910 & 0x5133] + entry);
                            list.add(null);
                        }
                        else
                        {
                            option.setVisible(true);
                            list.add(option);
                        }
                    }
                }
            }
            
            // The array is stored only after all tokens, so linked entries stored by recursion
            // reach map before this one.
            map.put(entry, list.toArray(new ChoiceOption[0]));
            return true;
        }
    }

    /**
     * Fixed names accepted for the second-tier option parsers in findDefinition.
     */
    private static Set<String> createAllowedNames()
    {
        Set<String> nameSet = new HashSet<String>();
        nameSet.add(StringTable3.strings[~0x7b10 & 0x42fe]);
        nameSet.add(StringTable3.strings[~0x6610 & 0x4ef]);
        nameSet.add(StringTable3.strings[0x40f0 & 0x20f8]);
        nameSet.add(StringTable3.strings[~0x7f0e & 0x34f3]);
        nameSet.add(StringTable3.strings[~0x7b05 & 0xf7]);
        nameSet.add(StringTable3.strings[0x12f3 & 0x9f7]);
        nameSet.add(ArgStrings.strings[~0x6280 & 0x207e]);
        nameSet.add(ArgStrings.strings[0x4d2 & 0x1081]);
        nameSet.add(ArgStrings.strings[0x83 & 0x318a]);
        nameSet.add(StringTable3.strings[0xaf6 & 0x35f4]);
        nameSet.add(ArgStrings.strings[0x85 & ~0x7969]);
        nameSet.add(ArgStrings.strings[0x4086 & 0x486]);
        nameSet.add(StringTable3.strings[0x1f5 & 0x12f7]);
        nameSet.add(ArgStrings.strings[0x41a8 & 0x188c]);
        nameSet.add(StringTable3.strings[0x9f6 & 0x60f7]);
        nameSet.add(ArgStrings.strings[0x41fa & ~0x7b70]);
        nameSet.add(StringTable3.strings[0xcf7 & 0xf7]);
        nameSet.add(StringTable3.strings[0x40fa & 0x5f8]);
        nameSet.add(ArgStrings.strings[~0x6152 & 0x9c]);
        nameSet.add(StringTable3.strings[0x25f9 & 0x18fd]);
        nameSet.add(ArgStrings.strings[0x8f & 0x88e]);
        nameSet.add(StringTable3.strings[0xfa & 0x27fb]);
        nameSet.add(StringTable3.strings[0x1fb & ~0x6f04]);
        nameSet.add(ArgStrings.strings[0xa91 & 0x14d8]);
        nameSet.add(StringTable3.strings[0x60fc & 0x4fe]);
        nameSet.add(StringTable3.strings[0x4fd & 0x3aff]);
        nameSet.add(StringTable3.strings[0xfe & 0x51fe]);
        nameSet.add(StringTable3.strings[0xff & 0xff]);
        nameSet.add(StringTable3.strings[0x108 & 0x5141]);
        nameSet.add(StringTable3.strings[~0x6eea & 0x301]);
        nameSet.add(StringTable3.strings[0x502 & 0x146]);
        nameSet.add(StringTable3.strings[0x41e7 & 0x113]);
        nameSet.add(StringTable3.strings[~0x56e3 & 0x187]);
        nameSet.add(StringTable3.strings[0x4395 & 0x50d]);
        return nameSet;
    }

}
