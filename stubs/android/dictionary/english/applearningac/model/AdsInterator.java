package dictionary.english.applearningac.model;

import android.content.Context;
import android.content.SharedPreferences;

import dictionary.english.applearningac.model.entity.Ads;
import dictionary.english.applearningac.model.entity.Hits;

/**
 * Stand-in for the ad settings service (no ad network here): video ads are off, and the views of
 * each type are counted on the device.
 */
public class AdsInterator {
    private final SharedPreferences prefs;

    public AdsInterator(Context context) {
        prefs = context.getSharedPreferences("ads_hits", Context.MODE_PRIVATE);
    }

    public Ads GetAds() {
        return new Ads(0);
    }

    /** Counts one view of type and reports the "post" count. */
    public void AddHitsAds(String type, LoadCallBackListenerOut<Hits> listener) {
        int count = prefs.getInt(type, 0) + 1;
        prefs.edit().putInt(type, count).apply();
        listener.onSuccess(new Hits(prefs.getInt("post", 0)));
    }
}
