package com.belvitec.geekibuti.listner;

/**
 * Host activity callbacks used by the fragments to update the title, drawer and panel state.
 */
public interface OnFragmentChanged {
	void onFragmentUpdated(String appTitle, int isBottomBarUp, int position);
	void setIsPanelVisible(boolean flag);
	boolean isPanelVisible();
	void setDrawerGone();
	void setDrawerVisible();
	void setHomeIcon(boolean flag);
}
