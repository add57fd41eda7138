package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** Draws each palette entry as a square swatch in its own colour, in rows of COLUMNS. */
public class PaletteView extends Canvas {
    static final int COLUMNS = 9;
    static final int SIZE = 40;

    public Dimension getPreferredSize() {
        int rows = (ColorPalette.colors.size() + COLUMNS - 1) / COLUMNS;
        return new Dimension(COLUMNS * SIZE, rows * SIZE);
    }

    public void paint(Graphics g) {
        for(int i = 0; i < ColorPalette.colors.size(); i++) {
            g.setColor(new Color(ColorPalette.getColor(i)));
            g.fillRect(i % COLUMNS * SIZE + 1, i / COLUMNS * SIZE + 1, SIZE - 2, SIZE - 2);
        }
    }
}
