/*
 * Lists other apps fetched through MoreAppInterator for the "study" category. onCreate binds views
 * and applies the theme color, then shows the progress bar and hides the list while the request
 * runs. On success the list becomes visible with a UsAppAdapter over the results. A no-network
 * result only hides the progress bar and leaves the list hidden. The close button finishes the
 * screen.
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
import dictionary.english.applearningac.adapter.UsAppAdapter;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.MoreAppInterator;
import dictionary.english.applearningac.model.entity.MoreApp;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

public class UsAppActivity extends MyActivity implements View.OnClickListener{
    ImageView ivClose;
    ProgressBar progressBar;
    public RecyclerView recyclerList;
    RelativeLayout rlTopBar;
    UsAppAdapter usAppAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_app);

        initID();
        SetColorStatusBar();

        // The loading state is set before the request, so the spinner shows until one of the two
        // callbacks runs. The layout manager is attached up front because a RecyclerView needs one
        // before it can lay out an adapter.
        progressBar.setVisibility(View.VISIBLE);
        recyclerList.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(UsAppActivity.this);
        recyclerList.setLayoutManager(layoutManager);

        // "study" selects which app list is requested. The callback reports either success or no
        // network, and both paths end the loading state.
        MoreAppInterator.GetListMoreApp(UsAppActivity.this, "study", new LoadCallBackListenerOut<ArrayList<MoreApp>>() {
            @Override
            public void onSuccess(ArrayList<MoreApp> list) {
                recyclerList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // A new adapter is built over the list the callback delivered and replaces any
                // earlier one.
                usAppAdapter = new UsAppAdapter(UsAppActivity.this, list);
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(usAppAdapter);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<MoreApp> list) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses the stored theme color once for both the status bar (API 21 and above) and the top
     * bar; an unparsable color string throws IllegalArgumentException.
     */
    private void SetColorStatusBar(){
        String color = Session.getColorTheme(UsAppActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }

        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }
    private void initID() {
        ivClose = findViewById(R.id.ivClose);
        recyclerList = findViewById(R.id.recyclerList);
        progressBar = findViewById(R.id.progressBar);
        rlTopBar = findViewById(R.id.rlTopBar);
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
