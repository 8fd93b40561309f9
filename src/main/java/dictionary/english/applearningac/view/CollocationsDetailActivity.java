/*
 * Shows one collocation chosen from a list passed in the intent. The "COLLOCATIONS" bundle holds
 * the whole list under "objects" and the chosen position under "index". The word fills both the
 * title and the heading. The entry's HTML from getContext goes into the web view through
 * WordDetailActivity.LoadHtml, and a footer banner is placed below the content.
 */
package dictionary.english.applearningac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Collocations;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

/**
 * A collocation's content; every opening counts toward the free collocations limit.
 */
public class CollocationsDetailActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    TextView tvTitle, tvWord;
    WebView webview;
    RelativeLayout rlWrapper, rlContent, rlTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        InitId();
        // InitId must run first, because SetColorStatusBar paints rlTopBar, which stays null until
        // it is found.
        SetColorStatusBar(rlTopBar);
        // The stored count goes up by one each time onCreate runs, including when the activity is
        // recreated. It rises before the entry is read, and nothing here lowers it.
        Session.setLimitCollocations(this, Session.getLimitCollocations(this) + 1);

        // The sender must put both keys in the bundle. A missing bundle, or an index outside the
        // list, makes onCreate throw.
        Bundle bundle = getIntent().getBundleExtra("COLLOCATIONS");
        ArrayList<Collocations> list = (ArrayList<Collocations>) bundle.getSerializable("objects");
        Collocations collocations = list.get(bundle.getInt("index"));
        tvTitle.setText(collocations.getWord());
        tvWord.setText(collocations.getWord());
        WordDetailActivity.LoadHtml(webview, collocations.getContext());

        new BaseSettup(this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvTitle);
        tvWord = findViewById(R.id.tvWord);
        webview = findViewById(R.id.webview);
        // Close is the only click this screen handles.
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
        }
    }
}
