package net.melsalix.chores;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity and drives it as a user does: drawer items, taps, popup menu items. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final long DAY = 1000L * 60 * 60 * 24;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    DatabaseHelper db;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        db = DatabaseHelper.getInstance(activity);
    }

    @After
    public void closeDatabase() {
        // the helper is a static singleton, which the sandbox keeps from one test to the next
        db.close();
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
    }

    /** The device turns: the activity is built again and restores the screen shown. */
    void turn() {
        activity = controller.recreate().get();
    }

    List<Chore> schedule() {
        return db.getMySchedule();
    }

    /** The text of the shopping list's dialog, when it shows. */
    String dialogText() {
        return ((TextView) activity.getFragmentManager().findFragmentByTag("ListView").getView()).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Fragment open(int navItem) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        return shown();
    }

    Fragment shown() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    View tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
        return shown().getView();
    }

    /** The list of the screen shown now. */
    ListView list() {
        return (ListView) shown().getView().findViewById(android.R.id.list);
    }

    View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    /** Taps the row's menu button and then the item with this id in the popup that opens. */
    List<Integer> menu(View row, int item) {
        row.findViewById(R.id.popMenu).performClick();
        idle();
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView popup = find(windows.get(windows.size() - 1));
        ListAdapter items = popup.getAdapter();
        List<Integer> offered = new ArrayList<>();
        int position = -1;
        for (int i = 0; i < items.getCount(); i++) {
            offered.add(((MenuItemImpl) items.getItem(i)).getItemId());
            if (offered.get(i) == item) position = i;
        }
        if (position >= 0) popup.performItemClick(null, position, 0);
        idle();
        return offered;
    }

    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
