package com.zenvira.xqshijie;

import android.os.Looper;

import com.zenvira.xqshijie.net.ApiConfig;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared test helper: runs the stand-in backend in-process on a free loopback port, points
 * ApiConfig at it, and waits for replies (which arrive on the main looper).
 */
public final class TestBackend {

    private static final long WAIT_MS = 10_000;

    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts a fresh BackendServer on a free port and points ApiConfig.BASE_URL at it. */
    public static BackendServer start() {
        stop();
        try {
            server = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        ApiConfig.setBaseUrl(server.url());
        return server;
    }

    /** As a test class's @Rule: a fresh backend for each test, stopped after it. */
    public static TestRule rule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                start();
            }

            @Override
            protected void after() {
                stop();
            }
        };
    }

    public static BackendServer server() {
        return server;
    }

    /** Runs the main looper until condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply from the backend stand-in within " + WAIT_MS + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted while waiting for the backend", e);
            }
        }
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
