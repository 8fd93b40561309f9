package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.GrammarContent;
import dictionary.english.applearningac.view.GrammarContentDetailActivity;

import java.util.ArrayList;

/**
 * Lessons of a grammar category; a tap opens the lesson.
 */
public class GrammarContentAdapter extends RecyclerView.Adapter<GrammarContentAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<GrammarContent> list;

    public GrammarContentAdapter(Context context, ArrayList<GrammarContent> list) {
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
        final GrammarContent item = list.get(position);
        holder.tvName.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GrammarContentDetailActivity.class);
                intent.putExtra("GRAMMAR_CONTENT", item);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
