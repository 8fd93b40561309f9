/*
 * Checks the dictionary-side interators against the rows of the bundled database: word, culture,
 * thesaurus and collocation searches in "start" and "contain" modes, "top" listings, favourites,
 * lookups by id, word and code, and the recent-word history. Each test builds interators on the
 * Robolectric application context and passes a Got collector. The result is read with get() right
 * after each call, with no waiting, so these paths must answer before the call returns.
 */
package dictionary.english.applearningac.model;

import static dictionary.english.applearningac.TestSupport.out;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import dictionary.english.applearningac.TestSupport.Got;
import dictionary.english.applearningac.model.entity.Collocations;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.model.entity.Thesaurus;
import dictionary.english.applearningac.model.entity.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryModelTest {
    /**
     * Maps each element through f and keeps the list's order, so comparing against a List checks
     * order as well as content. Where order is not fixed, as in the "top" listings, the result is
     * wrapped in Set.copyOf. LearningModelTest and WriteModelTest import it too.
     */
    static <X> List<String> of(List<X> list, Function<X, String> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    /**
     * Each test creates its own interators over this context, so no interator state carries
     * between tests.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Dictionary search: start, contain, top, no match. */
    @Test
    public void dictionarySearch() {
        MainInterator main = new MainInterator(ctx);
        // One collector is reused for every search below, and each get() reads the value from the
        // call just before it.
        Got<ArrayList<Word>> o = out();
        // In "start" mode only words beginning with "app" match. The assertion fixes their order
        // as apple, apply, application.
        main.SearchWord("app", "search", "start", o);
        assertEquals(List.of("apple", "apply", "application"), of(o.get(), Word::getWord));
        // The first hit also carries its code, type, hyphenated spelling and both pronunciations;
        // here BrE and AmE are the same string.
        Word apple = o.get().get(0);
        assertEquals(List.of("apple", "noun", "ap‧ple", "ˈæpəl", "ˈæpəl"),
                List.of(apple.getCode(), apple.getType(), apple.getSpelling(), apple.getBre(), apple.getAme()));
        // "contain" keeps the three prefix matches first, then adds happy and pineapple, which
        // hold "app" inside.
        main.SearchWord("app", "search", "contain", o);
        assertEquals(List.of("apple", "apply", "application", "happy", "pineapple"), of(o.get(), Word::getWord));
        // An empty query in "top" mode lists all seven codes. Only membership is checked because
        // the order is not fixed.
        main.SearchWord("", "top", "start", o);
        assertEquals(Set.of("apple", "apply", "application", "happy", "paper", "orange", "pineapple"),
                Set.copyOf(of(o.get(), Word::getCode)));
        // No match gives an empty list rather than null, so isEmpty() can be called safely.
        main.SearchWord("xyz", "search", "contain", o);
        assertTrue(o.get().isEmpty());
    }

    /** Culture: search, top and the favourites list. */
    @Test
    public void cultureSearchTopAndFavourites() {
        CultureInterator culture = new CultureInterator(ctx);
        Got<ArrayList<Culture>> o = out();
        // "en" occurs inside "Big Ben" and "Halloween", so "contain" finds both, in that order.
        culture.SearchWord("en", "search", "contain", o);
        assertEquals(List.of("Big Ben", "Halloween"), of(o.get(), Culture::getWord));
        assertEquals(List.of("big-ben", "noun", "ˌbɪɡ ˈben"),
                List.of(o.get().get(0).getCode(), o.get().get(0).getType(), o.get().get(0).getBre()));
        // Neither name starts with "en", so the same text in "start" mode finds nothing.
        culture.SearchWord("en", "search", "start", o);
        assertTrue(o.get().isEmpty());
        culture.SearchWord("", "top", "start", o);
        assertEquals(Set.of("thanksgiving", "big-ben", "halloween", "wimbledon"), Set.copyOf(of(o.get(), Culture::getCode)));
        // With "" as the argument, the favourites list holds only thanksgiving among the shipped
        // rows.
        culture.GetListFavourite("", o);
        assertEquals(List.of("thanksgiving"), of(o.get(), Culture::getCode));
    }

    /** Thesaurus: search, top and the favourites list. */
    @Test
    public void thesaurusSearchTopAndFavourites() {
        ThesaurusInterator thesaurus = new ThesaurusInterator(ctx);
        Got<ArrayList<Thesaurus>> o = out();
        // Here the codes are compared; "happ" prefixes both happy and happiness.
        thesaurus.SearchWord("happ", "search", "start", o);
        assertEquals(List.of("happy", "happiness"), of(o.get(), Thesaurus::getCode));
        // "all" starts no thesaurus entry but appears inside "small", so only "contain" returns
        // it.
        thesaurus.SearchWord("all", "search", "start", o);
        assertTrue(o.get().isEmpty());
        thesaurus.SearchWord("all", "search", "contain", o);
        assertEquals(List.of("small"), of(o.get(), Thesaurus::getWord));
        // The mode argument is "" here, and "top" still returns all five entries.
        thesaurus.SearchWord("", "top", "", o);
        assertEquals(Set.of("happy", "big", "small", "fast", "happiness"), Set.copyOf(of(o.get(), Thesaurus::getCode)));
        thesaurus.GetListFavourite("", o);
        // Joining code and both pronunciations checks all three fields of the single favourite in
        // one comparison.
        assertEquals(List.of("big|bɪɡ|bɪɡ"), of(o.get(), t -> t.getCode() + "|" + t.getBre() + "|" + t.getAme()));
    }

    /** Collocations search: start, contain, top. */
    @Test
    public void collocationsSearch() {
        CollocationsInterator collocations = new CollocationsInterator(ctx);
        Got<ArrayList<Collocations>> o = out();
        // get(1) is "make progress", and its context field holds the example text "making good
        // progress".
        collocations.SearchWord("make", "search", "start", o);
        assertEquals(List.of("make a decision", "make progress"), of(o.get(), Collocations::getWord));
        assertTrue(o.get().get(1).getContext().contains("making good progress"));
        collocations.SearchWord("rain", "search", "start", o);
        assertTrue(o.get().isEmpty());
        // "rain" appears only inside "heavy rain", so it needs "contain".
        collocations.SearchWord("rain", "search", "contain", o);
        assertEquals(List.of("heavy rain"), of(o.get(), Collocations::getWord));
        collocations.SearchWord("", "top", "start", o);
        // Only the count of the top listing is pinned, not its members.
        assertEquals(4, o.get().size());
    }

    /** Words by id (TopInterator), by word and by plain code (WordDetailInterator); unknown ones give null. */
    @Test
    public void wordsByIdWordAndCode() {
        Got<Word> o = out();
        // Id 4 maps to happy, with status 0; the status is turned into a string so it fits in the
        // same list as the other fields.
        new TopInterator(ctx).GetWordID(4, o);
        assertEquals(List.of("happy", "happy", "adjective", "hap‧py", "0"),
                List.of(o.get().getWord(), o.get().getCode(), o.get().getType(), o.get().getSpelling(), "" + o.get().getStatus()));
        // No row has id 42, so the callback receives null.
        new TopInterator(ctx).GetWordID(42, o);
        assertNull(o.get());
        WordDetailInterator detail = new WordDetailInterator(ctx);
        // GetOneWord looks up by word text and GetWordCode by code; orange is id 6 and pineapple
        // id 7, and an unknown "banana" gives null in both.
        detail.GetOneWord("orange", o);
        assertEquals("6 orange ˈɔːrɪndʒ", o.get().getId() + " " + o.get().getCode() + " " + o.get().getAme());
        detail.GetOneWord("banana", o);
        assertNull(o.get());
        detail.GetWordCode("pineapple", o);
        assertEquals("7 pineapple noun", o.get().getId() + " " + o.get().getWord() + " " + o.get().getType());
        detail.GetWordCode("banana", o);
        assertNull(o.get());
    }

    /** Recent words: newest first, a repeated word moves to the newest place, kept per language. */
    @Test
    public void recentWords() {
        WordInterator words = new WordInterator(ctx);
        // Ids 1, 4 and 5 are apple, happy and paper. The third save goes under a different
        // language key.
        words.SaveRecentSearchWord("english-longman", 1);
        words.SaveRecentSearchWord("english-longman", 4);
        words.SaveRecentSearchWord("thai-english", 5);
        Got<ArrayList<Word>> o = out();
        words.GetListRecent("english-longman", o);
        // Newest first, so happy (saved last) comes before apple.
        assertEquals(List.of("happy", "apple"), of(o.get(), Word::getCode));
        // Saving apple again moves it to the front without adding a second copy; the list still
        // has two entries.
        words.SaveRecentSearchWord("english-longman", 1);
        words.GetListRecent("english-longman", o);
        assertEquals(List.of("apple", "happy"), of(o.get(), Word::getCode));
        // The thai-english history is separate and holds only paper.
        words.GetListRecent("thai-english", o);
        assertEquals(List.of("paper"), of(o.get(), Word::getCode));
    }
}
