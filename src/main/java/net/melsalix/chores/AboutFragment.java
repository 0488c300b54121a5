/*
 * Supplies the About screen: newInstance builds the fragment with an empty argument bundle, and
 * onCreateView inflates about_fragment without attaching it, leaving that to the fragment manager.
 */
package net.melsalix.chores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows what the app is, from the about_text string.
 */
public class AboutFragment extends Fragment {

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.about_fragment, container, false);
    }
}
