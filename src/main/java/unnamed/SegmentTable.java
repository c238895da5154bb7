/*
 * Holds a flat world's layer list, a version number and a map of named sections with string
 * options, and converts them to and from one line of text. parse splits the text at ';' into
 * layers, version and sections. It reads each layer with Segment.fromString and the sections with
 * readSections, and toString writes the same three parts back. After any change to the layer list,
 * updateOffsets must run so each Segment's start reflects the layers below it; parse and
 * defaultTable do this themselves.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * The settings of a flat world: its layers from the bottom up, the biome id kept as its version,
 * and the named sections that switch on structures, lakes, dungeons and decoration, each with its
 * own options. Its text form is what the world keeps as generator options.
 */
public class SegmentTable
{
    /**
     * Separators of the text form, for example "1*7,2*3,2;1;village,lake(size=2 depth=5)". ';'
     * separates the three parts, ',' separates layers and also sections, parentheses enclose a
     * section's options, a space separates options, and '=' sits inside each option.
     */
    private static final char PARTS = ';';
    private static final char ITEMS = ',';
    private static final char OPEN = '(';
    private static final char CLOSE = ')';
    private static final char SPACE = ' ';
    private static final char EQUALS = '=';
    private final List<Segment> segments = Lists.newArrayList();
    /**
     * A HashMap, so toString writes the sections in no fixed order, and each section's own options
     * likewise.
     */
    private final Map<String, Map<String, String>> sections = Maps.newHashMap();
    private int version;

    public int getVersion()
    {
        return this.version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public Map<String, Map<String, String>> getSections()
    {
        return this.sections;
    }

    public List<Segment> getSegments()
    {
        return this.segments;
    }

    /**
     * Stacks the layers in order, each starting where the one below ends.
     */
    public void updateOffsets()
    {
        // Lengths 1, 2 and 1 give starts 0, 1 and 3.
        int y = 0;

        for (Segment segment : this.segments)
        {
            segment.setStart(y);
            y += segment.getLength();
        }
    }

    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder();

        // Layers are written bottom first and separated by commas, each through Segment.toString.
        for (int i = 0; i < this.segments.size(); ++i)
        {
            if (i > 0)
            {
                text.append(ITEMS);
            }

            text.append(this.segments.get(i));
        }

        // The version sits between two ';' even when no sections follow, so the text always has
        // three parts.
        text.append(PARTS).append(this.version).append(PARTS);
        boolean first = true;

        for (Map.Entry<String, Map<String, String>> section : this.sections.entrySet())
        {
            if (!first)
            {
                text.append(ITEMS);
            }

            first = false;
            text.append(section.getKey());

            // A section without options is written as its bare name, without empty parentheses.
            if (!section.getValue().isEmpty())
            {
                text.append(OPEN);
                boolean firstOption = true;

                for (Map.Entry<String, String> option : section.getValue().entrySet())
                {
                    if (!firstOption)
                    {
                        text.append(SPACE);
                    }

                    firstOption = false;
                    text.append(option.getKey()).append(EQUALS).append(option.getValue());
                }

                text.append(CLOSE);
            }
        }

        return text.toString();
    }

    /**
     * Reads the text form. Empty or broken text gives the plain flat world: bedrock, two of dirt
     * and grass in plains.
     */
    public static SegmentTable parse(String text)
    {
        SegmentTable table = new SegmentTable();

        if (text != null && !text.isEmpty())
        {
            // The -1 limit keeps trailing empty parts, so "7;1;" still yields three parts, and the
            // empty third part adds no sections.
            String[] parts = text.split(String.valueOf(PARTS), -1);

            // parts[0] is the whole text when the text has no ';'. A layer that fromString cannot
            // read is dropped alone, not the whole line.
            for (String layer : parts[0].split(String.valueOf(ITEMS)))
            {
                Segment segment = Segment.fromString(layer);

                if (segment != null)
                {
                    table.segments.add(segment);
                }
            }

            // A missing or unreadable version falls back to the plains biome id.
            if (parts.length > 1)
            {
                try
                {
                    table.version = Integer.parseInt(parts[1].trim());
                }
                catch (NumberFormatException e)
                {
                    table.version = Biome2.plains.biomeId;
                }
            }
            else
            {
                table.version = Biome2.plains.biomeId;
            }

            if (parts.length > 2)
            {
                table.readSections(parts[2]);
            }
        }

        // With no readable layer, defaultTable replaces the whole result, so any version or
        // sections read above are discarded too.
        if (table.segments.isEmpty())
        {
            return defaultTable();
        }

        // Starts are set only after all layers are in.
        table.updateOffsets();
        return table;
    }

    /**
     * Splits the third part into sections, for example "village(size=2 depth=5),lake". A name ends
     * at ',' or '(', and its options run to the next ')'.
     */
    private void readSections(String text)
    {
        int i = 0;

        while (i < text.length())
        {
            int nameEnd = i;

            while (nameEnd < text.length() && text.charAt(nameEnd) != ITEMS && text.charAt(nameEnd) != OPEN)
            {
                ++nameEnd;
            }

            String name = text.substring(i, nameEnd).trim();
            Map<String, String> options = Maps.newHashMap();
            i = nameEnd;

            // After the options, i points just past ')', onto the ',' that the ++i at the end of
            // the loop skips.
            if (i < text.length() && text.charAt(i) == OPEN)
            {
                int close = text.indexOf(CLOSE, i);

                // An unclosed '(' takes the rest of the text as options.
                if (close < 0)
                {
                    close = text.length();
                }

                for (String option : text.substring(i + 1, close).split(String.valueOf(SPACE)))
                {
                    int equals = option.indexOf(EQUALS);

                    // An option without '=' or with an empty key is dropped, and a repeated key
                    // keeps its last value.
                    if (equals > 0)
                    {
                        options.put(option.substring(0, equals), option.substring(equals + 1));
                    }
                }

                i = close + 1;
            }

            // Empty names are skipped, so stray commas do nothing. A repeated name replaces the
            // earlier section's options.
            if (!name.isEmpty())
            {
                this.sections.put(name, options);
            }

            ++i;
        }
    }

    private static SegmentTable defaultTable()
    {
        SegmentTable table = new SegmentTable();
        table.version = Biome2.plains.biomeId;
        table.segments.add(new Segment(1, Blocks.bedrock));
        table.segments.add(new Segment(2, Blocks.dirt));
        table.segments.add(new Segment(1, Blocks.grass));
        // Starts become 0, 1 and 3 for bedrock, dirt and grass.
        table.updateOffsets();
        return table;
    }
}
