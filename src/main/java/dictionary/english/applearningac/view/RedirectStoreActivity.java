/*
 * Reads the moved-to package from Session at two points: once in onCreate to show it, and again on
 * each tap of the open label to build a Play Store details link. That link is handed to an
 * ACTION_VIEW intent, so any app that handles it can open it. The close button finishes the
 * screen.
 */
package dictionary.english.applearningac.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

/**
 * The app has moved: shows the package saved by the version check and opens its store page.
 */
public class RedirectStoreActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    TextView tvPackage, tvOpen;
    RelativeLayout rlTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirect_store);
        InitId();
        SetColorStatusBar(rlTopBar);
        // While no move has been saved, the stored value is "", so the label is empty.
        tvPackage.setText(Session.getFirstLoadPackage(this));
    }

    private void InitId() {
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        tvPackage = findViewById(R.id.tvPackage);
        tvOpen = findViewById(R.id.tvOpen);
        ivClose.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvOpen:
                // The package is read again at tap time, not taken from the label. A value saved
                // after onCreate is used, and an empty one gives a link that ends in "id=".
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Session.getFirstLoadPackage(this));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }
}
