/*
 * Robolectric tests for word detail. Each builds WordDetailActivity from a bundle shaped like a
 * search result holding a word fetched through the app's interactors. The tests check stored
 * content, favourite persistence, each section button opening WordDetailOriginActivity with
 * rewritten HTML, the page's JavaScript interface, and the topic list mode. The static open, page
 * and text helpers here are also used by the other screen tests.
 */
package dictionary.english.applearningac.screens;

import static dictionary.english.applearningac.TestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.TestSupport;
import dictionary.english.applearningac.model.TopInterator;
import dictionary.english.applearningac.model.WordDetailInterator;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.view.WordDetailActivity;
import dictionary.english.applearningac.view.WordDetailOriginActivity;
import dictionary.english.applearningac.view.WordDetailPictureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordDetailScreensTest {
    /**
     * Base URL that rewritten audio and image paths are expected to start with.
     */
    private static final String MEDIA = "http://media.example/resources/longman/ldoce6/";
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start and resume before it is returned.
     */
    static <A extends Activity> A open(Class<A> type, Intent in) {
        return Robolectric.buildActivity(type, in).setup().get();
    }

    static String page(Activity a) {
        // Throws if nothing was loaded with loadDataWithBaseURL yet, since the shadow then returns
        // null.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent MainActivity builds for a search result (bundle "WORD"). */
    private WordDetailActivity openWord(Word w, Serializable topic) {
        ArrayList<Word> objects = new ArrayList<>(Arrays.asList(w));
        Bundle b = new Bundle();
        b.putSerializable("objects", objects);
        b.putSerializable("topic", topic);
        b.putInt("index", 0);
        b.putString("type", topic == null ? "" : "topic");
        return open(WordDetailActivity.class, new Intent(ctx, WordDetailActivity.class).putExtra("WORD", b));
    }

    /** A search result's detail: stored content, persistent favourite, each section's rewritten HTML. */
    @Test
    public void wordDetailShowsContentFavouriteAndSections() {
        // Word id 1 is "apple" in the stored data.
        Word apple = get(l -> new TopInterator(ctx).GetWordID(1, l));
        WordDetailActivity a = openWord(apple, null);
        assertTrue(page(a).contains("a hard round fruit"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.hsSections).getVisibility());
        View fav = a.findViewById(R.id.ivFavourite);
        // apple starts as a favourite, and reopening after each click shows whether the change was
        // stored.
        assertTrue(fav.isSelected());
        fav.performClick();
        assertFalse(fav.isSelected());
        assertFalse(openWord(apple, null).findViewById(R.id.ivFavourite).isSelected());
        fav.performClick();
        assertTrue(openWord(apple, null).findViewById(R.id.ivFavourite).isSelected());

        // These three arrays line up by index: the section button, the TYPE it sends, and a
        // snippet its page must contain.
        int[] ids = {R.id.tvExamples, R.id.tvThesaurus, R.id.tvCollocations, R.id.tvPhrases,
                R.id.tvEtymologies, R.id.tvWordfamilies, R.id.tvVerbs};
        String[] types = {"examples", "thesaurus", "collocations", "phrases", "etymologies", "wordfamilies", "verbs"};
        String[] shown = {"She was eating a big red apple", "apple, pear, plum", "eat an apple",
                "the apple of somebody's eye", "Old English", "<b>noun</b>: apple", "apple has no verb forms"};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            Intent in = TestSupport.started(a);
            assertEquals(types[i], in.getStringExtra("TYPE"));
            assertEquals("apple", ((Word) in.getSerializableExtra("WORD")).getWord());
            WordDetailOriginActivity o = open(WordDetailOriginActivity.class, in);
            assertTrue(types[i], page(o).contains(shown[i]));
            // The examples page also rewrites audio and image paths to absolute MEDIA URLs and the
            // pronunciation icon to a local asset.
            if (i == 0) {
                assertTrue(page(o).contains("data-src-mp3=\"" + MEDIA + "mp3/apple.mp3\""));
                assertTrue(page(o).contains("src=\"file:///android_asset/html/images/bre-icon.png\""));
                assertTrue(page(o).contains("src=\"" + MEDIA + "images/thumbnails/apple.jpg\""));
            }
        }
    }

    /** The section page's JavaScript interface opens the full-size picture (a counted view) or a linked word. */
    @Test
    public void sectionPageOpensPictureAndLinkedWords() {
        WordDetailActivity a = openWord(get(l -> new TopInterator(ctx).GetWordID(1, l)), null);
        a.findViewById(R.id.tvThesaurus).performClick();
        WordDetailOriginActivity o = open(WordDetailOriginActivity.class, TestSupport.started(a));
        // The page's interface object is registered under the name "Android".
        WordDetailOriginActivity.WebAppInterface js = (WordDetailOriginActivity.WebAppInterface)
                shadowOf((WebView) o.findViewById(R.id.webview)).getJavascriptInterface("Android");

        // Swapping "thumbnails" for "fullsize" in the path gives the full-size URL, as the IMG
        // extra checked below shows.
        js.OpenImgDetail(MEDIA + "images/thumbnails/apple.jpg");
        Intent pic = TestSupport.started(o);
        assertEquals(WordDetailPictureActivity.class.getName(), pic.getComponent().getClassName());
        assertEquals(MEDIA + "images/fullsize/apple.jpg", pic.getStringExtra("IMG"));
        WordDetailPictureActivity p = open(WordDetailPictureActivity.class, pic);
        // The expected markup has a space after src=\", matching the generated page exactly.
        assertTrue(page(p).contains("<img src=\" " + MEDIA + "images/fullsize/apple.jpg\"/>"));
        assertEquals("apple", text(p, R.id.tvTitle));
        // Each opening of the picture screen adds one to "post" in the "ads_hits" preferences: 1
        // after the first, 2 after the second.
        assertEquals(1, ctx.getSharedPreferences("ads_hits", 0).getInt("post", 0));
        open(WordDetailPictureActivity.class, pic);
        assertEquals(2, ctx.getSharedPreferences("ads_hits", 0).getInt("post", 0));

        js.OpenWordDetail("pineapple");
        WordDetailActivity w = open(WordDetailActivity.class, TestSupport.started(o));
        assertEquals("pineapple", text(w, R.id.tvWord));
        assertTrue(page(w).contains("a large tropical fruit"));
        // An unknown word shows "Empty" and starts no screen.
        js.OpenWordDetail("nosuchword");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.started(o));
    }

    /** A topic link lists the topic's words; a word then shows its detail. */
    @Test
    public void topicLinkListsWordsAndOpensOne() {
        Topic food = get(l -> new WordDetailInterator(ctx).GetOneTopic("food", l));
        // An empty Word with the food topic puts the screen in list mode.
        WordDetailActivity a = openWord(new Word(), food);
        assertEquals("Topic Food", text(a, R.id.tvTitle));
        RecyclerView list = a.findViewById(R.id.recyclerList);
        assertEquals(Arrays.asList("apple", "orange", "pineapple"), TestSupport.rows(list, R.id.tvName));
        TestSupport.clickRow(list, 2);
        // Tapping a word hides the list and shows that word's detail in the same screen, without
        // starting a new activity.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("pineapple", text(a, R.id.tvWord));
        assertTrue(page(a).contains("a large tropical fruit"));
    }
}
