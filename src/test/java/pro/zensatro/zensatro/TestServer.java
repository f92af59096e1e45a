package pro.zensatro.zensatro;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import zensatro.server.EventsServer;

/**
 * Runs the events server replacement in-process, once per JVM on a free port, and points `zensatro.host` at it.
 * Robolectric calls it as a lifecycle plugin (META-INF/services) before it creates the application, so the address is
 * set before BuildConfig.HOST is first read; the sandbox is reused across tests, so the port stays for the whole run.
 */
public final class TestServer implements TestEnvironmentLifecyclePlugin {
    private static EventsServer server;

    @Override
    public void onSetupApplicationState() {
        server();
    }

    /**
     * Synchronized so that only one server is ever started and the properties are set only once.
     */
    private static synchronized EventsServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port. The empty state is replaced by
                // start(json).
                server = new EventsServer(new JsonObject()).start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Both addresses end with "/" because paths are appended without a separator, as
            // UriUtils does with HOST.
            System.setProperty("zensatro.host", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("zensatro.content", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Replaces the server's state with the test's data (the JSON tables of stubs/server/sample-data.json). */
    public static EventsServer start(String json) {
        // The whole state is replaced, so writes from an earlier test do not carry over into the
        // next.
        server().reset(new Gson().fromJson(json, JsonObject.class));
        return server;
    }

    /** Lets the io threads and the main looper run until the condition holds; fails the test after 15 s (CI machines can be slow). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling before the check lets callbacks posted to the main thread run first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 15 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
