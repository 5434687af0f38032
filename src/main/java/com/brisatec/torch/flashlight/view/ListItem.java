/*
 * Holds one menu row for MainList: the owning MainList plus final int ids for its title,
 * description and icon.
 */
package com.brisatec.torch.flashlight.view;

class ListItem {
	final MainList mainList;
	final int titleId;
	final int descriptionId;
	final int iconId;

	ListItem(MainList mainList, int titleId, int descriptionId, int iconId) {
		this.mainList = mainList;
		this.titleId = titleId;
		this.descriptionId = descriptionId;
		this.iconId = iconId;
	}
}
