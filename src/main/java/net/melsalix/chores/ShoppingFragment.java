/*
 * Lists the scheduled shopping lists and passes user actions to the host activity. onCreate takes
 * the database singleton, casts the activity to NavigationClickListener and builds the adapter
 * from getScheduledLists, handing it the listener for the rows' popup menus. onResume loads the
 * same query into the adapter again, so lists saved or removed on other screens show on return.
 * The add button calls the listener with id 1.
 */
package net.melsalix.chores;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * List fragment for the scheduled shopping lists. The host activity must implement
 * NavigationClickListener, which the add button and the rows' popup menus use.
 */
public class ShoppingFragment extends ListFragment implements View.OnClickListener {

    private DatabaseHelper db;
    private NavigationClickListener callBack;
    private ShoppingListAdapter adapter;

    public static ShoppingFragment newInstance() {
        ShoppingFragment fragment = new ShoppingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DatabaseHelper.getInstance(getActivity());
        try{
            // The cast runs in onCreate, so a host without the interface fails when the fragment
            // is created rather than on the first tap.
            callBack = (NavigationClickListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
        // The adapter must exist before onResume, which calls swapItems on it.
        adapter = new ShoppingListAdapter(getActivity(), db.getScheduledLists(), getResources(), callBack);
        setListAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.shoppinglist_fragment_main, container, false);

        ImageView addButton = mView.findViewById(R.id.btn_addList);
        addButton.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // At first start this repeats the load done in onCreate; on later resumes it is what
        // brings in changes.
        adapter.swapItems(db.getScheduledLists());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_addList:
                // ShoppingRecordFragment starts an empty list for id 1.
                callBack.onShoppingRecordSelected(1);
                break;
        }
    }
}
