/*
 * Shows each ThumbnailItem's already-filtered bitmap in ShapeAdapter's holder. A tap passes the
 * item's filter and its list position to the FilterListener given at construction, instead of
 * casting the context as the other adapters do.
 */
package bralenix.onphoto.textonphoto;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/** Shows each filter's thumbnail; a tap hands its filter and position to the listener. */
public class ThumbnailAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {
    /**
     * The list is kept as given, not copied, so later changes to it appear only after the adapter
     * is notified.
     */
    public final List<ThumbnailItem> thumbnails;
    public final FilterListener listener;

    public ThumbnailAdapter(List<ThumbnailItem> thumbnails, FilterListener listener) {
        this.thumbnails = thumbnails;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    @Override
    public ShapeAdapter.ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeAdapter.ShapeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_shapetlistitem, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeAdapter.ShapeHolder holder, int position) {
        ThumbnailItem item = thumbnails.get(position);
        holder.image.setImageBitmap(item.image);
        // item and position are captured at bind time and refreshed when the row is rebound.
        holder.image.setOnClickListener(v -> listener.onFilterSelected(item.filter, position));
    }
}
