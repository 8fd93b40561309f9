/*
 * Offers two unrelated operations: a version check against the remote API and a local search over
 * the word table. CheckVersion sends a GET with the app version as a query parameter and the
 * session bearer token, and passes the raw body or the error text to a LoadCallBackListenerOut
 * once Volley responds. SearchWord queries the word table synchronously through the shared
 * DatabaseHelper, decodes the encrypted columns with AES256Cipher, and returns at most 30 Word
 * objects. The two methods share no state apart from the stored context.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.utils.AES256Cipher;
import dictionary.english.applearningac.utils.App;
import dictionary.english.applearningac.utils.Contants;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainInterator {
    private Context context;

    public MainInterator(Context context) {
        this.context = context;
    }

    public void CheckVersion(String version,final LoadCallBackListenerOut<String> listener) {
        final String url = "https://v2.api.example/api/dictionaries/ldoce6/version?os_version=android&app_version=" + version;
        StringRequest req;
        req = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String data) {
                        // The raw response body is passed through unparsed. A failed request goes
                        // to onErrorNoNetwork with the error's text.
                        listener.onSuccess(data);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onErrorNoNetwork(String.valueOf(error));
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // This GET sets only the Authorization header, with the token read when Volley
                // builds the request.
                headers.put("Authorization","Bearer " + Session.getToken(context));
                return headers;
            }

        };
        App.getInstance().addToRequestQueue(req);
    }

    /**
     * Same search scheme as CultureInterator.SearchWord, but on the word table with a limit of 30.
     * For example, text "run" with position "start" matches "running", while any other position
     * also matches "brunch".
     */
    public void SearchWord(String text, String mode, String position, final LoadCallBackListenerOut<ArrayList<Word>> listener) {
        final ArrayList<Word> listWord = new ArrayList<>();
        DatabaseHelper.DatabaseHelperListener databaseHelperLister = new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int percent) {

            }

            @Override
            public void finished() {

            }
        };
        SQLiteDatabase db = DatabaseHelper.getInstance(context, databaseHelperLister)
                .getWritableDatabase();
        String queryDB = "";
        String[] queryArgs = null;
        if (mode.equals("search")) {
            queryDB = "SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE word LIKE ?  LIMIT 30";
            if (position.equals("start"))
                queryArgs = new String[]{text + "%"};
            else
                queryArgs = new String[]{"%" + text + "%"};
        } else if (mode.equals("top")) {
            // Picks 30 random words, skipping rows whose imgs column equals one fixed stored
            // value.
            queryDB = "SELECT id,word,spelling,bre,ame,status,code,type FROM word WHERE imgs != 'LG9XaIOBL32zG9QraPBjIw==' ORDER BY RANDOM() LIMIT 30";
        }
        Cursor cursor = db.rawQuery(queryDB, queryArgs);
        String word, spelling, code, type, type_code, bre, ame, image;
        int id;
        int status;
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                id = Integer.parseInt(cursor.getString(0));
                word = cursor.getString(1);
                spelling = cursor.getString(2);
                bre = cursor.getString(3);
                ame = cursor.getString(4);
                // The column order differs from the culture queries: status is index 5, then code
                // and type at 6 and 7.
                status = Integer.parseInt(cursor.getString(5));
                code = cursor.getString(6);
                type_code = cursor.getString(7);

                // spelling is decoded as well, while word is used as stored.
                spelling = AES256Cipher.AES_Decode(spelling, Contants.KEY_CIPHER);
                bre = AES256Cipher.AES_Decode(bre, Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame, Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code, Contants.KEY_CIPHER);
                type = AES256Cipher.AES_Decode(type_code, Contants.KEY_CIPHER);

                // A decoded type of "oun" is rewritten to "noun"; every other value passes through
                // as decoded.
                if (type.equals("oun"))
                    type = "noun";

                // All nine image fields of the Word are set to the same empty string.
                image = "";
                Word item = new Word(id, word, code, type, spelling, bre, ame, image, image, image, image, image, image, image, image, image, status);
                listWord.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            // An exception ends the loop, and the partial list is still delivered below.
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        listener.onSuccess(listWord);
    }

}
