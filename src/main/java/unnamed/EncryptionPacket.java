/*
 * Carries a server id string, a public key and a verify token. The key is sent in its encoded byte
 * form and rebuilt through CryptoUtils.decodePublicKey on read. The token array is stored by
 * reference, not copied. Handling dispatches to a StatusListener rather than a
 * ServerPacketVisitor.
 */
package unnamed;

import java.security.PublicKey;

public class EncryptionPacket implements PacketListener {
	private String serverId;
	private PublicKey publicKey;
	private byte[] verifyToken;

	public EncryptionPacket(String serverId, PublicKey publicKey, byte[] verifyToken) {
		this.serverId = serverId;
		this.publicKey = publicKey;
		this.verifyToken = verifyToken;
	}

	public EncryptionPacket() {
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeString(serverId);
		buf.writeByteArray(publicKey.getEncoded());
		buf.writeByteArray(verifyToken);
	}

	public String getServerId() {
		return serverId;
	}

	@Override
	public void handle(PacketHandler handler) {
		accept((StatusListener) handler);
	}

	public byte[] getVerifyToken() {
		return verifyToken;
	}

	public PublicKey getPublicKey() {
		return publicKey;
	}

	public void accept(StatusListener listener) {
		listener.visit(this);
	}

	@Override
	public void read(PacketBuffer data) {
		// The server id is read with a maximum length of 20.
		serverId = data.readString(20);
		publicKey = CryptoUtils.decodePublicKey(data.readByteArray());
		verifyToken = data.readByteArray();
	}
}
