/*
 * Queries a server's status over a plain TCP socket. It times the connect, sends a length-prefixed
 * handshake and two further bytes, and reads a length-prefixed JSON reply. It then writes two
 * bytes and the current time and checks the answering packet id. The JSON description is reshaped
 * into an object before Gson maps it onto TrackedEntry, which then receives the connect time, host
 * and port. Every failure leaves queryStatus unwrapped.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ServerPinger2
{
	private static final Gson gson = new Gson();
	private static final String SRV_NAME_FORMAT = "_minecraft._tcp.%s";

	public static TrackedEntry queryStatus(ServerQuery in)
	{
		// A null host fails here with a NullPointerException carrying a string-table message,
		// before any socket is opened.
		Preconditions.checkNotNull(in.getHost(), StringTable2.strings[0x2779 & 0x1379 & (~0x7a4a & 0x4bbd)]);

		String host = in.getHost();
		int port = in.getPort();

        long switchTime = ~0L & ~0L;

        long timeElapsed = 0;
        try (Socket socket = new Socket())
        {
            socket.setSoTimeout(in.getTimeout());
            long startTime = System.currentTimeMillis();
            socket.connect(new InetSocketAddress(host, port), in.getTimeout());
        	// Only the TCP connect is timed: a connect starting at 1000 ms and finishing at 1042
        	// ms gives 42, later stored as the entry's last update.
        	timeElapsed = System.currentTimeMillis() - startTime;
            DataInputStream in2 = new DataInputStream(socket.getInputStream());
            DataOutputStream out2 = new DataOutputStream(socket.getOutputStream());

            // The handshake body is built in memory first so that its byte size can be written as
            // a VarInt prefix ahead of the body.
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
            	DataOutputStream handshake = new DataOutputStream(baos))
            {
            	handshake.writeByte(0x0 & 0x7e3a);
            	ByteUtil.writeVarInt(handshake, in.getProtocolVersion());
            	// writeBytes sends one byte per char (its low eight bits), so this VarInt is both
            	// the char count and the byte count.
            	ByteUtil.writeVarInt(handshake, in.getHost().length());
            	handshake.writeBytes(in.getHost());
            	handshake.writeShort(in.getPort());
            	ByteUtil.writeVarInt(handshake, ~0x737c & 0x4111);

            	ByteUtil.writeVarInt(out2, baos.size());
            	out2.write(baos.toByteArray());
            }

            out2.writeByte(~0x7f54 & 0x2015);
            out2.writeByte(0x0 & 0x3c14);

            // The reply's length prefix is read and discarded; the packet id that follows is what
            // the checks test.
            ByteUtil.readVarInt(in2);
            int id1 = ByteUtil.readVarInt(in2);

            // Each throwIfFailed gets a boolean chosen by a comparison on the id, together with a
            // string-table message.
            ByteUtil.throwIfFailed(id1 == (~0 & ~0) ? (0x2291 & 0x447) != 0 : (0x850 & ~0x6b75) != 0, 
            				StringTable2.strings[~0x4ecc & 0x3336 & (~0x3acd & 0x4b32)]);

            ByteUtil.throwIfFailed(id1 != 0 ? (0xd3 & 0x1625) != 0 : (0x2001 & 0x4c48) != 0, 
            				StringTable2.strings[0x613b & 0x23fb & (~0x744c & ~0x72cc)]);

            int length = ByteUtil.readVarInt(in2);
            ByteUtil.throwIfFailed(length == (~0 & ~0) ? (0x4089 & 0x2463) != 0 : (0x10 & 0x6206) != 0, 
            				StringTable2.strings[~0x3241 & 0xdf2 & (~0x2c80 & ~0x6a40)]);
            ByteUtil.throwIfFailed(length == 0 ? (0x1623 & 0x4951) != 0 : (~0x2bfd & 0x14) != 0, 
            				StringTable2.strings[~0x2440 & ~0x3440 & (0x2774 & 0x2df4)]);

            byte[] in3 = readBytes(in2, length);
            String json = new String(in3, in.getCharset());

            out2.writeByte(0x419 & 0x688b);
            out2.writeByte(~0x7ffe & 0x5909);
            out2.writeLong(System.currentTimeMillis());

            ByteUtil.readVarInt(in2);
            id1 = ByteUtil.readVarInt(in2);

            ByteUtil.throwIfFailed(id1 == (~0 & ~0) ? (0x30d3 & 0xd) != 0 : (~0x6e58 & 0) != 0, 
            				StringTable2.strings[~0x5244 & 0x51bb & (0x537a & 0x7f76)]);
            ByteUtil.throwIfFailed(id1 != (0x4271 & 0x1801) ? (0x211 & 0x200d) != 0 : (0x111 & 0x2c80) != 0, 
            				StringTable2.strings[0x23fb & ~0x78c0 & (0x3137 & 0x23b3)]);

            JsonObject data = (new JsonParser()).parse(json).getAsJsonObject();
            JsonElement descObj = data.get(StringTable2.strings[0x27b5 & 0x75b7 & (~0x240a & 0x4f75)]);
            // An object description holding the checked key gets an extra property with that key's
            // array as JSON text; a primitive description is wrapped in a new object under one
            // key.
            if (descObj.isJsonObject())
            {
                JsonObject desc = data.get(StringTable2.strings[~0x5e82 & 0x313d & (~0x4e88 & 0x1177)]).getAsJsonObject();

                if (desc.has(StringTable2.strings[~0x3608 & 0x577 & (0x21be & 0x29bf)]))
                {
                    desc.addProperty(Strings2.strings[0x2ada & ~0x59a4 & (0x567a & 0x777a)], desc.get(
                        StringTable2.strings[0x29bf & ~0x2a89 & (0x7536 & 0x1db6)]).getAsJsonArray().toString());
                    data.add(StringTable2.strings[0x4977 & 0x7d37 & (0x1737 & 0x4735)], desc);
                }
            }
            else
            {
                String realDesc = descObj.getAsString();

                JsonObject desc = new JsonObject();
                desc.addProperty(Strings2.strings[0x6a7a & 0x66da & (~0x6924 & ~0x6d05)], realDesc);
                data.add(StringTable2.strings[0x6135 & 0x2137 & (0x19bd & 0x29f5)], desc);
            }

            // Gson fills the entry from the reshaped tree, and the setters then apply the connect
            // time, host and port from this call.
            TrackedEntry _return = gson.fromJson(data, TrackedEntry.class);
            _return.setLastUpdate(timeElapsed);
            _return.setLabel(host);
            _return.setTicks(port);
            return _return;
        }
        catch (Throwable ex)
        {
            // sneakyThrow never returns; the throw satisfies the compiler, and the original
            // throwable, checked or not, propagates as is.
            throw sneakyThrow(ex);
        }
    }
    
    public static TrackedEntry queryStatusByAddress(String address)
    {
    	return queryStatus(ServerQuery.defaults().forHost(address));
    }

    /**
     * Reads the given number of bytes, growing the buffer only as data arrives.
     */
    private static byte[] readBytes(DataInputStream in, int length) throws IOException
    {
        if (length < 0)
        {
            throw new IOException("Negative length: " + length);
        }
        // Example: a length of 20000 with full reads takes 8192, 8192, then 3616 bytes; a length
        // of 0 skips the loop and returns an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0)
        {
            int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0)
            {
                throw new EOFException();
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    /**
     * Rethrows the given throwable unchanged, without declaring or wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and T is inferred as RuntimeException at the call site, so no
        // throws clause is needed while the runtime throws the original object.
        throw (T) thrown;
    }
}
