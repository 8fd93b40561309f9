package dictionary.english.applearningac.view;

import android.content.Intent;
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
import dictionary.english.applearningac.adapter.SimpleRowAdapter;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.TopicInterator;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

/**
 * Lists all topics; a topic opens its words in TopicWordActivity.
 */
public class TopicActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    ProgressBar progressBar;
    RecyclerView recyclerList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        InitId();
        SetColorStatusBar();
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        LoadData();
        new BaseSettup(this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void LoadData() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerList.setVisibility(View.GONE);
        new TopicInterator(this).GetListAllTopic(new LoadCallBackListenerOut<ArrayList<Topic>>() {
            @Override
            public void onSuccess(ArrayList<Topic> topics) {
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(new SimpleRowAdapter<Topic>(topics) {
                    @Override
                    protected String TextOf(Topic item) {
                        return item.getName();
                    }

                    @Override
                    protected void ClickItem(Topic item, int position) {
                        Intent intent = new Intent(TopicActivity.this, TopicWordActivity.class);
                        intent.putExtra("TOPIC", item);
                        startActivity(intent);
                    }
                });
                progressBar.setVisibility(View.GONE);
                recyclerList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Topic> topics) {

            }
        });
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
        if (v.getId() == R.id.ivClose) {
            finish();
        }
    }

    private void SetColorStatusBar() {
        String color = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }
}
