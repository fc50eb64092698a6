package bralenix.onphoto.textonphoto;

/** Stand-in for the ads library's shrunk ad size: {@code j} is the banner size. */
public class u10 {
    public static final u10 j = new u10();
}
