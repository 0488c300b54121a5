/*
 * Supplies the product-name rows for a spinner, inflating shoppinglist_spinadapter_item and
 * caching its TextView in a ViewHolder tag. Positions map straight onto the items list. swapItems
 * replaces that list and notifies the spinner to redraw.
 */
package net.melsalix.chores;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ShoppingSpinAdapter extends BaseAdapter{

    /**
     * Static, so every instance uses the inflater set by the most recent constructor.
     */
    private static LayoutInflater inflater;
    private Activity activity;
    private ArrayList<String> items;
    private Resources resources;

    public ShoppingSpinAdapter(Activity activity, ArrayList items, Resources res){
        this.activity = activity;
        this.resources = res;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        int count;
        if (items.size()>0)
            count = items.size();
        else count = 0;

        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder{
        private TextView itemName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View mView = convertView;
        ViewHolder holder;

        if (convertView==null){
            holder = new ViewHolder();

            mView = inflater.inflate(R.layout.shoppinglist_spinadapter_item,parent,false);

            holder.itemName = mView.findViewById(R.id.itemInList);
            // Storing the holder in the tag lets recycled views skip the lookup.
            mView.setTag(holder);
        } else holder = (ViewHolder)mView.getTag();

        if(items.size()>0){
            // position must be below items.size(); getCount reports that size as the row count.
            holder.itemName.setText(items.get(position));
        }

        return mView;
    }

    public void swapItems(ArrayList<String> items) {
        // Callers pass the same list they index by position, as ShoppingRecordFragment does in
        // onResume.
        this.items = items;
        notifyDataSetChanged();
    }
}
