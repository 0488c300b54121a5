/*
 * Checks MainActivity's navigation: the start screen, the toolbar toggle and drawer, back
 * handling, each drawer item, the overview's counts and panels, and the text of the How-to and
 * About screens. Each test goes through AppTest's helpers, so each assertion reads the fragment in
 * fragment_container after the main looper has run.
 */
package net.melsalix.chores;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;

import static net.melsalix.chores.ChoresTest.text;
import static org.junit.Assert.*;

public class NavigationTest extends AppTest {

    /** Draws the screen once after the drawer's slide: the drawer settles while it is drawn. */
    private void frame() {
        idle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's size, so the whole window is drawn; the idle calls before
        // and after run the work posted around that draw.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    @Test
    public void startsOnOverviewAndTheToggleOpensTheDrawerThatBackCloses() {
        assertTrue(shown() instanceof OverviewFragment);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The toggle is found as an ImageButton child of the toolbar rather than by id, and every
        // such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        frame();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it. With a drawer screen shown, back returns to
        // the overview, and one more back finishes the activity.
        activity.onBackPressed();
        frame();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof OverviewFragment);
        open(R.id.nav_chores);
        activity.onBackPressed();
        assertTrue(shown() instanceof OverviewFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        assertTrue(open(R.id.nav_chores) instanceof ChoresFragment);
        assertTrue(open(R.id.nav_schedule) instanceof ScheduleFragment);
        assertTrue(open(R.id.nav_shoplist) instanceof ShoppingFragment);
        assertTrue(open(R.id.nav_howTo) instanceof HowtoFragment);
        assertTrue(open(R.id.nav_about) instanceof AboutFragment);
        assertTrue(open(R.id.nav_home) instanceof OverviewFragment);
    }

    @Test
    public void overviewCountsTheScheduleAndItsPanelsOpenTheirScreens() {
        db.saveNewChore("Dishes", "", 1, "#ffffff");
        // One chore every day from 3 days ago: three entries fall before today and one today. Past
        // due counts the three; due today counts today's entry plus the two lists saved at 00:00
        // and 23:00 of today, 3 in all.
        db.addChoreToSchedule(1, Calendar.getInstance().getTimeInMillis() - 3 * DAY, 1);
        // the tests run at UTC+14 (pom.xml), so each end of the local day falls on another UTC day
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        db.saveShopList("Shopping list", today.getTimeInMillis(), new ArrayList<String>());
        today.set(Calendar.HOUR_OF_DAY, 23);
        db.saveShopList("Shopping list", today.getTimeInMillis(), new ArrayList<String>());
        // The overview shown at start was built before the seeding, so the test leaves it and
        // opens it again to read fresh counts.
        open(R.id.nav_schedule);
        open(R.id.nav_home);
        assertEquals("Due today: 3", text(shown().getView(), R.id.title_dueToday));
        assertEquals("Past due: 3", text(shown().getView(), R.id.title_pastDue));
        tap(shown().getView(), R.id.layout_chores);
        assertTrue(shown() instanceof ChoresFragment);
        open(R.id.nav_home);
        tap(shown().getView(), R.id.layout_shopping);
        assertTrue(shown() instanceof ShoppingFragment);
        open(R.id.nav_home);
        tap(shown().getView(), R.id.layout_schedule);
        assertTrue(shown() instanceof ScheduleFragment);
        open(R.id.nav_home);
        // The stat panel opens the schedule too, like the schedule panel.
        tap(shown().getView(), R.id.layout_stat);
        assertTrue(shown() instanceof ScheduleFragment);
    }

    @Test
    public void howToTellsHowToUseTheApp() {
        open(R.id.nav_howTo);
        // The text is read from the first child of the fragment's root view.
        String shown = ((TextView) ((ViewGroup) shown().getView()).getChildAt(0)).getText().toString();
        assertTrue(shown.contains("tap Add to add one"));
        assertTrue(shown.contains("Add to schedule"));
    }

    @Test
    public void aboutTellsWhatTheAppIs() {
        open(R.id.nav_about);
        String shown = ((TextView) ((ViewGroup) shown().getView()).getChildAt(0)).getText().toString();
        assertTrue(shown.startsWith("Chores keeps your household chores"));
    }
}
