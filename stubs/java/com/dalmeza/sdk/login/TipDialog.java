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
        LinearLayout root = TipDialog.panel(this, context);
        int pad = root.getPaddingTop();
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

    /** The title-less white panel, padded 16dp, that the stand-in dialogs lay their views in. */
    public static LinearLayout panel(Dialog dialog, Context context) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        return root;
    }
}
