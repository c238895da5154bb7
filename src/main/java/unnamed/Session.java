/*
 * Holds a signed-in player's name, uuid text, access token and session type, with the type parsed
 * from a string by SessionType.parse. getSessionString joins the token and the uuid with fixed
 * text. Each profile method builds a new GameProfile on every call.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import java.util.UUID;

public class Session {
    private final String username;
    private final SessionType type;
    private final String uuid;
    private final String accessToken;

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getSessionString() {
        return StringConstants.strings[~0x7c8c & 0x4751] + this.accessToken + Strings2.strings[~0x7c05 & 0x55db] + this.uuid;
    }

    public GameProfile toGameProfile() {
        try {
            // If the uuid text doesn't parse, the profile falls back to a null id and keeps the
            // username.
            UUID uuid = UUIDTypeAdapter.fromString(getUuid());
            return new GameProfile(uuid, getUsername());
        } catch (IllegalArgumentException e) {
            return new GameProfile(null, getUsername());
        }
    }

    public String getUsername() {
        return this.username;
    }

    public SessionType getType() {
        return this.type;
    }

    public String getUuid() {
        return this.uuid;
    }

    public Session(String username, String uuid, String accessToken, String type) {
        this.username = username;
        this.uuid = uuid;
        this.accessToken = accessToken;
        this.type = SessionType.parse(type);
    }


    public GameProfile getProfile() {
        return this.toGameProfile();
    }

    public GameProfile getLocalProfile() {
        return this.toGameProfile();
    }
}
