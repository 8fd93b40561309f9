/*
 * Covers the paths that create or change database rows. DatabaseHelper copies the bundled database
 * on first open and reports progress to a listener. Culture and thesaurus content is stored once
 * through SaveContent, and stored word and culture content is read back. Favourites are switched
 * on and off, and recording rows are added, updated and deleted along with their files. The first
 * test asserts that no database file exists when it starts, so the copy happens during that test's
 * first open.
 */
package dictionary.english.applearningac.model;

import static dictionary.english.applearningac.model.DictionaryModelTest.of;
import static dictionary.english.applearningac.TestSupport.out;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import dictionary.english.applearningac.TestSupport.Got;
import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.model.entity.Record;
import dictionary.english.applearningac.model.entity.ThesaurusWord;
import dictionary.english.applearningac.model.entity.Word;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WriteModelTest {
    /**
     * JUnit deletes this folder after each test, so recording files do not leak between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** DatabaseHelper: the first use copies the asset (startcopy, copying, finished); later uses copy nothing. */
    @Test
    public void firstUseCopiesTheAsset() {
        // Events are kept in the order the listener receives them.
        List<String> events = new ArrayList<>();
        DatabaseHelper.DatabaseHelperListener listener = new DatabaseHelper.DatabaseHelperListener() {
            public void startcopy() {
                events.add("startcopy");
            }

            // Percentages are stored as strings so they can be compared with "100" in the same
            // list as the other events.
            public void copying(int percent) {
                events.add("" + percent);
            }

            public void finished() {
                events.add("finished");
            }
        };
        // The file is absent before the first open, so the copy must run inside
        // getReadableDatabase.
        assertFalse(ctx.getDatabasePath("dictionary.db").exists());
        Cursor c = new DatabaseHelper(ctx, listener).getReadableDatabase().rawQuery("SELECT count(*) FROM word", null);
        c.moveToFirst();
        // Seven rows in word shows that the bundled data, not an empty schema, was copied.
        assertEquals(7, c.getInt(0));
        c.close();
        assertEquals("startcopy", events.get(0));
        // Only the first event and the last two are pinned; the number of progress events in
        // between is not.
        assertEquals(List.of("100", "finished"), events.subList(events.size() - 2, events.size()));
        int n = events.size();
        // The file now exists, so a second helper opens it without any new listener events.
        new DatabaseHelper(ctx, listener).getWritableDatabase();
        assertEquals(n, events.size());
    }

    /** Culture and thesaurus SaveContent: a status-0 row stores the content once, then (or for a status-1 row) null. */
    @Test
    public void saveContentStoresContentOnce() {
        Got<Culture> c = out();
        // Big Ben (id 2) still has status 0, so the text is stored and the updated row comes back
        // with id and context.
        new CultureInterator(ctx).SaveContent(2, "<p>clock</p>", c);
        assertEquals("2 <p>clock</p>", c.get().getId() + " " + c.get().getContext());
        // After the first save the row no longer qualifies, so the second save stores nothing and
        // reports null.
        new CultureInterator(ctx).SaveContent(2, "<p>again</p>", c);
        assertNull(c.get());
        // The Culture passed in still says status 0, yet the text saved above comes back, which
        // shows it is read from the database.
        new CultureDetailInterator(ctx).WordDetail(new Culture(2, "Big Ben", "big-ben", "noun", "", "", "", 0), c);
        assertEquals("<p>clock</p>", c.get().getContext());
        ThesaurusInterator thesaurus = new ThesaurusInterator(ctx);
        Got<ThesaurusWord> t = out();
        thesaurus.SaveContent(1, "<p>glad</p>", t);
        assertEquals("1 <p>glad</p>", t.get().getId() + " " + t.get().getContext());
        thesaurus.SaveContent(1, "<p>again</p>", t);
        assertNull(t.get());
        // Only the result of the second of these two calls is checked: saving for id 5 reports
        // null.
        thesaurus.SaveContent(3, "<p>little</p>", t);
        thesaurus.SaveContent(5, "<p>joy</p>", t);
        assertNull(t.get());
    }

    /** Stored content: WordDetail of a word and of a culture row with status 1 come from the database. */
    @Test
    public void storedContentComesFromTheDatabase() {
        Got<Word> w = out();
        new TopInterator(ctx).GetWordID(1, w);
        Word apple = w.get();
        // WordDetail fills the same Word object it was given (apple already has stored content)
        // rather than creating a new one.
        new WordDetailInterator(ctx).WordDetail(apple, w);
        assertSame(apple, w.get());
        assertTrue(apple.getContext().startsWith("<div class=\"sense\"><span class=\"def\">a hard round fruit"));
        assertTrue(apple.getExample().contains("data-src-mp3=\"apple.mp3\""));
        assertTrue(apple.getWordfamilie().contains("OpenWordDetail('pineapple')"));
        assertTrue(apple.getPhrases().contains("the apple of somebody's eye"));
        // The message argument s shows which section failed if one does not begin with a div.
        for (String s : List.of(apple.getCollocation(), apple.getEtymologies(), apple.getWordsets(), apple.getVerbs())) {
            assertTrue(s, s.startsWith("<div class="));
        }
        Got<Culture> c = out();
        // Wimbledon is passed with status 1, and its stored text comes back.
        new CultureDetailInterator(ctx).WordDetail(new Culture(4, "Wimbledon", "wimbledon", "noun", "", "", "", 1), c);
        assertTrue(c.get().getContext().contains("famous international tennis competition"));
    }

    /** Favourites: CheckFavourite / SetFavourite add then remove (words and culture), reporting the new state. */
    @Test
    public void favouritesAddThenRemove() {
        WordDetailInterator word = new WordDetailInterator(ctx);
        // SetFavourite's second argument is the current state: set(0) adds and reports true,
        // set(1) removes and reports false, so word 4 goes false, true, true, false, false.
        assertEquals("false true true false false", toggle(o -> word.CheckFavourite(4, o), (a, o) -> word.SetFavourite(4, a, o)));
        CultureDetailInterator culture = new CultureDetailInterator(ctx);
        Got<ArrayList<Culture>> list = out();
        // Halloween (id 3) is added with 0, so the favourites list below has two entries.
        culture.SetFavourite(3, 0, out());
        new CultureInterator(ctx).GetListFavourite("", list);
        assertEquals(List.of("Halloween", "Thanksgiving"), of(list.get(), Culture::getWord));
        // Culture 1 starts as a favourite, so 1 - a passes 1 first to remove it (false) and then 0
        // to add it back (true).
        assertEquals("true false false true true", toggle(o -> culture.CheckFavourite(1, o), (a, o) -> culture.SetFavourite(1, 1 - a, o)));
    }

    /** Check, set(0), check, set(1), check: the reported states. */
    private static String toggle(Consumer<Got<Boolean>> check, BiConsumer<Integer, Got<Boolean>> set) {
        Got<Boolean> o = out();
        List<String> states = new ArrayList<>();
        // Even steps check the state and odd steps set it with step / 2, which is 0 at step 1 and
        // 1 at step 3; each reported value is recorded from the reused collector.
        for (int step = 0; step < 5; step++) {
            if (step % 2 == 0) {
                check.accept(o);
            } else {
                set.accept(step / 2, o);
            }
            states.add("" + o.get());
        }
        return String.join(" ", states);
    }

    /** Recordings: add (new id), update, delete by id and by status, removing the files. */
    @Test
    public void recordings() throws Exception {
        WordDetailInterator detail = new WordDetailInterator(ctx);
        // Real files are created so each delete can be checked against the file system.
        File a = tmp.newFile("a.3gp");
        File b = tmp.newFile("b.3gp");
        File c = tmp.newFile("c.3gp");
        // Id 0 marks a new row; AddGhiAm gives back the same object with the new id set, here 1
        // and then 3 for the third insert.
        Record ra = new Record(0, "a", a.getPath(), 0);
        assertSame(ra, detail.AddGhiAm(ra));
        detail.AddGhiAm(new Record(0, "b", b.getPath(), 0));
        Record rc = detail.AddGhiAm(new Record(0, "c", c.getPath(), 1));
        assertEquals(List.of(1, 3), List.of(ra.getId(), rc.getId()));
        // The updated name a2 is checked through the table dump below; UpdateGhiAm returns 1 here.
        assertEquals(1, detail.UpdateGhiAm(new Record(ra.getId(), "a2", a.getPath(), 0)));
        assertEquals(List.of("1 a2 0", "2 b 0", "3 c 1"), records(detail));
        // Deleting by id removes only the row and file for c; a and b stay.
        detail.DeleteGhiAmById(rc);
        assertEquals("true true false", a.exists() + " " + b.exists() + " " + c.exists());
        // Both remaining rows have status 0, so deleting by status 0 empties the table and removes
        // a.3gp and b.3gp.
        detail.DeleteGhiAmByStatus(0);
        assertEquals(List.of(), records(detail));
        assertEquals("false false false", a.exists() + " " + b.exists() + " " + c.exists());
    }

    /**
     * Reads the interator's db field directly, which works because this class is in the same
     * package. Rows are sorted by id so the comparison is stable.
     */
    private static List<String> records(Interator interator) {
        List<String> rows = new ArrayList<>();
        Cursor c = interator.db.rawQuery("SELECT id,name,status FROM record ORDER BY id", null);
        while (c.moveToNext()) {
            rows.add(c.getInt(0) + " " + c.getString(1) + " " + c.getInt(2));
        }
        c.close();
        return rows;
    }
}
