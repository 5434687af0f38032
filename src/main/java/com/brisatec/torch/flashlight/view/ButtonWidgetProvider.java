/*
 * Binds each home-screen widget's button to a start intent for FlashLightService carrying CMD 6,
 * which the service forwards to its handler as a toggle.
 */
package com.brisatec.torch.flashlight.view;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.brisatec.torch.flashlight.R;
import com.brisatec.torch.flashlight.service.FlashLightService;

public class ButtonWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		for (int i = 0; i < appWidgetIds.length; i++) {
			int appWidgetId = appWidgetIds[i];

			// ask the service to toggle the torch
			Intent intent = new Intent(context, FlashLightService.class);
			intent.putExtra("CMD", 6);

			// Every widget gets the same pending intent, since request code and intent are
			// identical; flags 0 keep an existing one unchanged.
			PendingIntent pendingIntent = PendingIntent.getService(
					context,
					6,
					intent,
					0
			);
			RemoteViews views = new RemoteViews(context.
					getPackageName(), R.layout.button_widget_layout);
			views.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
