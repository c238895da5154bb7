/*
 * Covers the protocol's codec layers one by one. Registry ids must map to packets and back in
 * every state, VarInts must round-trip at the size VarIntSize predicts, and chat text has a length
 * limit. Netty's EmbeddedChannel runs the framing, packet, compression and cipher handlers in
 * isolation. The login exchange is checked by encrypting with a key pair generated in the test.
 * Each test builds fresh buffers and channels, so nothing carries over between tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.DecoderException;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import org.junit.jupiter.api.Test;

/** The protocol's codec pieces: the packet registry, PacketBuffer, framing, compression, login crypto. */
class PacketCodecTest {

    private static PacketBuffer buffer() {
        return new PacketBuffer(Unpooled.buffer());
    }

    @Test
    void everyRegisteredIdMakesItsPacketAgainInItsState() {
        // For each state and direction, ids are walked from 0 until the first gap, and each packet
        // must map back to the same id and state.
        for (ConnectionState state : ConnectionState.values()) {
            for (ProtocolDirection direction : ProtocolDirection.values()) {
                for (int id = 0; ; id++) {
                    PacketListener packet = state.getPacket(direction, id);
                    if (packet == null) break;
                    assertEquals(id, state.getPacketId(direction, packet), packet.getClass().getSimpleName());
                    assertEquals(state, ConnectionState.fromPacket(packet), packet.getClass().getSimpleName());
                }
            }
        }
    }

    @Test
    void varIntsRoundTripInTheSizeVarIntSizeGives() {
        // The values sit on either side of each VarInt length boundary (127/128, 16383/16384,
        // 2097151/2097152), plus the largest int and a negative value.
        for (int value : new int[] {0, 127, 128, 16383, 16384, 2097151, 2097152, Integer.MAX_VALUE, -1}) {
            PacketBuffer buf = buffer();
            buf.writeVarInt(value);
            assertEquals(PacketBuffer.varIntSize(value), buf.readableBytes(), "size of " + value);
            assertEquals(value, buf.readVarInt());
        }
    }

    @Test
    void chatIsCutTo100OnSendAndRefusedOver100OnRead() {
        PacketBuffer buf = buffer();
        // Writing cuts the 150-character message down to 100 characters.
        new ChatPacket("x".repeat(150)).write(buf);
        ChatPacket read = new ChatPacket();
        read.read(buf);
        assertEquals(100, read.getMessage().length());

        // A string of 101 characters written directly to the buffer is refused when a chat packet
        // reads it.
        PacketBuffer tooLong = buffer().writeString("y".repeat(101));
        assertThrows(DecoderException.class, () -> new ChatPacket().read(tooLong));
    }

    @Test
    void frameDecoderWaitsForTheWholeFrameAndRefusesLongLengths() {
        EmbeddedChannel channel = new EmbeddedChannel(new FrameDecoder());
        // The length prefix of 5 is followed by only 3 bytes, so nothing is passed on until more
        // bytes arrive.
        channel.writeInbound(Unpooled.wrappedBuffer(new byte[] {5, 1, 2, 3}));
        assertNull(channel.readInbound());
        // Bytes 4 and 5 complete the 5-byte frame, and the trailing 9 stays behind as the start of
        // the next frame.
        channel.writeInbound(Unpooled.wrappedBuffer(new byte[] {4, 5, 9}));
        assertEquals(5, ((ByteBuf) channel.readInbound()).readableBytes());

        EmbeddedChannel corrupt = new EmbeddedChannel(new FrameDecoder());
        assertThrows(CorruptedFrameException.class,
            () -> corrupt.writeInbound(Unpooled.wrappedBuffer(new byte[] {(byte) 0x80, (byte) 0x80, (byte) 0x80, 1})));
    }

