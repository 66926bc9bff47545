package com.norberio.test.web;

import com.norberio.test.NorberioTestException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;
import org.apache.mina.util.AvailablePortFinder;

/**
 * http-test-server is a simple dummy HTTP server (hides Sun's HTTPServer implementation) for testing
 * http communication between classes and library.
 *
 */
public class HttpTestServer {

    private HttpServer httpServer;
    private int port;
    private List<HttpResponseStub> responses = Collections.synchronizedList(new ArrayList<HttpResponseStub>());

    public HttpTestServer() {
        // Searches upward from 1025 for a free port.
        this(AvailablePortFinder.getNextAvailable(1025));
    }

    public HttpTestServer(int port) {
        this.port = port;

        try {
            // Bound to localhost only; backlog 0 means the system default.
            httpServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (IOException e) {
            throw new NorberioTestException(e);
        }

        // The root context matches every path and method.
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange httpExchange) throws IOException {
                HttpResponseStub responseStub;
                // Removing the head gives FIFO order; each stub answers one request. The check and
                // the removal hold the list's lock, so concurrent requests never take the same stub.
                synchronized (responses) {
                    responseStub = responses.isEmpty() ? null : responses.remove(0);
                }
                if (responseStub != null) {
                    sendStubResponse(httpExchange, responseStub);
                } else {
                    sendNotFoundResponse(httpExchange);
                }
            }

            private void sendStubResponse(HttpExchange httpExchange, HttpResponseStub responseStub) throws IOException {
                httpExchange.getResponseHeaders().set("Content-Type", responseStub.getContentType());
                // Length 0 selects chunked encoding, so the content length need not be known.
                httpExchange.sendResponseHeaders(responseStub.getStatusCode(), 0);

                OutputStream responseBodyStream = httpExchange.getResponseBody();
                IOUtils.write(responseStub.getContent(), responseBodyStream);
                // Closing the stream ends the exchange; otherwise the client waits for more
                // chunks.
                responseBodyStream.close();
            }

            private void sendNotFoundResponse(HttpExchange httpExchange) throws IOException {
                httpExchange.sendResponseHeaders(404, 0);

                OutputStream responseBodyStream = httpExchange.getResponseBody();
                IOUtils.write("Test error: No more response stubs configured.", responseBodyStream);
                responseBodyStream.close();
            }
        });

        // Requests run on pooled threads rather than on the dispatcher thread.
        httpServer.setExecutor(Executors.newCachedThreadPool());
        httpServer.start();
    }

    public void stop() {
        // Zero delay closes open exchanges at once; a stopped server cannot be reused.
        httpServer.stop(0);
    }

    public int getPort() {
        return port;
    }

    /**
     * Adds response stubs to this http-test-server. Stubs are returned in FIFO order.
     * When all responses are returned, this server
     * will return 404: Not found responses, until new response stubs are added.
     *
     * @param responseStubs The response stubs to add.
     */
    public void addResponses(HttpResponseStub... responseStubs) {
        responses.addAll(Arrays.asList(responseStubs));
    }
}
