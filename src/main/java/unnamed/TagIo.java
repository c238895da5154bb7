/*
 * Reads and writes a root compound tag as one id byte, a UTF name that is skipped on read and
 * written from a fixed string, then the tag body. The other methods add GZIP streams or files
 * around this. writeFileSafely writes a temporary sibling file first and then renames it. Read
 * failures escape unchecked through sneakyThrow, and a failing tag body becomes a
 * ReportedException carrying crash details.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class TagIo
{
    /**
     * Any root that is not a compound, including the end tag with id 0, throws an IOException,
     * which sneakyThrow passes on undeclared along with any other error.
     */
    public static CompoundTag read(DataInput input, Accounter accounter)
    {
        try
        {
            Tag tag = readTag(input, 0, accounter);

            if (tag instanceof CompoundTag)
                return (CompoundTag) tag;
            else
                throw new IOException(IoStrings.values[0x3cf & 0xbc3]);
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    public static CompoundTag read(DataInputStream input)
    {
        return read(input, Accounter.UNLIMITED);
    }


    /**
     * Closing the outer DataInputStream also closes the GZIP stream and the caller's input.
     */
    public static CompoundTag readCompressed(InputStream input) throws IOException
    {
        DataInputStream stream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)));

        try
        {
            return read(stream, Accounter.UNLIMITED);
        }
        finally
        {
            stream.close();
        }
    }

    public static void writeFile(CompoundTag data, File file) throws IOException
    {
        DataOutputStream stream = new DataOutputStream(new FileOutputStream(file));

        try
        {
            writeRoot(data, stream);
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * The old file is deleted only after the whole tag has been written to the temporary file, so
     * an error while writing leaves the old file untouched. If the old file still exists after the
     * delete, an IOException is thrown instead of renaming.
     */
    public static void writeFileSafely(CompoundTag data, File file) throws IOException
    {
        File tempFile = new File(file.getAbsolutePath() + IoStrings.values[0x7c5 & ~0x5c34]);

        if (tempFile.exists())
            tempFile.delete();

        writeFile(data, tempFile);

        if (file.exists())
            file.delete();

        if (file.exists())
            throw new IOException(IoStrings.values[0x13c3 & 0x7d6] + file);
        else
            tempFile.renameTo(file);
    }

    /**
     * Id 0 is the end tag: only the id byte is written, with no name or body, matching what
     * readTag expects.
     */
    private static void writeTag(Tag tag, DataOutput output) throws IOException
    {
        output.writeByte(tag.getId());

        if (tag.getId() != 0)
        {
            output.writeUTF(TagStrings.values[0x4010 & 0x3130]);
            tag.write(output);
        }
    }

    /**
     * A missing file gives null, not an exception.
     */
    public static CompoundTag readFile(File file) throws IOException
    {
        if (!file.exists())
            return null;

        DataInputStream stream = new DataInputStream(new FileInputStream(file));

        try
        {
            return read(stream, Accounter.UNLIMITED);
        }
        finally
        {
            stream.close();
        }
    }

    public static void writeRoot(CompoundTag data, DataOutput output) throws IOException
    {
        writeTag(data, output);
    }

    public static void writeCompressed(CompoundTag data, OutputStream output) throws IOException
    {
        DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output)));

        try
        {
            writeRoot(data, stream);
        }
        finally
        {
            stream.close();
        }
    }

    /**
     * memory and accounter are passed unchanged to the tag's own read. An unknown id fails with a
     * plain IOException before any body is read; an IOException from the body is wrapped in a
     * crash report that records the tag id.
     */
    private static Tag readTag(DataInput input, int memory, Accounter accounter) throws IOException
    {
        byte tagId = input.readByte();

        if (tagId == 0)
            return new EndTag();

        input.readUTF();
        Tag tag = Tag.createTag(tagId);

        if (tag == null)
            throw new IOException("Unknown tag id: " + tagId);

        try
        {
            tag.read(input, memory, accounter);
            return tag;
        }
        catch (IOException e)
        {
            CrashReport crashReport = CrashReport.fromThrowable(e, CommonStrings.values[0x630e & 0x336]);
            CrashCategory category = crashReport.addSection(CommonStrings.values[0x707 & ~0x54a0]);
            category.addDetail(CommonStrings.values[0xb45 & 0x30f], IoStrings.values[0x3c6 & 0x5bc5]);
            category.addDetail(CommonStrings.values[0x308 & ~0x70f0], tagId);
            throw new ReportedException(crashReport);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
