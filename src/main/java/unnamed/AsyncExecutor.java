/*
 * Executor contract: reports whether it is running and accepts Runnables, returning Guava
 * ListenableFutures.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncExecutor {

    boolean isRunning();

    ListenableFuture<Object> submit(Runnable task);
}
