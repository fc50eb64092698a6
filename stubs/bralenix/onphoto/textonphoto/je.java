/*
 * Stand-in for a shrunk string helper of the libraries: a StringBuilder that starts with the given
 * text.
 */
package bralenix.onphoto.textonphoto;

public class je {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
