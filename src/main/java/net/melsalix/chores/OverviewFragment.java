/*
 * Home screen that shows how many schedule entries are due today and how many are overdue, and
 * passes taps on its four tiles to the hosting activity. onCreate gets the shared DatabaseHelper
 * and takes the activity as a NavigationClickListener. onCreateView then runs both queries through
 * showStats and writes the counts into the titles. The counts are taken each time the view is
 * built, so returning to the screen or reattaching it shows current numbers.
 */
package net.melsalix.chores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class OverviewFragment extends Fragment implements View.OnClickListener {

    /**
     * The hosting activity, set in onCreate; every tile tap goes through it.
     */
    private NavigationClickListener callBack;
    private DatabaseHelper db;
    private TextView title_dueToday;
    private TextView title_pastDue;
    /**
     * Filled by showStats; only their sizes are shown.
     */
    private ArrayList<String> todaysChores = new ArrayList<>();
    private ArrayList<String> pastDueChores = new ArrayList<>();

    public static OverviewFragment newInstance() {
        OverviewFragment fragment = new OverviewFragment();
        // An empty arguments Bundle; nothing is read from it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DatabaseHelper.getInstance(getActivity());
        try{
            // A host that does not implement NavigationClickListener fails here, in onCreate, with
            // a ClassCastException.
            callBack = (NavigationClickListener) getActivity();
        } catch(ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View myView = inflater.inflate(R.layout.overview_fragment, container, false);

        LinearLayout layout_chores = myView.findViewById(R.id.layout_chores);
        LinearLayout layout_shopping = myView.findViewById(R.id.layout_shopping);
        LinearLayout layout_schedule = myView.findViewById(R.id.layout_schedule);
        LinearLayout layout_stat = myView.findViewById(R.id.layout_stat);

        layout_chores.setOnClickListener(this);
        layout_shopping.setOnClickListener(this);
        layout_schedule.setOnClickListener(this);
        layout_stat.setOnClickListener(this);

        StringBuilder dueToday = new StringBuilder(getString(R.string.dueToday));
        StringBuilder pastDue = new StringBuilder(getString(R.string.pastDue));
        title_dueToday = myView.findViewById(R.id.title_dueToday);
        title_pastDue = myView.findViewById(R.id.title_pastDue);

        // Must run before the sizes are appended below; otherwise the titles would show the empty
        // starting lists or counts from an earlier build.
        showStats();

        // The count goes straight after the resource text, so three rows due today gives that text
        // followed by 3.
        dueToday.append(todaysChores.size());
        title_dueToday.setText(dueToday);
        pastDue.append(pastDueChores.size());
        title_pastDue.setText(pastDue);
        return myView;
    }
    /**
     * Reloads both lists from the database, with the current time as the reference point.
     */
    private void showStats(){
        // "today" counts schedule rows on the current local day and "past" those on earlier days,
        // shopping lists included.
        todaysChores = db.getTotalChores("today", Calendar.getInstance().getTimeInMillis());
        pastDueChores = db.getTotalChores("past", Calendar.getInstance().getTimeInMillis());
    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            // The schedule and stat tiles both open the schedule screen.
            case R.id.layout_schedule:
                callBack.onScheduleSelected();
                break;
            case R.id.layout_stat:
                callBack.onScheduleSelected();
                break;
            case R.id.layout_chores:
                callBack.onChoresSelected();
                break;
            case R.id.layout_shopping:
                callBack.onShoppingSelected();
                break;
        }
    }
}
