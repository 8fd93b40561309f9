/*
 * Connects the culture fragment to a CultureInterator made from the given context. SearchWord
 * forwards the text, mode, position and listener as they are. ResultSearchWord only relays a list
 * to FragmentCultureView, so the answer reaches the screen only if the listener's owner passes it
 * back.
 */
package dictionary.english.applearningac.presenter;

import android.content.Context;

import dictionary.english.applearningac.model.CultureInterator;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.entity.Culture;
import dictionary.english.applearningac.view.FragmentCultureView;

import java.util.ArrayList;

public class CulturePresenter {
    private FragmentCultureView view;
    private CultureInterator cultureInterator;

    public CulturePresenter(FragmentCultureView view, Context context) {
        this.view = view;
        this.cultureInterator = new CultureInterator(context);
    }

    public void SearchWord(String text, String mode, String position, LoadCallBackListenerOut<ArrayList<Culture>> listener) {
        cultureInterator.SearchWord(text, mode, position, listener);
    }

    public void ResultSearchWord(ArrayList<Culture> results) {
        view.ResultSearchWordCulture(results);
    }
}
