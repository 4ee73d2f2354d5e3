package com.umeng.update;

/** Stand-in for Umeng update: the update server's answer. */
public class UpdateResponse {
	/**
	 * Only the version; the library's answer also carries hasUpdate and updateLog.
	 */
	public String version;
}
