/*
 * Calling ensure() initializes this class, whose static block registers the blocks once per JVM.
 */
package unnamed;

/** Registers the blocks once per test run, before anything reads Blocks' fields. */
final class RegisteredBlocks {
    static {
        Block.registerBlocks();
    }

    static void ensure() {
    }

    private RegisteredBlocks() {
    }
}
