/*
 * Replacement for the app's backend (a server that is not here): on 127.0.0.1:8080 it answers
 * POST /wifioptimizerservice/properties/getVersion with {"version", "minVersion", "updateDetail"}
 * from its own settings and counts the calls. The app's URL names the host service.example; runs
 * and tests resolve it to this machine through stubs/hosts (-Djdk.net.hosts.file).
 */
package th.co.peltebex.wifioptimizer;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class BackendStandIn implements Closeable {

    private final HttpServer server;
    private final AtomicInteger calls = new AtomicInteger();

    private BackendStandIn(final String version, final String minVersion, final String updateDetail) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 5);
        server.createContext("/wifioptimizerservice/properties/getVersion", exchange -> {
            calls.incrementAndGet();
            byte[] body;
            int status = 200;
            try {
                body = new JSONObject().put("version", version).put("minVersion", minVersion)
                        .put("updateDetail", updateDetail).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 500;
                body = e.toString().getBytes(StandardCharsets.UTF_8);
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                status = 405;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Serves these settings: the latest version, the lowest version that may still be used, the news. */
    public static BackendStandIn start(String version, String minVersion, String updateDetail) throws Exception {
        return new BackendStandIn(version, minVersion, updateDetail);
    }

    /** How many version checks were answered. */
    public int calls() {
        return calls.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
