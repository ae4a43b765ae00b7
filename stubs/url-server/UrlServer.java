// Stand-in for the app's URL service, which cannot be had here: a small working server on this
// machine (localhost:8085, the address in ServiceGenerator). GET /get_urls.php/{id} answers
// {"status", "msg", "data": [{"id", "v_url"}]} built from urls.txt beside this file; any other
// path is a file of pages/, or 404. Run from the project: java stubs/url-server/UrlServer.java

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UrlServer {

    static final int PORT = 8085;
    /**
     * Resolved against the working directory, so the server must start from the project folder or
     * urls.txt and pages/ are not found.
     */
    static final Path HOME = Paths.get("stubs", "url-server").toAbsolutePath();

    public static void main(String[] args) throws IOException {
        // Binds to localhost only; start fails if port 8085 is already taken.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/get_urls.php/", exchange -> {
            // The id is the rest of the path, so /get_urls.php/7 gives "7". A bare /get_urls.php/
            // gives "", which matches no line.
            String id = exchange.getRequestURI().getPath().substring("/get_urls.php/".length());
            send(exchange, 200, "application/json", urlList(id));
        });
        // The longest matching prefix wins, so this context gets every path outside
        // /get_urls.php/.
        server.createContext("/", exchange -> {
            Path pages = HOME.resolve("pages");
            Path file = pages.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            // A path that resolves outside pages/, such as /../urls.txt, gets 404, and so does
            // "/", which is the folder itself.
            if (file.startsWith(pages) && Files.isRegularFile(file)) {
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("URL server listening on http://localhost:" + PORT + "/");
    }

    /** One list of urls.txt (lines of: list id, entry id, address) as the service's JSON. */
    static byte[] urlList(String id) throws IOException {
        StringBuilder data = new StringBuilder();
        for (String line : Files.readAllLines(HOME.resolve("urls.txt"))) {
            // Fields split on any run of whitespace; blank lines and lines with other than three
            // fields are skipped. Entries keep the file's order.
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 3 && fields[0].equals(id)) {
                data.append(data.length() == 0 ? "" : ",")
                        .append("{\"id\":").append(quote(fields[1]))
                        .append(",\"v_url\":").append(quote(fields[2])).append('}');
            }
        }
        // No matching line gives status false, for example msg "No URLs for ID 7".
        String json = data.length() > 0
                ? "{\"status\":true,\"msg\":\"Success\",\"data\":[" + data + "]}"
                : "{\"status\":false,\"msg\":" + quote("No URLs for ID " + id) + ",\"data\":[]}";
        return json.getBytes(StandardCharsets.UTF_8);
    }

    static String quote(String text) {
        // Backslashes are escaped first, so the backslashes added before quotes are not doubled.
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The length is counted in bytes, as sendResponseHeaders expects.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
