/*
 * Provides the shared base for commands: default permission, alias, ordering and completion
 * behaviour, plus static helpers that commands call to read their arguments. The number parsers
 * turn text into int, long or double, turn format failures into UsageException and apply inclusive
 * bounds. The coordinate parsers build on parseDouble and add a relative prefix, optional
 * half-block centering and world limits. The lookup helpers resolve players, entities, items and
 * blocks from a selector, UUID, name or registry id, and throw when nothing matches. Feedback goes
 * through one static notifier, and setFeedbackSink must set it before any message is delivered.
 */
package unnamed;

import com.google.common.base.Functions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class BaseCommand implements Command {

    /**
     * Static, so one notifier serves all subclasses; while it is null, sendFeedbackLevel drops
     * messages silently.
     */
    private static CommandNotifier feedbackSink;

    /**
     * Parse an absolute or relative coordinate.
     */
    public static CoordinateValue parseCoordinate(double baseVal, String value, boolean center) throws UsageException {
        // Bounds the parsed part to ±30000000 and returns its pieces, where parseCoordinateValue
        // returns only the resolved double.
        return parseCoordinateRange(baseVal, value, -30000000, 30000000, center);
    }

    /**
     * Finds a player by selector, UUID or username.
     */
    public static NetworkPlayer findEntity(CommandSender player, String search) throws SyntaxException {
        // Each later lookup runs only when the earlier ones returned null, and a complete miss
        // throws SyntaxException.
        NetworkPlayer user = EntitySelector2.findPlayer(player, search);
        if (user == null) {
            try {
                // UUID.fromString throws IllegalArgumentException for text that is not a UUID;
                // that exception is swallowed so the name lookup still runs.
                UUID uuid = UUID.fromString(search);
                user = GameBase.getInstance().getPlayerList().getPlayerByUuid(uuid);
            } catch (IllegalArgumentException ignored) {
            }
        }

        if (user == null) {
            user = GameBase.getInstance().getPlayerList().getPlayerByName(search);
        }

        if (user == null) {
            throw new SyntaxException();
        } else {
            return user;
        }
    }

    public static String joinWithAnd(Object[] items) {
        StringBuilder builder = new StringBuilder();

        // One separator goes before the final item and another between earlier ones, so a, b, c
        // becomes a, the first separator, b, the last separator, c; an empty array gives an empty
        // string, and a single item is returned alone.
        for(int i = 0; i < items.length; ++i) {
            String s = items[i].toString();
            if (i > 0) {
                if (i == items.length - 1) {
                    builder.append(Exceptions.strings[484]);
                } else {
                    builder.append(Lang.strings[210]);
                }
            }

            builder.append(s);
        }

        return builder.toString();
    }

    public static boolean startsWithIgnoreCase(String query, String candidate) {
        // True when candidate begins with query, ignoring case; regionMatches returns false if
        // query is longer than candidate, and an empty query matches anything.
        return candidate.regionMatches(true, 0, query, 0, query.length());
    }

    @Override
    public List<String> getAliases() {
        return Collections.emptyList();
    }

    public static String getDisplayName(CommandSender source, String match) throws DefaultMessageException {
        try {
            // Players are tried first and give their plain name.
            return findEntity(source, match).getName();
        } catch (SyntaxException notPlayer) {
            try {
                // never runs; lets the compiler accept the catch below, the lookup throws it undeclared
                if (false) {
                    throw (DefaultMessageException) null;
                }
                // Falls back to any entity and uses its display text.
                return findSingleEntity(source, match).getDisplayText().toString();
            } catch (DefaultMessageException notEntity) {
                // Selector-like text that matched nothing is an error; any other text is taken as
                // a literal name and returned as typed.
                if (EntitySelector2.matchesSelector(match)) {
                    throw notEntity;
                }

                return match;
            }
        }
    }

    public int getPermissionLevel() {
        // Default level for commands that do not override it; canUse passes it to the sender's
        // permission check.
        return 4;
    }

    public int compareCommands(Command other) {
        // Orders commands by name, case-sensitively, as String.compareTo does.
        return this.getName().compareTo(other.getName());
    }

    public static TextComponent resolveNameComponent(CommandSender source, String[] pieces, int from, boolean forceAccessible) throws SyntaxException {
        TextComponent text = new LeafNode(Lang.strings[16]);

        // Joins the pieces from index from onward with a separator. With forceAccessible, each
        // piece is swapped for its resolved target; a selector that resolves to nothing aborts,
        // while plain text that resolves to nothing stays literal.
        for(int i = from; i < pieces.length; ++i) {
            if (i > from) {
                text.appendText(Lang.strings[73]);
            }

            TextComponent piece = new LeafNode(pieces[i]);
            if (forceAccessible) {
                TextComponent resolved = EntitySelector2.resolveTarget(source, pieces[i]);
                if (resolved == null) {
                    if (EntitySelector2.matchesSelector(pieces[i])) {
                        throw new SyntaxException();
                    }
                } else {
                    piece = resolved;
                }
            }

            text.append(piece);
        }

        return text;
    }

    public static List<Entity> findEntities(CommandSender user, String spec) {
        // A selector returns every entity it matches; any other spec goes through
        // findSingleEntity, which throws when nothing matches, so the list then holds exactly one
        // entity.
        return EntitySelector2.matchesSelector(spec) ? EntitySelector2.selectEntities(user, spec, Entity.class) : Lists.newArrayList(new Entity[]{findSingleEntity(user, spec)});
    }

    public static void sendFeedback(CommandSender source, Command command, String message, Object... args) {
        // Sends at feedback type 0 through the shared notifier.
        sendFeedbackLevel(source, command, 0, message, args);
    }

    public static List<String> getPosCompletions(String[] args, int index, BlockPos offset) {
        List result;
        if (offset == null) {
            return null;
        } else {
            // length is the index of the argument being typed; matching it against index, index+1
            // and index+2 offers the X, Y or Z of the position, so index 0 with three args offers
            // Z.
            int length = args.length - 1;
            if (length == index) {
                result = Lists.newArrayList(new String[]{
                        Integer.toString(offset.getX())
                });
            } else if (length == index + 1) {
                result = Lists.newArrayList(new String[]{
                        Integer.toString(offset.getY())
                });
            } else {
                if (length != index + 2) {
                    return null;
                }

                result = Lists.newArrayList(new String[]{
                        Integer.toString(offset.getZ())
                });
            }

            return result;
        }
    }

    public static double parseRelativeValue(double base, String value, int min, int max, boolean center) throws UsageException {
        // A value with the relative prefix is added to base, so a NaN base cannot serve it and is
        // rejected up front.
        boolean relative = value.startsWith(Exceptions.strings[481]);
        if (relative && Double.isNaN(base)) {
            throw new UsageException(Exceptions.strings[473], Double.valueOf(base));
        } else {
            // Relative values start from base, so the bare prefix alone yields base itself, e.g.
            // 64 for a base of 64.
            double offset = relative ? base : 0.0D;
            double parsed;
            if (!relative || value.length() > 1) {
                // Values containing this marker skip the centering below.
                boolean exact = value.contains(Lang.strings[113]);
                if (relative) {
                    value = value.substring(1);
                }

                parsed = parseDouble(value);
                // Only absolute values without the marker get +0.5: with center, an absolute 3
                // without the marker becomes 3.5, while a relative 3 on base 10 becomes 13.
                if (!exact && !relative && center) {
                    parsed += 0.5D;
                }

                offset += parsed;
            }

            // Bounds are inclusive and are checked on the final value, base included; passing 0
            // and 0 turns them off.
            if (min != 0 || max != 0) {
                if (offset < min) {
                    throw new UsageException(Exceptions.strings[476], Double.valueOf(offset), Integer.valueOf(min));
                }

                if (offset > max) {
                    throw new UsageException(Exceptions.strings[477], Double.valueOf(offset), Integer.valueOf(max));
                }
            }

            return offset;
        }
    }

    public static CoordinateValue parseCoordinateRange(double baseVal, String value, int min, int max, boolean center) throws UsageException {
        boolean relative = value.startsWith(Exceptions.strings[481]);
        if (relative && Double.isNaN(baseVal)) {
            throw new UsageException(Exceptions.strings[473], Double.valueOf(baseVal));
        } else {
            // Unlike parseRelativeValue, offset starts at 0, so the bounds below apply only to the
            // parsed part and base is added afterwards.
            double offset = 0.0D;
            double parsed;
            if (!relative || value.length() > 1) {
                boolean exact = value.contains(Lang.strings[113]);
                if (relative) {
                    value = value.substring(1);
                }

                parsed = parseDouble(value);
                if (!exact && !relative && center) {
                    parsed += 0.5D;
                }

                offset += parsed;
            }

            if (min != 0 || max != 0) {
                if (offset < min) {
                    throw new UsageException(Exceptions.strings[476], Double.valueOf(offset), Integer.valueOf(min));
                }

                if (offset > max) {
                    throw new UsageException(Exceptions.strings[477], Double.valueOf(offset), Integer.valueOf(max));
                }
            }

            // Base 100 with a relative 5 gives absolute 105, offset 5, relative true; an absolute
            // 5 gives 5, 5, false.
            return new CoordinateValue(offset + (relative ? baseVal : 0.0D), offset, relative);
        }
    }

    public static double parseDoubleAtLeast(String text, double min) throws UsageException {
        return parseDoubleRange(text, min, Double.MAX_VALUE);
    }

    @Override
    public List<String> tabComplete(CommandSender player, String[] input, BlockPos offset) {
        // Null and Vec3i positions pass through unchanged; any other BlockPos is copied into a new
        // Vec3i before the Vec3i form is called.
        return this.tabComplete(player, input, offset == null || offset instanceof Vec3i ? (Vec3i) offset : new Vec3i(offset));
    }

    /** The form most commands override; the interface's form hands the position on to it. */
    public List<String> tabComplete(CommandSender sender, String[] args, Vec3i pos) {
        return null;
    }

    @Override
    public int compareTo(Command other) {
        return this.compareCommands(other);
    }

    public static double parseDoubleRange(String text, double min, double max) throws UsageException {
        // Both bounds are inclusive; parseDouble has already rejected NaN and infinities, so the
        // comparisons are well defined.
        double value = parseDouble(text);
        if (value < min) {
            throw new UsageException(Exceptions.strings[476], Double.valueOf(value), Double.valueOf(min));
        } else if (value > max) {
            throw new UsageException(Exceptions.strings[477], Double.valueOf(value), Double.valueOf(max));
        } else {
            return value;
        }
    }

    public static boolean parseBoolean(String text) throws CommandException {
        // Accepts two spellings for true and two for false, compared case-sensitively; any other
        // text is a CommandException naming it.
        if (text.equals(ColorStrings.strings[232]) || text.equals(Labels.strings[734])) {
            return true;
        } else if (text.equals(ColorStrings.strings[228]) || text.equals(Lang.strings[74])) {
            return false;
        } else {
            throw new CommandException(Exceptions.strings[478], text);
        }
    }

    public static TextComponent joinComponents(List<TextComponent> list) {
        TextComponent result = new LeafNode(Lang.strings[16]);

        // Uses the same separator scheme as joinWithAnd, but appends components into one root
        // node.
        for(int i = 0; i < list.size(); ++i) {
            if (i > 0) {
                if (i == list.size() - 1) {
                    result.appendText(Exceptions.strings[484]);
                } else if (i > 0) {
                    result.appendText(Lang.strings[210]);
                }
            }

            result.append(list.get(i));
        }

        return result;
    }

    public static long parseLongRange(String value, long min, long max) throws UsageException {
        // Both bounds are inclusive; the failure message carries the value and the bound it broke.
        long parsed = parseLong(value);
        if (parsed < min) {
            throw new UsageException(Exceptions.strings[474], Long.valueOf(parsed), Long.valueOf(min));
        } else if (parsed > max) {
            throw new UsageException(Exceptions.strings[475], Long.valueOf(parsed), Long.valueOf(max));
        } else {
            return parsed;
        }
    }

    public static List<String> completeOptions(String[] input, Collection<?> options) {
        return completeFromCollection(input, options);
    }

    public static List<String> completeOptions(String[] input, String... options) {
        // Arrays.asList wraps the array so the Collection overload does the filtering.
        return completeFromCollection(input, Arrays.asList(options));
    }

    public static int parseMinInt(String text, int min) throws UsageException {
        return parseIntRange(text, min, Integer.MAX_VALUE);
    }

    public static NetworkPlayer asEntity(CommandSender sender) throws SyntaxException {
        // Only a player sender passes; any other sender raises SyntaxException.
        if (sender instanceof NetworkPlayer) {
            return (NetworkPlayer) sender;
        } else {
            throw new SyntaxException(Exceptions.strings[479]);
        }
    }

    public static double parseCoordinateValue(double baseVal, String value, boolean center) throws UsageException {
        // Same ±30000000 bound as parseCoordinate, but returns the resolved double directly.
        return parseRelativeValue(baseVal, value, -30000000, 30000000, center);
    }

    public static <T extends Entity> T findEntityOfType(CommandSender player, String search, Class<? extends T> expectedType) {
        try {
            // The lookup order here is selector, exact name, then UUID, unlike findEntity, which
            // tries the UUID before the name.
            Entity target = EntitySelector2.findSingle(player, search, expectedType);
            GameBase server = GameBase.getInstance();
            if (target == null) {
                target = server.getPlayerList().getPlayerByName(search);
            }

            if (target == null) {
                try {
                    UUID uuid = UUID.fromString(search);
                    // A UUID is looked up through the server first, then through its player list.
                    target = server.findPlayerByUuid(uuid);
                    if (target == null) {
                        target = server.getPlayerList().getPlayerByUuid(uuid);
                    }
                } catch (IllegalArgumentException ex) {
                    // Text that matched nothing and is not a valid UUID fails with a message; a
                    // valid UUID that matches nothing, or a result of the wrong type, fails below
                    // without one.
                    throw new DefaultMessageException(Exceptions.strings[480]);
                }
            }

            if (target != null && expectedType.isAssignableFrom(target.getClass())) {
                return (T) target;
            } else {
                throw new DefaultMessageException();
            }
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged; sneakyThrow lets checked exceptions
            // escape although the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static TextComponent resolveNames(CommandSender source, String[] pieces, int from) throws SyntaxException {
        // The pieces are joined as typed, without resolving selectors.
        return resolveNameComponent(source, pieces, from, false);
    }

    public static BlockPos parseBlockPos(CommandSender player, String[] input, int startIndex, boolean center) throws UsageException {
        // Needs three arguments starting at startIndex, and fewer throw
        // ArrayIndexOutOfBoundsException. Each axis is relative to the sender's position; Y is
        // bounded to 0..256 and never centered, while X and Z use the world bound and the center
        // flag.
        BlockPos baseOffset = player.getPosition();
        double offsetX = parseRelativeValue(baseOffset.getX(), input[startIndex], -30000000, 30000000, center);
        double offsetY = parseRelativeValue(baseOffset.getY(), input[startIndex + 1], 0, 256, false);
        double offsetZ = parseRelativeValue(baseOffset.getZ(), input[startIndex + 2], -30000000, 30000000, center);
        return new BlockPos(offsetX, offsetY, offsetZ);
    }

    public static Vec3i parsePosition(CommandSender player, String[] input, int startIndex, boolean center) throws UsageException {
        return new Vec3i(parseBlockPos(player, input, startIndex, center));
    }

    public static Vec3i parsePos(CommandSender player, String[] input, int startIndex, boolean center) throws UsageException {
        return parsePosition(player, input, startIndex, center);
    }

    public static int parseIntRange(String text, int min, int max) throws UsageException {
        // Both bounds are inclusive.
        int value = parseInt(text);
        if (value < min) {
            throw new UsageException(Exceptions.strings[474], Integer.valueOf(value), Integer.valueOf(min));
        } else if (value > max) {
            throw new UsageException(Exceptions.strings[475], Integer.valueOf(value), Integer.valueOf(max));
        } else {
            return value;
        }
    }

    public static Entity findSingleEntity(CommandSender sender, String query) {
        return findEntityOfType(sender, query, Entity.class);
    }

    public static Item findFeature(CommandSender source, String id) throws UsageException {
        ResourceLocation key = new ResourceLocation(id);
        Item item = Item.registry.get(key);
        // A missing key raises UsageException naming the parsed location.
        if (item == null) {
            throw new UsageException(Exceptions.strings[482], key);
        } else {
            return item;
        }
    }

    public static String getDisplayNameStrict(CommandSender sender, String name) throws SyntaxException {
        try {
            return findEntity(sender, name).getName();
        } catch (SyntaxException ex) {
            // Only players are looked up: non-selector text that matches none is returned
            // unchanged, and unmatched selector text rethrows.
            if (EntitySelector2.matchesSelector(name)) {
                throw ex;
            } else {
                return name;
            }
        }
    }

    public static List<String> completeFromCollection(String[] input, String[] options) {
        return completeOptions(input, options);
    }

    public static List<String> completeFromCollection(String[] input, Collection<?> options) {
        // The last argument is the partial word being completed, so input must not be empty.
        String partial = input[input.length - 1];
        List<String> result = Lists.newArrayList();
        if (!options.isEmpty()) {
            // Each option is compared by its toString form.
            for (String candidate : Iterables.transform(options, Functions.toStringFunction())) {
                if (startsWithIgnoreCase(partial, candidate)) {
                    result.add(candidate);
                }
            }

            // Only when nothing matched directly are ResourceLocation options retried by path
            // alone, and their full text is added, so a partial that matches just the path still
            // completes.
            if (result.isEmpty()) {
                for (Object option : options) {
                    if (option instanceof ResourceLocation
                            && startsWithIgnoreCase(partial, ((ResourceLocation) option).getPath())) {
                        result.add(String.valueOf(option));
                    }
                }
            }
        }

        return result;
    }

    @Override
    public boolean canUse(CommandSender player) {
        // Delegates to the sender with this command's level and name.
        return player.hasPermission(this.getPermissionLevel(), this.getName());
    }

    public static int parseInt(String text) throws UsageException {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            throw new UsageException(Exceptions.strings[473], text);
        }
    }

    @Override
    public boolean isArgIndexValid(String[] args, int index) {
        // No index is flagged by default; EntityConfigCommand overrides this to flag index 0.
        return false;
    }

    public static String joinArgs(String[] input, int from) {
        StringBuilder result = new StringBuilder();

        // A from at or beyond the end gives an empty string.
        for(int i = from; i < input.length; ++i) {
            if (i > from) {
                result.append(Lang.strings[73]);
            }

            result.append(input[i]);
        }

        return result.toString();
    }

    public static String joinStrings(Collection<String> items) {
        // Copies the collection into an array so joinWithAnd can be reused.
        return joinWithAnd(items.toArray(new String[0]));
    }

    public static void sendFeedbackLevel(CommandSender sender, Command command, int feedbackType, String message, Object... args) {
        // Messages are dropped while no notifier has been set.
        if (feedbackSink != null) {
            feedbackSink.notify(sender, command, feedbackType, message, args);
        }

    }

    public static List<String> getHorizontalCompletions(String[] args, int index, BlockPos offset) {
        List result;
        if (offset == null) {
            return null;
        } else {
            int length = args.length - 1;
            // Offers X for the argument at index and Z for the one after, skipping Y; any other
            // position gets null.
            if (length == index) {
                result = Lists.newArrayList(new String[]{
                        Integer.toString(offset.getX())
                });
            } else {
                if (length != index + 1) {
                    return null;
                }

                result = Lists.newArrayList(new String[]{
                        Integer.toString(offset.getZ())
                });
            }

            return result;
        }
    }

    public static void setFeedbackSink(CommandNotifier notifier) {
        // Replaces the notifier for all commands at once.
        feedbackSink = notifier;
    }

    public static double parseDouble(String text) {
        try {
            try {
                // Double.parseDouble accepts NaN and Infinity spellings, so finiteness is checked
                // separately.
                double value = Double.parseDouble(text);
                if (!Doubles.isFinite(value)) {
                    throw new UsageException(Exceptions.strings[473], text);
                } else {
                    return value;
                }
            } catch (NumberFormatException ex) {
                throw new UsageException(Exceptions.strings[473], text);
            }
        } catch (Throwable thrown) {
            // The checked UsageException leaves through sneakyThrow, since this method declares no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static Block findBlock(CommandSender source, String id) throws UsageException {
        ResourceLocation key = new ResourceLocation(id);
        if (!Block.REGISTRY.containsKey(key)) {
            throw new UsageException(Exceptions.strings[483], key);
        } else {
            Block block = Block.REGISTRY.get(key);
            if (block == null) {
                throw new UsageException(Exceptions.strings[483], key);
            } else {
                return block;
            }
        }
    }

    public static long parseLong(String text) throws UsageException {
        try {
            // Overflow also raises NumberFormatException and becomes a UsageException.
            return Long.parseLong(text);
        } catch (NumberFormatException ex) {
            throw new UsageException(Exceptions.strings[473], text);
        }
    }

    // Throws any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked at run time, so the original throwable
        // leaves unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }
}
