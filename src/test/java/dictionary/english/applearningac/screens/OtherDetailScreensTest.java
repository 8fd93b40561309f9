/*
 * Robolectric tests for the culture, thesaurus and collocation detail screens. Each test fetches
 * real search results through the app's interactors via TestSupport.get, wraps them with result
 * the way a search result is passed, and checks what the screen shows. The tests cover favourite
 * persistence across reopenings and the per-open counter kept in Session.
 */
package dictionary.english.applearningac.screens;

import static dictionary.english.applearningac.TestSupport.get;
import static dictionary.english.applearningac.screens.WordDetailScreensTest.open;
import static dictionary.english.applearningac.screens.WordDetailScreensTest.page;
import static dictionary.english.applearningac.screens.WordDetailScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.CollocationsInterator;
import dictionary.english.applearningac.model.CultureInterator;
import dictionary.english.applearningac.model.ThesaurusInterator;
import dictionary.english.applearningac.model.entity.Collocations;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.model.entity.Thesaurus;
import dictionary.english.applearningac.utils.Session;
import dictionary.english.applearningac.view.CollocationsDetailActivity;
import dictionary.english.applearningac.view.CultureDetailActivity;
import dictionary.english.applearningac.view.ThesaurusDetailActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherDetailScreensTest {
    /**
     * The application context is shared by the interactors, the intents and Session.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The intent MainActivity builds for a result: bundle key with "objects" and "index". */
    private Intent result(Class<?> screen, String key, ArrayList<?> objects, int index) {
        Bundle b = new Bundle();
        b.putSerializable("objects", objects);
        b.putInt("index", index);
        return new Intent(ctx, screen).putExtra(key, b);
    }

    /** Culture detail shows its stored context; its favourite toggles and persists. */
    @Test
    public void cultureDetailShowsContextAndFavourite() {
        // The search results, delivered to listener l, become the value returned by get.
        ArrayList<Culture> found = get(l -> new CultureInterator(ctx).SearchWord("Thanks", "search", "start", l));
        Intent in = result(CultureDetailActivity.class, "CULTURE", found, 0);
        CultureDetailActivity a = open(CultureDetailActivity.class, in);
        assertEquals("Thanksgiving", text(a, R.id.tvWord));
        assertTrue(page(a).contains("fourth Thursday of November"));
        View fav = a.findViewById(R.id.ivFavourite);
        // Thanksgiving starts selected because it is stored as a favourite.
        assertTrue(fav.isSelected());
        fav.performClick();
        assertFalse(fav.isSelected());
        // A fresh screen reads the stored state, so the toggle is saved and not only shown.
        assertFalse(open(CultureDetailActivity.class, in).findViewById(R.id.ivFavourite).isSelected());
        // Clicks the first screen's icon again to restore the favourite, then checks that a new
        // screen sees it.
        fav.performClick();
        assertTrue(open(CultureDetailActivity.class, in).findViewById(R.id.ivFavourite).isSelected());
    }

    /** Thesaurus detail shows the picked entry's word, pronunciations and code. */
    @Test
    public void thesaurusDetailShowsPickedEntry() {
        ArrayList<Thesaurus> found = get(l -> new ThesaurusInterator(ctx).SearchWord("happ", "search", "start", l));
        // Index 1 picks the second result for "happ", which is "happiness".
        ThesaurusDetailActivity a = open(ThesaurusDetailActivity.class, result(ThesaurusDetailActivity.class, "THESAURUS", found, 1));
        assertEquals("happiness", text(a, R.id.tvTitle));
        assertEquals("happiness", text(a, R.id.tvWord));
        assertEquals("ˈhæpinəs", text(a, R.id.tvBre));
        assertEquals("happiness", text(a, R.id.tvCode));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvAme).getVisibility());
    }

    /** Collocation detail shows its content and counts each opening toward the premium limit. */
    @Test
    public void collocationDetailCountsViews() {
        ArrayList<Collocations> found = get(l -> new CollocationsInterator(ctx).SearchWord("make", "search", "start", l));
        Intent in = result(CollocationsDetailActivity.class, "COLLOCATIONS", found, 1);
        CollocationsDetailActivity a = open(CollocationsDetailActivity.class, in);
        assertEquals("make progress", text(a, R.id.tvWord));
        assertTrue(page(a).contains("making good progress"));
        // A first opening gives a count of 1; six more bring it to 7, so each opening adds exactly
        // one.
        assertEquals(1, Session.getLimitCollocations(ctx));
        for (int i = 0; i < 6; i++) {
            open(CollocationsDetailActivity.class, in);
        }
        assertEquals(7, Session.getLimitCollocations(ctx));
    }
}
