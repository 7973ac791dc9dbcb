// Stand-in for the Google Mobile Ads SDK, under the shortened name the app calls (the SDK is not served
// by any registry this build reaches): AdRequest and its Builder a_2.
package c.e.b.b.a;

public class f_2 {

    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
