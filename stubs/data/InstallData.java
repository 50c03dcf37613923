/*
 * Stand-in for the install-attribution SDK's install data (see install.InstallTracker): the JSON
 * parameters that came with the install link, or null.
 */
package data;

public final class InstallData {

    private final String data;

    public InstallData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
