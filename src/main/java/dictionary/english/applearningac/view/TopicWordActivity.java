/*
 * Shows the words of one topic as a scrollable list and opens the word-detail screen for the word
 * the user taps. The topic arrives in the launching intent under "TOPIC". onCreate binds views
 * through initID, tints the status bar and top bar from the stored theme color, and wires the
 * right-side drawer menu. It then asks WordInterator for the topic's words, and the callback
 * either builds the list adapter or shows a "No result" message. The close button, the more button
 * and the back key share the drawer through drawerLayout, and back closes an open drawer before it
 * leaves the screen.
 */
package dictionary.english.applearningac.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.SearchWordAdapter;
import dictionary.english.applearningac.menu.MenuMoreAppDrawnerFragment;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.WordInterator;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

public class TopicWordActivity extends MyActivity implements View.OnClickListener{
    ImageView ivClose, ivMore;
    ProgressBar progressBar;
    public RecyclerView recyclerList;
    SearchWordAdapter searchWordAdapter;
    TextView tvNotification, tvTitle;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    DrawerLayout drawerLayout = null;
    Toolbar toolbar;
    ArrayList<Word> list = new ArrayList<Word>();
    WordInterator wordInterator;
    Topic topic = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_word);
        // initID must run before SetColorStatusBar and the drawer setup, because both read fields
        // (rlTopBar, drawerLayout) that only initID fills.
        initID();

        SetColorStatusBar();
        wordInterator = new WordInterator(TopicWordActivity.this);


        // The drawer fragment is looked up by id in the layout just inflated, so
        // activity_topic_word must contain it. setUp then receives that id and the DrawerLayout
        // found in initID.
        MenuMoreAppDrawnerFragment navigationDrawerFragment = (MenuMoreAppDrawnerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        navigationDrawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);


        // The caller must pass a serialized Topic under "TOPIC": the title reads its name right
        // away, so a missing extra fails here on null.
        topic = (Topic) getIntent().getSerializableExtra("TOPIC");
        tvTitle.setText("Topic " +topic.getName());

        // Only onSuccess changes the screen; on the no-network path the list and the notification
        // keep their layout state.
        wordInterator.GetListWordTopic(topic, new LoadCallBackListenerOut<ArrayList<Word>>() {
            @Override
            public void onSuccess(final ArrayList<Word> words) {
                // An empty result hides the list and shows the "No result" text; a non-empty one
                // does the reverse and builds the adapter.
                if(words.size() >0){
                    tvNotification.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);

                    LinearLayoutManager layoutManager;
                    layoutManager = new LinearLayoutManager(TopicWordActivity.this);
                    recyclerList.setLayoutManager(layoutManager);

                    // The click handler captures the whole words list, so the detail screen can
                    // page through every topic word starting at the tapped row. For example,
                    // tapping the third row sends index 2 along with the full list. Only
                    // click_item acts; the like, pronunciation and filter callbacks do nothing on
                    // this screen.
                    searchWordAdapter = new SearchWordAdapter(TopicWordActivity.this, words, new SearchWordAdapter.WordAdapterListener() {
                        @Override
                        public void click_item(Word word, int position) {
                            Intent in = new Intent(TopicWordActivity.this, WordDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("objects", words);
                            bundle.putInt("index", position);
                            bundle.putString("type", "");
                            in.putExtra("WORD", bundle);
                            startActivity(in);
                        }

                        @Override
                        public void click_like(Word word, int position) {

                        }

                        @Override
                        public void click_phatam(Word word, int position) {

                        }

                        @Override
                        public void check_filter(int count) {

                        }

                    });

                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(searchWordAdapter);


                }else{
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                    recyclerList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Word> words) {

            }
        });

        // The footer banner uses the ad unit id from resources and is placed through rlWrapper and
        // rlContent, both bound in initID.
        new BaseSettup(TopicWordActivity.this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);


    }

    /**
     * The theme color string from Session goes through Color.parseColor, which throws
     * IllegalArgumentException for text it cannot parse. On API 21 and above, the window must draw
     * system bar backgrounds and drop the translucent status flag before setStatusBarColor takes
     * effect. The top bar is tinted on every API level.
     */
    private void SetColorStatusBar(){
        String color = Session.getColorTheme(TopicWordActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }

        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }
    private void initID() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        ivClose = findViewById(R.id.ivClose);
        progressBar = findViewById(R.id.progressBar);
        recyclerList = findViewById(R.id.recyclerList);
        tvNotification = findViewById(R.id.tvNotification);
        ivMore = findViewById(R.id.ivMore);
        drawerLayout = findViewById(R.id.drawer_layout);
        rlTopBar = findViewById(R.id.rlTopBar);
        tvTitle = findViewById(R.id.tvTitle);

        ivClose.setOnClickListener(this);
        ivMore.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Close finishes the activity. More opens the drawer from the right edge, the same gravity
        // that onBackPressed checks.
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivMore:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open right drawer; only a press with the drawer closed leaves the
        // screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

}
