/*
 * Opens a per-row popup menu of actions for one chore and carries them out through the database
 * helper and the navigation callback. The menu is built on each click from a menu resource, then
 * trimmed so only one of the add/remove schedule items shows, based on the chore's scheduled flag.
 * Selecting an item edits, schedules, unschedules or deletes the chore, then asks the activity to
 * navigate or reload.
 */
package net.melsalix.chores;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

public class ChoresPopupMenuListener implements View.OnClickListener {
    private Context mContext;
    private PopupMenu popupMenu;
    private Chore chore;
    private DatabaseHelper db;
    private NavigationClickListener callBack;

    public ChoresPopupMenuListener(Context context, Chore chore, NavigationClickListener callBack) {
        mContext = context;
        this.chore = chore;
        db = DatabaseHelper.getInstance(context);
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // Overriding onMenuItemSelected handles each item inside the popup itself, using the chore
        // captured when this listener was built.
        popupMenu = new PopupMenu(mContext,v){
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
               switch (item.getItemId()){
                   case R.id.edit:
                       callBack.onChoreRecordSelected(chore.getId());
                       break;
                   case R.id.add_to_schedule:
                       // Schedules the first run one day ahead: 1000*60*60*24 is 86,400,000 ms,
                       // which fits in an int before being added to the current time in
                       // milliseconds.
                       db.addChoreToSchedule(chore.getId(), Calendar.getInstance().getTimeInMillis()+1000*60*60*24,
                                                                                           chore.getChoreRepeat());
                       // Swaps the add item for a remove item in this popup's menu, so it offers
                       // only the action that matches the new state.
                       popupMenu.getMenu().removeItem(R.id.add_to_schedule);
                       popupMenu.getMenu().add(1, R.id.remove_from_schedule, 2, "remove_from_schedule");
                       Toast.makeText(mContext,mContext.getResources().getString(R.string.addedToSchedule)
                                                                                                , Toast.LENGTH_SHORT).show();
                       callBack.onScheduleSelected();
                       break;
                   case R.id.remove_from_schedule:
                       db.removeFromSchedule(chore.getId());
                       popupMenu.getMenu().removeItem(R.id.remove_from_schedule);
                       popupMenu.getMenu().add(1, R.id.add_to_schedule, 2, "add_to_schedule");
                       Toast.makeText(mContext,mContext.getResources().getString(R.string.removedFromSchedule)
                                                                                                ,Toast.LENGTH_SHORT).show();
                       callBack.onChoresReload();
                       return super.onMenuItemSelected(menu, item);
                   case R.id.delete:
                       // Deletes the chore, then clears any schedule entry with the same id.
                       db.deleteChore(chore.getId());
                       db.removeFromSchedule(chore.getId());
                       Toast.makeText(mContext,mContext.getResources().getString(R.string.recordDeleted)
                                                                                                ,Toast.LENGTH_SHORT).show();
                       callBack.onChoresReload();
                       break;
                   default:
                       return super.onMenuItemSelected(menu, item);
               }
               return true;
            }
        };

        popupMenu.inflate(R.menu.chores_listview_popup);
        // Exactly one of the two schedule items stays: remove when isScheduled is 1, add for any
        // other value.
        if(chore.getIsScheduled()==1){
            popupMenu.getMenu().removeItem(R.id.add_to_schedule);
        } else {
            popupMenu.getMenu().removeItem(R.id.remove_from_schedule);
        }
        popupMenu.show();
    }
}
