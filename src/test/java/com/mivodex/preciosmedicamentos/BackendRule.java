package com.mivodex.preciosmedicamentos;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the backend replacement from stubs/backend for one test, on the port of the app's
 * backend_url setting.
 */
public class BackendRule extends ExternalResource {

    public BackendServer server;
    public int port;
    private final Path dataDir;

    public BackendRule() {
        this(Paths.get("stubs/backend/data"));
    }

    public BackendRule(Path dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    protected void before() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.backend_url);
        port = Uri.parse(url).getPort();
        server = new BackendServer(dataDir);
        server.start(port);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds: answers from the
     * backend arrive on other threads and are handed to the main thread.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("Condition not met in 5 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
