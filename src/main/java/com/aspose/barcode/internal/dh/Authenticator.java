package com.aspose.barcode.internal.dh;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the metering server. The server's address comes from the system property
 * {@code metered.server} (default {@code http://localhost:8089}). It fails closed: without a
 * server, or when the server refuses, nothing is authenticated.
 * <p>
 * Protocol: {@code POST <server>/authenticate} with the form fields {@code publicKey} and
 * {@code privateKey} answers 200 when the keys are accepted; {@code GET
 * <server>/consumption?publicKey=...} answers 200 with the consumed quantity as a decimal number.
 * Any other status is a refusal, and its body is the server's message.
 */
public class Authenticator {
    public static final String SERVER_PROPERTY = "metered.server";
    public static final String DEFAULT_SERVER = "http://localhost:8089";
    /**
     * Applies to the connect and the read separately, so one request can wait up to twice this.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * A single shared instance. Its methods are synchronized so that the key and the flag change
     * together.
     */
    private static final Authenticator INSTANCE = new Authenticator();

    private String publicKey;
    private boolean authenticated;

    public static Authenticator getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the keys to the server; true only when the server accepts them. The public key is kept
     * for the consumption query.
     */
    public synchronized boolean authenticate(String publicKey, String privateKey) {
        // Cleared first so that a refusal or an I/O error leaves the client unauthenticated.
        authenticated = false;
        // Kept even when the keys are refused, so the consumption query uses the last key tried.
        this.publicKey = publicKey;
        try {
            String body = "publicKey=" + encode(publicKey) + "&privateKey=" + encode(privateKey);
            authenticated = send("POST", "/authenticate", body).status == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        }
        return authenticated;
    }

    public synchronized boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Asks the server how much has been consumed under the last public key given.
     */
    public synchronized double getConsumptionQuantity() throws Exception {
        Response r;
        try {
            // Without a key, an empty publicKey is sent.
            r = send("GET", "/consumption?publicKey=" + encode(publicKey == null ? "" : publicKey), null);
        } catch (IOException e) {
            throw new Exception("Metering server is not reachable: " + e.getMessage(), e);
        }
        if (r.status != HttpURLConnection.HTTP_OK) {
            // An empty refusal body is replaced by a message giving the status.
            throw new Exception(r.body.isEmpty() ? "Metering server refused the request (" + r.status + ")." : r.body);
        }
        try {
            return Double.parseDouble(r.body.trim());
        } catch (NumberFormatException e) {
            throw new Exception("Metering server sent no quantity: " + r.body, e);
        }
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String server() {
        String s = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        // One trailing slash is dropped so that server() + path has a single slash.
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    private static Response send(String method, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
        try {
            c.setRequestMethod(method);
            c.setConnectTimeout(TIMEOUT_MILLIS);
            c.setReadTimeout(TIMEOUT_MILLIS);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            // For error statuses HttpURLConnection gives the body through getErrorStream, which
            // can be null. That case reads as an empty body.
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            return new Response(status, in == null ? "" : readAll(in));
        } finally {
            // Disconnects on every path, including exceptions.
            c.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = s.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static final class Response {
        final int status;
        final String body;

        Response(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }
}
