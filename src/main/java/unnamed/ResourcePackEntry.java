/*
 * Wraps one pack file or directory. load opens it, reads its metadata through the owner's
 * listener, takes its icon (or the owner source's icon as a fallback), then closes it again.
 * bindTexture turns that icon into a dynamic texture the first time it is needed and reuses it
 * after that. equals and hashCode compare the toString text, which combines file name, a
 * file-or-directory marker and last-modified time.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class ResourcePackEntry
{
    private ResourcePack2 pack;
    private PackReference metadata;
    private ResourceLocation dynamicLocation;
    /**
     * Set once at construction; pack, metadata and image stay null until load runs.
     */
    private final File file;
    final FileCacheManager owner;
    private BufferedImage image;
    
    public void bindTexture(final TextureManager textureManager) {
        // The texture is registered lazily on the first bind and cached. It uses the image set by
        // load, so load must run first.
        if (this.dynamicLocation == null) {
            this.dynamicLocation = textureManager.registerUnique(StringConstants.strings[~0x5a1 & 0x35b], new DynamicTexture(this.image));
        }
        textureManager.bindTexture(this.dynamicLocation);
    }
    
    public void closePack() {
        // Packs that are not Closeable are left as they are.
        if (this.pack instanceof Closeable) {
            IOUtils.closeQuietly((Closeable)this.pack);
        }
    }
    
    public String getDescription() {
        // When metadata is null, because load has not run or the pack had none, this returns
        // error-coloured fallback text instead of failing.
        return (this.metadata == null) ? (ChatColor.errorColor + StringConstants.strings[0x125f & ~0x7ca4]) : this.metadata.getPack().getFormattedText();
    }
    
    public int getPackFormat() {
        // No null check here, unlike getDescription: calling this before load, or when the pack
        // had no metadata, throws NullPointerException.
        return this.metadata.getIndex();
    }
    
    public String getPackName() {
        return this.pack.getPackName();
    }
    
    public ResourcePack2 getPack() {
        return this.pack;
    }
    
    public void load() {
        // A directory becomes a DirectoryResourcePack; anything else is opened as a zip.
        this.pack = (this.file.isDirectory() ? new DirectoryResourcePack(this.file) : new ZipResourcePack(this.file));
        this.metadata = (PackReference)this.pack.loadMetadata(this.owner.listener, StringTable2.strings[0x577 & ~0x2e2c]);
        try {
            if (false) {
                throw (IOException)null;
            }
            // An IOException from getIcon is swallowed, which leaves image null so the fallback
            // below applies.
            this.image = this.pack.getIcon();
        }
        catch (IOException ex) {}
        if (this.image == null) {
            this.image = this.owner.source.getIcon();
        }
        // The pack is closed once its data has been read, but getPack still returns this closed
        // object.
        this.closePack();
    }
    
    @Override
    public String toString() {
        // Because the last-modified time is part of the text, changing the file changes equals and
        // hashCode. An entry stored as a hash key before the change will no longer match.
        return String.format(StringConstants.strings[0x165c & ~0x5d81], this.file.getName(), this.file.isDirectory() ? StringConstants.strings[~0x7da2 & 0x1add] : StringConstants.strings[~0x7d01 & 0x425f], this.file.lastModified());
    }
    
    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourcePackEntry)) {
            return false;
        }
        final ResourcePackEntry resourcePackEntry = (ResourcePackEntry)o;
        return this.toString().equals(resourcePackEntry.toString());
    }
    
    ResourcePackEntry(final FileCacheManager owner, final File file) {
        this.owner = owner;
        this.file = file;
    }
}
