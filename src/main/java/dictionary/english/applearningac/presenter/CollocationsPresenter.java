/*
 * Passes a collocations search from the fragment to a CollocationsInterator built from the given
 * context, and passes a result list on to the fragment's view. SearchWord hands the caller's
 * listener to the interactor unchanged. Nothing here calls ResultSearchWord, so the listener's
 * owner has to call it for the view to get the list.
 */
package dictionary.english.applearningac.presenter;

import android.content.Context;

import dictionary.english.applearningac.model.CollocationsInterator;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.entity.Collocations;
import dictionary.english.applearningac.view.FragmentCollocationsView;

import java.util.ArrayList;

public class CollocationsPresenter {
    private FragmentCollocationsView view;
    private CollocationsInterator collocationsInterator;

    public CollocationsPresenter(FragmentCollocationsView view, Context context) {
        this.view = view;
        this.collocationsInterator = new CollocationsInterator(context);
    }

    public void SearchWord(String text, String mode, String position, LoadCallBackListenerOut<ArrayList<Collocations>> listener) {
        collocationsInterator.SearchWord(text, mode, position, listener);
    }

    public void ResultSearchWord(ArrayList<Collocations> results) {
        view.ResultSearchWordCollocations(results);
    }
}
