package com.jalnetor.skateboygoal;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad service a phone build's launcher hands in; ad services are not rebuilt
 * here. It only logs each call.
 */
public class AdsStandIn implements IActivityRequestHandler {

	@Override
	public void showAds(boolean show) {
		Gdx.app.log("AdsStandIn", "showAds " + show);
	}
}
