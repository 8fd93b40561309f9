package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.TopVocabularyItem;

import java.util.ArrayList;

/**
 * Sentences of a top-vocabulary entry; a tap hands the item to the listener (which plays it).
 */
public class TopVocabularyListDetailAdapter extends RecyclerView.Adapter<TopVocabularyListDetailAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<TopVocabularyItem> list;
    private TopVocabularyListDetailAdapterListener listener;

    public interface TopVocabularyListDetailAdapterListener {
        void click_item(TopVocabularyItem item, int position);
    }

    public TopVocabularyListDetailAdapter(Context context, ArrayList<TopVocabularyItem> list, TopVocabularyListDetailAdapterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TopVocabularyItem item = list.get(position);
        holder.tvName.setText(item.getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_item(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
