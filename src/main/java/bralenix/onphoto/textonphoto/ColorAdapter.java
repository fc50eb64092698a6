/*
 * Gives a RecyclerView one square per entry of the colour array. It reuses ShapeAdapter's holder
 * and the shape item layout, and sets the colour as the image's background rather than as its
 * picture. Taps are reported by index into colors.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Shows a swatch of each palette colour; a tap goes to the context's onColorClick. */
public class ColorAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeHolder> {
    public interface OnColorClickListener {
        void onColorClick(int position);
    }

    public final Context context;
    public final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public ShapeAdapter.ShapeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeAdapter.ShapeHolder(LayoutInflater.from(context).inflate(R.layout.image_shapetlistitem, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeAdapter.ShapeHolder holder, int position) {
        holder.image.setBackgroundColor(colors[position]);
        // The context must implement OnColorClickListener, or this cast throws ClassCastException
        // on the tap. Position is the one captured at bind time.
        holder.image.setOnClickListener(v -> ((OnColorClickListener) context).onColorClick(position));
    }
}
