/*
 * Keeps one world's saved data in a directory named after the world inside a base directory.
 * Construction creates that directory and a temp subdirectory, and optionally the player-data
 * subdirectory. It then writes the construction time as a session stamp, which flush rereads,
 * failing if the stamp changed or cannot be read. Player data is one compressed tag per player
 * UUID, written under a temporary name and renamed into place. World settings are nested under one
 * key, written to a fresh file and rotated into place; loadWorldData falls back to a second file
 * when the first is missing or unreadable.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileStorage implements DataProvider, SaveHandler {
   /**
    * Taken once at construction; writeStamp stores it on disk and flush compares the stored value
    * against it.
    */
   private final long stamp = GameBase.currentTimeMillisValue();
   private final File rootDir;
   private final File dataDir;
   private final File tempDir;
   private static final Logger log = LogManager.getLogger();
   private final String worldName;

   /**
    * Returns null when the file is absent, is not a regular file, or fails to read; any exception
    * is logged with the player's name and swallowed. A loaded tag is applied to the player before
    * it is returned, so callers get the tag and an updated player together.
    */
   @Override
   public CompoundTag getPlayerNbt(PlayerEntity player) {
      CompoundTag data = null;

      try {
         File file = new File(this.dataDir, player.getUniqueId().toString() + StorageStrings.strings[~0x7e46 & 0x9b9]);
         if (file.exists() && file.isFile()) {
            data = TagIo.readCompressed(new FileInputStream(file));
         }
      } catch (Exception e) {
         log.warn(StorageStrings.strings[~0x6c04 & 0x9bf] + player.getName());
      }

      if (data != null) {
         player.readFromTag(data);
      }

      return data;
   }

   @Override
   public String getWorldName() {
      return this.worldName;
   }

   /**
    * Writing to the temporary name first means a failed write throws before the old data file is
    * deleted, so the previous save survives. Only after the write completes is the old file
    * removed and the temp file renamed over it. Errors are logged with the player's name, not
    * thrown.
    */
   @Override
   public void onPlayerLeave(PlayerEntity player) {
      try {
         CompoundTag tag = new CompoundTag();
         player.writeToTag(tag);
         File temp = new File(this.dataDir, player.getUniqueId().toString() + StorageStrings.strings[0x3b8 & 0x21ba]);
         File data = new File(this.dataDir, player.getUniqueId().toString() + StorageStrings.strings[~0x7644 & 0x11b9]);
         TagIo.writeCompressed(tag, new FileOutputStream(temp));
         if (data.exists()) {
            data.delete();
         }

         temp.renameTo(data);
      } catch (Exception e) {
         log.warn(StorageStrings.strings[0x9bb & 0x1ba] + player.getName());
      }
   }

   @Override
   public void lockSession() {
   }

   /**
    * Only builds a path inside the temp directory from the name and a suffix; nothing is created
    * or checked.
    */
   @Override
   public File getFile(String name) {
      return new File(this.tempDir, name + StorageStrings.strings[0x23bd & 0x9b9]);
   }

   /**
    * Exceptions during writing or renaming are printed and swallowed. If the write itself fails,
    * no rename runs and the existing files stay as they were.
    */
   @Override
   public void savePlayerInfo(WorldSettings settings, CompoundTag playerTag) {
      CompoundTag cp = settings.toTag(playerTag);
      CompoundTag cp2 = new CompoundTag();
      // The settings tag is nested one level down, the shape loadWorldData unwraps with
      // getCompound.
      cp2.put(TagKeyStrings.strings[~0x7e01 & 0x29f3], cp);

      try {
         File file = new File(this.rootDir, StorageStrings.strings[0x21f7 & ~0x3a40]);
         File file2 = new File(this.rootDir, StorageStrings.strings[0x3be & 0x5db6]);
         File file3 = new File(this.rootDir, FileNameStrings.strings[~0x3d23 & 0x675]);
         TagIo.writeCompressed(cp2, new FileOutputStream(file));
         // the current file becomes the backup, the freshly written one becomes current
         if (file2.exists()) {
            file2.delete();
         }

         file3.renameTo(file2);
         if (file3.exists()) {
            file3.delete();
         }

         file.renameTo(file3);
         if (file.exists()) {
            file.delete();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public DataProvider getDataProvider() {
      return this;
   }

   /**
    * Tries the first file, then the second; a read or parse failure on the first is printed and
    * falls through rather than aborting. Returns null only when neither file exists or both fail.
    */
   @Override
   public WorldSettings loadWorldData() {
      File file = new File(this.rootDir, FileNameStrings.strings[~0x79a1 & 0x254]);
      CompoundTag tag;
      if (file.exists()) {
         try {
            tag = TagIo.readCompressed(new FileInputStream(file)).getCompound(TagKeyStrings.strings[0x41f2 & 0x2df3]);
            return new WorldSettings(tag);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      file = new File(this.rootDir, StorageStrings.strings[0x41b7 & 0x21f6]);
      if (file.exists()) {
         try {
            tag = TagIo.readCompressed(new FileInputStream(file)).getCompound(TagKeyStrings.strings[0x41f2 & 0xff3]);
            return new WorldSettings(tag);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   /**
    * Writes the stamp as an 8-byte long and closes the stream even if the write fails. An
    * IOException becomes an unchecked RuntimeException, so a stamp that cannot be written makes
    * construction fail.
    */
   private void writeStamp() {
      try {
         File file = new File(this.rootDir, StorageStrings.strings[~0x3e4c & 0x35ba]);
         DataOutputStream stream = new DataOutputStream(new FileOutputStream(file));

         try {
            stream.writeLong(this.stamp);
         } finally {
            stream.close();
         }
      } catch (IOException e) {
         e.printStackTrace();
         throw new RuntimeException(StorageStrings.strings[0x1bb & 0x51f3]);
      }
   }

   /**
    * Always throws; this storage hands out no chunk storage.
    */
   @Override
   public ChunkStorage getPlayerFile(WorldProvider provider) {
      throw new RuntimeException(StorageStrings.strings[0x1fd & 0x13b5]);
   }

   @Override
   public File getWorldDirectory() {
      return this.rootDir;
   }

   /**
    * A mismatched stamp and an unreadable stamp file both end as ConfigException. The outer catch
    * passes everything through sneakyThrow, so the exception leaves this method unchecked and
    * needs no throws clause.
    */
   @Override
   public void flush() {
      try {
         try {
            File file = new File(this.rootDir, StorageStrings.strings[0x11fb & 0x21b2]);
            DataInputStream stream = new DataInputStream(new FileInputStream(file));

            try {
               // another instance has written its own stamp since this one started
               if (stream.readLong() != this.stamp) {
                  throw new ConfigException(StorageStrings.strings[0x4db6 & ~0x6c4b]);
               }
            } finally {
               stream.close();
            }
         } catch (IOException e) {
            throw new ConfigException(StorageStrings.strings[0x51b7 & 0x1b3]);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void saveWorldInfo(WorldSettings settings) {
      CompoundTag cp = settings.createTag();
      CompoundTag cp2 = new CompoundTag();
      cp2.put(TagKeyStrings.strings[0x5f2 & ~0x7e01], cp);

      try {
         File file = new File(this.rootDir, StorageStrings.strings[0x21b7 & 0x47b7]);
         File file2 = new File(this.rootDir, StorageStrings.strings[0xdf6 & ~0x6e49]);
         File file3 = new File(this.rootDir, FileNameStrings.strings[0x32dd & 0x674]);
         TagIo.writeCompressed(cp2, new FileOutputStream(file));
         if (file2.exists()) {
            file2.delete();
         }

         file3.renameTo(file2);
         if (file3.exists()) {
            file3.delete();
         }

         file.renameTo(file3);
         if (file.exists()) {
            file.delete();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Names come from the data directory listing; a null listing, as when the directory is missing,
    * gives an empty array. Names ending with the string-table suffix lose their last four
    * characters, and the others are returned unchanged.
    */
   @Override
   public String[] getDataKeys() {
      String[] names = this.dataDir.list();
      if (names == null) {
         names = new String[0];
      }

      for(int i = 0; i < names.length; ++i) {
         if (names[i].endsWith(StorageStrings.strings[0x2bfb & 0x15b9])) {
            names[i] = names[i].substring(0, names[i].length() - 4);
         }
      }

      return names;
   }

   /**
    * writeStamp puts its file in rootDir, so rootDir must exist before that last call. The data
    * directory is created only when createDataDir is true; otherwise it may be absent, and
    * getDataKeys then returns an empty array.
    */
   public FileStorage(File baseDir, String worldName, boolean createDataDir) {
      this.rootDir = new File(baseDir, worldName);
      this.rootDir.mkdirs();
      this.dataDir = new File(this.rootDir, StorageStrings.strings[0x21b9 & 0x43f1]);
      this.tempDir = new File(this.rootDir, DirectoryStrings.strings[0x1198 & 0xb9c]);
      this.tempDir.mkdirs();
      this.worldName = worldName;
      if (createDataDir) {
         this.dataDir.mkdirs();
      }

      this.writeStamp();
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
