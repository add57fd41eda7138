package unnamed;

/**
 * One palette entry: a name and an 0xRRGGBB value. Its index is its position in
 * ColorPalette.colors.
 */
public class ColorEntry {
    public String name;
    public int value;

    public ColorEntry(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
