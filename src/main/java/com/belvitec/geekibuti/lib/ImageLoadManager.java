/*
 * Downloads images over HTTP on a pool of three worker threads, optionally downsampling them while
 * decoding, and keeps them in an LruCache sized to an eighth of the heap. load tags the target
 * view with the url and reports a cache hit or a start at once. It then downloads on the executor
 * and posts the result to a main-thread handler, which stores it in the cache and notifies the
 * listener only if the view still carries that url. loadImage wraps this with a listener that
 * toggles an optional spinner and sets the bitmap or a fallback drawable.
 */
package com.belvitec.geekibuti.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.belvitec.geekibuti.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton loading http(s) images off the UI thread into a memory cache keyed by url. Results are
 * delivered on the UI thread; a target tagged with another url since ignores a late result.
 */
public class ImageLoadManager {
    private static ImageLoadManager imageLoadMgr = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Three core and three maximum threads with an unbounded queue; because allowCoreThreadTimeOut
     * is set, idle threads end after 5 seconds.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 5, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Capacity in kilobytes: maxMemory in bytes / 1024 / 8, so a 256 MB heap allows 32768 KB of
     * bitmaps.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Counts each bitmap in KB to match the capacity unit; a 1000x800 ARGB_8888 bitmap is
            // 3,200,000 bytes and counts as 3125.
            return value.getByteCount() / 1024;
        }
    };

    /**
     * Status: 1 loaded, 2 loading started, 3 already cached, 4 failed. On 1 and 3 the bitmap is in
     * the cache under the url.
     */
    public interface ImageLoadStatusListener {
        void onStatusUpdate(int status);
    }

    private ImageLoadManager() {
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Creates the shared instance on first use; because the method is synchronized, concurrent
     * first calls still create only one instance.
     */
    public static synchronized ImageLoadManager getInsatnce() {
        if (imageLoadMgr == null) {
            imageLoadMgr = new ImageLoadManager();
        }
        return imageLoadMgr;
    }

    public void clearCache() {
        cache.evictAll();
    }

    public Bitmap getBitmapFromCache(String url) {
        // LruCache.get throws on a null key, so a null url is answered with null directly.
        return url == null ? null : cache.get(url);
    }

    /**
     * reqWidth and reqHeight in px; 0 means no downscaling.
     */
    public void loadImage(final String url, final ImageView target, final ImageView loadingView,
            int reqWidth, int reqHeight) {
        load(url, target, reqWidth, reqHeight, new ImageLoadStatusListener() {
            @Override
            public void onStatusUpdate(int status) {
                if (loadingView != null) {
                    if (status == 2) {
                        loadingView.setImageResource(R.drawable.loading);
                    }
                    // The spinner is visible only while the status is 2; every final status hides
                    // it.
                    loadingView.setVisibility(status == 2 ? View.VISIBLE : View.INVISIBLE);
                }
                if (status == 1 || status == 3) {
                    // Reads the bitmap back from the cache, where load put it before reporting 1,
                    // or found it when reporting 3.
                    target.setImageBitmap(getBitmapFromCache(url));
                } else if (status == 4) {
                    target.setImageResource(R.drawable.not_available);
                }
            }
        });
    }

    public void loadImageAndNotify(String url, ImageView target, ImageLoadStatusListener l) {
        load(url, target, 0, 0, l);
    }

    // Statuses 2 and 3 are reported at once on the calling (UI) thread, 1 and 4 later through the handler.
    private void load(final String url, final ImageView target, final int reqWidth, final int reqHeight,
            final ImageLoadStatusListener l) {
        // Tagging first lets a later load on the same view, such as a recycled row, supersede this
        // one, because the posted result is checked against the tag.
        target.setTag(url);
        if (url == null) {
            l.onStatusUpdate(4);
            return;
        }
        if (cache.get(url) != null) {
            l.onStatusUpdate(3);
            return;
        }
        // Reported before the task is queued, so the spinner shows while the task waits for a free
        // thread.
        l.onStatusUpdate(2);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bmp = download(url, reqWidth, reqHeight);
                // Hands the result to the main thread, so the cache writes and listener calls made
                // from here happen on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bmp != null) {
                            // Cached even when the view has moved on, so the next request for this
                            // url is a hit.
                            cache.put(url, bmp);
                        }
                        // Skips the notification if the target was re-tagged with another url in
                        // the meantime.
                        if (url.equals(target.getTag())) {
                            l.onStatusUpdate(bmp != null ? 1 : 4);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url, int reqWidth, int reqHeight) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // The whole body is buffered because, when downscaling, the same bytes are decoded
            // twice.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            byte[] data = out.toByteArray();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (reqWidth > 0 || reqHeight > 0) {
                // The first pass fills only outWidth and outHeight and allocates no pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                int sample = 1;
                // Doubles the sample while both halved sizes still reach the request; 2000x1500
                // for 500x400 allows 2 (1000x750), then stops because 1500/4 = 375 < 400. A zero
                // request on one axis leaves the other axis to limit it.
                while (opts.outWidth / (sample * 2) >= reqWidth && opts.outHeight / (sample * 2) >= reqHeight) {
                    sample *= 2;
                }
                opts.inSampleSize = sample;
                opts.inJustDecodeBounds = false;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
