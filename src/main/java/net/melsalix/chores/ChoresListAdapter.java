/*
 * Binds a list of Chore objects to list rows. getView inflates a row once, keeps its three text
 * views in a ViewHolder stored as the view's tag, and reuses them when the list recycles the row.
 * Each bind also attaches a fresh popup menu listener for that row's chore. swapItems replaces the
 * backing list and triggers a redraw.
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

public class ChoresListAdapter extends BaseAdapter {
    private LayoutInflater inflater=null;
    private ArrayList choresData;
    private Resources resources;
    private Chore chore = null;
    private Activity activity;
    private NavigationClickListener callBack;


    public ChoresListAdapter(Activity activity, ArrayList data, NavigationClickListener callBack, Resources resources) {
        this.activity = activity;
        choresData = data;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callBack = callBack;
        this.resources = resources;
    }

    /**
     * Same as choresData.size(), as a list size is never negative.
     */
    public int getCount() {
        int count;
        if(choresData.size()<=0)
            count=0;
        else
            count =choresData.size();
        return count;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }


    public static class ViewHolder{
        public TextView choreName;
        public TextView choreNote;
        public TextView choreRepeat;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View choreView = convertView;
        ViewHolder holder;

        if(convertView==null){
            holder= new ViewHolder();
            choreView = inflater.inflate(R.layout.chores_listview_item, parent,false);

            holder.choreName=choreView.findViewById(R.id.text_ChoreName);
            holder.choreNote=choreView.findViewById(R.id.text_ChoreNotes);
            holder.choreRepeat =choreView.findViewById(R.id.text_ChoreRepeat);

            choreView.setTag(holder);
        }
        else holder=(ViewHolder) choreView.getTag();

        if (choresData.size()>0) {
            chore = (Chore) choresData.get(position);

            // Builds the repeat label from two string resources around the number, e.g. repeat 3
            // gives the repeatEvery text, then "3", then the days text.
            StringBuilder repeatDate = new StringBuilder(resources.getString(R.string.repeatEvery));
            repeatDate.append(String.valueOf(chore.getChoreRepeat()));
            repeatDate.append(resources.getString(R.string.days));

            holder.choreName.setText(chore.getChoreName());
            holder.choreNote.setText(chore.getChoreNotes());
            holder.choreRepeat.setText(repeatDate);

            View popMenu = choreView.findViewById(R.id.popMenu);
            popMenu.setTag(getItem(position));
            // A new listener is set on every bind, since a recycled row would otherwise keep the
            // listener of the chore it showed before.
            popMenu.setOnClickListener(new ChoresPopupMenuListener(activity, chore, callBack));
        }
        return choreView;
    }

    public void swapItems(ArrayList<Chore> items) {
        this.choresData = items;
        // Tells the list to ask getCount and getView again against the new list.
        notifyDataSetChanged();
    }

}
