/*
 * Serves as the start menu. It counts launches, lists the topics string array in a vertical
 * RecyclerView and routes each selection through onSelect. Three fixed labels open the journal
 * list, the trial balance list and the about screen, and any other topic opens WebViewActivity
 * with the label as its Unit extra. Each onCreate also requests a banner ad and ends by building a
 * FeedbackDialog and calling show on it.
 */
package soltelin.accounting.java_activities;

import soltelin.accounting.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.ItemSelectListener;
import app.listing.SelectionAdapter;
import app.settings.PrefsStore;

import lib.rating.feedback.dialog.FeedbackDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ItemSelectListener {

    private List<String> topics = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private Toolbar toolbar;
    private TextView titleView;
    private PrefsStore tracker;


    /**
     * Passes the label unchanged, so picking a topic named Ledgers sends Unit=Ledgers to
     * WebViewActivity.
     */
    private void openWebView(String theory){
        Intent viewTheoryIntent = new Intent(this, WebViewActivity.class);
        viewTheoryIntent.putExtra("Unit",theory);
        startActivity(viewTheoryIntent);
    }

    /**
     * Creates tracker and updates the stored launch count. The count is set to 1 when
     * isFirstLaunch reports true; otherwise it is read and stored plus one, so 4 becomes 5.
     * onCreate calls this once per creation, so recreations such as a rotation also count.
     */
    private void recordLaunch(){
        tracker = new PrefsStore(this);
        if(tracker.isFirstLaunch()){
            tracker.setLaunchCount(1);
        } else {
            tracker.setLaunchCount(1 + tracker.getLaunchCount());
        }
    }

    private void initToolbar(){
        toolbar = findViewById(R.id.toolbar_recyclerview);
        setSupportActionBar(toolbar);
        titleView = new TextView(this);
        // Create a TextView for the toolbar  title
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        titleView.setText(getString(R.string.app_name));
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
     * Labels are compared after lowercasing, so letter case in the topics array does not matter,
     * but spelling and spacing must match exactly. Journal Exercises opens SelectJournalActivity,
     * while a label with an extra space falls through to the web view.
     */
    @Override
    public void onSelect(String item){

        if (item.toLowerCase().equals("journal exercises")) {
            Intent journalExerciseIntent = new Intent(this, SelectJournalActivity.class);
            startActivity(journalExerciseIntent);
        } else if (item.toLowerCase().equals("trial bal exercises")) {
            Intent trialBalExerciseIntent = new Intent(this, SelectTrialBalanceActivity.class);
            startActivity(trialBalExerciseIntent);
        } else if (item.toLowerCase().equals("about the developers")) {
            Intent aboutIntent = new Intent(this, AboutActivity.class);
            startActivity(aboutIntent);
        } else {
            openWebView(item);
        }
    }

    /**
     * Runs the default handling and then calls finish, so each back press ends the menu.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
        // Display ad
        AdView mAdView = findViewById(R.id.adView_recvw);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Increment app opened count
        recordLaunch();

        // Initialize views and adapters
        initToolbar();

        // Arrays.asList returns a fixed-size list backed by the resource array, and it replaces
        // the empty ArrayList from the field. The adapter receives this list and this activity as
        // its select listener.
        topics = Arrays.asList(getResources().getStringArray(R.array.topics));
        recyclerView = findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(this);// Using a linear layout manager
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectionAdapter(getApplicationContext(), topics, this);
        recyclerView.setAdapter(adapter);

        // The number 3 goes to setStars, the accent colour is passed as a resource id, and the app
        // link string is handed over. Feedback text that comes back through the listener is only
        // logged at info level.
        FeedbackDialog feedbackDialog = new FeedbackDialog(this);
        feedbackDialog.setStars(3);
        feedbackDialog.setAccentColor(R.color.colorAccent);
        feedbackDialog.setAppLink(getString(R.string.app_link));
        feedbackDialog.setFeedbackListener(new FeedbackDialog.FeedbackListener() {
            @Override
            public void onFeedback(String feedback) {
                Log.i(getString(R.string.app_name), "Feedback:" + feedback);
            }
        });
        feedbackDialog.create().show();
    }

}
