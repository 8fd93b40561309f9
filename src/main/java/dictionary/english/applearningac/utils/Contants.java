package dictionary.english.applearningac.utils;

/**
 * Keys of this project's sample data and the API addresses that have no literal at their callers.
 */
public class Contants {
    // AES-256 keys (32 characters): KEY_CIPHER for the dictionary tables, KEY_CIPHER_ for the top
    // vocabulary tables.
    public static final String KEY_CIPHER = "d1ct10n4ry3ngl1shl34rn1ngk3y0001";
    public static final String KEY_CIPHER_ = "t0pv0c4bul4ryk3y2026s4mpl3d4t4x1";

    public static final String API_LONGMANSTORE_APP = "https://v2.api.example/api/store/apps";
    public static final String API_WORD_DETAIL_OXFORD = "https://v2.dictionary-api.example/api/dictionaries/oxford/content";
    // The date (yyyy-MM-dd) is appended.
    public static final String API_WORD_DAY = "https://v2.api.example/api/dictionaries/ldoce6/wordday?date=";
}
