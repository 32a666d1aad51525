// Stand-in for Play services' status code names.
package games;

public final class StatusCodes {
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case 0: return "SUCCESS";
            case 4: return "SIGN_IN_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 10: return "DEVELOPER_ERROR";
            case 13: return "ERROR";
            case 15: return "TIMEOUT";
            case 16: return "CANCELED";
            // Codes like 6 land here, unlike Play services, which names them.
            default: return "unknown status code: " + statusCode;
        }
    }
}
