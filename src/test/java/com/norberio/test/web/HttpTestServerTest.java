/*
 * Exercises HttpTestServer: stubs answered in queue order regardless of path, then 404 once the
 * queue is empty, each stub served once under concurrent load, and a constructor failure on a
 * taken port.
 */
package com.norberio.test.web;

import static org.junit.Assert.assertEquals;

import com.norberio.test.NorberioTestException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class HttpTestServerTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own server, stopped in
     * stopServer.
     */
    private final HttpTestServer server = new HttpTestServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void answersStubsInFifoOrderThenNotFound() throws IOException {
        server.addResponses(new HttpResponseStub(200, "text/plain", "first"),
                new HttpResponseStub(201, "application/json", "{\"second\":true}"));

        assertResponse("/a", 200, "text/plain", "first");
        assertResponse("/b/c", 201, "application/json", "{\"second\":true}");
        // No stub remains, so the server sends 404 with no Content-Type header and this message as
        // the body.
        assertResponse("/", 404, null, "Test error: No more response stubs configured.");
    }

    @Test
    public void answersEachStubOnceToConcurrentRequests() throws InterruptedException {
        // Sixteen threads add to this HashSet, so every add is synchronized on it.
        Set<String> bodies = new HashSet<String>();
        ExecutorService clients = Executors.newFixedThreadPool(16);
        for (int i = 0; i < 1000; i++) {
            // Each stub is queued before its request is submitted, so requests never outnumber
            // queued stubs.
            server.addResponses(new HttpResponseStub(200, "text/plain", "stub " + i));
            clients.execute(() -> {
                try (InputStream in = new URL("http://localhost:" + server.getPort()).openStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    synchronized (bodies) {
                        bodies.add(body);
                    }
                } catch (IOException e) {
                    // A failed request leaves its stub's body out of the set.
                }
            });
        }
        clients.shutdown();
        clients.awaitTermination(1, TimeUnit.MINUTES);
        // 1000 distinct bodies shows that no stub was served twice and no request failed; either
        // would shrink the set.
        assertEquals(1000, bodies.size());
    }

    @Test(expected = NorberioTestException.class)
    public void failsOnPortInUse() {
        // The port is already bound by the running server, so a second server on it must throw.
        new HttpTestServer(server.getPort());
    }

    private void assertResponse(String path, int statusCode, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + path).openConnection();
        assertEquals(statusCode, connection.getResponseCode());
        assertEquals(contentType, connection.getContentType());
        // HttpURLConnection throws from getInputStream for status 400 and above, so the error
        // stream carries the body in that case.
        try (InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            assertEquals(body, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
