/*
 * Loads version numbers and a release entry for a version string from a JSON endpoint. The
 * constructor only starts the request. A callback on another thread later fills each field from
 * whichever keys the response holds. Until then, or if the request fails or a key is absent, the
 * matching getter returns null.
 */
package unnamed;

public class ReleaseInfo {
    private Integer majorVersion;
    private Integer minorVersion;
    private FrameAnimation release;
    private Integer patchVersion;
    private Integer buildVersion;
    public ReleaseInfo(GameClient gameClient, String version) {
        // Null, empty or rejected versions skip the request entirely, leaving every field null.
        if (version != null && !version.isEmpty() && Validators.isValid(version)) {
            JsonFetcher jsonFetcher = new JsonFetcher();
            String apiUrl = StringTable2.strings[161] + version;
            // exceptionally swallows errors from the fetch or the callback. complete(null)
            // finishes only that derived stage, so the constructor never blocks and the callback
            // still runs when the response arrives.
            jsonFetcher.fetchJson(apiUrl).thenAcceptAsync((json) -> {
                if (json != null) {
                    if (json.has(StringTable2.strings[162])) {
                        this.minorVersion = json.get(StringTable2.strings[162]).getAsInt();
                    }
                    if (json.has(GameStringTable.strings[862])) {
                        this.patchVersion = json.get(GameStringTable.strings[862]).getAsInt();
                    }
                    if (json.has(StringTable2.strings[163])) {
                        this.buildVersion = json.get(StringTable2.strings[163]).getAsInt();
                    }
                    if (json.has(GameStringTable.strings[954])) {
                        this.majorVersion = json.get(GameStringTable.strings[954]).getAsInt();
                    }
                    if (json.has(StringTable2.strings[164])) {
                        int versionId = json.get(StringTable2.strings[164]).getAsInt();
                        this.release = gameClient.entityManager.frameAnimations.get(versionId);
                    }
                }
            }).exceptionally((ex) -> {
                return null;
            }).complete(null);
        }
    }
    public Integer getBuildVersion() {
        return buildVersion;
    }
    public FrameAnimation getRelease() {
        return release;
    }
    public Integer getMajorVersion() {
        return majorVersion;
    }
    public Integer getMinorVersion() {
        return minorVersion;
    }
    public Integer getPatchVersion() {
        return patchVersion;
    }
}
