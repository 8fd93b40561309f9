/*
 * Inflates the left menu and sends the taps on its four entries to a single onClick. That method
 * either opens the more-apps screen or asks MainActivity.ChangeDictionary to switch to
 * "dictionary", "culture" or "thesaurus", then closes the left drawer. setUp must run before the
 * first tap, because onClick uses the drawer it stores.
 */
package dictionary.english.applearningac.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.view.MainActivity;
import dictionary.english.applearningac.view.UsAppActivity;

/**
 * The main screen's left drawer: switches the dictionary and opens the more-apps screen.
 */
public class MenuLeftDrawerFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only by setUp; it is null until then, and a tap before setUp would throw in onClick.
     */
    private DrawerLayout drawerLayout;

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_left, container, false);
        rootView.findViewById(R.id.tvMenuDictionary).setOnClickListener(this);
        rootView.findViewById(R.id.tvMenuCulture).setOnClickListener(this);
        rootView.findViewById(R.id.tvMenuThesaurus).setOnClickListener(this);
        rootView.findViewById(R.id.tvMenuMoreApp).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // One listener serves all entries and tells them apart by view id; a tap on any other id
        // only closes the drawer.
        int id = v.getId();
        if (id == R.id.tvMenuMoreApp) {
            startActivity(new Intent(getActivity(), UsAppActivity.class));
        } else if (id == R.id.tvMenuDictionary) {
            MainActivity.ChangeDictionary(getActivity(), "dictionary");
        } else if (id == R.id.tvMenuCulture) {
            MainActivity.ChangeDictionary(getActivity(), "culture");
        } else if (id == R.id.tvMenuThesaurus) {
            MainActivity.ChangeDictionary(getActivity(), "thesaurus");
        }
        // Runs after every branch, including the one that starts UsAppActivity, so the drawer is
        // already closed when the user comes back.
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
