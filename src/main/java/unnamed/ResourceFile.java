package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** A file named by its path, read whole. */
public final class ResourceFile {
    private final String name;

    private ResourceFile(String name) {
        this.name = name;
    }

    public static ResourceFile open(String name) {
        return new ResourceFile(name);
    }

    /** The file's bytes, or null when it cannot be read. */
    public byte[] getData() {
        try {
            return Files.readAllBytes(new File(name).toPath());
        } catch(IOException e) {
            return null;
        }
    }
}
