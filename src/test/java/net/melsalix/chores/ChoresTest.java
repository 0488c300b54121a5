/*
 * Drives the chores screen through MainActivity as a user would, then checks the list, the toasts
 * and the database. Each test seeds chores and schedule entries through DatabaseHelper, opens a
 * drawer item and works the rows, popup menus and the add or edit form through AppTest's helpers.
 * The static text, type and pick helpers are shared with the other test classes. The last test
 * calls the database directly to pin down the scheduling rules: seven entries per chore, spaced by
 * its repeat in days.
 */
package net.melsalix.chores;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;

public class ChoresTest extends AppTest {

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /**
     * idle runs the work the selection queues on the main looper, so the form's listeners have
     * reacted before the next step.
     */
    static void pick(View view, int id, int position) {
        ((Spinner) view.findViewById(id)).setSelection(position);
        idle();
    }

    private List<Chore> chores() {
        return db.getAllChores();
    }

    @Test
    public void listShowsEachChoreButNoShoppingList() {
        // Both are saved, but the chores list must hold only the chore: a saved shopping list must
        // not appear there.
        db.saveNewChore("Dishes", "after dinner", 7, "#ffffff");
        db.saveShopList("Shopping list", 0, new ArrayList<String>());
        open(R.id.nav_chores);
        assertEquals(1, list().getCount());
        assertEquals("Dishes", text(row(0), R.id.text_ChoreName));
        assertEquals("after dinner", text(row(0), R.id.text_ChoreNotes));
        assertEquals("Repeat every 7 days", text(row(0), R.id.text_ChoreRepeat));
    }

    @Test
    public void newChoreFormRefusesAnEmptyNameAndRepeatZeroThenSaves() {
        tap(open(R.id.nav_chores).getView(), R.id.btn_addChore);
        // Leaving the form for the schedule and pressing back must bring the form back.
        open(R.id.nav_schedule);
        activity.onBackPressed();
        View form = shown().getView();
        assertEquals("New chore", text(form, R.id.txt_title));
        // The repeat spinner has 31 positions, and the tests pick position n for a repeat of n
        // days, so position 0 is a repeat of zero.
        assertEquals(31, ((Spinner) form.findViewById(R.id.choreRepeat)).getCount());
        // A name of blanks counts as empty, so the first save sets the Required error. The second
        // save has a name but repeat position 0, so it is refused with a toast, and nothing
        // reaches the database.
        type(form, R.id.choreName, "  ");
        tap(form, R.id.btn_saveChore);
        assertEquals("Required", ((EditText) form.findViewById(R.id.choreName)).getError().toString());
        type(form, R.id.choreName, "Dishes");
        tap(form, R.id.btn_saveChore);
        assertEquals("Set a repeat rate of at least one day", ShadowToast.getTextOfLatestToast());
        assertTrue(chores().isEmpty());

        type(form, R.id.choreNotes, "after dinner");
        pick(form, R.id.choreRepeat, 7);
        // Colour position 3 is stored as "#ffcc80", and the edit test expects that colour back at
        // position 3.
        pick(form, R.id.choreColor, 3);
        tap(form, R.id.btn_saveChore);
        assertTrue(shown() instanceof ChoresFragment);
        assertEquals("Repeat every 7 days", text(row(0), R.id.text_ChoreRepeat));
        assertEquals("#ffcc80", chores().get(0).getChoreColor());
        assertEquals("after dinner", chores().get(0).getChoreNotes());

        form = tap(shown().getView(), R.id.btn_addChore);
        type(form, R.id.choreName, "Floors");
        pick(form, R.id.choreRepeat, 2);
        // Cancel returns to the list without saving the typed chore, so the count stays 1.
        tap(form, R.id.btn_cancel);
        assertTrue(shown() instanceof ChoresFragment);
        assertEquals(1, list().getCount());
    }

    @Test
    public void editFillsTheFormAndAChangedRepeatReschedules() {
        db.saveNewChore("Dishes", "after dinner", 7, "#ffcc80");
        // The chore is scheduled from time 0 every 7 days, so the edit form shows its warning.
        db.addChoreToSchedule(1, 0, 7);
        open(R.id.nav_chores);
        menu(row(0), R.id.edit);
        View form = shown().getView();
        assertEquals("Edit chore", text(form, R.id.txt_title));
        assertTrue(text(form, R.id.txt_warning).contains("schedules it again"));
        assertEquals("Dishes", text(form, R.id.choreName));
        assertEquals(7, ((Spinner) form.findViewById(R.id.choreRepeat)).getSelectedItemPosition());
        // Position 3 is the "#ffcc80" the chore was saved with.
        assertEquals(3, ((Spinner) form.findViewById(R.id.choreColor)).getSelectedItemPosition());
        type(form, R.id.choreName, "Plates");
        pick(form, R.id.choreRepeat, 3);
        // before is read just ahead of saving. The new entries start no earlier than this, unlike
        // the seeded ones at time 0, and are spaced 3 days apart.
        long before = Calendar.getInstance().getTimeInMillis();
        tap(form, R.id.btn_saveChore);
        assertEquals("Plates", text(row(0), R.id.text_ChoreName));
        assertEquals("Repeat every 3 days", text(row(0), R.id.text_ChoreRepeat));
        List<Chore> schedule = schedule();
        assertEquals(7, schedule.size());
        assertTrue(schedule.get(0).getDate() >= before);
        assertEquals(3 * DAY, schedule.get(1).getDate() - schedule.get(0).getDate());
    }

