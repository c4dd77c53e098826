/*
 * Stand-in for the home router (a device that is not here). It loads one model file of the app
 * (src/main/assets/json/<model>.json), binds 127.0.0.1 and serves that model's method: the telnet
 * dialogue on port 23 (banner, the model's login prompts, echo, its own login, the model's
 * set-channel and commit commands), the TR-064 SetChannel call or the web-service call on the
 * model's port and path. It keeps the channel it was set to. Its login is the model's default
 * user and password, unless it is told to refuse every login (and hang up after some tries).
 */
package th.co.peltebex.wifioptimizer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RouterStandIn implements Closeable {

    private static final String HOST = "127.0.0.1";
    private static final int TELNET_PORT = 23;

    private final JSONObject model;
    private final String username;
    private final String password;
    private volatile int channel;
    private volatile boolean answering = true;
    private volatile boolean dropAfterSet;
    private volatile boolean refusingLogins;
    private volatile int triesBeforeHangUp;
    private volatile boolean hangUpWithReset;
    private ServerSocket telnetServer;
    private HttpServer httpServer;

    private RouterStandIn(String modelName) throws Exception {
        model = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/json", modelName + ".json")), StandardCharsets.UTF_8));
        JSONObject user = model.getJSONArray("users").getJSONObject(0);
        username = user.getString("defaultUsername");
        password = user.getString("defaultPassword");
    }

    /** Starts serving the method of the model file with this name. */
    public static RouterStandIn start(String modelName) throws Exception {
        RouterStandIn router = new RouterStandIn(modelName);
        JSONObject optimize = router.model.getJSONObject("optimize");
        String method = optimize.getString("method");
        if (method.equals("telnet")) {
            router.serveTelnet(optimize.getJSONObject("cmd"));
        } else {
            JSONObject http = optimize.getJSONObject(method.equals("TR064") ? "tr064" : "ws");
            router.serveHttp(Integer.parseInt(http.getString("port")), http.getString("path"), method.equals("TR064"));
        }
        return router;
    }

    /** The channel the router was last set to; 0 before any change. */
    public int channel() {
        return channel;
    }

    /** From now on the router takes connections but answers nothing. */
    public void stopAnswering() {
        answering = false;
    }

    /** The router drops the connection right after it set the channel, as some routers do. */
    public void dropAfterSet() {
        dropAfterSet = true;
    }

    @Override
    public void close() throws IOException {
        if (telnetServer != null) {
            telnetServer.close();
        }
        if (httpServer != null) {
            httpServer.stop(0);
        }
    }

    /** From now on every telnet login is refused; after this many tries (0: never) the router hangs up, with a reset when asked. */
    public void refuseLogins(int tries, boolean reset) {
        refusingLogins = true;
        triesBeforeHangUp = tries;
        hangUpWithReset = reset;
    }

    // ----------------------------------------------------------------- telnet

    private void serveTelnet(final JSONObject cmd) throws IOException {
        telnetServer = new ServerSocket(TELNET_PORT, 5, InetAddress.getByName(HOST));
        daemon(() -> {
            while (!telnetServer.isClosed()) {
                try {
                    final Socket client = telnetServer.accept();
                    daemon(() -> telnetSession(client, cmd)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    private void telnetSession(Socket client, JSONObject cmd) {
        try (Socket socket = client) {
            if (!answering) {
                socket.getInputStream().read();
                return;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.ISO_8859_1);
            JSONObject login = cmd.getJSONArray("Login").getJSONObject(0);
            send(out, "\r\nRouter stand-in (" + model.getString("brand") + ")\r\n");
            int tries = 0;
            while (true) {
                String user = prompt(in, out, login.getString("labelUsername"), true);
                String pass = prompt(in, out, login.getString("labelPassword"), false);
                if (user == null || pass == null) {
                    return;
                }
                // This login accepts only the model's default username and password from the model
                // file, where a real router takes whatever login its owner has set, so a test that
                // needs another password has no way to give it here.
                if (!refusingLogins && user.equals(username) && pass.equals(password)) {
                    break;
                }
                send(out, "\r\n" + login.getString("labelLoginFail") + "\r\n");
                if (++tries == triesBeforeHangUp) {
                    if (hangUpWithReset) {
                        socket.setSoLinger(true, 0);
                    } else {
                        socket.shutdownOutput();
                    }
                    return;
                }
            }
            String shPrompt = cmd.getString("syntaxInitailSh");
            String sh = cmd.getString("syntaxSh");
            if (!shPrompt.equals("null")) {
                String line;
                while ((line = prompt(in, out, shPrompt, true)) != null && !line.equals(sh)) {
                    if (!line.isEmpty()) {
                        send(out, cmd.getString("syntaxNotFound") + "\r\n");
                    }
                }
            }
            shell(in, out, cmd, sh);
        } catch (Exception e) {
            // The app hung up.
        }
    }

    /** Root shell: set-channel commands, the commit command, "exit"; anything else is not found. */
    private void shell(BufferedReader in, Writer out, JSONObject cmd, String sh) throws Exception {
        String commit = cmd.getString("syntaxCommit");
        JSONArray setChannels = cmd.getJSONArray("syntaxSetChannels");
        int pending = 0;
        String line;
        while ((line = prompt(in, out, cmd.getString("syntaxInitialize"), true)) != null) {
            String command = line.trim();
            if (command.equals("exit")) {
                return;
            }
            if (command.isEmpty() || command.equals(sh)) {
                continue;
            }
            if (command.equals(commit)) {
                channel = pending;
                continue;
            }
            boolean known = false;
            for (int i = 0; i < setChannels.length(); i++) {
                String[] parts = setChannels.getString(i).split(Pattern.quote("${c}"), -1);
                Matcher matcher = Pattern.compile(Pattern.quote(parts[0]) + "(\\d+)"
                        + (parts.length > 1 ? Pattern.quote(parts[1]) : "")).matcher(command);
                if (parts.length > 1 && matcher.matches()) {
                    pending = Integer.parseInt(matcher.group(1));
                    if (commit.equals("null")) {
                        channel = pending;
                    }
                    known = true;
                } else if (command.equals(setChannels.getString(i))) {
                    known = true;
                }
            }
            if (!known) {
                send(out, cmd.getString("syntaxNotFound") + "\r\n");
            }
        }
    }

    /** Writes the prompt and reads one line; typed text is echoed when asked. */
    private static String prompt(BufferedReader in, Writer out, String prompt, boolean echo) throws IOException {
        send(out, prompt);
        String line = in.readLine();
        if (line != null) {
            line = line.replace("\r", "");
            send(out, (echo ? line : "") + "\r\n");
        }
        return line;
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work, "router-stand-in");
        thread.setDaemon(true);
        return thread;
    }

    private static void send(Writer out, String text) throws IOException {
        out.write(text);
        out.flush();
    }

    // ----------------------------------------------------------------- TR-064 and web service

    private void serveHttp(int port, final String path, final boolean tr064) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(HOST, port), 5);
        httpServer.createContext("/", exchange -> {
            try {
                if (!answering) {
                    Thread.sleep(Long.MAX_VALUE);
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals(path)) {
                    answer(exchange, 404, "Not Found");
                } else if (tr064) {
                    setChannelByTr064(exchange, body);
                } else {
                    setChannelByWebService(exchange, body);
                }
            } catch (InterruptedException e) {
                exchange.close();
            }
        });
        httpServer.setExecutor(Executors.newCachedThreadPool(RouterStandIn::daemon));
        httpServer.start();
    }

    private void setChannelByTr064(HttpExchange exchange, String body) throws IOException {
        String action = exchange.getRequestHeaders().getFirst("SOAPAction");
        Matcher newChannel = Pattern.compile("<NewChannel>(\\d+)</NewChannel>").matcher(body);
        if (action == null || !action.contains("WLANConfiguration:1#SetChannel") || !newChannel.find()) {
            // This fault is bare text inside s:Fault, with the s prefix left undeclared; a UPnP
            // device such as a TR-064 router sends faultcode s:Client, faultstring UPnPError and a
            // UPnPError detail with an errorCode, 401 for an invalid action, so code that reads
            // that error code finds none here.
            answer(exchange, 500, "<s:Envelope><s:Body><s:Fault>Invalid Action</s:Fault></s:Body></s:Envelope>");
            return;
        }
        channel = Integer.parseInt(newChannel.group(1));
        if (dropAfterSet) {
            exchange.close();
            return;
        }
        answer(exchange, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<s:Body><u:SetChannelResponse xmlns:u=\"urn:dslforum-org:service:WLANConfiguration:1\"/></s:Body></s:Envelope>");
    }

    private void setChannelByWebService(HttpExchange exchange, String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        }
        if (!username.equals(form.get("username")) || !password.equals(form.get("password"))) {
            answer(exchange, 401, "Unauthorized");
            return;
        }
        channel = Integer.parseInt(form.get("channel"));
        answer(exchange, 200, "OK");
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
