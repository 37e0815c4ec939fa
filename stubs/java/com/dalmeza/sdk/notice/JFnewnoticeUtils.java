// Stand-in for the platform SDK's notice board: a plain local notice dialog.
package com.dalmeza.sdk.notice;

import android.app.Activity;
import android.app.AlertDialog;

public class JFnewnoticeUtils {
    public JFnewnoticeUtils() {
    }

    public void getNotice(Activity activity) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("公告")
                .setMessage("欢迎来到游戏，祝您游戏愉快！")
                .setPositiveButton("关闭", null)
                .show());
    }
}
