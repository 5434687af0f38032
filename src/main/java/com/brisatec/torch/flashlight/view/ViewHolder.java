/*
 * Holds one list row's views, cached in the row's tag.
 */
package com.brisatec.torch.flashlight.view;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView title;
	public TextView subtitle;
	public ImageView icon;
}
