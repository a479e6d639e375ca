/*
 * Displays a list of strings as RecyclerView rows and reports the text of a tapped row to an
 * ItemSelectListener. The list is held by reference, so its size at each call sets the row count.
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

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.SelectionHolder>
{
    private final Context context;
    private final List<String> items;
    private View rowView;
    private SelectionHolder holder;
    private ItemSelectListener listener;

    public SelectionAdapter(Context context, List<String> items, ItemSelectListener listener)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SelectionHolder viewHolder, final int position) {
        // The click handler closes over this bind's position, so a rebind is needed after the list
        // changes for taps to match the shown text.
        viewHolder.label.setText(items.get(position));
        viewHolder.container.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                    // The string is read when tapped, not when bound, and the listener is called
                    // without a null check.
                    listener.onSelect(items.get(position));
            }
        });
    }

    @Override
    public SelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        rowView = LayoutInflater.from(context).inflate(R.layout.main_recyclerview_item, parent, false);
        holder = new SelectionHolder(rowView);
        return holder;
    }

    public static class SelectionHolder extends RecyclerView.ViewHolder
    {
        public TextView label;
        public LinearLayout container;

        /**
         * Child views are found once per holder and reused on every bind.
         */
        public SelectionHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_main_recycler_item_1);
            container = itemView.findViewById(R.id.main_recyclerview_linear_layout);
        }
    }
}
