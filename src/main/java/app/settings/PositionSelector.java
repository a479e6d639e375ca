/*
 * Attaches an amount-position choice to a table row. The constructor splits a comma-separated text
 * into title, amount and side, shows the title, and makes a tap on the row open a Right/Left
 * dialog. The dialog writes the amount into the chosen view and blanks the other; the stored side
 * keeps its parsed value whatever is chosen.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class PositionSelector
{
    private Context context;
    private String title;
    private int amount;
    /**
     * Null when text names neither side; "left" wins if both words appear anywhere in the text,
     * including in the title.
     */
    private String side;
    private TextView leftView;
    private TextView rightView;
    private TableRow row;

    public PositionSelector(Context context, TableRow textRow, TextView titleView, TextView leftView, TextView rightView, String text)
    {
        this.context = context;
        this.row = textRow;
        this.leftView = leftView;
        this.rightView = rightView;
        // text is laid out as "title,amount,side"
        title = text.substring(0, text.indexOf(','));
        // Example "Rent,250,left": title "Rent", amount text "250" between the first and last
        // comma, amount 250. Missing commas throw from substring; a non-integer amount throws
        // NumberFormatException.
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
        // Casts the row's first child, so the row must start with a TextView.
        builder.setMessage(((TextView) row.getChildAt(0)).getText());
        // Positive maps to Right and negative to Left; each choice sets one view to the amount and
        // clears the other.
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
