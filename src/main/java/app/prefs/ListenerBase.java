package app.prefs;

public abstract class ListenerBase {
	public void onShow() {
	}

	public void onHide() {
	}

	public void onReset() {
	}
}
