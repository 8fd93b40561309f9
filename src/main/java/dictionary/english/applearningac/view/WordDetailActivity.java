/*
 * Shows one dictionary word, or first lists a topic's words and then shows the one tapped in the
 * same screen. onCreate reads the "WORD" bundle extra and goes either straight to ShowWord or
 * through LoadTopic and OpenTopicWord, which fetch the word by its code before calling ShowWord.
 * Every load goes through WordDetailInterator with a callback. ShowWord stores the word in the
 * field that the favourite toggle and the section buttons read later. LoadHtml is static and needs
 * only a WebView.
 */
package dictionary.english.applearningac.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.SimpleRowAdapter;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.WordDetailInterator;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.model.entity.TopicWord;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.MyActivity;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

/**
 * A word's detail (type "") or a topic's word list (type "topic") whose picked word is then shown here.
 */
public class WordDetailActivity extends MyActivity implements View.OnClickListener {
    /**
     * ivFavourite's selected state mirrors the Boolean that the favourite check or the favourite
     * toggle last returned.
     */
    ImageView ivClose, ivFavourite;
    ProgressBar progressBar;
    TextView tvTitle, tvWord, tvSpelling, tvNotification;
    /**
     * llWord is the word header, hidden while a topic list is showing. hsSections is the row of
     * section buttons, made visible only after a word's content has loaded.
     */
    View llWord, hsSections;
    WebView webview;
    RecyclerView recyclerList;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    /**
     * Created in onCreate before either branch loads anything, because every request below goes
     * through it.
     */
    WordDetailInterator wordDetailInterator;
    /**
     * The word on screen, set only in ShowWord. It is null until ShowWord runs, and onClick and
     * OpenSection read it.
     */
    Word word;
    /**
     * Set only when the bundle's type is "topic".
     */
    Topic topic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        InitId();
        SetColorStatusBar(rlTopBar);
        wordDetailInterator = new WordDetailInterator(this);

        // The bundle must carry an ArrayList<Word> under "objects" and an int "index", as
        // MainSearchTest's picked helper reads it. In word mode, an index outside the list throws
        // from list.get.
        Bundle bundle = getIntent().getBundleExtra("WORD");
        ArrayList<Word> list = (ArrayList<Word>) bundle.getSerializable("objects");
        int index = bundle.getInt("index");
        String type = bundle.getString("type");
        // A missing type counts as the plain word case, and this check also keeps the equals call
        // below off null.
        if (type == null) {
            type = "";
        }

        // Topic mode reads only "topic" and ignores "objects" and "index".
        if (type.equals("topic")) {
            topic = (Topic) bundle.getSerializable("topic");
            LoadTopic();
        } else {
            ShowWord(list.get(index));
        }

        new BaseSettup(this).SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    /**
     * Must run right after setContentView, since findViewById needs the inflated layout and every
     * later method uses these fields.
     */
    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        rlTopBar = findViewById(R.id.rlTopBar);
        ivClose = findViewById(R.id.ivClose);
        ivFavourite = findViewById(R.id.ivFavourite);
        tvTitle = findViewById(R.id.tvTitle);
        tvWord = findViewById(R.id.tvWord);
        tvSpelling = findViewById(R.id.tvSpelling);
        tvNotification = findViewById(R.id.tvNotification);
        llWord = findViewById(R.id.llWord);
        hsSections = findViewById(R.id.hsSections);
        webview = findViewById(R.id.webview);
        recyclerList = findViewById(R.id.recyclerList);
        progressBar = findViewById(R.id.progressBar);

