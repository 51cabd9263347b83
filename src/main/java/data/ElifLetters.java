package data;

/**
 * The letter groups of the games and the letter classes of the practice screen.
 */
public abstract class ElifLetters {
    /**
     * The game names in menu order: each is the id of its button on the games page, the prefix of
     * its images and sounds, and the key of its best score. The next game follows this order.
     */
    public static final String[] letters = {"elif", "bas", "ustun", "esre", "otre", "cez", "ikiustun",
            "ikiesre", "ikiotre", "medelif", "medvav", "medye", "mix"};

    /** The id names of the lisped (peltek) letters on the practice screen. */
    public static final String[] peltekLetters = {"se", "zel", "zi"};

    /** The id names of the thick (kalın) letters on the practice screen. */
    public static final String[] kalinLetters = {"hi", "sad", "dad", "ti", "zi", "gayn", "kaf", "ra"};
}
