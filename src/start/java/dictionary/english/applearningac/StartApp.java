/*
 * Launches MainActivity under Robolectric for a person to look at, against the ApiServer that
 * TestSupport.startServer starts and points the app to. It waits until the home WebView has
 * received its HTML and, if -Dword is set, types that word into the search box. It then prints the
 * visible texts, draws a PNG of the window, prints the result rows and the home HTML, and stops
 * the server. The screenshot has to be drawn before the rows are read.
 */
package dictionary.english.applearningac;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import apistub.ApiServer;
import dictionary.english.applearningac.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app for a person, against the server stand-in: bash scripts/build.sh -Pstart test
 * [-Dword=ap] [-Dpng=target/start.png]. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server reports "1.0" as the latest version.
        ApiServer server = TestSupport.startServer("1.0", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The word of the day loads a second after start; the server answers on the main looper.
        WebView home = activity.findViewById(R.id.webviewHome);
        // waitFor advances the looper in 20 ms steps and fails after 10 seconds if no page has
        // been loaded.
        TestSupport.waitFor(() -> shadowOf(home).getLastLoadDataWithBaseURL() != null);
        String word = System.getProperty("word", "");
        // With no -Dword the screen is captured with its starting list; otherwise idle runs the
        // work the text change queued.
        if (!word.isEmpty()) {
            ((EditText) activity.findViewById(R.id.etValueSearch)).setText(word);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("=== visible texts ===\n");
        texts(decor, out);
        // The screenshot comes before the rows are read: reading lays the list out at the tests' width.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File png = new File(System.getProperty("png", "target/start.png")).getAbsoluteFile();
        // Creates the folders for the path; for example, the default target/start.png creates
        // target.
        png.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.append("=== result rows ===\n");
        // rows() lays the list out at 1080 px wide before reading each row's tvWord.
        for (String row : TestSupport.rows((RecyclerView) activity.findViewById(R.id.recyclerList), R.id.tvWord)) {
            out.append("  ").append(row).append('\n');
        }
        out.append("=== word of the day (HTML) ===\n").append(shadowOf(home).getLastLoadDataWithBaseURL().data).append('\n');

        out.append("screenshot: ").append(png).append('\n');
        System.out.print(out);
        System.out.flush();
        server.stop();
    }

    /**
     * Walks the views depth first and skips any subtree that isShown reports as not shown.
     * EditText is a TextView, so typed text is printed too, while empty texts are left out.
     */
    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.append("  ").append(v.getClass().getSimpleName()).append(": ").append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
