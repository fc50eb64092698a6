/*
 * Binds each drawable resource id in shapes to an ImageView row and forwards taps, by position, to
 * the context, which must implement OnShapeClickListener. Its ShapeHolder, which needs imgShape in
 * the inflated layout, is also the holder that ColorAdapter and ThumbnailAdapter use.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Shows the shape icons; a tap goes to the context's onShapeClick. */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {
    public interface OnShapeClickListener {
        void onShapeClick(int position);
    }

    public final Context context;
    public final int[] shapes;

    public ShapeAdapter(Context context, int[] shapes) {
        this.context = context;
        this.shapes = shapes;
    }

    @Override
    public int getItemCount() {
        return shapes.length;
    }

    @Override
    public ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeHolder(LayoutInflater.from(context).inflate(R.layout.image_shapetlistitem, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeHolder holder, int position) {
        holder.image.setImageResource(shapes[position]);
        // The listener is set again on each bind, replacing the one left by the row's previous
        // item, so a recycled row reports its current position.
        holder.image.setOnClickListener(v -> ((OnShapeClickListener) context).onShapeClick(position));
    }

    public static class ShapeHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ShapeHolder(View itemView) {
            super(itemView);
            // Every layout given to this holder must contain imgShape, or image is null and the
            // adapters' bind calls fail.
            image = itemView.findViewById(R.id.imgShape);
        }
    }
}
