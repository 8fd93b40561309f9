/*
 * Shows a thesaurus list that follows the main activity's search box. On start, and whenever the
 * box is cleared, it asks ThesaurusPresenter for the "top" list. While the box holds text it asks
 * for a "search" on that text, passing the session's search type each time. The fragment hands
 * itself to the presenter as its FragmentThesaurusView, and ResultSearchWordThesaures either
 * rebuilds the list or shows "No results". It registers as a TextWatcher on
 * MainActivity.instance's search field when its view is built and unregisters in onDestroyView, so
 * that static instance and its field must exist while this view lives.
 */
package dictionary.english.applearningac.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.ThesaurusAdapter;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.entity.Thesaurus;
import dictionary.english.applearningac.presenter.ThesaurusPresenter;
import dictionary.english.applearningac.utils.Session;

import java.util.ArrayList;

public class FragmentThesaurus extends Fragment implements TextWatcher,FragmentThesaurusView{
    View rootView;
    public TextView tvNotification;
    public RecyclerView recyclerList;
    RelativeLayout rlResult,rlWrapper,rlContent,rlBoxSearch;
    TextView tvTitleWord;
    ProgressBar progressBar;
    /**
     * Receives this fragment as its view; every search request and result handoff in the fragment
     * goes through it.
     */
    ThesaurusPresenter thesaurusPresenter=null;
    ThesaurusAdapter thesaurusAdapter=null;
    /**
     * Holds the last non-empty result set; it is both what the adapter shows and what a tapped row
     * sends to the detail screen.
     */
    ArrayList<Thesaurus>list=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_thesaurus, null);
        // Binds views and starts watching the search field; it must run before the title is set
        // below, because tvTitleWord is only assigned there.
        InitId();
        thesaurusPresenter=new ThesaurusPresenter(this,getActivity());
        tvTitleWord.setText("Top thesaurus");
        // An empty query with mode "top" loads the default list shown before the user types.
        thesaurusPresenter.SearchWord("","top",Session.getSearchType(getActivity()), new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
            @Override
            public void onSuccess(ArrayList<Thesaurus> results) {
                thesaurusPresenter.ResultSearchWord(results);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Thesaurus> results) {

            }
        });
        return rootView;
    }

    private void InitId() {
        rlWrapper = (RelativeLayout) rootView.findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) rootView.findViewById(R.id.rlContent);
        rlBoxSearch = (RelativeLayout) rootView.findViewById(R.id.rlBoxSearch);
        tvNotification = (TextView) rootView.findViewById(R.id.tvNotification);
        recyclerList = (RecyclerView) rootView.findViewById(R.id.recyclerList);
        rlResult = (RelativeLayout) rootView.findViewById(R.id.rlResult);
        tvTitleWord = (TextView) rootView.findViewById(R.id.tvTitleWord);
        MainActivity.instance.etValueSearch.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text, even one space, counts as a query. Typing "a" runs a search and shows the
        // close button, while deleting back to "" restores the top list and hides the button.
        if(s.length()>0){
            MainActivity.instance.ivCloseEditSearch.setVisibility(View.VISIBLE);
            tvTitleWord.setText("Results");
            thesaurusPresenter.SearchWord(s.toString(),"search",Session.getSearchType(getActivity()), new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
                @Override
                public void onSuccess(ArrayList<Thesaurus> results) {
                    thesaurusPresenter.ResultSearchWord(results);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Thesaurus> results) {

                }
            });

        }else{
            MainActivity.instance.ivCloseEditSearch.setVisibility(View.GONE);
            tvTitleWord.setText("Top thesaurus");
            thesaurusPresenter.SearchWord("","top",Session.getSearchType(getActivity()), new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
                @Override
                public void onSuccess(ArrayList<Thesaurus> results) {
                    thesaurusPresenter.ResultSearchWord(results);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Thesaurus> results) {

                }
            });
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the activity-owned field so later typing no longer calls afterTextChanged
        // on this fragment after its views are gone.
        MainActivity.instance.etValueSearch.removeTextChangedListener(this);
    }

    /**
     * Resets the adapter's filter with an empty string; before any results have arrived there is
     * no adapter and nothing happens.
     */
    public void CloseEditSearch() {
        if(thesaurusAdapter!=null){
            thesaurusAdapter.getFilter().filter("");
        }
    }



    @Override
    public void ResultSearchWordThesaures(ArrayList<Thesaurus> results) {
        // An empty result leaves the previous list field untouched and only swaps the visible
        // panels to the notice.
        if(results.size()>0){
            list=results;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);

            // A fresh layout manager and adapter are built for each result set instead of updating
            // the old adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerList.setLayoutManager(layoutManager);
            thesaurusAdapter=new ThesaurusAdapter(getActivity(), list, new ThesaurusAdapter.ThesaurusAdapterListener() {
                @Override
                public void click_item(Thesaurus thesaurus, int position) {
                    // Passes the whole current list plus the tapped position under the "THESAURUS"
                    // extra, so the detail screen can page through all results; tapping the third
                    // row, for example, sends index 2.
                    Intent intent = new Intent(getActivity(), ThesaurusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("objects", list);
                    bundle.putInt("index", position);
                    intent.putExtra("THESAURUS", bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(thesaurusAdapter);

        }else{
            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");

        }
    }
}
