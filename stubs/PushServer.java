import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the push server, which is not in this repo. Run with the JDK alone:
 * {@code java stubs/PushServer.java PORT}. It answers every POST with 200 and prints one line per
 * request: its path and its body.
 */
public class PushServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        // The context for "/" takes every path and method alike, so non-POST requests also get
        // 200.
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestURI().getPath() + " " + body);
            System.out.flush();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("PushServer listening on port " + args[0]);
    }
}
