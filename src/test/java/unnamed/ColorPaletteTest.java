/*
 * Tests of ColorPalette's shared static palette: restarting from a stored record, saving,
 * inverting, remapping, text export, loading named entries and hex conversion. Each test runs
 * against a fresh temporary records folder and restored defaults, and the start helper forces
 * getInstance to read the record again, so a test can write, save, then check what a restart
 * brings back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ColorPaletteTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Locale locale;

    @Before
    public void setUp() {
        // RecordStorage reads this property on every call, so the "ColorDB" store lands in the
        // per-test temporary folder and each test begins with no record.
        System.setProperty("unnamed.records", folder.getRoot().getPath());
        // exportTextWritesLanguageAndEntries changes the default locale; tearDown puts this saved
        // one back so later tests see the platform default.
        locale = Locale.getDefault();
        // ColorPalette.colors is static and shared by all tests, so defaults are restored before
        // each one.
        ColorPalette.initColors();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    // getInstance reads the record only once per JVM, so each start clears the instance first.
    private static void start() throws Exception {
        Field instance = ColorPalette.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ColorPalette.getInstance();
    }

    private static int[] values() {
        // Copies the palette into an array so a before-and-after comparison uses Arrays.equals.
        int[] values = new int[ColorPalette.colors.size()];
        for(int i = 0; i < values.length; i++) {
            values[i] = ColorPalette.getColor(i);
        }
        return values;
    }

    @Test
    public void startWithoutRecordKeepsDefaults() throws Exception {
        int[] defaults = values();
        start();
        assertEquals(45, ColorPalette.colors.size());
        assertTrue(Arrays.equals(defaults, values()));
    }

    @Test
    public void startOverlaysShortRecordByPosition() throws Exception {
        // Only two values against 45 entries: the test expects entries 0 and 1 to be replaced and
        // entries 2 to 44 to keep their defaults.
        DataOutputStream dos = RecordStorage.openWrite();
        dos.writeInt(0x111111);
        dos.writeInt(0x222222);
        RecordStorage.writeRecord(dos, "ColorDB", 0, true);
        start();
        assertEquals(0x111111, ColorPalette.getColor(0));
        assertEquals(0x222222, ColorPalette.getColor(1));
        assertEquals(0xffffff, ColorPalette.getColor(2));
        assertEquals(0x1ea5c5, ColorPalette.getColor(44));
    }

    @Test
    public void saveIsReadBackInListOrder() throws Exception {
        // Gives every entry a distinct value, e.g. entry 44 gets 132, so a reordering on read-back
        // would show.
        for(int i = 0; i < 45; i++) {
            ColorPalette.setColor(i, i * 3);
        }
        ColorPalette.save();
        start();
        for(int i = 0; i < 45; i++) {
            assertEquals(i * 3, ColorPalette.getColor(i));
        }
    }

    @Test
    public void setColorThenInitColorsRestoresDefaults() {
        ColorPalette.setColor(3, 0x123456);
        assertEquals(0x123456, ColorPalette.getColor(3));
        ColorPalette.initColors();
        assertEquals(0xe8f0f0, ColorPalette.getColor(3));
    }

    @Test
    public void invertColorsSavesAndRepaints() throws Exception {
        ColorPalette.setColor(1, 0x010101);
        ColorPalette.invertColors();
        assertEquals(0xb79952, ColorPalette.getColor(0));
        assertEquals(0x010101, ColorPalette.getColor(1));
        assertEquals(0x000000, ColorPalette.getColor(2));

        // With 40-pixel swatches in rows of 9, pixel (20,20) falls in swatch 0 and pixel (100,20)
        // in column 100/40 = 2, so swatch 2; the mask drops the alpha byte of getRGB.
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        AppContext.current().view.paint(image.getGraphics());
        assertEquals(0xb79952, image.getRGB(20, 20) & 0xffffff);
        assertEquals(0x000000, image.getRGB(100, 20) & 0xffffff);

        start();
        assertEquals(0xb79952, ColorPalette.getColor(0));
    }

    @Test
    public void remapColorMapsEntries20To22() {
        assertEquals(0x0060ff, ColorPalette.remapColor(0x0000b0));
        assertEquals(0xff4000, ColorPalette.remapColor(0xb00000));
        assertEquals(0x00c040, ColorPalette.remapColor(0x006000));
        assertEquals(0x123456, ColorPalette.remapColor(0x123456));
    }

    @Test
    public void exportTextWritesLanguageAndEntries() {
        ColorPalette.setColor(0, 0x80);
        Locale.setDefault(Locale.GERMAN);
        String text = ColorPalette.exportText();
        int language = text.indexOf("Deutsch\r\n");
        assertTrue(language > 0);
        assertEquals(-1, text.substring(0, language).indexOf("\r\n"));
        // The limit of -1 keeps the empty string after the last CRLF: 1 language line, 45 entry
        // lines and that empty string make 47.
        String[] lines = text.substring(language).split("\r\n", -1);
        assertEquals(47, lines.length);
        assertEquals("", lines[46]);
        assertEquals(((ColorEntry)ColorPalette.colors.elementAt(0)).name + "\t0x000080", lines[1]);
        assertTrue(lines[45].endsWith("\t0x1ea5c5"));

        // A language code with no expected name is expected to appear as the code itself.
        Locale.setDefault(new Locale("zz"));
        assertTrue(ColorPalette.exportText().indexOf("zz\r\n") > 0);
    }

    @Test
    public void loadSourceSetsNamedEntriesAndSaves() throws Exception {
        // Renames entry 0 so the key "plain" in the loaded text matches it; "other" matches no
        // entry, so entry 1 is expected to keep its default.
        ColorPalette.colors.setElementAt(new ColorEntry("plain", 1), 0);
        ColorPalette.loadSource("plain\t0xabcdef\r\nother\t0x1\r\n", 2);
        assertEquals(0xabcdef, ColorPalette.getColor(0));
        assertEquals(0xffffe0, ColorPalette.getColor(1));

        File file = folder.newFile("palette.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("plain\t0x123456\n".getBytes("UTF-8"));
        out.close();
        // Mode 0 is given a file path; mode 1 below a bare name, and mode 2 above the text itself.
        ColorPalette.loadSource(file.getPath(), 0);
        assertEquals(0x123456, ColorPalette.getColor(0));

        ColorPalette.loadSource("palette.txt", 1);
        assertEquals(0x654321, ColorPalette.getColor(0));

        // Neither a missing file nor mode 3 is expected to change entry 0.
        ColorPalette.loadSource(new File(folder.getRoot(), "missing").getPath(), 0);
        ColorPalette.loadSource("plain\t0xabcdef", 3);
        assertEquals(0x654321, ColorPalette.getColor(0));

        // Restarting reads the record, showing that loadSource saved its last change.
        start();
        assertEquals(0x654321, ColorPalette.getColor(0));
    }

    @Test
    public void hexConversions() {
        int value = ColorPalette.parseHexColor("0x4866ad");
        assertEquals(0x4866ad, value);
        assertEquals("0x4866ad", ColorPalette.rgbToHex(ColorPalette.getRed(value),
                ColorPalette.getGreen(value), ColorPalette.getBlue(value)));
        // Each channel is padded to two digits, so 10 becomes "0a".
        assertEquals("0x0a0b0c", ColorPalette.rgbToHex(10, 11, 12));
    }

    @Test(expected = NumberFormatException.class)
    public void parseHexColorRejectsText() {
        // The digits after the prefix are not hexadecimal, so parsing is expected to throw.
        ColorPalette.parseHexColor("0xzz");
    }
}
