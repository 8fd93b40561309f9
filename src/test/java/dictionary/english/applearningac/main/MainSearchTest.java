/*
 * Drives the main screen's search. Typing into etValueSearch refills recyclerList, and the asserts
 * follow setText with no looper run. The search mode comes from the Type1 and Type2 boxes, and the
 * entry type from a popup opened at tvTypeSearch. The tests also cover the clear button, recent
 * words per language, and FragmentThesaurus following the shared search box. Results are compared
 * as sets since row order is not fixed. picked reads the "objects" and "index" bundle that each
 * detail screen receives.
 */
package dictionary.english.applearningac.main;

import static dictionary.english.applearningac.TestSupport.clickRow;
import static dictionary.english.applearningac.TestSupport.rows;
import static dictionary.english.applearningac.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Collocations;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.model.entity.Thesaurus;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.Session;
import dictionary.english.applearningac.view.CollocationsDetailActivity;
import dictionary.english.applearningac.view.CultureDetailActivity;
import dictionary.english.applearningac.view.FragmentThesaurus;
import dictionary.english.applearningac.view.MainActivity;
import dictionary.english.applearningac.view.PremiumActivity;
import dictionary.english.applearningac.view.ThesaurusDetailActivity;
import dictionary.english.applearningac.view.WordDetailActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainSearchTest {
    private MainActivity main;
    private EditText search;
    private RecyclerView list;

    /**
     * Runs before each test, and clearingTheSearchShowsTheTopOfTheSearchType calls it again so a
     * Session change takes effect.
     */
    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        search = main.findViewById(R.id.etValueSearch);
        list = main.findViewById(R.id.recyclerList);
    }

    private static HashSet<String> set(String... s) {
        return new HashSet<>(Arrays.asList(s));
    }

    private HashSet<String> words() {
        return new HashSet<>(rows(list, R.id.tvWord));
    }

    /** Picks a search type in the popup opened from tvTypeSearch. */
    private void pickType(int id) {
        main.findViewById(R.id.tvTypeSearch).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** The list and index of the bundle the last started screen got. */
    private static Object picked(Intent intent, String key) {
        Bundle value = intent.getBundleExtra(key);
        return ((List<?>) value.getSerializable("objects")).get(value.getInt("index"));
    }

    /** Job: search the dictionary (start/contain, no results, clear back to the top words). */
    @Test
    public void searchesTheDictionary() {
        // In the default mode, "app" gives the three words that begin with it.
        search.setText("app");
        assertEquals("Results", MainActivity.tvTitleWord.getText().toString());
        assertEquals(set("apple", "apply", "application"), words());
        // Type2 stores "contain", so "app" also matches pineapple and happy. Type1 switches back
        // before "zzz".
        main.findViewById(R.id.rlBoxTypeType2).performClick();
        assertEquals("contain", Session.getSearchType(main));
        search.setText("app");
        assertEquals(set("apple", "apply", "application", "pineapple", "happy"), words());
        main.findViewById(R.id.rlBoxTypeType1).performClick();
        search.setText("zzz");
        assertEquals(View.VISIBLE, main.tvNotification.getVisibility());
        assertEquals("No results", main.tvNotification.getText().toString());
        // An empty box brings back "Top words" and the seven sample words.
        search.setText("");
        assertEquals("Top words", MainActivity.tvTitleWord.getText().toString());
        assertEquals(7, words().size());
        search.setText("pap");
        assertEquals(set("paper"), words());
        // The clear button empties the box and hides itself. idle lets the work it queues run
        // before the list is read.
        main.findViewById(R.id.ivCloseEditSearch).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ivCloseEditSearch).getVisibility());
        assertEquals(7, words().size());
    }

    /** Job: popup search types (culture, thesaurus, collocations) and their detail screens; the collocations limit. */
    @Test
    public void searchesEachTypeAndOpensItsDetail() {
        pickType(R.id.tvCultureS);
        assertEquals("Culture", ((TextView) main.findViewById(R.id.tvTypeSearch)).getText().toString());
        // Only Halloween matches "h" here.
        search.setText("h");
        assertEquals(set("Halloween"), words());
        clickRow(list, 0);
        Intent intent = started(main);
        assertEquals(CultureDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Halloween", ((Culture) picked(intent, "CULTURE")).getWord());

        pickType(R.id.tvThesaurusS);
        search.setText("ha");
        assertEquals(set("happy", "happiness"), words());
        // The expected word is read back from row 1, since the row order is not fixed.
        clickRow(list, 1);
        intent = started(main);
        assertEquals(ThesaurusDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(rows(list, R.id.tvWord).get(1), ((Thesaurus) picked(intent, "THESAURUS")).getWord());

        pickType(R.id.tvCollocationsS);
        search.setText("make");
        assertEquals(set("make a decision", "make progress"), words());
        clickRow(list, 1);
        intent = started(main);
        assertEquals(CollocationsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(rows(list, R.id.tvWord).get(1), ((Collocations) picked(intent, "COLLOCATIONS")).getWord());
        // Once the collocations limit in Session is 7, a row tap opens PremiumActivity instead of
        // the detail screen.
        Session.setLimitCollocations(main, 7);
        clickRow(list, 0);
        assertEquals(PremiumActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** Job: clearing the search box shows the top entries of the current search type; Clear works in every type. */
    @Test
    public void clearingTheSearchShowsTheTopOfTheSearchType() {
        // Setting the type before start() rebuilds the activity, so it opens in culture mode with
        // the culture top list.
        Session.setTypeSearch(main, "culture");
        start();
        assertEquals(set("Thanksgiving", "Big Ben", "Halloween", "Wimbledon"), words());
        search.setText("h");
        assertEquals(set("Halloween"), words());
        main.findViewById(R.id.ivCloseEditSearch).performClick();
        // Clearing keeps the title "Top words" in culture mode too.
        assertEquals("Top words", MainActivity.tvTitleWord.getText().toString());
        assertEquals(set("Thanksgiving", "Big Ben", "Halloween", "Wimbledon"), words());

        pickType(R.id.tvThesaurusS);
        search.setText("ha");
        // Emptying the box by hand resets the thesaurus list just as the clear button does.
        search.setText("");
        assertEquals(set("happy", "big", "small", "fast", "happiness"), words());

        pickType(R.id.tvCollocationsS);
        search.setText("make");
        main.findViewById(R.id.ivCloseEditSearch).performClick();
        assertEquals(set("make a decision", "take a break", "heavy rain", "make progress"), words());
    }

    /** Job: recent words, saved when a result is opened and listed per language. */
    @Test
    public void listsRecentWordsPerLanguage() {
        // Opening a result saves it as a recent word for the current language and sends it under
        // "WORD".
        search.setText("orange");
        clickRow(list, 0);
        Intent intent = started(main);
        assertEquals(WordDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("orange", ((Word) picked(intent, "WORD")).getWord());
        // Spanish - English has no recent words yet, so the notification shows and the list hides.
        main.findViewById(R.id.tvSpanishEnglish).performClick();
        assertEquals("Spanish - English", MainActivity.tvSwitchLang.getText().toString());
        assertEquals(View.VISIBLE, main.tvNotification.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The language panel stays hidden until rlSwitchLang is tapped. Going back to English -
        // Spanish lists only "orange".
        View languages = main.findViewById(R.id.rlThayDoiNN);
        assertEquals(View.GONE, languages.getVisibility());
        main.findViewById(R.id.rlSwitchLang).performClick();
        assertEquals(View.VISIBLE, languages.getVisibility());
        languages.findViewById(R.id.tvEnglishSpanish).performClick();
        assertEquals("English - Spanish", MainActivity.tvSwitchLang.getText().toString());
        assertEquals(Arrays.asList("orange"), rows(list, R.id.tvWord));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** Job: FragmentThesaurus in the main screen lists the top thesaurus and follows the search box until it is removed. */
    @Test
    public void thesaurusFragmentFollowsTheSearchBox() {
        // commitNow adds the fragment into rlContent at once, so its view exists for the lookups
        // below.
        Fragment fragment = new FragmentThesaurus();
        main.getSupportFragmentManager().beginTransaction().add(R.id.rlContent, fragment).commitNow();
        View root = fragment.getView();
        RecyclerView own = root.findViewById(R.id.recyclerList);
        TextView title = root.findViewById(R.id.tvTitleWord);
        assertEquals("Top thesaurus", title.getText().toString());
        assertEquals(set("happy", "big", "small", "fast", "happiness"), new HashSet<>(rows(own, R.id.tvWord)));
        // The fragment follows the activity's search box and changes its own title to "Results".
        search.setText("sm");
        assertEquals("Results", title.getText().toString());
        assertEquals(Arrays.asList("small"), rows(own, R.id.tvWord));
        clickRow(own, 0);
        Intent intent = started(main);
        assertEquals(ThesaurusDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("small", ((Thesaurus) picked(intent, "THESAURUS")).getWord());
        // No match shows the fragment's own notification view.
        search.setText("zz");
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvNotification).getVisibility());
        search.setText("");
        assertEquals("Top thesaurus", title.getText().toString());
        assertEquals(5, rows(own, R.id.tvWord).size());
        assertEquals(View.GONE, main.findViewById(R.id.ivCloseEditSearch).getVisibility());

        // After removal, typing no longer changes the fragment's title.
        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        search.setText("sm");
        assertEquals("Top thesaurus", title.getText().toString());
    }
}
