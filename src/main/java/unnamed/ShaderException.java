/*
 * Builds an IOException that carries a list of ErrorSections besides a detail text. Index 0 is
 * always the section being filled: addLine prepends lines to it, and pushSection gives it a header
 * and then inserts a new empty section in front. getMessage reports the last section in the list,
 * the one the constructor created, followed by the detail. wrap returns an existing
 * ShaderException unchanged and wraps any other exception; for a FileNotFoundException it replaces
 * the message with fixed text.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ShaderException extends IOException
{
    private final List<ErrorSection> sections = Lists.newArrayList();
    private final String detail;

    public ShaderException(final String detail) {
        this.sections.add(new ErrorSection());
        this.detail = detail;
    }

    public ShaderException(final String detail, final Throwable cause) {
        super(cause);
        this.sections.add(new ErrorSection());
        this.detail = detail;
    }

    @Override
    public String getMessage() {
        return Captions.strings[~0x7848 & 0xb7] + this.sections.get(this.sections.size() - 1).toString() + Lang.strings[0x1357 & ~0x5ea0] + this.detail;
    }

    public static ShaderException wrap(final Exception ex) {
        if (ex instanceof ShaderException) {
            return (ShaderException)ex;
        }
        String message = ex.getMessage();
        if (ex instanceof FileNotFoundException) {
            message = Captions.strings[0x2bc & ~0x7706];
        }
        return new ShaderException(message, ex);
    }

    public void addLine(final String line) {
        this.sections.get(0).prependLine(line);
    }

    public void pushSection(final String header) {
        this.sections.get(0).header = header;
        this.sections.add(0, new ErrorSection());
    }
}
