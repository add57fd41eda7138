package unnamed;

import java.util.Locale;

/** The user's settings. */
public class Options {

    /** The language code of the platform's default locale, such as "en". */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
