// Stands in for the two servers the app talks to, which cannot be had here: the merchant backend
// (http://api.merchant.example/, see MerchantApi) and the cloud-printer service
// (https://open.xiaowm.com/, see PrinterCloud). The app's URLs stay as written; JVM settings send
// them here: an HTTP proxy that answers absolute-form requests, and an HTTPS proxy that answers
// CONNECT and speaks TLS with a certificate it makes (with the JDK's keytool) for the printer host,
// trusted through a trust store it writes. Data comes from stubs/seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.HttpUrl;

/**
 * Runs two loopback listeners, with each accept loop and each connection on its own daemon thread.
 * The HTTP one reads requests straight off the socket. The HTTPS one first expects CONNECT,
 * answers 200, then wraps the socket in TLS with a keytool-made key for the printer host. For each
 * request, serve merges query and form fields into one map and routes by host to PrinterCloud or
 * MerchantApi, and the connection is kept only for HTTP/1.1 without "Connection: close". The
 * constructor writes the trust store and binds both ports, so pointJvmAtMe and jvmFlags give
 * usable values only after start, and stop closes the listeners and every socket still open.
 */
public final class StubServer {
    public static final int DEFAULT_HTTP_PORT = 8787, DEFAULT_HTTPS_PORT = 8788;
    public static final String TRUST_STORE_PASSWORD = "stubserver";
    private static KeyStore serverKey; // made once per JVM

    /** An answer: status, content type and body. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final MerchantApi merchant;
    private final PrinterCloud printer;
    private final File trustStore;
    private final ServerSocket http, https;
    private final SSLContext tls;
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<>());
    /** Prints each request and its answer (main turns it on). */
    public volatile boolean verbose;
    /** Sends the answers chunked, with no length, as a server that streams them does. */
    public volatile boolean streamFiles;

