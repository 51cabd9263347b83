package helpers;

/**
 * App-wide state flags.
 */
public class AppState {

    /** Set when the user leaves a game screen with back. */
    public static boolean exiting = false;
}
