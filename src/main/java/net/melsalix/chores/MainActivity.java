/*
 * Single activity that hosts every screen in one container, switched either from the navigation
 * drawer or from fragments through the NavigationClickListener callbacks it implements. Each
 * screen method replaces the container's fragment under a fixed tag and pushes the change onto the
 * back stack, so Back returns to the previous screen. Most screen fragments are created once with
 * the activity and reused, while chore and shopping records are built fresh for each id. The
 * reload methods find the current fragment by tag, then detach and attach it, which destroys and
 * rebuilds its view.
 */
package net.melsalix.chores;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

    public class MainActivity extends AppCompatActivity implements NavigationClickListener, NavigationView.OnNavigationItemSelectedListener{

    /**
     * One instance per screen, made when the activity is constructed and reused on each visit, so
     * navigation keeps handing the same fragment object to the container.
     */
    private OverviewFragment overviewFragment = OverviewFragment.newInstance();
    private ChoresFragment choresFragment = ChoresFragment.newInstance();
    private ScheduleFragment scheduleFragment = ScheduleFragment.newInstance();
    /**
     * Stays null until onShoppingRecordSelected runs. Each reload first takes the shown fragment
     * by its tag, which after the activity is recreated is the restored one.
     */
    private ShoppingRecordFragment shoppingRecordFragment;
    private AboutFragment aboutFragment = AboutFragment.newInstance();
    private ShoppingFragment shoppingFragment = ShoppingFragment.newInstance();
    private HowtoFragment howtoFragment = HowtoFragment.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps arrive in onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // A layout without fragment_container skips fragment setup altogether.
        if (findViewById(R.id.fragment_container) != null){
            if (savedInstanceState != null){
                // On recreation the fragment manager restores the shown fragment and the back
                // stack itself, so adding the overview again would put a second one in the
                // container.
                return;  //in case of restoring activity
            } else {
                // Not on the back stack, so Back from this first overview leaves the app.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, overviewFragment, "Overview")
                        .commit();
            }
        }
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is shut does it pop the back
        // stack or leave.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_settings is consumed here with no further action; other ids go to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item maps to the same method a fragment would call through the callback
        // interface. An unmatched id only closes the drawer.
        switch (id){
            case R.id.nav_home:
                onHomeSelected();
                break;
            case R.id.nav_chores:
                onChoresSelected();
                break;
            case R.id.nav_schedule:
                onScheduleSelected();
                break;
            case R.id.nav_shoplist:
                onShoppingSelected();
                break;
            case R.id.nav_howTo:
                onHowtoSelected();
                break;
            case R.id.nav_about:
                onAboutSelected();
                break;
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // true marks the tapped item as selected in the drawer.
        return true;
    }



    //handling  call backs from fragments
    @Override
    public void onChoresSelected() {
        // The back-stack entry lets Back restore the previous screen, and the tag is what
        // onChoresReload looks up.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, choresFragment, "ChoresList")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onScheduleReload() {
        // The lookup by tag requires the Schedule screen to be in the container. Detaching and
        // then attaching in two commits tears down its view and builds it again, so its
        // onCreateView runs anew.
        scheduleFragment = (ScheduleFragment) getSupportFragmentManager().findFragmentByTag("Schedule");
        getSupportFragmentManager().beginTransaction().detach(scheduleFragment).commit();
        getSupportFragmentManager().beginTransaction().attach(scheduleFragment).commit();
    }

    @Override
    public void onChoresReload() {
        // Same detach-and-attach rebuild as onScheduleReload, for the fragment tagged ChoresList.
        choresFragment = (ChoresFragment) getSupportFragmentManager().findFragmentByTag("ChoresList");
        getSupportFragmentManager().beginTransaction().detach(choresFragment).commit();
        getSupportFragmentManager().beginTransaction().attach(choresFragment).commit();
    }

    @Override
    public void onChoreRecordSelected(int id) {
        // A new record fragment carries the chore id on each call and is not kept in a field.
        ChoresRecordFragment choreRecordFragment = ChoresRecordFragment.newInstance(id);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, choreRecordFragment, "ChoreRecord")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onHomeSelected() {
        // Reuses the overviewFragment field; after this, Back returns to whichever screen was
        // showing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, overviewFragment, "Overview")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onScheduleSelected() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, scheduleFragment, "Schedule")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAboutSelected() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, aboutFragment, "About")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onShoppingSelected() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, shoppingFragment, "Shopping")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onShoppingReload() {
        // Same rebuild as the other reloads, for the fragment tagged Shopping.
        shoppingFragment = (ShoppingFragment) getSupportFragmentManager().findFragmentByTag("Shopping");
        getSupportFragmentManager().beginTransaction().detach(shoppingFragment).commit();
        getSupportFragmentManager().beginTransaction().attach(shoppingFragment).commit();
    }

    @Override
    public void onShoppingRecordSelected(int id) {
        shoppingRecordFragment = ShoppingRecordFragment.newInstance(id);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, shoppingRecordFragment, "ListRecord")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onShoppingRecordReload() {
        // Same rebuild, for the record tagged ListRecord.
        shoppingRecordFragment = (ShoppingRecordFragment) getSupportFragmentManager().findFragmentByTag("ListRecord");
        getSupportFragmentManager().beginTransaction().detach(shoppingRecordFragment).commit();
        getSupportFragmentManager().beginTransaction().attach(shoppingRecordFragment).commit();
    }

    @Override
    public void onShowListSelected(int id) {
        ShoppingListView listView = ShoppingListView.newInstance(id);
        // Uses getFragmentManager(), the platform manager, rather than the support manager that
        // handles every other screen.
        listView.show(getFragmentManager(), "ListView");
    }

    @Override
    public void onHowtoSelected() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, howtoFragment, "HowTo")
                .addToBackStack(null)
                .commit();
    }
}
