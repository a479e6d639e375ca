/*
 * Tests the journal exercise screen and also hosts the dialog and table helpers that the other
 * activity tests import. openFirstExercise takes the real path: it builds the selection list, taps
 * row 0, checks the extras the tap puts on the intent and starts JournalActivity with that intent.
 * The first test places two amounts, one on the right side and one on the wrong side, then checks
 * the colours and amounts after solving. The second covers quick help, a repeated solve and the
 * exit confirmation, whose stored flag carries into a second visit.
 */
package soltelin.accounting.java_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import soltelin.accounting.R;

@RunWith(RobolectricTestRunner.class)
public class JournalActivityTest {

    /**
     * Assumes the most recent dialog is an androidx AlertDialog; the cast fails otherwise.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Idling the main looper runs work the click posted, such as the dismissal and any dialog that
     * follows, before the caller reads the next dialog.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Columns follow the order in which the activity adds cells: 0 is the title, 1 the left side
     * and 2 the right side in the exercise tables.
     */
    static TextView cell(TableLayout table, int row, int column) {
        return (TextView) ((TableRow) table.getChildAt(row)).getChildAt(column);
    }

    /** Opens the first exercise of the list the way a tap does. */
    static JournalActivity openFirstExercise() {
        SelectJournalActivity list = Robolectric.setupActivity(SelectJournalActivity.class);
        MainActivityTest.row((RecyclerView) list.findViewById(R.id.recyclerview_main), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("Exercise 1", intent.getStringExtra("Exercise Name"));
        assertEquals("exercises/j1.txt", intent.getStringExtra("Exercise File"));
        return Robolectric.buildActivity(JournalActivity.class, intent).setup().get();
    }

    @Test
    public void placedAmountsAreMarkedAndSolvedFromTheShippedExercise() {
        JournalActivity activity = openFirstExercise();
        // Only one open so far, so the stored reader count is 1.
        assertEquals(1, new PrefsStore(activity).getReaderCount());
        TableLayout source = activity.findViewById(R.id.journal_src_tbl);
        assertEquals("Started business with cash", cell(source, 0, 0).getText().toString());
        assertEquals("5000", cell(source, 0, 2).getText().toString());

        TableLayout journal = activity.findViewById(R.id.journal_tbl);
        assertEquals("Cash", cell(journal, 0, 0).getText().toString());
        assertEquals("Capital", cell(journal, 1, 0).getText().toString());
        // A dashed row separates entries; the next entry starts at row 3.
        assertEquals("----------", cell(journal, 2, 0).getText().toString());
        // Cash is placed on its correct side, Capital on the wrong one.
        journal.getChildAt(0).performClick();
        // The negative button places the row's amount on the left, which is Cash's correct side.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        journal.getChildAt(1).performClick();
        assertEquals("Capital", message(latestDialog()));
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Capital answers two dialogs and also ends on the left, its wrong side, so 5000 shows in
        // column 1 and column 2 stays empty.
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("5000", cell(journal, 1, 1).getText().toString());
        assertEquals("", cell(journal, 1, 2).getText().toString());

        activity.findViewById(R.id.btn_solve_journal).performClick();
        assertEquals(Color.GREEN, cell(journal, 0, 1).getCurrentTextColor());
        // Capital's correct column is 2, which was empty before solving, so it turns red; solving
        // then moves 5000 there and clears column 1.
        assertEquals(Color.RED, cell(journal, 1, 2).getCurrentTextColor());
        assertEquals("", cell(journal, 1, 1).getText().toString());
        assertEquals("5000", cell(journal, 1, 2).getText().toString());
        assertEquals("1200", cell(journal, 3, 1).getText().toString());
        // Row 3 was never placed, so its correct column held no text and turns red with the amount
        // filled in.
        assertEquals(Color.RED, cell(journal, 3, 1).getCurrentTextColor());
    }

    @Test
    public void quickHelpSecondSolveAndExitDialog() {
        JournalActivity activity = openFirstExercise();
        AlertDialog quickHelp = latestDialog();
        assertEquals("Click help to view exercises help information.", message(quickHelp));
        press(quickHelp, AlertDialog.BUTTON_POSITIVE);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Accepting quick help stores "yes" and opens HelpActivity.
        assertEquals("yes", new PrefsStore(activity).getHelpShown());
        Robolectric.buildActivity(HelpActivity.class, help).setup();

        activity.findViewById(R.id.btn_solve_journal).performClick();
        // The first press grades and sets the solved flag; only the second press shows the notice.
        activity.findViewById(R.id.btn_solve_journal).performClick();
        assertEquals("You've solved this exercise already.", message(latestDialog()));

        activity.onBackPressed();
        assertEquals("Are you sure you want to exit.", message(latestDialog()));
        press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        // The negative button keeps the activity open; the positive button then finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        // The stored flag keeps quick help away on the next visit.
        openFirstExercise();
        // The newest dialog is still the exit confirmation, so the second open showed no quick
        // help.
        assertEquals("Are you sure you want to exit.", message(latestDialog()));
    }
}
