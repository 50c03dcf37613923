/*
 * Stand-in for the screen-cast SDK's DLNA device (see screencast.RemotePlayManager): a cast
 * target found on the local network, known by its name.
 */
package dlna;

public class ScreenDevice {

    private final String name;

    public ScreenDevice(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
