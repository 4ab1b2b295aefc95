/*
 * Collects free-text feedback and a contact number. When the button is pressed, only the feedback
 * text is checked: empty text shows a prompt toast and the screen stays open, otherwise a success
 * toast is shown and the activity closes. The title bar is set up after the views are bound, and
 * both the back action and the left title action close the screen.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.framework.util.CommTools;
import com.zhy.mappostion.R;
import com.zhy.mappostion.activity.base.BaseAppActivity;

/**
 * @说明 意见反馈
 */
public class Activity_8set_feedback extends BaseAppActivity {

    private Context context;
    private EditText edt_text;
    private EditText edt_tel;
    private Button edt_btn;

    @Override
    public void initView() {
        context = this;

        edt_text = (EditText) findViewById(R.id.edt_text);
        edt_tel = (EditText) findViewById(R.id.edt_tel);
        edt_btn = (Button) findViewById(R.id.edt_btn);

        edt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 获取验证输入
                String sedt_phone = edt_tel.getText().toString().trim();
                String sedt_text = edt_text.getText().toString().trim();

                // Both values are trimmed before this point, so input made only of spaces counts
                // as empty and is rejected here with a prompt toast.
                if (!CommTools.bCheckString(sedt_text, "")) {
                    CommTools.showShortToast(context, "请输入内容！");
                    return;
                }

                // Reached only when the feedback text passes the check, and the screen closes
                // right after the toast, so nothing more is read from the form.
                CommTools.showShortToast(context, "提交反馈成功");
                finish();
            }
        });
    }

    @Override
    public int contentViewId() {
        return R.layout.zhy_my_8set_feedback;
    }

    @Override
    public void initDataForView() {
        setMyTitle();
    }

    private void threadStart(String uid, String sText) {
        showProgressDialog();
    }


    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dismissProgressDiaglog();
            switch (msg.what) {
                case 2457:
                    CommTools.showShortToast(context, "操作成功！");
                    finish();
                    break;
                case 2456:
                    CommTools.showShortToast(context, "操作失败！");
                    break;
                default:
                    break;
            }
        }
    };

    private void setMyTitle() {
        titleSettings(1538);
        // centerText is inherited from the base class and cast to TextView, so the base title
        // layout's centre view must be a TextView for this cast to succeed.
        TextView tv = (TextView) centerText;
        tv.setText("意见反馈");
    }

    @Override
    public void onclickBack() {
        finish();
    }

    @Override
    public void onclickLeftButton() {
        finish();
    }

    @Override
    public void onclickRightButton() {

    }

}
