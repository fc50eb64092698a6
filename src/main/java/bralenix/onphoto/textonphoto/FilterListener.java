package bralenix.onphoto.textonphoto;

/** Told of the filter a user picks, with its place in the list (0 is the photo as it was). */
public interface FilterListener {
    void onFilterSelected(yb2 filter, int position);
}
