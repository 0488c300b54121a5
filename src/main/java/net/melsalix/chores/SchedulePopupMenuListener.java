/*
 * Builds the popup menu for one schedule row and runs the chosen action through DatabaseHelper,
 * then asks the host to reload via NavigationClickListener. Which items appear depends on the
 * shopping flag and on showCompleted, both fixed when the row was bound.
 */
package net.melsalix.chores;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

public class SchedulePopupMenuListener implements View.OnClickListener {

    private DatabaseHelper db;
    private Context mContext;
    private int sId, cId, isShopping;
    private NavigationClickListener callBack;
    private long repeat;
    private boolean showCompleted;

    // schedule_listview_popup listener
    public SchedulePopupMenuListener(Context mContext, int sId, int cId, long repeat, int isShopping,
                                     NavigationClickListener callBack, boolean showCompleted){

        this.mContext = mContext;
        this.sId = sId;
        this.cId = cId;
        this.db = DatabaseHelper.getInstance(mContext);
        this.callBack = callBack;
        this.repeat = repeat;
        this.isShopping = isShopping;
        this.showCompleted = showCompleted;
    }

    @Override
    public void onClick(View v){
        PopupMenu popupMenu = new PopupMenu(mContext, v){
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item){
                //Use item.getItemId() to determine which item was selected in popup
                switch(item.getItemId()){
                    case R.id.sc_resc:
                        // Reschedule to chore repeat value
                        db.reschedule(cId, sId, repeat * 24 * 60 * 60 * 1000);
                        callBack.onScheduleReload();
                        break;
                    case R.id.sc_done:
                        // Shopping entries are closed through shoppingCompleted; ordinary chores
                        // move forward by their repeat interval, exactly as reschedule does.
                        if (isShopping == 1)
                            db.shoppingCompleted(cId);
                        else db.reschedule(cId,sId, repeat * 24 * 60 * 60 * 1000);

                        callBack.onScheduleReload();
                        break;
                    case R.id.sc_viewList:
                        callBack.onShowListSelected(cId);

                        break;
                    case R.id.sc_remove:
                        if (isShopping == 1)
                            db.shoppingCompleted(cId);
                        else db.removeSingleSchedule(sId);
                        callBack.onScheduleReload();
                        break;
                    default:
                        // Ids not handled here go to PopupMenu's own handling.
                        return super.onMenuItemSelected(menu,item);
                }
                return true;
            }
        };
        popupMenu.inflate(R.menu.schedule_listview_popup);
        // Shopping entries lose reschedule, ordinary ones lose the list view, and chores due after
        // today lose done. An isShopping value other than 0 or 1 keeps both of the first two
        // items.
        if (isShopping == 1)
        popupMenu.getMenu().removeItem(R.id.sc_resc);
        if (isShopping == 0)
        popupMenu.getMenu().removeItem(R.id.sc_viewList);
        if (!showCompleted)
        popupMenu.getMenu().removeItem(R.id.sc_done);
        popupMenu.show();
    }
}
