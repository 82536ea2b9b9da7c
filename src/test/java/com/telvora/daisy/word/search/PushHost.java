/*
 * Test helper with three jobs: it runs a local HTTP server that records each request as a line,
 * hands intents to a freshly created MinovexPushService, and polls until the SDK's background work
 * shows a result.
 */
package com.telvora.daisy.word.search;

import static org.junit.Assert.fail;

import android.content.Intent;

import com.minovex.push.service.MinovexPushService;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Plays the push service's hosts: Play services delivering intents, and the push server. */
final class PushHost {
    /** "path body" of each request that the server got. */
    static final List<String> lines = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Listens where the manifest's minovex.push.server points. */
    static void startServer() throws IOException {
        // Port 8765 on localhost; a backlog of 0 lets the system pick the queue length.
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            // Written on the server's thread and read by test threads, hence the copy-on-write
            // list; a line looks like /push/token followed by the JSON body.
            lines.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // 200 is the only status that PushReporter takes as success; a length of -1 means an
            // empty response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    static void stopServer() {
        server.stop(0);
    }

    /** Delivers an intent as Play services does; keysAndValues are the data message's extras. */
    static void deliver(String action, String... keysAndValues) {
        Intent intent = new Intent(action);
        // Arguments come as key, value pairs, so an odd count fails with an index error on the
        // last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each delivery builds and creates a new service instance and calls handleIntent directly
        // on the test thread.
        Robolectric.buildService(MinovexPushService.class).create().get().handleIntent(intent);
    }

    static void message(String... keysAndValues) {
        deliver("com.google.android.c2dm.intent.RECEIVE", keysAndValues);
    }

    /** Waits up to five seconds for the push SDK's background work. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 checks 20 ms apart give the five seconds; the condition is checked once more after
        // the loop, so a last-moment success still passes.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            fail("timed out; server lines: " + lines);
        }
    }

    /** Waits for a server line that contains each fragment and returns it. */
    static String awaitLine(String... fragments) throws InterruptedException {
        // A one-element array lets the lambda hand the matching line out; map stores it as a side
        // effect of a successful find.
        String[] found = new String[1];
        // A line must contain every fragment, so awaitLine("/push/token", "p1") matches a token
        // upload whose body mentions p1.
        await(() -> lines.stream().filter(l -> List.of(fragments).stream().allMatch(l::contains))
                .findFirst().map(l -> found[0] = l).isPresent());
        return found[0];
    }
}
