/*
 * Lazily created, process-wide holder of fixed status strings and the base URL of the common
 * utilities service. getInstance is synchronized, so concurrent first calls still create one
 * instance. Every getter returns a value fixed when that instance was made.
 */
package company.tap.commondependencies.Helpers;

public class DataUtilities {
    private static DataUtilities shared;

    private DataUtilities() {
    }

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static synchronized DataUtilities getInstance() {
        if (shared == null)
            shared = new DataUtilities();
        return shared;
    }

    private final String statusPending = "pending";
    public String getStatusPending() { return statusPending; }

    private final String statusSuccess = "success";
    public String getStatusSuccess() { return statusSuccess; }

    private final String statusActive = "active";
    public String getStatusActive() { return statusActive; }

    private final String statusValid = "valid";
    public String getStatusValid() { return statusValid; }

    private final String statusAlreadyTaken = "already_taken";
    public String getStatusAlreadyTaken() { return statusAlreadyTaken; }

    private final String statusVerified = "verified";
    public String getStatusVerified() { return statusVerified; }

    private final String statusFailed = "failed";
    public String getStatusFailed() { return statusFailed; }

    private final String statusArchive = "archive";
    public String getStatusArchive() { return statusArchive; }

    /**
     * Read from the urlCommonUtilities system property when the singleton is first created; set
     * the property before the first getInstance call, or the built-in default holds for the life
     * of the process.
     */
    private final String urlCommonUtilities= System.getProperty("urlCommonUtilities", "https://utilities.payments.example/api/v1/");
    public String getUrlCommonUtilities() { return urlCommonUtilities; }
}
