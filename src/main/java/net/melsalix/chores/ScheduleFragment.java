/*
 * Shows the user's schedule as a list. onCreate loads db.getMySchedule() into a
 * ScheduleListAdapter, which also receives the host activity as its NavigationClickListener.
 * onResume swaps in a freshly queried list, so changes made elsewhere appear on return. The button
 * handler clears the whole "schedule" data set.
 */
package net.melsalix.chores;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScheduleFragment extends ListFragment implements View.OnClickListener {

    private DatabaseHelper db;
    private NavigationClickListener callBack;
    private ScheduleListAdapter adapter;

    public static ScheduleFragment newInstance() {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is available here because onCreate runs after the fragment is attached to
        // its host.
        db = DatabaseHelper.getInstance(getActivity());

        // This makes sure that the container activity has implemented the callback interface
        try{
            // The cast fails at creation if the host lacks NavigationClickListener; every row's
            // popup menu reports back through this callback.
            callBack = (NavigationClickListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
        this.adapter = new ScheduleListAdapter(getActivity(), db.getMySchedule(), callBack);
        setListAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.schedule_fragment_main, container, false);
    }

    //Shows the schedule
    private void showSchedule() {

        // The adapter is replaced only when the schedule has rows; with an empty schedule the
        // current adapter stays.
        if (db.getMySchedule().size() != 0){
            ScheduleListAdapter adapter = new ScheduleListAdapter(getActivity(),db.getMySchedule(), callBack);
            setListAdapter(adapter);
        }
        }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on the adapter built in onCreate, which always runs before onResume.
        this.adapter.swapItems(db.getMySchedule());
    }

    // onClick interface listener - use switch
    @Override
    public void onClick(View v) {
        // Use switch
        switch (v.getId()){
            case R.id.btn_addChore:
                db.removeAllData("schedule");
        }
    }

}
