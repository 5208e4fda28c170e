package com.js.helpers.google.gpg;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Keeps the string ids of the sign-in messages, which come from the app's settings.
 */
public class GameHelperUtils {
	private static int rSignInFailed, rAppMisconfigured, rLicenseFailed, rUnknownError;

	public static void setResources(int signInFailed, int appMisconfigured, int licenseFailed, int unknownError) {
		rSignInFailed = signInFailed;
		rAppMisconfigured = appMisconfigured;
		rLicenseFailed = licenseFailed;
		rUnknownError = unknownError;
	}

	/**
	 * The message for a failed connection's error code.
	 */
	static String getMessage(Context context, int errorCode) {
		switch (errorCode) {
			case ConnectionResult.SIGN_IN_FAILED:
				return context.getString(rSignInFailed);
			case ConnectionResult.DEVELOPER_ERROR:
				return context.getString(rAppMisconfigured);
			case ConnectionResult.LICENSE_CHECK_FAILED:
				return context.getString(rLicenseFailed);
			default:
				return context.getString(rUnknownError);
		}
	}
}
