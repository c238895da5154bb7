/*
 * Downloads the bytes at a URL, decodes them as UTF-8 and parses them into a JSON object, all
 * inside a supplyAsync task that runs on the common fork-join pool because no executor is passed.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

/**
 * Fetches a JSON object over HTTP off the calling thread. The future completes with the object,
 * or exceptionally when the request or the parse fails.
 */
public class JsonFetcher {

    public CompletableFuture<JsonObject> fetchJson(String url) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                String body = new String(HttpUtil.fetchBytesUnproxied(url), StandardCharsets.UTF_8);
                return new JsonParser().parse(body).getAsJsonObject();
            } catch (IOException e) {
                // The lambda cannot throw a checked exception, so it is wrapped; the future then
                // completes exceptionally with it wrapped in a CompletionException.
                throw new UncheckedIOException(e);
            }
        });
    }
}
