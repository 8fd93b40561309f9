/*
 * Offers three text sizes, 80, 100 and 130 percent, saved through Session.setSizeContent. The
 * matching label is marked selected when the screen opens and after every size tap. Unlike the
 * screens built on SetColorStatusBar, it colours only the top bar.
 */
package dictionary.english.applearningac.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

/**
 * Settings: the text size of the word sections, in percent of the normal size.
 */
public class SettingActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    RelativeLayout rlTopBar;
    TextView tvSizeSmall, tvSizeNormal, tvSizeLarge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        InitId();
        // Only the top bar takes the theme colour; the status bar is left as the window theme sets
        // it.
        rlTopBar.setBackgroundColor(Color.parseColor(Session.getColorTheme(this)));
        ShowSize();
    }

    private void InitId() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        tvSizeSmall = (TextView) findViewById(R.id.tvSizeSmall);
        tvSizeNormal = (TextView) findViewById(R.id.tvSizeNormal);
        tvSizeLarge = (TextView) findViewById(R.id.tvSizeLarge);
        ivClose.setOnClickListener(this);
        tvSizeSmall.setOnClickListener(this);
        tvSizeNormal.setOnClickListener(this);
        tvSizeLarge.setOnClickListener(this);
    }

    /**
     * Exactly one label is selected when the saved size is 80, 100 or 130. Any other stored value,
     * for example 90, leaves none selected.
     */
    private void ShowSize() {
        int size = Session.getSizeContent(this);
        tvSizeSmall.setSelected(size == 80);
        tvSizeNormal.setSelected(size == 100);
        tvSizeLarge.setSelected(size == 130);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close returns before ShowSize, because the screen is going away.
        if (id == R.id.ivClose) {
            finish();
            return;
        } else if (id == R.id.tvSizeSmall) {
            Session.setSizeContent(this, 80);
        } else if (id == R.id.tvSizeNormal) {
            Session.setSizeContent(this, 100);
        } else if (id == R.id.tvSizeLarge) {
            Session.setSizeContent(this, 130);
        }
        // Runs after every size tap so the marks follow the new value at once. For example, a tap
        // on large saves 130 and leaves only tvSizeLarge selected.
        ShowSize();
    }
}
