/*
 * Callbacks the hosting activity supplies so fragments can switch screens, open a chore or
 * shopping record by id, rebuild the current screen's view, or show a list.
 */
package net.melsalix.chores;

//apply to callback interface to comunicate between fragments
public interface NavigationClickListener {
     void onChoresSelected();
     void onAboutSelected();
     void onHomeSelected();
     void onScheduleSelected();
     void onShoppingSelected();
     void onChoreRecordSelected(int id);
     void onScheduleReload();
     void onChoresReload();
     void onShoppingReload();
     void onShoppingRecordSelected(int id);
     void onShoppingRecordReload();
     void onShowListSelected(int id);
     void onHowtoSelected();
}
