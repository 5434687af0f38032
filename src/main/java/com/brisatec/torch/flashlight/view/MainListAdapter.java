/*
 * Adapter that keeps no rows of its own. It fills and reads the items list of the MainList it is
 * given, and binds each row's title, description and icon through a ViewHolder stored in the row's
 * tag.
 */
package com.brisatec.torch.flashlight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatec.torch.flashlight.R;

class MainListAdapter extends BaseAdapter {
	final MainList mainList;
	private Context context;
	private LayoutInflater inflater;

	MainListAdapter(MainList mainList, Context context) {
		this.mainList = mainList;
		this.context = context;
		this.inflater = (LayoutInflater) mainList
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Appends one item per title id; each call adds another full set, so it runs once, from
	 * onCreate.
	 */
	void loadItems() {
		for (int i = 0; i < mainList.titleIds.length; i++) {
			mainList.items.add(
					new ListItem(mainList,
							mainList.titleIds[i],
							mainList.descriptionIds[i],
							mainList.iconIds[i])
			);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mainList.items.size();
	}

	@Override
	public Object getItem(int position) {
		return mainList.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since items are only appended.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row is inflated and its views are looked up once; recycled rows reuse the holder
		// cached in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_1, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.text1);
			holder.subtitle = (TextView) convertView.findViewById(R.id.text2);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ListItem item = mainList.items.get(position);
		holder.title.setText(item.titleId);
		holder.subtitle.setText(item.descriptionId);
		holder.icon.setImageResource(item.iconId);
		return convertView;
	}
}
