package dictionary.english.applearningac.ads;

import android.content.Context;

/**
 * Stand-in for an ad network's full-screen ads (no ad network here): init loads nothing and no ad
 * is ever shown.
 */
public class InterstitiaFacebookUtils {
    private static final InterstitiaFacebookUtils sharedInstance = new InterstitiaFacebookUtils();

    public static InterstitiaFacebookUtils getSharedInstance() {
        return sharedInstance;
    }

    public void init(Context context) {
    }
}
