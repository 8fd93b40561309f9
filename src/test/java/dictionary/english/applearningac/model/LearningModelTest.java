/*
 * Checks the learning-side interators against the bundled database: topics and their words,
 * grammar categories, lessons and lesson text, and the six top-vocabulary groups with their items.
 * Results go into Got collectors from TestSupport.out() and are read right after each call. The
 * order-keeping helper of comes from DictionaryModelTest.
 */
package dictionary.english.applearningac.model;

import static dictionary.english.applearningac.model.DictionaryModelTest.of;
import static dictionary.english.applearningac.TestSupport.out;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import dictionary.english.applearningac.TestSupport.Got;
import dictionary.english.applearningac.model.entity.GrammarCategory;
import dictionary.english.applearningac.model.entity.GrammarContent;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.model.entity.TopicWord;
import dictionary.english.applearningac.model.entity.TopVocabulary;
import dictionary.english.applearningac.model.entity.TopVocabularyItem;
import dictionary.english.applearningac.model.entity.TopVocabularyList;
import dictionary.english.applearningac.model.entity.Word;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LearningModelTest {
    /**
     * Every interator in this class is built on this Robolectric application context.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Topics: all topics, one topic by plain code, its words with and without limit, WordInterator's topic words. */
    @Test
    public void topicsAndTheirWords() {
        Got<ArrayList<Topic>> all = out();
        // Topics come back in id order. The word field is a comma-separated list that is empty for
        // Animals, which is why its expected string ends in a space.
        new TopicInterator(ctx).GetListAllTopic(all);
        assertEquals(List.of("1 Food food apple, orange, pineapple", "2 Animals animals ", "3 Office office paper, application"),
                of(all.get(), t -> t.getId() + " " + t.getName() + " " + t.getCode() + " " + t.getWord()));
        WordDetailInterator detail = new WordDetailInterator(ctx);
        Got<Topic> one = out();
        // A single topic is looked up by its code. An unknown code such as "plants" gives null.
        detail.GetOneTopic("food", one);
        Topic food = one.get();
        assertEquals("1 Food", food.getId() + " " + food.getName());
        detail.GetOneTopic("plants", one);
        assertNull(one.get());
        Got<ArrayList<TopicWord>> tw = out();
        // A limit of 0 returns every word of the topic in id order (1, 6, 7). Each entry carries
        // its word id, word, code and the topic name.
        detail.GetListTopicWord(food, 0, tw);
        assertEquals(List.of("1 apple apple Food", "6 orange orange Food", "7 pineapple pineapple Food"),
                of(tw.get(), w -> w.getWord_id() + " " + w.getWord() + " " + w.getCode() + " " + w.getTopic_name()));
        // A limit of 2 keeps the first two of that same order.
        detail.GetListTopicWord(food, 2, tw);
        assertEquals(List.of("apple", "orange"), of(tw.get(), TopicWord::getWord));
        Got<ArrayList<Word>> words = out();
        WordInterator wordInterator = new WordInterator(ctx);
        // The Topic objects come from the list read above: index 2 is Office, whose words paper
        // and application come back in the order its word field lists them.
        wordInterator.GetListWordTopic(all.get().get(2), words);
        assertEquals(List.of("paper noun", "application noun"), of(words.get(), w -> w.getCode() + " " + w.getType()));
        // Animals has an empty word list, which gives an empty result rather than null.
        wordInterator.GetListWordTopic(all.get().get(1), words);
        assertTrue(words.get().isEmpty());
    }

    /** Grammar: categories, a category's lessons, one lesson's content. */
    @Test
    public void grammarCategoriesLessonsAndContent() {
        GrammarInterator grammar = new GrammarInterator(ctx);
        Got<ArrayList<GrammarCategory>> cats = out();
        grammar.GetGrammarCategoryList(cats);
        assertEquals(List.of("Nouns", "Verbs", "Adjectives"), of(cats.get(), GrammarCategory::getName));
        // Index 1 is Verbs, the second category in the asserted order.
        GrammarCategory verbs = cats.get().get(1);
        assertEquals("Words for actions and states", verbs.getDescription());
        Got<ArrayList<GrammarContent>> lessons = out();
        grammar.GetGrammarContentList(verbs, lessons);
        assertEquals(List.of("4 Present simple", "5 Past simple"), of(lessons.get(), l -> l.getId() + " " + l.getTitle()));
        GrammarContent past = lessons.get().get(1);
        // Lessons from the list come without their text; content is still "" here.
        assertEquals("", past.getContent());
        Got<GrammarContent> one = out();
        // GetGrammarContentOne fills the object it was given and hands that same object back, so
        // past itself now holds the lesson HTML.
        grammar.GetGrammarContentOne(past, one);
        assertSame(past, one.get());
        assertTrue(past.getContent().startsWith("<p>Use the past simple for finished actions"));
    }

    /** Top vocabulary: each group's list in id order, one entry's items, GetOneWord (null for wid 99). */
    @Test
    public void topVocabularyGroupsItemsAndWords() {
        TopVocabularyInterator top = new TopVocabularyInterator(ctx);
        // One string per group, holding that group's entry words joined by spaces in id order.
        List<String> expected = List.of("apple paper table", "apply paper go", "happy orange big",
                "happily application quickly", "apple pineapple they", "orange paper under");
        Got<ArrayList<TopVocabularyList>> list = out();
        for (int group = 1; group <= 6; group++) {
            // Only the group number is set; the name is left empty.
            top.GetTopVocabularyList(new TopVocabulary(group, ""), list);
            assertEquals(expected.get(group - 1), String.join(" ", of(list.get(), TopVocabularyList::getWord)));
        }
        // After the loop the list holds group 6. Its first entry, orange, has wid 6, frequency
        // "low" and type preposition, and its third entry has wid 99, used below as a word that
        // does not exist.
        TopVocabularyList verb = list.get().get(0);
        assertEquals("6 low preposition 99", verb.getWid() + " " + verb.getFrequency() + " " + verb.getType() + " " + list.get().get(2).getWid());
        TopVocabulary nouns = new TopVocabulary(1, "");
        // Group 1 is loaded again because the list was overwritten by group 6.
        top.GetTopVocabularyList(nouns, list);
        Got<TopVocabularyList> entry = out();
        // The items of the first group-1 entry (apple) start with the word itself, then a phrase
        // and two example sentences. Their statuses are 1, 1, 2, 3, and the first item carries an
        // mp3 address.
        top.GetTopVocabularyID(nouns, list.get().get(0), entry);
        List<TopVocabularyItem> items = entry.get().getTopVocabularyItems();
        assertEquals(List.of("apple", "an apple a day", "She ate an apple.", "Apples grow on trees."), of(items, TopVocabularyItem::getText));
        assertEquals("https://media.example/top/apple-1.mp3", items.get(0).getMp3());
        assertEquals(List.of("1", "1", "2", "3"), of(items, i -> "" + i.getStatus()));
        Got<Word> word = out();
        // Entry 1 of group 1 is paper, so its wid resolves to that word row; wid 99 has no row and
        // gives null.
        top.GetOneWord(list.get().get(1).getWid(), word);
        assertEquals("paper noun pa‧per", word.get().getWord() + " " + word.get().getType() + " " + word.get().getSpelling());
        top.GetOneWord(99, word);
        assertNull(word.get());
    }
}
