/*
 * Runs ImageLoadManager against a local HTTP server that returns a 64-pixel red PNG for path /img
 * and 404 for anything else, so loads succeed or fail without the network. The manager is a shared
 * singleton: its cache is cleared before each test, and distinct query strings keep each test's
 * URLs apart. Tests check the loading placeholder, scaling, caching, status callbacks, a target
 * reused before its first load finishes, and the cache reset when login sees a new project
 * version.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belvitec.geekibuti.lib.ImageLoadManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** ImageLoadManager against PNGs served from 127.0.0.1, and the cache reset on a new project version. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadManagerTest {

    /**
     * The singleton and its cache outlive each test, hence clearCache in serve().
     */
    private final ImageLoadManager mgr = ImageLoadManager.getInsatnce();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws IOException {
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        final byte[] png = out.toByteArray();
        // Port 0 lets the system pick a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/img");
            // A length of -1 tells HttpServer to send no body, so the 404 carries none.
            ex.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                ex.getResponseBody().write(png);
            }
            // Closing the exchange ends the response; without it the client would wait for more
            // data.
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        mgr.clearCache();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void loadImageShowsLoadingThenScaledImageOrNotAvailable() {
        final String url = base + "img?a";
        // Query strings differ but the path stays /img, so each URL is its own cache entry while
        // serving the same PNG.
        final ImageView target = view();
        ImageView loading = view();
        // While the download runs, the loading view shows the loading drawable; once done it goes
        // invisible and the target holds the cached bitmap, scaled from 64 to 16 pixels wide.
        mgr.loadImage(url, target, loading, 16, 16);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(R.drawable.loading, shadowOf(loading.getDrawable()).getCreatedFromResId());
        AppLauncher.idleUntil(() -> target.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.INVISIBLE, loading.getVisibility());
        Bitmap shown = ((BitmapDrawable) target.getDrawable()).getBitmap();
        assertSame(mgr.getBitmapFromCache(url), shown);
        assertEquals(16, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(0, 0));

        final ImageView missing = view();
        // A 404 puts not_available in the target, hides the loading view and caches nothing.
        mgr.loadImage(base + "none.png", missing, loading, 0, 0);
        AppLauncher.idleUntil(() -> missing.getDrawable() != null);
        assertEquals(R.drawable.not_available, shadowOf(missing.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertNull(mgr.getBitmapFromCache(base + "none.png"));
    }

    @Test
    public void notifyReportsStatusesAndReusedTargetIgnoresLateResult() {
        String url = base + "img?b";
        final List<Integer> first = new ArrayList<Integer>();
        // The recorded sequences show 2 reported at once when a load starts, then 1 after a
        // download succeeds or 4 after it fails, while an already cached URL reports 3 straight
        // away.
        mgr.loadImageAndNotify(url, view(), recorder(first));
        assertEquals(Arrays.asList(2), first);
        AppLauncher.idleUntil(() -> first.size() == 2);
        assertEquals(Arrays.asList(2, 1), first);
        List<Integer> again = new ArrayList<Integer>();
        mgr.loadImageAndNotify(url, view(), recorder(again));
        assertEquals(Arrays.asList(3), again);

        final List<Integer> failed = new ArrayList<Integer>();
        mgr.loadImageAndNotify(base + "none.png", view(), recorder(failed));
        AppLauncher.idleUntil(() -> failed.size() == 2);
        assertEquals(Arrays.asList(2, 4), failed);

        ImageView reused = view();
        final String late = base + "img?c";
        List<Integer> stale = new ArrayList<Integer>();
        final List<Integer> current = new ArrayList<Integer>();
        // Two loads on one view: the later request owns the view, so the first URL still lands in
        // the cache but its listener never gets a second status.
        mgr.loadImageAndNotify(late, reused, recorder(stale));
        mgr.loadImageAndNotify(base + "img?d", reused, recorder(current));
        AppLauncher.idleUntil(() -> current.size() == 2 && mgr.getBitmapFromCache(late) != null);
        assertEquals(Arrays.asList(2), stale);
        assertEquals(Arrays.asList(2, 1), current);
    }

    @Test
    public void newProjectVersionAtLoginClearsCache() {
        final String url = base + "img?e";
        mgr.loadImageAndNotify(url, view(), recorder(new ArrayList<Integer>()));
        AppLauncher.idleUntil(() -> mgr.getBitmapFromCache(url) != null);
        // Stores an older version in the preferences file named "null"; after login that file
        // holds 1.0 and the cached bitmap is gone.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("null", Context.MODE_PRIVATE);
        prefs.edit().putString("version", "0.9").commit();
        AppLauncher.login();
        assertNull(mgr.getBitmapFromCache(url));
        assertEquals("1.0", prefs.getString("version", null));
    }

    private static ImageView view() {
        return new ImageView(RuntimeEnvironment.getApplication());
    }

    /**
     * Collects every status in call order so the tests can compare whole sequences.
     */
    private static ImageLoadManager.ImageLoadStatusListener recorder(final List<Integer> into) {
        return new ImageLoadManager.ImageLoadStatusListener() {
            @Override
            public void onStatusUpdate(int status) {
                into.add(status);
            }
        };
    }
}
