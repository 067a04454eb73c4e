/*
 * Holds SharedPreferences name and key strings. The result screen uses SETTINGS as the preferences
 * file name and GOOGLE_GAME_SERVICE_ON_OFF as a boolean key in it.
 */
package com.mitenex.findtheeword.app;

public class Settings 
{
	public static String SETTINGS = "1";
	public static String VERSION_DB_UPDATE = "VERSION_DB_UPDATE";
	public static String SOUND_ON_OFF = "2";
	public static final String GOOGLE_GAME_SERVICE_ON_OFF = "GOOGLE_GAME_SERVICE_ON_OFF";
	
}
