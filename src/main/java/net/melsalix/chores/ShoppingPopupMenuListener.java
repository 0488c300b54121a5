/*
 * Shows the popup for one saved shopping list. Viewing opens the list through onShowListSelected
 * with its id. Removing marks the list completed in DatabaseHelper and then requests
 * onShoppingReload.
 */
package net.melsalix.chores;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

public class ShoppingPopupMenuListener implements View.OnClickListener {

    private DatabaseHelper db;
    private Context mContext;
    private int sId, cId, isShopping;
    private NavigationClickListener callBack;
    private long repeat;

    // shopping_listview popup listener
    public ShoppingPopupMenuListener(Context mContext, int cId,
                                     NavigationClickListener callBack){

        this.mContext = mContext;
        this.cId = cId;
        this.db = DatabaseHelper.getInstance(mContext);
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v){
        // The anonymous subclass overrides onMenuItemSelected, so the menu's clicks are handled
        // here rather than by a separate item listener.
        PopupMenu popupMenu = new PopupMenu(mContext, v){
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item){
                //Use item.getItemId() to determine which item was selected in popup
                switch(item.getItemId()){
                    case R.id.sl_view:
                        callBack.onShowListSelected(cId);
                        break;
                    case R.id.sl_remove:
                        // The database write comes before the reload request, so the reload reads
                        // the state after the change.
                        db.shoppingCompleted(cId);
                        callBack.onShoppingReload();
                        break;
                    default:
                        // Handled ids return true; all others go to PopupMenu's default handling.
                        return super.onMenuItemSelected(menu,item);
                }
                return true;
            }
        };
        popupMenu.inflate(R.menu.shoppinglist_listview_popup);
        popupMenu.show();
    }
}
