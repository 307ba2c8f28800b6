package unnamed;

/** The FileProvider authority is the package name plus this suffix (see the manifest's provider). */
public class FileProviderConfig {
    public static final String authoritySuffix = ".fileprovider";
}
