/*
 * Node of the parse tree with a key, turned into a Tag by toTag.
 */
package unnamed;

abstract class ParsedEntry {
    protected String key;

    public abstract Tag toTag();
}
