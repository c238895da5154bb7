/*
 * Mutable holder for a status reply: description, player counts, version and favicon. Each field
 * stays null until its setter runs, and ServerStatusAdapter writes only the fields that are
 * non-null.
 */
package unnamed;

public class ServerStatus {

    private TextComponent description;
    private ServerPlayers players;
    private ServerVersion version;
    /**
     * Kept as the raw string taken from the JSON, with no further decoding here.
     */
    private String favicon;

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public void setPlayers(ServerPlayers players) {
        this.players = players;
    }

    public ServerPlayers getPlayers() {
        return players;
    }

    public void setDescription(TextComponent description) {
        this.description = description;
    }

    public TextComponent getDescription() {
        return description;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setVersion(ServerVersion version) {
        this.version = version;
    }

    public ServerVersion getVersion() {
        return version;
    }
}
