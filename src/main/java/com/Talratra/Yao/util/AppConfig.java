/*
 * Process-wide static values: the screen size and the newest known version.
 */
package com.Talratra.Yao.util;

public class AppConfig {
	public static int screenWidth;
	public static int screenHeight;
	public static String latestVersion;
}
