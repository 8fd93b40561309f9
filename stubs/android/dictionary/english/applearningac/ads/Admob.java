package dictionary.english.applearningac.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's video ads (no ad network here): no ad is ever loaded or shown,
 * and every request reports that it failed to load.
 */
public class Admob {
    public interface Listener {
        void onRewarded();

        void onAdLoaded();

        void onAdFailedToLoad();

        void onAdClosed();
    }

    public Admob(Context context) {
    }

    public void VideoAds(String adUnitId, Listener listener) {
        listener.onAdFailedToLoad();
    }
}
