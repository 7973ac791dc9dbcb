// Stand-in for the Google Mobile Ads SDK, under the shortened name the app calls (the SDK is not served
// by any registry this build reaches): InitializationStatus.
package c.e.b.b.a.w;

public class b_2 {
}
