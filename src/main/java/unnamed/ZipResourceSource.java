/*
 * Serves resources from a zip file that is opened on the first lookup and kept open until close.
 * Each lookup passes the path through TextUtils2.removePrefix with a fixed string before asking
 * the ZipFile for the entry. hasResource reports false and getResource returns null when opening
 * or reading fails.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceSource implements ResourcePack
{
	protected final File file;
    protected ZipFile zipFile;

    
    public ZipResourceSource(File resourcePackFileIn)
    {
        this.file = resourcePackFileIn;
        this.zipFile = null;
    }

    @Override
    public boolean hasResource(String resourcePath)
    {
        try
        {
            if (this.zipFile == null)
            {
                // If opening fails, zipFile stays null, so the failure shows only as a false
                // result and a later call tries to open the file again.
                this.zipFile = new ZipFile(this.file);
            }

            String s = TextUtils2.removePrefix(resourcePath, Strings2.strings[0x540e & 0x9e6]);
            return this.zipFile.getEntry(s) != null;
        }
        catch (IOException e)
        {
            return false;
        }
    }
    
    @Override
    public InputStream getResource(String resourcePath)
    {
        try
        {
            if (this.zipFile == null)
            {
                this.zipFile = new ZipFile(this.file);
            }

            String s = TextUtils2.removePrefix(resourcePath, Strings2.strings[0x6036 & 0x9ce]);
            ZipEntry zipEntry = this.zipFile.getEntry(s);

            if (zipEntry == null)
            {
                return null;
            }
            else
            {
                return this.zipFile.getInputStream(zipEntry);
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    @Override
    public String getName()
    {
        return this.file.getName();
    }
    
    @Override
    public void close()
    {
        if (this.zipFile != null)
        {
            try
            {
                this.zipFile.close();
            }
            catch (Exception e) {}

            // Resetting to null lets a later lookup reopen the archive, so close does not make the
            // source unusable.
            this.zipFile = null;
        }
    }
    
}
