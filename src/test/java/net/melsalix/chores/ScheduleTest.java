/*
 * Tests the schedule screen: its rows, their dates and colours, and the popup menu that
 * reschedules, completes, removes or views an entry. now is read once when the test object is
 * built, so the dates written by addChoreToSchedule and the expected dates come from the same
 * instant. date formats a time as "MMM dd, yyyy" in the default locale, matching the rows' text.
 */
package net.melsalix.chores;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static net.melsalix.chores.ChoresTest.text;
import static org.junit.Assert.*;

public class ScheduleTest extends AppTest {
    private final long now = Calendar.getInstance().getTimeInMillis();

    static String date(long millis) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(millis);
    }

    /** Dishes, every 2 days, scheduled from now; the schedule screen open. */
    private void dishesFromToday() {
        db.saveNewChore("Dishes", "", 2, "#ffcc80");
        db.addChoreToSchedule(1, now, 2);
        open(R.id.nav_schedule);
    }

    @Test
    public void aScheduledChoreShowsSevenRowsInDateOrderWithNameDateAndColour() {
        db.saveNewChore("Dishes", "", 2, "#ffcc80");
        db.saveNewChore("Floors", "", 30, "#bbdefb");
        // Floors runs every 30 days from now, and Dishes every 2 days from tomorrow through the
        // menu. The 14 rows sort as Floors today, seven Dishes over days 1 to 13, then Floors at
        // day 30.
        db.addChoreToSchedule(2, now, 30);
        open(R.id.nav_chores);
        menu(row(0), R.id.add_to_schedule);
        assertEquals(14, list().getCount());
        assertEquals("Floors", text(row(0), R.id.text_ChoreName));
        for (int i = 1; i <= 7; i++) assertEquals("Dishes", text(row(i), R.id.text_ChoreName));
        assertEquals("Floors", text(row(8), R.id.text_ChoreName));
        // schedule() is in the same date order, so its entry 1 is the first Dishes row.
        assertEquals(date(schedule().get(1).getDate()), text(row(1), R.id.text_DueDate));
        View dishes = row(1).findViewById(R.id.item_row);
        assertEquals(Color.parseColor("#ffcc80"), ((ColorDrawable) dishes.getBackground()).getColor());
    }

    @Test
    public void rescheduleAppendsAnEntryAfterTheChoresLastOne() {
        dishesFromToday();
        // Rescheduling the first entry drops it and appends one after the last: dates of now + 0
        // to 12 days become now + 2 to 14 days, still 7 rows.
        assertEquals(Arrays.asList(R.id.sc_resc, R.id.sc_done, R.id.sc_remove), menu(row(0), R.id.sc_resc));
        assertEquals(7, list().getCount());
        assertEquals(date(now + 2 * DAY), text(row(0), R.id.text_DueDate));
        assertEquals(date(now + 14 * DAY), text(row(6), R.id.text_DueDate));
        // Done is offered up to today only
        assertEquals(Arrays.asList(R.id.sc_resc, R.id.sc_remove), menu(row(0), -1));
    }

    @Test
    public void doneOnAChoreDueTodayReschedulesIt() {
        dishesFromToday();
        // Done on today's entry acts like reschedule: 7 entries remain, each moved on by one
        // repeat.
        menu(row(0), R.id.sc_done);
        assertEquals(7, list().getCount());
        assertEquals(now + 2 * DAY, schedule().get(0).getDate());
        assertEquals(now + 14 * DAY, schedule().get(6).getDate());
    }

    @Test
    public void removeDropsOneChoreEntry() {
        dishesFromToday();
        turn();
        // Row 1 is the entry at now + 2 DAY. Removing it leaves now + 4 DAY second and keeps the
        // chore itself.
        menu(row(1), R.id.sc_remove);
        assertEquals(6, list().getCount());
        assertEquals(now + 4 * DAY, schedule().get(1).getDate());
        assertEquals(1, db.getAllChores().size());
    }

    @Test
    public void aShoppingListEntryShowsItsListAndDoneCompletesIt() {
        db.saveProduct("milk");
        db.saveShopList("Shopping list", now, new ArrayList<>(Arrays.asList("milk")));
        open(R.id.nav_schedule);
        // A shopping list entry offers Done, View list and Remove, but no reschedule.
        assertEquals(Arrays.asList(R.id.sc_done, R.id.sc_viewList, R.id.sc_remove), menu(row(0), R.id.sc_viewList));
        assertEquals("milk", dialogText());
        // Done on a list deletes the list, its products, its chore row of id 1 and its schedule
        // entry.
        menu(row(0), R.id.sc_done);
        assertEquals(0, list().getCount());
        assertTrue(db.getScheduledLists().isEmpty());
        assertTrue(db.getProducts(1).isEmpty());
        assertTrue(db.getChoreById(1).isEmpty());
        assertTrue(schedule().isEmpty());
    }
}
