// Stand-in for the ad SDK's ad listener interface (no ad SDK in this build).
package listener;

public interface AdListener {
    void onAdShow();

    void onAdClick();

    void onError(int code, String message);
}
