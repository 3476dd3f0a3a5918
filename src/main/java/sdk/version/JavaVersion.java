/*
 * Reads the java.version system property once, when the class loads, and caches its major number
 * for the two getters.
 */
package sdk.version;

/**
 * Small helper to query the running Java major version.
 */
public abstract class JavaVersion {
    private static final int majorVersion = parseMajorVersion();

    private static int parseMajorVersion() {
        // The version is split on dots and underscores. Legacy versions start with "1.", so
        // "1.8.0_292" gives 8, while "17.0.2" gives 17.
        String[] versionParts = System.getProperty("java.version").split("[._]");
        int major = Integer.parseInt(versionParts[0]);
        return major == 1 && versionParts.length > 1
                ? Integer.parseInt(versionParts[1])
                : major;
    }

    public static int getMajorVersion() {
        return majorVersion;
    }

    public static boolean isJava9OrLater() {
        return majorVersion >= 9;
    }
}
