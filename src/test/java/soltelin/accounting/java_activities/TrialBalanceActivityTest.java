/*
 * Opens the second trial balance exercise from its selection list, places two rows and checks the
 * grading. The tap on row 1 must start TrialBalanceActivity with exercises/tb2.txt, whose eight
 * lines give eight table rows. Premises is placed on its correct left side and Creditors wrongly
 * on the left. Solving must colour and move the amounts to match, and a second solve press only
 * shows the already-solved notice.
 */
package soltelin.accounting.java_activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static soltelin.accounting.java_activities.JournalActivityTest.cell;
import static soltelin.accounting.java_activities.JournalActivityTest.latestDialog;
import static soltelin.accounting.java_activities.JournalActivityTest.message;
import static soltelin.accounting.java_activities.JournalActivityTest.press;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TableLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltelin.accounting.R;

@RunWith(RobolectricTestRunner.class)
public class TrialBalanceActivityTest {

    @Test
    public void rowsArePlacedAndSolvedFromTheChosenExercise() {
        SelectTrialBalanceActivity list = Robolectric.setupActivity(SelectTrialBalanceActivity.class);
        MainActivityTest.row((RecyclerView) list.findViewById(R.id.recyclerview_main), 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TrialBalanceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("exercises/tb2.txt", intent.getStringExtra("Exercise File"));
        TrialBalanceActivity activity = Robolectric.buildActivity(TrialBalanceActivity.class, intent).setup().get();

        TableLayout table = activity.findViewById(R.id.trial_balance_tbl);
        assertEquals(8, table.getChildCount());
        assertEquals("Premises", cell(table, 0, 0).getText().toString());
        assertEquals("Creditors", cell(table, 3, 0).getText().toString());
        // Premises goes left as it should; Creditors goes left too, which is wrong.
        table.getChildAt(0).performClick();
        // The negative button places the amount on the left side.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        table.getChildAt(3).performClick();
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("800", cell(table, 3, 1).getText().toString());

        activity.findViewById(R.id.btn_solve_trial_balance).performClick();
        assertEquals(Color.GREEN, cell(table, 0, 1).getCurrentTextColor());
        assertEquals("20000", cell(table, 0, 1).getText().toString());
        // Creditors belongs on the right: that empty cell turns red and receives 800, and the left
        // cell is cleared.
        assertEquals(Color.RED, cell(table, 3, 2).getCurrentTextColor());
        assertEquals("", cell(table, 3, 1).getText().toString());
        assertEquals("800", cell(table, 3, 2).getText().toString());

        activity.findViewById(R.id.btn_solve_trial_balance).performClick();
        // solved is set after the first press, so this press shows the notice rather than grading
        // again.
        assertEquals("You've solved this exercise already.", message(latestDialog()));
    }
}
