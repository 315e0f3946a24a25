package dl.state;

public class HomeState {
    /** Set once the back-to-home splash ad has been shown in this run. */
    public static boolean hasBackAd;
    /** Set by the splash page as it leaves: whether the home page may show its interstitial now. */
    public static boolean canLoadInterstitial;
}
