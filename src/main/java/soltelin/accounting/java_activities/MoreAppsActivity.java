/*
 * Shows a two-column grid of app cards from MoreAppsAdapter and opens a tapped card's link with an
 * ACTION_VIEW intent. An intro dialog appears on entry while the stored more-apps flag is off. The
 * screen reuses activity_recyclerview, so its ad and list views have the same ids as the main
 * menu's.
 */
package soltelin.accounting.java_activities;

import soltelin.accounting.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.LinkClickListener;
import app.listing.MoreAppsAdapter;
import app.settings.PrefsStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MoreAppsActivity extends AppCompatActivity implements LinkClickListener {

    private RecyclerView recyclerView;
    private PrefsStore tracker;

    private MoreAppsAdapter appAdapter;

    /**
     * The dialog is built only while isMoreAppsEnabled returns false. It is not cancelable, so it
     * stays until Ok, which calls enableMoreApps before dismissing.
     */
    private void showIntro(){
        if(!tracker.isMoreAppsEnabled()){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setTitle("Get More Revision Apps");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("This screen shows more revision apps that you can download for free from Google Play. Just click on the App Card you want.");
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tracker.enableMoreApps();
                    dialog.dismiss();
                }
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * Parses the link into a Uri and hands it to whichever app handles ACTION_VIEW for it.
     * startActivity throws ActivityNotFoundException when no app can handle it.
     */
    @Override
    public void onLinkClick(String link){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(link));
        startActivity(i);
    }

    /**
     * Runs the default handling and then calls finish, so each back press ends this screen.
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

        // Get a PrefsStore instance
        tracker = new PrefsStore(this);

        // Show intro message and instructions
        showIntro();

        // Get a reference to the RecyclerView
        recyclerView = findViewById(R.id.recyclerview_main);

        // Set R.recyclerview.LayoutManager -> setLayoutManager
        // Using a grid layout manager with 2 cards per row
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Two spans per row means cards fill the left column and then the right, so five cards
        // make three rows with the last one half filled. Fixed size is set because adapter changes
        // are not expected to resize the RecyclerView itself.
        recyclerView.setLayoutManager(gridLayoutManager);

        // Set recyclerview has fixed size
        recyclerView.setHasFixedSize(true);

        // Get the adapter -> new MoreAppsAdapter()
        appAdapter = new MoreAppsAdapter(getApplicationContext(), this);

        // Set RecyclerView Adapter -> setAdapter
        recyclerView.setAdapter(appAdapter);

    }

}
