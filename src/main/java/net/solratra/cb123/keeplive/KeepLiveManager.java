package net.solratra.cb123.keeplive;

import android.os.Handler;
import android.os.Looper;

/**
 * Keep-alive while the app is in the background. BaseActivity schedules it when the app leaves the
 * foreground and finishes it when a screen resumes. This build shows no keep-alive screen: the
 * manager only keeps the background state, set once the delay has passed.
 */
public class KeepLiveManager {

    private static final long DELAY_MILLIS = 1000;

    private static KeepLiveManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean background;

    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            background = true;
        }
    };

    private KeepLiveManager() {
    }

    public static synchronized KeepLiveManager getInstance() {
        if (instance == null) {
            instance = new KeepLiveManager();
        }
        return instance;
    }

    public boolean isBackground() {
        return background;
    }

    public void startKeepLiveActivityAtDelay() {
        handler.removeCallbacks(startRunnable);
        handler.postDelayed(startRunnable, DELAY_MILLIS);
    }

    public void finishKeepLiveActivity() {
        handler.removeCallbacks(startRunnable);
        background = false;
    }
}
