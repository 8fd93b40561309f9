/*
 * Shows a culture entry chosen from the "CULTURE" bundle, which holds the list under "objects" and
 * the position under "index". onCreate starts two interactor calls: one sets the favourite
 * button's selected state, and one fetches the entry's content for the web view. Both share the
 * CultureDetailInterator and the chosen Culture kept in fields. A tap on the favourite button
 * sends the current state and shows whatever state comes back.
 */
package dictionary.english.applearningac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.CultureDetailInterator;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;

import java.util.ArrayList;

/**
 * A culture entry's content, with its favourite toggle.
 */
public class CultureDetailActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose, ivFavourite;
    ProgressBar progressBar;
    TextView tvTitle, tvWord;
    WebView webview;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    CultureDetailInterator cultureDetailInterator;
    Culture culture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        InitId();
        SetColorStatusBar(rlTopBar);
        // The interactor is kept in a field, because onClick reuses it for SetFavourite.
        cultureDetailInterator = new CultureDetailInterator(this);

        Bundle bundle = getIntent().getBundleExtra("CULTURE");
        ArrayList<Culture> list = (ArrayList<Culture>) bundle.getSerializable("objects");
        culture = list.get(bundle.getInt("index"));
        tvTitle.setText(culture.getWord());
        tvWord.setText(culture.getWord());
        // Only this screen shows the favourite button and the progress bar; the other detail
        // screens that share activity_word_detail leave them as the layout sets them.
        ivFavourite.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Until this answer arrives, the button keeps the state the layout gives it. With no
        // network the state is left unchanged.
        cultureDetailInterator.CheckFavourite(culture.getId(), new LoadCallBackListenerOut<Boolean>() {
            @Override
            public void onSuccess(Boolean isFavourite) {
                ivFavourite.setSelected(isFavourite);
            }

            @Override
            public void onErrorNoNetwork(Boolean isFavourite) {

            }
        });

        // The web view takes its HTML from the Culture the callback returns, not from the one
        // passed in. Either callback hides the progress bar. With no network the web view is left
        // empty.
        cultureDetailInterator.WordDetail(culture, new LoadCallBackListenerOut<Culture>() {
            @Override
            public void onSuccess(Culture c) {
                progressBar.setVisibility(View.GONE);
                WordDetailActivity.LoadHtml(webview, c.getContext());
            }

            @Override
            public void onErrorNoNetwork(Culture c) {
                progressBar.setVisibility(View.GONE);
            }
        });

        new BaseSettup(this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        ivFavourite = findViewById(R.id.ivFavourite);
        tvTitle = findViewById(R.id.tvTitle);
        tvWord = findViewById(R.id.tvWord);
        webview = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);
        ivClose.setOnClickListener(this);
        ivFavourite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivFavourite:
                // The current selection is sent as 1 when selected and 0 when not. The button then
                // takes whatever state the answer holds, so a tap shows no change until that
                // answer arrives. With no network the state stays as it was.
                cultureDetailInterator.SetFavourite(culture.getId(), ivFavourite.isSelected() ? 1 : 0, new LoadCallBackListenerOut<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isFavourite) {
                        ivFavourite.setSelected(isFavourite);
                    }

                    @Override
                    public void onErrorNoNetwork(Boolean isFavourite) {

                    }
                });
                break;
        }
    }
}
