// Stand-in for the app's update server: serves {"versionCode": N, "url": "..."} at /update.json on
// this machine's loopback address, where the string resource update_url points.
// Run on its own with the JDK:  java stubs/UpdateServer.java <port> <versionCode> <url>
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {

    public static HttpServer start(int port, int versionCode, String url) throws IOException {
        byte[] body = ("{\"versionCode\": " + versionCode + ", \"url\": \"" + url.replace("\"", "\\\"") + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/update.json", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: java stubs/UpdateServer.java <port> <versionCode> <url>");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2]);
        System.out.println("Publishing versionCode " + args[1] + " at http://127.0.0.1:" + args[0] + "/update.json");
    }
}
