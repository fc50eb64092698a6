/*
 * Stand-in for the ads library's shrunk ad listener (no ad network here). a() closed, a(int)
 * failed to load, c() left the app, d() loaded, e() opened; each does nothing unless overridden.
 */
package bralenix.onphoto.textonphoto;

public abstract class r10 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
