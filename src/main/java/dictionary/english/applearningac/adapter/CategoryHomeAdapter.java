/*
 * Shows each CategoryHome as a row with its name, description and link text, and turns a tap into
 * starting a screen chosen by the item's id. The adapter reads the list it was given directly, so
 * changes to that list show only after the owner notifies the adapter.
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
import dictionary.english.applearningac.model.entity.CategoryHome;
import dictionary.english.applearningac.view.GrammarActivity;
import dictionary.english.applearningac.view.TopVocabularyActivity;

import java.util.ArrayList;

/**
 * The main screen's guide grid: item 1 (Vocabulary) opens the top vocabulary, item 2 (English
 * Grammar) the grammar screen.
 */
public class CategoryHomeAdapter extends RecyclerView.Adapter<CategoryHomeAdapter.ViewHolder> {
    private Context context;
    private ArrayList<CategoryHome> list;

    public CategoryHomeAdapter(Context context, ArrayList<CategoryHome> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_category_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // item is final so that the click listener made at bind time acts on the item bound to
        // this row, not on one bound later when the view is recycled.
        final CategoryHome item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvDescription.setText(item.getDescription());
        holder.tvLink.setText(item.getLink());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id 1 opens the top vocabulary; every other id, for example 2 or 3, falls
                // through to the grammar screen.
                Class<?> screen = item.getId() == 1 ? TopVocabularyActivity.class : GrammarActivity.class;
                context.startActivity(new Intent(context, screen));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDescription, tvLink;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvLink = view.findViewById(R.id.tvLink);
        }
    }
}
