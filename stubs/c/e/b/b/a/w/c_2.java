// Stand-in for the Google Mobile Ads SDK, under the shortened name the app calls (the SDK is not served
// by any registry this build reaches): OnInitializationCompleteListener.
package c.e.b.b.a.w;

public interface c_2 {
    void onInitializationComplete(b_2 initializationStatus);
}
