package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads tables of one entry a line: a name, a tab, then the value, the lines ending in CRLF or
 * LF. Lines without a tab are skipped.
 */
public class MapParser {

    public Hashtable parseText(String text) {
        Hashtable table = new Hashtable();
        String[] lines = text.split("\r?\n");
        for(int i = 0; i < lines.length; i++) {
            int tab = lines[i].indexOf('\t');
            if(tab >= 0) {
                table.put(lines[i].substring(0, tab), lines[i].substring(tab + 1));
            }
        }
        return table;
    }

    /** The class-path resource of that name, read as UTF-8; an empty table when it is missing. */
    public Hashtable parseResource(String name) {
        InputStream in = MapParser.class.getClassLoader().getResourceAsStream(name);
        if(in == null) {
            return new Hashtable();
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return parseText(bytes.toString("UTF-8"));
        } catch(IOException e) {
            return new Hashtable();
        }
    }
}
