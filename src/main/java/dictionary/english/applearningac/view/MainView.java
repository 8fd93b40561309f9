/*
 * What the main presenter calls back with: a search result list and a version check answer.
 */
package dictionary.english.applearningac.view;

import dictionary.english.applearningac.model.entity.Word;

import java.util.ArrayList;

public interface MainView {
    void ResultSearchWord(ArrayList<Word> results);

    void CheckVersion(String result);
}
