/*
 * Fills one JsonObject through chained setters and hands it out from build. Each setter writes
 * with addProperty, so setting a field again replaces its earlier value, and setLargeImage and
 * setLargeImageKey write the same largeImage key. build returns the same object rather than a
 * copy, so later setter calls still change what was built.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

/**
 * Collects what the presence shows (the lines of text, since when, the party, the join secret and
 * the two images with their hover texts) and builds the activity IpcClient sends. Fields left
 * unset are left out.
 */
public class ActivityBuilder {
    private final JsonObject activity = new JsonObject();

    public ActivityBuilder setDetails(String details) {
        this.activity.addProperty("details", details);
        return this;
    }

    public ActivityBuilder setState(String state) {
        this.activity.addProperty("state", state);
        return this;
    }

    public ActivityBuilder setStartTimestamp(OffsetDateTime start) {
        // Stored as whole seconds since the epoch; the offset only changes the local reading, so
        // 12:00+02:00 and 10:00Z give the same number.
        this.activity.addProperty("start", start.toEpochSecond());
        return this;
    }

    public ActivityBuilder setParty(String id, int size, int max) {
        this.activity.addProperty("partyId", id);
        this.activity.addProperty("partySize", size);
        this.activity.addProperty("partyMax", max);
        return this;
    }

    public ActivityBuilder setJoinSecret(String secret) {
        this.activity.addProperty("joinSecret", secret);
        return this;
    }

    public ActivityBuilder setLargeImage(String key, String text) {
        // Key and hover text are set together; setLargeImageKey below sets only the key and leaves
        // any largeText already written.
        this.activity.addProperty("largeImage", key);
        this.activity.addProperty("largeText", text);
        return this;
    }

    public ActivityBuilder setLargeImageKey(String key) {
        this.activity.addProperty("largeImage", key);
        return this;
    }

    public ActivityBuilder setSmallImage(String key, String text) {
        this.activity.addProperty("smallImage", key);
        this.activity.addProperty("smallText", text);
        return this;
    }

    public JsonObject build() {
        return this.activity;
    }
}
