/*
 * Runs one journal exercise. An answer asset fills a source table of accounts and amounts, and an
 * exercise asset fills a journal table in which each line becomes a row wrapped in a
 * PositionPicker. Both asset names come from the Exercise File extra. The first solve press calls
 * checkAnswers, which colours each row's expected column and then writes in the correct amount;
 * after that the solved flag makes every later press show a dialog instead. Back asks for
 * confirmation before finishing.
 */
package soltelin.accounting.java_activities;

import soltelin.accounting.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.settings.PositionPicker;
import app.settings.PrefsStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JournalActivity extends AppCompatActivity {

    /**
     * Text size in sp for every cell that either table creates. Because the field is static, all
     * instances share one value.
     */
    private static int textSize = 18;

    private String exerciseFile;
    /**
     * Set in onCreate by replacing .txt with a.txt in exerciseFile, so exercises/j1.txt gives
     * exercises/j1a.txt. String.replace changes every occurrence, so a path that contains .txt
     * twice is altered in both places.
     */
    private String answerFile;
    private TableLayout sourceTable;
    private TableLayout journalTable;
    private Button solveButton;
    /**
     * Holds one PositionPicker per exercise line, in file order, and checkAnswers walks this list.
     * Separator rows are never added, so they are never checked.
     */
    private List<PositionPicker> rows = new ArrayList<PositionPicker>();
    private PrefsStore tracker;
    /**
     * Stays false until the first solve press. The click handler sets it only after checkAnswers
     * returns, so the first press checks the answers and each later press shows the already-solved
     * dialog.
     */
    private boolean solved = false;

    /**
     * Appends a three-column row to sourceTable with the account name, an empty left cell and the
     * amount in the right cell. For the answer line Cash,500 the row reads Cash, blank, 500.
     */
    private void addRow(String accountName, int amount){
        TableRow row = new TableRow(this);
        row.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(this);
        title.setText(accountName);
        title.setTextSize(textSize);
        title.setPadding(3, 3, 3, 3);
        row.addView(title);// add the column to the table row here

        TextView left = new TextView(this);
        left.setText("");
        left.setGravity(Gravity.CENTER);
        left.setTextSize(textSize);
        left.setPadding(3, 3, 3, 3); // set the padding (if required)
        row.addView(left); // add the column to the table row here

        TextView right = new TextView(this);
        right.setText(Integer.toString(amount));
        right.setGravity(Gravity.CENTER);
        right.setTextSize(textSize);
        right.setPadding(3, 3, 3, 3); // set the padding (if required)
        row.addView(right); // add the column to the table row here

        sourceTable.addView(row);
    }

    /**
     * Asks for confirmation before leaving. The dialog cannot be cancelled, so one of its two
     * buttons must be pressed. Yes finishes the activity passed in, and No leaves it open.
     */
    static void confirmExit(final Activity activity){

        // Build dialog to confirm leaving this screen
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setTitle(activity.getString(R.string.app_name));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setMessage("Are you sure you want to exit.");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish(); // exits this activity
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Shows the prompt only while the stored help flag equals no, ignoring case; any other value
     * skips it. The dialog is not cancelable and its only button is Help, so the only way to close
     * it is to open HelpActivity. That button first stores yes, so later visits skip the prompt.
     */
    private void showQuickHelp(){
        if(tracker.getHelpShown().toLowerCase().equals("no")) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.app_name) + " Quick Help");
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Click help to view exercises help information.");
            alertDialogBuilder.setPositiveButton("Help", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tracker.setHelpShown("yes");
                    Intent journalHelpIntent = new Intent(getApplicationContext(), HelpActivity.class);
                    startActivity(journalHelpIntent);
                }
            });
            alertDialogBuilder.show();
        }
    }

    /**
     * For each row, the side reported by its PositionPicker names the column that should hold the
     * amount. That cell turns green if it holds at least two characters and red otherwise, so only
     * the text length is judged, not the value: a left-side row whose left cell reads 500 turns
     * green. The correct amount is then written into that column and the other column is cleared.
     * Rows whose side is neither left nor right are left untouched.
     */
    private void checkAnswers(){
        if(!solved) {
            for (int index = 0; index < rows.size(); index++) {
                if (rows.get(index).getSide().equals("left")) { // Check left side
                    if (rows.get(index).getLeftView().getText().length() >= 2){
                        rows.get(index).getLeftView().setTextColor(Color.GREEN);
                    }else {
                        rows.get(index).getLeftView().setTextColor(Color.RED);
                    }
                    rows.get(index).getLeftView().setText(Integer.toString(rows.get(index).getAmount()));
                    rows.get(index).getRightView().setText("");
                } else if (rows.get(index).getSide().equals("right")) { // Check right side
                    if (rows.get(index).getRightView().getText().length() >= 2) {
                        rows.get(index).getRightView().setTextColor(Color.GREEN);
                    } else {
                        rows.get(index).getRightView().setTextColor(Color.RED);
                    }
                    rows.get(index).getLeftView().setText("");
                    rows.get(index).getRightView().setText(Integer.toString(rows.get(index).getAmount()));
                }
            }
        } else {
            showAlreadySolved(this);
        }
    }

    /**
     * Its only button has an empty listener and relies on the dialog closing when the button is
     * pressed.
     */
    static void showAlreadySolved(Activity activity){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(activity.getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("You've solved this exercise already.");
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        alertDialogBuilder.show();
    }

    /**
     * Back does not close the screen directly. It goes through confirmExit, so the exercise is
     * left only after Yes.
     */
    @Override
    public void onBackPressed(){
        confirmExit(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal);

        // Initialize PrefsStore
        tracker = new PrefsStore(this);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_id));
        // Display ad
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Get name of journal from intent
        String exerciseName = getIntent().getExtras().getString("Exercise Name");
        // getExtras is dereferenced directly, so this screen needs the extras that
        // SelectJournalActivity supplies. The file value already carries the exercises/ folder
        // prefix.
        exerciseFile = getIntent().getExtras().getString("Exercise File");
        answerFile = exerciseFile.replace(".txt", "a.txt");

        // Show quick help until the help screen has been opened
        showQuickHelp();

        sourceTable = findViewById(R.id.journal_src_tbl);
        journalTable = findViewById(R.id.journal_tbl);

        solveButton = findViewById(R.id.btn_solve_journal);
        solveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                checkAnswers();
                solved = true;
            }
        });

        // sourceTable must be assigned before this block because addRow writes into it. Each line
        // is split at its first comma: the text before it is the account, and the rest must be a
        // plain integer, so Rent,1200 gives Rent and 1200. A line with no comma makes substring
        // throw, and a space or other non-digit in the amount makes parseInt throw; neither of
        // these is an IOException.
        try {
            AssetManager assetManager = getAssets();
            InputStream srcS = assetManager.open(answerFile);

            BufferedReader asReader = new BufferedReader(new InputStreamReader(srcS));

            String line;

            while ((line = asReader.readLine()) != null) {
                String account = line.substring(0, line.indexOf(','));
                int amt = Integer.parseInt(line.substring(line.indexOf(',')+1, line.length()));
                addRow(account, amt);
                Log.d(String.valueOf(R.string.app_name), line);
            }
            asReader.close();

        } catch (IOException e) {
            // A missing answer asset is only logged. The source table stays empty, and the
            // exercise table is still built below.
            Log.e(String.valueOf(R.string.app_name), e.getMessage());
        }

        // The three cells are created here without text, and the PositionPicker receives them
        // together with the raw line. The picker is stored in rows in the same order as the table
        // rows.
        try {
            AssetManager assetManager = getAssets();
            InputStream exS = assetManager.open(exerciseFile);

            BufferedReader exReader = new BufferedReader(new InputStreamReader(exS));

            String line = exReader.readLine();

            int j = 0;
            while (line != null) {
                TableRow row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT));

                TextView title = new TextView(this);
                title.setTextSize(textSize);
                title.setPadding(3, 3, 3, 3);
                row.addView(title);// add the column to the table row here

                TextView left = new TextView(this);
                left.setGravity(Gravity.CENTER);
                left.setTextSize(textSize);
                left.setPadding(3, 3, 3, 3); // set the padding (if required)
                row.addView(left); // add the column to the table row here

                TextView right = new TextView(this);
                right.setGravity(Gravity.CENTER);
                right.setTextSize(textSize);
                right.setPadding(3, 3, 3, 3); // set the padding (if required)
                row.addView(right); // add the column to the table row here

                PositionPicker rowDetails = new PositionPicker(this, row, title, left, right, line);
                rows.add(rowDetails);

                journalTable.addView(row);
                // A dashed separator row follows every second entry: after the 2nd, the 4th, and so
                // on.
                if(j % 2 == 1){
                    TableRow dateRow = new TableRow(this);
                    dateRow.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.FILL_PARENT));

                    TextView date = new TextView(this);
                    date.setText("----------");
                    date.setGravity(Gravity.CENTER);
                    date.setTextSize(textSize);
                    date.setPadding(3, 3, 3, 3); // set the padding (if required)
                    dateRow.addView(date);

                    TextView leftDate = new TextView(this);
                    leftDate.setText("-----");
                    leftDate.setGravity(Gravity.CENTER);
                    leftDate.setTextSize(textSize);
                    leftDate.setPadding(3, 3, 3, 3); // set the padding (if required)
                    dateRow.addView(leftDate);

                    TextView rightDate = new TextView(this);
                    rightDate.setText("-----");
                    rightDate.setGravity(Gravity.CENTER);
                    rightDate.setTextSize(textSize);
                    rightDate.setPadding(3, 3, 3, 3); // set the padding (if required)
                    dateRow.addView(rightDate);

                    journalTable.addView(dateRow);
                }
                j++;
                Log.d(String.valueOf(R.string.app_name), line);
                line = exReader.readLine();
            }
            exReader.close();

        } catch (IOException e) {
            // A missing exercise asset is only logged, which leaves the journal table and rows
            // empty, so a solve press then only sets the solved flag.
            Log.e(String.valueOf(R.string.app_name), e.getMessage());
        }

    }

    /**
     * Returning true lets the inflated trial balance menu display in this screen's action bar,
     * while item selection is left to the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu: this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.trial_balance_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
