/*
 * Lists caller-supplied names in a RecyclerView. When a row is tapped, it passes that row's name
 * and the link at the same index to an ItemClickListener. The list and array are kept as the
 * references given, not copies.
 */
package app.listing;

import soltelin.accounting.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NamedItemAdapter extends RecyclerView.Adapter<NamedItemAdapter.NamedItemHolder> {
    private final Context context;
    /**
     * Row count comes from items; links must have an entry for every index in items, or a tap
     * throws ArrayIndexOutOfBoundsException.
     */
    private final List<String> items;
    private final String[] links;
    private View rowView;
    private NamedItemHolder holder;
    private ItemClickListener listener;

    public NamedItemAdapter(Context context, List<String> items, String[] links, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.links = links;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NamedItemHolder viewHolder, final int position) {
        viewHolder.label.setText(items.get(position));
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are read at click time with the position captured at bind, so they
                // reflect what the list and array hold at that index then.
                String name = items.get(position);
                String link = links[position];
                listener.onItemClick(name, link);
            }
        });
    }

    @Override
    public NamedItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        rowView = LayoutInflater.from(context).inflate(R.layout.new_recycler_view_item, parent, false);
        holder = new NamedItemHolder(rowView);
        return holder;
    }

    public static class NamedItemHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public LinearLayout container;

        /**
         * Child views are found once per holder and reused on every bind.
         */
        public NamedItemHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_new_recycler_item_1);
            container = itemView.findViewById(R.id.singletv_recyclerview_linearlayout);
        }
    }
}
