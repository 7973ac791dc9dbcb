// Stand-in for the Facebook Audience Network SDK (not served by any registry this build reaches):
// an ad that the stand-ins never fill.
package com.facebook.ads;

public interface Ad {
}
