/*
 * Full-screen activity that builds its agreement prompt in code, without a layout file, and
 * returns a result. onCreate calls createAndShowAgreementView, which stacks a title, a scrolling
 * text with two clickable links and a row of two buttons in a white rounded box over a
 * semi-transparent root. The links open URLs read from DeviceUtil config keys with an ACTION_VIEW
 * intent. Agreeing stores agreement_accepted = true in app_preferences and finishes with
 * RESULT_OK; declining finishes with RESULT_CANCELED and stores nothing. This preference is
 * separate from the gameprivacyagreement store used by GamePrivacyagreementUtils, so accepting in
 * one does not mark the other.
 */
package com.other.game.utils.privacygreement;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalmeza.utils.DeviceUtil;

public class AgreementActivity extends Activity {

    private TextView tvAgreementText;
    private Button btnAgree;
    private Button btnDecline;
    private ViewGroup rootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createAndShowAgreementView();
    }

    private void createAndShowAgreementView() {

        // 创建根容器
        rootView = new FrameLayout(this);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(Color.parseColor("#80000000")); // 半透明黑色背景

        // 创建内容容器
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        // Padding, margins, corner radii and the button and scroll heights in this method are raw
        // pixels, while text sizes use sp, so the box's proportions change with screen density.
        contentLayout.setPadding(30, 25, 30, 25);

        // 添加圆角效果
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16);
        background.setColor(Color.WHITE);
        contentLayout.setBackground(background);

        // 创建标题
        TextView titleView = new TextView(this);
        titleView.setText("温馨提示");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 10, 0, 20);

        // 创建内容区域
        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 480); // 固定高度
        scrollView.setLayoutParams(scrollViewParams);

        // 创建协议文本
        tvAgreementText = new TextView(this);

        // 创建富文本 SpannableString
        SpannableString spannableString = new SpannableString("欢迎使用我们的游戏服务！\n我们深知个人信息对您的重要性，我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全。请您点击打开，仔细阅读并理解：\n《用户协议》\n《个人隐私协议》\n了解我们收集、使用、存储、分享个人信息的情况，以及对您个人信息的安全保护措施。如您理解并接受以上指引的内容，请点击\"同意\"，点击同意即表示您已阅读并同意《用户协议》和《个人隐私协议》");

        // 为《用户协议》添加点击事件
        String user_agreement_url = DeviceUtil.getGameInfoNeed(AgreementActivity.this, "pelradex_user_agreement_url");
        String privacy_agreement_url = DeviceUtil.getGameInfoNeed(AgreementActivity.this, "pelradex_privacy_agreement_url");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(user_agreement_url));
                startActivity(intent);
            }
        }, 79, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置《用户协议》文字颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5722")), 79, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 为《个人隐私协议》添加点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(privacy_agreement_url));
                startActivity(intent);
            }
        }, 86, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置《个人隐私协议》文字颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5722")), 86, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreementText.setText(spannableString);
        tvAgreementText.setMovementMethod(LinkMovementMethod.getInstance()); // 启用超链接点击

        tvAgreementText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvAgreementText.setTextColor(Color.BLACK);
        tvAgreementText.setLineSpacing(5, 1.3f);
        tvAgreementText.setGravity(Gravity.START);
        tvAgreementText.setPadding(5, 0, 5, 20);

        scrollView.addView(tvAgreementText);

        // 创建按钮容器
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setPadding(0, 20, 0, 0);

        // 不同意按钮
        btnDecline = new Button(this);
        btnDecline.setText("不同意");
        btnDecline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnDecline.setTextColor(Color.BLACK);

        GradientDrawable declineBackground = new GradientDrawable();
        declineBackground.setColor(Color.parseColor("#E0E0E0"));
        declineBackground.setCornerRadius(25);
        btnDecline.setBackground(declineBackground);

        // A width of 0 with weight 1 gives each button half of the row, less the 10 px margins
        // between them.
        LinearLayout.LayoutParams declineParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);
        declineParams.setMargins(0, 0, 10, 0);
        // Replaces the WRAP_CONTENT height given to the constructor with a fixed 70 px.
        declineParams.height = 70;
        btnDecline.setLayoutParams(declineParams);

        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不同意后返回取消结果并关闭页面
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // 同意按钮
        btnAgree = new Button(this);
        btnAgree.setText("同意");
        btnAgree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnAgree.setTextColor(Color.WHITE);

        GradientDrawable agreeBackground = new GradientDrawable();
        agreeBackground.setColor(Color.parseColor("#FF5722"));
        agreeBackground.setCornerRadius(25);
        btnAgree.setBackground(agreeBackground);

        LinearLayout.LayoutParams agreeParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f);
        agreeParams.setMargins(10, 0, 0, 0);
        agreeParams.height = 70;
        btnAgree.setLayoutParams(agreeParams);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同意后保存状态并返回成功结果
                saveAgreementAccepted(true);
                setResult(RESULT_OK);
                finish();
            }
        });

        // 组装UI
        buttonLayout.addView(btnDecline);
        buttonLayout.addView(btnAgree);

        contentLayout.addView(titleView);
        contentLayout.addView(scrollView);
        contentLayout.addView(buttonLayout);

        // 设置协议内容容器大小
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        contentParams.setMargins(40, 50, 40, 50);

        rootView.addView(contentLayout, contentParams);

        setContentView(rootView);
        // The transparent window background leaves the root view's semi-transparent black as the
        // only screen fill.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置窗口大小
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * This class only ever calls it with true, and never reads the flag back.
     */
    private void saveAgreementAccepted(boolean accepted) {
        SharedPreferences sp = getSharedPreferences("app_preferences", MODE_PRIVATE);
        sp.edit().putBoolean("agreement_accepted", accepted).apply();
    }

    /**
     * The empty override means the back key neither finishes the activity nor sets a result, so
     * only the two buttons finish it.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键，必须做出选择
    }
}
