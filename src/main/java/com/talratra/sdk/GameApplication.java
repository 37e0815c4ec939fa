/*
 * Application class whose onCreate only runs YYApplication's own setup.
 */
package com.talratra.sdk;

import com.dalmeza.impl.YYApplication;

public class GameApplication extends YYApplication{
	@Override
	public void onCreate() {
		super.onCreate();

	}


}
