/*
 * Shows one image in a zoomable WebView, with the word from "WORD" as the title; the image URL
 * arrives in the "IMG" extra. onCreate binds views, applies the theme color, wires the drawer,
 * creates the Admob helper and AdsInterator, and reads the ad settings once. LoadImage then builds
 * a small HTML page around the image and reports a view hit, and the hit callback may play a video
 * ad. Close and back work with the right-side drawer as in the other detail screens.
 */
package dictionary.english.applearningac.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.ads.Admob;
import dictionary.english.applearningac.menu.MenuMoreAppDrawnerFragment;
import dictionary.english.applearningac.model.AdsInterator;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.entity.Ads;
import dictionary.english.applearningac.model.entity.Hits;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.Session;

public class WordDetailPictureActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView ivClose, ivMore;
    ProgressBar progressBar;
    TextView tvNotification, tvTitle;
    WebView webview;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    DrawerLayout drawerLayout = null;
    Toolbar toolbar;
    Word word;
    Admob admob = null;
    Ads ads = null;
    AdsInterator adsInterator = null;
    String img_url = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail_picture);

        InitId();
        SetColorStatusBar();
        MenuMoreAppDrawnerFragment navigationDrawerFragment = (MenuMoreAppDrawnerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        navigationDrawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        admob = new Admob(WordDetailPictureActivity.this);
        adsInterator = new AdsInterator(WordDetailPictureActivity.this);
        // The ad settings are read synchronously here and checked later inside the addHitsAds
        // callback. They must be set before LoadImage, because LoadImage starts that call.
        ads = adsInterator.GetAds();

        tvNotification.setVisibility(View.GONE);
        word = (Word) getIntent().getSerializableExtra("WORD");
        // img_url is null when the "IMG" extra is missing; LoadImage treats null as an empty URL.
        img_url = getIntent().getStringExtra("IMG");

        tvTitle.setText(word.getWord());

        LoadImage();
        new BaseSettup(WordDetailPictureActivity.this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void SetColorStatusBar(){
        String color = Session.getColorTheme(WordDetailPictureActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }
    private void LoadImage() {
        // The URL is HTML-escaped so a quote in it cannot end the src attribute. An ampersand in a
        // query string becomes &amp;, which the browser decodes back when it reads the attribute.
        String imgSrc = "<img src=\" "+TextUtils.htmlEncode(img_url == null ? "" : img_url)+"\"/>";
        // File access lets the page load image.css from the assets. Built-in and on-screen zoom
        // controls let the user enlarge the image.
        webview.getSettings().setAllowFileAccess(true);

        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(true);

        String htmlString = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title></title>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                "    \n" +
                "   \n" +
                "    <link href=\"html/css/image.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "</head>\n" +
                "<body>\n"+
                "\t<div class=\"wrapper\">"+imgSrc+"</div>\n" +
                "</div>\n" +
                "    \n" +
                "</body>\n" +
                "</html>";
        webview.loadDataWithBaseURL("file:///android_asset/html", htmlString, "text/html", "utf-8", null);

        // One hit is recorded each time an image page is queued, which happens once per onCreate.
        addHitsAds();
    }
    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        tvNotification = findViewById(R.id.tvNotification);
        progressBar = findViewById(R.id.progressBar);
        ivClose = findViewById(R.id.ivClose);
        ivMore = findViewById(R.id.ivMore);
        webview = findViewById(R.id.webview);
        tvTitle = findViewById(R.id.tvTitle);
        drawerLayout = findViewById(R.id.drawer_layout);
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }


    // Counts a post view and, when video ads are enabled, shows one on every fourth view after the second
    private void addHitsAds() {
        adsInterator.AddHitsAds("post", new LoadCallBackListenerOut<Hits>() {
            @Override
            public void onSuccess(Hits temp) {

                // Video ads play only when open_video is 1. Worked values: post counts 4, 8 and 12
                // trigger an ad, while 3, 5 and 6 do not. Among multiples of four, the
                // greater-than-2 test rules out only a count of 0.
                if (ads.getOpen_video() == 1) {
                    if(temp.getPost() > 2){
                        if(temp.getPost() % 4 == 0){

                            // The ad unit id comes from resources. All four listener callbacks are
                            // empty, so this screen does not react to the ad's load, failure,
                            // reward or close.
                            admob.VideoAds(getResources().getString(R.string.ads_fullsreen_1), new Admob.Listener() {
                                @Override
                                public void onRewarded() {

                                }

                                @Override
                                public void onAdLoaded() {

                                }

                                @Override
                                public void onAdFailedToLoad() {

                                }

                                @Override
                                public void onAdClosed() {

                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onErrorNoNetwork(Hits temp) {

            }
        });

    }
}
