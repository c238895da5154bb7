/*
 * Carries a GameProfile as two strings, its UUID text and then its name; read rebuilds a new
 * profile from them. Handling dispatches to a StatusListener.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class PlayerProfilePacket implements PacketListener {
	private GameProfile profile;

	public PlayerProfilePacket(GameProfile profile) {
		this.profile = profile;
	}

	public void accept(StatusListener listener) {
		listener.visit(this);
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((StatusListener) handler);
	}

	public PlayerProfilePacket() {
	}

	@Override
	public void write(PacketBuffer buf) {
		UUID uuid = profile.getId();
		// A profile without an id writes a fixed table string in its place.
		buf.writeString(uuid == null ? Strings2.strings[16] : uuid.toString());
		buf.writeString(profile.getName());
	}

	public GameProfile getProfile() {
		return profile;
	}

	@Override
	public void read(PacketBuffer buf) {
		// The limits are 36 for the id, the length of a hyphenated UUID string, and 16 for the
		// name.
		String id = buf.readString(36);
		String name = buf.readString(16);
		UUID uuid = UUID.fromString(id);
		profile = new GameProfile(uuid, name);
	}
}
