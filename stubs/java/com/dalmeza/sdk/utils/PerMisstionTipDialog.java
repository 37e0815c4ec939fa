// Stand-in for the platform SDK's two-button tip dialog with a title, built in code.
package com.dalmeza.sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmeza.sdk.login.TipDialog;

public class PerMisstionTipDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final Button cancel;
    private final Button submit;

    public PerMisstionTipDialog(Context context) {
        super(context);
        LinearLayout root = TipDialog.panel(this, context);
        int pad = root.getPaddingTop();
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setVisibility(View.GONE);
        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, pad / 2, 0, pad);
        LinearLayout row = new LinearLayout(context);
        cancel = new Button(context);
        submit = new Button(context);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> dismiss());
        row.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(title);
        root.addView(message);
        root.addView(row);
        setContentView(root);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /** May be called after show(); the title view updates in place. */
    public void setmTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }

    public void setCancle(String text, View.OnClickListener listener) {
        cancel.setText(text);
        cancel.setOnClickListener(listener);
    }

    public void setSubmit(String text, View.OnClickListener listener) {
        submit.setText(text);
        submit.setOnClickListener(listener);
    }
}
