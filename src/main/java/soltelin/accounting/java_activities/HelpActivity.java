/*
 * Shows a static help screen from the activity_help layout, with a custom white Help title in the
 * toolbar whose id is toolbar_help. onCreate inflates the layout before initToolbar because
 * initToolbar needs that toolbar view to exist. Back runs the default handling and then finish.
 */
package soltelin.accounting.java_activities;

import soltelin.accounting.R;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class HelpActivity extends AppCompatActivity{

    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Uses the same custom-title setup as the other screens, but bound to toolbar_help.
     * DISPLAY_SHOW_CUSTOM on its own hides the default title, so only the Help text shows.
     */
    private void initToolbar(){
        toolbar = findViewById(R.id.toolbar_help);
        setSupportActionBar(toolbar);
        titleView = new TextView(this);

        // Create a TextView for the toolbar  title
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        titleView.setText("Help");
        titleView.setTextSize(24);
        titleView.setTextColor(Color.WHITE);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar actionBar = getSupportActionBar();

        // Show the custom title view
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // Set the custom view
        actionBar.setCustomView(titleView);
    }

    @Override
    public void onBackPressed(){

        super.onBackPressed();
        this.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initToolbar();
    }
}
