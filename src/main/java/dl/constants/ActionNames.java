package dl.constants;

public final class ActionNames {
    /** Action suffix of the APK install reminder's click. */
    public static final String REMIND_SUFFIX = "apk_install_remind";

    private ActionNames() {
    }
}
