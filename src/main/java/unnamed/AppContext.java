package unnamed;

/** The program's one context, made on first use. */
public final class AppContext {
    private static AppContext current = null;
    public Options options = new Options();
    public PaletteView view = new PaletteView();

    public static AppContext current() {
        if(current == null) {
            current = new AppContext();
        }
        return current;
    }
}
