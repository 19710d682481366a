/*
 * Ad event callbacks with empty defaults; subclasses override only the events they need.
 */
package app.prefs;

public abstract class AdLoadListener {
	public void onNoAd() {
	}

	public void onAdLoaded() {
	}

	public void onAdShown() {
	}
}
