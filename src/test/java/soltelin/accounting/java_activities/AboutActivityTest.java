/*
 * Exercises the about screen and the more-apps screen it leads to, reusing the dialog helpers from
 * JournalActivityTest and the row helper from MainActivityTest. The first test checks the version
 * label, the about dialog text and the start of MoreAppsActivity. The second checks the one-time
 * intro dialog, one card per app name with a loaded image, and that a tapped card opens its own
 * link.
 */
package soltelin.accounting.java_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static soltelin.accounting.java_activities.JournalActivityTest.latestDialog;
import static soltelin.accounting.java_activities.JournalActivityTest.message;
import static soltelin.accounting.java_activities.JournalActivityTest.press;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import soltelin.accounting.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsVersionInfoAndOpensMoreApps() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // The label is compared as a fixed string, so this must change with every version bump.
        assertEquals("version 25 build 3.3.a", ((TextView) activity.findViewById(R.id.tv_app_ver)).getText().toString());
        activity.findViewById(R.id.abtBtn).performClick();
        assertEquals(activity.getString(R.string.about_text), message(latestDialog()));
        activity.findViewById(R.id.moreBtn).performClick();
        // getNextStartedActivity yields the intent the button fired, not a running activity.
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsShowsIntroOnceAndOpensTheTappedCardsLink() {
        MoreAppsActivity activity = Robolectric.setupActivity(MoreAppsActivity.class);
        AlertDialog intro = latestDialog();
        press(intro, AlertDialog.BUTTON_POSITIVE);
        activity = Robolectric.setupActivity(MoreAppsActivity.class);
        // The second launch shows no new dialog: the latest one is still the dismissed intro, so
        // its acceptance must be stored across activity instances.
        assertSame(intro, ShadowDialog.getLatestDialog());

        String[] names = activity.getResources().getStringArray(R.array.app_names);
        // names and links are aligned by index, so card 1 must open links[1].
        String[] links = activity.getResources().getStringArray(R.array.app_links);
        RecyclerView grid = activity.findViewById(R.id.recyclerview_main);
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View card = MainActivityTest.row(grid, i);
            assertEquals(names[i], ((TextView) card.findViewById(R.id.tv_more)).getText().toString());
            // The cast fails unless the card's image is a bitmap drawable.
            assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.imgvw_more)).getDrawable()).getBitmap());
        }
        MainActivityTest.row(grid, 1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(links[1]), view.getData());
    }
}
