package dictionary.english.applearningac.ads;

import android.content.Context;

/**
 * Stand-in for an ad network's full-screen ads (no ad network here): init loads nothing and no ad
 * is ever shown.
 */
public class InterstitiaAdmobUtils {
    private static final InterstitiaAdmobUtils sharedInstance = new InterstitiaAdmobUtils();

    public static InterstitiaAdmobUtils getSharedInstance() {
        return sharedInstance;
    }

    public void init(Context context) {
    }
}
