// Stand-in for the Facebook Audience Network SDK banner (ad services are not rebuilt here).
package com.facebook.ads;

public class AdView {
	public void destroy() {
	}
}
