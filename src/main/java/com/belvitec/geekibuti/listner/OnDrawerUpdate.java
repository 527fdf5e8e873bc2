package com.belvitec.geekibuti.listner;

/**
 * Implemented by every fragment placed in frame_container; called when the back stack changes.
 */
public interface OnDrawerUpdate {
	void updateDrawer();
}
