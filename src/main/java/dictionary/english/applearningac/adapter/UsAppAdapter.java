/*
 * Shows app names in one-line SimpleRowAdapter rows; a tap builds a store details URI from the
 * app's package name and opens it with an ACTION_VIEW intent.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dictionary.english.applearningac.model.entity.MoreApp;

import java.util.ArrayList;

/**
 * More apps; a tap opens the app's store page.
 */
public class UsAppAdapter extends SimpleRowAdapter<MoreApp> {
    private Context context;

    public UsAppAdapter(Context context, ArrayList<MoreApp> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected String TextOf(MoreApp item) {
        return item.getName();
    }

    @Override
    protected void ClickItem(MoreApp item, int position) {
        // The package name is appended unencoded as the id parameter, so it must already be a
        // plain package name.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + item.getPack());
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
