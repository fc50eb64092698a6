/*
 * Binds each asset font file name to a text row drawn in that same font. A tap calls the context,
 * which must implement OnFontClickListener, with the row's position in fontNames.
 */
package bralenix.onphoto.textonphoto;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Lists the fonts of assets/fonts, each name in its own font; a tap goes to the context's onFontClick. */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    public interface OnFontClickListener {
        void onFontClick(int position);
    }

    public final Context context;
    public final String[] fontNames;

    public FontAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public int getItemCount() {
        return fontNames.length;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.image_textlistitem, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        holder.label.setText(fontNames[position]);
        // A new Typeface is read from assets on every bind, so scrolling reloads the font files. A
        // name that is not a readable font makes createFromAsset throw.
        holder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontNames[position]));
        // The listener is replaced on each bind, so a recycled row reports the position it now
        // shows.
        holder.label.setOnClickListener(v -> ((OnFontClickListener) context).onFontClick(position));
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public FontHolder(View itemView) {
            super(itemView);
            // image_textlistitem must contain txmsg, or label is null and binding fails.
            label = itemView.findViewById(R.id.txmsg);
        }
    }
}