        ivClose.setOnClickListener(this);
        ivFavourite.setOnClickListener(this);
        // The seven section buttons share this activity as listener, and onClick maps each id to a
        // section name.
        for (int id : new int[]{R.id.tvExamples, R.id.tvThesaurus, R.id.tvCollocations, R.id.tvPhrases,
                R.id.tvEtymologies, R.id.tvWordfamilies, R.id.tvVerbs}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Hides the word header and fills recyclerList with the topic's words. A tap on a row goes to
     * OpenTopicWord.
     */
    private void LoadTopic() {
        tvTitle.setText("Topic " + topic.getName());
        llWord.setVisibility(View.GONE);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        wordDetailInterator.GetListTopicWord(topic, 0, new LoadCallBackListenerOut<ArrayList<TopicWord>>() {
            @Override
            public void onSuccess(ArrayList<TopicWord> list) {
                // An empty answer shows "No result" and leaves the list hidden or unchanged.
                if (list.size() > 0) {
                    recyclerList.setVisibility(View.VISIBLE);
                    // The adapter subclass supplies each row's text through TextOf and handles a
                    // row tap through ClickItem.
                    recyclerList.setAdapter(new SimpleRowAdapter<TopicWord>(list) {
                        @Override
                        protected String TextOf(TopicWord item) {
                            return item.getWord();
                        }

                        @Override
                        protected void ClickItem(TopicWord item, int position) {
                            OpenTopicWord(item);
                        }
                    });
                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                }
            }

            @Override
            public void onErrorNoNetwork(ArrayList<TopicWord> list) {

            }
        });
    }

    /**
     * Looks up the full Word by the topic word's code. On success it swaps the list for the word
     * header and reuses ShowWord; a null result only shows an "Empty" toast and keeps the list.
     */
    private void OpenTopicWord(TopicWord topicWord) {
        wordDetailInterator.GetWordCode(topicWord.getCode(), new LoadCallBackListenerOut<Word>() {
            @Override
            public void onSuccess(Word w) {
                if (w != null) {
                    recyclerList.setVisibility(View.GONE);
                    llWord.setVisibility(View.VISIBLE);
                    ShowWord(w);
                } else {
                    Toast.makeText(WordDetailActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorNoNetwork(Word w) {

            }
        });
    }

    /**
     * Fills the header at once, then starts two separate requests: the favourite check and the
     * detail content. Only the detail request hides the progress bar, on either outcome.
     */
    private void ShowWord(Word w) {
        word = w;
        tvTitle.setText(word.getWord());
        tvWord.setText(word.getWord());
        tvSpelling.setText(word.getSpelling());
        tvSpelling.setVisibility(View.VISIBLE);
        ivFavourite.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // This result only sets the icon's state, and with no network the icon keeps whatever
        // state it had.
        wordDetailInterator.CheckFavourite(word.getId(), new LoadCallBackListenerOut<Boolean>() {
            @Override
            public void onSuccess(Boolean isFavourite) {
                ivFavourite.setSelected(isFavourite);
            }

            @Override
            public void onErrorNoNetwork(Boolean isFavourite) {

            }
        });

        // The sections show once the content is loaded, since they open it.
        wordDetailInterator.WordDetail(word, new LoadCallBackListenerOut<Word>() {
            @Override
            public void onSuccess(Word w) {
                progressBar.setVisibility(View.GONE);
                hsSections.setVisibility(View.VISIBLE);
                // The HTML comes from the loaded word w of this callback. The field word stays the
                // one passed to ShowWord, and that is what the sections and the favourite toggle
                // send.
                LoadHtml(webview, w.getContext());
            }

            @Override
            public void onErrorNoNetwork(Word w) {
                // Without a network the spinner stops, but the sections stay hidden, so no section
                // can be opened.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    // Wraps content HTML in the page head the word screens use and shows it in webview
    static void LoadHtml(WebView webview, String text) {
        // The text zoom follows the content size stored in Session; MainScreenTest expects 130
        // there after the large size is picked.
        WebSettings webSettings = webview.getSettings();
        webSettings.setTextZoom(Session.getSizeContent(webview.getContext()));
        // JavaScript lets the scripts in the page head run, and file access lets the asset files
        // load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // text is inserted as it is, not escaped, so it must already be HTML markup.
        String htmlString = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                "    <link href=\"html/css/ldcod6.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <link href=\"html/css/font-awesome.min.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/html/js/jquery-3.2.1.min.js\"></script>\n" +
                "    <script type=\"text/javascript\" src=\"file:///android_asset/html/js/init_2.js\"></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "\t<div class=\"entry_content\">" + text + "</div>\n" +
                "</body>\n" +
                "</html>";
        webview.loadDataWithBaseURL("file:///android_asset/html", htmlString, "text/html", "utf-8", null);
    }

    /**
     * Sends the whole shown word under "WORD" and the section name under "TYPE", and
     * WordDetailOriginActivity picks the section from those.
     */
    private void OpenSection(String type) {
        Intent in = new Intent(this, WordDetailOriginActivity.class);
        in.putExtra("WORD", word);
        in.putExtra("TYPE", type);
        startActivity(in);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivFavourite:
                // Sends 1 if the icon is selected now and 0 otherwise. The icon changes only when
                // onSuccess returns the new Boolean, so a tap with no network leaves it as it was.
                wordDetailInterator.SetFavourite(word.getId(), ivFavourite.isSelected() ? 1 : 0, new LoadCallBackListenerOut<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isFavourite) {
                        ivFavourite.setSelected(isFavourite);
                    }

                    @Override
                    public void onErrorNoNetwork(Boolean isFavourite) {

                    }
                });
                break;
            // Each section button opens the section screen for the current word, with its own
            // fixed name.
            case R.id.tvExamples: OpenSection("examples"); break;
            case R.id.tvThesaurus: OpenSection("thesaurus"); break;
            case R.id.tvCollocations: OpenSection("collocations"); break;
            case R.id.tvPhrases: OpenSection("phrases"); break;
            case R.id.tvEtymologies: OpenSection("etymologies"); break;
            case R.id.tvWordfamilies: OpenSection("wordfamilies"); break;
            case R.id.tvVerbs: OpenSection("verbs"); break;
        }
    }
}
