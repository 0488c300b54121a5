/*
 * Binds Chore objects to schedule_listview_item rows, reusing recycled rows through a ViewHolder
 * kept in the view's tag. Each bound row gets a SchedulePopupMenuListener. It carries that chore's
 * ids, repeat value, shopping flag and a flag saying whether completion may be offered. The menu
 * actions then report through the shared NavigationClickListener. swapItems replaces the list and
 * redraws.
 */
package net.melsalix.chores;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ScheduleListAdapter extends BaseAdapter{

    private Activity activity;
    /**
     * Raw list whose elements are cast to Chore in getView; swapItems replaces it wholesale.
     */
    private ArrayList scheduleData;
    private LayoutInflater inflater=null;
    /**
     * Scratch slot overwritten by every getView call. The popup listener receives copies of the
     * chore's values, so a later overwrite does not change a row already bound.
     */
    private Chore chore=null;
    private SimpleDateFormat formatShow = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    private NavigationClickListener callBack;

    public ScheduleListAdapter(Activity activity, ArrayList data, NavigationClickListener callBack) {
        this.activity = activity;
        scheduleData=data;
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callBack = callBack;
    }

    public int getCount() {
        int count;
        if (scheduleData.size()<=0)
            count=0;
        else count = scheduleData.size();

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
        public TextView dueDate;
        public TextView pastDue;
        public LinearLayout item_row;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View scheduleView=convertView;
        ViewHolder holder;

        // Getting views
        if(convertView==null) {
            holder=new ViewHolder();
            scheduleView = inflater.inflate(R.layout.schedule_listview_item, parent, false);

            holder.choreName= scheduleView.findViewById(R.id.text_ChoreName);
            holder.dueDate = scheduleView.findViewById(R.id.text_DueDate);
            holder.pastDue = scheduleView.findViewById(R.id.text_PastDue);
            holder.item_row = scheduleView.findViewById(R.id.item_row);
            // The holder sits in the tag, so a recycled convertView skips the findViewById lookups
            // in the else branch.
            scheduleView.setTag(holder);
        }
        else
            holder=(ViewHolder)scheduleView.getTag();

        //Setting the data of this position in the views
        if(scheduleData.size()>0) {

             chore = (Chore) scheduleData.get(position);

            //Data binding
            if (chore.getChoreColor() != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the stored color must be in a form it accepts, such as "#RRGGBB"; a null
                // color leaves the row transparent.
                holder.item_row.setBackgroundColor(Color.parseColor(chore.getChoreColor()));
            } else holder.item_row.setBackgroundColor(Color.TRANSPARENT);

            holder.choreName.setText(chore.getChoreName());
            holder.dueDate.setText(formatShow.format(chore.getDate()));

            // Completion is only offered for chores due today or earlier
            Calendar newCalendar = Calendar.getInstance();
            newCalendar.setTimeInMillis(chore.getDate());
            // Both calendars are rebuilt from year, month and day alone, which drops the time of
            // day, so the comparison is by calendar date. A chore due at 23:00 today compares
            // equal to a current time of 08:00 today.
            GregorianCalendar choreDate = new GregorianCalendar(newCalendar.get(Calendar.YEAR),
                    newCalendar.get(Calendar.MONTH),
                    newCalendar.get(Calendar.DAY_OF_MONTH));
            GregorianCalendar currentDate = new GregorianCalendar(
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            boolean showCompleted = true;
            // compareTo yields 1 only when the chore's day lies after today; 0 for today or -1 for
            // a past day keeps showCompleted true.
            if (choreDate.compareTo(currentDate)==1)
                showCompleted = false;

            //Initiating popupMenu
            View popMenu=scheduleView.findViewById(R.id.popMenu);
            popMenu.setTag(getItem(position));

            // A new listener is attached on every bind, so a recycled row's menu always acts on
            // the chore it now shows.
            popMenu.setOnClickListener(new SchedulePopupMenuListener(activity, chore.getsId(),
                        chore.getId(),
                        chore.getChoreRepeat(),
                        chore.getIsShopping(),
                        callBack, showCompleted));
        }
        return scheduleView;
    }

    public void swapItems(ArrayList<Chore> items){
        this.scheduleData = items;
        notifyDataSetChanged();
    }


}