    @Test
    public void addToScheduleWritesSevenEntriesFromTomorrowAndOpensTheSchedule() {
        db.saveNewChore("Dishes", "", 2, "#ffffff");
        open(R.id.nav_chores);
        // Adding from the menu starts the entries a day after now, so the first date is at least
        // before + DAY.
        long before = Calendar.getInstance().getTimeInMillis();
        List<Integer> offered = menu(row(0), R.id.add_to_schedule);
        // The popup offers its items in this order, with add_to_schedule in the middle place for a
        // chore that is not scheduled.
        assertEquals(Arrays.asList(R.id.edit, R.id.add_to_schedule, R.id.delete), offered);
        assertEquals("Added to the schedule", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ScheduleFragment);
        List<Chore> schedule = schedule();
        assertEquals(7, schedule.size());
        assertTrue(schedule.get(0).getDate() >= before + DAY);
        assertEquals(1, chores().get(0).getIsScheduled());
    }

    @Test
    public void removeFromScheduleIsOfferedWhileScheduledAndDropsTheEntries() {
        db.saveNewChore("Dishes", "", 2, "#ffffff");
        db.addChoreToSchedule(1, 0, 2);
        open(R.id.nav_chores);
        List<Integer> offered = menu(row(0), R.id.remove_from_schedule);
        // For a scheduled chore, the middle item is remove_from_schedule.
        assertEquals(Arrays.asList(R.id.edit, R.id.remove_from_schedule, R.id.delete), offered);
        assertEquals("Removed from the schedule", ShadowToast.getTextOfLatestToast());
        assertTrue(schedule().isEmpty());
        assertEquals(0, chores().get(0).getIsScheduled());
        assertEquals(1, list().getCount());
    }

    @Test
    public void deleteDropsTheChoreAndItsEntries() {
        db.saveNewChore("Dishes", "", 2, "#ffffff");
        db.addChoreToSchedule(1, 0, 2);
        open(R.id.nav_chores);
        // turn() rebuilds the activity first, so the popup menu must still work on the restored
        // list.
        turn();
        menu(row(0), R.id.delete);
        assertEquals("Chore deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list().getCount());
        assertTrue(chores().isEmpty());
        assertTrue(schedule().isEmpty());
    }

    @Test
    public void scheduleRulesForChores() {
        db.saveNewChore("Dishes", "", 2, "#ffffff");
        // Time 5000 with repeat 2 gives 5000, 5000 + 2 DAY, up to 5000 + 12 DAY across the seven
        // entries.
        db.addChoreToSchedule(1, 5000, 2);
        List<Chore> schedule = schedule();
        for (int i = 0; i < 7; i++) assertEquals(5000 + i * 2 * DAY, schedule.get(i).getDate());
        // the same repeat keeps the entries, a new one writes them again from the given date
        db.choreUpdate(1, "Plates", "", 2, 2, "#ffffff", 9000);
        // An update passing repeat 2 with the old repeat of 2 keeps the last entry's sId and the
        // first date of 5000, ignoring the new date 9000.
        assertEquals(schedule.get(6).getsId(), schedule().get(6).getsId());
        assertEquals(5000, schedule().get(0).getDate());
        db.choreUpdate(1, "Plates", "", 4, 2, "#ffffff", 9000);
        schedule = schedule();
        assertEquals(7, schedule.size());
        // Repeat 4 from 9000 puts entry 6 at 9000 + 6 × 4 DAY = 9000 + 24 DAY.
        assertEquals(9000 + 24 * DAY, schedule.get(6).getDate());
        assertEquals(1, chores().get(0).getIsScheduled());
        // emptying a table keeps it; the reset drops every table and builds them again
        db.removeAllData("schedule");
        assertTrue(schedule().isEmpty());
        assertEquals(1, chores().size());
        db.deleteAllTables();
        assertTrue(chores().isEmpty());
    }
}
