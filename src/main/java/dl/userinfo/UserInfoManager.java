package dl.userinfo;

import dl.session.SessionManager;
import dl.session.SessionState;

/** User type for the config rules: 1 for a new user (first run of this version), 0 otherwise. */
public class UserInfoManager {

    private static final UserInfoManager instance = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return instance;
    }

    public int getUserType() {
        return SessionState.getInstance().isNewSession() && SessionManager.getStartCount() <= 1 ? 1 : 0;
    }
}
