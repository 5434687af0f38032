/*
 * Follows the menu path: the main screen's menu button records a start of MainList, which the test
 * then builds with that intent. It checks the two rows, the ad request, and that row 0 opens
 * TorchMain and row 1 BrightScreenActivity.
 */
package com.brisatec.torch.flashlight.view;

import static com.brisatec.torch.flashlight.Device.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisatec.torch.flashlight.Device;
import com.brisatec.torch.flashlight.R;
import com.brisatec.torch.flashlight.TorchMain;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {

    @Test
    public void menuListShowsTwoRowsThatOpenTheirScreens() throws Exception {
        Device.launch().get().findViewById(R.id.menu_button).performClick();
        // The click only records the start; Robolectric does not build the activity by itself.
        Intent menu = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainList.class.getName(), menu.getComponent().getClassName());
        MainList list = Robolectric.buildActivity(MainList.class, menu).setup().get();
        ListView listView = list.getListView();

        assertEquals(2, listView.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for position 1.
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals(app().getString(R.string.scrren_light), ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals(app().getString(R.string.screen_light_description),
                ((TextView) row.findViewById(R.id.text2)).getText().toString());
        // A drawable is set, so the row's icon id resolved.
        assertNotNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
        // The stub AdView keeps what loadAd receives, so non-null means MainList requested an ad.
        assertNotNull(((AdView) list.findViewById(R.id.adView_1)).getRequest());

        // The row view is passed as null; only the position and id reach the click handler.
        listView.performItemClick(null, 0, 0);
        assertEquals(TorchMain.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        listView.performItemClick(null, 1, 1);
        assertEquals(BrightScreenActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
