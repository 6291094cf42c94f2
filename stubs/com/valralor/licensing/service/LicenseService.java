/*
 * Stand-in for the licence service, which is outside code and cannot be reached here.
 * It always refuses: no application identifier is ever licensed by it.
 */
package com.valralor.licensing.service;

public class LicenseService {

	/**
	 * Asks the licence service whether the application may run.
	 *
	 * @param appIdentifier the identifier of the application being checked
	 * @return always false: this stand-in refuses every application
	 */
	public static boolean isLicensed(String appIdentifier) {
		return false;
	}
}
