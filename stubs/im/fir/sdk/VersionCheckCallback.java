// Stand-in for the fir.im update SDK's VersionCheckCallback, called on the main thread.
package im.fir.sdk;

public abstract class VersionCheckCallback {
    public void onStart() {
    }

    public void onSuccess(String versionJson) {
    }

    public void onFail(Exception exception) {
    }

    public void onFinish() {
    }
}
