package dictionary.english.applearningac.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The adapters' search filter: keeps the items whose word contains the typed text, ignoring case;
 * an empty text keeps all. publish gets the kept items.
 */
abstract class ContainsFilter<T> extends Filter {
    private final ArrayList<T> items;

    ContainsFilter(ArrayList<T> items) {
        this.items = items;
    }

    abstract String wordOf(T item);

    abstract void publish(ArrayList<T> found);

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        String key = text.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<T> found = new ArrayList<>();
        for (T item : items) {
            if (wordOf(item).toLowerCase(Locale.ROOT).contains(key)) {
                found.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence text, FilterResults results) {
        publish((ArrayList<T>) results.values);
    }
}
