/*
 * A checked exception that carries only a message and is raised when glyph images cannot be
 * placed.
 */
package unnamed;

/**
 * Glyph images could not be put into a page texture, for instance a glyph larger than a page.
 */
public class GlyphLoadException extends Exception {
    public GlyphLoadException(String message) {
        super(message);
    }
}
