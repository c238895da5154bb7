/*
 * Checks BaseCommand's number parsing: absolute coordinates against a base value, inclusive
 * integer and double ranges, and text, NaN and infinity refused with UsageException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Command argument parsing in BaseCommand. Command dispatch itself splits the line on a hidden
 * string, and the relative-coordinate marker is one too, so only absolute values are tested.
 */
class CommandArgsTest {

    @Test
    void absoluteCoordinatesCentreOnTheBlockAndHeightIsBounded() throws Exception {
        // With an absolute value the base 99 plays no part. With the last argument true, 0.5 is
        // added to a whole number, so 10 gives 10.5 and -5 gives -4.5; with false, 64 stays 64.0.
        assertEquals(10.5, BaseCommand.parseRelativeValue(99, "10", -30000000, 30000000, true));
        assertEquals(-4.5, BaseCommand.parseRelativeValue(99, "-5", -30000000, 30000000, true));
        assertEquals(64.0, BaseCommand.parseRelativeValue(99, "64", 0, 256, false));
        // 300 is above the maximum of 256 and -1 is below the minimum of 0, so both throw.
        assertThrows(UsageException.class, () -> BaseCommand.parseRelativeValue(99, "300", 0, 256, false));
        assertThrows(UsageException.class, () -> BaseCommand.parseRelativeValue(99, "-1", 0, 256, false));
    }

    @Test
    void numbersAreCheckedInclusiveAndBadTextRefused() throws Exception {
        // Both bounds are inclusive: 10 passes with a maximum of 10, while 11 and 0 fall outside 1
        // to 10.
        assertEquals(10, BaseCommand.parseIntRange("10", 1, 10));
        assertThrows(UsageException.class, () -> BaseCommand.parseIntRange("11", 1, 10));
        assertThrows(UsageException.class, () -> BaseCommand.parseIntRange("0", 1, 10));
        assertThrows(UsageException.class, () -> BaseCommand.parseInt("ten"));
        assertThrows(UsageException.class, () -> BaseCommand.parseDouble("NaN"));
        assertThrows(UsageException.class, () -> BaseCommand.parseDouble("Infinity"));
        // The double bound is inclusive too: 2.5 passes with a maximum of 2.5.
        assertEquals(2.5, BaseCommand.parseDoubleRange("2.5", 0, 2.5));
    }
}
