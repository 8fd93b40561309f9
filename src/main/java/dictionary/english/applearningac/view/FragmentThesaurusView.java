/*
 * Lets the thesaurus presenter hand a result list back to the screen.
 */
package dictionary.english.applearningac.view;

import dictionary.english.applearningac.model.entity.Thesaurus;

import java.util.ArrayList;

public interface FragmentThesaurusView {
    void ResultSearchWordThesaures(ArrayList<Thesaurus> results);
}
