/* Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the members this app calls. */
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
