package com.dalmeza.proxy;

import android.app.Application;

/**
 * Base of the game's Application; the channel's YYApplication extends it.
 */
public class YYWApplication extends Application {
}
