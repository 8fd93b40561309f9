/*
 * Shows a fixed list of six vocabulary categories in a RecyclerView, with the status bar and top
 * bar tinted in the theme color saved in Session. onCreate binds the views, colors the bars,
 * builds the list in code and hands it to TopVocabularyAdapter. It then asks BaseSettup to place a
 * footer banner using the wrapper and content layouts. Tapping the close icon finishes the
 * activity.
 */
package dictionary.english.applearningac.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.TopVocabularyAdapter;
import dictionary.english.applearningac.model.entity.TopVocabulary;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

public class TopVocabularyActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    RelativeLayout rlContent, rlWrapper, rlTopBar;
    ProgressBar progressBar;
    RecyclerView recyclerList;

    TopVocabularyAdapter topVocabularyAdapter = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_vocabulary);

        // InitId must run before SetColorStatusBar and the RecyclerView setup, because both use
        // view fields that stay null until it runs.
        InitId();
        SetColorStatusBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(layoutManager);
        ArrayList<TopVocabulary> topVocabularies = new ArrayList<TopVocabulary>();

        // Each entry pairs a numeric id with a display name, and ids 1 to 6 follow list order. The
        // list is rebuilt in code on every onCreate, so nothing here comes from storage or the
        // network.
        TopVocabulary topVocabulary1 = new TopVocabulary(1, "Top 1500 nouns");
        TopVocabulary topVocabulary2 = new TopVocabulary(2, "Top 1000 verbs");
        TopVocabulary topVocabulary3 = new TopVocabulary(3, "Top 500 adjectives");
        TopVocabulary topVocabulary4 = new TopVocabulary(4, "Top 250 adverbs");
        TopVocabulary topVocabulary5 = new TopVocabulary(5, "Top 60 pronouns");
        TopVocabulary topVocabulary6 = new TopVocabulary(6, "Top 50 prepositions");

        topVocabularies.add(topVocabulary1);
        topVocabularies.add(topVocabulary2);
        topVocabularies.add(topVocabulary3);
        topVocabularies.add(topVocabulary4);
        topVocabularies.add(topVocabulary5);
        topVocabularies.add(topVocabulary6);

        topVocabularyAdapter = new TopVocabularyAdapter(this, topVocabularies);
        recyclerList.setItemAnimator(new DefaultItemAnimator());
        recyclerList.setAdapter(topVocabularyAdapter);

        // The ads_1 string resource and the wrapper and content layouts are handed to BaseSettup
        // after the list is in place.
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);

    }

    private void InitId() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);

        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException when the saved theme string is not a color
     * it can parse, which would make onCreate fail here.
     */
    private void SetColorStatusBar() {
        String color = Session.getColorTheme(this);

        // The status-bar color calls exist only from Lollipop (API 21) on; older devices get only
        // the top bar tinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window must draw its own system bar background, and must not be translucent, for
            // setStatusBarColor to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }
}
