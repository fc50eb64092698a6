/*
 * Stand-in for the ads library's shrunk ad request and its builder {@code t10.a} (no ad network
 * here).
 */
package bralenix.onphoto.textonphoto;

public class t10 {
    public final s10 a;

    t10(s10 parameters) {
        a = parameters;
    }

    public static class a {
        public final s10 a = new s10();

        public t10 a() {
            return new t10(a);
        }
    }
}
