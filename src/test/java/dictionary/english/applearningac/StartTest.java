/*
 * Checks that a freshly built MainActivity lists the seven sample words of the shipped database
 * under the title "Top words".
 */
package dictionary.english.applearningac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import dictionary.english.applearningac.view.MainActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainScreenStartsWithTheTopWordsOfTheShippedDatabase() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerList);
        // "top" lists the sample words in random order.
        assertEquals(new HashSet<>(Arrays.asList("apple", "apply", "application", "happy", "paper", "orange", "pineapple")),
                new HashSet<>(TestSupport.rows(list, R.id.tvWord)));
        // tvTitleWord is read from MainActivity itself, not from the instance, so it holds the
        // view of the activity built last.
        assertTrue(MainActivity.tvTitleWord.getText().toString().equals("Top words"));
    }
}
