package unnamed;

import java.util.Hashtable;

/** The program's string table, loaded once from the resource strings.txt. */
public final class Strings {
    private static Hashtable table = null;

    public static void load() {
        if(table == null) {
            table = new MapParser().parseResource("strings.txt");
        }
    }

    /** The table's text for key, or key itself where the table lacks it. */
    public static String get(String key) {
        String text = (String)table.get(key);
        return text != null ? text : key;
    }
}
