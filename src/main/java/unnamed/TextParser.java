/*
 * Parses text of nested groups opened by { or [ into a CompoundTag. parse checks the input, then
 * createNode splits each group body entry by entry. scanToken finds where an entry ends,
 * parseEntry cuts it into key and value text, and createEntry passes the value back to createNode.
 * The result is a tree of CompoundEntry, ListEntry and ValueEntry nodes whose toTag builds the
 * tags. Each scanner tracks unescaped quotes, so brackets, commas and colons inside quoted text
 * are ignored.
 */
package unnamed;

import java.util.Stack;
import java.util.regex.Pattern;

public class TextParser {
    /**
     * Text that starts like a list but matches this pattern stays whole as a ValueEntry.
     */
    private static final Pattern literalPattern = Pattern.compile(ClassNameTable.table[0x231c & ~0x6be3]);

    /**
     * Finds search outside quotes, or returns -1. The flag starts true and flips at each unescaped
     * quote, so only text at even quote parity is searched, and an unquoted { or [ before a match
     * ends the search: for a:{b:1} the colon is at 1, and for {b:1} the result is -1.
     */
    private static int indexOfUnquoted(String str, char search) {
        boolean quoted = true;

        for (int i = 0; i < str.length(); ++i) {
            char c = str.charAt(i);
            if (c == '"') {
                if (!isEscaped(str, i)) {
                    quoted = !quoted;
                }
            } else if (quoted) {
                if (c == search) {
                    return i;
                }

                if (c == '{' || c == '[') {
                    return -1;
                }
            }
        }

        return -1;
    }

    public static CompoundTag parse(String input) throws ParseException2 {
        String trimmed = input.trim();
        if (!trimmed.startsWith(Labels.table[0x305 & 0x13fa])) {
            throw new ParseException2(ClassNameTable.table[0x831 & 0x17]);
        } else if (countTopLevel(trimmed) != 1) {
            throw new ParseException2(ClassNameTable.table[~0xf48 & 0x452]);
        } else {
            return (CompoundTag)createNode(Strings.table[0x31fb & ~0x34c4], trimmed).toTag();
        }
    }

    /**
     * Returns the prefix of content that holds one entry, scanning from objectStart + 1, which is
     * 0 when objectStart is -1. Outside quotes, brackets are matched on a stack and a mismatch
     * throws. The first comma at depth 0 ends the entry and is excluded; reaching the end returns
     * everything.
     */
    private static String scanValue(String content, int objectStart) throws ParseException2 {
        Stack<Character> stack = new Stack();
        boolean quoted = false;
        boolean hasQuote = false;
        boolean hasContent = false;
        int endIndex = 0;

        int index;
        for(index = objectStart + 1; index < content.length(); ++index) {
            char c = content.charAt(index);
            if (c == '"') {
                if (isEscaped(content, index)) {
                    // An escaped quote is allowed only inside a quoted run.
                    if (!quoted) {
                        throw new ParseException2(ClassNameTable.table[0xf3 & 0x4213] + content);
                    }
                } else {
                    quoted = !quoted;
                    if (quoted && !hasContent) {
                        hasQuote = true;
                    }

                    if (!quoted) {
                        endIndex = index;
                    }
                }
            } else if (!quoted) {
                if (c != '{' && c != '[') {
                    if (c == '}' && (stack.isEmpty() || stack.pop() != '{')) {
                        throw new ParseException2(ClassNameTable.table[~0x3ba9 & 0xbb4] + content);
                    }

                    if (c == ']' && (stack.isEmpty() || stack.pop() != '[')) {
                        throw new ParseException2(ClassNameTable.table[0xa1d & ~0x7bc8] + content);
                    }

                    if (c == ',' && stack.isEmpty()) {
                        return content.substring(0, index);
                    }
                } else {
                    stack.push(c);
                }
            }

            if (!Character.isWhitespace(c)) {
                // a quoted value ends at its closing quote
                if (!quoted && hasQuote && endIndex != index) {
                    // For a:"x"y, the y at index 5 follows the closing quote at 4, so a:"x" is
                    // returned and createNode then rejects y as a delimiter.
                    return content.substring(0, endIndex + 1);
                }

                hasContent = true;
            }
        }

        return content.substring(0, index);
    }

