package dictionary.english.applearningac.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.CategoryHomeAdapter;
import dictionary.english.applearningac.adapter.CultureAdapter;
import dictionary.english.applearningac.adapter.SearchCollocationsAdapter;
import dictionary.english.applearningac.adapter.SearchWordAdapter;
import dictionary.english.applearningac.adapter.ThesaurusAdapter;
import dictionary.english.applearningac.ads.InterstitiaAdmobUtils;
import dictionary.english.applearningac.ads.InterstitiaFacebookUtils;
import dictionary.english.applearningac.menu.MenuLeftDrawerFragment;
import dictionary.english.applearningac.model.CollocationsInterator;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.WordDetailInterator;
import dictionary.english.applearningac.model.WordInterator;
import dictionary.english.applearningac.model.entity.CategoryHome;
import dictionary.english.applearningac.model.entity.Collocations;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.model.entity.Thesaurus;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.popup.ConfirmNotification2Activity;
import dictionary.english.applearningac.presenter.CollocationsPresenter;
import dictionary.english.applearningac.presenter.CulturePresenter;
import dictionary.english.applearningac.presenter.MainPresenter;
import dictionary.english.applearningac.presenter.ThesaurusPresenter;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.Helper;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the click listener for every clickable view and as the text
 * watcher of the search box, so onClick dispatches on the view id and afterTextChanged drives
 * searching.
 */
public class MainActivity extends MyActivity implements MainView, View.OnClickListener, TextWatcher, FragmentCollocationsView, FragmentCultureView, FragmentThesaurusView {
    /**
     * Assigned to the newest instance at the start of onCreate and returned by getInstance; it
     * stays null until the first onCreate has run.
     */
    public static MainActivity instance;
    @SuppressLint("StaticFieldLeak")
    public static MainPresenter mainPresenter;
    /**
     * Used for the home page HTML, the recent-words list and for recording a tapped dictionary
     * word as a recent search.
     */
    private WordInterator wordInterator;
    /**
     * Resolves the codes carried by links tapped inside the home WebView into a Word or a Topic.
     */
    private WordDetailInterator wordDetailInterator;



    @SuppressLint("StaticFieldLeak")
    public static TextView tvSwitchLang;
    public static int TYPE_DICTIONARY_LEFT_MENU_RESULT_CODE = 1100;
    /**
     * Bound in InitId, handed to the left menu fragment in onCreate and opened by the ivMenu tap.
     */
    DrawerLayout drawerLayout = null;

    public static MainActivity getInstance() {
        return instance;
    }

    RelativeLayout rlWrapper, rlContent;
    /**
     * One list serves all four result types and the recent list; each result method replaces its
     * layout manager and adapter outright.
     */
    public RecyclerView recyclerList;
    EditText etValueSearch;
    ImageView ivMenu, ivCloseEditSearch, ivSetting;
    RelativeLayout rlSwitchLang, rlThayDoiNN, rlResult, rlBoxTypeType1, rlBoxTypeType2, rlBoxTypeType3, rlBoxTypeType4,
            rlHome, rlGuide;
    TextView tvEnglishSpanish, tvSpanishEnglish, tvTitleS, tvBoxType1, tvBoxType2, tvDictionaryS, tvCollocationsS, tvCultureS,
            tvThesaurusS, tvBoxType3, tvTypeSearch;
    ImageView ivBoxType1, ivBoxType2, ivBoxType3, ivBoxType4, ivPrevHome, ivNextHome;
    @SuppressLint("StaticFieldLeak")
    public static TextView tvTitleWord;

    public TextView tvNotification;
    Toolbar toolbar;

    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout rlWrapSearch;
    /**
     * Holds the last non-empty dictionary result set; it is the list the dictionary adapter shows.
     */
    ArrayList<Word> list = new ArrayList<>();
    ProgressBar progressBar, progressBarHome;
    /**
     * Armed by the first back press and cleared by a delayed runnable, so only a second press
     * within the delay closes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    WebView webviewHome;

    /**
     * Language key read from Session in onCreate and replaced by ChoiceLanguage; it is passed to
     * GetListRecent and SaveRecentSearchWord.
     */
    String lang = "";
    String keyword = "";
    /**
     * Cached copy of the Session source type; handlers reread Session before each use because
     * static code can change the stored value.
     */
    String typeSearch = "";

    @SuppressLint("StaticFieldLeak")
    public static CollocationsPresenter collocationsPresenter;
    /**
     * Only used to record a tapped collocation as a recent search.
     */
    CollocationsInterator collocationsInterator = null;
    SearchCollocationsAdapter searchCollocationsAdapter = null;
    /**
     * Last non-empty collocation result set; the detail screen receives this list together with
     * the tapped index.
     */
    ArrayList<Collocations> list_collocations = new ArrayList<>();

    @SuppressLint("StaticFieldLeak")
    public static CulturePresenter culturePresenter;
    CultureAdapter cultureAdapter = null;
    /**
     * Last non-empty culture result set, passed whole to CultureDetailActivity along with the
     * tapped index.
     */
    ArrayList<Culture> list_culture = new ArrayList<>();

    @SuppressLint("StaticFieldLeak")
    public static ThesaurusPresenter thesaurusPresenter;
    ThesaurusAdapter thesaurusAdapter = null;
    /**
     * Last non-empty thesaurus result set, passed whole to ThesaurusDetailActivity along with the
     * tapped index.
     */
    ArrayList<Thesaurus> list_thesaurus = new ArrayList<>();

    CategoryHomeAdapter categoryHomeAdapter = null;
    /**
     * Backing list of the guide grid; LoadDataGuide appends to it.
     */
    ArrayList<CategoryHome> categoryHomesList = new ArrayList<>();

    public RecyclerView recyclerGuide;

    /**
     * Shows the created date string that the home page request is keyed by.
     */
    TextView tvDateHome;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so getInstance returns this activity from here on.
        instance = this;
        setContentView(R.layout.activity_main);
        Session.setDoneCopyDb(this, true);
        // Every view field is null until InitId has run, so it must come before any line below
        // that touches a view.
        InitId();
        // The match mode is reset to "start" on every creation, so a contains mode chosen earlier
        // is not carried over; LoadTypeSearch then marks ivBoxType1 as selected.
        Session.setSearchType(this, "start");
        LoadTypeSearch();
        // Sets created to today's date and disables the next-day arrow; it must come before
        // LoadSrceenHome because the home request sends created.
        SetDate(0);

