/*
 * Takes one client through login: a start packet, an optional key exchange with session
 * verification, then handing the connection to the player list. With encryption, state goes from
 * HELLO to KEY to AUTHENTICATING; without it, straight to READY_TO_ACCEPT. AuthThread sets
 * READY_TO_ACCEPT from its own thread, and tick then runs completeLogin. When a player with the
 * same UUID is still online, the new player waits in DELAY_ACCEPT until that UUID is free. A login
 * still unfinished on the 601st tick is disconnected.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoginHandler implements LoginListener, Tickable {

    /**
     * Numbers AuthThread names across all handlers; incrementAndGet gives 1 to the first thread.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    /**
     * Player created in completeLogin while a player with the same UUID is still online; tick
     * hands it to the player list once that UUID is gone and then clears it.
     */
    private NetworkPlayer queuedProfile;
    private static final Random random = new SecureRandom();
    final GameBase server;
    /**
     * Four random bytes sent in the encryption request; the client must return them encrypted with
     * the server's public key, and visit(EncryptionResponse) compares them with the original.
     */
    private final byte[] verifyToken = new byte[4];
    /**
     * Written by AuthThread as well as by this class's own methods.
     */
    LoginState state;
    static final Logger logger = LogManager.getLogger();
    public final Connection connection;
    /**
     * Set once the encryption response is verified; AuthThread uses it to build the session
     * digest.
     */
    SecretKey sharedSecret;
    GameProfile gameProfile;
    private int loginTicks;
    private final String label;

    public LoginHandler(GameBase minecraftserver, Connection networkmanager) {
        this.state = LoginState.HELLO;
        this.label = Lang.strings[0x530 & 0x1290];
        this.server = minecraftserver;
        this.connection = networkmanager;
        LoginHandler.random.nextBytes(this.verifyToken);
    }

    @Override
    public void handle(TextComponent ichatbasecomponent) {
        LoginHandler.logger.info(this.getDescription() + EffectStrings.strings[0x41dd & 0x237f] + ichatbasecomponent.getUnformattedText());
    }

    @Override
    public void tick() {
        if (this.state == LoginState.READY_TO_ACCEPT) {
            this.completeLogin();
        } else if (this.state == LoginState.DELAY_ACCEPT) {
            if (this.server.getPlayerList().getPlayerByUuid(this.gameProfile.getId()) == null) {
                this.state = LoginState.READY_TO_ACCEPT;
                this.server.getPlayerList().initializeConnection(this.connection, this.queuedProfile);
                this.queuedProfile = null;
            }
        }

        // The post-increment compares the old value, so the timeout fires on the 601st tick call,
        // and only once, because later values are greater than 600.
        if (this.loginTicks++ == 600) {
            this.disconnect(EffectStrings.strings[0x9fe & ~0x1ea4]);
        }

    }

    @Override
    public void visit(LoginStart packetlogininstart) {
        // validState throws IllegalStateException if a second start packet arrives or one arrives
        // after the key exchange has begun.
        Validate.validState(this.state == LoginState.HELLO, EffectStrings.strings[0xf5e & ~0x7ea1], new Object[0]);
        this.gameProfile = packetlogininstart.getProfile();
        // Encryption and session verification are requested only when isPaused is true and the
        // client is not on a local channel; otherwise the name from the start packet is accepted
        // as sent.
        if (this.server.isPaused() && !this.connection.isLocalChannel()) {
            this.state = LoginState.KEY;
            Connection connection = this.connection;

            connection.sendPacketNoListeners(new EncryptionPacket(Lang.strings[0x1956 & ~0x7bef], this.server.getKeyPair().getPublic(), this.verifyToken));
        } else {
            this.state = LoginState.READY_TO_ACCEPT;
        }

    }

    /**
     * UUID.nameUUIDFromBytes gives a name-based version 3 (MD5) UUID from a fixed prefix plus the
     * name, so the same name always maps to the same UUID, and names differing only in case map to
     * different ones.
     */
    protected GameProfile createOfflineProfile(GameProfile gameprofile) {
        UUID uuid = UUID.nameUUIDFromBytes((EffectStrings.strings[0x276a & 0x172] + gameprofile.getName()).getBytes(Charsets.UTF_8));
        return new GameProfile(uuid, gameprofile.getName());
    }

    public void completeLogin() {
        // A profile from the start packet or from an offline path can lack a UUID; isComplete
        // decides whether it is replaced with the name-derived one.
        if (!this.gameProfile.isComplete()) {
            this.gameProfile = this.createOfflineProfile(this.gameProfile);
        }

        // A non-null result is the reason for refusing the login and is sent to the client as the
        // disconnect message.
        String s = this.server.getPlayerList().checkLogin(this.connection.getRemoteAddress(), this.gameProfile);

        if (s != null) {
            this.disconnect(s);
        } else {
            this.state = LoginState.ACCEPTED;
            // A negative limit leaves compression off; the threshold itself is applied by
            // CompressionListener after the packet announcing it has been sent.
            if (this.server.getChunkLimit() >= 0 && !this.connection.isLocalChannel()) {
                this.connection.sendPacket(new ValuePacket(this.server.getChunkLimit()), new CompressionListener(this));
            }

            this.connection.sendPacketNoListeners(new PlayerProfilePacket(this.gameProfile));

            // If the UUID is already online, the new player waits in DELAY_ACCEPT, and tick
            // finishes the handover once the old player is gone.
            if (this.server.getPlayerList().getPlayerByUuid(this.gameProfile.getId()) != null) {
                this.state = LoginState.DELAY_ACCEPT;
                this.queuedProfile = this.server.getPlayerList().createPlayer(this.gameProfile);
            } else {
                this.server.getPlayerList().initializeConnection(this.connection, this.server.getPlayerList().createPlayer(this.gameProfile));
            }
        }

    }

    public void disconnect(String s) {
        // Exceptions are logged rather than thrown, so a failed disconnect does not propagate into
        // callers such as tick or AuthThread.
        try {
            LoginHandler.logger.info(EffectStrings.strings[0x235f & 0x1db] + this.getDescription() + Lang.strings[0x4957 & 0x157] + s);
            LeafNode packetplayoutdisconnect = new LeafNode(s);

            this.connection.sendPacketNoListeners(new NbtPacket(packetplayoutdisconnect));
            this.connection.disconnect(packetplayoutdisconnect);
        } catch (Exception exception) {
            LoginHandler.logger.error(EffectStrings.strings[0x35f & ~0x6aa3], exception);
        }

    }

    @Override
    public void visit(EncryptionResponse packetloginingencryptionresponse) {
        Validate.validState(this.state == LoginState.KEY, EffectStrings.strings[0x195f & ~0x7aa0], new Object[0]);
        PrivateKey privatekey = this.server.getKeyPair().getPrivate();

        // A token mismatch throws IllegalStateException and leaves state at KEY.
        if (!Arrays.equals(this.verifyToken, packetloginingencryptionresponse.decryptVerifyToken(privatekey))) {
            throw new IllegalStateException(EffectStrings.strings[0x2369 & 0x11f6]);
        } else {
            this.sharedSecret = packetloginingencryptionresponse.decryptSharedSecret(privatekey);
            this.state = LoginState.AUTHENTICATING;
            // Encryption is turned on before AuthThread starts; the thread, not this method,
            // decides whether the login goes ahead.
            this.connection.enableEncryption(this.sharedSecret);
            (new AuthThread(this, EffectStrings.strings[~0x6818 & 0x2961] + LoginHandler.threadCounter.incrementAndGet())).start();
        }
    }

    public String getDescription() {
        // Falls back to the bare remote address until the start packet has supplied a profile.
        return this.gameProfile != null ? this.gameProfile + Lang.strings[0x54f & 0x1817] + this.connection.getRemoteAddress().toString() + Lang.strings[0x467 & 0x357] : String.valueOf(this.connection.getRemoteAddress());
    }
}
