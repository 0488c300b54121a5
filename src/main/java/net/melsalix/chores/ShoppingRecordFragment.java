/*
 * Lets the user compose a new shopping list. Product names come from a spinner of stored products,
 * or are typed in and saved as new products, and they accumulate in tempList. A date is chosen
 * with a DatePickerDialog, and saving writes the list with that date through saveShopList. Adding
 * an item calls onShoppingRecordReload on the host. onCreateView redraws the pending names from
 * tempList and the date from setDate, so these fields carry state across view rebuilds. Cancel and
 * a successful save return navigation to the host.
 */
package net.melsalix.chores;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ShoppingRecordFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener{

    private DatePickerDialog dateDialog;
    /**
     * Holds the chosen day; it starts at the current moment and only the date picker changes it.
     */
    private GregorianCalendar newCalendar = new GregorianCalendar();
    private SimpleDateFormat formatShow = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    private DatabaseHelper db;
    private NavigationClickListener callBack;

    private TextView dueDate;
    private Spinner prodListSpin;
    private EditText prodName;

    private ShoppingSpinAdapter adapter;
    /**
     * Millisecond time of the picked day; it stays 0 until a date is picked, and then no date text
     * is shown.
     */
    private long setDate;
    /**
     * Products from the database, in the same order as the spinner rows, so onItemSelected can
     * read the chosen name by position.
     */
    private ArrayList<String> itemsList = new ArrayList<>();
    /**
     * Pending product names for the list being composed; saveShopList receives them on save.
     */
    private ArrayList<String> tempList = new ArrayList<>();
    private ArrayList<Integer> idsToAdd = new ArrayList<>();

    public static ShoppingRecordFragment newInstance(int id) {
        ShoppingRecordFragment fragment = new ShoppingRecordFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        db = DatabaseHelper.getInstance(getActivity());

        //this makes sure that the container activity has implemented
        //the interface to handle clicks fired in this fragment.
        try{
            callBack = (NavigationClickListener) getActivity();
        }catch (ClassCastException e){
            throw new ClassCastException("Calling fragment must implement " +
                    "DialogClickListener interface");
        }

        // An id argument of 1 starts with an empty pending list.
        if (getArguments().getInt("id")==1){
            tempList.clear();
        }

        itemsList = db.getAllProducts();
        // The adapter holds the same list object as itemsList; onResume reassigns both together so
        // positions stay aligned.
        adapter = new ShoppingSpinAdapter(getActivity(), itemsList,
                getResources());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        View mView = inflater.inflate(R.layout.shoppinglist_fragment_record,
                container, false);

        // Product list spinner
        prodListSpin = mView.findViewById(R.id.prodListSpin);
        prodListSpin.setOnItemSelectedListener(this);
        prodListSpin.setSelection(0);
        prodListSpin.setAdapter(adapter);

        // Add product button
        prodName = mView.findViewById(R.id.prodName);
        ImageView btn_addToCart = mView.findViewById(R.id.btn_addToCart);
        btn_addToCart.setOnClickListener(this);

        // Date picker
        dueDate = mView.findViewById(R.id.date_scheduleFor);
        // A date picked before the view was rebuilt is shown again.
        if (setDate>0){
            dueDate.setText(formatShow.format(setDate));
        }

        ImageView chooseDate = mView.findViewById(R.id.pickDate);
        chooseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // set changes only year, month and day, so setDate keeps the time
                                // of day this calendar had when created.
                                newCalendar.set(year, monthOfYear, dayOfMonth);
                                setDate = newCalendar.getTimeInMillis();
                                dueDate.setText(formatShow.format(setDate));
                            }
                        }, newCalendar.get(Calendar.YEAR),newCalendar.get(Calendar.MONTH),
                        newCalendar.get(Calendar.DAY_OF_MONTH));
                dateDialog.show();
            }
        });

        // Save and cancel buttons
        Button btn_saveList = mView.findViewById(R.id.btn_saveList);
        btn_saveList.setOnClickListener(this);

        Button btn_cancel = mView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        // List container
        TextView alreadyInList = mView.findViewById(R.id.txt_alreadyInList);
        StringBuffer prodList = new StringBuffer();
        // Each name is shown with its first letter upper-cased and the rest lower-cased, one per
        // line; "milk" becomes "Milk".
        if (tempList.size()>0){
        for (int i = 0; i<tempList.size(); i++){
            prodList.append(tempList.get(i).substring(0,1).toUpperCase());
            prodList.append(tempList.get(i).substring(1).toLowerCase());
            prodList.append("\n");
        }
        }
        alreadyInList.setText(prodList);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading products makes names saved by the add button appear in the spinner.
        itemsList = db.getAllProducts();
        adapter.swapItems(itemsList);
    }

    /**
     *  Define listener actions
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Add to list button
            case R.id.btn_addToCart:
                // Names shorter than two characters after trimming are rejected: " a " fails while
                // "eggs" passes.
                if (prodName.getText().toString().trim().length()<2)
                    prodName.setError(getString(R.string.nameTooShort));
                else {
                    int result = db.saveProduct(prodName.getText().toString().toLowerCase().trim());
                    // Only a result of 0 adds the name to the pending list; any other result shows
                    // the useSelector message instead.
                    if (result == 0){
                        tempList.add(prodName.getText().toString().toLowerCase().trim());
                        callBack.onShoppingRecordReload();
                    } else Toast.makeText(getContext(),
                            getString(R.string.useSelector),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // Save list button
            case R.id.btn_saveList:
                GregorianCalendar selected = new GregorianCalendar(newCalendar.get(Calendar.YEAR),
                        newCalendar.get(Calendar.MONTH),
                        newCalendar.get(Calendar.DAY_OF_MONTH));
                GregorianCalendar current = new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // compareTo below 1 means the chosen day is today or earlier, so only a future day
                // passes. If no date was picked, newCalendar still holds today and the save is
                // refused.
                if (selected.compareTo(current)<1)
                    Toast.makeText(getContext(), getString(R.string.wrongDate),
                            Toast.LENGTH_SHORT).show();
                else {
                    if (tempList.isEmpty())
                        Toast.makeText(getContext(), getString(R.string.emptyList),
                                Toast.LENGTH_SHORT).show();
                    else {
                        // Reaching here means the picker set a day after today, so setDate carries
                        // that day.
                        db.saveShopList(getString(R.string.dbShopList), setDate, tempList);
                        Toast.makeText(getContext(), getString(R.string.listSaved),
                                Toast.LENGTH_SHORT).show();
                        callBack.onScheduleSelected();
                    }
                }
                break;
            case R.id.btn_cancel:
                callBack.onShoppingSelected();
                break;
            default: break;
        }
    }

    /**
     * OnItemSelectedListener Interface
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is never added. Resetting to 0 after a pick matters because a Spinner reports
        // only changed selections, so the next product pick fires again.
        if (position > 0){
            if (!tempList.contains(itemsList.get(position))){
                tempList.add(itemsList.get(position));
                prodListSpin.setSelection(0);
                callBack.onShoppingRecordReload();
            } else prodListSpin.setSelection(0);
         }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing for now
    }
}
