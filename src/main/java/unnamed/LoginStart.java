/*
 * Login packet that carries only a player name, wrapped in a GameProfile for the handler.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class LoginStart implements PacketListener {

    private GameProfile profile;

    public LoginStart(GameProfile profile) {
        this.profile = profile;
    }

    public LoginStart() {
    }

    public void accept(LoginListener listener) {
        listener.visit(this);
    }

    @Override
    public void handle(PacketHandler handler) {
        accept((LoginListener) handler);
    }

    @Override
    public void read(PacketBuffer buf) {
        // Only the name travels, capped at 16 characters on read, so the rebuilt profile has a
        // null id.
        this.profile = new GameProfile(null, buf.readString(16));
    }

    @Override
    public void write(PacketBuffer buf) {
        // Writes the name alone; any id held in the profile is not sent.
        buf.writeString(profile.getName());
    }


    public GameProfile getProfile() {
        return profile;
    }

}
