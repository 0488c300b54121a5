package net.melsalix.chores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows how to add chores, schedule them and make shopping lists, from the howto_text string.
 */
public class HowtoFragment extends Fragment {

    public static HowtoFragment newInstance() {
        HowtoFragment fragment = new HowtoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.howto_fragment, container, false);
    }
}
