/*
 * Builds, without showing it, an alert with the given message and one OK button that only
 * dismisses it.
 */
package com.mitenex.findtheeword.googleplaygameservicelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class BaseGameUtils
{
	public static Dialog makeSimpleDialog(Activity activity, String text)
	{
		return new AlertDialog.Builder(activity).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
	}
}
