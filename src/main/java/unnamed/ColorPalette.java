/*
 * Keeps one process-wide palette of named integer RGB entries: a Vector filled with defaults, then
 * overwritten from the "ColorDB" record on the first getInstance call. Entries are read and set by
 * index, inverted, remapped, saved back, exported as tab-separated text, or replaced by looking
 * each entry's name up in a table parsed from a resource, a file or a text. The stored record is
 * only the values written as ints in list order, so it lines up with the entries only while
 * initColors builds the same list. All state is static, and colors stays null until getInstance or
 * initColors has run.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ColorPalette {
    /**
     * Serves only as a marker that the one-time default-and-load step has run; the object carries
     * no state of its own.
     */
    private static ColorPalette instance = null;
    public static Vector colors;
    /**
     * Name-to-hex-string table built lazily by lookupValue during one loadSource pass and dropped
     * at the end of that pass.
     */
    private static Hashtable lookupTable = null;
    private static String sourceName = null;
    /**
     * Chooses how lookupValue parses sourceName: 0 for file contents, 1 for a resource, 2 for the
     * text itself. It keeps its last value between loadSource calls.
     */
    private static int sourceType = 1;

    /**
     * On the first call, reads one int per entry in list order. Any exception ends the loop
     * silently: if the record holds only 10 ints, entries 0 to 9 get stored values and the rest
     * keep their defaults.
     */
    public static ColorPalette getInstance() {
        if(instance == null) {
            instance = new ColorPalette();
            initColors();
            try {
                DataInputStream dis = RecordStorage.openRead("ColorDB", 0);
                Enumeration colorEnumInit = colors.elements();
                while(colorEnumInit.hasMoreElements()) {
                    ((ColorEntry)colorEnumInit.nextElement()).value = dis.readInt();
                }
                dis.close();
            } catch(Exception e) {
            }
        }
        return instance;
    }

    public static void initColors() {
        // Replaces the whole list with defaults, dropping any loaded or edited values. Insertion
        // order fixes each index. Adding, removing or reordering entries shifts the indices used
        // by remapColor and misaligns the stored record.
        colors = new Vector();
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x4866ad));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffffe0));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffffff));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xe8f0f0));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x000000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xca0000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x7540b0));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x000080));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xad1010));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x730000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffffff));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x000000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x39358b));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x008080));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x535353));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x800000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xff0000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x000080));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x000000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffffff));
        // Index 20. remapColor turns a color equal to this entry's current value into the value of
        // index 25.
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x0000b0));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xb00000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x006000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x400040));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x535353));
        // Index 25, the target of remapColor for colors matching index 20; indices 26 and 27
        // follow for 21 and 22.
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x0060ff));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xff4000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x00c040));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xeeeeee));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xa87824));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffe29d));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x000000));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffffff));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x00007f));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xbbddee));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x1ea5c5));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x565656));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x929292));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffffff));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x4866ad));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffffe0));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x009900));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xffffe0));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0xa0a0a0));
        colors.addElement(new ColorEntry(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n", (int)0x1ea5c5));
    }

    /**
     * Changes memory only; save must be called for the change to reach the record. An index
     * outside the list makes elementAt throw.
     */
    public static void setColor(int index, int color) {
        ((ColorEntry)colors.elementAt(index)).value = color;
    }

    public static int getColor(int index) {
        return ((ColorEntry)colors.elementAt(index)).value;
    }

    /**
     * Replaces each value v with 0xFFFFFF - v, which flips all three 8-bit channels when v is in 0
     * to 0xFFFFFF. For example, 0x4866ad becomes 0xb79952, and a second call restores 0x4866ad.
     * The result is persisted and the view repainted.
     */
    public static void invertColors() {
        Enumeration enumer = colors.elements();
        while(enumer.hasMoreElements()) {
            ColorEntry ce = (ColorEntry)enumer.nextElement();
            // An entry holding exactly 0x010101 is left unchanged. An entry at 0xFEFEFE inverts to
            // 0x010101 and stays there on later calls.
            if(ce.value != 0x010101) {
                ce.value = 0xFFFFFF - ce.value;
            }
        }
        save();
        AppContext.current().view.repaint();
    }

    /**
     * Compares against the current values of entries 20 to 22, so it follows inversions and loaded
     * sources. The first match wins: if entries 20 and 21 hold the same value, entry 25's value is
     * returned. Any other color comes back unchanged.
     */
    public static int remapColor(int color) {
        if(color == getColor(20)) {
            return getColor(25);
        } else if(color == getColor(21)) {
            return getColor(26);
        } else if(color == getColor(22)) {
            return getColor(27);
        }
        return color;
    }

    /**
     * The record is 4 bytes per entry in list order, the layout getInstance reads back. An
     * IOException stops the loop, and the partly filled stream is still handed to writeRecord.
     */
    public static void save() {
        DataOutputStream dos = RecordStorage.openWrite();
        try {
            Enumeration colorEnum = colors.elements();
            while(colorEnum.hasMoreElements()) {
                dos.writeInt(((ColorEntry)colorEnum.nextElement()).value);
            }
        } catch(IOException e) {
        }
        RecordStorage.writeRecord(dos, "ColorDB", 0, true);
    }

    /**
     * Builds a fixed header, then a string for the current language option, then one line per
     * entry in list order: the name, a tab and the 6-digit hex value, ended by CRLF.
     */
    public static String exportText() {
        StringBuffer sb = new StringBuffer();
        sb.append(":-P\n\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n\n:-P\n\n\n\n");
        Strings.load();
        // Strings.load runs before the lookup keyed by the language option.
        sb.append(Strings.get(AppContext.current().options.getLanguage())).append("\r\n");
        Enumeration colorEnum = colors.elements();
        while(colorEnum.hasMoreElements()) {
            ColorEntry ce = (ColorEntry)colorEnum.nextElement();
            // The "0x" prefix from formatHex matches parseHexColor, which drops the first two
            // characters before parsing.
            sb.append(ce.name).append("\t").append(formatHex(ce.value)).append("\r\n");
        }
        return sb.toString();
    }

    /**
     * Each entry takes the value found for its name, or keeps its current value if the name is
     * missing or unparsable, and the result is saved. Clearing lookupTable and sourceName
     * afterwards makes the next call parse its own source.
     */
    public static void loadSource(String name, int type) {
        sourceName = name;
        sourceType = type;
        try {
            Enumeration enumer = colors.elements();
            while(enumer.hasMoreElements()) {
                ColorEntry entry = (ColorEntry)enumer.nextElement();
                // The current value is passed as the fallback, so an entry the source omits stays
                // as it was.
                entry.value = lookupValue(entry.name, entry.value);
            }
            save();
        } catch(Exception e) {
        }
        lookupTable = null;
        sourceName = null;
    }

    /**
     * Builds the table only when none is cached. In case 0 with null data, it returns the fallback
     * without caching anything, so the file is opened again for each remaining entry.
     */
    private static int lookupValue(String name, int defaultVal) {
        if(lookupTable == null) {
            switch(sourceType) {
                case 0: {
                    // source is a file whose contents are parsed as text
                    ResourceFile file = ResourceFile.open(sourceName);
                    byte[] data = file.getData();
                    if(data != null) {
                        // This String constructor decodes the bytes with the platform default
                        // charset.
                        String text = new String(data, 0, data.length);
                        // Trimming removes leading and trailing whitespace before the parser sees
                        // the text.
                        text = text.trim();
                        lookupTable = new MapParser().parseText(text);
                    } else {
                        return defaultVal;
                    }
                    break;
                }
                case 1: {
                    lookupTable = new MapParser().parseResource(sourceName);
                    break;
                }
                case 2: {
                    // source is the text itself
                    lookupTable = new MapParser().parseText(sourceName);
                    break;
                }
                default:
                    break;
            }
        }
        // A missing name yields null, and substring on null throws. A malformed value throws
        // NumberFormatException. Both land in the catch and return the fallback.
        try {
            String hexRgb = (String)lookupTable.get(name);
            return parseHexColor(hexRgb);
        } catch(Exception e) {
            return defaultVal;
        }
    }

    /**
     * Drops the first two characters without checking them, then parses base 16: "0x4866ad"
     * becomes "4866ad", which is 4744877. A string shorter than two characters throws
     * StringIndexOutOfBoundsException, and more than 8 hex digits overflow int and throw.
     */
    public static int parseHexColor(String hex) {
        String rgb = hex.substring(2);
        return Integer.parseInt(rgb, 16);
    }

    /**
     * Left-pads to six hex digits, so 0x80 gives "0x000080". Longer hex output, such as the 8
     * digits of a negative int, is kept whole, not cut.
     */
    private static String formatHex(int val) {
        StringBuffer sb = new StringBuffer();
        sb.append("0x");
        String hex = Integer.toHexString(val);
        int times = 6 - hex.length();
        for(int i = 0; i < times; i++) {
            sb.append("0");
        }
        sb.append(hex);
        return sb.toString();
    }

    /**
     * Shift binds tighter than &, so each getter shifts first and then masks one byte: 0x4866ad
     * gives 72, 102 and 173.
     */
    public static int getRed(int i) { return i >> 16 & 255; }
    public static int getGreen(int i) { return i >> 8 & 255; }
    public static int getBlue(int i) { return i & 255; }

    /**
     * Gives the same "0x" plus six digits as formatHex for channels in 0 to 255, so (72, 102, 173)
     * yields "0x4866ad". A channel above 255 adds digits, and the 8-character capacity only sizes
     * the buffer.
     */
    public static String rgbToHex(int r, int g, int b) {
        StringBuffer sb = new StringBuffer(8);
        sb.append("0x").append(toHexByte(r)).append(toHexByte(g)).append(toHexByte(b));
        return sb.toString();
    }

    /**
     * Pads single-digit results, so 5 becomes "05" and 171 stays "ab". Wider values are returned
     * unpadded.
     */
    private static String toHexByte(int c) {
        String h = Integer.toHexString(c);
        if(h.length() == 1) {
            h = new StringBuffer().append("0").append(h).toString();
        }
        return h;
    }
}
