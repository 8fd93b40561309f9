package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.TopVocabulary;
import dictionary.english.applearningac.view.TopVocabularyListActivity;

import java.util.ArrayList;

/**
 * Top-vocabulary groups; a tap opens the group's entries.
 */
public class TopVocabularyAdapter extends RecyclerView.Adapter<TopVocabularyAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<TopVocabulary> list;

    public TopVocabularyAdapter(Context context, ArrayList<TopVocabulary> list) {
        this.context = context;
        this.list = list;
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
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TopVocabulary item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopVocabularyListActivity.class);
                intent.putExtra("TYPE", item);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
