// Stand-in for the rating and feedback dialog library, which no registry serves: a small working
// replacement with only the members the app calls. The user rates the app on five stars and may
// write a comment; a rating at or above the given stars opens the app link, a lower one hands the
// comment to the listener.
package lib.rating.feedback.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public class FeedbackDialog {

    public interface FeedbackListener {
        void onFeedback(String feedback);
    }

    private final Context context;
    private int stars;
    private int accentColor;
    private String appLink;
    private FeedbackListener listener;

    public FeedbackDialog(Context context) {
        this.context = context;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setAccentColor(int colorResource) {
        this.accentColor = colorResource;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setFeedbackListener(FeedbackListener listener) {
        this.listener = listener;
    }

    public AlertDialog create() {
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, accentColor)));
        final EditText comment = new EditText(context);
        comment.setHint("Tell us what to improve");

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(comment);

        return new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setView(layout)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ratingBar.getRating() >= stars) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
                        } else {
                            listener.onFeedback(comment.getText().toString());
                        }
                    }
                })
                .create();
    }
}
