/*
 * Links a download future to the cache manager: on success it installs the downloaded file and
 * completes the given future with null, on failure it passes the error to that future.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

class DownloadCallback implements FutureCallback<Object> {

   public void onSuccess(Object result) {
      this.manager.installFrom(this.file);
      this.future.set(null);
   }

   public void onFailure(Throwable error) {
      this.future.setException(error);
   }

   final FileCacheManager manager;
   final File file;
   final SettableFuture future;

   DownloadCallback(FileCacheManager manager, File file, SettableFuture future) {
      this.manager = manager;
      this.file = file;
      this.future = future;
   }
}
