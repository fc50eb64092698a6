/* Stand-in for the ads library's shrunk ad size: {@code j} is the banner size. */
package bralenix.onphoto.textonphoto;

public class u10 {
    public static final u10 j = new u10();
}
