/*
 * Lists grammar categories in two-line rows, with the name on top and the description below. A tap
 * starts GrammarContentActivity with the tapped category attached as the "GRAMMAR_CATEGORY" extra.
 * The list is shown as given, with no filtering.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.GrammarCategory;
import dictionary.english.applearningac.view.GrammarContentActivity;

import java.util.ArrayList;

/**
 * Grammar categories; a tap opens the category's lessons.
 */
public class GrammarCategoryAdapter extends RecyclerView.Adapter<GrammarCategoryAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<GrammarCategory> list;

    public GrammarCategoryAdapter(Context context, ArrayList<GrammarCategory> list) {
        this.context = context;
        this.list = list;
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
        // attachToRoot is false so the row view comes back unattached and RecyclerView can add it
        // itself; the parent is passed only so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_two_line, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the click listener keeps the category bound to this row.
        final GrammarCategory item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvDescription.setText(item.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GrammarContentActivity.class);
                // A receiver finds the category only under this exact key, so any screen that
                // reads it must use the same string.
                intent.putExtra("GRAMMAR_CATEGORY", item);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
