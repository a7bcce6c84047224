/*
 * Callback that a platform layer implements so shared screens can ask it to show or hide ads.
 */
package com.jalnetor.skateboygoal;

public interface IActivityRequestHandler {
	public void showAds(boolean show);
}
