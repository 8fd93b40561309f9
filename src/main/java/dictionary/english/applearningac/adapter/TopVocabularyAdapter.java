/*
 * Shows top-vocabulary group names in one-line SimpleRowAdapter rows; a tap starts
 * TopVocabularyListActivity with the group passed as the "TYPE" extra.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.content.Intent;

import dictionary.english.applearningac.model.entity.TopVocabulary;
import dictionary.english.applearningac.view.TopVocabularyListActivity;

import java.util.ArrayList;

/**
 * Top-vocabulary groups; a tap opens the group's entries.
 */
public class TopVocabularyAdapter extends SimpleRowAdapter<TopVocabulary> {
    private Context context;

    public TopVocabularyAdapter(Context context, ArrayList<TopVocabulary> list) {
        super(list);
        this.context = context;
    }

    @Override
    protected String TextOf(TopVocabulary item) {
        return item.getName();
    }

    @Override
    protected void ClickItem(TopVocabulary item, int position) {
        Intent intent = new Intent(context, TopVocabularyListActivity.class);
        // The group travels under the key "TYPE"; any reader must use that exact string.
        intent.putExtra("TYPE", item);
        context.startActivity(intent);
    }
}
