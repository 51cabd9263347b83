/*
 * Holds tables of letter variants, keyed by letter number and position, and draws random samples
 * from them in which no letter repeats, returned as display strings. buildEntries calls pickForm
 * again and again. Each call picks one random row from the table chosen by the part name and
 * leaves it in the static currentKey and currentValue fields. buildEntries reads those fields and
 * rejects the pick if its letter prefix, taken by prefixOf, was already used. The accepted pairs
 * are finally rendered as brace-quoted text rows.
 */
package app.text;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class LetterFormTable {


    /**
     * Master table: each key ends in _b, _o or _s to mark the variant, and the text before the
     * underscore identifies the letter, which is what prefixOf compares. pickForm draws from it
     * when the part is not one of the three named ones.
     */
    public static final String[][] allForms = {
            {"elif1_s", "ـا"},     // final of alif
            {"elif2_o", "ـبـ "},   // medial of ba
            {"elif2_b", "بـ"},     // initial of ba
            {"elif2_s", "ـب"},     // final of ba
            {"elif1_o", "ـا "},    // medial alif
            {"elif1_b", "ا"},      // initial alif
            {"elif3_s", "ـت"},     // final of ta
            {"elif3_o", "ـتـ "},
            {"elif3_b", "تـ"},
            {"elif4_s", "ـث"},
            {"elif4_o", "ـثـ "},
            {"elif4_b", "ثـ"},
            {"elif5_s", "ـج"},
            {"elif5_o", "ـجـ "},
            {"elif5_b", "جـ"},
            {"elif6_s", "ـح"},
            {"elif6_o", "ـحـ "},
            {"elif6_b", "حـ"},
            {"elif7_s", "ـخ"},
            {"elif7_o", "ـخـ "},
            {"elif7_b", "خـ"},
            {"elif8_s", "ـد"},
            {"elif8_o", "ـد "},
            {"elif8_b", "د"},
            {"elif9_s", "ـذ"},
            {"elif9_o", "ـذ "},
            {"elif9_b", "ذ"},
            {"elif10_s", "ـر"},
            {"elif10_o", "ـر "},
            {"elif10_b", "ر"},
            {"elif11_s", "ـز"},
            {"elif11_o", "ـز "},
            {"elif11_b", "ز"},
            {"elif12_s", "ـس"},
            {"elif12_o", "ـسـ "},
            {"elif12_b", "سـ"},
            {"elif13_s", "ـش"},
            {"elif13_o", "ـشـ "},
            {"elif13_b", "شـ"},
            {"elif14_s", "ـص"},
            {"elif14_o", "ـصـ "},
            {"elif14_b", "صـ"},
            {"elif15_s", "ـض"},
            {"elif15_o", "ـضـ "},
            {"elif15_b", "ضـ"},
            {"elif16_s", "ـط"},
            {"elif16_o", "ـطـ "},
            {"elif16_b", "طـ"},
            {"elif17_s", "ـظ"},
            {"elif17_o", "ـظـ "},
            {"elif17_b", "ظـ"},
            {"elif18_s", "ـع"},
            {"elif18_o", "ـعـ "},
            {"elif18_b", "عـ"},
            {"elif19_s", "ـغ"},
            {"elif19_o", "ـغـ "},
            {"elif19_b", "غـ"},
            {"elif20_s", "ـف"},
            {"elif20_o", "ـفـ "},
            {"elif20_b", "فـ"},
            {"elif21_s", "ـق"},
            {"elif21_o", "ـقـ "},
            {"elif21_b", "قـ"},
            {"elif22_s", "ـك"},
            {"elif22_o", "ـكـ "},
            {"elif22_b", "كـ"},
            {"elif23_s", "ـل"},
            {"elif23_o", "ـلـ "},
            {"elif23_b", "لـ"},
            {"elif24_s", "ـم"},
            {"elif24_o", "ـمـ "},
            {"elif24_b", "مـ"},
            {"elif25_s", "ـن"},
            {"elif25_o", "ـنـ "},
            {"elif25_b", "نـ"},
            {"elif26_s", "ـو"},
            {"elif26_o", "ـو "},
            {"elif26_b", "و"},
            {"elif27_s", "ـه"},
            {"elif27_o", "ـهـ "},
            {"elif27_b", "هـ"},
            {"elif28_s", "ـﻼ"},
            {"elif28_o", "ـﻼـ "},
            {"elif28_b", "ﻼـ"},
            {"elif29_s", "ـي"},
            {"elif29_o", "ـيـ "},
            {"elif29_b", "يـ"}
    };

    /**
     * Rows drawn when the part is "Bas".
     */
    public static final String[][] initialForms = {
            {"elif2_b", "بـ"},
            {"elif1_b", "ا"},
            {"elif3_b", "تـ"},
            {"elif4_b", "ثـ"},
            {"elif5_b", "جـ"},
            {"elif6_b", "حـ"},
            {"elif7_b", "خـ"},
            {"elif8_b", "د"},
            {"elif9_b", "ذ"},
            {"elif10_b", "ر"},
            {"elif11_b", "ز"},
            {"elif12_b", "سـ"},
            {"elif13_b", "شـ"},
            {"elif14_b", "صـ"},
            {"elif15_b", "ضـ"},
            {"elif16_b", "طـ"},
            {"elif17_b", "ظـ"},
            {"elif18_b", "عـ"},
            {"elif19_b", "غـ"},
            {"elif20_b", "فـ"},
            {"elif21_b", "قـ"},
            {"elif22_b", "كـ"},
            {"elif23_b", "لـ"},
            {"elif24_b", "مـ"},
            {"elif25_b", "نـ"},
            {"elif26_b", "و"},
            {"elif27_b", "هـ"},
            {"elif28_b", "ﻼـ"},
            {"elif29_b", "يـ"}
    };

    /**
     * Rows drawn when the part is "Son".
     */
    public static final String[][] finalForms = {
            {"elif1_s", "ـا"},
            {"elif2_s", "ـب"},
            {"elif3_s", "ـت"},
            {"elif4_s", "ـث"},
            {"elif5_s", "ـج"},
            {"elif6_s", "ـح"},
            {"elif7_s", "ـخ"},
            {"elif8_s", "ـد"},
            {"elif9_s", "ـذ"},
            {"elif10_s", "ـر"},
            {"elif11_s", "ـز"},
            {"elif12_s", "ـس"},
            {"elif13_s", "ـش"},
            {"elif14_s", "ـص"},
            {"elif15_s", "ـض"},
            {"elif16_s", "ـط"},
            {"elif17_s", "ـظ"},
            {"elif18_s", "ـع"},
            {"elif19_s", "ـغ"},
            {"elif20_s", "ـف"},
            {"elif21_s", "ـق"},
            {"elif22_s", "ـك"},
            {"elif23_s", "ـل"},
            {"elif24_s", "ـم"},
            {"elif25_s", "ـن"},
            {"elif26_s", "ـو"},
            {"elif27_s", "ـه"},
            {"elif28_s", "ـﻼ"},
            {"elif29_s", "ـي"},
    };

    /**
     * Rows drawn when the part is "Orta"; their display texts end with a trailing space.
     */
    public static final String[][] medialForms = {
            {"elif2_o", "ـبـ "},
            {"elif1_o", "ـا "},
            {"elif3_o", "ـتـ "},
            {"elif4_o", "ـثـ "},
            {"elif5_o", "ـجـ "},
            {"elif6_o", "ـحـ "},
            {"elif7_o", "ـخـ "},
            {"elif8_o", "ـد "},
            {"elif9_o", "ـذ "},
            {"elif10_o", "ـر "},
            {"elif11_o", "ـز "},
            {"elif12_o", "ـسـ "},
            {"elif13_o", "ـشـ "},
            {"elif14_o", "ـصـ "},
            {"elif15_o", "ـضـ "},
            {"elif16_o", "ـطـ "},
            {"elif17_o", "ـظـ "},
            {"elif18_o", "ـعـ "},
            {"elif19_o", "ـغـ "},
            {"elif20_o", "ـفـ "},
            {"elif21_o", "ـقـ "},
            {"elif22_o", "ـكـ "},
            {"elif23_o", "ـلـ "},
            {"elif24_o", "ـمـ "},
            {"elif25_o", "ـنـ "},
            {"elif26_o", "ـو "},
            {"elif27_o", "ـهـ "},
            {"elif28_o", "ـﻼـ "},
            {"elif29_s", "ـيـ "},
    };

    /**
     * Scratch output of pickForm, read by buildEntries right after each call; being static, it is
     * shared by every caller.
     */
    private static String currentKey, currentValue;

    private static int currentIndex;

    /**
     * Picks a random entry into currentKey/currentValue: "Bas" from initialForms, "Son" from finalForms,
     * "Orta" from medialForms, anything else from allForms. Always returns 0.
     */
    private static int pickForm(String part) {

        // Matches part exactly and case-sensitively; a null part throws NullPointerException from
        // the string switch.
        switch (part) {
            case "Bas":
                Log.d("findIndex baş", part);
                // nextInt(length) yields an index from 0 to length minus 1, so every row of the
                // chosen table can be picked.
                currentIndex = new Random().nextInt(initialForms.length);
                currentKey = initialForms[currentIndex][0];
                currentValue = initialForms[currentIndex][1];
                break;

            case "Orta":
                Log.d("findIndex orta", part);
                currentIndex = new Random().nextInt(medialForms.length);
                currentKey = medialForms[currentIndex][0];
                currentValue = medialForms[currentIndex][1];
                break;

            case "Son":
                Log.d("findIndex son", part);
                currentIndex = new Random().nextInt(finalForms.length);
                currentKey = finalForms[currentIndex][0];
                currentValue = finalForms[currentIndex][1];
                break;

            default:
                currentIndex = new Random().nextInt(allForms.length);
                currentKey = allForms[currentIndex][0];
                currentValue = allForms[currentIndex][1];
                break;
        }

        return 0;
    }

    /**
     * The count must not exceed the number of distinct letter prefixes in the chosen table, or the
     * retry loop below can never find an unused prefix and never ends. A count of zero or less
     * skips the loop and returns an empty list.
     */
    public static List buildEntries(int count, String part) {
        Map<String, String> map = new HashMap<>();
        Set<String> prefixSet = new HashSet<>();

        for (int i = 0; i < count; i++) {
            // Keeps drawing until the pick is new and its letter is unused. For example, with part
            // "Son", if elif2_s was accepted earlier, a later draw of elif2_s is rejected by its
            // prefix elif2_ and drawn again. A different letter such as elif5_s is then accepted.
            do {
                pickForm(part);
            } while (map.containsKey(currentKey) || prefixSet.contains(prefixOf(currentKey)));

            map.put(currentKey, currentValue);
            prefixSet.add(prefixOf(currentKey));
        }

        // Rows come out in HashMap iteration order, not in the order they were picked.
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            list.add("{\"" + e.getKey() + "\", \"" + e.getValue() + "\"}");
        }
        return list;
    }

    // Helper: e.g. elif2_s -> elif2_
    private static String prefixOf(String key) {
        // Keeps everything before the first underscore and appends one, so "elif12_o" gives
        // "elif12_".
        return key.split("_")[0] + "_";
    }
}
