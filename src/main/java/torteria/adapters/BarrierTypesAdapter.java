package torteria.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import torteria.interfaces.BarrierTypeClick;
import torteria.nobarriers.R;

//create a class BarrierTypesAdapter extending RecyclerView.Adapter
public class BarrierTypesAdapter extends RecyclerView.Adapter<BarrierTypesAdapter.ViewHolder> {
    /**
     * The names list and the images array are read at the same position, so entry i of each
     * belongs to the same row.
     */
    private Context context;
    private String[] barrierTypesList; // field for list of barrierTypes
    private TypedArray barrierImagesList; // field for list of barrierImages
    private BarrierTypeClick barrierTypeClick; //field for implementing the interface

    // constructor for the BarrierTypes
    public BarrierTypesAdapter(Context context, String[] barrierTypesList, TypedArray barrierImagesList,
                               BarrierTypeClick barrierTypeClick) {
        // assign all the fields to their respective parameters
        this.context = context; // context
        this.barrierTypesList = barrierTypesList; // barrierTypesList
        this.barrierImagesList = barrierImagesList; // barrierImagesList
        this.barrierTypeClick = barrierTypeClick; // barrierTypeClick
    }

    /**
     * Valid positions are 0 to length - 1; any other value throws ArrayIndexOutOfBoundsException.
     */
    public String getItem(int position) {
        return this.barrierTypesList[position];
    }

    @Override
    public int getItemCount() {
        return this.barrierTypesList.length; // returns the length of the list
    }

    @Override
    public BarrierTypesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view and assign it the item you specified for viewing all barrier types
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.barrier_types_item, parent, false);
        // pass the created view to the ViewHolder
        return new BarrierTypesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BarrierTypesAdapter.ViewHolder holder, final int position) {
        // assign each item in the list with all the barrierTypes on respective positions
        holder.barrierTypeText.setText(barrierTypesList[position]);
        // A recycled row loses the grey that a click gave it at an earlier position.
        holder.barrierType.setBackgroundResource(0);

        // a missing image resource yields 0, which clears the image
        if (barrierImagesList.getResourceId(position, 0) != 0) {
            // Loading into the ImageView replaces any Glide request still attached to it from an
            // earlier bind of this recycled holder.
            Glide.with(context).load(barrierImagesList.getResourceId(position, 0)).fitCenter().into(
                    holder.barrierTypeImage);
        } else {
            // Clearing cancels a pending load from an earlier bind, so an old image cannot appear
            // late on a row that has none.
            Glide.with(holder.itemView.getContext()).clear(holder.barrierTypeImage);
            holder.barrierTypeImage.setImageDrawable(null);
        }

        // implement setOnClickListener
        holder.barrierType.setOnClickListener(new View.OnClickListener() {
            // The position is the one captured when this row was bound, and the callback receives
            // that value.
            @Override
            public void onClick(View v) {
                // override the method and from the field barrierTypeClick call on the onItemClick method
                // and pass the position
                barrierTypeClick.onItemClick(position);
                // getColor(int, Theme) exists only from API 23 (M); older versions need the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.barrierType.setBackgroundColor(context.getResources().getColor(R.color.grey, null));
                } else {
                    holder.barrierType.setBackgroundColor(context.getResources().getColor(R.color.grey));
                }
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
        // fields for barrierTypeText, barrierTypeImage and barrierType
        private TextView barrierTypeText; // text
        private ImageView barrierTypeImage; // image
        private final RelativeLayout barrierType; // layout

        //constructor with a parameter
        public ViewHolder(View view) {
            super(view);
            // assign the barrierTypeText field to the TextView with the ID text view barrier type
            barrierTypeText = view.findViewById(R.id.text_view_barrier_type_text);
            // assign the barrierImage field to the ImageView with the ID image view barrier type
            barrierTypeImage = view.findViewById(R.id.image_view_barrier_type_image);
            // assign the barrierType field to the RelativeLayout with the ID barrier type
            barrierType = view.findViewById(R.id.layout_barrier_types);
        }
    }
}
