/*
 * Loads all topics through a TopicInterator and shows their names in a RecyclerView. While the
 * load runs, the progress bar is shown and the list is hidden; a successful load swaps the two.
 * The adapter is a new anonymous SimpleRowAdapter that gives each row's text and click action, and
 * a tapped row opens TopicWordActivity with the Topic under "TOPIC".
 */
package dictionary.english.applearningac.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
        SetColorStatusBar(rlTopBar);
        // The layout manager is set before the load starts, so the list can lay out its rows as
        // soon as the adapter is attached.
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        LoadData();
        // The banner is added right after the load starts, without waiting for the topics.
        new BaseSettup(this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void LoadData() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerList.setVisibility(View.GONE);
        // A new interactor is made for each load, and this screen keeps no reference to it.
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
                        // The whole Topic object goes under "TOPIC", the key TopicWordActivity has
                        // to read it from.
                        intent.putExtra("TOPIC", item);
                        startActivity(intent);
                    }
                });
                progressBar.setVisibility(View.GONE);
                recyclerList.setVisibility(View.VISIBLE);
            }

            // With no network the progress bar keeps showing and the list stays hidden, and the
            // screen makes no retry.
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
}
