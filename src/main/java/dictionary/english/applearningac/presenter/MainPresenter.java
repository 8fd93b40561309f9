/*
 * One MainInterator, created from the given context, serves two request and answer pairs.
 * CheckVersion and SearchWord pass their arguments and listener straight to it. ResultCheckVersion
 * and ResultSearchWord pass an answer on to the MainView. Nothing in the class links a request to
 * its result, so the caller's listener must call the matching Result method.
 */
package dictionary.english.applearningac.presenter;

import android.content.Context;

import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.MainInterator;
import dictionary.english.applearningac.model.entity.Word;
import dictionary.english.applearningac.view.MainView;

import java.util.ArrayList;

/**
 * Runs the main screen's version check and dictionary search and hands the answers to its view.
 */
public class MainPresenter {
    private MainView view;
    private MainInterator mainInterator;

    public MainPresenter(MainView view, Context context) {
        this.view = view;
        this.mainInterator = new MainInterator(context);
    }

    public void CheckVersion(String version, LoadCallBackListenerOut<String> listener) {
        mainInterator.CheckVersion(version, listener);
    }

    public void ResultCheckVersion(String result) {
        view.CheckVersion(result);
    }

    public void SearchWord(String text, String mode, String position, LoadCallBackListenerOut<ArrayList<Word>> listener) {
        mainInterator.SearchWord(text, mode, position, listener);
    }

    public void ResultSearchWord(ArrayList<Word> results) {
        view.ResultSearchWord(results);
    }
}
