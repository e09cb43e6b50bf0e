package com.valrorel.workpointtvos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

/**
 * Serves the app's API from a MockWebServer on this machine and points ServiceFactory at it
 * through the api.host setting, so requests go through the app's own Retrofit services.
 */
public class ApiRule extends ExternalResource {

    /**
     * Public so a test can shut the server down itself and make later requests fail.
     */
    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws IOException {
        // Binds to loopback only; port 0 picks a free port for each test.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
    }

    @Override
    protected void after() {
        // Cleared so a later test without this rule does not send requests to a closed port.
        System.clearProperty("api.host");
        try {
            // A shutdown error is dropped so it cannot replace the test's own outcome.
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /**
     * Each enqueued answer serves one request, in the order they were queued.
     */
    public void enqueue(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body)
                .setHeader("Content-Type", "application/json"));
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        // Bounded at 5 s, so a request that never comes fails the test instead of hanging it.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            fail("no request reached the server");
        }
        return request;
    }

    /** Runs the main looper until the condition holds: answers come back from RxJava's io threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds of 10 ms looper time and a 50 ms real sleep, about 5 s in all. The
        // looper runs before each check. An interrupt is restored and the loop keeps going.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }
}
