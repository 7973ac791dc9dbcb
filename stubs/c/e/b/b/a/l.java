// Stand-in for the Google Mobile Ads SDK, under the shortened name the app calls (the SDK is not served
// by any registry this build reaches): LoadAdError; b is its message.
package c.e.b.b.a;

public class l {
    public final String b;

    public l(String message) {
        this.b = message;
    }
}
