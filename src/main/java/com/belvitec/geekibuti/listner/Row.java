package com.belvitec.geekibuti.listner;

import android.view.View;

/**
 * One list row: builds or rebinds its view and names its view type (a RowTypes ordinal).
 */
public interface Row {
	View getView(View convertView);
	int getViewType();
}
