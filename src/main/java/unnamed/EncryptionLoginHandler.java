/*
 * Runs the client side of a login on one Connection, reacting to the server's encryption request,
 * compression setting, profile and disconnect packets. An encryption request yields a fresh AES
 * key, whose session digest is registered with the session service before the key is sent back.
 * Encryption is switched on only once that write completes. A profile packet moves the connection
 * to PLAY and hands it to a PacketDispatcher, which gets the same client, parent screen and
 * profile.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.math.BigInteger;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EncryptionLoginHandler implements StatusListener
{
    private static final Logger LOGGER = LogManager.getLogger();
    final Connection connection;
    private final GameClient2 minecraft;
    /**
     * Screen that DisconnectedScreen is given as its parent when login ends.
     */
    private final GameScreen loginListener;
    private GameProfile gameProfile;

    public EncryptionLoginHandler(Connection networkManagerIn, GameClient2 minecraftIn, GameScreen guiScreenIn)
    {
        this.connection = networkManagerIn;
        this.minecraft = minecraftIn;
        this.loginListener = guiScreenIn;
    }

    @Override
    public void visit(NbtPacket packet)
    {
        // The tag carried by the packet is passed straight through as the disconnect reason.
        this.connection.disconnect(packet.getTag());
    }

    @Override
    public void handle(TextComponent packet)
    {
        this.minecraft.setScreen(new DisconnectedScreen(this.loginListener, StringTable.entries[383], packet));
    }

    @Override
    public void visit(EncryptionPacket packet)
    {
        final SecretKey secretKey = CryptoUtils.generateAesKey();
        String s = packet.getServerId();
        PublicKey publicKey = packet.getPublicKey();
        // BigInteger reads the digest bytes as signed two's complement, so a digest whose top bit
        // is set gives a hex string with a leading minus sign, and leading zero digits are not
        // printed.
        String s1 = (new BigInteger(CryptoUtils.computeSessionDigest(s, publicKey, secretKey))).toString(16);

        // With a non-null, locked session listener a failed join is only logged and login goes on;
        // otherwise each kind of failure ends the connection below.
        if (this.minecraft.getSessionListener() != null && this.minecraft.getSessionListener().isLocked())
        {
            try
            {
                this.getSessionService().joinServer(this.minecraft.getGameSession().getProfile(), this.minecraft.getGameSession().getAccessToken(), s1);
            }
            catch (AuthenticationException authenticationexception1)
            {
                LOGGER.warn(StringTable.entries[379]);
            }
        }
        else
        {
            try
            {
                this.getSessionService().joinServer(this.minecraft.getGameSession().getProfile(), this.minecraft.getGameSession().getAccessToken(), s1);
            }
            catch (AuthenticationUnavailableException unavailableException)
            {
                this.connection.disconnect(new TranslatableComponent(StringTable.entries[380], new TranslatableComponent(StringTable.entries[381])));
                // Returning skips the encryption response, so the server never receives the key.
                return;
            }
            catch (InvalidCredentialsException invalidCredentialsException)
            {
                this.connection.disconnect(new TranslatableComponent(StringTable.entries[380], new TranslatableComponent(StringTable.entries[382])));
                return;
            }
            catch (AuthenticationException authenticationexception)
            {
                // Any other authentication failure puts its own message into the disconnect
                // reason.
                this.connection.disconnect(new TranslatableComponent(StringTable.entries[380], authenticationexception.getMessage()));
                return;
            }
        }

        // The response echoes the verify token; the listener turns on encryption only after this
        // packet's write future completes, so the response itself goes out unencrypted.
        this.connection.sendPacket(new EncryptionResponse(secretKey, publicKey, packet.getVerifyToken()), new EncryptionSentListener(this, secretKey));
    }

    private MinecraftSessionService getSessionService()
    {
        return this.minecraft.getSessionService();
    }

    @Override
    public void visit(PlayerProfilePacket packet)
    {
        this.gameProfile = packet.getProfile();
        // The state is set first, so the PacketDispatcher is installed on a connection that is
        // already in PLAY.
        this.connection.setState(ConnectionState.PLAY);
        this.connection.setPacketListener(new PacketDispatcher(this.minecraft, this.loginListener, this.connection, this.gameProfile));
    }

    @Override
    public void visit(ValuePacket packet)
    {
        // Only non-local channels take the server's threshold; on a local channel the packet has
        // no effect.
        if (!this.connection.isLocalChannel())
        {
            this.connection.setCompressionThreshold(packet.getValue());
        }
    }
}
