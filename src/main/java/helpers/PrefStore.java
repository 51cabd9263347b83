package helpers;

/**
 * Names a preferences file and the key a screen keeps its value under.
 */
public class PrefStore {

    private final String prefName;
    private final String prefKey;

    public PrefStore(String prefName, String prefKey) {
        this.prefName = prefName;
        this.prefKey = prefKey;
    }
}
