// Stand-in for the platform SDK's one-button tip dialog, built in code.
package com.dalmeza.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipDialog extends Dialog {
    private final TextView message;
    private final Button button;

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        message.setTextColor(Color.BLACK);
        message.setPadding(0, 0, 0, pad);
        button = new Button(context);
        button.setText("确定");
        button.setOnClickListener(v -> dismiss());
        root.addView(message);
        root.addView(button);
        setContentView(root);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /** The caller's listener is responsible for dismissing the dialog. */
    public void setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
