/*
 * Carries a shared secret and a verify token, each encrypted with a public key when the packet is
 * built for sending and decrypted with the matching private key after it is read. read and write
 * use the same order: secret bytes first, then token bytes. handle casts the handler to
 * LoginListener, so this packet must go only to a login-phase handler.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class EncryptionResponse implements PacketListener {

    private byte[] sharedSecret;
    private byte[] verifyToken;

    /**
     * Empty arrays keep both fields non-null until read replaces them.
     */
    public EncryptionResponse() {
        this.sharedSecret = new byte[0];
        this.verifyToken = new byte[0];
    }

    public EncryptionResponse(SecretKey key, PublicKey publicKey, byte[] token) {
        this.sharedSecret = new byte[0];
        this.verifyToken = new byte[0];
        // The secret travels as its raw encoded key bytes, so decryptSharedSecret has to rebuild a
        // SecretKey from them.
        sharedSecret = CryptoUtils.encrypt(publicKey, key.getEncoded());
        verifyToken = CryptoUtils.encrypt(publicKey, token);
    }

    public void accept(LoginListener listener) {
        listener.visit(this);
    }

    @Override
    public void handle(PacketHandler handler) {
        // A handler that is not a LoginListener throws ClassCastException here.
        accept((LoginListener) handler);
    }

    public SecretKey decryptSharedSecret(PrivateKey key) {
        return CryptoUtils.decryptSecretKey(key, sharedSecret);
    }

    public byte[] decryptVerifyToken(PrivateKey key) {
        // A null key returns the stored token bytes as they are, without decryption.
        return key == null ? verifyToken : CryptoUtils.decrypt(key, verifyToken);
    }

    @Override
    public void read(PacketBuffer buf) {
        sharedSecret = buf.readByteArray();
        verifyToken = buf.readByteArray();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeByteArray(sharedSecret);
        buf.writeByteArray(verifyToken);
    }

}
