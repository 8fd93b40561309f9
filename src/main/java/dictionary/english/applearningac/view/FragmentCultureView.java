/*
 * Callback through which the culture presenter gives its screen a result list.
 */
package dictionary.english.applearningac.view;

import dictionary.english.applearningac.model.entity.Culture;

import java.util.ArrayList;

public interface FragmentCultureView {
    void ResultSearchWordCulture(ArrayList<Culture> results);
}
