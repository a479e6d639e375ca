/*
 * Builds a trial balance exercise from the asset file named by the "Exercise File" extra and
 * grades it on demand. onCreate reads the file line by line, makes a three-cell table row per line
 * (title, left, right) and hands each row with its raw line to a PositionSelector, kept in rows in
 * file order. The solve button runs checkAnswers over those selectors and only then sets solved,
 * so the first press grades and every later press only shows the already-solved notice. Back
 * presses and that notice go through JournalActivity's static helpers.
 */
package soltelin.accounting.java_activities;

import soltelin.accounting.R;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.assets.AssetLoader;
import app.settings.PositionSelector;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Trial balance exercise screen. Each line of the exercise file becomes a row whose amount the
 * user places on the left or the right. Checking the answers fills each row's correct column and
 * colours it green or red.
 */
public class TrialBalanceActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance; changing it affects all cells created afterwards.
     */
    private static int textSize = 18;

    private TableLayout trialBalanceTable;
    private Button solveButton;
    /**
     * Same order as the table rows, with one selector per exercise line.
     */
    private List<PositionSelector> rows = new ArrayList<PositionSelector>();
    /**
     * Stays false until the first solve press, and nothing sets it back.
     */
    private boolean solved = false;

    /**
     * Adds one empty cell to the row.
     */
    private TextView addCell(TableRow row){
        TextView cell = new TextView(this);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(textSize);
        cell.setPadding(3, 3, 3, 3);
        row.addView(cell);
        return cell;
    }

    /**
     * As JournalActivity.checkAnswers: the column of each row's side turns green if it holds the
     * amount (at least 2 characters), red otherwise, and the amount is then shown there.
     */
    private void checkAnswers(){
        if(!solved) {
            for (PositionSelector row : rows) {
                // Any side other than "left" counts as right. For Creditors in tb2, placed left
                // but belonging right, correct is the empty right cell: it turns red and gets
                // "800", and the left "800" is cleared.
                TextView correct = row.getSide().equals("left") ? row.getLeftView() : row.getRightView();
                TextView other = row.getSide().equals("left") ? row.getRightView() : row.getLeftView();
                // The colour is decided from the text before it is overwritten: a placed amount
                // such as "20000" (5 characters) gives green, and an empty cell gives red.
                correct.setTextColor(correct.getText().length() >= 2 ? Color.GREEN : Color.RED);
                correct.setText(Integer.toString(row.getAmount()));
                other.setText("");
            }
        } else {
            JournalActivity.showAlreadySolved(this);
        }
    }

    @Override
    public void onBackPressed(){
        JournalActivity.confirmExit(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial_balance);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
        // Display ad
        AdView mAdView = findViewById(R.id.adView_trial_balance);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        trialBalanceTable = findViewById(R.id.trial_balance_tbl);

        solveButton = findViewById(R.id.btn_solve_trial_balance);
        solveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                checkAnswers();
                // Set after checkAnswers so that the first press grades; swapping the two lines
                // would make the first press show the already-solved notice instead.
                solved = true;
            }
        });

        // Each line is "account,amount,side", as in the journal exercises.
        for (String line : AssetLoader.readLines(this, getIntent().getExtras().getString("Exercise File"))) {
            TableRow row = new TableRow(this);
            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT));
            // Cells are added as title, left, right, giving columns 0, 1 and 2, which checkAnswers
            // and the tests address.
            TextView title = addCell(row);
            TextView left = addCell(row);
            TextView right = addCell(row);
            rows.add(new PositionSelector(this, row, title, left, right, line));
            trialBalanceTable.addView(row);
            Log.d(getString(R.string.app_name), line);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.trial_balance_menu, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

}
