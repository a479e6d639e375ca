/*
 * Shows the app's about screen: a toolbar with a custom white title, a fixed version label and two
 * buttons. The about button reads the about_text string resource and hands it to showInfoDialog,
 * which builds and shows a cancelable dialog. The more button starts MoreAppsActivity. initToolbar
 * runs after setContentView because it looks up the toolbar in the inflated layout.
 */
package soltelin.accounting.java_activities;

import soltelin.accounting.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Calls setSupportActionBar before getSupportActionBar so that the action bar returned is this
     * toolbar's. setDisplayOptions with DISPLAY_SHOW_CUSTOM alone replaces every other display
     * flag, so the default title is hidden and only titleView shows, spanning the full width at 24
     * sp.
     */
    private void initToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleView = new TextView(this);

        // Create a TextView for the toolbar  title
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        titleView.setText("About The App");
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
     * Shows messageText under the title INFO. Because the dialog is cancelable, the back key also
     * closes it. The single button has an empty listener and relies on the dialog's own dismissal
     * when a button is pressed.
     */
    private void showInfoDialog(String messageText){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Set title
        alertDialogBuilder.setTitle("INFO");
        // Set the message show for the Alert time
        alertDialogBuilder.setMessage(messageText);

        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton("OK, GOT IT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });

        // Create alert dialog object via builder
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Show the dialog box
        alertDialog.show();

    }

    /**
     * Runs the default back handling and then calls finish, so each back press ends this screen.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initToolbar();

        TextView versionTextView = findViewById(R.id.tv_app_ver);
        // The version label is a literal in code and is not read from the package, so changing the
        // build version does not change what is shown.
        String versionString = "version 25 build 3.3.a";
        versionTextView.setText(versionString);

        Button aboutBtn = findViewById(R.id.abtBtn);
        aboutBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Collect info details to show in the dialog
                String infoText = getString(R.string.about_text);
                // The dialog text lives in the about_text string resource, so wording changes go
                // there rather than into this listener.
                showInfoDialog(infoText);
            }
        });

        Button moreBtn = findViewById(R.id.moreBtn);
        moreBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Send user to MoreAppsActivity screen
                Intent moreIntent = new Intent(AboutActivity.this, MoreAppsActivity.class);
                startActivity(moreIntent);
            }
        });

    }

}
