/*
 * Home-screen widget provider whose onUpdate only calls the AppWidgetProvider default, so it sets
 * up no widget views itself.
 */
package com.velmeria.amj.application;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class AppSearchWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
