/*
 * Base for one-line lists. It holds the items, inflates row_simple, writes TextOf(item) into
 * tvName and routes a tap to ClickItem with the item bound to that row and its current position.
 * Subclasses supply only those two methods; an inline subclass in the more-apps drawer uses it the
 * same way.
 */
package dictionary.english.applearningac.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.applearningac.R;

import java.util.ArrayList;

/**
 * Rows of one line of text (row_simple): a subclass gives each item's text and what a tap does.
 */
public abstract class SimpleRowAdapter<T> extends RecyclerView.Adapter<SimpleRowAdapter.MyViewHolder> {
    private ArrayList<T> list;

    public SimpleRowAdapter(ArrayList<T> list) {
        this.list = list;
    }

    protected abstract String TextOf(T item);

    protected abstract void ClickItem(T item, int position);

    /**
     * Static, so it holds no reference to an adapter instance and can be named as
     * SimpleRowAdapter.MyViewHolder in the generic type.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // final so the tap handler acts on the item bound to this row.
        final T item = list.get(position);
        holder.tvName.setText(TextOf(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from getAdapterPosition at tap time, so subclasses receive -1
                // if the row is being removed.
                ClickItem(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
