/*
 * Shows a full-screen consent dialog with policy text. Its two clickable spans open
 * PrivacyActivity, and Config.policyType tells which policy was picked. Agreeing stores
 * isAgreePolicy=true in the "set" preferences, starts the splash through
 * AppActivity.appActivity.jumpSplash, asks MiCommplatform for permissions and closes the dialog.
 * Refusing closes the dialog and kills the process. The constructor builds and shows the dialog at
 * once.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class AgreePolicyDialog {

    /**
     * Used for the preferences, the dialog and for starting PrivacyActivity.
     */
    Context mContext;
    Dialog mDialog;
    SharedPreferences preferences;

    /**
     * triggerContext must be an Activity, because the link handlers cast it to one.
     */
    public AgreePolicyDialog(Context triggerContext) {
        mContext = triggerContext;
        initView();
    }

    private SpannableString getClickableSpan() {

        View.OnClickListener yhxyLink = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                // Set before startActivity, so the value is already in place when PrivacyActivity
                // starts.
                Config.policyType = "yhxy";
                ((Activity) mContext).startActivity(new Intent(mContext, PrivacyActivity.class));
            }
        };
        View.OnClickListener yszcLink = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                Config.policyType = "yszc";
                ((Activity) mContext).startActivity(new Intent(mContext, PrivacyActivity.class));
            }
        };
        //获取SpannableString对象
        SpannableString spannableString = new SpannableString("(1)《隐私政策》中关于个人设备用户信息的收集和使用的说明。" +
                "\n\n(2)《隐私政策》中与第三方SDK类服务商数据共享、相关信息收集和使用说明。" +
                "\n\n用户协议和隐私政策说明：" +
                "\n\n阅读完整的《用户协议》和《隐私政策》了解详细内容。" +
                "\n\n");
        //设置超链接
        spannableString.setSpan(new PolicyLinkSpan(yhxyLink), 91, 97, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans use fixed character indexes into the literal above, with the end index
        // exclusive. Any edit to the text must recompute them, or the links will cover other
        // characters.
        spannableString.setSpan(new PolicyLinkSpan(yszcLink), 98, 104, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置显示内容
        return spannableString;
    }

    /**
     * Wraps a click listener as a link span. updateDrawState does not call super, so its own color
     * and no underline replace the default link look.
     */
    class PolicyLinkSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public PolicyLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint p) {
            p.setColor(Color.parseColor("#F05A97"));
            p.setUnderlineText(false);
        }
    }

    private void initView() {
        // Private "set" preferences; the agree button writes the isAgreePolicy key here.
        preferences = mContext.getSharedPreferences("set", Context.MODE_PRIVATE);
        mDialog = new Dialog(mContext, R.style.LoadingDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.agree_policy);
        // Not cancelable, so the back key and outside taps cannot close it; only the two buttons
        // do.
        mDialog.setCancelable(false);

        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        TextView content = mDialog.findViewById(R.id.tv_policy_content);
        content.setText(getClickableSpan());
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置 点击同意后的操作
        Button sure = mDialog.findViewById(R.id.btn_yes);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor mEdit = preferences.edit();
                mEdit.putBoolean("isAgreePolicy",true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the flag is already readable when jumpSplash runs.
                mEdit.apply();

                AppActivity.appActivity.jumpSplash();
                MiCommplatform.getInstance().requestPermission(AppActivity.appActivity);
                mDialog.dismiss();
            }
        });

        Button cancel = mDialog.findViewById(R.id.btn_no);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Declining ends the app by killing its own process right after the dismiss.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        mDialog.show();
    }
}
