/*
 * Binds collocations to the search-word row, with the word on the first line and the fixed label
 * "Collocation" on the second. A row tap goes to the listener's click_item along with the row's
 * current position. The given list is shown as it is, without filtering.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Collocations;

import java.util.ArrayList;

/**
 * Rows of collocations; a tap on a row calls click_item.
 */
public class SearchCollocationsAdapter extends RecyclerView.Adapter<SearchCollocationsAdapter.ViewHolder> {
    /**
     * Implemented by the hosting screen; click_item receives the tapped collocation and its row
     * position.
     */
    public interface CollocationsAdapterListener {
        void click_item(Collocations collocations, int index);

        void click_phatam(Collocations collocations, int index);

        void click_like(Collocations collocations, int index);

        void check_filter(int soluong);
    }

    private Context context;
    private ArrayList<Collocations> list;
    private CollocationsAdapterListener listener;

    public SearchCollocationsAdapter(Context context, ArrayList<Collocations> list, CollocationsAdapterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_word, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Collocations collocations = list.get(position);
        holder.tvWord.setText(collocations.getWord());
        // Every row gets the same label, whatever the collocation.
        holder.tvDescription.setText("Collocation");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects later list changes; it is -1
                // (NO_POSITION) if the row is being removed.
                listener.click_item(collocations, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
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
