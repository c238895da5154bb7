/*
 * Manages a folder of resource pack files and a separate download cache, tracking the installed
 * entries, the active subset picked by settings, and one pending pack. The constructor creates the
 * base folder, scans it with refresh, then matches the settings' name list against installed
 * entries to fill the active list. download reuses a cached file whose SHA-1 matches. Otherwise it
 * trims the cache, shows a progress screen and starts a fetch whose callback installs the file. A
 * ReentrantLock serializes download and cancelPending, which both change pendingTask and pending.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileCacheManager {

   private final File cacheDir;
   private List<ResourcePackEntry> active;
   private final File baseDir;
   private static final Logger logger = LogManager.getLogger();
   private ListenableFuture<Object> pendingTask;
   private ResourcePack2 pending;
   public final MetadataSerializerRegistry listener;
   public final ResourcePack2 source;
   private final ReentrantLock lock = new ReentrantLock();
   private List<ResourcePackEntry> installed = Lists.<ResourcePackEntry>newArrayList();
   private static final FileFilter FILTER = new ModFileFilter();

   private void ensureDirectories() {
      if(this.baseDir.exists()) {
         // A path that exists but is not a folder is deleted and recreated; short-circuiting skips
         // mkdirs when delete fails, and the warning is logged if either step fails.
         if(!this.baseDir.isDirectory() && (!this.baseDir.delete() || !this.baseDir.mkdirs())) {
            logger.warn(Exceptions.strings[~0x38e8 & 0x1337] + this.baseDir);
         }
      } else if(!this.baseDir.mkdirs()) {
         logger.warn(Exceptions.strings[~0x3442 & 0x231a] + this.baseDir);
      }

   }

   public List<ResourcePackEntry> getActive() {
      // Returns a copy, so later setActive calls do not change lists handed out earlier.
      return ImmutableList.<ResourcePackEntry>copyOf(this.active);
   }

   public List<ResourcePackEntry> getEntries() {
      return this.getActive();
   }

   /**
    * Replaces any pending pack with a zip-backed one and asks the client to refresh; the future
    * returned is the client's refresh future.
    */
   public ListenableFuture<Object> installFrom(File file) {
      this.pending = new ZipResourcePack(file);
      return GameClient2.getInstance().scheduleResourceRefresh();
   }

   public ListenableFuture<Object> download(final String url, String hash) {
      if(!this.cacheDir.exists()) {
         if(this.cacheDir.exists()) {
            if(!this.cacheDir.isDirectory() && (!this.cacheDir.delete() || !this.cacheDir.mkdirs())) {
               logger.warn(Exceptions.strings[~0x3466 & 0x319] + this.cacheDir);
            }
         } else if(!this.cacheDir.mkdirs()) {
            logger.warn(Exceptions.strings[0x431e & ~0x78e5] + this.cacheDir);
         }
      }

      String fileName;
      // The hash becomes the cache file name only if it matches a pattern from the table;
      // otherwise one fixed name is used, so all such downloads share a single file.
      if(hash.matches(Exceptions.strings[0x73b & ~0x74e4])) {
         fileName = hash;
      } else {
         fileName = Exceptions.strings[0x1df & ~0x4e28];
      }

      final File file = new File(this.cacheDir, fileName);
      // The lock is released in the finally block, including on the early return when a cached
      // file matches.
      this.lock.lock();

      ListenableFuture<Object> result;
      try {
         // cancelPending locks the same ReentrantLock again, which is allowed because this thread
         // already holds it.
         this.cancelPending();
         // A cached file whose SHA-1 matches the expected hash is used directly
         if(file.exists() && hash.length() == 40) {
            try {
               String actualHash = Hashing.sha1().hashBytes(Files.toByteArray(file)).toString();
               if(actualHash.equals(hash)) {
                  return this.installFrom(file);
               }

               logger.warn(Exceptions.strings[0x271c & ~0x7ca3] + file + Exceptions.strings[~0x7c62 & 0x371f] + hash + Exceptions.strings[0x371e & ~0x3ce1] + actualHash + Exceptions.strings[~0x78e0 & 0x439f]);
               FileUtils.deleteQuietly(file);
            } catch (IOException e) {
               logger.warn(Exceptions.strings[~0x78e3 & 0x39d] + file + Exceptions.strings[0x4321 & ~0x7c9f], e);
               FileUtils.deleteQuietly(file);
            }
         }

         // Trimming runs before the fetch, so the new file joins at most ten older ones.
         this.trimOldFiles();
         ProgressScreen2 progressScreen = new ProgressScreen2();
         Map debugInfo = GameClient2.getDebugInfo();
         GameClient2 client = GameClient2.getInstance();
         // getUnchecked blocks until the client has run LoadTask, so the progress screen is set
         // before the fetch begins.
         Futures.getUnchecked(client.submit(new LoadTask(this, client, progressScreen)));
         final SettableFuture future = SettableFuture.create();
         this.pendingTask = Executors2.fetch(file, url, debugInfo, 52428800, progressScreen, client.getProxy());
         // The callback installs the file on success and settles the future created above, but
         // callers get pendingTask, not that future.
         Futures.addCallback(this.pendingTask, new DownloadCallback(this, file, future));
         result = this.pendingTask;
      } finally {
         this.lock.unlock();
      }

      return result;
   }

   public List<ResourcePackEntry> getInstalled() {
      return ImmutableList.<ResourcePackEntry>copyOf(this.installed);
   }

   /**
    * Rebuilds installed from the files the filter accepts, matching by equals through contains and
    * indexOf. An entry already installed keeps its existing object, while a new one is kept only
    * if load succeeds. Entries no longer on disk are closed.
    */
   public void refresh() {
      List<ResourcePackEntry> found = Lists.newArrayList();

      for(File file : this.listCachedFiles()) {
         ResourcePackEntry entry = new ResourcePackEntry(this, file);
         if(!this.installed.contains(entry)) {
            try {
               entry.load();
               found.add(entry);
            } catch (Exception e) {
               found.remove(entry);
            }
         } else {
            int index = this.installed.indexOf(entry);
            if(index > -1 && index < this.installed.size()) {
               found.add(this.installed.get(index));
            }
         }
      }

      // After removing everything still present, installed holds only entries missing from the
      // scan, which are closed before the list is replaced.
      this.installed.removeAll(found);

      for(ResourcePackEntry removed : this.installed) {
         removed.closePack();
      }

      this.installed = found;
   }

   public ResourcePack2 getPending() {
      return this.pending;
   }

   // Keeps only the ten most recently modified files in the cache directory
   private void trimOldFiles() {
      // TrueFileFilter with a null folder filter lists only files directly in the cache folder,
      // without recursing.
      List<File> files = Lists.<File>newArrayList(FileUtils.listFiles(this.cacheDir, TrueFileFilter.TRUE, (IOFileFilter)null));
      Collections.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
      int count = 0;

      for(File file : files) {
         // With the newest first, the post-increment keeps positions 0 to 9; with 12 files, the
         // two oldest are deleted.
         if(count++ >= 10) {
            logger.info(Exceptions.strings[0x72d & 0x2321] + file.getName());
            FileUtils.deleteQuietly(file);
         }
      }

   }

   /**
    * Copies into the existing list, so the list object itself is never replaced.
    */
   public void setActive(List<ResourcePackEntry> entries) {
      this.active.clear();
      this.active.addAll(entries);
   }

   public void cancelPending() {
      this.lock.lock();

      try {
         if(this.pendingTask != null) {
            // cancel(true) allows the running fetch to be interrupted.
            this.pendingTask.cancel(true);
         }

         this.pendingTask = null;
         // A resource refresh is scheduled only when a pending pack was actually cleared.
         if(this.pending != null) {
            this.pending = null;
            GameClient2.getInstance().scheduleResourceRefresh();
         }
      } finally {
         this.lock.unlock();
      }

   }

   public FileCacheManager(File baseDir, File cacheDir, ResourcePack2 source, MetadataSerializerRegistry listener, GameSettings settings) {
      this.active = Lists.newArrayList();
      this.baseDir = baseDir;
      this.cacheDir = cacheDir;
      this.source = source;
      this.listener = listener;
      this.ensureDirectories();
      this.refresh();
      // An explicit Iterator is used so that names can be removed from the settings list while
      // looping over it.
      Iterator packIterator = settings.favoriteServers.iterator();

      while(packIterator.hasNext()) {
         String packName = (String)packIterator.next();

         for(ResourcePackEntry entry : this.installed) {
            if(entry.getPackName().equals(packName)) {
               // A pack whose format is not 1 is accepted only if its name is also in
               // recentServers; otherwise its name is dropped from the settings list and a warning
               // logged. The break below makes each accepted name add one entry.
               if(entry.getPackFormat() != 1 && !settings.recentServers.contains(entry.getPackName())) {
                  packIterator.remove();
                  logger.warn(Exceptions.strings[0x316 & 0x435e], new Object[]{entry.getPackName()});
                  continue;
               }

               this.active.add(entry);
               break;
            }
         }
      }

   }

   public File getBaseDir() {
      return this.baseDir;
   }

   private List<File> listCachedFiles() {
      // Yields an empty list when baseDir is not a folder, so refresh then closes every installed
      // entry.
      return this.baseDir.isDirectory()?Arrays.<File>asList(this.baseDir.listFiles(FILTER)):Collections.<File>emptyList();
   }
}
