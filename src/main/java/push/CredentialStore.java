/*
 * A single shared holder of this device's uid and push id. pushId stays null until setPushId runs,
 * and the fields are plain, unsynchronized state.
 */
package push;

/**
 * The push registration of this device: the IM user it belongs to and the registration id the push
 * service issued (the PushManager stand-in), which the socket login uploads.
 */
public class CredentialStore {

    public static final CredentialStore instance = new CredentialStore();

    private int uid;
    private String pushId;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
