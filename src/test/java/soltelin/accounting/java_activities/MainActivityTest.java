/*
 * Tests the home screen and supplies the row and find helpers that other tests reuse. The first
 * test checks that each launch bumps a stored counter and that every topic row shows its title and
 * starts the right screen, with theory units going to WebViewActivity carrying their title as
 * "Unit". The second drives the feedback dialog shown at launch: a low rating logs the comment and
 * starts nothing, and a high one opens the app link.
 */
package soltelin.accounting.java_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import soltelin.accounting.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Scrolls first and idles the looper so the RecyclerView lays out the position; without that,
     * findViewHolderForAdapterPosition may return null and the next line throws.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The row must show on the screen, not only exist.
        assertTrue(item.getGlobalVisibleRect(new Rect()));
        return item;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when no view of that type exists.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeScreenListsTopicsCountsLaunchesAndOpensEachScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The count lives in PrefsStore, so a second activity instance raises it to 2.
        assertEquals(1, new PrefsStore(activity).getLaunchCount());
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(2, new PrefsStore(activity).getLaunchCount());

        String[] topics = activity.getResources().getStringArray(R.array.topics);
        RecyclerView list = activity.findViewById(R.id.recyclerview_main);
        assertEquals(topics.length, list.getAdapter().getItemCount());
        for (int i = 0; i < topics.length; i++) {
            View item = row(list, i);
            assertEquals(topics[i], ((TextView) item.findViewById(R.id.tv_main_recycler_item_1)).getText().toString());
            item.performClick();
            // Each call takes the next recorded intent, so each iteration sees only what its own
            // click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            String expected;
            switch (topics[i]) {
                case "Journal Exercises": expected = SelectJournalActivity.class.getName(); break;
                case "Trial Bal Exercises": expected = SelectTrialBalanceActivity.class.getName(); break;
                case "About The Developers": expected = AboutActivity.class.getName(); break;
                // Every topic not named above is a theory unit.
                default:
                    expected = WebViewActivity.class.getName();
                    assertEquals(topics[i], started.getStringExtra("Unit"));
            }
            assertEquals(expected, started.getComponent().getClassName());
        }
    }

    @Test
    public void feedbackDialogSendsLowRatingsToTheListenerAndHighOnesToTheStore() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog builds its views in code, so they are found by type rather than by id.
        find(dialog.getWindow().getDecorView(), RatingBar.class).setRating(2);
        find(dialog.getWindow().getDecorView(), EditText.class).setText("More exercises");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(activity.getString(R.string.app_name))) {
            // The listener's output is expected as "Feedback:" followed by the comment, under the
            // app name tag.
            logged |= item.msg.equals("Feedback:More exercises");
        }
        assertTrue(logged);
        // A rating of 2 is below the dialog's threshold, so nothing is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity = Robolectric.setupActivity(MainActivity.class);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), RatingBar.class).setRating(4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A rating of 4 meets the threshold, so the app link opens and the listener is not used.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.app_link)), view.getData());
    }
}
