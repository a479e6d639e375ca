package soltelin.accounting.java_activities;

import soltelin.accounting.R;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the theory page of the unit named by the "Unit" extra, from assets/theory/UNIT.html.
 */
public class WebViewActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Sets the unit as a white, 24sp custom toolbar title. Must run after setContentView.
     */
    private void initToolbar(String unit){
        // The action bar is later switched to show only the custom view: setDisplayOptions with a
        // single flag replaces the whole option mask, so the default title is turned off.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleView = new TextView(this);

        // Create a TextView for the toolbar  title
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        titleView.setText(unit);
        titleView.setTextSize(24);
        titleView.setTextColor(Color.WHITE);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar actionBar = getSupportActionBar();
        // Show the custom title view
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // Set the custom view
        actionBar.setCustomView(titleView);
    }

    /**
     * Returns to the home screen. finish() ensures the activity closes.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Extras are required here; the unit text becomes part of the asset path unchanged.
        String unit = getIntent().getExtras().getString("Unit");
        initToolbar(unit);

        WebView webView = findViewById(R.id.webview_theory);
        // The unit is concatenated as it stands, so a topic's asset must be named exactly like the
        // topic, spaces and case included.
        webView.loadUrl("file:///android_asset/theory/" + unit + ".html");
    }
}
