/*
 * Loads the full text of a culture entry and keeps its favourite flag, using the local SQLite
 * tables first and a remote POST only when needed. WordDetail reads the context column of the row
 * with the given id and status 1. If no such row exists, it sends a form-encoded POST carrying the
 * entry's code and the session bearer token through the app-wide Volley queue. On a successful
 * reply it writes the text back with status "1", so the next call is answered from the database.
 * CheckFavourite and SetFavourite read and toggle rows of favourite_culture, and SetFavourite
 * works through the repo field that the Interator constructor opens.
 */
package dictionary.english.applearningac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.database.DatabaseHelper;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.utils.App;
import dictionary.english.applearningac.utils.NetworkUtils;
import dictionary.english.applearningac.utils.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CultureDetailInterator extends Interator {
    /**
     * Holds the same value as the inherited context field; both are assigned from the constructor
     * argument.
     */
    private Context context;

    public CultureDetailInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The listener gets onSuccess either from the cached row or after the POST returns, and
     * onErrorNoNetwork when the request fails. With no network, only a toast is shown and the
     * listener is not called.
     */
    public void WordDetail(Culture culture, final LoadCallBackListenerOut<Culture> listener) {
        // The helper takes a listener whose callbacks are all left empty, so nothing is reported
        // while it works.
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

        // Declared final so that onResponse can use this same helper later to store the fetched
        // text.
        final DatabaseHelper repo = new DatabaseHelper(context,databaseHelperLister);
        SQLiteDatabase db = repo.getWritableDatabase();

        // Only rows with status 1 count as stored. For example, id 42 with status 0 gives an empty
        // cursor and falls through to the network branch.
        final Cursor c = db.rawQuery("SELECT context FROM culture WHERE id = "+culture.getId()+" AND status = 1 LIMIT 1",null);
        // moveToFirst returns false on an empty cursor, so a missing id takes the else branch.
        if(c.moveToFirst()&&c.getCount()!=0){
            String finalcontext = c.getString(0);
            culture.setContext(finalcontext);
            listener.onSuccess(culture);
        }else {
            if (NetworkUtils.hasNetWork(context)) {
                // Content not cached locally: fetch it and store it in the database
                StringRequest strReq = new StringRequest(
                        Request.Method.POST,
                        "https://v2.api.example/api/dictionaries/ldoce6/culture/content",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String data) {
                                // Stays "" when success is not "true" or the JSON cannot be
                                // parsed, and that value is still passed on but not stored.
                                String strcontext = "";
                                boolean complete = false;
                                try {
                                    JSONObject obj = new JSONObject(data);
                                    // The flag is read as a string. Boolean.parseBoolean gives
                                    // true only for "true" in any case, and a missing key throws
                                    // JSONException, which leaves complete false.
                                    boolean success = Boolean.parseBoolean(obj.getString("success"));
                                    if (success) {
                                        JSONObject info = obj.getJSONObject("data");
                                        strcontext = info.getString("context");
                                        complete = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                culture.setContext(strcontext);
                                listener.onSuccess(culture);
                                if (complete) {
                                    // Runs only after a parsed success, so a failed or empty reply
                                    // is never cached with status "1".
                                    repo.UpdateContentCulture("culture",culture,"1");
                                    repo.close();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Every Volley failure lands here, server errors included, and the
                                // listener gets the culture unchanged.
                                listener.onErrorNoNetwork(culture);
                            }
                        }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // Volley sends this map as the form body of the POST, with the entry's
                        // code as the only field.
                        params.put("code", culture.getCode());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Content-Type", "application/x-www-form-urlencoded");
                        // The token is read each time Volley builds the headers for this request.
                        headers.put("Authorization","Bearer " + Session.getToken(context));
                        return headers;
                    }

                };
                // The method returns right after queueing; onResponse or onErrorResponse runs
                // later, after the closes below.
                App.getInstance().addToRequestQueue(strReq);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        }
        // Reached on every path, including the cached one where the listener has already been
        // called.
        c.close();
        repo.close();
    }

    /**
     * Reports true when at least one favourite_culture row references culture_id, otherwise false,
     * always through onSuccess.
     */
    public void CheckFavourite(int culture_id,LoadCallBackListenerOut<Boolean> listener)
    {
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
        DatabaseHelper repo = DatabaseHelper.getInstance(context,databaseHelperLister);
        SQLiteDatabase db = repo.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT id,culture_id FROM favourite_culture WHERE culture_id = " +culture_id+ " LIMIT 1",null);
        if(cursor.moveToFirst()&& cursor.getCount()!=0){
            listener.onSuccess(true);
        }else {
            listener.onSuccess(false);
        }
        cursor.close();
    }

    // Reports the favourite state after toggling
    public void SetFavourite(int culture_id,int isfavourite,LoadCallBackListenerOut<Boolean> listener)
    {
        // isfavourite is the state before the toggle: 1 removes the row, 0 adds one, and any other
        // value calls no listener method.
        if(isfavourite == 1){
            // A count of 0 means nothing was deleted, so the entry is still a favourite and true
            // is reported. A count of 1 reports false.
            long delete_favourite_culture_count = repo.deleteFavouriteCulture(culture_id);
            if(delete_favourite_culture_count <= 0)
            {
                listener.onSuccess(true);
            }else
            {
                listener.onSuccess(false);
            }
        }else if(isfavourite == 0)
        {
            long create_favourite_culture_count = repo.addFavouriteCulture(culture_id);
            // A positive result means the row was added, so the entry is now a favourite.
            if(create_favourite_culture_count > 0){
                listener.onSuccess(true);
            }else
            {
                listener.onSuccess(false);
            }
        }
    }

}
