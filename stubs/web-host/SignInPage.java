/*
 * Stand-in for the sign-in service's web page, which the client's browser sign-in window opens.
 * It checks nothing: it asks for a name and sends the browser on to an address under its own
 * path that carries the marker the window waits for, with the name as the query.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class SignInPage implements HttpHandler {
    /** The stand-in token the client's window waits for in the address. */
    static final String MARKER = "Exceptions.530";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String base = exchange.getHttpContext().getPath();
        String page;
        if (path.endsWith("/" + MARKER)) {
            page = "<p>Signed in as " + escape(exchange.getRequestURI().getQuery()) + ".</p>";
        } else if (query != null && query.startsWith("name=") && query.length() > 5) {
            String name = URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8).trim();
            System.out.println("sign-in: " + name);
            exchange.getResponseHeaders().set("Location",
                    base + "/" + MARKER + "?" + URLEncoder.encode(name, StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        } else {
            page = "<form action=\"" + base + "\"><p>Name <input name=\"name\" autofocus>"
                    + " <button>Sign in</button></p></form>";
        }
        byte[] body = ("<!DOCTYPE html><html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
