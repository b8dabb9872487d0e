/*
 * Stand-in for the app's result server (its back end is not in this repo): an HTTP server on
 * 127.0.0.1 answering GET /api/result/<number>/ with 200 and that applicant's JSON object from
 * stubs/results.json, or 404 when the number is not there.
 */
package com.garrinia.drivinglicense.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ResultServer {

    private static final String PATH = "/api/result/";

    /**
     * Starts the server on the given port of 127.0.0.1; port 0 takes a free one. Stop it with
     * stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        JSONObject applicants;
        try {
            applicants = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/results.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String number = exchange.getRequestURI().getPath().substring(PATH.length()).replaceFirst("/$", "");
            JSONObject applicant = applicants.optJSONObject(number);
            int code = applicant == null ? 404 : 200;
            String body = applicant == null ? "{\"detail\": \"Not found.\"}" : applicant.toString();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
