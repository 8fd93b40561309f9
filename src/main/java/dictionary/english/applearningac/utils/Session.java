package dictionary.english.applearningac.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and state, kept in one SharedPreferences file.
 */
public class Session {
    private static final String PREFS = "dictionary_session";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    // Sign-in is not part of this app, so nothing stores a token and both readers give "".
    public static String getToken(Context context) {
        return get(context, "token", "");
    }

    public static String getAccessToken(Context context) {
        return getToken(context);
    }

    /** "start" or "contain": how a search text matches. */
    public static String getSearchType(Context context) {
        return get(context, "search_type", "start");
    }

    public static void setSearchType(Context context, String type) {
        put(context, "search_type", type);
    }

    /** "dictionary", "collocations", "culture" or "thesaurus". */
    public static String getTypeSearch(Context context) {
        return get(context, "type_search", "dictionary");
    }

    public static void setTypeSearch(Context context, String type) {
        put(context, "type_search", type);
    }

    public static String getLangSwitch(Context context) {
        return get(context, "lang", "english-longman");
    }

    public static void setLangSwitch(Context context, String lang) {
        put(context, "lang", lang);
    }

    public static String getColorTheme(Context context) {
        return get(context, "color_theme", "#025197");
    }

    public static void setColorTheme(Context context, String color) {
        put(context, "color_theme", color);
    }

    /** "wordday", "guide" or "topword". */
    public static String getScreenHome(Context context) {
        return get(context, "screen_home", "topword");
    }

    public static void setScreenHome(Context context, String screen) {
        put(context, "screen_home", screen);
    }

    /** The package the app has moved to, as the version check gives it; "" while it has not moved. */
    public static String getFirstLoadPackage(Context context) {
        return get(context, "first_load_package", "");
    }

    public static void setFirstLoadPackage(Context context, String pack) {
        put(context, "first_load_package", pack);
    }

    public static void setPTTT(Context context, boolean payment) {
        prefs(context).edit().putBoolean("pttt", payment).apply();
    }

    /** How many collocations have been opened. */
    public static int getLimitCollocations(Context context) {
        return prefs(context).getInt("limit_collocations", 0);
    }

    public static void setLimitCollocations(Context context, int count) {
        prefs(context).edit().putInt("limit_collocations", count).apply();
    }

    /** Text zoom of the word sections, in percent. */
    public static int getSizeContent(Context context) {
        return prefs(context).getInt("size_content", 100);
    }

    public static void setSizeContent(Context context, int size) {
        prefs(context).edit().putInt("size_content", size).apply();
    }

    public static void setDoneCopyDb(Context context, boolean done) {
        prefs(context).edit().putBoolean("done_copy_db", done).apply();
    }
}
