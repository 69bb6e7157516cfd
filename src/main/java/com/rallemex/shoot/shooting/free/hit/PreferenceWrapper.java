/*
 * Stores one boolean, whether to show help, in the default shared preferences. Each method first
 * runs ensureInit, which fetches that preferences object on the first call and caches it in a
 * static field.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceWrapper 
{
	private static SharedPreferences _preferences;
	
	private static final String IS_SHOW_HELP = "is_show_help";
	
	private static void ensureInit(Context context)
	{
		if( _preferences == null)
		{
			_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}
	
	public static boolean isShowHelp(Context context)
	{
		ensureInit(context);
		// A missing key reads as true, so help shows until it is disabled.
		return _preferences.getBoolean(IS_SHOW_HELP, true);
	}
	
	public static void enableHelp(Context context, boolean enable)
	{
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(IS_SHOW_HELP, enable);
		editor.commit();
	}
}
