package bralenix.onphoto.textonphoto;

/** A text kept in TextDatabase. */
public class SavedText {
    public String text = "";
}
