/*
 * Holds one row of the player list: a profile, a ping, a game mode and an optional display name,
 * all final after construction, built by PlayerListPacket and printed by toString.
 */
package unnamed;

import com.google.common.base.Objects;
import com.mojang.authlib.GameProfile;

public class PlayerListEntry {

    private final TextComponent displayName;
    private final GameMode gameMode;
    private final GameProfile profile;
    private final int ping;

    public int getPing() {
        return this.ping;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public TextComponent getDisplayName() {
        return this.displayName;
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public PlayerListEntry(GameProfile profile, int ping, GameMode gameMode, TextComponent displayName) {
        this.profile = profile;
        this.ping = ping;
        this.gameMode = gameMode;
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        // A null display name is printed as null; any other display name is converted to JSON text
        // first.
        return Objects.toStringHelper(this).add(EntryStrings.strings[~0x795c & 0x2e7], ping).add(EntryStrings.strings[0x13a6 & 0x6ec], gameMode).add(EntryStrings.strings[0xaef & 0x12b5], profile).add(EntryStrings.strings[0x1ab7 & 0x22ae], this.displayName == null ? null : NodeJsonAdapter.toJson(displayName)).toString();
    }

}
