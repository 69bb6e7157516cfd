/*
 * Home-screen widget provider that, on each update, gives every listed widget instance the same
 * views, whose click opens StrtActivity.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WatchWidget extends AppWidgetProvider
{
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds)
	{
		Intent intent = new Intent(context, StrtActivity.class);

		// Request code 0 with no flags lets later updates get back a matching PendingIntent
		// already held by the system instead of a new one.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
				0);

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.sl_dialog_error);

		// Tapping that view in every widget's layout opens StrtActivity.
		views.setOnClickPendingIntent(R.id.webview, pIntent);

		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}

}