    private StubServer(int httpPort, int httpsPort, File trustStore) throws IOException, GeneralSecurityException {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8));
        merchant = new MerchantApi(seed);
        printer = new PrinterCloud(seed.getJSONObject("cloudPrinter"));
        this.trustStore = trustStore;
        KeyStore key = serverKey();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stubserver", key.getCertificate("stubserver"));
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(key, TRUST_STORE_PASSWORD.toCharArray());
        // The default provider: under Robolectric that is Conscrypt, which breaks SunJSSE there.
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        tls.createSSLEngine(); // sets the provider's TLS classes up now, before Robolectric may install Conscrypt
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = new ServerSocket(httpPort, 50, local);
        https = new ServerSocket(httpsPort, 50, local);
        listen(http, false);
        listen(https, true);
    }

    /** Starts both servers on free ports of 127.0.0.1, with a temporary trust store. */
    public static StubServer start() throws IOException {
        File store = File.createTempFile("stubserver-truststore", ".p12");
        store.deleteOnExit();
        return start(0, 0, store);
    }

    /** Starts both servers on the given ports (0: a free one), writing the trust store to the given file. */
    public static StubServer start(int httpPort, int httpsPort, File trustStore) throws IOException {
        try {
            return new StubServer(httpPort, httpsPort, trustStore);
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot set up the stub's TLS", e);
        }
    }

    /** stubs/seed.json: -Dstubserver.seed=FILE, else looked for from the working directory upwards. */
    private static File seedFile() throws IOException {
        String given = System.getProperty("stubserver.seed");
        if (given != null) return new File(given);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/seed.json");
            if (f.isFile()) return f;
        }
        throw new IOException("stubs/seed.json not found (run from the project, or set -Dstubserver.seed)");
    }

    /** A self-signed key and certificate for the printer host, made by the JDK's keytool. */
    private static synchronized KeyStore serverKey() throws IOException, GeneralSecurityException {
        if (serverKey != null) return serverKey;
        File file = File.createTempFile("stubserver-key", ".p12");
        file.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + PrinterCloud.HOST, "-ext", "SAN=dns:" + PrinterCloud.HOST,
                "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", TRUST_STORE_PASSWORD, "-keypass", TRUST_STORE_PASSWORD)
                .redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            key.load(in, TRUST_STORE_PASSWORD.toCharArray());
        }
        file.delete();
        return serverKey = key;
    }

    /** Sends http and https at these servers and trusts their certificate; call before any TLS use. */
    public void pointJvmAtMe() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(httpPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(httpsPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The same settings as JVM flags, for an app started in another process. */
    public String jvmFlags() {
        return "-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + httpPort() + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + httpsPort()
                + " -Djavax.net.ssl.trustStore=" + trustStore.getAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + TRUST_STORE_PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12";
    }

    public int httpPort() {
        return http.getLocalPort();
    }

    public int httpsPort() {
        return https.getLocalPort();
    }

    /** What the cloud printers were sent: number, time, msg (markup) and text (as printed). */
    public List<JSONObject> printed() {
        return printer.printed;
    }

    /** orderId → times of the POS prints asked for. */
    public Map<String, List<Long>> posPrints() {
        return merchant.posPrints;
    }

    public void stop() throws IOException {
        http.close();
        https.close();
        synchronized (open) {
            for (Socket s : open) s.close();
        }
    }

    // ---------------------------------------------------------------- HTTP/1.1, CONNECT and TLS

    private void listen(final ServerSocket server, final boolean tunnel) {
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    open.add(s);
                    daemon(() -> connection(s, tunnel));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        t.start();
    }

    private void connection(Socket raw, boolean tunnel) {
        try {
            Socket s = raw;
            InputStream in = new BufferedInputStream(s.getInputStream());
            if (tunnel) {
                Map<String, String> connect = readHead(in);
                if (connect == null) return;
                if (!connect.get(" method").equals("CONNECT")) {
                    write(raw.getOutputStream(), new Resp(400, "text/plain", "expected CONNECT".getBytes(StandardCharsets.UTF_8)), false, false);
                    return;
                }
                raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                raw.getOutputStream().flush();
                // The host named in the CONNECT line is never used: every tunnel is served with
                // the certificate for the printer host and answered by serve, unlike a real proxy,
                // which would connect on to the named target.
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(raw, PrinterCloud.HOST, raw.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                s = ssl;
                in = new BufferedInputStream(ssl.getInputStream());
            }
            while (true) {
                Map<String, String> head = readHead(in);
                if (head == null) return;
                byte[] body = readBody(in, head);
                Resp resp;
                try {
                    resp = serve(head, new String(body, StandardCharsets.UTF_8), tunnel);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    resp = new Resp(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                if (verbose) System.out.println("[stub] " + head.get(" method") + " " + head.get(" target") + " -> " + resp.status
                        + (resp.type.startsWith("application/json") ? " " + abbreviate(new String(resp.body, StandardCharsets.UTF_8)) : ""));
                boolean keep = !"close".equalsIgnoreCase(head.get("connection")) && head.get(" version").equals("HTTP/1.1");
                write(s.getOutputStream(), resp, keep, streamFiles);
                if (!keep) return;
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            open.remove(raw);
            try {
                raw.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 160 ? s.substring(0, 160) + "…" : s;
    }

    /** Request line and headers (names lower-cased; " method", " target", " version" for the line), or null at the end. */
    private static Map<String, String> readHead(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) return null;
        String[] parts = line.split(" ");
        if (parts.length != 3) throw new IOException("bad request line: " + line);
        Map<String, String> head = new HashMap<>();
        head.put(" method", parts[0]);
        head.put(" target", parts[1]);
        head.put(" version", parts[2]);
        for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) head.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        return head;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            if (b != '\r') line.write(b);
        }
        return line.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> head) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(head.get("transfer-encoding"))) {
            for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(readN(in, n));
                readLine(in);
            }
            readLine(in);
        } else if (head.containsKey("content-length")) {
            body.write(readN(in, Integer.parseInt(head.get("content-length"))));
        }
        return body.toByteArray();
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0; off < n; ) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("body cut short");
            off += r;
        }
        return b;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int r = in.read(buf); r >= 0; r = in.read(buf)) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static void write(OutputStream out, Resp resp, boolean keepAlive, boolean chunked) throws IOException {
        // Every status other than 200 gets the reason phrase "Error"; with streamFiles the whole
        // body still goes out as one chunk followed by the zero-length last chunk.
        String head = "HTTP/1.1 " + resp.status + (resp.status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + resp.type
                + (chunked ? "\r\nTransfer-Encoding: chunked" : "\r\nContent-Length: " + resp.body.length)
                + "\r\nConnection: " + (keepAlive ? "keep-alive" : "close") + "\r\n\r\n" + (chunked ? Integer.toHexString(resp.body.length) + "\r\n" : "");
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(resp.body);
        if (chunked) out.write("\r\n0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** Routes by host: the printer host to PrinterCloud, the merchant host to MerchantApi. */
    private Resp serve(Map<String, String> head, String body, boolean tls) {
        String target = head.get(" target");
        // Targets sent through the HTTP proxy are absolute; inside the TLS tunnel they are
        // origin-form, so the URL is rebuilt from the Host header with the https scheme.
        HttpUrl url = HttpUrl.parse(target.startsWith("http") ? target : (tls ? "https://" : "http://") + head.get("host") + target);
        if (url == null) return new Resp(400, "text/plain", ("bad target " + target).getBytes(StandardCharsets.UTF_8));
        Map<String, String> params = new HashMap<>();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        String type = head.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    return new Resp(400, "text/plain", ("bad form field " + pair).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        if (url.host().equals(PrinterCloud.HOST)) return printer.handle(url.encodedPath(), params);
        if (!url.host().equals(MerchantApi.HOST)) return new Resp(502, "text/plain", ("the stub does not serve " + url.host()).getBytes(StandardCharsets.UTF_8));
        Map<String, String> headers = new HashMap<>();
        for (String name : new String[]{"token", "v", "p", "t", "reqid"}) headers.put(name, head.get(name));
        return merchant.handle(url.encodedPath(), params, headers);
    }

    static Resp json(Object body) {
        return new Resp(200, "application/json; charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the stub alone: args [httpPort [httpsPort [trustStoreFile]]], defaults 8787, 8788 and a file in the temp dir. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_HTTPS_PORT;
        File store = new File(args.length > 2 ? args[2] : System.getProperty("java.io.tmpdir") + "/stubserver-truststore.p12");
        StubServer s = start(httpPort, httpsPort, store);
        s.verbose = true;
        System.out.println("stub server running (seed " + seedFile() + ")\n"
                + "  merchant backend  http://" + MerchantApi.HOST + "/   HTTP proxy  127.0.0.1:" + s.httpPort() + "\n"
                + "  cloud printer     https://" + PrinterCloud.HOST + "/     HTTPS proxy 127.0.0.1:" + s.httpsPort() + " (CONNECT, TLS)\n"
                + "  trust store       " + store.getAbsolutePath() + " (PKCS12, password " + TRUST_STORE_PASSWORD + ")\n"
                + "  JVM flags for the app: " + s.jvmFlags());
        for (JSONObject u : MerchantApi.list(JSON.parseObject(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8)).getJSONArray("users"))) {
            System.out.println("  login " + u.getString("login") + " / " + u.getString("password") + "  (" + u.getString("userTypeName")
                    + ", shops " + u.getJSONArray("shops") + ", permissions " + u.getJSONObject("permissions") + ")");
        }
        Thread.currentThread().join();
    }
}
