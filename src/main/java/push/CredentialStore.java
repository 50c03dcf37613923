package push;

/**
 * The push registration of this device: the IM user it belongs to and the registration id the push
 * service issued, which the socket login uploads. No push service is part of this build (see
 * PushManager), so the id stays empty.
 */
public class CredentialStore {

    public static final CredentialStore instance = new CredentialStore();

    private int uid;
    private String pushId;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPushId() {
        return pushId;
    }
}
