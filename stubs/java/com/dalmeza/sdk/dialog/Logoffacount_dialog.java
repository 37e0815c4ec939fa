// Stand-in for the platform SDK's account log-off confirmation dialog, built in code.
package com.dalmeza.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmeza.sdk.login.TipDialog;

public class Logoffacount_dialog extends Dialog {
    public Logoffacount_dialog(Activity activity, LogoffacountdialogCallback callback) {
        super(activity);
        LinearLayout root = TipDialog.panel(this, activity);
        int pad = root.getPaddingTop();
        TextView message = new TextView(activity);
        message.setTextColor(Color.BLACK);
        message.setPadding(0, 0, 0, pad);
        message.setText("注销后，该账号及其全部游戏数据将被清除且无法恢复。确定要注销账号吗？");
        Button confirm = new Button(activity);
        confirm.setText("确认注销");
        confirm.setOnClickListener(v -> callback.logOffDetermine(""));
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> callback.logOffCancel(""));
        root.addView(message);
        root.addView(confirm);
        root.addView(cancel);
        setContentView(root);
    }

    public void dialogDismiss() {
        dismiss();
    }
}
