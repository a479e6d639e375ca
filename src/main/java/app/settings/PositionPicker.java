/*
 * Binds one table row to a value parsed from a comma-separated text. The title goes into the title
 * view. Tapping the row opens a dialog that puts the amount into either the right or the left view
 * and clears the other. The parsed amount and side are kept for the getters; choosing in the
 * dialog changes only the views, never side.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class PositionPicker
{
    private Context context;
    private String title;
    private int amount;
    /**
     * Stays null when text contains neither "left" nor "right"; "left" is checked first, and the
     * match covers the whole text, title included.
     */
    private String side;
    private TextView leftView;
    private TextView rightView;
    private TableRow row;

    public PositionPicker(Context context, TableRow textRow, TextView titleView, TextView leftView, TextView rightView, String text)
    {
        this.context = context;
        this.row = textRow;
        this.leftView = leftView;
        this.rightView = rightView;
        // text is laid out as "title,amount,side"
        title = text.substring(0, text.indexOf(','));
        // For "Rent,250,left" the title is "Rent" and the part between the first and last comma,
        // "250", parses to 250. Text with fewer than two commas makes substring throw, and a
        // non-numeric amount makes parseInt throw.
        amount = Integer.parseInt(text.substring(text.indexOf(',') + 1, text.lastIndexOf(',')));
        titleView.setText(title);
        if (text.contains("left"))
            side = "left";
        else if (text.contains("right"))
            side = "right";

        textRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPositionDialog();
            }
        });
    }

    private void showPositionDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select the amount's position");
        builder.setCancelable(true);
        // The dialog message is the text of the row's first child, so that child must be a
        // TextView or the cast fails.
        builder.setMessage(((TextView) row.getChildAt(0)).getText());
        // Right is the positive button and Left the negative one. Each writes the amount to one
        // view and empties the other, so at most one view shows it.
        builder.setPositiveButton("Right", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                rightView.setText(Integer.toString(amount));
                leftView.setText("");
            }
        });
        builder.setNegativeButton("Left", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                rightView.setText("");
                leftView.setText(Integer.toString(amount));
            }
        });
        builder.show();
    }

    public int getAmount()
    {
        return amount;
    }
    public String getSide()
    {
        return side;
    }

    public TextView getLeftView()
    {
        return leftView;
    }

    public TextView getRightView()
    {
        return rightView;
    }
}
