/*
 * Checks that word, culture and Oxford content is fetched from the ApiServer while the content is
 * missing and stored in the database, and is read from the database once the server is stopped.
 * Content for an unknown code comes back empty and is not stored, so a later request with the
 * server down reaches onErrorNoNetwork. The server field is shared by setup, teardown and stop().
 */
package dictionary.english.applearningac.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import apistub.ApiServer;
import dictionary.english.applearningac.TestSupport;
import dictionary.english.applearningac.TestSupport.Got;
import dictionary.english.applearningac.model.CultureDetailInterator;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.WordDetailInterator;
import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.model.entity.Word;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer("1.0", null);
    }

    @After
    public void stopServer() {
        // stop() may already have stopped the server and cleared the field, so teardown stops it
        // only if it is still set.
        if (server != null) server.stop();
    }

    /**
     * Clearing the field after stopping keeps stopServer from stopping the server a second time.
     */
    private void stop() {
        server.stop();
        server = null;
    }

    /**
     * values.get(0) is read right after the call with no waiting, so GetWordCode must answer
     * before it returns.
     */
    private Word word(String code) {
        Got<Word> got = new Got<>();
        new WordDetailInterator(ctx).GetWordCode(code, got);
        return got.values.get(0);
    }

    /** Waits for the call's onErrorNoNetwork; an onSuccess fails the test. */
    private static <T> T failure(Consumer<LoadCallBackListenerOut<T>> call) throws InterruptedException {
        List<T> errors = new ArrayList<>();
        call.accept(new LoadCallBackListenerOut<T>() {
            @Override
            public void onSuccess(T t) {
                throw new AssertionError("onSuccess " + t);
            }

            @Override
            public void onErrorNoNetwork(T t) {
                errors.add(t);
            }
        });
        TestSupport.waitFor(() -> !errors.isEmpty());
        return errors.get(0);
    }

    /** Content download: a word's content comes from the stand-in, then from the database; an unknown code gives empty content, not stored; a failed request reports an error. */
    @Test
    public void wordContentIsDownloadedOnceThenReadFromTheDatabase() throws Exception {
        WordDetailInterator interator = new WordDetailInterator(ctx);
        Got<Word> got = new Got<>();
        // The download finishes after the call returns; await(1) waits for the first delivered
        // value.
        interator.WordDetail(word("happy"), got);
        Word happy = got.await(1);
        assertTrue(happy.getContext().contains("feeling pleased and satisfied"));
        assertTrue(happy.getContext().contains("data-lang=\"english-longman\""));
        assertEquals("<div class=\"family\">Word family of <b>happy</b></div>", happy.getWordfamilie());

        // The row id is 5, but the code "nosuch" is unknown to the server and the status is 0, so
        // content must be downloaded.
        Word paper = new Word(5, "paper", "nosuch", "noun", "", "", "", "", "", "", "", "", "", "", "", "", 0);
        interator.WordDetail(paper, got);
        // The empty result is not stored, so paper is requested again at the end and fails once
        // the server is down.
        Word unknown = got.await(2);
        assertEquals("", unknown.getContext());
        assertEquals("", unknown.getWordfamilie());

        // With the server down, the result below can only come from the database.
        stop();
        interator.WordDetail(word("happy"), got);
        // Three values are present right after the call, so the stored content is delivered before
        // WordDetail returns.
        assertEquals(3, got.values.size());
        assertEquals(happy.getContext(), got.values.get(2).getContext());
        assertEquals(happy.getExample(), got.values.get(2).getExample());
        assertEquals(happy.getWordfamilie(), got.values.get(2).getWordfamilie());
        assertEquals(paper, ContentDownloadTest.<Word>failure(l -> interator.WordDetail(paper, l)));
    }

    /** Content download: a culture entry's content comes from the stand-in, then from the database; an unknown code gives "", not stored; a failed request reports an error. */
    @Test
    public void cultureContentIsDownloadedOnceThenReadFromTheDatabase() throws Exception {
        CultureDetailInterator interator = new CultureDetailInterator(ctx);
        Got<Culture> got = new Got<>();
        // Status 0 means the content is not stored yet, so this first call downloads it.
        interator.WordDetail(new Culture(2, "Big Ben", "big-ben", "", "", "", "", 0), got);
        String bigBen = got.await(1).getContext();
        assertTrue(bigBen.contains("the great bell of the clock tower"));

        // The code "nosuch" makes the server return an empty context, which is not stored.
        Culture halloween = new Culture(3, "Halloween", "nosuch", "", "", "", "", 0);
        interator.WordDetail(halloween, got);
        assertEquals("", got.await(2).getContext());

        stop();
        interator.WordDetail(new Culture(2, "Big Ben", "big-ben", "", "", "", "", 0), got);
        // The third value is present right after the call, so Big Ben is answered from the stored
        // row.
        assertEquals(3, got.values.size());
        assertEquals(bigBen, got.values.get(2).getContext());
        assertEquals(halloween, ContentDownloadTest.<Culture>failure(l -> interator.WordDetail(halloween, l)));
    }

    /** Content download: WordDetailOxford hands on the stand-in's Oxford text and stores it; later calls answer from the row. */
    @Test
    public void oxfordIsPostedOnceThenAnsweredFromTheDatabase() throws Exception {
        WordDetailInterator interator = new WordDetailInterator(ctx);
        Got<Word> got = new Got<>();
        interator.WordDetailOxford(word("apple"), got);
        // Nothing is delivered while WordDetailOxford runs; the text arrives later through
        // await(1).
        assertTrue(got.values.isEmpty());
        String oxford = got.await(1).getOxford();
        assertTrue(oxford.contains("a hard round fruit with red or green skin"));
        // A second helper with no listener opens the same database file to check that the oxford
        // column of the word's row holds the downloaded text.
        Cursor row = new DatabaseHelper(ctx, null).getReadableDatabase()
                .rawQuery("SELECT oxford FROM word WHERE id = ?", new String[]{String.valueOf(got.values.get(0).getId())});
        assertTrue(row.moveToFirst());
        assertEquals(oxford, row.getString(0));
        row.close();

        stop();
        interator.WordDetailOxford(word("apple"), got);
        // Two values are present right after the call, so with the server stopped the Oxford text
        // is answered from the stored row.
        assertEquals(2, got.values.size());
        assertEquals(oxford, got.values.get(1).getOxford());
    }
}
