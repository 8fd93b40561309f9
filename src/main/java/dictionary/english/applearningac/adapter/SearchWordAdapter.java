/*
 * Lists words with their type and spelling and gives each row three tap targets: the row itself, a
 * speaker icon and a like icon, each reported through WordAdapterListener. Two lists are kept.
 * list holds every word and listFiltered the ones on screen, and they start as the same object.
 * getFilter's ContainsFilter scans list, replaces listFiltered and reports the match count through
 * check_filter. Binding and the item count always read listFiltered.
 */
package dictionary.english.applearningac.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.model.entity.Word;

import java.util.ArrayList;

/**
 * Rows of words: the word with its type and spelling, a pronunciation button and a like button.
 */
public class SearchWordAdapter extends RecyclerView.Adapter<SearchWordAdapter.ViewHolder> implements Filterable {
    public interface WordAdapterListener {
        void click_item(Word word, int index);

        void click_phatam(Word word, int index);

        void click_like(Word word, int index);

        void check_filter(int soluong);
    }

    private Context context;
    private ArrayList<Word> list;
    /**
     * Starts as the same object as list; after a filter run it is a new list, and the full list
     * stays untouched.
     */
    private ArrayList<Word> listFiltered;
    private WordAdapterListener listener;

    public SearchWordAdapter(Context context, ArrayList<Word> list, WordAdapterListener listener) {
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
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Read from listFiltered rather than list so that positions match what is on screen after
        // filtering.
        final Word word = listFiltered.get(position);
        holder.tvWord.setText(word.getWord());
        // Type and spelling are joined by two spaces; for example, type "noun" and spelling "buk"
        // show as "noun  buk".
        holder.tvDescription.setText(word.getType() + "  " + word.getSpelling());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is the word's place in the full list, not the row: if filtering leaves
                // three rows and row 0 holds the word at full-list index 57, the listener receives
                // 57. indexOf returns the first entry that is equal to the word.
                listener.click_item(word, list.indexOf(word));
            }
        });
        holder.ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row tap, the speaker and like taps report the row position in the
                // filtered list, or -1 while the row is being removed.
                listener.click_phatam(word, holder.getAdapterPosition());
            }
        });
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_like(word, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    /** Keeps the rows whose word contains the text, ignoring case; an empty text keeps all. */
    @Override
    public Filter getFilter() {
        // A new filter is built on each call and always scans the full list, so each search starts
        // from all words rather than from the last result.
        return new ContainsFilter<Word>(list) {
            @Override
            String wordOf(Word item) {
                return item.getWord();
            }

            @Override
            void publish(ArrayList<Word> found) {
                listFiltered = found;
                notifyDataSetChanged();
                // Called after the redraw so the host learns the new row count, which is 0 when
                // nothing matched.
                listener.check_filter(listFiltered.size());
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord, tvDescription;
        ImageView ivSpeaker, ivLike;

        ViewHolder(View view) {
            super(view);
            tvWord = view.findViewById(R.id.tvWord);
            tvDescription = view.findViewById(R.id.tvDescription);
            ivSpeaker = view.findViewById(R.id.ivSpeaker);
            ivLike = view.findViewById(R.id.ivLike);
        }
    }
}
