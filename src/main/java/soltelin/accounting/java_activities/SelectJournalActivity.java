/*
 * Lists the journal exercises. Each line of the exercises/journals.txt asset is a file name, shown
 * by position as Exercise 1, Exercise 2 and so on. NamedItemAdapter receives both the display
 * names and the file names, with this activity as its click listener. onItemClick then starts
 * JournalActivity with the name and the file prefixed by exercises/. Each creation also adds one
 * to the stored reader count and loads a banner ad.
 */
package soltelin.accounting.java_activities;

import soltelin.accounting.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.AssetLoader;
import app.listing.ItemClickListener;
import app.listing.NamedItemAdapter;
import app.settings.PrefsStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class SelectJournalActivity extends AppCompatActivity implements ItemClickListener {

    private List<String> exerciseNames = new ArrayList<>();
    private String[] exercises;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private Toolbar toolbar;
    private TextView titleView;

    private void initToolbar(){
        toolbar = findViewById(R.id.toolbar_recyclerview);
        setSupportActionBar(toolbar);
        titleView = new TextView(this);

        // Create a TextView for the toolbar  title
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(layoutParams);
        titleView.setText("Select Exercise");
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
     * The folder prefix is added here, so lines in journals.txt hold bare names. For example,
     * Exercise 2 with file j2.txt sends Exercise File=exercises/j2.txt, from which JournalActivity
     * derives its answer asset exercises/j2a.txt.
     */
    @Override
    public void onItemClick(String item, String file){
        Intent journalIntent = new Intent(this, JournalActivity.class);
        journalIntent.putExtra("Exercise Name",item);
        journalIntent.putExtra("Exercise File","exercises/"+file);
        startActivity(journalIntent);
    }

    /**
     * Runs the default handling and then calls finish, so each back press ends the list.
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

        // Increment Exercise List View opened count
        PrefsStore tracker = new PrefsStore(this);
        // Reads the count and stores it plus one, so each onCreate adds exactly one, recreations
        // included.
        tracker.setReaderCount(1 + tracker.getReaderCount());

        // A VmPolicy built with no detect calls enables no VM checks. setVmPolicy replaces the
        // process-wide policy, so this clears any policy set earlier.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);

        initToolbar();

        // Read the names of journal exercises from the file "journals.txt" an assets sub-directory
        exercises = AssetLoader.readLines(this, "exercises/journals.txt");

        // Assign numbered names to journal exercise items
        for(int n=0; n<exercises.length; n++){
            // Names depend only on line position, so reordering journals.txt renumbers the
            // exercises, and an empty asset gives an empty list.
            exerciseNames.add("Exercise "+Integer.toString(n+1));
        }

        recyclerView = findViewById(R.id.recyclerview_main);
        layoutManager = new LinearLayoutManager(this);// Using a linear layout manager
        recyclerView.setLayoutManager(layoutManager);
        // Both lists go in with matching indexes: the n-th name belongs to the n-th file name.
        adapter = new NamedItemAdapter(getApplicationContext(), exerciseNames, exercises, this);
        recyclerView.setAdapter(adapter);

    }

}
