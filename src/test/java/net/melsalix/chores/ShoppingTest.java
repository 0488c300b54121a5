/*
 * Tests the shopping list form and the lists screen. pickDay drives the form's DatePickerDialog
 * through Robolectric's ShadowDialog and returns the view shown after it closes. saveList seeds
 * products and a list straight into the database. Views are fetched again after each step that may
 * rebuild the screen, such as a spinner pick, a tap or turn().
 */
package net.melsalix.chores;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static net.melsalix.chores.ChoresTest.pick;
import static net.melsalix.chores.ChoresTest.text;
import static net.melsalix.chores.ChoresTest.type;
import static net.melsalix.chores.ScheduleTest.date;
import static org.junit.Assert.*;

public class ShoppingTest extends AppTest {
    private final long now = Calendar.getInstance().getTimeInMillis();

    private View newListForm() {
        return tap(open(R.id.nav_shoplist).getView(), R.id.btn_addList);
    }

    /** Picks the day in the form's date dialog. */
    private View pickDay(long millis) {
        // Tapping pickDate opens the date dialog, and getLatestDialog then finds it as the last
        // dialog shown.
        tap(shown().getView(), R.id.pickDate);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH counts from 0, as DatePickerDialog.updateDate expects, so the fields pass
        // over unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button commits the date, and idle lets the form take it before the view is
        // read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shown().getView();
    }

    private void saveList(String name, long date, String... products) {
        for (String product : products) db.saveProduct(product);
        // Lists get ids in save order, which getProducts(2) in the tests below relies on.
        db.saveShopList(name, date, new ArrayList<>(Arrays.asList(products)));
    }

    @Test
    public void aNewListOfAPickedAndATypedProductIsScheduledWithBoth() {
        db.saveProduct("bread");
        newListForm();
        // turn() right after opening the form checks that the form survives a rebuild.
        turn();
        View form = shown().getView();
        // Position 1 adds bread. After Milk is typed and added, position 2 adds it from the
        // spinner. The form shows both capitalised, each followed by a newline, while the dialog
        // later shows the stored lower-case names.
        pick(form, R.id.prodListSpin, 1);
        form = shown().getView();
        type(form, R.id.prodName, "Milk");
        form = tap(form, R.id.btn_addToCart);
        pick(form, R.id.prodListSpin, 2);
        form = shown().getView();
        assertEquals("Bread\nMilk\n", text(form, R.id.txt_alreadyInList));
        form = pickDay(now + DAY);
        assertEquals(date(now + DAY), text(form, R.id.date_scheduleFor));
        tap(form, R.id.btn_saveList);
        assertEquals("Shopping list saved", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ScheduleFragment);
        assertEquals("Shopping list", text(row(0), R.id.text_ChoreName));

        open(R.id.nav_shoplist);
        assertEquals("Shopping list", text(row(0), R.id.txt_NameList));
        assertEquals(date(now + DAY), text(row(0), R.id.txt_date));
        menu(row(0), R.id.sl_view);
        assertEquals("bread\nmilk", dialogText());
    }

    @Test
    public void theFormRefusesShortAndSavedNamesTodayAndAnEmptyList() {
        db.saveProduct("bread");
        View form = newListForm();
        // " b " trims to one letter and is refused. "Bread" matches the saved "bread" whatever the
        // case, so it is refused as already saved.
        type(form, R.id.prodName, " b ");
        tap(form, R.id.btn_addToCart);
        assertEquals("Type at least two letters", ((EditText) form.findViewById(R.id.prodName)).getError().toString());
        type(form, R.id.prodName, "Bread");
        tap(form, R.id.btn_addToCart);
        assertEquals("Already saved: pick it in the selector", ShadowToast.getTextOfLatestToast());
        // Save checks the date before the products. With neither set, the date toast comes first;
        // with tomorrow set, the empty list is refused; today is refused again even with a
        // product.
        tap(form, R.id.btn_saveList);
        assertEquals("Pick a date after today", ShadowToast.getTextOfLatestToast());
        form = pickDay(now + DAY);
        tap(form, R.id.btn_saveList);
        assertEquals("The list has no products", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.prodListSpin, 1);
        form = pickDay(now);
        tap(form, R.id.btn_saveList);
        assertEquals("Pick a date after today", ShadowToast.getTextOfLatestToast());
        // None of the refused saves wrote a list.
        assertTrue(db.getScheduledLists().isEmpty());
        tap(shown().getView(), R.id.btn_cancel);
        assertTrue(shown() instanceof ShoppingFragment);
    }

    @Test
    public void theListsScreenShowsShoppingListsEarliestFirstAndRemoveDeletesOne() {
        // Later is saved first, so the screen's order must come from the dates, not the ids.
        saveList("Later", now + 3 * DAY, "tea");
        saveList("Sooner", now + DAY, "milk");
        db.saveNewChore("Dishes", "", 2, "#ffffff");
        // The two lists take chore ids 1 and 2, so Dishes is chore 3. Its schedule entry must not
        // appear on the lists screen.
        db.addChoreToSchedule(3, now, 2);
        open(R.id.nav_shoplist);
        turn();
        assertEquals(2, list().getCount());
        assertEquals("Sooner", text(row(0), R.id.txt_NameList));
        assertEquals(date(now + 3 * DAY), text(row(1), R.id.txt_date));
        // Removing Sooner, list 2, deletes its products as well.
        menu(row(0), R.id.sl_remove);
        assertEquals(1, list().getCount());
        assertEquals("Later", text(row(0), R.id.txt_NameList));
        assertTrue(db.getProducts(2).isEmpty());
    }

    @Test
    public void theDialogShowsTheProductsOfItsListOnly() {
        saveList("Sooner", now + DAY, "milk", "tea");
        saveList("Later", now + 3 * DAY, "bread");
        open(R.id.nav_shoplist);
        // Row 1 is Later, list 2. The dialog must show only its bread, not the milk and tea of
        // list 1.
        menu(row(1), R.id.sl_view);
        assertEquals("bread", dialogText());
    }
}
