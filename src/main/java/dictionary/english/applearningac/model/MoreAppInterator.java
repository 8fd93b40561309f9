/*
 * Fetches two remote app catalogues over Volley and delivers each as a list through
 * LoadCallBackListenerOut. Both static methods send a GET with the session bearer token, read a
 * JSON envelope whose flag gates a "data" array, and map each array object to a MoreApp or
 * LongmanStore entity. The list is created before the request and captured by both callbacks. As a
 * result, the error path delivers it empty, and a parse failure delivers whatever objects were
 * added before the exception.
 */
package dictionary.english.applearningac.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dictionary.english.applearningac.model.entity.LongmanStore;
import dictionary.english.applearningac.model.entity.MoreApp;
import dictionary.english.applearningac.utils.App;
import dictionary.english.applearningac.utils.Contants;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppInterator {

    public static void GetListMoreApp(final Context context,String type,final LoadCallBackListenerOut<ArrayList<MoreApp>> listenerOut){
        final ArrayList<MoreApp> listApp = new ArrayList<>();
        // type is appended as the query parameter that selects which list the server returns.
        final String url = "https://v2.api.example/api/moreapp/list?type="+type;
        StringRequest strReq = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String data) {
                        try {
                            JSONObject res = new JSONObject(data);
                            // Only the string "true", in any case, counts as success; otherwise
                            // the array is not read and the list stays empty.
                            boolean success = Boolean.parseBoolean(res.getString("success"));
                            if(success){
                                JSONArray list = res.getJSONArray("data");
                                JSONObject object;
                                for (int i=0;i<list.length();i++){
                                    object = list.getJSONObject(i);
                                    // id and rate arrive as strings and are parsed to int before
                                    // the MoreApp is built.
                                    int id = Integer.parseInt(object.getString("id"));
                                    String name = object.getString("name");
                                    String pack = object.getString("pack");
                                    String img = object.getString("img");
                                    int rate = Integer.parseInt(object.getString("rate"));
                                    MoreApp app = new MoreApp(id,name,pack,img,rate);
                                    listApp.add(app);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called after a parse failure or a false flag as well, so callers get an
                        // empty or partial list through onSuccess.
                        listenerOut.onSuccess(listApp);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The list is filled only inside onResponse, so it is always empty here.
                        listenerOut.onErrorNoNetwork(listApp);
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization","Bearer " + Session.getToken(context));
                return headers;
            }
        };
        App.getInstance().addToRequestQueue(strReq);
    }

    public static void GetListLongmanStore(final Context context,final LoadCallBackListenerOut<ArrayList<LongmanStore>> listenerOut){
        final ArrayList<LongmanStore> listApp = new ArrayList<>();
        final String url = Contants.API_LONGMANSTORE_APP;
        StringRequest strReq = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String data) {
                        try {
                            JSONObject res = new JSONObject(data);
                            // This endpoint is gated by a numeric code field rather than a success
                            // flag; for example, a code of "0" delivers an empty list.
                            int code = Integer.parseInt(res.getString("code"));
                            if(code == 1){
                                JSONArray list = res.getJSONArray("data");
                                JSONObject object;
                                for (int i=0;i<list.length();i++){
                                    object = list.getJSONObject(i);
                                    int id = Integer.parseInt(object.getString("id"));
                                    String name = object.getString("name");
                                    String package_name =  object.getString("pack");
                                    String image_url = object.getString("img");
                                    String description = object.getString("description");
                                    // The constructor takes description before the image URL and
                                    // package name, unlike the JSON field order.
                                    LongmanStore app = new LongmanStore(id,name, description, image_url, package_name);
                                    listApp.add(app);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called even after a parse failure. A network error goes to
                        // onErrorNoNetwork with an empty list.
                        listenerOut.onSuccess(listApp);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listenerOut.onErrorNoNetwork(listApp);
                    }
                }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization","Bearer " + Session.getToken(context));
                return headers;
            }
        };
        App.getInstance().addToRequestQueue(strReq);
    }

}
