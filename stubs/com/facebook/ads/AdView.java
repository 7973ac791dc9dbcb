// Stand-in for the Facebook Audience Network SDK (not served by any registry this build reaches):
// only the type is named by the app.
package com.facebook.ads;

public class AdView {
}
