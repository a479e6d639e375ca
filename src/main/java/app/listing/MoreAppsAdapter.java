/*
 * Shows app names from a string resource array in a RecyclerView. Each row gets an icon loaded
 * from the assets folder by that name. Tapping a row passes the link at the same index to a
 * LinkClickListener. Names and links come from two parallel resource arrays, so their entries must
 * line up one for one.
 */
package app.listing;

import soltelin.accounting.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.AssetLoader;

import java.util.Arrays;
import java.util.List;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppsHolder> {
    private final Context context;
    /**
     * Fixed-size lists backed by the resource arrays; names sets the row count, so links needs an
     * entry for every name or a tap on a later row throws.
     */
    private final List<String> names;
    private final List<String> links;
    private View rowView;
    private MoreAppsHolder holder;
    private final LinkClickListener linkListener;

    public MoreAppsAdapter(Context context, LinkClickListener listener) {
        this.context = context;
        this.linkListener = listener;
        names = Arrays.asList(context.getResources().getStringArray(R.array.app_names));
        links = Arrays.asList(context.getResources().getStringArray(R.array.app_links));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onBindViewHolder(MoreAppsHolder viewHolder, final int position) {
        viewHolder.label.setText(names.get(position));
        // The asset path is built from the display name: a name "Notes" reads moreapps/Notes.png.
        // If that asset is missing, loadBitmap returns null and the image is cleared.
        viewHolder.icon.setImageBitmap(AssetLoader.loadBitmap(context, "moreapps/" + names.get(position) + ".png"));
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound; the listener is called
                // without a null check.
                linkListener.onLinkClick(links.get(position));
            }
        });
    }

    @Override
    public MoreAppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        rowView = LayoutInflater.from(context).inflate(R.layout.more_apps_item, parent, false);
        holder = new MoreAppsHolder(rowView);
        return holder;
    }

    public static class MoreAppsHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LinearLayout container;
        public ImageView icon;

        /**
         * Looks the child views up once per holder so binding only sets their content.
         */
        public MoreAppsHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_more);
            container = itemView.findViewById(R.id.more_apps_linlay);
            icon = itemView.findViewById(R.id.imgvw_more);
        }
    }
}
