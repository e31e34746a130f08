package com.velnolor.z389online;

/**
 * Called when a child screen (a dialog, a keyboard action, a button) is dismissed or confirmed.
 */
public interface ChildScrListener {
	void onChildScrDismiss();
}
