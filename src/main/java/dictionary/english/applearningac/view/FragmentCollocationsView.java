/*
 * Callback the collocations presenter uses to hand a result list to its screen.
 */
package dictionary.english.applearningac.view;

import dictionary.english.applearningac.model.entity.Collocations;

import java.util.ArrayList;

public interface FragmentCollocationsView {
    void ResultSearchWordCollocations(ArrayList<Collocations> results);
}
