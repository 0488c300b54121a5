/*
 * Lists saved shopping lists, showing each Chore's name and formatted date in
 * shoppinglist_listview_item rows recycled through a ViewHolder tag. Each bound row gets a
 * ShoppingPopupMenuListener holding that list's id. Through that menu the user can open or remove
 * the list, and the host is asked via NavigationClickListener to refresh. Callers supply data and
 * resources and use swapItems to replace the list.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ShoppingListAdapter extends BaseAdapter{

    /**
     * Taken from the activity that builds this adapter.
     */
    private LayoutInflater inflater=null;
    private Activity activity;
    /**
     * Elements are cast to Chore in getView.
     */
    private ArrayList listData;
    private Resources res;
    /**
     * Overwritten on every bind; only its id goes on to the listener, as a copied int.
     */
    private Chore shopList=null;
    private SimpleDateFormat formatShow = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    private NavigationClickListener callBack;

    public ShoppingListAdapter(Activity act, ArrayList data, Resources resLocal, NavigationClickListener callBack) {
        res = resLocal;
        listData = data;
        activity = act;
        this.callBack=callBack;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        int count;
        if(listData.size()<=0)
            count = 0;
        else count=listData.size();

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

        public TextView listName;
        public TextView listDate;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View listView = convertView;
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();


            listView = inflater.inflate(R.layout.shoppinglist_listview_item,parent,false);
            //Get values from layouts
            holder.listName = listView.findViewById(R.id.txt_NameList);
            holder.listDate = listView.findViewById(R.id.txt_date);
            listView.setTag(holder);
        }
        else {
            holder = (ViewHolder) listView.getTag();
        }
        if(listData.size()>0) {
            // position indexes listData directly, so the list and getCount must stay in step;
            // swapItems keeps them aligned by notifying after each replacement.
            shopList = (Chore) listData.get(position);

            //Set values to layouts
            holder.listName.setText(shopList.getChoreName());
            holder.listDate.setText(formatShow.format(shopList.getDate()));

            //PopUp menu settings
            View popMenu = listView.findViewById(R.id.popMenu);
            popMenu.setTag(getItem(position));
            // A fresh listener per bind ties a recycled row's menu to the list it now shows.
            popMenu.setOnClickListener(new ShoppingPopupMenuListener(activity, shopList.getId(),
                    callBack));
        }
        else {
            // With an empty list the row shows the noShopLists text and gets no popup listener.
            holder.listName.setText(res.getString(R.string.noShopLists));
        }
        return listView;
    }

    public void swapItems(ArrayList<Chore> items) {
        this.listData = items;
        notifyDataSetChanged();
    }
}
