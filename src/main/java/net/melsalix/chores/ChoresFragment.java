/*
 * Shows every chore from the database in a list and hands navigation to the hosting activity.
 * onCreate fetches the shared database helper, casts the activity to NavigationClickListener and
 * builds the list adapter from getAllChores. onResume then refreshes that adapter with a fresh
 * query, so edits made elsewhere appear on return. The add button asks the activity to open the
 * record screen for a new chore.
 */
package net.melsalix.chores;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ChoresFragment extends ListFragment implements View.OnClickListener {
    private ArrayList<Chore> listOfChores = new ArrayList<>();
    private static NavigationClickListener callBack;
    private static DatabaseHelper db;
    private static ChoresListAdapter adapter;

    public ChoresFragment(){
    }

    public static ChoresFragment newInstance(){
        ChoresFragment fragment = new ChoresFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DatabaseHelper.getInstance(getActivity());
        try{
            // Fails fast with a ClassCastException if the host activity does not implement
            // NavigationClickListener, since every click here is forwarded through it.
            callBack = (NavigationClickListener)getActivity();
        }catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }

        adapter = new ChoresListAdapter(getActivity(),db.getAllChores(),callBack,getResources());
        setListAdapter(adapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void showChores() {
        adapter = new ChoresListAdapter(getActivity(),db.getAllChores(),callBack,getResources());
        setListAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.chores_fragment_main,container,false);

        ImageView addButton = mView.findViewById(R.id.btn_addChore);
        addButton.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate in the lifecycle, so the adapter already exists; swapping reloads
        // the list without replacing the adapter.
        adapter.swapItems(db.getAllChores());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_addChore:

                // -1 marks a new chore: ChoresRecordFragment loads an existing record only when
                // the id is above 0.
                callBack.onChoreRecordSelected(-1);
                break;
        }
    }
}