        typeSearch = Session.getTypeSearch(this);
        // Labels the chooser by the stored source; the collocations branch leaves tvSwitchLang at
        // its layout text, and an unknown value leaves both labels unchanged.
        if (typeSearch.equals("dictionary")) {
            tvTypeSearch.setText("Dictionary");
            tvSwitchLang.setText("English Dictionary");
        }
        else if (typeSearch.equals("collocations")) {
            tvTypeSearch.setText("Collocations");
        }
        else if (typeSearch.equals("culture")) {
            tvTypeSearch.setText("Culture");
            tvSwitchLang.setText("Culture");
        }
        else if (typeSearch.equals("thesaurus"))
        {
            tvTypeSearch.setText("Thesaurus");
            tvSwitchLang.setText("Thesaurus");
        }

        lang = Session.getLangSwitch(this);
        // Only the "english-longman" key gets the plain hint; every other stored key, including an
        // empty one, gets the alternate string resource.
        if (lang.equals("english-longman"))
            etValueSearch.setHint("Search...");
        else
            etValueSearch.setHint(getResources().getString(R.string.search_tint_2));

        // Each presenter gets this activity as both context and view; they must exist before
        // LoadTopWord below, which reads the static fields.
        mainPresenter = new MainPresenter(this, this);
        wordInterator = new WordInterator(this);
        wordDetailInterator = new WordDetailInterator(this);

        collocationsPresenter = new CollocationsPresenter(this, this);
        collocationsInterator = new CollocationsInterator(this);

        culturePresenter = new CulturePresenter(this, this);
        thesaurusPresenter = new ThesaurusPresenter(this, this);

