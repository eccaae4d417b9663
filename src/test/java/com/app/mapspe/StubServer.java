/*
 * Starts a local HTTP server that answers every path with the matching file under a stubs
 * directory, or with 404 when no such file exists.
 */
package com.app.mapspe;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves the files of stubs/ on the port that database_url names, as the README's server does.
 */
public class StubServer {

    public static HttpServer start() throws Exception {
        // Binds only to localhost on 8765; a backlog of 0 lets the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved relative to the stubs directory in the working
            // directory.
            File file = new File("stubs", exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                // A length of -1 sends no response body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