    /**
     * Value text of one entry: what follows the first unquoted colon, trimmed. In a list, text
     * starting with either tested prefix, or holding no colon, is returned whole; in an object a
     * missing colon throws.
     */
    private static String extractValueText(String tagContent, boolean inArray) throws ParseException2 {
        if (inArray) {
            tagContent = tagContent.trim();
            if (tagContent.startsWith(Labels.table[0x132c & ~0x3cff]) || tagContent.startsWith(Lang.table[0x59dd & 0x21d0])) {
                return tagContent;
            }
        }

        int index = indexOfUnquoted(tagContent, ':');
        if (index == -1) {
            if (inArray) {
                return tagContent;
            } else {
                throw new ParseException2(ClassNameTable.table[0x31e & 0x401b] + tagContent);
            }
        } else {
            return tagContent.substring(index + 1).trim();
        }
    }

    private static ParsedEntry parseEntry(String content, boolean inArray) throws ParseException2 {
        String key = extractKey(content, inArray);
        String value = extractValueText(content, inArray);
        return createEntry(key, value);
    }

    // a character is escaped if preceded by a backslash that is not itself escaped
    private static boolean isEscaped(String content, int index) {
        // For backslash, backslash, quote, the quote is not escaped, because the backslash before
        // it is itself escaped by the first one; the recursion goes as deep as the run of
        // backslashes.
        return index > 0 && content.charAt(index - 1) == '\\' && !isEscaped(content, index - 1);
    }

    /**
     * Only the first two arguments, key then value, are used; fewer than two throws
     * ArrayIndexOutOfBoundsException.
     */
    static ParsedEntry createEntry(String... args) throws ParseException2 {
        String key = args[0];
        String value = args[1];
        return createNode(key, value);
    }

    static ParsedEntry createNode(String key, String content) throws ParseException2 {
        String trimmedContent = content.trim();
        if (trimmedContent.startsWith(Labels.table[0xb61 & ~0x7c73])) {
            // Drops the first and last characters and splits the rest into key and value entries.
            trimmedContent = trimmedContent.substring(1, trimmedContent.length() - 1);
            CompoundEntry compoundEntry = new CompoundEntry(key);

            while(trimmedContent.length() > 0) {
                // For the body a:1,b:2, the first token is a:1 and its comma is skipped, leaving
                // b:2; that token runs to the end, so the length check below ends the loop.
                String parsed = scanToken(trimmedContent, true);
                if (parsed.length() > 0) {
                    compoundEntry.children.add(parseEntry(parsed, false));
                }

                if (trimmedContent.length() < parsed.length() + 1) {
                    break;
                }

                char delimiter = trimmedContent.charAt(parsed.length());
                // Only a comma or a bracket may follow a token; any other character, such as text
                // after a closing quote, throws.
                if (delimiter != ',' && delimiter != '{' && delimiter != '}' && delimiter != '[' && delimiter != ']') {
                    throw new ParseException2(ClassNameTable.table[0x45e & ~0x6fe6] + delimiter + ClassNameTable.table[~0x7f64 & 0x307d] + trimmedContent.substring(parsed.length()));
                }
                trimmedContent = trimmedContent.substring(parsed.length() + 1);
            }

            return compoundEntry;
        } else if (trimmedContent.startsWith(Lang.table[0x9d1 & 0x5fc]) && !literalPattern.matcher(trimmedContent).matches()) {
            trimmedContent = trimmedContent.substring(1, trimmedContent.length() - 1);
            ListEntry listEntry = new ListEntry(key);

            while(trimmedContent.length() > 0) {
                // List items need no colon and are parsed in array mode, where a key may be
                // absent.
                String parsedInner = scanToken(trimmedContent, false);
                if (parsedInner.length() > 0) {
                    listEntry.items.add(parseEntry(parsedInner, true));
                }

                if (trimmedContent.length() < parsedInner.length() + 1) {
                    break;
                }

                char delimiter = trimmedContent.charAt(parsedInner.length());
                if (delimiter != ',' && delimiter != '{' && delimiter != '}' && delimiter != '[' && delimiter != ']') {
                    throw new ParseException2(ClassNameTable.table[0x99 & ~0x50e3] + delimiter + ClassNameTable.table[~0x7fc6 & 0x38df] + trimmedContent.substring(parsedInner.length()));
                }
                trimmedContent = trimmedContent.substring(parsedInner.length() + 1);
            }

            return listEntry;
        } else {
            return new ValueEntry(key, trimmedContent);
        }
    }

