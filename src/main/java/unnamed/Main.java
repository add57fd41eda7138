package unnamed;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Starts the program: reads the stored palette and shows it in one window. */
public final class Main {

    public static void main(String[] args) {
        ColorPalette.getInstance();
        Frame frame = new Frame();
        frame.add(AppContext.current().view);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }
}
