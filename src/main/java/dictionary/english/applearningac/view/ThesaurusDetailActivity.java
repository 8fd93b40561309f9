/*
 * Shows one thesaurus entry as plain text, chosen from the "THESAURUS" bundle, which holds the
 * list under "objects" and the position under "index". The word fills the title and heading, and
 * bre, ame and code fill their own labels. The screen makes no request and loads no HTML; it adds
 * only a footer banner below the content.
 */
package dictionary.english.applearningac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Thesaurus;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;

import java.util.ArrayList;

/**
 * A thesaurus entry: its word, bre, ame and code.
 */
public class ThesaurusDetailActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    TextView tvTitle, tvWord, tvBre, tvAme, tvCode;
    RelativeLayout rlWrapper, rlContent, rlTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        InitId();
        SetColorStatusBar(rlTopBar);

        // The sender must set both keys. A missing bundle, or an index outside the list, makes
        // onCreate throw.
        Bundle bundle = getIntent().getBundleExtra("THESAURUS");
        ArrayList<Thesaurus> list = (ArrayList<Thesaurus>) bundle.getSerializable("objects");
        Thesaurus thesaurus = list.get(bundle.getInt("index"));
        tvTitle.setText(thesaurus.getWord());
        tvWord.setText(thesaurus.getWord());
        tvBre.setText(thesaurus.getBre());
        tvAme.setText(thesaurus.getAme());
        tvCode.setText(thesaurus.getCode());
        // Only this screen turns these three labels on; the other detail screens that share
        // activity_word_detail leave them as the layout sets them.
        tvBre.setVisibility(View.VISIBLE);
        tvAme.setVisibility(View.VISIBLE);
        tvCode.setVisibility(View.VISIBLE);

        new BaseSettup(this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvTitle);
        tvWord = findViewById(R.id.tvWord);
        tvBre = findViewById(R.id.tvBre);
        tvAme = findViewById(R.id.tvAme);
        tvCode = findViewById(R.id.tvCode);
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
