/*
 * Fetches the bytes at a URL on its own thread through the game's proxy and reports the result to
 * the callback. The callback gets the data on success, or null when any exception is thrown.
 */
package unnamed;

public class DownloadThread extends Thread {
    private final String url;
    private final ResourceWriter callback;

    public DownloadThread(String url, ResourceWriter onResourceWrite) {
        this.url = url;
        this.callback = onResourceWrite;
    }

    @Override
    public void run() {
        try {
            byte[] bytes = HttpUtil.fetchBytes(this.url, GameClient2.getInstance().getProxy());
            this.callback.write(this.url, bytes);
        } catch (Exception e) {
            this.callback.write(this.url, null);
        }
    }

    public ResourceWriter getCallback() {
        return this.callback;
    }
}
