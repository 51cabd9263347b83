/*
 * Declares two accessors that return j_2, one of which takes an inclusive flag.
 */
package data.source;

import c6.j_2;

public interface ValueSource {
    j_2 getFiltered(boolean inclusive);
    j_2 getPrimary();
}