        // With a stored access token the home panel loads at once; with an empty token the same
        // load is posted to run 1000 ms later on the main thread.
        if (!Session.getAccessToken(this).equals(""))
            LoadSrceenHome();
        else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadSrceenHome();
                }
            }, 1_000);
        }
        // The left drawer fragment is looked up in the layout and wired to drawerLayout and
        // toolbar.
        MenuLeftDrawerFragment menuLeftDrawerFragment = (MenuLeftDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        menuLeftDrawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        // The first list shown is the top list of the stored source, loaded with an empty keyword.
        tvTitleWord.setText("Top words");
        LoadTopWord(this, typeSearch);

        try {
            // The installed version name is sent to the server; a success response goes to the
            // presenter's ResultCheckVersion, network errors are ignored, and a missing package
            // info is only printed.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mainPresenter.CheckVersion(version, new LoadCallBackListenerOut<String>() {
                @Override
                public void onSuccess(String results) {
                    mainPresenter.ResultCheckVersion(results);
                }

                @Override
                public void onErrorNoNetwork(String status) {

                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        BaseSettup baseSettup = new BaseSettup(this);
        // A banner ad is placed using rlWrapper and rlContent, and both interstitial helpers are
        // initialised with this activity.
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1),rlWrapper,rlContent);
        InterstitiaFacebookUtils.getSharedInstance().init(this);
        InterstitiaAdmobUtils.getSharedInstance().init(this);
    }

    /**
     * Kept so the clear button can reset its filter; it is null until the first dictionary or
     * recent result set has been shown.
     */
    SearchWordAdapter searchWordAdapter;

    /**
     * Loads the "top" list for the given source with an empty keyword and the stored match mode,
     * and hands a success to that source's presenter; network errors are ignored and an unknown
     * type does nothing. It relies on the static presenters set by onCreate.
     */
    public static void LoadTopWord(Activity activity, String type) {
        //load top word result
        if (type.equals("dictionary")) {
            mainPresenter.SearchWord("", "top", Session.getSearchType(activity), new LoadCallBackListenerOut<ArrayList<Word>>() {
                @Override
                public void onSuccess(ArrayList<Word> results) {
                    mainPresenter.ResultSearchWord(results);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Word> results) {

                }
            });

        } else if (type.equals("collocations")) {
            collocationsPresenter.SearchWord("", "top", Session.getSearchType(activity), new LoadCallBackListenerOut<ArrayList<Collocations>>() {
                @Override
                public void onSuccess(ArrayList<Collocations> results) {
                    collocationsPresenter.ResultSearchWord(results);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Collocations> results) {

                }
            });
        } else if (type.equals("culture")) {
            culturePresenter.SearchWord("", "top", Session.getSearchType(activity), new LoadCallBackListenerOut<ArrayList<Culture>>() {
                @Override
                public void onSuccess(ArrayList<Culture> results) {
                    culturePresenter.ResultSearchWord(results);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Culture> results) {

                }
            });
        } else if (type.equals("thesaurus")) {
            thesaurusPresenter.SearchWord("", "top", Session.getSearchType(activity), new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
                @Override
                public void onSuccess(ArrayList<Thesaurus> results) {
                    thesaurusPresenter.ResultSearchWord(results);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Thesaurus> results) {

                }
            });
        }
    }


    /**
     * Cumulative day offset from today for the home page: 0 is today, -1 yesterday; SetDate adds
     * to it.
     */
    int songay = 0;
    /**
     * Date string of the day shown on the home panel, formatted as yyyy-MM-dd; it is both
     * displayed and sent to GetHomeServer.
     */
    String created = "";

    /**
     * Adds giatridatang to songay and rebuilds the date from the current clock, so the offset is
     * always relative to today. Example: starting at 0, two previous-day taps give songay -2, a
     * date two days back and an enabled next arrow; two next-day taps bring it back to 0, where
     * the arrow is disabled again, so the buttons never make songay positive.
     */
    private void SetDate(int giatridatang) {

        songay = songay + giatridatang;
        Calendar start = Calendar.getInstance();
        int year = start.get(Calendar.YEAR); //get year
        int month = start.get(Calendar.MONTH) + 1; //get month
        int date = start.get(Calendar.DATE); //get date

        // Adding to DAY_OF_MONTH rolls across month and year boundaries, so an offset of -1 on the
        // first of a month gives the last day of the month before.
        start.add(Calendar.DAY_OF_MONTH, songay);

        // the next button stays disabled while the shown day is today or later
        if (songay >= 0) {
            ivNextHome.setColorFilter(Color.parseColor("#6d6d6e"));
            ivNextHome.setEnabled(false);
        } else {
            ivNextHome.setColorFilter(Color.parseColor("#078fea"));
            ivNextHome.setEnabled(true);
        }
        // SimpleDateFormat here uses the default locale and time zone, the same ones
        // Calendar.getInstance used above.
        created = new SimpleDateFormat("yyyy-MM-dd").format(new Date(start.getTimeInMillis()));
        tvDateHome.setText(created);
    }

    /**
     * Restores the visible home panel from the stored screen value: "wordday" shows the WebView
     * panel, "guide" the guide grid, and anything else, including "topword" or nothing stored, the
     * result list. It also sets the selected state of ivBoxType3 and ivBoxType4, which
     * LoadTypeScreen later reads as its toggle memory.
     */
    private void CheckTypeCurrenScreen() {
        String screen_curren = Session.getScreenHome(this);
        if (screen_curren.equals("wordday")) {
            rlHome.setVisibility(View.VISIBLE);
            ivBoxType3.setSelected(true);
            rlResult.setVisibility(View.GONE);
            rlGuide.setVisibility(View.GONE);
            ivBoxType4.setSelected(false);
        } else if (screen_curren.equals("guide")) {
            ivBoxType4.setSelected(true);
            rlGuide.setVisibility(View.VISIBLE);
            rlResult.setVisibility(View.GONE);
            rlHome.setVisibility(View.GONE);
            ivBoxType3.setSelected(false);
        } else {
            rlResult.setVisibility(View.VISIBLE);
            rlGuide.setVisibility(View.GONE);
            rlHome.setVisibility(View.GONE);
            ivBoxType3.setSelected(false);
            ivBoxType4.setSelected(false);
        }
    }

    /**
     * The panel visibility is settled before the guide data and the web page are loaded into it.
     */
    private void LoadSrceenHome() {
        CheckTypeCurrenScreen();
        LoadDataGuide();
        ReloadWebviewWordDay();
    }

    /**
     * Shows the spinner and hides the WebView, fetches the HTML fragment for the created date and
     * wraps it in a full page; a success also installs a client that turns link taps into native
     * screens.
     */
    private void ReloadWebviewWordDay() {
        progressBarHome.setVisibility(View.VISIBLE);
        webviewHome.setVisibility(View.GONE);
        WebSettings webSettings = webviewHome.getSettings();
        webviewHome.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webviewHome.getSettings().setDomStorageEnabled(true);
        webviewHome.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The request is keyed by created, so SetDate must run before each call to fetch the
        // intended day.
        wordInterator.GetHomeServer(created, new LoadCallBackListenerOut<String>() {
            @Override
            public void onSuccess(String results) {
                // results is inserted as markup, not text, inside the wrap div, so the server
                // response is expected to be an HTML fragment.
                String htmlString = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<title></title>\n" +
                        "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "    \n" +
                        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                        "   \n" +
                        "    <link href=\"html/css/home.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "    <link href=\"html/css/css.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "    <link href=\"html/css/font-awesome.min.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "\n" +
                        "    <link href=\"https://fonts.googleapis.com/css?family=Open+Sans:700i\" rel=\"stylesheet\" type='text/css'>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "\t<div  class=\"wrap\">" + results + "</div>\n" +
                        "    \n" +
                        "</body>\n" +
                        "</html>";
                // File access is switched on so the page can load its stylesheets from the app's
                // assets.
                webviewHome.getSettings().setAllowFileAccess(true);
                webviewHome.loadDataWithBaseURL("file:///android_asset/html", htmlString, "text/html", "utf-8", null);
                // The client is installed only when the page came from a successful request; it
                // intercepts every link tapped in the page.
                webviewHome.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            URL theurl = new URL(url);
                            if (theurl.getPath().startsWith("/dictionary/")) {

                                // The code is the path with the prefix removed, for example a path
                                // of /dictionary/abc gives "abc"; replace drops every occurrence
                                // of the prefix, not just the first.
                                String code = theurl.getPath().replace("/dictionary/", "");
                                wordDetailInterator.GetWordCode(code, new LoadCallBackListenerOut<Word>() {
                                    @Override
                                    public void onSuccess(Word word) {
                                        // A null word means the code was not found and only a
                                        // short "Empty" toast is shown.
                                        if (word != null) {
                                            // WordDetailActivity expects a list plus an index, so
                                            // the single word is wrapped in a one-element list at
                                            // index 0, with an empty type marking a plain word.
                                            ArrayList<Word> list_word = new ArrayList<>();
                                            list_word.add(word);

                                            Intent intent = new Intent(MainActivity.this, WordDetailActivity.class);
                                            Bundle value = new Bundle();
                                            value.putSerializable("objects", list_word);
                                            value.putInt("index", 0);
                                            value.putString("type", "");

                                            intent.putExtra("WORD", value);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(MainActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onErrorNoNetwork(Word word) {

                                    }
                                });
                            } else if (theurl.getPath().startsWith("/topic/")) {
                                String path = theurl.getPath();
                                Log.d("T1", path);
                                String code = path.replace("/topic/", "");
                                wordDetailInterator.GetOneTopic(code, new LoadCallBackListenerOut<Topic>() {
                                    @Override
                                    public void onSuccess(Topic topic) {
                                        if (topic != null) {
                                            // For a topic an empty Word is passed as the only list
                                            // entry, and the topic itself travels under "topic"
                                            // with type "topic".
                                            Word word = new Word();
                                            ArrayList<Word> list_word = new ArrayList<>();
                                            list_word.add(word);

                                            Intent intent = new Intent(MainActivity.this, WordDetailActivity.class);
                                            Bundle value = new Bundle();
                                            value.putSerializable("objects", list_word);
                                            value.putSerializable("topic", topic);
                                            value.putInt("index", 0);
                                            value.putString("type", "topic");

                                            intent.putExtra("WORD", value);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(MainActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onErrorNoNetwork(Topic topic) {

                                    }
                                });
                            } else if (theurl.getPath().startsWith("/tab-topic/")) {
                                // Any path under /tab-topic/ opens the topic screen without
                                // arguments; the rest of the path is not read.
                                Intent intent = new Intent(MainActivity.this, TopicActivity.class);
                                startActivity(intent);

                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
                // Only this success branch hides the spinner and shows the WebView together.
                progressBarHome.setVisibility(View.GONE);
                webviewHome.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorNoNetwork(String results) {
                // On a network error the same page is built from whatever string the callback
                // supplies; no WebViewClient is set in this branch and only the spinner is hidden
                // here.
                String htmlString = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<title></title>\n" +
                        "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "    \n" +
                        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                        "   \n" +
                        "    <link href=\"html/css/home.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "    <link href=\"html/css/css.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "    <link href=\"html/css/font-awesome.min.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "\n" +
                        "    <link href=\"https://fonts.googleapis.com/css?family=Open+Sans:700i\" rel=\"stylesheet\" type='text/css'>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "\t<div  class=\"wrap\">" + results + "</div>\n" +
                        "    \n" +
                        "</body>\n" +
                        "</html>";
                webviewHome.getSettings().setAllowFileAccess(true);
                webviewHome.loadDataWithBaseURL("file:///android_asset/html", htmlString, "text/html", "utf-8", null);
                progressBarHome.setVisibility(View.GONE);


            }
        });

        // These two lines run as soon as GetHomeServer returns, independent of which callback ran,
        // and make the WebView visible again.
        webviewHome.reload();
        webviewHome.setVisibility(View.VISIBLE);
    }


    /**
     * Binds every view of the main layout and registers this activity as their listener; the four
     * source options (tvDictionaryS and the rest) belong to the popup and are bound in
     * ShowPopupTypeSearch instead.
     */
    private void InitId() {
        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);

        etValueSearch = (EditText) findViewById(R.id.etValueSearch);
        rlBoxSearch = (RelativeLayout) findViewById(R.id.rlBoxSearch);
        // The keyboard is hidden right after binding, so the screen opens without the search box
        // taking the input.
        Helper.hideKeyboard(this, etValueSearch);
        tvNotification = (TextView) findViewById(R.id.tvNotification);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        ivCloseEditSearch = (ImageView) findViewById(R.id.ivCloseEditSearch);
        rlSwitchLang = (RelativeLayout) findViewById(R.id.rlSwitchLang);
        rlThayDoiNN = (RelativeLayout) findViewById(R.id.rlThayDoiNN);
        tvEnglishSpanish = (TextView) findViewById(R.id.tvEnglishSpanish);
        tvSpanishEnglish = (TextView) findViewById(R.id.tvSpanishEnglish);
        tvTitleS = (TextView) findViewById(R.id.tvTitleS);
        tvSwitchLang = (TextView) findViewById(R.id.tvSwitchLang);
        rlResult = (RelativeLayout) findViewById(R.id.rlResult);
        ivSetting = (ImageView) findViewById(R.id.ivSetting);

        rlBoxTypeType1 = (RelativeLayout) findViewById(R.id.rlBoxTypeType1);
        rlBoxTypeType2 = (RelativeLayout) findViewById(R.id.rlBoxTypeType2);
        tvBoxType1 = (TextView) findViewById(R.id.tvBoxType1);
        tvBoxType2 = (TextView) findViewById(R.id.tvBoxType2);
        tvTitleWord = (TextView) findViewById(R.id.tvTitleWord);

        rlWrapSearch = (RelativeLayout) findViewById(R.id.rlWrapSearch);

        rlHome = (RelativeLayout) findViewById(R.id.rlHome);
        webviewHome = (WebView) findViewById(R.id.webviewHome);
        progressBarHome = (ProgressBar) findViewById(R.id.progressBarHome);
        rlBoxTypeType3 = (RelativeLayout) findViewById(R.id.rlBoxTypeType3);
        ivBoxType1 = (ImageView) findViewById(R.id.ivBoxType1);
        ivBoxType2 = (ImageView) findViewById(R.id.ivBoxType2);
        ivBoxType3 = (ImageView) findViewById(R.id.ivBoxType3);
        tvBoxType3 = (TextView) findViewById(R.id.tvBoxType3);
        tvTypeSearch = (TextView) findViewById(R.id.tvTypeSearch);
        rlBoxTypeType4 = (RelativeLayout) findViewById(R.id.rlBoxTypeType4);
        ivBoxType4 = (ImageView) findViewById(R.id.ivBoxType4);

        rlGuide = (RelativeLayout) findViewById(R.id.rlGuide);
        recyclerGuide = (RecyclerView) findViewById(R.id.recyclerGuide);
        tvDateHome = (TextView) findViewById(R.id.tvDateHome);
        ivPrevHome = (ImageView) findViewById(R.id.ivPrevHome);
        ivNextHome = (ImageView) findViewById(R.id.ivNextHome);

        ivMenu = (ImageView) findViewById(R.id.ivMenu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Every edit of the search box ends in afterTextChanged, so each keystroke issues a new
        // search or reloads the top list.
        etValueSearch.addTextChangedListener(this);

        ivMenu.setOnClickListener(this);
        ivCloseEditSearch.setOnClickListener(this);
        rlSwitchLang.setOnClickListener(this);
        rlThayDoiNN.setOnClickListener(this);
        tvEnglishSpanish.setOnClickListener(this);
        tvSpanishEnglish.setOnClickListener(this);
        tvTitleS.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        rlBoxTypeType1.setOnClickListener(this);
        rlBoxTypeType2.setOnClickListener(this);
        rlBoxTypeType3.setOnClickListener(this);
        tvTypeSearch.setOnClickListener(this);
        rlBoxTypeType4.setOnClickListener(this);

        ivPrevHome.setOnClickListener(this);
        ivNextHome.setOnClickListener(this);
    }

    RelativeLayout rlBoxSearch;

    /**
     * Toggles one home panel on or off and stores the choice: pressing "guide" while ivBoxType4 is
     * not selected stores "guide" and shows the grid; pressing it again stores "topword" and hides
     * it. "wordday" behaves the same with ivBoxType3 and rlHome, and opening either panel always
     * closes the other; any other type does nothing.
     */
    private void LoadTypeScreen(String type) {
        if (type.equals("guide")) {
            Session.setScreenHome(this, "guide");
            ivBoxType3.setSelected(false);
            rlHome.setVisibility(View.GONE);
            // The selected state of ivBoxType4 records whether the guide is currently open, so it
            // decides between opening and closing.
            if (ivBoxType4.isSelected()) {
                Session.setScreenHome(this, "topword");
                rlGuide.setVisibility(View.GONE);
                ivBoxType4.setSelected(false);
            } else {
                Session.setScreenHome(this, "guide");
                ivBoxType4.setSelected(true);
                rlGuide.setVisibility(View.VISIBLE);
            }
        } else if (type.equals("wordday")) {
            ivBoxType4.setSelected(false);
            rlGuide.setVisibility(View.GONE);
            // The selected state of ivBoxType3 records whether the word-of-the-day panel is open,
            // mirroring the guide branch.
            if (ivBoxType3.isSelected()) {
                Session.setScreenHome(this, "topword");
                rlHome.setVisibility(View.GONE);
                ivBoxType3.setSelected(false);
            } else {
                Session.setScreenHome(this, "wordday");
                rlHome.setVisibility(View.VISIBLE);
                ivBoxType3.setSelected(true);
                rlHome.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Marks the box matching the stored match mode as selected; the comparison ignores case, and
     * any other stored value leaves both boxes unchanged.
     */
    private void LoadTypeSearch() {
        String type = Session.getSearchType(this);
        if (type.equalsIgnoreCase("start")) {
            ivBoxType1.setSelected(true);
            ivBoxType2.setSelected(false);
            tvBoxType1.setTextColor(Color.parseColor("#ffffff"));
            tvBoxType2.setTextColor(Color.parseColor("#ffffff"));
        } else if (type.equalsIgnoreCase("contain")) {
            ivBoxType2.setSelected(true);
            ivBoxType1.setSelected(false);
            tvBoxType2.setTextColor(Color.parseColor("#ffffff"));
            tvBoxType1.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onClick(View view) {
        // Only ids registered in InitId or in ShowPopupTypeSearch can reach this method, since
        // those are the views given this listener.
        int id = view.getId();
        if (R.id.ivMenu == id) {
            // Opening the drawer also hides the keyboard so it does not cover the menu.
            drawerLayout.openDrawer(Gravity.LEFT);
            Helper.hideKeyboard(this, etValueSearch);
        } else if (R.id.ivCloseEditSearch == id) {
            // Clearing the text fires afterTextChanged with an empty value, which restores the
            // stored panel and reloads the top list; the adapter filter is reset as well when one
            // exists.
            etValueSearch.setText("");
            if (searchWordAdapter != null)
                searchWordAdapter.getFilter().filter("");
        } else if (R.id.rlSwitchLang == id || R.id.rlThayDoiNN == id) {
            // Both the label and the language panel itself toggle the panel.
            ShowHideSwitchLanguage();
        } else if (R.id.tvEnglishSpanish == id) {
            ChoiceLanguage("english-longman");
        } else if (R.id.tvSpanishEnglish == id) {
            ChoiceLanguage("thai-english");
        } else if (R.id.ivSetting == id) {
            Intent intent = new Intent(this, SettingActivity.class);
            // The settings screen is started with request code 4567, while onActivityResult only
            // acts on 456.
            startActivityForResult(intent, 4567);
        } else if (R.id.rlBoxTypeType1 == id) {
            Session.setSearchType(this, "start");
            // The new mode is stored and highlighted; it takes effect at the next search, because
            // afterTextChanged reads it from Session.
            LoadTypeSearch();
        } else if (R.id.rlBoxTypeType2 == id) {
            Session.setSearchType(this, "contain");
            LoadTypeSearch();
        } else if (R.id.rlBoxTypeType3 == id) {
            LoadTypeScreen("wordday");
        } else if (R.id.tvTypeSearch == id) {
            ShowPopupTypeSearch();
        } else if (R.id.tvDictionaryS == id) {
            // These four ids exist only in the popup layout, so they can only be clicked after
            // ShowPopupTypeSearch has bound the fields that TypeSearch writes to.
            TypeSearch("dictionary");
        } else if (R.id.tvCollocationsS == id) {
            TypeSearch("collocations");
        } else if (R.id.tvCultureS == id) {
            TypeSearch("culture");
        } else if (R.id.tvThesaurusS == id) {
            TypeSearch("thesaurus");
        } else if (R.id.rlBoxTypeType4 == id) {
            LoadTypeScreen("guide");

        } else if (R.id.ivPrevHome == id) {
            // The date is shifted before the reload because ReloadWebviewWordDay sends created as
            // it stands at call time.
            SetDate(-1);
            ReloadWebviewWordDay();

        } else if (R.id.ivNextHome == id) {
            SetDate(1);
            ReloadWebviewWordDay();

        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {

            rlHome.setVisibility(View.GONE);
            rlGuide.setVisibility(View.GONE);
            ivCloseEditSearch.setVisibility(View.VISIBLE);
            tvTitleWord.setText("Results");

            // Reread because TypeSearch or the static ChangeDictionary may have changed the stored
            // source since the last edit.
            typeSearch = Session.getTypeSearch(this);

            if (typeSearch.equals("dictionary")) {
                // Apostrophes are removed from the query, so "don't" is sent as "dont", with mode
                // "search" and the stored start or contain match mode.
                mainPresenter.SearchWord(editable.toString().replace("'", ""), "search", Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Word>>() {
                    @Override
                    public void onSuccess(ArrayList<Word> results) {
                        mainPresenter.ResultSearchWord(results);
                    }

                    @Override
                    public void onErrorNoNetwork(ArrayList<Word> results) {

                    }
                });
            } else if (typeSearch.equals("collocations")) {
                collocationsPresenter.SearchWord(editable.toString().replace("'", ""), "search", Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Collocations>>() {
                    @Override
                    public void onSuccess(ArrayList<Collocations> results) {
                        collocationsPresenter.ResultSearchWord(results);
                    }

                    @Override
                    public void onErrorNoNetwork(ArrayList<Collocations> results) {

                    }
                });
            } else if (typeSearch.equals("culture")) {
                culturePresenter.SearchWord(editable.toString().replace("'", ""), "search", Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Culture>>() {
                    @Override
                    public void onSuccess(ArrayList<Culture> results) {
                        culturePresenter.ResultSearchWord(results);
                    }

                    @Override
                    public void onErrorNoNetwork(ArrayList<Culture> results) {

                    }
                });
            } else if (typeSearch.equals("thesaurus")) {
                thesaurusPresenter.SearchWord(editable.toString().replace("'", ""), "search", Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
                    @Override
                    public void onSuccess(ArrayList<Thesaurus> results) {
                        thesaurusPresenter.ResultSearchWord(results);
                    }

                    @Override
                    public void onErrorNoNetwork(ArrayList<Thesaurus> results) {

                    }
                });
            }

        } else {
            // With the box empty the panel stored in Session comes back, the clear icon is hidden
            // and the source's top list reloads.
            CheckTypeCurrenScreen();
            ivCloseEditSearch.setVisibility(View.GONE);
            tvTitleWord.setText("Top words");
            typeSearch = Session.getTypeSearch(this);
            LoadTopWord(this, typeSearch);
        }
    }

    /**
     * Loads the recently searched words for the current language into the shared list; an empty
     * result hides the list area, shows the notification and removes the adapter so old rows
     * disappear.
     */
    private void Recent() {
        wordInterator.GetListRecent(lang, new LoadCallBackListenerOut<ArrayList<Word>>() {
            @Override
            public void onSuccess(ArrayList<Word> results) {
                if (results.size() > 0) {
                    tvNotification.setVisibility(View.GONE);
                    rlResult.setVisibility(View.VISIBLE);
                    recyclerList.setVisibility(View.VISIBLE);
                    tvNotification.setVisibility(View.GONE);
                    final LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this);
                    recyclerList.setLayoutManager(manager);

                    searchWordAdapter = new SearchWordAdapter(MainActivity.this, results, new SearchWordAdapter.WordAdapterListener() {
                        @Override
                        public void click_item(Word word, int index) {
                            Intent intent = new Intent(MainActivity.this, WordDetailActivity.class);
                            Bundle value = new Bundle();
                            // The whole recent list and the tapped index are passed; unlike
                            // ResultSearchWord no "type" extra is added.
                            value.putSerializable("objects", results);
                            value.putInt("index", index);

                            intent.putExtra("WORD", value);
                            startActivity(intent);
                        }

                        @Override
                        public void click_phatam(Word word, int index) {
                            Helper.hideKeyboard(MainActivity.this, etValueSearch);
                        }

                        @Override
                        public void click_like(Word word, int index) {

                        }

                        @Override
                        public void check_filter(int soluong) {

                        }
                    });
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(searchWordAdapter);
                }
                else {
                    tvNotification.setVisibility(View.VISIBLE);
                    rlResult.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.GONE);
                    recyclerList.setAdapter(null);
                }

            }

            @Override
            public void onErrorNoNetwork(ArrayList<Word> results) {

            }
        });
    }

    /**
     * Stores the new source, repaints the theme, relabels the chooser and reloads the top list;
     * "collocations" keeps the current colour and label. It uses the static fields set by an
     * earlier onCreate, so it needs a created MainActivity to run without a NullPointerException.
     */
    public static void ChangeDictionary(Activity activity, String type) {

        Session.setTypeSearch(activity, type);
        String typeSearch = Session.getTypeSearch(activity);
        if (typeSearch.equals("dictionary")) {
            SetColor(activity, "#025197");
            tvSwitchLang.setText("English Dictionary");
        } else if (typeSearch.equals("collocations")) {

        } else if (typeSearch.equals("culture")) {
            SetColor(activity, "#03AE9E");
            tvSwitchLang.setText("Culture");
        } else if (typeSearch.equals("thesaurus")) {
            SetColor(activity, "#B80E1D");
            tvSwitchLang.setText("Thesaurus");
        }

        MainActivity.LoadTopWord(activity, typeSearch);
    }

    /**
     * mau is a colour string parsed by Color.parseColor, which throws IllegalArgumentException on
     * text it cannot parse. The status bar is coloured only from API 21, where setStatusBarColor
     * exists and needs system bar backgrounds drawn and translucent status cleared; the search bar
     * is always painted and the colour is stored for onResume.
     */
    public static void SetColor(Activity activity, String mau) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(mau));
        }
        MainActivity.rlWrapSearch.setBackgroundColor(Color.parseColor(mau));
        Session.setColorTheme(activity, mau);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onResume() {
        super.onResume();
        // The stored colour is re-applied each time the activity returns to the front, so a colour
        // chosen by ChangeDictionary elsewhere shows up here; the stored value must be parseable
        // by Color.parseColor.
        String color = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlWrapSearch.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void CheckVersion(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Boolean.parseBoolean yields true only for "true" in any case, so a value such as "1"
            // counts as a failure and nothing below runs.
            boolean success = Boolean.parseBoolean(jsonObject.getString("success"));
            if (success) {
                JSONObject data = jsonObject.getJSONObject("data");
                int update = Integer.parseInt(data.getString("update"));
                int payment = Integer.parseInt(data.getString("payment"));
                String package_request = data.getString("package");

                // A non-empty package name is stored and an empty one clears the stored value;
                // ResultSearchWord's tap handler routes on this value.
                if (!package_request.equals("") && package_request.length() > 0) {
                    Session.setFirstLoadPackage(this, package_request);
                } else {
                    Session.setFirstLoadPackage(this, "");
                }

                // Only update == 1 shows the confirm dialog, started with request code 456 and
                // answered in onActivityResult.
                if (update == 1) {
                    Intent intent = new Intent(this, ConfirmNotification2Activity.class);
                    intent.putExtra("TITLE", getResources().getString(R.string.notification));
                    intent.putExtra("DESCRIPTION", getResources().getString(R.string.update_version));
                    intent.putExtra("BTN_OK", getResources().getString(R.string.confirm));
                    intent.putExtra("TYPE", "");
                    startActivityForResult(intent, 456);
                }

                // payment == 1 stores true; any other number stores false.
                Session.setPTTT(this, payment == 1);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ResultSearchWord(ArrayList<Word> results) {
        if (results.size() > 0) {
            this.list = results;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            final LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerList.setLayoutManager(manager);

            searchWordAdapter = new SearchWordAdapter(this, this.list, new SearchWordAdapter.WordAdapterListener() {
                @Override
                public void click_item(Word word, int index) {
                    // With no stored package, the tapped word is saved as a recent search and the
                    // detail screen opens; with a stored package, the tap opens
                    // RedirectStoreActivity instead.
                    if (Session.getFirstLoadPackage(MainActivity.this).equals("")) {
                        wordInterator.SaveRecentSearchWord(lang, word.getId());
                        Intent intent = new Intent(MainActivity.this, WordDetailActivity.class);
                        Bundle value = new Bundle();
                        // The full result list and the tapped index are passed, so the detail
                        // screen can page through the neighbouring words.
                        value.putSerializable("objects", results);
                        value.putInt("index", index);
                        value.putString("type", "");

                        intent.putExtra("WORD", value);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, RedirectStoreActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void click_phatam(Word word, int index) {
                    Helper.hideKeyboard(MainActivity.this, etValueSearch);
                }

                @Override
                public void click_like(Word word, int index) {

                }

                @Override
                public void check_filter(int soluong) {
                    if (soluong == 0) {
                        recyclerList.setVisibility(View.GONE);
                        tvNotification.setGravity(Gravity.CENTER_HORIZONTAL);
                        tvNotification.setText(getResources().getString(R.string.no_result));
                        tvNotification.setVisibility(View.VISIBLE);

                    } else {
                        recyclerList.setVisibility(View.VISIBLE);
                        tvNotification.setVisibility(View.GONE);
                    }
                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(searchWordAdapter);

        } else {

            // For an empty list the whole result area is hidden, and the notification carries a
            // literal "No results" text rather than the string resource used by check_filter.
            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 456 && resultCode == ConfirmNotification2Activity.RESULT_CODE) {
            if (data.getStringExtra("STATUS").equals("OK")) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=dictionary.english.applearningac");
                Intent lien = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(lien);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise the first press arms the exit flag and shows a
        // toast, and a second press within 2000 ms finishes the activity. Example: presses at 0 s
        // and 1.5 s exit, while a second press at 2.5 s only shows the toast again because the
        // flag has been reset.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(MainActivity.this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();

            // The delayed runnable on the main thread clears the flag after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }


    private void ShowHideSwitchLanguage() {
        // Any visibility other than GONE, including INVISIBLE, counts as shown and is switched to
        // GONE.
        if (rlThayDoiNN.getVisibility() == View.GONE)
            rlThayDoiNN.setVisibility(View.VISIBLE);
        else
            rlThayDoiNN.setVisibility(View.GONE);
    }

    /**
     * Stores the chosen language, relabels the chooser, closes the language panel that was opened
     * to make the choice, and replaces the list with that language's recent words.
     */
    private void ChoiceLanguage(String lang) {
        this.lang = lang;
        Session.setLangSwitch(this, lang);
        if (this.lang.equals("english-longman"))
            tvSwitchLang.setText(getResources().getString(R.string.dict_1));
        else
            tvSwitchLang.setText(getResources().getString(R.string.dict_2));
        ShowHideSwitchLanguage();
        Recent();
    }

    public void ShowPopupTypeSearch() {
        try {
            LayoutInflater inflater = getLayoutInflater();
            // The popup layout is inflated fresh on each call, so the four option fields point to
            // the views of the latest popup.
            View alertLayout = inflater.inflate(R.layout.popup_showinfo_type_search, null);

            // These fields are what TypeSearch writes to; they stay null until this popup has been
            // shown once.
            tvDictionaryS = (TextView) alertLayout.findViewById(R.id.tvDictionaryS);
            tvCollocationsS = (TextView) alertLayout.findViewById(R.id.tvCollocationsS);
            tvCultureS = (TextView) alertLayout.findViewById(R.id.tvCultureS);
            tvThesaurusS = (TextView) alertLayout.findViewById(R.id.tvThesaurusS);

            tvDictionaryS.setOnClickListener(this);
            tvCollocationsS.setOnClickListener(this);
            tvCultureS.setOnClickListener(this);
            tvThesaurusS.setOnClickListener(this);

            // Re-storing the current source only serves to highlight its option and refresh the
            // label.
            TypeSearch(Session.getTypeSearch(this));

            final PopupWindow popup = new PopupWindow(this);
            popup.setContentView(alertLayout);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable together with focusable and a background drawable lets a tap
            // outside the popup dismiss it.
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.showAtLocation(tvTypeSearch, Gravity.CENTER, 0, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the chosen source and highlights its option; the list is not reloaded here, because
     * the next afterTextChanged reads the new value from Session. The popup option fields must
     * already be bound.
     */
    private void TypeSearch(String type) {
        Session.setTypeSearch(this, type);
        // The value is read back after being stored; for example "culture" selects only tvCultureS
        // and sets the label to "Culture", while an unknown value changes neither the selection
        // nor the label.
        String typeSearch = Session.getTypeSearch(this);
        if (typeSearch.equals("dictionary")) {
            tvDictionaryS.setSelected(true);
            tvCollocationsS.setSelected(false);
            tvCultureS.setSelected(false);
            tvThesaurusS.setSelected(false);
            tvTypeSearch.setText("Dictionary");
        } else if (typeSearch.equals("collocations")) {
            tvDictionaryS.setSelected(false);
            tvCollocationsS.setSelected(true);
            tvCultureS.setSelected(false);
            tvThesaurusS.setSelected(false);
            tvTypeSearch.setText("Collocations");
        } else if (typeSearch.equals("culture")) {
            tvDictionaryS.setSelected(false);
            tvCollocationsS.setSelected(false);
            tvCultureS.setSelected(true);
            tvThesaurusS.setSelected(false);
            tvTypeSearch.setText("Culture");
        } else if (typeSearch.equals("thesaurus")) {
            tvDictionaryS.setSelected(false);
            tvCollocationsS.setSelected(false);
            tvCultureS.setSelected(false);
            tvThesaurusS.setSelected(true);
            tvTypeSearch.setText("Thesaurus");
        }
    }

    @Override
    public void ResultSearchWordCollocations(ArrayList<Collocations> results) {
        if (results.size() > 0) {
            this.list_collocations = results;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            final LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerList.setLayoutManager(manager);

            searchCollocationsAdapter = new SearchCollocationsAdapter(this, this.list_collocations, new SearchCollocationsAdapter.CollocationsAdapterListener() {
                @Override
                public void click_item(Collocations collocations, int index) {
                    // The tap is gated by the stored collocation limit: a value of 7 or more opens
                    // PremiumActivity, while 6 or less records the item and opens the detail
                    // screen.
                    if (Session.getLimitCollocations(MainActivity.this) > 6) {
                        Intent intent = new Intent(MainActivity.this, PremiumActivity.class);
                        startActivity(intent);
                    } else {
                        // Collocations are recorded as recent searches with an empty language key.
                        collocationsInterator.SaveRecentSearchWord("", collocations.getId());
                        Intent intent = new Intent(MainActivity.this, CollocationsDetailActivity.class);
                        Bundle value = new Bundle();
                        // list_collocations is the same list assigned from results above, passed
                        // with the tapped index.
                        value.putSerializable("objects", list_collocations);
                        value.putInt("index", index);

                        intent.putExtra("COLLOCATIONS", value);
                        startActivity(intent);
                    }
                }

                @Override
                public void click_phatam(Collocations collocations, int index) {
                    Helper.hideKeyboard(MainActivity.this, etValueSearch);
                }

                @Override
                public void click_like(Collocations collocations, int index) {

                }

                @Override
                public void check_filter(int soluong) {
                    if (soluong == 0) {
                        recyclerList.setVisibility(View.GONE);
                        tvNotification.setGravity(Gravity.CENTER_HORIZONTAL);
                        tvNotification.setText(getResources().getString(R.string.no_result));
                        tvNotification.setVisibility(View.VISIBLE);

                    } else {
                        recyclerList.setVisibility(View.VISIBLE);
                        tvNotification.setVisibility(View.GONE);
                    }
                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(searchCollocationsAdapter);

        } else {

            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }
    }

    @Override
    public void ResultSearchWordCulture(ArrayList<Culture> results) {
        if (results.size() > 0) {
            this.list_culture = results;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            final LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerList.setLayoutManager(manager);

            cultureAdapter = new CultureAdapter(this, this.list_culture, new CultureAdapter.CultureAdapterListener() {
                @Override
                public void click_item(Culture culture, int index) {
                    Intent intent = new Intent(MainActivity.this, CultureDetailActivity.class);
                    Bundle value = new Bundle();
                    value.putSerializable("objects", list_culture);
                    value.putInt("index", index);

                    intent.putExtra("CULTURE", value);
                    startActivity(intent);
                }

                @Override
                public void click_phatam(Culture culture, int index) {

                }

                @Override
                public void click_like(Culture culture, int index) {

                }

                @Override
                public void check_filter(int soluong) {

                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(cultureAdapter);

        } else {

            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }
    }

    @Override
    public void ResultSearchWordThesaures(ArrayList<Thesaurus> results) {
        if (results.size() > 0) {
            this.list_thesaurus = results;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            final LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerList.setLayoutManager(manager);

            thesaurusAdapter = new ThesaurusAdapter(this, this.list_thesaurus, new ThesaurusAdapter.ThesaurusAdapterListener() {
                @Override
                public void click_item(Thesaurus thesaurus, int index) {
                    Intent intent = new Intent(MainActivity.this, ThesaurusDetailActivity.class);
                    Bundle value = new Bundle();
                    value.putSerializable("objects", list_thesaurus);
                    value.putInt("index", index);

                    intent.putExtra("THESAURUS", value);
                    startActivity(intent);
                    // The slide animation applies to the transition just started because it is set
                    // right after startActivity.
                    overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(thesaurusAdapter);

        } else {

            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }
    }

    /**
     * Fills the guide grid with two fixed category cards; the entries are appended without
     * clearing the list, and LoadSrceenHome is its only caller.
     */
    private void LoadDataGuide() {
        // The grid gets two columns, so the two cards sit side by side in one row.
        recyclerGuide.setLayoutManager(LayoutGrid(2));

        CategoryHome h = new CategoryHome(1, "Vocabulary", "a12.png", "Learn and study the most frequently used 1000 English vocabulary verbs used in speaking.", "Browse Articles (6)");
        categoryHomesList.add(h);
        CategoryHome h2 = new CategoryHome(2, "English Grammar", "a5.png", "These pages are a complete English grammar guide filled with the rules of English usage.", "Browse Articles (7)");
        categoryHomesList.add(h2);

        categoryHomeAdapter = new CategoryHomeAdapter(this, categoryHomesList);
        recyclerGuide.setItemAnimator(new DefaultItemAnimator());
        recyclerGuide.setAdapter(categoryHomeAdapter);
    }

    /**
     * Builds the grid layout manager: 2 gives two columns with every position spanning one column,
     * 1 gives a single column, and any other value returns null.
     */
    private GridLayoutManager LayoutGrid(int type) {
        if (type == 2) {
            // number of items in each row
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Both branches return a span of 1, so no card ever fills a whole row.
                    switch (position) {
                        case 0:
                            return 1;
                        default:
                            return 1;
                    }
                }
            });
            return mLayoutManager;
        } else if (type == 1) {
            return new GridLayoutManager(this, 1);
        } else {
            return null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
