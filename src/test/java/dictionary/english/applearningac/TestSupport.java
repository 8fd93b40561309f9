package dictionary.english.applearningac;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.utils.App;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Shared steps of the tests: the server stand-in, waiting on the main looper, reading lists. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the server stand-in on a free loopback port and points the app at it. */
    public static ApiServer startServer(String latestVersion, String movedPackage) throws Exception {
        ApiServer server = ApiServer.start(0, latestVersion, false, movedPackage);
        System.setProperty(App.API_BASE_URL, server.baseUrl());
        return server;
    }

    /** Runs the main looper (and its delayed tasks) until done holds, failing after 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Lays the list out so that every row has its view. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The text of each row's view with the given id. */
    public static List<String> rows(RecyclerView list, int textId) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps row i of the list (after laying it out). */
    public static void clickRow(RecyclerView list, int i) {
        layout(list);
        list.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Keeps what a listener's onSuccess gets (database callbacks run before the call returns). */
    public static final class Got<T> implements LoadCallBackListenerOut<T> {
        public final List<T> values = new ArrayList<>();

        @Override
        public void onSuccess(T t) {
            values.add(t);
        }

        @Override
        public void onErrorNoNetwork(T t) {
            throw new AssertionError("onErrorNoNetwork " + t);
        }

        /** The value of the last onSuccess. */
        public T get() {
            assertFalse("onSuccess not called", values.isEmpty());
            return values.get(values.size() - 1);
        }

        /** Waits for the count-th onSuccess and gives its value. */
        public T await(int count) throws InterruptedException {
            waitFor(() -> values.size() >= count);
            return values.get(count - 1);
        }
    }

    public static <T> Got<T> out() {
        return new Got<>();
    }

    /** What call hands its listener's onSuccess. */
    public static <T> T get(Consumer<LoadCallBackListenerOut<T>> call) {
        Got<T> got = out();
        call.accept(got);
        return got.get();
    }
}
