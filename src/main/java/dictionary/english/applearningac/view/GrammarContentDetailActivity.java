/*
 * Shows one grammar entry as an HTML page in a WebView, titled with the entry's category name; the
 * entry arrives as the "GRAMMAR_CONTENT" intent extra. LoadData configures the WebView, asks
 * GrammarInterator for the full entry, wraps its HTML body in a page that pulls stylesheets from
 * the app's assets, and loads it. Links inside the page are intercepted. Those whose path starts
 * with "/dictionary/" are resolved to a word through WordDetailInterator and opened in
 * WordDetailActivity, and other links do not navigate.
 */
package dictionary.english.applearningac.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.GrammarInterator;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.WordDetailInterator;
import dictionary.english.applearningac.model.entity.GrammarContent;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.BaseSettup;
import dictionary.english.applearningac.utils.Session;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class GrammarContentDetailActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ivClose;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    ProgressBar progressBar;
    RecyclerView recyclerList;
    GrammarInterator grammarInterator = null;
    /**
     * Used only by the link handler, to turn a dictionary link's code into a Word.
     */
    WordDetailInterator wordDetailInterator = null;
    GrammarContent grammarContent = null;
    TextView tvTitle;
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_content_detail);
        InitId();
        SetColorStatusBar();
        grammarInterator = new GrammarInterator(this);
        wordDetailInterator = new WordDetailInterator(this);
        // Required extra; the next line reads its category, so a missing extra or category throws
        // there.
        grammarContent = (GrammarContent) getIntent().getSerializableExtra("GRAMMAR_CONTENT");
        tvTitle.setText(grammarContent.getGrammarCategory().getName());
        LoadData();
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void LoadData() {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        // Wide viewport lets the page use the viewport meta tag built below; JavaScript and DOM
        // storage are enabled for the entry's content.
        WebSettings settings = webView.getSettings();
        webView.getSettings().setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The passed entry is the key for fetching the full one; only the result's content is used
        // from it.
        grammarInterator.GetGrammarContentOne(grammarContent, new LoadCallBackListenerOut<GrammarContent>() {
            @Override
            public void onSuccess(GrammarContent results) {
                // The entry body is inserted unescaped inside the entry_content div, so any markup
                // it holds is rendered as HTML.
                String content = results.getContent();
                StringBuilder sb = new StringBuilder();
                sb.append("<!DOCTYPE html>\n");
                sb.append("<html>\n");
                sb.append("<head>\n");
                sb.append("\t<title></title>\n");
                sb.append("\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n");
                sb.append("    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n");
                sb.append("    ");
                sb.append("\n");
                sb.append("    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n");
                sb.append("   \n");
                sb.append("    <link href=\"html/css/grammar.css\" rel=\"stylesheet\" type=\"text/css\" />\n");
                sb.append("    <link href=\"html/css/font-awesome.min.css\" rel=\"stylesheet\" type=\"text/css\" />\n");
                sb.append("\n");
                sb.append("    <link href=\"https://fonts.googleapis.com/css?family=Open+Sans:700i\" rel=\"stylesheet\" type='text/css'>\n");
                sb.append("</head>\n");
                sb.append("<body>\n");
                sb.append("\t<div  class=\"entry_content\">");
                sb.append(content);
                sb.append("</div>\n");
                sb.append("    \n");
                sb.append("</body>\n");
                sb.append("</html>");
                String htmlString = sb.toString();
                webView.getSettings().setAllowFileAccess(true);
                // The asset base URL is what lets the relative stylesheet links resolve; no
                // history URL is given.
                webView.loadDataWithBaseURL(
                        "file:///android_asset/html",
                        htmlString,
                        "text/html",
                        "utf-8",
                        null);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // For example, a link with path "/dictionary/run" yields the code "run";
                        // replace removes every "/dictionary/" occurrence, not just the prefix. A
                        // URL string that java.net.URL cannot parse is caught and logged.
                        try {
                            URL u = new URL(url);
                            if (u.getPath().startsWith("/dictionary/")) {
                                String code = u.getPath().replace("/dictionary/", "");
                                // The lookup answers through a callback; a null Word shows an
                                // "Empty" toast instead of opening the detail screen.
                                wordDetailInterator.GetWordCode(code, new LoadCallBackListenerOut<Word>() {
                                    @Override
                                    public void onSuccess(Word word) {
                                        if (word != null) {
                                            // WordDetailActivity takes a list plus an index, so
                                            // the single word goes in a one-element list at index
                                            // 0 with an empty type, all under the "WORD" extra.
                                            ArrayList<Word> list_word = new ArrayList<>();
                                            list_word.add(word);
                                            Intent intent = new Intent(GrammarContentDetailActivity.this, WordDetailActivity.class);
                                            Bundle value = new Bundle();
                                            value.putSerializable("objects", list_word);
                                            value.putInt("index", 0);
                                            value.putString("type", "");
                                            intent.putExtra("WORD", value);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(GrammarContentDetailActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onErrorNoNetwork(Word word) {

                                    }
                                });
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        // Returning true on every path keeps the WebView from loading any clicked
                        // URL itself, dictionary link or not.
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }
                });
                // The progress bar is swapped for the page only after the HTML has been handed to
                // the WebView.
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorNoNetwork(GrammarContent results) {

            }
        });
        webView.reload();
        webView.setVisibility(View.VISIBLE);
    }

    private void InitId() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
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

    private void SetColorStatusBar() {
        String colorTheme = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(colorTheme));

        }
        rlTopBar.setBackgroundColor(Color.parseColor(colorTheme));
    }

}
