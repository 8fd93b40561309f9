package dictionary.english.applearningac.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the screens' ad banner (no ad network here): the footer banner is never added, so
 * the content keeps the whole wrapper.
 */
public class BaseSettup {
    public BaseSettup(Activity activity) {
    }

    public void SetAdsBannerFooter(String adUnitId, RelativeLayout rlWrapper, RelativeLayout rlContent) {
    }
}
