/*
 * Binds Culture entries to the shared search-word row, showing the word on the first line and its
 * type on the second. Row taps go to the listener supplied at construction. The adapter keeps no
 * filtered copy: it shows the given list as it is, and getItemCount follows that list's size.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Culture;

import java.util.ArrayList;

/**
 * Rows of culture entries; a tap on a row calls click_item.
 */
public class CultureAdapter extends RecyclerView.Adapter<CultureAdapter.ViewHolder> {
    /**
     * Implemented by the hosting screen; the index it receives is the row's position at the moment
     * of the tap.
     */
    public interface CultureAdapterListener {
        void click_item(Culture culture, int index);

        void click_phatam(Culture culture, int index);

        void click_like(Culture culture, int index);

        void check_filter(int soluong);
    }

    private Context context;
    private ArrayList<Culture> list;
    private CultureAdapterListener listener;

    public CultureAdapter(Context context, ArrayList<Culture> list, CultureAdapterListener listener) {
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
        // Read from the same list that getItemCount measures, so position is always within range
        // during a bind.
        final Culture culture = list.get(position);
        holder.tvWord.setText(culture.getWord());
        holder.tvDescription.setText(culture.getType());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // follows later inserts and removals; it is RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                listener.click_item(culture, holder.getAdapterPosition());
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
