/*
 * Lets the user create a chore or edit an existing one. newInstance stores the id in the
 * arguments; onCreate reads it back and, when it is above 0, loads that chore's row into
 * editChore. onCreateView builds the form, fills the color and repeat spinners, and pre-fills the
 * fields from editChore. The spinners report choices through onItemSelected into repeatRate and
 * row_color. Saving checks the name and rate, then updates or inserts through the database helper
 * and returns to the chores list, as cancel does.
 */
package net.melsalix.chores;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChoresRecordFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private int choreId;
    private int repeatRate;
    private EditText choreName ,choreNote;
    private NavigationClickListener callBack;
    private DatabaseHelper db;
    private Spinner spinner, colorSpinner;
    private List<Integer> repeat = new ArrayList<Integer>();
    private ArrayList editChore = new ArrayList();
    private ArrayList<String> colors;
    private String row_color;

    public static ChoresRecordFragment newInstance(int id){
        ChoresRecordFragment fragment = new ChoresRecordFragment();
        Bundle args = new Bundle();
        // Read back in onCreate; an id of 0 or below, such as the -1 sent from the add button,
        // opens an empty form.
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = DatabaseHelper.getInstance(getActivity());
        choreId = getArguments().getInt("id");
        try{
            callBack = (NavigationClickListener)getActivity();
        }catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
        // Only positive ids are looked up; otherwise editChore stays empty and onCreateView skips
        // pre-filling.
        if(choreId>0)
            editChore = db.getChoreById(choreId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView;
        mView = inflater.inflate(R.layout.chores_fragment_record,container,false);

        choreName = mView.findViewById(R.id.choreName);
        choreNote = mView.findViewById(R.id.choreNotes);
        TextView title = mView.findViewById(R.id.txt_title);
        TextView warning = mView.findViewById(R.id.txt_warning);
        colorSpinner = mView.findViewById(R.id.choreColor);
        colorSpinner.setOnItemSelectedListener(this);

        // Each color's list position is its spinner position, so indexOf on a stored color string
        // restores the selection when editing, and onItemSelected maps a position back to the
        // string kept in row_color.
        colors = new ArrayList<>();
        colors.add("#ffffff");//0 - white
        colors.add("#fff59d");//1 - yellow Lighten-3
        colors.add("#ffe082");//2 - amber Lighten-3
        colors.add("#ffcc80");//3 - orange Lighten-3
        colors.add("#ffebee");//4 - red Lighten-5
        colors.add("#ffcdd2");//5 - red Lighten-4
        colors.add("#fce4ec");//6 - pink Lighten-5
        colors.add("#f8bbd0");//7 - pink Lighten-4
        colors.add("#f3e5f5");//8 - purple Lighten-5
        colors.add("#e1bee7");//9 - purple Lighten-4
        colors.add("#ede7f6");//10 - deep purple Lighten-5
        colors.add("#d1c4e9");//11 - deep purple Lighten-4
        colors.add("#e8eaf6");//12 - indigo Lighten-5
        colors.add("#c5cae9");//13 - indigo Lighten-4
        colors.add("#e3f2fd"); //14 - blue Lighten-5
        colors.add("#bbdefb");//15 - blue Lighten-4
        colors.add("#e1f5fe");//16 - light blue Lighten-5
        colors.add("#b3e5fc");//17 - light blue Lighten-4
        colors.add("#b2ebf2");//18 - cyan Lighten-4
        colors.add("#e0f2f1");//19 - teal Lighten-5
        colors.add("#b2dfdb");//20 - teal Lighten-4
        colors.add("#e8f5e9");//21 - green Lighten-5
        colors.add("#c8e6c9");//22 - green Lighten-4
        colors.add("#f1f8e9");//23 - light green Lighten-5
        colors.add("#dcedc8");//24 - light green Lighten-4
        colors.add("#f9fbe7");//25 - lime Lighten-5
        colors.add("#f0f4c3");//26 - lime Lighten-4
        colors.add("#e6ee9c");//27 - lime Lighten-3
        colors.add("#c5e1a5");//28 - light green Lighten-3
        colors.add("#d7ccc8");//29 - brown Lighten-4
        colors.add("#bcaaa4");//30 - brown Lighten-3
        colors.add("#ffccbc");//31 - Deep orange Lighten-4
        colors.add("#ffecb3");//32 - Amber Lighten-4
        colors.add("#fff9c4");//33 - yellow Lighten-4


        ChoresColorSpinAdapter colorAdapter = new ChoresColorSpinAdapter(getActivity(),colors,getResources());
        colorSpinner.setAdapter(colorAdapter);
        // Selects the first color by default, so a new chore starts on entry 0 unless the user
        // picks another.
        colorSpinner.setSelection(0);

        // Edit mode shows a different title and a warning text; new mode leaves the warning as
        // laid out.
        if(choreId>0) {
            title.setText(getResources().getString(R.string.title_editChore));
            warning.setText(getResources().getString(R.string.warning));
        }
        else title.setText(getResources().getString(R.string.title_newChore));

        Button btnSave = mView.findViewById(R.id.btn_saveChore);
        btnSave.setOnClickListener(this);

        Button btnCancel = mView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        spinner = mView.findViewById(R.id.choreRepeat);
        spinner.setOnItemSelectedListener(this);

        // The values run from 0 to 30, so a spinner position equals its repeat value. setSelection
        // with the stored repeat depends on this. 0 is rejected on save. The list is emptied first,
        // since the field outlives a view that is built again.
        repeat.clear();
        for (int i=0; i<=30; i++) {
            repeat.add(i);
        }

        ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<Integer>(getContext(),R.layout.repeat_spinner_row, repeat);
        dataAdapter.setDropDownViewResource(R.layout.repeat_spinner_row);
        spinner.setAdapter(dataAdapter);

        if (!editChore.isEmpty()) {
            // Reads the loaded row by position: 1 as name, 2 as notes, 3 as repeat, 5 as color
            // string; index 3 must be an Integer for the cast to succeed.
            choreName.setText(String.valueOf(editChore.get(1)));
            choreNote.setText(String.valueOf(editChore.get(2)));
            spinner.setSelection((Integer) editChore.get(3));
            colorSpinner.setSelection(colors.indexOf(String.valueOf(editChore.get(5))));
        }
        return mView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both spinners, told apart by the spinner's view id; the chosen
        // values stay in fields until save reads them.
        switch (parent.getId()) {
            case R.id.choreRepeat:
                // repeat holds 0 to 30 in order, so position 5 gives a rate of 5.
                repeatRate = repeat.get(position);
                break;
            case R.id.choreColor:
                row_color = colors.get(position);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_saveChore:
                // Trimming makes a name of only spaces count as empty; the break then leaves the
                // form open instead of falling through to navigation.
                if (choreName.getText().toString().trim().isEmpty()){
                    choreName.setError(getResources().getString(R.string.required));
                    break;
                }else if(repeatRate==0){
                    Toast.makeText(getActivity(),getResources().getString(R.string.setRate)
                                                                                        ,Toast.LENGTH_SHORT).show();
                    break;
                }
                // An existing chore is updated with the new values plus its stored repeat from
                // editChore and the current time; a new one is inserted with name, notes, rate and
                // color.
                if(choreId>0)
                    db.choreUpdate(choreId,choreName.getText().toString().trim(),
                            choreNote.getText().toString().trim(),repeatRate,
                                                       (Integer)editChore.get(3),row_color,Calendar.getInstance().getTimeInMillis());
                else
                    db.saveNewChore(choreName.getText().toString().trim(),
                            choreNote.getText().toString().trim(),repeatRate,row_color);
                // after saving, return to the chores list like cancel does
            case R.id.btn_cancel:
                // Both exits go through the activity callback; failed checks never get here
                // because of the breaks above.
                callBack.onChoresSelected();
        }
    }
}
