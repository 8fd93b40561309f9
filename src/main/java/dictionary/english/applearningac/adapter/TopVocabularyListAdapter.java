/*
 * Lists the entries of a top-vocabulary group in two-line rows, with the word on top and "type -
 * frequency" below, and filters them by word. It holds the full list and a shown list that start
 * as the same object. A filter run through ContainsFilter replaces only the shown list and reports
 * the new count through check_filter. Taps pass the item and its row position in the shown list.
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
import dictionary.english.applearningac.model.entity.TopVocabularyList;

import java.util.ArrayList;

/**
 * Entries of a top-vocabulary group, filtered by the typed text (word contains it, any case).
 */
public class TopVocabularyListAdapter extends RecyclerView.Adapter<TopVocabularyListAdapter.MyViewHolder> implements Filterable {
    private Context context;
    private ArrayList<TopVocabularyList> list;
    /**
     * Starts as list itself; each filter run replaces it with a new list of matches, leaving list
     * intact.
     */
    private ArrayList<TopVocabularyList> listFiltered;
    private TopVocabularyListAdapterListener listener;

    public interface TopVocabularyListAdapterListener {
        void click_item(TopVocabularyList item, int position);

        void check_filter(int count);
    }

    public TopVocabularyListAdapter(Context context, ArrayList<TopVocabularyList> list, TopVocabularyListAdapterListener listener) {
        this.context = context;
        this.list = list;
        this.listFiltered = list;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDescription;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_two_line, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TopVocabularyList item = listFiltered.get(position);
        holder.tvName.setText(item.getWord());
        // Type and frequency are joined with " - "; for example, type "verb" and frequency 3 show
        // as "verb - 3".
        holder.tvDescription.setText(item.getType() + " - " + item.getFrequency());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike SearchWordAdapter, this reports the position in the filtered list, so a
                // host that needs the full-list index must look it up from the item; the position
                // is -1 if the row is being removed.
                listener.click_item(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // Scans the full list on each run, so clearing the text brings back every entry.
        return new ContainsFilter<TopVocabularyList>(list) {
            @Override
            String wordOf(TopVocabularyList item) {
                return item.getWord();
            }

            @Override
            void publish(ArrayList<TopVocabularyList> found) {
                listFiltered = found;
                notifyDataSetChanged();
                // Reported after the redraw; the count is 0 when nothing matched.
                listener.check_filter(listFiltered.size());
            }
        };
    }
}
