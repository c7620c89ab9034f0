package torteria.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import torteria.interfaces.BarrierTypeClick;
import torteria.nobarriers.R;

//create a class ReportBarrierTypesAdapter extending RecyclerView.Adapter
public class ReportBarrierTypesAdapter extends RecyclerView.Adapter<ReportBarrierTypesAdapter.ViewHolder> {
    /**
     * Defaults to 0, so the first row shows as selected unless the second constructor passes
     * another index. A value outside 0 to length - 1 highlights no row.
     */
    private int selectedPos = 0;
    private Context context;
    private String[] barriersList; // field for list of barrierTypes
    /**
     * Read at the same position as barriersList, so entry i of each belongs to the same row.
     */
    private TypedArray barrierImagesList; // field for barrier images
    private BarrierTypeClick barrierTypeClick; //field for implementing the interface

    // constructor for the BarrierTypes
    public ReportBarrierTypesAdapter(Context context, String[] barriersList, TypedArray barrierImagesList,
                                     BarrierTypeClick barrierTypeClick) {
        // assign all the fields to their respective parameters
        this.context = context; // context
        this.barriersList = barriersList; // barriersList
        this.barrierImagesList = barrierImagesList; // barrierImagesList
        this.barrierTypeClick = barrierTypeClick; // barrierTypeClick
    }

    /**
     * Use this constructor to start with a given row highlighted, for example to restore an
     * earlier choice.
     */
    public ReportBarrierTypesAdapter(Context context, String[] barriersList, TypedArray barrierImagesList,
                                     BarrierTypeClick barrierTypeClick, int selectedPos) {
        // assign all the fields to their respective parameters
        this.context = context; // context
        this.barriersList = barriersList; // barriersList
        this.barrierImagesList = barrierImagesList; // barrierImageList
        this.barrierTypeClick = barrierTypeClick; // barrierTypeClick
        this.selectedPos = selectedPos; // selectedPos
    }

    public String getItem(int position) {
        return this.barriersList[position];
    }

    @Override
    public int getItemCount() {
        return this.barriersList.length; // returns the length of the list
    }

    @Override
    public ReportBarrierTypesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view and assign it the item you specified for viewing all barrier types
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_barrier_types_items, parent, false);
        // pass the created view to the ViewHolder
        return new ReportBarrierTypesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReportBarrierTypesAdapter.ViewHolder holder, final int position) {
        // assign each item in the list with all the barrierTypes on respective positions
        holder.barrierType.setText(barriersList[position]);
        // Both branches set a colour because a recycled card keeps whatever colour it had at its
        // last bind.
        if (position == selectedPos) {
            // getColor(int, Theme) exists only from API 23 (M); older versions need the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.cardView.setCardBackgroundColor(
                        context.getResources().getColor(R.color.grey, null));
            } else {
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.grey));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent, null));
            } else {
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            }
        }
        // The position is the one captured at bind time; the callback runs before the selection
        // moves.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // override the method and from the field barrierTypeClick call on the onItemClick method
                // and pass the position
                barrierTypeClick.onItemClick(position);
                // The old row must be notified before selectedPos is overwritten so it is rebound
                // with colorAccent. For example, with selectedPos 0 and a click on row 3, rows 0
                // and 3 are rebound. Clicking the selected row notifies the same row twice.
                notifyItemChanged(selectedPos);
                selectedPos = position;
                notifyItemChanged(selectedPos);
            }
        });
        // a missing image resource yields 0, which clears the image
        if (barrierImagesList.getResourceId(position, 0) != 0) {
            // Loading into the ImageView replaces any Glide request still attached to it from an
            // earlier bind.
            Glide.with(context).load(barrierImagesList.getResourceId(position, 0)).fitCenter().into(
                    holder.barrierTypeImage);
        } else {
            // Clearing cancels a pending load from an earlier bind, so an old image cannot appear
            // late on a row without one.
            Glide.with(holder.itemView.getContext()).clear(holder.barrierTypeImage);
            holder.barrierTypeImage.setImageDrawable(null);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes whenever the array order changes.
        return position;
    }

    //define a static class ViewHolder extending from RecyclerView.ViewHolder class
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // fields for barrierType, cardView and barrierTypeImage
        private TextView barrierType; // text
        private CardView cardView; // card 
        private ImageView barrierTypeImage; // image

        //constructor with a parameter
        public ViewHolder(View view) {
            super(view);
            // assign the barrierType field to the TextView with the ID text view barrier type
            barrierType = view.findViewById(R.id.text_view_barrier_type_text);
            // assign the cardView to the CardView with its ID card view
            cardView = view.findViewById(R.id.card_view);
            // assign the barrierImage field to the ImageView with the ID image view barrier type
            barrierTypeImage = view.findViewById(R.id.image_view_barrier_type_report);
        }
    }
}
