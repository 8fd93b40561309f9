/*
 * Builds a right-side drawer list of store apps. onCreateView sets a vertical LinearLayoutManager,
 * then asks MoreAppInterator for LongmanStore entries and, on success, sets an inline
 * SimpleRowAdapter that shows each name and opens the store page on tap. OpenStore then closes the
 * drawer at the END edge, so setUp must have stored the DrawerLayout before any tap.
 */
package dictionary.english.applearningac.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dictionary.english.applearningac.R;
import dictionary.english.applearningac.adapter.SimpleRowAdapter;
import dictionary.english.applearningac.model.LoadCallBackListenerOut;
import dictionary.english.applearningac.model.MoreAppInterator;
import dictionary.english.applearningac.model.entity.LongmanStore;

import java.util.ArrayList;

/**
 * Right drawer listing the store apps; a tap opens the app's store page and closes the drawer.
 */
public class MenuMoreAppDrawnerFragment extends Fragment {
    private DrawerLayout mDrawerLayout;
    /**
     * A field rather than a local so the anonymous callback can set the adapter on it.
     */
    RecyclerView recyclerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_menu_more_app, container, false);
        recyclerList = (RecyclerView) layout.findViewById(R.id.recyclerList);
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the no-network callback runs, no adapter is set, so the list stays blank.
        MoreAppInterator.GetListLongmanStore(getActivity(), new LoadCallBackListenerOut<ArrayList<LongmanStore>>() {
            @Override
            public void onSuccess(ArrayList<LongmanStore> list) {
                // An inline subclass is used so a tap can call this fragment's OpenStore, which
                // also closes the drawer.
                recyclerList.setAdapter(new SimpleRowAdapter<LongmanStore>(list) {
                    @Override
                    protected String TextOf(LongmanStore item) {
                        return item.getName();
                    }

                    @Override
                    protected void ClickItem(LongmanStore item, int position) {
                        OpenStore(item);
                    }
                });
            }

            @Override
            public void onErrorNoNetwork(ArrayList<LongmanStore> list) {

            }
        });
        return layout;
    }

    // The toolbar is not used: the screens open the drawer from their own ivMore.
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
    }

    private void OpenStore(LongmanStore app) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPack());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // Closed after the store is started, so the drawer is shut when the user returns; END
        // matches a drawer attached to the end edge.
        mDrawerLayout.closeDrawer(GravityCompat.END);
    }
}
