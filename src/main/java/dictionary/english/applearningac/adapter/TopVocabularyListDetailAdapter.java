/*
 * Shows each sentence's text in a one-line SimpleRowAdapter row and forwards a tap to the listener
 * with the item and its row position; starting anything is left to the listener.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;

import dictionary.english.applearningac.model.entity.TopVocabularyItem;

import java.util.ArrayList;

/**
 * Sentences of a top-vocabulary entry; a tap hands the item to the listener (which plays it).
 */
public class TopVocabularyListDetailAdapter extends SimpleRowAdapter<TopVocabularyItem> {
    private TopVocabularyListDetailAdapterListener listener;

    public interface TopVocabularyListDetailAdapterListener {
        void click_item(TopVocabularyItem item, int position);
    }

    public TopVocabularyListDetailAdapter(Context context, ArrayList<TopVocabularyItem> list, TopVocabularyListDetailAdapterListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    protected String TextOf(TopVocabularyItem item) {
        return item.getText();
    }

    @Override
    protected void ClickItem(TopVocabularyItem item, int position) {
        // The position comes from SimpleRowAdapter's tap handler, so it can be -1 while the row is
        // being removed.
        listener.click_item(item, position);
    }
}
