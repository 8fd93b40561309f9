/*
 * Renders one section of a word's stored HTML in a WebView, such as examples, thesaurus or
 * collocations, chosen by the "TYPE" intent extra. onCreate binds views, tints the bars, wires the
 * drawer and reads the Word and the type. LoadData then rewrites resource paths in the HTML, wraps
 * it in a page that loads local CSS and scripts, and loads it against a file-based base URL.
 * Script on the page calls back into WebAppInterface, registered as "Android", to open the
 * full-size image screen or to look up another word by code and open it in the word-detail screen.
 */
package dictionary.english.applearningac.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.menu.MenuMoreAppDrawnerFragment;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.WordDetailInterator;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

public class WordDetailOriginActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView ivClose, ivMore;
    ProgressBar progressBar;
    TextView tvNotification, tvTitle;
    WebView webview;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    DrawerLayout drawerLayout = null;
    Toolbar toolbar;
    Word word;
    String type;
    WordDetailInterator wordDetailInterator = null;
    String img_url = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail_picture);
        InitId();

        SetColorStatusBar();

        // The interator is created before LoadData, so page script that calls OpenWordDetail after
        // the page loads finds it ready.
        wordDetailInterator = new WordDetailInterator(WordDetailOriginActivity.this);

        MenuMoreAppDrawnerFragment navigationDrawerFragment = (MenuMoreAppDrawnerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        navigationDrawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);


        tvNotification.setVisibility(View.GONE);
        // Both extras are required: the word's title is read at once, and type is compared with
        // equals in LoadData, so a missing "TYPE" fails there on null.
        word = (Word) getIntent().getSerializableExtra("WORD");
        type = getIntent().getStringExtra("TYPE");

        tvTitle.setText(word.getWord());

        LoadData();

        new BaseSettup(WordDetailOriginActivity.this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void SetColorStatusBar(){
        String color = Session.getColorTheme(WordDetailOriginActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }
    private void LoadData() {
        // setTextZoom takes a percentage, here the user's stored content size. JavaScript and DOM
        // storage must be on for the page's jQuery and init_2.js to run. The "Android" interface
        // is added before loadDataWithBaseURL, so the object exists when those scripts start.
        WebSettings webSettings = webview.getSettings();
        webSettings.setTextZoom(Session.getSizeContent(WordDetailOriginActivity.this));
        webview.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.addJavascriptInterface(new WebAppInterface(WordDetailOriginActivity.this), "Android");

        // An unrecognized type leaves contentHTML empty, and the page shows an empty entry
        // container. The chain compares exact lowercase strings. If the chosen getter returns
        // null, the replace calls below throw NullPointerException.
        String contentHTML = "";

        if(type.equals("examples")){
            contentHTML = word.getExample();
        }else if(type.equals("thesaurus")){
            contentHTML =word.getWordsets();
        }else if (type.equals("collocations")){
            contentHTML = word.getCollocation();
        }else if(type.equals("phrases")){
            contentHTML = word.getPhrases();
        }else if(type.equals("etymologies")){
            contentHTML = word.getEtymologies();
        }else if(type.equals("wordfamilies")){
            contentHTML = word.getWordfamilie();
        }else if(type.equals("verbs")){
            contentHTML = word.getVerbs();
        }

        // Rewrite relative audio, icon and thumbnail paths to absolute ones
        contentHTML = contentHTML.replace("data-src-mp3=\"","data-src-mp3=\"http://media.example/resources/longman/ldoce6/mp3/");
        contentHTML = contentHTML.replace("/img/spkr_r.png","file:///android_asset/html/images/bre-icon.png");
        contentHTML = contentHTML.replace("/img/spkr_b.png","file:///android_asset/html/images/ame-icon.png");
        contentHTML = contentHTML.replace("/img/spkr_g.png","file:///android_asset/html/images/exafile-icon.png");

        // Relative thumbnail paths become absolute remote URLs. OpenImgDetail later turns such a
        // URL into its full-size form by replacing "thumbnails".
        contentHTML = contentHTML.replace("src=\"/res/ldoce/images/thumbnails/","src=\"http://media.example/resources/longman/ldoce6/images/thumbnails/");
        webview.getSettings().setAllowFileAccess(true);

        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(true);

        // The two CSS hrefs are relative and resolve against the base URL given to
        // loadDataWithBaseURL. The scripts use absolute asset URLs, and the word's HTML is placed
        // inside the entry_content div.
        String htmlString = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title></title>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                "    \n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                "   \n" +
                "    <link href=\"html/css/ldcod6.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <link href=\"html/css/font-awesome.min.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "\n"+
                "    <link href=\"https://fonts.googleapis.com/css?family=Open+Sans:700i\" rel=\"stylesheet\" type='text/css'>\n"+
                "    <script type=\"text/javascript\" src=\"file:///android_asset/html/js/jquery-3.2.1.min.js\"></script>\n" +
                "   \t<script language=\"JavaScript\" type=\"text/javascript\" src=\"file:///android_asset/html/js/init_2.js\"></script>\n" +
                "</head>\n" +
                "<body>\n"+
                "\t<div  class=\"entry_content\">"+contentHTML+"</div>\n" +
                "    \n" +
                "</body>\n" +
                "</html>";
        webview.loadDataWithBaseURL("file:///android_asset/html", htmlString, "text/html", "utf-8", null);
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
        rlTopBar = findViewById(R.id.rlTopBar);
        drawerLayout = findViewById(R.id.drawer_layout);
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

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void OpenImgDetail(String url){
            // For example, ".../images/thumbnails/x.jpg" becomes ".../images/fullsize/x.jpg";
            // replace changes every occurrence. The current word goes along so the picture screen
            // can show its title.
            url =url.replace("thumbnails", "fullsize");
            Intent in = new Intent(WordDetailOriginActivity.this, WordDetailPictureActivity.class);
            in.putExtra("WORD", word);
            in.putExtra("IMG", url);
            startActivity(in);
        }

        @JavascriptInterface
        public void OpenWordDetail(String word_code){
            OpenScreenWordDetail(word_code);
        }
    }

    /**
     * Looks up a word by its code through the interator. A found word is wrapped in a one-element
     * list at index 0, so WordDetailActivity receives the same bundle shape as from the topic
     * list. A null result shows an "Empty" toast, and the no-network path does nothing.
     */
    private void OpenScreenWordDetail(String word_code){
        wordDetailInterator.GetWordCode(word_code, new LoadCallBackListenerOut<Word>() {
            @Override
            public void onSuccess(Word word) {
                if(word!=null){
                    ArrayList<Word> list = new ArrayList<Word>();
                    list.add(word);
                    Intent in = new Intent(WordDetailOriginActivity.this, WordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("objects", list);
                    bundle.putInt("index", 0);
                    bundle.putString("type", "");
                    in.putExtra("WORD", bundle);
                    startActivity(in);
                }else{
                    Toast.makeText(WordDetailOriginActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorNoNetwork(Word word) {

            }
        });
    }
}
