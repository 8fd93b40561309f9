/*
 * Shows each grammar lesson's title in a one-line SimpleRowAdapter row and opens
 * GrammarContentDetailActivity for a tapped lesson, passing it as the "GRAMMAR_CONTENT" extra.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.content.Intent;

import dictionary.english.applearningac.model.entity.GrammarContent;
import dictionary.english.applearningac.view.GrammarContentDetailActivity;

import java.util.ArrayList;

/**
 * Lessons of a grammar category; a tap opens the lesson.
 */
public class GrammarContentAdapter extends SimpleRowAdapter<GrammarContent> {
    /**
     * Kept only to start the detail screen; the base class inflates rows from the parent's own
     * context.
     */
    private Context context;

    public GrammarContentAdapter(Context context, ArrayList<GrammarContent> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected String TextOf(GrammarContent item) {
        return item.getTitle();
    }

    @Override
    protected void ClickItem(GrammarContent item, int position) {
        Intent intent = new Intent(context, GrammarContentDetailActivity.class);
        intent.putExtra("GRAMMAR_CONTENT", item);
        context.startActivity(intent);
    }
}