    /**
     * Counts groups opened at depth 0 while checking the whole text: a wrong closer, an escaped
     * quote outside quotes, an open quote or an unclosed group throws. {a:[1]} counts 1, non-empty
     * text with no group counts 1, and empty text counts 0.
     */
    static int countTopLevel(String content) throws ParseException2 {
        int top = 0;
        boolean inQuote = false;
        Stack<Character> stack = new Stack();

        for(int i = 0; i < content.length(); ++i) {
            char c = content.charAt(i);
            if (c == '"') {
                if (isEscaped(content, i)) {
                    if (!inQuote) {
                        throw new ParseException2(ClassNameTable.table[0x1213 & ~0x7fa8] + content);
                    }
                } else {
                    inQuote = !inQuote;
                }
            } else if (!inQuote) {
                if (c != '{' && c != '[') {
                    if (c == '}' && (stack.isEmpty() || stack.pop() != '{')) {
                        throw new ParseException2(ClassNameTable.table[0x20b4 & 0x55] + content);
                    }

                    if (c == ']' && (stack.isEmpty() || stack.pop() != '[')) {
                        throw new ParseException2(ClassNameTable.table[0x115 & 0x4017] + content);
                    }
                } else {
                    if (stack.isEmpty()) {
                        ++top;
                    }

                    stack.push(c);
                }
            }
        }

        if (inQuote) {
            throw new ParseException2(ClassNameTable.table[0xc1e & ~0x5ca8] + content);
        } else if (!stack.isEmpty()) {
            throw new ParseException2(ClassNameTable.table[0x957 & 0x497] + content);
        } else {
            if (top == 0 && !content.isEmpty()) {
                top = 1;
            }

            return top;
        }
    }

    /**
     * Chooses where scanValue starts. In an object a colon must exist and come before any comma,
     * or it throws. In a list the colon is kept only when a comma follows it; otherwise scanning
     * starts at 0, so the list body 1,2 gives the token 1.
     */
    private static String scanToken(String content, boolean inObject) throws ParseException2 {
        int firstSeparator = indexOfUnquoted(content, ':');
        int firstDelimiter = indexOfUnquoted(content, ',');
        if (inObject) {
            if (firstSeparator == -1) {
                throw new ParseException2(ClassNameTable.table[0x241a & ~0x7fa5] + content);
            }

            if (firstDelimiter != -1 && firstDelimiter < firstSeparator) {
                throw new ParseException2(ClassNameTable.table[~0x7ee4 & 0x48df] + content);
            }
        } else if (firstSeparator == -1 || firstSeparator > firstDelimiter) {
            firstSeparator = -1;
        }

        return scanValue(content, firstSeparator);
    }

    /**
     * Key text of one entry: what comes before the first unquoted colon, trimmed. In a list, a
     * prefixed item or one with no colon gets a fixed table key instead; in an object a missing
     * colon throws.
     */
    private static String extractKey(String tagContent, boolean inArray) throws ParseException2 {
        if (inArray) {
            tagContent = tagContent.trim();
            if (tagContent.startsWith(Labels.table[~0x3c3f & 0x704]) || tagContent.startsWith(Lang.table[0x3fa & 0x1d5])) {
                return Lang.table[0x4b8 & 0x250];
            }
        }

        int index = indexOfUnquoted(tagContent, ':');
        if (index == -1) {
            if (inArray) {
                return Lang.table[~0x66cf & 0x651];
            } else {
                throw new ParseException2(ClassNameTable.table[~0x6fc1 & 0x401b] + tagContent);
            }
        } else {
            return tagContent.substring(0, index).trim();
        }
    }
}
