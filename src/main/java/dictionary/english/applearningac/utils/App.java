package dictionary.english.applearningac.utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.net.URI;

/**
 * The application: holds the one Volley request queue.
 */
public class App extends Application {
    /**
     * Setting (system property) that points every API host at another base URL, such as
     * http://127.0.0.1:8080; without it requests go to the URLs written in the code.
     */
    public static final String API_BASE_URL = "dictionary.api.base";

    private static App instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            final String base = System.getProperty(API_BASE_URL, "");
            requestQueue = Volley.newRequestQueue(this, base.isEmpty() ? new HurlStack() : new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    URI uri = URI.create(originalUrl);
                    return base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                }
            }));
        }
        requestQueue.add(req);
    }
}
