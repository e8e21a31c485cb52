package unnamed;

/**
 * Runtime permission support of the session screens.
 */
public final class PermissionSupport {
    private PermissionSupport() {
    }

    /** Receives the answer to a permission request. */
    public interface ResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
