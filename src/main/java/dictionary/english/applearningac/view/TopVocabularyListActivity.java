/*
 * Lists the entries of one vocabulary category and lets the user filter them by typing. The
 * category arrives as a serialized TopVocabulary extra. A Load task shows the progress bar, asks
 * TopVocabularyInterator for the category's entries, stores them in lists and then builds the
 * adapter on the main thread. Typing reruns the adapter's filter, which reports its match count
 * through check_filter to switch between the list and the empty notice. Tapping an entry opens the
 * detail screen with both the entry and the category.
 */
package dictionary.english.applearningac.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.TopVocabularyListAdapter;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.TopVocabularyInterator;
import dictionary.english.applearningac.model.entity.TopVocabulary;
import dictionary.english.applearningac.model.entity.TopVocabularyList;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

public class TopVocabularyListActivity extends MyActivity implements View.OnClickListener, TextWatcher {
    ImageView ivClose;
    RelativeLayout rlContent, rlWrapper, rlTopBar;
    ProgressBar progressBar;
    RecyclerView recyclerList;
    TopVocabularyInterator topVocabularyInterator = null;
    TopVocabulary topVocabulary = null;
    TopVocabularyListAdapter topVocabularyListAdapter = null;
    TextView tvTitle;
    EditText etValueSearch;
    TextView tvNotification;

    /**
     * Starts empty and is replaced as a whole by the interactor's result. If onSuccess never runs,
     * onPostExecute works with this empty list.
     */
    ArrayList<TopVocabularyList> lists = new ArrayList<TopVocabularyList>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_vocabulary_list);
        InitId();
        SetColorStatusBar();

        topVocabularyInterator = new TopVocabularyInterator(this);


        // The caller must put a TopVocabulary under "TYPE". A missing extra gives null, and
        // getName then throws NullPointerException.
        topVocabulary = (TopVocabulary) getIntent().getSerializableExtra("TYPE");
        tvTitle.setText(topVocabulary.getName());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(layoutManager);

        // Runs once per onCreate. The adapter exists only after onPostExecute has run on the main
        // thread.
        new Load().execute();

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
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etValueSearch = (EditText) findViewById(R.id.etValueSearch);
        tvNotification = (TextView) findViewById(R.id.tvNotification);

        ivClose.setOnClickListener(this);
        etValueSearch.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        }
    }

    /**
     * Same tinting as the category screen: the saved theme string colors the status bar from
     * Lollipop on and the top bar on every version. An unparseable string makes Color.parseColor
     * throw.
     */
    private void SetColorStatusBar() {
        String color = Session.getColorTheme(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }

    public class Load extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is hidden while loading, so only the progress bar shows.
            progressBar.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... param) {
            // onPostExecute reads lists only after this method returns, so it sees whatever
            // onSuccess has stored by then.
            topVocabularyInterator.GetTopVocabularyList(topVocabulary, new LoadCallBackListenerOut<ArrayList<TopVocabularyList>>() {
                @Override
                public void onSuccess(ArrayList<TopVocabularyList> objectData) {
                    lists = objectData;
                }

                @Override
                public void onErrorNoNetwork(ArrayList<TopVocabularyList> defaultData) {

                }
            });
            // The String result is unused; the data travels through the lists field instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty result shows the notification. The list is still made visible a few lines
            // below, with nothing in it.
            if (lists.size() <= 0) {
                tvNotification.setVisibility(View.VISIBLE);
            }

            // A new adapter is built around lists. click_item passes the chosen entry under "ITEM"
            // and the category under "topVocabulary", the two keys the detail activity reads.
            topVocabularyListAdapter = new TopVocabularyListAdapter(TopVocabularyListActivity.this, lists, new TopVocabularyListAdapter.TopVocabularyListAdapterListener() {
                @Override
                public void click_item(TopVocabularyList topVocabularyList, int position) {
                    Intent intent = new Intent(TopVocabularyListActivity.this, TopVocabularyListDetailActivity.class);
                    intent.putExtra("ITEM", topVocabularyList);
                    intent.putExtra("topVocabulary", topVocabulary);
                    startActivity(intent);
                }

                @Override
                public void check_filter(int count) {
                    // count is the number of entries left after filtering. For example, text
                    // matching 0 entries hides the list and shows the notification, and any
                    // positive count brings the list back.
                    if (count > 0) {
                        tvNotification.setVisibility(View.GONE);
                        recyclerList.setVisibility(View.VISIBLE);
                    } else {
                        recyclerList.setVisibility(View.GONE);
                        tvNotification.setVisibility(View.VISIBLE);
                    }
                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(topVocabularyListAdapter);

            progressBar.setVisibility(View.GONE);
            recyclerList.setVisibility(View.VISIBLE);
            // Text typed while loading filters the list now.
            if (etValueSearch.length() > 0)
                topVocabularyListAdapter.getFilter().filter(etValueSearch.getText());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit reruns the adapter's filter on the whole current text; before the list has
        // loaded there is nothing to filter yet.
        if (topVocabularyListAdapter != null)
            topVocabularyListAdapter.getFilter().filter(s);
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are required by
     * TextWatcher and left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
