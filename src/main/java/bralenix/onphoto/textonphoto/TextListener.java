package bralenix.onphoto.textonphoto;

/** A role of the editor that nothing calls into yet. */
public interface TextListener {
}
