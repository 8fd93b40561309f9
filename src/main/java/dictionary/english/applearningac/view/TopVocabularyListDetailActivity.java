/*
 * Lists the items of one vocabulary entry and plays each item's MP3 with a toggle button, seek bar
 * and elapsed-time counter. onCreate reads the category and entry from the intent, and LoadData
 * fetches the entry's items and lists them. Tapping an item, or one of the play-all buttons, sets
 * item and calls ResetMp3, which prepares the player asynchronously and starts it through
 * PlayAudio. The one MediaPlayer is recreated in onResume and released in onStop. While it plays,
 * primarySeekBarProgressUpdater polls it once a second.
 */
package dictionary.english.applearningac.view;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.TopVocabularyListDetailAdapter;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.TopVocabularyInterator;
import dictionary.english.applearningac.model.entity.TopVocabulary;
import dictionary.english.applearningac.model.entity.TopVocabularyItem;
import dictionary.english.applearningac.model.entity.TopVocabularyList;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.Base;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.io.IOException;
import java.util.ArrayList;

public class TopVocabularyListDetailActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    RelativeLayout rlContent, rlWrapper, rlTopBar, rlAudio;
    ProgressBar progressBar;
    RecyclerView recyclerList;
    TopVocabularyInterator topVocabularyInterator = null;
    TopVocabulary topVocabulary = null;
    TopVocabularyList topVocabularyList = null;
    TopVocabularyListDetailAdapter topVocabularyListDetailAdapter = null;
    TextView tvTitle, tvPlayAll, tvWord, tvPlayAllPause, tvTimeAudio;
    ImageView ivPlayAudio;
    ArrayList<TopVocabularyItem> topVocabularyItems = new ArrayList<TopVocabularyItem>();
    /**
     * The item whose audio is loaded or playing. It is null until an item or a play-all button
     * picks one.
     */
    TopVocabularyItem item = null;

    /**
     * Created in onResume, released and set to null in onStop; the instance from onCreate is
     * released and replaced when onResume runs.
     */
    public MediaPlayer mPlayer = null;
    /**
     * Counts updater ticks, one per second of playback, instead of reading the player's position.
     * It is reset to 0 on reload, on resume and on completion.
     */
    public Integer playTime = 0;
    /**
     * When true, the updater stops rescheduling itself. Completion and onResume set it; starting
     * or reloading playback clears it.
     */
    public boolean isPlayDone = false;
    SeekBar seekBar;
    /**
     * Built while the activity is constructed, so it uses the main thread's looper, and ticks can
     * touch views.
     */
    private Handler handler = new Handler();
    /**
     * The one pending tick, kept so it can be removed before a new one is posted.
     */
    private Runnable notification = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_vocabulary_list_detail);
        InitId();
        SetColorStatusBar();

        topVocabularyInterator = new TopVocabularyInterator(this);
        // Both extras are required, under the keys the list screen uses. A missing "ITEM" makes
        // getWord throw NullPointerException.
        topVocabulary = (TopVocabulary) getIntent().getSerializableExtra("topVocabulary");
        topVocabularyList = (TopVocabularyList) getIntent().getSerializableExtra("ITEM");


        tvTitle.setText(topVocabularyList.getWord());
        tvWord.setText(topVocabularyList.getWord());

        // Loading state, shown until LoadData's onSuccess switches it to the list.
        progressBar.setVisibility(View.VISIBLE);
        recyclerList.setVisibility(View.GONE);

        mPlayer = new MediaPlayer();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(layoutManager);

        LoadData();

        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void LoadData() {
        // onSuccess copies the fetched items onto the entry from the intent, so the play-all
        // branches in onClick read the same list the adapter shows. onErrorNoNetwork does nothing,
        // which leaves the progress bar visible.
        topVocabularyInterator.GetTopVocabularyID(topVocabulary, topVocabularyList, new LoadCallBackListenerOut<TopVocabularyList>() {
            @Override
            public void onSuccess(TopVocabularyList objectData) {
                progressBar.setVisibility(View.GONE);
                recyclerList.setVisibility(View.VISIBLE);
                topVocabularyList.setTopVocabularyItems(objectData.getTopVocabularyItems());

                topVocabularyListDetailAdapter = new TopVocabularyListDetailAdapter(TopVocabularyListDetailActivity.this, topVocabularyList.getTopVocabularyItems(), new TopVocabularyListDetailAdapter.TopVocabularyListDetailAdapterListener() {
                    @Override
                    public void click_item(TopVocabularyItem topVocabularyItem, int position) {
                        // item must be set before ResetMp3, because ResetMp3 reads its audio URL
                        // from item.
                        item = topVocabularyItem;
                        ResetMp3();
                    }
                });
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                recyclerList.setAdapter(topVocabularyListDetailAdapter);

            }

            @Override
            public void onErrorNoNetwork(TopVocabularyList defaultData) {

            }
        });

    }

    /**
     * Loads item's audio into the shared player and starts it once it is prepared. Every reload
     * restarts the seek bar, time label and tick counter from zero.
     */
    private void ResetMp3() {

        // Stays visible until the player reports prepared or setting the source fails.
        progressBar.setVisibility(View.VISIBLE);
        playTime = 0;
        tvTimeAudio.setText(Base.getStringforTime(playTime));
        ivPlayAudio.setSelected(false);
        seekBar.setProgress(0);
        isPlayDone = false;

        // The UI is reset first, then the player: stopped if playing, reset to idle, given the new
        // source and prepared asynchronously.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        String myUrlAudio = item.getMp3();
        try {
            // reset puts the player back in the idle state that setDataSource requires, whether it
            // was playing, paused or finished.
            mPlayer.reset();
            mPlayer.setDataSource(myUrlAudio);
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.d("T1", "LOADONE");
                    progressBar.setVisibility(View.GONE);
                    // ivPlayAudio was deselected above, so PlayAudio takes its start branch.
                    PlayAudio();
                }
            });
        } catch (IOException e) {
            // On IOException the progress bar is hidden and nothing plays. item remains the
            // current item.
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
        // The bar runs from 0 to 100 as a percentage of duration; both the updater and the touch
        // seek assume this.
        seekBar.setMax(100);
    }

    private void InitId() {
        ivClose = (ImageView) findViewById(R.id.ivClose);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        tvPlayAll = (TextView) findViewById(R.id.tvPlayAll);
        tvPlayAllPause = (TextView) findViewById(R.id.tvPlayAllPause);

        tvWord = (TextView) findViewById(R.id.tvWord);

        rlAudio = (RelativeLayout) findViewById(R.id.rlAudio);
        ivPlayAudio = (ImageView) findViewById(R.id.ivPlayAudio);
        tvTimeAudio = (TextView) findViewById(R.id.tvTimeAudio);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);

        ivPlayAudio.setOnClickListener(this);

        ivClose.setOnClickListener(this);
        tvPlayAll.setOnClickListener(this);
        tvPlayAllPause.setOnClickListener(this);
        tvWord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            finish();
        } else if (id == R.id.tvWord) {
            OpenWordDetail();
        } else if (id == R.id.ivPlayAudio && item != null) {
            // The play button toggles play and pause only once an item has been picked. Before
            // that, a click on it matches no branch and does nothing.
            PlayAudio();
        } else if (id == R.id.tvPlayAll && topVocabularyList.getTopVocabularyItems().size() > 2) {
            // Nothing plays with fewer than 3 items; playback starts only if the third item's
            // status is 2. The pause branch uses index 3 and status 3 the same way.
            item = topVocabularyList.getTopVocabularyItems().get(2);
            if (item.getStatus() == 2) {
                ResetMp3();
            }
        } else if (id == R.id.tvPlayAllPause && topVocabularyList.getTopVocabularyItems().size() > 3) {
            item = topVocabularyList.getTopVocabularyItems().get(3);
            if (item.getStatus() == 3) {
                ResetMp3();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new player on every resume, since onStop released the previous one (the one from
        // onCreate, or one kept over a pause, is released here); isPlayDone true keeps the updater
        // idle until PlayAudio.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        playTime = 0;
        tvTimeAudio.setText(Base.getStringforTime(playTime));
        progressBar.setVisibility(View.GONE);
        seekBar.setProgress(0);
        ivPlayAudio.setSelected(false);
        isPlayDone = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Setting the field to null after release lets onResume skip releasing the same player a
        // second time.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * The saved theme string colors the status bar from Lollipop on and the top bar on every
     * version. An unparseable string makes Color.parseColor throw.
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

    /**
     * Looks up the Word by the entry's wid. The bundle under "WORD" holds a one-word list with
     * index 0 and an empty type. A null Word shows a short "Empty" toast, and no-network results
     * are ignored.
     */
    private void OpenWordDetail() {
        topVocabularyInterator.GetOneWord(topVocabularyList.getWid(), new LoadCallBackListenerOut<Word>() {
            @Override
            public void onSuccess(Word objectData) {
                if (objectData != null) {
                    ArrayList<Word> listWord = new ArrayList<Word>();
                    listWord.add(objectData);
                    Intent intent = new Intent(TopVocabularyListDetailActivity.this, WordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("objects", listWord);
                    bundle.putInt("index", 0);
                    bundle.putString("type", "");
                    intent.putExtra("WORD", bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(TopVocabularyListDetailActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorNoNetwork(Word defaultData) {

            }
        });
    }

    private void PlayAudio() {
        seekBar.setVisibility(View.VISIBLE);
        // The selected state of ivPlayAudio serves as the play/pause flag. Unselected means start
        // playback and begin ticking; selected means pause, and the tick chain then ends at its
        // next run because the player is no longer playing.
        if (!ivPlayAudio.isSelected()) {
            ivPlayAudio.setSelected(true);
            mPlayer.start();
            isPlayDone = false;
            primarySeekBarProgressUpdater();
        } else {
            ivPlayAudio.setSelected(false);
            mPlayer.pause();
        }

        // Both this touch listener and the completion listener are set again on every call,
        // replacing the previous ones.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == seekBar.getId()) {
                    if (mPlayer.isPlaying()) {
                        SeekBar sb = (SeekBar) v;
                        // Example: a duration of 95,000 ms gives 950 ms per step, so progress 40
                        // seeks to 38,000 ms; integer division drops the remainder of
                        // duration/100. Seeking happens only while playing, and returning false
                        // leaves the touch for the SeekBar to handle.
                        int playPositionInMillisecconds = (mPlayer.getDuration() / 100) * sb.getProgress();
                        mPlayer.seekTo(playPositionInMillisecconds);
                    }
                }
                return false;
            }
        });

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the UI returns to its stopped state, and isPlayDone ends the
                // update chain.
                ivPlayAudio.setSelected(false);
                seekBar.setProgress(0);
                playTime = 0;
                tvTimeAudio.setText(Base.getStringforTime(playTime));
                isPlayDone = true;
            }
        });
    }

    // Updates the seek bar and elapsed time once a second while audio plays
    private void primarySeekBarProgressUpdater() {
        // Removing the pending tick first keeps at most one chain running, even when playback
        // restarts while a tick is queued.
        if (notification != null) {
            handler.removeCallbacks(notification);
        }
        if (seekBar == null || isPlayDone) {
            return;
        }
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                // Example: position 30,000 ms of 120,000 ms gives 0.25 * 100 = 25. The float cast
                // avoids integer division, which would give 0 until the end.
                int progress = (int) (((float) mPlayer.getCurrentPosition() / mPlayer.getDuration()) * 100);
                playTime++;
                tvTimeAudio.setText(Base.getStringforTime(playTime));
                seekBar.setProgress(progress);
                if (mPlayer.isPlaying()) {
                    notification = new Runnable() {
                        public void run() {
                            primarySeekBarProgressUpdater();
                        }
                    };
                    // The next tick runs after 1000 ms on the main thread. If the player is no
                    // longer playing by then, that tick posts nothing more and the chain ends.
                    handler.postDelayed(notification, 1000);
                }
            }
        }
    }
}
