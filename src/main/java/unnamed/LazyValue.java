/*
 * Caches the result of create on the first get; get is synchronized and the flag is set before
 * create runs, so create runs at most once, even if it throws.
 */
package unnamed;

public abstract class LazyValue<T> {
    private T value;
    private boolean initialized = false;

    public synchronized T get()
    {
        if (!this.initialized)
        {
            this.initialized = true;
            this.value = this.create();
        }

        return this.value;
    }

    protected abstract T create();
}
