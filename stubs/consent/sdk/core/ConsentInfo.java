// Stand-in for the consent SDK's consent info: the status last set.
package consent.sdk.core;

public class ConsentInfo {
    private static ConsentStatus status = ConsentStatus.UNKNOWN;

    public static ConsentStatus getConsentStatus() { return status; }
    /** Only tests set the status. */
    public static void setConsentStatus(ConsentStatus status) { ConsentInfo.status = status; }

    public enum ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }
}
