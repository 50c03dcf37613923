/*
 * Stand-in for the install-attribution SDK's install callback (see install.InstallTracker).
 */
package listener;

import data.InstallData;

public interface InstallListener {
    void onInstall(InstallData installData);
}
