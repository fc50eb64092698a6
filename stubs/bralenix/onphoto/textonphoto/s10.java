/*
 * Stand-in for the ads library's shrunk request parameters (no ad network here): the test devices a
 * request names.
 */
package bralenix.onphoto.textonphoto;

import java.util.ArrayList;
import java.util.List;

public class s10 {
    public final List<String> testDevices = new ArrayList<>();

    public void a(String device) {
        testDevices.add(device);
    }
}
