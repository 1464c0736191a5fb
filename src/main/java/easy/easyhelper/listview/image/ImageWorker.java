package easy.easyhelper.listview.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads pictures off the main thread and sets each on its view on the main thread, unless the view
 * was given another URL in the meantime (a recycled row). Loading can be held, e.g. while a list
 * is flung.
 */
public abstract class ImageWorker {

    /**
     * One worker thread and an unbounded queue, so loads run in request order. The thread ends
     * after 30 s idle.
     */
    private final ExecutorService executor =
            new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseWorkLock = new Object();
    private boolean pauseWork = false;

    /** Fetches and decodes the picture at the URL; null when it can't be had. */
    protected abstract Bitmap processBitmap(String url);

    public void loadImage(final String url, final ImageView imageView) {
        // A recycled view drops its earlier picture, also when this URL gives none.
        imageView.setImageDrawable(null);
        // The tag holds the view's latest URL and is compared on the main thread before setting
        // the result.
        imageView.setTag(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseWorkLock) {
                    // A held task waits here before fetching; an interrupt drops it.
                    while (pauseWork) {
                        try {
                            pauseWorkLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                // The fetch runs outside the lock, so setPauseWork never waits on a download.
                final Bitmap bitmap = processBitmap(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later loadImage on the same view changes the tag, so the older result
                        // is dropped.
                        if (bitmap != null && url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void setPauseWork(boolean pauseWork) {
        synchronized (pauseWorkLock) {
            this.pauseWork = pauseWork;
            if (!pauseWork) {
                // Resuming wakes every waiting task; holding wakes none.
                pauseWorkLock.notifyAll();
            }
        }
    }
}
