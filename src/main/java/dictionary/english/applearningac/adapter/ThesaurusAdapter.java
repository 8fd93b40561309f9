/*
 * Shows thesaurus entries in the search-word row, with the word and its getBre text, and filters
 * them by typed text. Like SearchWordAdapter, it keeps a full list and a shown list that start as
 * the same object. ContainsFilter scans the full list, and publish swaps in the result. Unlike the
 * word adapter, it has no count callback, so the host is not told how many entries matched.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Thesaurus;

import java.util.ArrayList;

/**
 * Rows of thesaurus entries; a tap on a row calls click_item.
 */
public class ThesaurusAdapter extends RecyclerView.Adapter<ThesaurusAdapter.ViewHolder> implements Filterable {
    public interface ThesaurusAdapterListener {
        void click_item(Thesaurus thesaurus, int index);
    }

    private Context context;
    private ArrayList<Thesaurus> list;
    /**
     * The rows on screen; binding and getItemCount read this list, not the full one.
     */
    private ArrayList<Thesaurus> listFiltered;
    private ThesaurusAdapterListener listener;

    public ThesaurusAdapter(Context context, ArrayList<Thesaurus> list, ThesaurusAdapterListener listener) {
        this.context = context;
        this.list = list;
        this.listFiltered = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Taken from the shown list so positions match the filtered rows.
        final Thesaurus thesaurus = listFiltered.get(position);
        holder.tvWord.setText(thesaurus.getWord());
        holder.tvDescription.setText(thesaurus.getBre());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the entry's index in the full list; for example, the entry shown in row
                // 0 after filtering may be reported as 12. indexOf returns the first equal entry.
                listener.click_item(thesaurus, list.indexOf(thesaurus));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    /** Keeps the entries whose word contains the text, ignoring case; an empty text keeps all. */
    @Override
    public Filter getFilter() {
        // Built fresh on each call over the full list, so a shorter or changed search text is
        // matched against all entries again.
        return new ContainsFilter<Thesaurus>(list) {
            @Override
            String wordOf(Thesaurus item) {
                return item.getWord();
            }

            @Override
            void publish(ArrayList<Thesaurus> found) {
                listFiltered = found;
                // The shown list is replaced as a whole, so every row is redrawn instead of
                // individual changes being reported.
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord, tvDescription;

        ViewHolder(View view) {
            super(view);
            tvWord = view.findViewById(R.id.tvWord);
            tvDescription = view.findViewById(R.id.tvDescription);
        }
    }
}
