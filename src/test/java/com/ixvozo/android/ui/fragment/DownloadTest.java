/*
 * Exercises page downloads end to end against a local HTTP server. A quick file must land in the
 * app's external Downloads folder. Then one slow download holds the single worker while a second
 * waits behind it, and destroying the activity must cancel both and leave neither file. The server
 * blocks the slow response on a semaphore until the test releases it.
 */
package com.ixvozo.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.DownloadListener;

import c.b.a.f;
import c.b.a.q;
import c.b.a.v;

import com.ixvozo.android.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Polls up to 1000 times at 10 ms, about ten seconds, and then asserts, so a timeout fails
     * instead of hanging.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pageDownloadLandsInDownloadFolderAndPendingOnesAreCancelledWithTheView() throws Exception {
        Semaphore release = new Semaphore(0);
        // Port 0 lets the system choose a free loopback port, which is read back to build base.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean slow = exchange.getRequestURI().getPath().equals("/slow.txt");
            // A length of 0 makes the body chunked and open-ended; 4 is the exact length of
            // "data".
            exchange.sendResponseHeaders(200, slow ? 0 : 4);
            exchange.getResponseBody().write("data".getBytes());
            exchange.getResponseBody().flush();
            if (slow) {
                // Holds the slow response open, blocking the server thread, until the test
                // releases it.
                release.acquireUninterruptibly();
            }
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort() + "/";

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DownloadListener listener = shadowOf(activity.webFragment.agentWeb.getWebCreator().getWebView())
                .getDownloadListener();
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        f downloads = f.c(activity);

        listener.onDownloadStart(base + "a.txt", "", "", "text/plain", 4);
        // Waits for the map in downloads to empty, which the test takes as a.txt having finished.
        await(downloads.a::isEmpty);
        assertEquals("data", new String(Files.readAllBytes(new File(folder, "a.txt").toPath())));

        listener.onDownloadStart(base + "slow.txt", "", "", "text/plain", 0);
        File slow = new File(folder, "slow.txt");
        // The file exists once a transfer has opened it, so slow.txt is now in progress on the
        // worker.
        await(slow::exists);
        listener.onDownloadStart(base + "waiting.txt", "", "", "text/plain", 4);
        q waiting = downloads.a.get(base + "waiting.txt");
        // waiting.txt can't start while slow.txt holds the worker, and the test expects state 1004
        // for it.
        assertEquals(1004, waiting.g());

        // Destroying the activity must empty the map and move the queued download to state 1006.
        controller.pause().stop().destroy();
        assertTrue(downloads.a.isEmpty());
        assertEquals(1006, waiting.g());
        // Letting the server finish lets the slow transfer end, so the map v.b_2.a.a empties.
        release.release();
        await(v.b_2.a.a::isEmpty);
        // Neither cancelled download may leave a file behind.
        assertFalse(slow.exists());
        assertFalse(new File(folder, "waiting.txt").exists());
        server.stop(0);
    }
}
