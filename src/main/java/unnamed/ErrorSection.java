/*
 * Holds one block of error context: an optional header and a list of lines kept newest-first,
 * because prependLine inserts at index 0. toString joins the lines with a separator from a string
 * table and uses fixed table text when there is no header or no lines.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ErrorSection
{
    String header;
    private final List<String> lines;

    ErrorSection() {
        this.header = null;
        this.lines = Lists.newArrayList();
    }

    public String joinLines() {
        return StringUtils.join(this.lines, ClassNameTable.strings[~0x7ec5 & 0x453e]);
    }

    final void prependLine(final String line) {
        this.lines.add(0, line);
    }

    @Override
    public String toString() {
        return (this.header != null) ? (this.lines.isEmpty() ? this.header : (this.header + Lang.strings[0x14d & 0x44db] + this.joinLines())) : (this.lines.isEmpty() ? ClassNameTable.strings[0x133d & ~0x1e43] : (ClassNameTable.strings[0x153f & ~0x76c4] + this.joinLines()));
    }
}
