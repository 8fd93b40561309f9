/*
 * Reads and writes the recent-search list and the topic word lists through the inherited helper
 * repo, and fetches the word-of-the-day HTML from the server with Volley. Both list queries select
 * the same eight word columns. Both hand the cursor to ReadWords, which decodes the columns and
 * closes the cursor, and then pass the list to the listener on the calling thread before
 * returning. GetListRecent's newest-first order relies on SaveRecentSearchWord deleting a word's
 * row before inserting it again. GetHomeServer returns at once and answers later through Volley's
 * callbacks, each outcome reaching either onSuccess or onErrorNoNetwork.
 */
package dictionary.english.applearningac.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Topic;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.AES256Cipher;
import dictionary.english.applearningac.utils.App;
import dictionary.english.applearningac.utils.Contants;
import dictionary.english.applearningac.utils.NetworkUtils;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recent words, the words of a topic and the word of the day. Uses the helper opened by Interator.
 */
public class WordInterator extends Interator {

    public WordInterator(Context context) {
        super(context);
    }

    /** Saving a word again moves it to the newest place. */
    public void SaveRecentSearchWord(String lang, int wordId) {
        SQLiteDatabase db = repo.getWritableDatabase();
        // Removing the existing (word_id, lang) row first means a repeat save leaves one row for
        // the word, not two. The fresh insert is the row that GetListRecent, sorting by recent.id
        // descending, puts first.
        db.delete("recent", "word_id = ? AND lang = ?", new String[]{String.valueOf(wordId), lang});
        ContentValues values = new ContentValues();
        values.put("word_id", wordId);
        values.put("lang", lang);
        db.insert("recent", null, values);
    }

    /** Recent words of lang, newest first. */
    public void GetListRecent(String lang, LoadCallBackListenerOut<ArrayList<Word>> listener) {
        // Only words with a recent row for this lang are returned; a word saved under another lang
        // does not appear here.
        Cursor cursor = repo.getWritableDatabase().rawQuery("SELECT w.id,w.word,w.spelling,w.bre,w.ame,w.status,w.code,w.type FROM word w JOIN recent r ON w.id = r.word_id WHERE r.lang = ? ORDER BY r.id DESC", new String[]{lang});
        listener.onSuccess(ReadWords(cursor));
    }

    /** The words linked to topic through topic_word, in topic_word order. */
    public void GetListWordTopic(Topic topic, LoadCallBackListenerOut<ArrayList<Word>> listener) {
        // topic.getId() is bound as topic_word.topic_id, and ORDER BY t.id gives the order of the
        // topic_word rows, not alphabetical order.
        Cursor cursor = repo.getWritableDatabase().rawQuery("SELECT w.id,w.word,w.spelling,w.bre,w.ame,w.status,w.code,w.type FROM topic_word t JOIN word w ON w.id = t.word_id WHERE t.topic_id = ? ORDER BY t.id", new String[]{String.valueOf(topic.getId())});
        listener.onSuccess(ReadWords(cursor));
    }

    /**
     * Columns id,word,spelling,bre,ame,status,code,type, decoded as MainInterator.SearchWord does.
     * A failure ends the list at the rows read so far. Closes the cursor.
     */
    private ArrayList<Word> ReadWords(Cursor cursor) {
        // On an empty cursor moveToFirst finds no row and isAfterLast is already true, so the loop
        // never runs and an empty list is returned.
        ArrayList<Word> listWord = new ArrayList<>();
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                // id and status are read as strings and parsed, so a non-numeric or null value
                // throws here and is caught below.
                int id = Integer.parseInt(cursor.getString(0));
                String word = cursor.getString(1);
                // spelling, bre, ame, code and type are all decoded with the same key, while the
                // word column is used as stored.
                String spelling = AES256Cipher.AES_Decode(cursor.getString(2), Contants.KEY_CIPHER);
                String bre = AES256Cipher.AES_Decode(cursor.getString(3), Contants.KEY_CIPHER);
                String ame = AES256Cipher.AES_Decode(cursor.getString(4), Contants.KEY_CIPHER);
                int status = Integer.parseInt(cursor.getString(5));
                String code = AES256Cipher.AES_Decode(cursor.getString(6), Contants.KEY_CIPHER);
                String type = AES256Cipher.AES_Decode(cursor.getString(7), Contants.KEY_CIPHER);
                // Only the decoded value "oun" is rewritten to "noun"; every other type passes
                // through unchanged.
                if (type.equals("oun"))
                    type = "noun";
                // Arguments follow Word's constructor order (id, word, code, type, spelling, bre,
                // ame), so code and type come before spelling even though the query reads them
                // last. The nine "" fill imgs and the eight content sections.
                listWord.add(new Word(id, word, code, type, spelling, bre, ame, "", "", "", "", "", "", "", "", "", status));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // close sits outside the try, so the cursor is closed after a caught failure as well.
        cursor.close();
        return listWord;
    }

    /**
     * Word of the day for date (yyyy-MM-dd): onSuccess gets its HTML; a failure answer, an
     * unreadable answer, a request error or no network go to onErrorNoNetwork with a message.
     */
    public void GetHomeServer(String date, final LoadCallBackListenerOut<String> listener) {
        // Checked before the request is built, so nothing is queued when offline and the listener
        // gets the localized no_network text.
        if (!NetworkUtils.hasNetWork(context)) {
            listener.onErrorNoNetwork(context.getString(R.string.no_network));
            return;
        }
        // The URL is API_WORD_DAY with date appended unchanged, so the caller must already pass it
        // in the form the server expects.
        StringRequest req = new StringRequest(
                Request.Method.GET,
                Contants.API_WORD_DAY + date,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String data) {
                        String html = null;
                        try {
                            JSONObject obj = new JSONObject(data);
                            // success is read with getString and then parseBoolean, so a JSON true
                            // and the string "true" both count, in any letter case. Any other
                            // value leaves html null, and so does a missing key, which throws
                            // JSONException.
                            if (Boolean.parseBoolean(obj.getString("success"))) {
                                // If success holds but data or html is missing, the JSONException
                                // is caught and html stays null.
                                html = obj.getJSONObject("data").getString("html");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Example: {"success":false} leads to onErrorNoNetwork("No word of the
                        // day"), while {"success":true,"data":{"html":"<p>w</p>"}} leads to
                        // onSuccess("<p>w</p>").
                        if (html != null)
                            listener.onSuccess(html);
                        else
                            listener.onErrorNoNetwork("No word of the day");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure lands here, including a timeout, an error status
                        // and a lost connection after the check above; the error's details are not
                        // passed on.
                        listener.onErrorNoNetwork("Cannot load the word of the day");
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers when it sends the request, so Session's token is read at
                // that moment and sent as "Bearer " followed by the token.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + Session.getToken(context));
                return headers;
            }
        };
        // Queued on the application-wide queue; the method returns before either callback runs.
        App.getInstance().addToRequestQueue(req);
    }
}
