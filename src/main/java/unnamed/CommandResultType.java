/*
 * Five result kinds, each with a CamelCase name built once in its constructor from the constant's
 * name. getPrefix, getName and getNames hand that name out and fromName maps it back. getIndex is
 * the ordinal, so reordering the constants changes every index.
 */
package unnamed;

/**
 * What a command reports back to its sender when it ends: how many it did, how many blocks,
 * entities or items it touched, or the value it was asked for. A command block stores the
 * score each one goes to under the type's name.
 */
public enum CommandResultType {
    SUCCESS_COUNT,
    AFFECTED_BLOCKS,
    AFFECTED_ENTITIES,
    AFFECTED_ITEMS,
    QUERY_RESULT;

    /** The time query reports its value as any other query does. */
    public static final CommandResultType RESULT_VALUE = QUERY_RESULT;

    private final String name;

    CommandResultType() {
        // SUCCESS_COUNT is named SuccessCount, in commands and as the stored key's start.
        StringBuilder builder = new StringBuilder();

        // For example, AFFECTED_BLOCKS splits into AFFECTED and BLOCKS and becomes AffectedBlocks.
        // this.name() is already set here because the Enum base constructor runs first.
        for (String word : this.name().split("_")) {
            builder.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }

        this.name = builder.toString();
    }

    public int getIndex() {
        return this.ordinal();
    }

    public String getPrefix() {
        return this.name;
    }

    public String getName() {
        return this.getPrefix();
    }

    public static String[] getNames() {
        CommandResultType[] types = values();
        String[] names = new String[types.length];

        for (int index = 0; index < types.length; ++index) {
            names[index] = types[index].getPrefix();
        }

        return names;
    }

    /**
     * The match is exact and case-sensitive, and an unknown or null name gives null. RESULT_VALUE
     * is never returned as such, because it is the same object as QUERY_RESULT.
     */
    public static CommandResultType fromName(String name) {
        for (CommandResultType type : values()) {
            if (type.getPrefix().equals(name)) {
                return type;
            }
        }

        return null;
    }
}
