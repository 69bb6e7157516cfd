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
		final int N = appWidgetIds.length;

		// Only the first widget id is updated; an empty array throws here.
		int pWidgetID = appWidgetIds[0];

		Intent intent = new Intent(context, StrtActivity.class);

		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
				pWidgetID);

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.sl_dialog_error);

		// Tapping that view in the widget layout opens StrtActivity.
		views.setOnClickPendingIntent(R.id.webview, pIntent);

		appWidgetManager.updateAppWidget(pWidgetID, views);
	}

}
