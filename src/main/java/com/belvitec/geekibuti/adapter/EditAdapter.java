/*
 * Abstract base for list adapters, adding nothing to BaseAdapter.
 */
package com.belvitec.geekibuti.adapter;

import android.widget.BaseAdapter;

public abstract class EditAdapter extends BaseAdapter {

}
