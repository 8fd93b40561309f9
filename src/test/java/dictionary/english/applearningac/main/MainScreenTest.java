/*
 * Drives MainActivity's left drawer, its home and guide toggles, the settings screen and the back
 * key, each test starting from an activity that @Before builds fresh. drawer clicks views inside
 * the navigation fragment without opening it, assertTheme checks the stored colour against the
 * search bar's background and the switch title, and idle moves the looper's clock forward. Session
 * values outlive one activity, so the settings test reads the chosen size back in a second screen.
 */
package dictionary.english.applearningac.main;

import static dictionary.english.applearningac.TestSupport.clickRow;
import static dictionary.english.applearningac.TestSupport.rows;
import static dictionary.english.applearningac.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.Session;
import dictionary.english.applearningac.view.GrammarActivity;
import dictionary.english.applearningac.view.MainActivity;
import dictionary.english.applearningac.view.SettingActivity;
import dictionary.english.applearningac.view.TopVocabularyActivity;
import dictionary.english.applearningac.view.UsAppActivity;
import dictionary.english.applearningac.view.WordDetailOriginActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private HashSet<String> words() {
        return new HashSet<>(rows(main.recyclerList, R.id.tvWord));
    }

    /**
     * Clicks by id inside the navigation drawer fragment's view, whether or not the drawer is
     * open.
     */
    private void drawer(int id) {
        main.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView().findViewById(id).performClick();
    }

    private void assertTheme(String color, String title) {
        assertEquals(color, Session.getColorTheme(main));
        // The search bar's background must be a ColorDrawable, or this cast throws.
        assertEquals(Color.parseColor(color), ((ColorDrawable) MainActivity.rlWrapSearch.getBackground()).getColor());
        assertEquals(title, MainActivity.tvSwitchLang.getText().toString());
    }

    /**
     * Advances the main looper clock by millis and runs the tasks that fall due within it.
     */
    private void idle(long millis) {
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Job: the left drawer switches dictionary (colour, title, top list) and opens more apps. */
    @Test
    public void leftDrawerSwitchesTheDictionary() {
        // Each switch reloads the top list. Culture gives four entries, Thesaurus five, and back
        // to Dictionary gives the seven sample words.
        drawer(R.id.tvMenuCulture);
        assertTheme("#03AE9E", "Culture");
        assertEquals(new HashSet<>(Arrays.asList("Thanksgiving", "Big Ben", "Halloween", "Wimbledon")), words());
        drawer(R.id.tvMenuThesaurus);
        assertTheme("#B80E1D", "Thesaurus");
        assertEquals(new HashSet<>(Arrays.asList("happy", "big", "small", "fast", "happiness")), words());
        drawer(R.id.tvMenuDictionary);
        assertTheme("#025197", "English Dictionary");
        assertEquals(7, words().size());
        drawer(R.id.tvMenuMoreApp);
        // More apps opens UsAppActivity instead of switching the dictionary.
        assertEquals(UsAppActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** Job: word-of-the-day and guide toggles show their panels; guide items open their screens. */
    @Test
    public void togglesShowThePanelsAndTheGuideOpensItsScreens() {
        View home = main.findViewById(R.id.rlHome), guide = main.findViewById(R.id.rlGuide);
        // Type3 toggles the word-of-the-day panel and Type4 the guide. Picking the guide hides the
        // home panel and deselects Type3.
        main.findViewById(R.id.rlBoxTypeType3).performClick();
        assertEquals(View.VISIBLE, home.getVisibility());
        assertTrue(main.findViewById(R.id.ivBoxType3).isSelected());
        main.findViewById(R.id.rlBoxTypeType4).performClick();
        assertEquals(View.GONE, home.getVisibility());
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertTrue(main.findViewById(R.id.ivBoxType4).isSelected());
        assertFalse(main.findViewById(R.id.ivBoxType3).isSelected());
        // The stored screen is checked after a second of looper time, so any work the toggle
        // posted with a delay has run.
        idle(1_000);
        assertEquals("guide", Session.getScreenHome(main));
        assertEquals(View.VISIBLE, guide.getVisibility());
        RecyclerView grid = main.recyclerGuide;
        // The guide grid has exactly two items, in this order, and the row position decides which
        // screen opens.
        assertEquals(Arrays.asList("Vocabulary", "English Grammar"), rows(grid, R.id.tvName));
        clickRow(grid, 0);
        assertEquals(TopVocabularyActivity.class.getName(), started(main).getComponent().getClassName());
        clickRow(grid, 1);
        assertEquals(GrammarActivity.class.getName(), started(main).getComponent().getClassName());
        // A second tap on Type4 closes the guide and stores "topword".
        main.findViewById(R.id.rlBoxTypeType4).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(main.findViewById(R.id.ivBoxType4).isSelected());
        assertEquals("topword", Session.getScreenHome(main));
    }

    /** A finger's tap at the middle of the view, through whatever lies over it (the button's word). */
    private void tap(int id) {
        View v = main.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View decor = main.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(main.getMainLooper()).idle();
    }

    /** Job: settings (a tap on the button's word) change the text size of the word sections. */
    @Test
    public void settingsChangeTheTextSizeOfWordSections() {
        // A real tap is used instead of performClick, so the hit lands on whatever covers the
        // icon.
        tap(R.id.ivSetting);
        Intent intent = started(main);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // The settings screen is built from the very intent that MainActivity started.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        View large = setting.findViewById(R.id.tvSizeLarge);
        large.performClick();
        assertTrue(large.isSelected());
        assertFalse(setting.findViewById(R.id.tvSizeNormal).isSelected());
        // A Word with only its example HTML is enough to open the examples section.
        Word word = new Word();
        word.setExample("<p>An apple a day</p>");
        Intent open = new Intent(main, WordDetailOriginActivity.class).putExtra("WORD", word).putExtra("TYPE", "examples");
        WordDetailOriginActivity origin = Robolectric.buildActivity(WordDetailOriginActivity.class, open).setup().get();
        // 130 is the zoom that the large size stores in Session and LoadHtml applies.
        assertEquals(130, ((WebView) origin.findViewById(R.id.webview)).getSettings().getTextZoom());
    }

    /** Job: the first back shows the exit message, a second within two seconds closes the screen. */
    @Test
    public void doubleBackExits() {
        // The first press shows the toast. After 2 s of looper time the second press is treated as
        // a new first press, and the third, 1 s later, finishes the activity.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        idle(2_000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(1_000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
