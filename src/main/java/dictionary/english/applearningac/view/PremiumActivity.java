/*
 * Shows the activity_premium layout under a top bar in the theme colour, and offers only a close
 * button, which finishes the screen. It reads no intent data and saves nothing.
 */
package dictionary.english.applearningac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.utils.MyActivity;

/**
 * Tells that more collocations need premium; there is no billing here, so nothing unlocks.
 */
public class PremiumActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    RelativeLayout rlTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        InitId();
        // InitId has to come first, because SetColorStatusBar paints rlTopBar, which is null until
        // it is found.
        SetColorStatusBar(rlTopBar);
    }

    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button has this screen as its listener, so no other id reaches this
        // switch.
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
        }
    }
}
