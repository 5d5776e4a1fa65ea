/*
 * Lazily created singleton that gives the package name of LDActivity's main activity.
 */
package com.ld.lib;

public class SystemUtil {

	private static SystemUtil instance = null;

	public static SystemUtil getInstance() {
		if (instance == null) {
			instance = new SystemUtil();
		}
		return instance;
	}

	public String getPackageName() {
		return LDActivity.getMainActivity().getPackageName();
	}
}
