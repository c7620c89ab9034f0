package torteria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import torteria.interfaces.MoreClick;
import torteria.nobarriers.R;

/**
 * Shows one text row per entry of moreList and reports clicks to MoreClick by row position.
 */
public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {

    private Context context;
    private String[] moreList; // field for list of more items
    private MoreClick moreClick; //field for implementing the interface

    // constructor for the more items
    public MoreAdapter(Context context, String[] moreList, MoreClick moreClick) {
        // assign all the fields to their respective parameters
        this.context = context; // context
        this.moreList = moreList; // moreList
        this.moreClick = moreClick; // moreClick
    }

    /**
     * Valid positions are 0 to length - 1; any other value throws ArrayIndexOutOfBoundsException.
     */
    public String getItem(int position) {
        return this.moreList[position];
    }

    @Override
    public int getItemCount() {
        return this.moreList.length; // returns the length of the list
    }

    @Override
    public MoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view and assign it the item you specified for viewing all more items
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_item, parent, false);
        // pass the created view to the ViewHolder
        return new MoreAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoreAdapter.ViewHolder holder, final int position) {
        // assign each item in the list with all the more items on respective positions
        holder.moreItem.setText(moreList[position]);
        // implement setOnClickListener
        holder.layoutCard.setOnClickListener(new View.OnClickListener() {
            // The position is the one captured when this row was bound, and the callback receives
            // that value.
            @Override
            public void onClick(View v) {
                // override the method and from the field moreClick call on the onItemClick method
                // and pass the position
                moreClick.onItemClick(position);

            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes whenever the array order changes.
        return position;
    }

    //define a static class ViewHolder extending from RecyclerView.ViewHolder class
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // fields for moreItem and layoutCard
        private TextView moreItem; // text
        private LinearLayoutCompat layoutCard; // layout

        //constructor with a parameter
        public ViewHolder(View view) {
            super(view);
            // assign the moreItem field to the TextView with the ID text view more text
            moreItem = view.findViewById(R.id.text_view_more_text);
            // This layout, not the text, is the view that takes the row's click listener.
            layoutCard = view.findViewById(R.id.layout_card_more);
        }
    }
}