    @Test
    void packetDecoderRefusesUnknownIdsAndLeftoverBytes() {
        EmbeddedChannel unknown = loginServerDecoder();
        // Id 9 has no serverbound login packet, so decoding fails.
        assertThrows(DecoderException.class, () -> unknown.writeInbound(Unpooled.wrappedBuffer(new byte[] {9})));

        PacketBuffer extra = buffer();
        // Id 0 followed by a string is a complete login packet, so the extra byte is left over,
        // and that failure reaches the caller as an IOException inside the DecoderException.
        extra.writeVarInt(0);
        extra.writeString("player");
        extra.writeByte(1);
        EmbeddedChannel leftover = loginServerDecoder();
        DecoderException thrown = assertThrows(DecoderException.class, () -> leftover.writeInbound(extra));
        assertInstanceOf(IOException.class, thrown.getCause());
    }

    private static EmbeddedChannel loginServerDecoder() {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketDecoder(ProtocolDirection.SERVERBOUND));
        // The decoder looks packets up by the channel's state attribute, so LOGIN must be set
        // before anything is written.
        channel.attr(Connection.stateKey).set(ConnectionState.LOGIN);
        return channel;
    }

    @Test
    void compressionDecoderRefusesSizesUnderTheThresholdOrOverTheCap() {
        // 10 is below the threshold of 64 and 0x200001 is one past 2 MiB, and each must be refused
        // before any inflating.
        for (int declared : new int[] {10, 0x200001}) {
            PacketBuffer frame = buffer();
            frame.writeVarInt(declared);
            frame.writeBytes(new byte[8]);
            EmbeddedChannel channel = new EmbeddedChannel(new CompressionDecoder(64));
            assertThrows(DecoderException.class, () -> channel.writeInbound(frame), "size " + declared);
        }
    }

    @Test
    void sharedSecretAndTokenSurviveTheLoginExchange() throws Exception {
        // The server's key pair is the test's own: CryptoUtils.generateRsaKeyPair reads its
        // algorithm from a stand-in table.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit RSA pair stands in for the server's keys.
        generator.initialize(1024);
        KeyPair server = generator.generateKeyPair();
        SecretKey secret = CryptoUtils.generateAesKey();
        byte[] token = {1, 2, 3, 4};

        PacketBuffer buf = buffer();
        // The response encrypts the secret and token with the public key, and after a buffer round
        // trip the private key must recover both unchanged.
        new EncryptionResponse(secret, server.getPublic(), token).write(buf);
        EncryptionResponse read = new EncryptionResponse();
        read.read(buf);
        assertArrayEquals(secret.getEncoded(), read.decryptSharedSecret(server.getPrivate()).getEncoded());
        assertArrayEquals(token, read.decryptVerifyToken(server.getPrivate()));
    }

    @Test
    void cipherCodecsKeepTheStreamAcrossBuffers() throws Exception {
        // A stream cipher of the test's own: CryptoUtils.createAesCipher reads its transformation
        // from a stand-in table. The codecs only feed it buffers.
        SecretKey key = CryptoUtils.generateAesKey();
        // Each codec keeps a single cipher for its whole lifetime, so the second frame decrypts
        // correctly only if the counter state carries over from the first.
        EmbeddedChannel out = new EmbeddedChannel(new CipherEncoder(streamCipher(Cipher.ENCRYPT_MODE, key)));
        EmbeddedChannel in = new EmbeddedChannel(new CipherDecoder(streamCipher(Cipher.DECRYPT_MODE, key)));
        for (String part : new String[] {"first frame", "second, longer frame"}) {
            out.writeOutbound(Unpooled.wrappedBuffer(part.getBytes()));
            ByteBuf sealed = (ByteBuf) out.readOutbound();
            in.writeInbound(sealed);
            ByteBuf opened = (ByteBuf) in.readInbound();
            assertEquals(part, opened.toString(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    private static Cipher streamCipher(int mode, SecretKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        // The IV is taken from the key's own bytes, so the encrypting and decrypting ciphers start
        // from the same counter.
        cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
        return cipher;
    }
}
