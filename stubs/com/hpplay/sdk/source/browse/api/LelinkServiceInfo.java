// Stand-in for LelinkServiceInfo of the Lelink screen-cast SDK (a vendor AAR that no registry
// serves). A cast target is a device this project does not rebuild: the app only uses the type to
// list, cast and hand on the receivers that the missing RemotePlayService reports.
package com.hpplay.sdk.source.browse.api;

/**
 * Empty here, unlike the SDK's class, which carries a receiver's details such as getName() and
 * getIp().
 */
public class LelinkServiceInfo {
}
