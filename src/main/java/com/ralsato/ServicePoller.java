package com.ralsato;

import android.content.Context;
import android.os.Handler;

/**
 * Calls poll() on the main thread at once on resume, then every POLL_INTERVAL_MS until paused or
 * stopped. A stopped poller does not resume.
 */
public abstract class ServicePoller {

    private static final long POLL_INTERVAL_MS = 5000;

    private final Handler handler;
    private boolean stopped;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            poll();
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public ServicePoller(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public abstract void poll();

    public void pausePolling() {
        handler.removeCallbacks(task);
    }

    public void resumePolling() {
        pausePolling();
        if (!stopped) {
            handler.post(task);
        }
    }

    public void stopPolling() {
        stopped = true;
        pausePolling();
    }
}
