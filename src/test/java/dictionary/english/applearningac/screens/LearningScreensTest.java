/*
 * Robolectric tests that follow the grammar, top vocabulary and topic screens tap by tap. Each
 * screen is opened from the intent its predecessor started, so each list tap is checked by
 * building the next screen from that intent. The open, page and text helpers come from
 * WordDetailScreensTest, and the listed names come from the app's stored content. The top
 * vocabulary test also holds back AsyncTask work with a paused executor and registers audio
 * durations with ShadowMediaPlayer, then drives playback timing through the main looper.
 */
package dictionary.english.applearningac.screens;

import static dictionary.english.applearningac.TestSupport.clickRow;
import static dictionary.english.applearningac.TestSupport.rows;
import static dictionary.english.applearningac.TestSupport.started;
import static dictionary.english.applearningac.screens.WordDetailScreensTest.open;
import static dictionary.english.applearningac.screens.WordDetailScreensTest.page;
import static dictionary.english.applearningac.screens.WordDetailScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.TestSupport;
import dictionary.english.applearningac.model.entity.TopVocabularyList;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.view.GrammarActivity;
import dictionary.english.applearningac.view.GrammarContentActivity;
import dictionary.english.applearningac.view.GrammarContentDetailActivity;
import dictionary.english.applearningac.view.TopVocabularyActivity;
import dictionary.english.applearningac.view.TopVocabularyListActivity;
import dictionary.english.applearningac.view.TopVocabularyListDetailActivity;
import dictionary.english.applearningac.view.TopicActivity;
import dictionary.english.applearningac.view.TopicWordActivity;
import dictionary.english.applearningac.view.WordDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LearningScreensTest {

    /**
     * Reads the "WORD" bundle and returns the word at its "index" in "objects", so the check
     * follows the entry actually chosen rather than simply the first one.
     */
    @SuppressWarnings("unchecked")
    private static String firstWord(Intent in) {
        return ((ArrayList<Word>) in.getBundleExtra("WORD").getSerializable("objects"))
                .get(in.getBundleExtra("WORD").getInt("index")).getWord();
    }

    /** Grammar categories in two columns, a category's lessons, a lesson's content and its dictionary links. */
    @Test
    public void grammarCategoriesLessonsAndContent() {
        GrammarActivity g = open(GrammarActivity.class, null);
        RecyclerView list = g.findViewById(R.id.recyclerList);
        // Categories are laid out in two grid columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Nouns", "Verbs", "Adjectives"), rows(list, R.id.tvName));
        clickRow(list, 0);
        GrammarContentActivity c = open(GrammarContentActivity.class, started(g));
        assertEquals("Nouns", text(c, R.id.tvTitle));
        list = c.findViewById(R.id.recyclerList);
        assertEquals(Arrays.asList("Countable and uncountable nouns", "Plural nouns", "Possessive nouns"),
                rows(list, R.id.tvName));
        // Row 1 is "Plural nouns", whose content holds the sentence checked next.
        clickRow(list, 1);
        GrammarContentDetailActivity d = open(GrammarContentDetailActivity.class, started(c));
        assertTrue(page(d).contains("Most nouns add <b>-s</b> in the plural"));
        WebView web = d.findViewById(R.id.webview);
        // A dictionary link inside lesson content is handled in the app and opens the word named
        // in the path.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://v2.api.example/dictionary/paper"));
        assertEquals("paper", firstWord(started(d)));
    }

    /** Top vocabulary groups, a group's entries (filtered by typing, even while loading), an entry's items with audio and word link. */
    @Test
    public void topVocabularyEntriesAudioAndWord() throws Exception {
        TopVocabularyActivity t = open(TopVocabularyActivity.class, null);
        RecyclerView list = t.findViewById(R.id.recyclerList);
        assertEquals(Arrays.asList("Top 1500 nouns", "Top 1000 verbs", "Top 500 adjectives", "Top 250 adverbs",
                "Top 60 pronouns", "Top 50 prepositions"), rows(list, R.id.tvName));
        clickRow(list, 0);
        // While this executor is installed, AsyncTask work is only queued until runAll, so the
        // list can be searched before its load has finished.
        PausedExecutorService loading = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loading);
        TopVocabularyListActivity l = open(TopVocabularyListActivity.class, started(t));
        RecyclerView entries = l.findViewById(R.id.recyclerList);
        EditText search = l.findViewById(R.id.etValueSearch);
        View note = l.findViewById(R.id.tvNotification);
        search.setText("PAP");
        // No adapter yet confirms the list is still loading while the search text is set.
        assertNull(entries.getAdapter());
        // Once the load runs, the pending filter is applied to it; "PAP" matches "paper", so
        // matching ignores case.
        loading.runAll();
        TestSupport.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("paper"), rows(entries, R.id.tvName));
        // When nothing matches, the notice is shown and the list is hidden.
        search.setText("zzz");
        TestSupport.waitFor(() -> note.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, entries.getVisibility());
        // An empty filter brings back all three entries.
        search.setText("");
        TestSupport.waitFor(() -> entries.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("apple", "paper", "table"), rows(entries, R.id.tvName));
        // The intent for row 2 ("table") is kept for the no-entry checks at the end, and row 0
        // ("apple") is the one opened next.
        clickRow(entries, 2);
        Intent table = started(l);
        clickRow(entries, 0);

        TopVocabularyListDetailActivity d = open(TopVocabularyListDetailActivity.class, started(l));
        RecyclerView items = d.findViewById(R.id.recyclerList);
        assertEquals(Arrays.asList("apple", "an apple a day", "She ate an apple.", "Apples grow on trees."),
                rows(items, R.id.tvName));
        String mp3 = "https://media.example/top/apple-";
        // Item i plays file apple-i. Each MediaInfo gives a 3000 ms duration with no preparation
        // delay, so each file prepares and plays at once.
        for (int i = 1; i <= 4; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3 + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        View play = d.findViewById(R.id.ivPlayAudio);
        assertEquals("00:00", text(d, R.id.tvTimeAudio));
        // Tapping row 1 plays the second file and selects the play icon.
        clickRow(items, 1);
        assertEquals(DataSource.toDataSource(mp3 + "2.mp3"), shadowOf(d.mPlayer).getDataSource());
        assertTrue(play.isSelected() && d.mPlayer.isPlaying());
        // The time label reads 00:01 right after playback starts and gains one second per second
        // of looper time.
        assertEquals("00:01", text(d, R.id.tvTimeAudio));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:02", text(d, R.id.tvTimeAudio));
        // Tapping play while playing stops playback and clears the selection.
        play.performClick();
        assertFalse(play.isSelected() || d.mPlayer.isPlaying());

        d.findViewById(R.id.tvPlayAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(mp3 + "3.mp3"), shadowOf(d.mPlayer).getDataSource());
        assertTrue(play.isSelected());
        assertEquals("Play all with pauses", text(d, R.id.tvPlayAllPause));
        // In pause mode, playback moves on to the fourth file once the looper is idle.
        d.findViewById(R.id.tvPlayAllPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(mp3 + "4.mp3"), shadowOf(d.mPlayer).getDataSource());
        // Four seconds of looper time is longer than the 3000 ms file, so playback ends and the
        // time resets to 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(play.isSelected());
        assertEquals("00:00", text(d, R.id.tvTimeAudio));

        d.findViewById(R.id.tvWord).performClick();
        Intent word = started(d);
        assertEquals(WordDetailActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("apple", firstWord(word));
        // "table" has no dictionary entry, so tapping its word shows "Empty" and starts nothing.
        TopVocabularyListDetailActivity none = open(TopVocabularyListDetailActivity.class, table);
        assertEquals("table", text(none, R.id.tvWord));
        none.findViewById(R.id.tvWord).performClick();
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        assertNull(started(none));
        // With a made-up list item in place of ITEM, neither play-all button selects play.
        TopVocabularyListDetailActivity empty = open(TopVocabularyListDetailActivity.class,
                new Intent(table).putExtra("ITEM", new TopVocabularyList(42, "none", 99, "", "", null, 0)));
        empty.findViewById(R.id.tvPlayAll).performClick();
        empty.findViewById(R.id.tvPlayAllPause).performClick();
        assertFalse(empty.findViewById(R.id.ivPlayAudio).isSelected());
    }

    /** Topics list, a topic's words, a word's detail; a topic without words shows the notice. */
    @Test
    public void topicsListWordsAndDetail() {
        TopicActivity t = open(TopicActivity.class, null);
        RecyclerView list = t.findViewById(R.id.recyclerList);
        assertEquals(Arrays.asList("Food", "Animals", "Office"), rows(list, R.id.tvName));
        clickRow(list, 0);
        TopicWordActivity food = open(TopicWordActivity.class, started(t));
        assertEquals("Topic Food", text(food, R.id.tvTitle));
        assertEquals(Arrays.asList("apple", "orange", "pineapple"), rows(food.recyclerList, R.id.tvWord));
        clickRow(food.recyclerList, 2);
        WordDetailActivity w = open(WordDetailActivity.class, started(food));
        assertEquals("pineapple", text(w, R.id.tvWord));

        // The list still belongs to the topics screen, so row 1 is Animals, a topic with no words.
        clickRow(list, 1);
        TopicWordActivity animals = open(TopicWordActivity.class, started(t));
        assertEquals(View.VISIBLE, animals.findViewById(R.id.tvNotification).getVisibility());
        assertEquals("No result", text(animals, R.id.tvNotification));
        assertEquals(View.GONE, animals.recyclerList.getVisibility());
    }
}
