/*
 * Shows the grammar entries of one category in a vertical list under a title holding the
 * category's name. The category arrives as the serializable "GRAMMAR_CATEGORY" intent extra.
 * onCreate binds the views and tints the bars from the session theme. It then asks
 * GrammarInterator for that category's contents and swaps the progress bar for the list when they
 * arrive.
 */
package dictionary.english.applearningac.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.GrammarContentAdapter;
import dictionary.english.applearningac.model.GrammarInterator;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.entity.GrammarCategory;
import dictionary.english.applearningac.model.entity.GrammarContent;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

public class GrammarContentActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivClose;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    ProgressBar progressBar;
    RecyclerView recyclerList;
    GrammarInterator grammarInterator = null;
    GrammarCategory grammarCategory = null;
    /**
     * Replaced wholesale by each successful load.
     */
    ArrayList<GrammarContent> list = new ArrayList<>();
    GrammarContentAdapter grammarContentAdapter = null;
    TextView tvTitle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_content);
        InitId();
        SetColorStatusBar();
        // Created before LoadData, which needs it to fetch the contents.
        grammarInterator = new GrammarInterator(this);
        // The extra is required: if it is missing, the cast yields null and getName on the next
        // line throws.
        grammarCategory = (GrammarCategory) getIntent().getSerializableExtra("GRAMMAR_CATEGORY");
        tvTitle.setText(grammarCategory.getName());
        LoadData();
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    /**
     * A vertical LinearLayoutManager is set first. The list then stays hidden behind the progress
     * bar until onSuccess stores the results, builds a new GrammarContentAdapter over them and
     * swaps visibility.
     */
    private void LoadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(layoutManager);

        progressBar.setVisibility(View.VISIBLE);
        recyclerList.setVisibility(View.GONE);
        grammarInterator.GetGrammarContentList(grammarCategory, new LoadCallBackListenerOut<ArrayList<GrammarContent>>() {
            @Override
            public void onSuccess(ArrayList<GrammarContent> results) {
                list = results;
                grammarContentAdapter = new GrammarContentAdapter(GrammarContentActivity.this, list);
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(grammarContentAdapter);
                progressBar.setVisibility(View.GONE);
                recyclerList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<GrammarContent> results) {

            }
        });
    }

    private void InitId() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ivClose is the only view given this listener; tapping it finishes the activity.
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
        }
    }

    /**
     * Needs a theme string that Color.parseColor accepts. The status bar is tinted only from API
     * 21, where drawing system bar backgrounds must be on and translucency off. The top bar is
     * tinted on every version.
     */
    private void SetColorStatusBar() {
        String colorTheme = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(colorTheme));

        }
        rlTopBar.setBackgroundColor(Color.parseColor(colorTheme));
    }

}
