/*
 * Menu screen that lists two features. MainListAdapter builds the rows from the parallel title,
 * description and icon arrays, and a click opens the torch screen or the bright-screen activity.
 */
package com.brisatec.torch.flashlight.view;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.brisatec.torch.flashlight.R;
import com.brisatec.torch.flashlight.TorchMain;
import com.brisatec.torch.flashlight.ads.AdController;

import java.util.ArrayList;

public class MainList extends ListActivity {

	/**
	 * Entry i of titleIds, descriptionIds and iconIds together forms row i; the adapter loops over
	 * titleIds, so the other arrays need at least as many entries.
	 */
	int[] titleIds = {
			R.string.torch,
			R.string.scrren_light
	};

	int[] descriptionIds = {
			R.string.torch_description,
			R.string.screen_light_description,

	};


	int[] iconIds = {
			R.drawable.icon_torch,
			R.drawable.icon_torch
	};
	ArrayList<ListItem> items = new ArrayList<ListItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_layout);

		MainListAdapter adapter = new MainListAdapter(this, getApplicationContext());
		adapter.loadItems();
		getListView().setAdapter(adapter);
		new AdController(getApplicationContext(), (AdView) findViewById(R.id.adView_1)).loadAd();

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Positions follow the array order: 0 is the torch row and 1 the screen-light row.
		switch (position) {
			case 0:
				startActivity(new Intent(getApplicationContext(), TorchMain.class));
				break;

			case 1:
				startActivity(new Intent(getApplicationContext(), BrightScreenActivity.class));
				break;

			default:
				break;
		}
	}
}
