package dl.session;

/** Whether this run is the first since install or since an app update (set by SessionManager.init). */
public class SessionState {

    private static final SessionState instance = new SessionState();

    boolean newSession;

    public static SessionState getInstance() {
        return instance;
    }

    public boolean isNewSession() {
        return newSession;
    }
}
