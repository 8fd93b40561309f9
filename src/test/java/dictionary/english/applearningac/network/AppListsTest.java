/*
 * Checks the two "more apps" lists: the one in UsAppActivity and the right navigation drawer of
 * WordDetailPictureActivity. Each test starts an ApiServer from TestSupport, sets up the activity,
 * waits for the list's adapter, compares the app names shown in each row and clicks one row. The
 * click must start an ACTION_VIEW intent whose data is the Play Store details URL for that app's
 * package.
 */
package dictionary.english.applearningac.network;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import apistub.ApiServer;
import dictionary.english.applearningac.R;
import dictionary.english.applearningac.TestSupport;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.view.UsAppActivity;
import dictionary.english.applearningac.view.WordDetailPictureActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListsTest {
    /**
     * The package name is appended to this prefix to build the expected intent data.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is started for every test and stopped in stopServer, so no test shares one.
        server = TestSupport.startServer("1.0", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Both the action and the full data string are compared, so a different URL form fails the
     * test.
     */
    private static void assertOpensStore(Intent intent, String pack) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE + pack, intent.getDataString());
    }

    /** More apps: UsAppActivity lists the "study" apps; a row opens its store page. */
    @Test
    public void usAppListsTheStudyApps() throws Exception {
        UsAppActivity a = Robolectric.buildActivity(UsAppActivity.class).setup().get();
        // The adapter is set only after setup returns, so the test polls until it appears before
        // reading rows.
        TestSupport.waitFor(() -> a.recyclerList.getAdapter() != null);
        assertEquals(Arrays.asList("Grammar Practice", "Phrasal Verbs", "Irregular Verbs"),
                TestSupport.rows(a.recyclerList, R.id.tvName));
        // Row 1 is the second entry, Phrasal Verbs, whose package ends in "phrasal".
        TestSupport.clickRow(a.recyclerList, 1);
        assertOpensStore(TestSupport.started(a), "example.study.phrasal");
    }

    /** More apps: the right drawer lists the store apps; a row opens its store page. */
    @Test
    public void rightDrawerListsTheStoreApps() throws Exception {
        // The activity is given a WORD extra holding an empty Word and an IMG address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordDetailPictureActivity.class)
                .putExtra("WORD", new Word()).putExtra("IMG", "https://media.example/apple.jpg");
        WordDetailPictureActivity a = Robolectric.buildActivity(WordDetailPictureActivity.class, intent).setup().get();
        // The <fragment> tag gives the fragment's root list the fragment's id.
        RecyclerView list = (RecyclerView) a.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer).getView();
        // As above, the drawer list gets its adapter only after setup, so the test waits for it.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Collocations Plus", "Thesaurus Plus", "Idioms Plus"),
                TestSupport.rows(list, R.id.tvName));
        // Row 2 is Idioms Plus, the third entry.
        TestSupport.clickRow(list, 2);
        assertOpensStore(TestSupport.started(a), "example.store.idioms");
    }
}
