/*
 * Sends thesaurus searches from the fragment to a ThesaurusInterator built from the given context,
 * and gives result lists to FragmentThesaurusView through ResultSearchWordThesaures. The listener
 * passed to SearchWord goes to the interactor unchanged. The list reaches the view only when the
 * caller calls ResultSearchWord.
 */
package dictionary.english.applearningac.presenter;

import android.content.Context;

import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.ThesaurusInterator;
import dictionary.english.applearningac.model.entity.Thesaurus;
import dictionary.english.applearningac.view.FragmentThesaurusView;

import java.util.ArrayList;

public class ThesaurusPresenter {
    private FragmentThesaurusView view;
    private ThesaurusInterator thesaurusInterator;

    public ThesaurusPresenter(FragmentThesaurusView view, Context context) {
        this.view = view;
        this.thesaurusInterator = new ThesaurusInterator(context);
    }

    public void SearchWord(String text, String mode, String position, LoadCallBackListenerOut<ArrayList<Thesaurus>> listener) {
        thesaurusInterator.SearchWord(text, mode, position, listener);
    }

    public void ResultSearchWord(ArrayList<Thesaurus> results) {
        view.ResultSearchWordThesaures(results);
    }
}
