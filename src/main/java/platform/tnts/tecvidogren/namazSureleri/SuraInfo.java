/*
 * Immutable holder for one list entry: a display name, an Arabic name, an English name and the raw
 * audio resource ID. All four are set once in the constructor and only read through the getters.
 */
package platform.tnts.tecvidogren.namazSureleri;

public class SuraInfo{


    private final String name;
    private final String arabicName;
    private final String englishName;
    private final int resId; // Ses dosyasının resource ID'si

    public int getResId() {
        return resId;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getName() {
        return name;
    }

    public String getArabicName() {
        return arabicName;
    }

    public SuraInfo(String name, String arabicName, String englishName, int resId) {
        this.name = name;
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.resId = resId;
    }
}
