package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps records on disk: each store is a folder, each record a file named by its index. The
 * stores lie in the folder named by the system property "unnamed.records", by default "records"
 * in the working directory.
 */
public final class RecordStorage {

    public static DataInputStream openRead(String name, int index) throws IOException {
        return new DataInputStream(new FileInputStream(new File(store(name), String.valueOf(index))));
    }

    public static DataOutputStream openWrite() {
        return new RecordOutput();
    }

    /**
     * Stores all that dos, from openWrite, was given as record index of the store name. With
     * create set, a missing store is made first.
     */
    public static void writeRecord(DataOutputStream dos, String name, int index, boolean create) {
        File dir = store(name);
        if(create) {
            dir.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(index)));
            try {
                out.write(((RecordOutput)dos).toByteArray());
            } finally {
                out.close();
            }
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static File store(String name) {
        return new File(System.getProperty("unnamed.records", "records"), name);
    }

    private static class RecordOutput extends DataOutputStream {
        RecordOutput() {
            super(new ByteArrayOutputStream());
        }

        byte[] toByteArray() {
            return ((ByteArrayOutputStream)out).toByteArray();
        }
    }
}
