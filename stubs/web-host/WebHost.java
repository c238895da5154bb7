/*
 * Stand-in for the client's web backend and its release server. Start it with
 *
 *     javac -d target/web-host stubs/web-host/*.java && java -cp target/web-host WebHost COSMETICS FOLDER
 *
 * The backend link (the client's ClientConnection) is a socket on the port of the system property
 * unnamed.backendAddress (host:port, default localhost:8781), one line of tab-separated fields per
 * message. It keeps each linked player's last status, passes each emote choice on to the other
 * linked clients, answers a player's cosmetic ids from the COSMETICS file (read again for each
 * question; a line is a name and its item, bow, buff and staff ids, - for none) and encrypts
 * server names with a key it makes at start. Over HTTP, on the port of the system property
 * unnamed.webPort (default 8780), it serves the files of FOLDER by name: the release version, the
 * release file and the images the client fetches at the stand-in tables' web addresses. It prints
 * every message and request it receives, and each emote choice with the last status (the player's
 * name) of the link that sent it.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class WebHost {
    private static final Map<Writer, String> statuses = new ConcurrentHashMap<>();
    private static Path cosmetics;
    private static Path folder;
    private static SecretKey key;

    public static void main(String[] args) throws Exception {
        cosmetics = Path.of(args[0]);
        folder = Path.of(args[1]);
        key = KeyGenerator.getInstance("AES").generateKey();

        int webPort = Integer.getInteger("unnamed.webPort", 8780);
        HttpServer http = HttpServer.create(new InetSocketAddress(webPort), 0);
        http.createContext("/", WebHost::serve);
        // the other pages of this machine's stand-in hosts: one createContext line each
        http.createContext("/Exceptions.531", new SignInPage());
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("web on port " + webPort + ", serving " + folder.toAbsolutePath());

        String address = System.getProperty("unnamed.backendAddress", "localhost:8781");
        ServerSocket server = new ServerSocket(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
        System.out.println("backend link on port " + server.getLocalPort() + ", cosmetics from " + cosmetics.toAbsolutePath());
        while (true) {
            Socket client = server.accept();
            new Thread(() -> link(client)).start();
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (body == null ? "404" : body.length + " bytes"));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static void link(Socket client) {
        String who = client.getRemoteSocketAddress().toString();
        System.out.println(who + " linked");
        Writer out = null;
        try (client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
            statuses.put(out, "(no status yet)");
            String line;
            while ((line = in.readLine()) != null) {
                System.out.println(who + " " + line.replace('\t', ' '));
                String[] fields = line.split("\t", -1);
                if (fields[0].equals("status")) {
                    statuses.put(out, fields[1] + " on " + fields[2]);
                    System.out.println("  statuses: " + statuses.values());
                } else if (fields[0].equals("emote")) {
                    System.out.println("  emote " + fields[2] + " from " + statuses.get(out));
                    for (Writer other : statuses.keySet()) {
                        if (other != out) {
                            send(other, line);
                        }
                    }
                } else if (fields[0].equals("cosmetics")) {
                    send(out, "cosmetics\t" + fields[1] + "\t" + cosmeticIds(fields[1]));
                } else if (fields[0].equals("encrypt")) {
                    send(out, "encrypted\t" + fields[1] + "\t" + encrypt(fields[1]));
                }
            }
        } catch (Exception e) {
            System.out.println(who + " " + e);
        }
        if (out != null) {
            statuses.remove(out);
        }
        System.out.println(who + " gone; statuses: " + statuses.values());
    }

    private static String cosmeticIds(String name) throws IOException {
        for (String line : Files.readAllLines(cosmetics)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 5 && fields[0].equals(name)) {
                return String.join("\t", fields[1], fields[2], fields[3], fields[4]);
            }
        }
        return "-\t-\t-\t-";
    }

    /** AES-GCM under the start-up key: a fresh nonce and the sealed name, in URL-safe Base64. */
    private static String encrypt(String name) throws Exception {
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(name.getBytes(StandardCharsets.UTF_8));
        byte[] both = new byte[nonce.length + sealed.length];
        System.arraycopy(nonce, 0, both, 0, nonce.length);
        System.arraycopy(sealed, 0, both, nonce.length, sealed.length);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(both);
    }

    private static void send(Writer out, String line) {
        synchronized (out) {
            try {
                out.write(line + "\n");
                out.flush();
            } catch (IOException e) {
                System.out.println("  could not send: " + e);
            }
        }
    }
}
