/*
 * Opens every theory topic from the home list and checks that WebViewActivity loads the matching
 * asset page and that this page actually ships among the app's assets.
 */
package soltelin.accounting.java_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltelin.accounting.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void everyTheoryUnitOpensItsShippedPage() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        String[] topics = home.getResources().getStringArray(R.array.topics);
        RecyclerView list = home.findViewById(R.id.recyclerview_main);
        int units = 0;
        for (int i = 0; i < topics.length; i++) {
            MainActivityTest.row(list, i).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // Journal, trial balance and about topics start other activities, so they are skipped.
            if (!intent.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
                continue;
            }
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            String url = shadowOf((WebView) activity.findViewById(R.id.webview_theory)).getLastLoadedUrl();
            assertEquals("file:///android_asset/theory/" + topics[i] + ".html", url);
            // The URL prefix is stripped to get the asset path; open throws if the asset is
            // missing, which fails the test.
            activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
            units++;
        }
        // Guards against the loop passing without checking any theory unit.
        assertTrue(units >= 2);
    }
}
