/*
 * Robolectric tests that start MainActivity against a local API server seeded with a latest
 * version string and an optional moved package name. They then check the update popup and its
 * store link, the redirect of word taps when a package has moved, and the word-of-the-day WebView,
 * including date stepping, link handling and the offline message. Every test must call start
 * exactly once before anything else, because stopServer stops the server start created.
 * MainActivity loads asynchronously, so each check first polls with TestSupport.waitFor.
 */
package dictionary.english.applearningac.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import apistub.ApiServer;
import dictionary.english.applearningac.R;
import dictionary.english.applearningac.TestSupport;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.popup.ConfirmNotification2Activity;
import dictionary.english.applearningac.utils.Session;
import dictionary.english.applearningac.view.MainActivity;
import dictionary.english.applearningac.view.RedirectStoreActivity;
import dictionary.english.applearningac.view.TopicActivity;
import dictionary.english.applearningac.view.WordDetailActivity;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VersionAndWordDayTest {
    /**
     * Prefix of every expected store link; the package name is appended to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * Set only by start; stopServer dereferences it, so a test that never calls start fails in
     * teardown with a NullPointerException.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        // Each test starts its own server, so it is stopped after each one.
        server.stop();
    }

    /**
     * latest is the version the server reports as newest, and moved is the package it reports as
     * moved, or null for none. setup() runs MainActivity through create, start and resume, which
     * begins its requests.
     */
    private MainActivity start(String latest, String moved) throws Exception {
        // The server must be up before the activity is built, because the requests made during
        // setup need something to answer them.
        server = TestSupport.startServer(latest, moved);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Needs an explicit intent: getComponent() is null for implicit ones such as the store
     * ACTION_VIEW, so calling this on those would throw.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Waits until the word-of-the-day WebView got a page containing text, and returns that page. */
    private static String page(WebView web, String text) throws Exception {
        // Only the most recent loadDataWithBaseURL call is inspected, so pages loaded before the
        // wanted one are passed over until a later load contains text.
        ShadowWebView shadow = shadowOf(web);
        TestSupport.waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null
                && shadow.getLastLoadDataWithBaseURL().data.contains(text));
        return shadow.getLastLoadDataWithBaseURL().data;
    }

    /** Start: version 1.0 older than the latest opens the update popup; its OK opens the store page. */
    @Test
    public void olderVersionOpensUpdatePopupWhoseOkOpensTheStore() throws Exception {
        // "1.1" is newer than the app's 1.0, so the popup is expected; null means the server
        // reports no moved package.
        MainActivity a = start("1.1", null);
        // A one-element array lets the lambda below store the intent, since a lambda can only
        // capture effectively final locals.
        Intent[] popup = new Intent[1];
        // Polls until MainActivity has started an activity and keeps that intent for the checks
        // and for building the popup.
        TestSupport.waitFor(() -> (popup[0] = TestSupport.started(a)) != null);
        assertEquals(ConfirmNotification2Activity.class.getName(), className(popup[0]));
        assertEquals(a.getString(R.string.notification), popup[0].getStringExtra("TITLE"));
        assertEquals(a.getString(R.string.update_version), popup[0].getStringExtra("DESCRIPTION"));
        assertEquals(a.getString(R.string.confirm), popup[0].getStringExtra("BTN_OK"));

        // The popup is built from the captured intent, so it reads the same TITLE, DESCRIPTION and
        // BTN_OK extras checked above.
        ConfirmNotification2Activity p = Robolectric.buildActivity(ConfirmNotification2Activity.class, popup[0]).setup().get();
        p.findViewById(R.id.tvOk).performClick();
        assertTrue(p.isFinishing());
        // 1456 is the result code the popup sets on OK. The next line hands it back to
        // MainActivity by hand with receiveResult, using the same request intent.
        assertEquals(1456, shadowOf(p).getResultCode());
        shadowOf(a).receiveResult(popup[0], 1456, shadowOf(p).getResultIntent());
        Intent store = TestSupport.started(a);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // With nothing moved, the store link points at the app's own package.
        assertEquals(STORE + "dictionary.english.applearningac", store.getDataString());
        // No moved package: a word opens its detail.
        TestSupport.clickRow(a.recyclerList, 0);
        assertEquals(WordDetailActivity.class.getName(), className(TestSupport.started(a)));
    }

    /** Start: the latest version opens no popup; a moved package sends word taps to RedirectStoreActivity. */
    @Test
    public void movedPackageRedirectsWordTapsToItsStorePage() throws Exception {
        // "1.0" equals the latest version, so no popup should appear, and the server reports a
        // moved package.
        MainActivity a = start("1.0", "example.moved.app");
        // Waits until the moved package is saved in Session; a tap made before that could still
        // open WordDetailActivity.
        TestSupport.waitFor(() -> Session.getFirstLoadPackage(a).equals("example.moved.app"));
        // A null here shows that no popup was started.
        assertNull(TestSupport.started(a));
        TestSupport.clickRow(a.recyclerList, 0);
        Intent redirect = TestSupport.started(a);
        assertEquals(RedirectStoreActivity.class.getName(), className(redirect));

        // RedirectStoreActivity shows the package from the redirect intent, and its open button
        // starts a store view for that package.
        RedirectStoreActivity r = Robolectric.buildActivity(RedirectStoreActivity.class, redirect).setup().get();
        assertEquals("example.moved.app", ((TextView) r.findViewById(R.id.tvPackage)).getText().toString());
        r.findViewById(R.id.tvOpen).performClick();
        Intent store = TestSupport.started(r);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "example.moved.app", store.getDataString());
    }

    /** Word of the day: the page follows the shown date; prev/next move it, next is disabled on today. */
    @Test
    public void wordOfTheDayFollowsTheShownDate() throws Exception {
        MainActivity a = start("1.0", null);
        WebView web = a.findViewById(R.id.webviewHome);
        TextView date = a.findViewById(R.id.tvDateHome);
        // The label is later parsed with LocalDate.parse, so it must be in ISO yyyy-MM-dd form.
        String today = date.getText().toString();
        // Next starts disabled because the shown date is today.
        assertFalse(a.findViewById(R.id.ivNextHome).isEnabled());
        page(web, "Word of the day " + today);

        a.findViewById(R.id.ivPrevHome).performClick();
        // minusDays handles month and year boundaries, so the first of a month steps back to the
        // last day of the previous month.
        String yesterday = LocalDate.parse(today).minusDays(1).toString();
        assertEquals(yesterday, date.getText().toString());
        assertTrue(a.findViewById(R.id.ivNextHome).isEnabled());
        // Every date change loads a new page asynchronously, hence the wait for the matching text.
        page(web, "Word of the day " + yesterday);

        a.findViewById(R.id.ivNextHome).performClick();
        assertEquals(today, date.getText().toString());
        assertFalse(a.findViewById(R.id.ivNextHome).isEnabled());
        page(web, "Word of the day " + today);
    }

    /** Word of the day: its /dictionary/, /topic/ and /tab-topic/ links open their screens; unknown codes toast "Empty". */
    @Test
    @SuppressWarnings("unchecked")
    public void wordOfTheDayLinksOpenTheirScreens() throws Exception {
        MainActivity a = start("1.0", null);
        WebView web = a.findViewById(R.id.webviewHome);
        // Waiting for a page that contains the tab-topic link means the page is loaded before the
        // client is fetched and used.
        page(web, "/tab-topic/");
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A true result means the app handled the link itself and the WebView does not navigate.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://v2.api.example/dictionary/apple"));
        Intent word = TestSupport.started(a);
        assertEquals(WordDetailActivity.class.getName(), className(word));
        Bundle b = word.getBundleExtra("WORD");
        // The word named by the path arrives as the first element of "objects" inside the "WORD"
        // bundle.
        assertEquals("apple", ((ArrayList<Word>) b.getSerializable("objects")).get(0).getWord());

        // A topic link sends type "topic" and the Topic whose code is the last path segment.
        client.shouldOverrideUrlLoading(web, "https://v2.api.example/topic/food");
        b = TestSupport.started(a).getBundleExtra("WORD");
        assertEquals("topic", b.getString("type"));
        assertEquals("food", ((Topic) b.getSerializable("topic")).getCode());

        client.shouldOverrideUrlLoading(web, "https://v2.api.example/tab-topic/");
        assertEquals(TopicActivity.class.getName(), className(TestSupport.started(a)));

        // Neither unknown code starts a screen, and each shows one "Empty" toast, so exactly two
        // toasts are counted.
        client.shouldOverrideUrlLoading(web, "https://v2.api.example/dictionary/nosuch");
        client.shouldOverrideUrlLoading(web, "https://v2.api.example/topic/nosuch");
        assertNull(TestSupport.started(a));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
    }

    /** Word of the day without network: the message shows in the same frame, with no spinner over it. */
    @Test
    public void withoutNetworkTheFrameShowsTheMessage() throws Exception {
        // With no active network set before MainActivity is built, the app sees no connection from
        // its very first check.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity a = start("1.0", null);
        String html = page(a.findViewById(R.id.webviewHome), a.getString(R.string.no_network));
        // The message sits inside the wrap div, which is the same frame the word page uses.
        assertTrue(html.contains("class=\"wrap\">" + a.getString(R.string.no_network) + "</div>"));
        assertEquals(View.GONE, a.findViewById(R.id.progressBarHome).getVisibility());
    }
}
