/*
 * Walks the user through binding a phone number or email in up to three panels, chosen by the
 * stype of the Vo_Enter_BangDing from the bundle ("1" phone, "2" email). Step one validates the
 * account and sends it to ThreadBangDing_YzTel. On success the screen moves to step two and
 * requests a code through ThreadCode_FaSong. Step two submits account and code through
 * ThreadUserInfoEdt, and step three may then send a new password through ThreadLoginResetPw. Each
 * request runs on its own thread and reports back to a Handler, which dismisses the progress
 * dialog and drives the next step. Shared fields istep, codeSend and vobd carry state between
 * these callbacks.
 */
package com.zhy.mappostion.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.Animated;
import com.zhy.framework.util.CommTools;
import com.zhy.framework.util.LogUtil;
import com.zhy.framework.util.SystemPrameterUtil;
import com.zhy.mappostion.CustomDialog_TiShi2;
import com.zhy.mappostion.CustomDialog_bangding;
import com.zhy.mappostion.R;
import com.zhy.mappostion.TimeButton;
import com.zhy.mappostion.activity.RetMsgInfo_int;
import com.zhy.mappostion.activity.base.BaseAppActivityNoTitle;

/**
 * One click listener serves all four action views, and it is dispatched on view id in onClick.
 */
public class Activity_MyBangDing extends BaseAppActivityNoTitle implements View.OnClickListener {
    private TextView tv_bangding_wenzi;
    private EditText tv_bangding_phone;
    private LinearLayout line_bangding_next1;
    private LinearLayout line_bangding_2;
    private EditText tv_bangding_code;
    private TimeButton tv_bangding_codesend;
    private LinearLayout line_bangding_next2;
    private LinearLayout line_resetpw_2;
    private EditText tv_resetpw_new;
    private LinearLayout line_resetpw_next2;
    private Context context;
    /**
     * Bundle data that picks phone or email mode and supplies every title, hint and result text.
     * Most handlers dereference it, so it must be set by initLayout before any click or callback
     * arrives.
     */
    private Vo_Enter_BangDing vobd;
    /**
     * Current panel: 1 is account entry, 2 is code entry, 3 is new password. It is written only by
     * setLineVisbile and read by goback.
     */
    private int istep;
    /**
     * When true, a successful bind closes the screen. When false, the bind leads on to the
     * new-password panel.
     */
    private boolean bfirst;
    private LinearLayout line_bangding_1;
    private LinearLayout line_bangding_86;
    private View centerText;
    private Bean_YanZhengCode code;
    /**
     * The last successful code-send reply. threadRun_codeyy refuses to continue while this is null
     * or has no message, so a code must have been sent during this activity instance.
     */
    private RetMsgInfo_int codeSend;
    private View left;
    private View right;

    public Activity_MyBangDing() {
        vobd = null;
        istep = 1;
        bfirst = false;
        centerText = null;
        codeSend = null;
    }

    /**
     * Also caches the middle title view in centerText, which setMyTitle and setLineVisbile(3)
     * later cast to TextView.
     */
    private void title_middle(int visibility) {
        findViewById(R.id.line_title_middle).setVisibility(visibility);
        centerText = findViewById(R.id.tv_title_middle);
        centerText.setVisibility(visibility);
    }

    private void title_left(int visibility) {
        left = findViewById(R.id.tv_title_left);
        left.setVisibility(visibility);
    }

    private void title_right(int visibility) {
        right = findViewById(R.id.tv_title_right);
        right.setVisibility(visibility);
    }

    /**
     * Wires the title buttons to the left and right handlers, shows back and title but hides the
     * right button, and takes the title text from vobd. It therefore relies on initLayout having
     * already filled vobd.
     */
    private void setMyTitle() {
        findViewById(R.id.tv_title_left).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        onclickLeftButton();
                    }
                });
        findViewById(R.id.tv_title_right).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        onclickRightButton();
                    }
                });

        title_left(View.VISIBLE);
        title_middle(View.VISIBLE);
        title_right(View.GONE);

        titleSettings(1538);

        TextView tv_left = (TextView) left;
        Drawable drawableLeft = getResources().getDrawable(R.drawable.goback);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to 75%
        // of the minimum size. For example, a 40x40 icon is drawn at 30x30.
        drawableLeft.setBounds(0, 0,
                (int) (drawableLeft.getMinimumWidth() * 0.75),
                (int) (drawableLeft.getMinimumHeight() * 0.75));
        tv_left.setCompoundDrawables(drawableLeft, null, null, null);

        TextView tv = (TextView) centerText;
        tv.setText(vobd.getStitle());
    }

    @Override
    public int contentViewId() {
        return R.layout.zhy_my_8set1bangding;
    }

    @Override
    public void initView() {
        context = this;
        initLayout();
    }

    /**
     * Builds the phone-mode parameters. Stype "1" is what makes initLayout show the country-code
     * row and restrict input to 11 phone digits.
     */
    static Vo_Enter_BangDing bangDingPhone() {
        Vo_Enter_BangDing vo = new Vo_Enter_BangDing();
        vo.setStype("1");
        vo.setStitle("手机号绑定");
        vo.setStilte_hit("绑定手机号码需要通过短信验证");
        vo.setScode_hit("请输入手机号");

        vo.setSbangding_succe("手机号绑定成功");
        vo.setSbangding_fail("手机号绑定失败");
        return vo;
    }

    /**
     * Builds the email-mode parameters. Stype "2" makes onClick validate the account with isEmail
     * instead of isMobile.
     */
    static Vo_Enter_BangDing bangDingEmail() {
        Vo_Enter_BangDing vo = new Vo_Enter_BangDing();
        vo.setStype("2");
        vo.setStitle("邮箱绑定");
        vo.setStilte_hit("绑定邮箱需要通过邮箱验证");
        vo.setScode_hit("请输入邮箱账号");

        vo.setSbangding_succe("邮箱绑定成功");
        vo.setSbangding_fail("邮箱绑定失败");
        return vo;
    }

    private void initLayout() {

        line_bangding_1 = (LinearLayout) this.findViewById(R.id.line_bangding_1);
        tv_bangding_wenzi = (TextView) this.findViewById(R.id.tv_bangding_wenzi);
        line_bangding_86 = (LinearLayout) this.findViewById(R.id.line_bangding_86);
        tv_bangding_phone = (EditText) this.findViewById(R.id.tv_bangding_phone);
        line_bangding_next1 = (LinearLayout) this.findViewById(R.id.line_bangding_next1);

        line_bangding_2 = (LinearLayout) this.findViewById(R.id.line_bangding_2);
        tv_bangding_code = (EditText) this.findViewById(R.id.tv_bangding_code);
        tv_bangding_codesend = (TimeButton) this.findViewById(R.id.tv_bangding_codesend);
        line_bangding_next2 = (LinearLayout) this.findViewById(R.id.line_bangding_next2);

        // Both "next" panels and the send-code button share this activity as their listener, so
        // their ids must stay in the onClick switch.
        line_bangding_next1.setOnClickListener(this);
        tv_bangding_codesend.setOnClickListener(this);
        line_bangding_next2.setOnClickListener(this);

        line_resetpw_2 = (LinearLayout) this.findViewById(R.id.line_resetpw_2);
        tv_resetpw_new = (EditText) this.findViewById(R.id.tv_resetpw_new);
        line_resetpw_next2 = (LinearLayout) this.findViewById(R.id.line_resetpw_next2);
        line_resetpw_next2.setOnClickListener(this);

        // bfirst is reset to false and only overwritten from a stored user with a non-empty phone.
        // Without one, a successful bind always continues to step three.
        bfirst = false;

        User user = SystemPrameterUtil.getUser(context);
        if (user != null && user.getUsermsg() != null && user.getUsermsg().getPhone() != null && CommTools.bCheckString(user.getUsermsg().getPhone(), "")) {
            bfirst = user.getUsermsg().isBfirst();
        }

        // Shows only panel one before vobd is read, so the form starts at account entry whatever
        // mode follows.
        setLineVisbile(1);
        vobd = getBudle(Vo_Enter_BangDing.class);
        if (vobd != null) {
            tv_bangding_wenzi.setText(CommTools.sCheckString(vobd.getStilte_hit(), ""));
            tv_bangding_phone.setHint(CommTools.sCheckString(vobd.getScode_hit(), ""));

            // The country-code row is hidden by default and shown only for stype "1". An email
            // screen, or any other type, never shows it.
            line_bangding_86.setVisibility(View.GONE);
            if (vobd.getStype() != null && CommTools.sCheckString(vobd.getStype(), "").equals("1")) {
                line_bangding_86.setVisibility(View.VISIBLE);

                tv_bangding_phone.setInputType(InputType.TYPE_CLASS_PHONE);

                // Caps phone input at 11 characters, so a twelfth typed digit is dropped by the
                // filter rather than reaching isMobile.
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                tv_bangding_phone.setFilters(filters);
            }
        } else {
            // Without bundle data there is no mode or text to show, so the screen closes straight
            // away with RESULT_OK.
            finishActivity();
        }
    }

    /**
     * Hides all three panels and then shows the one for isetps. Any value other than 1, 2 or 3
     * leaves every panel hidden while still updating istep.
     */
    private void setLineVisbile(int isetps) {
        istep = isetps;
        // The panels are only hidden, never cleared, so the account and code typed in earlier
        // steps stay readable from their EditTexts in later steps.
        line_bangding_1.setVisibility(View.GONE);
        line_bangding_2.setVisibility(View.GONE);
        line_resetpw_2.setVisibility(View.GONE);

        if (istep == 1) {
            line_bangding_1.setVisibility(View.VISIBLE);
        } else if (istep == 2) {
            line_bangding_2.setVisibility(View.VISIBLE);
        } else if (istep == 3) {
            line_resetpw_2.setVisibility(View.VISIBLE);
            // Needs centerText, which setMyTitle assigns through title_middle, so step three can
            // only be shown after the title has been set up.
            TextView t = (TextView) this.centerText;
            t.setText("新密码");
        }
    }

    private void finishActivity() {
        // Every exit path through this method reports RESULT_OK, including a missing bundle and
        // the close after a bind failure.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void initDataForView() {
        setMyTitle();
    }

    /**
     * Receives the result of ThreadCode_FaSong. On 2457 the reply is kept in codeSend, which later
     * gates threadRun_codeyy. On 2456 the reply's message is only shown as a toast.
     */
    private Handler handler_code = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2457:
                    codeSend = (RetMsgInfo_int) msg.obj;
                    LogUtil.infoLog("zhy", "codeSend=" + codeSend.toString());
                    CommTools.showShortToast(context, codeSend.getMessage());
                    break;
                case 2456:
                    RetMsgInfo_int ret = (RetMsgInfo_int) msg.obj;
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + ret.toString());
                    CommTools.showShortToast(context, ret.getMessage());
                    break;
                default:
                    break;
            }
        }
    };

    private void threadRun_codesend(final String usercode) {
        showProgressDialog();
        Thread t = new Thread(new ThreadCode_FaSong(context, handler_code, usercode));
        t.start();
    }

    @Override
    protected void onDestroy() {
        // The countdown button gets its own onDestroy call before the activity's teardown, because
        // the activity owns its lifetime.
        tv_bangding_codesend.onDestroy();
        super.onDestroy();
    }


    /**
     * Receives the result of the new-password request. 2457 shows a toast and closes the screen,
     * while 2456 keeps the user on panel three so they can try again.
     */
    private Handler handler_reset = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2457:
                    CommTools.showShortToast(context, "修改密码成功");
                    finishActivity();
                    break;
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
                    CommTools.showShortToast(context, "修改密码失败");
                    break;
                default:
                    break;
            }
        }
    };

    private void threadRun_reset(final String uid, final String phoneOrEmail, final String code, final String pw_new) {
        showProgressDialog();
        Thread t = new Thread(new ThreadLoginResetPw(context, handler_reset, uid, phoneOrEmail, pw_new, code));
        t.start();
    }

    @Override
    public void onClick(View v) {
        // All three inputs are read and trimmed on every click, whichever view was pressed, so
        // each branch below works from the same snapshot.
        Intent it = new Intent();
        // A null stype becomes "", which matches neither "1" nor "2", so every account is then
        // rejected with the hint toast.
        String stype = CommTools.sCheckString(vobd.getStype(), "");
        boolean bflag = false;
        String slogin_usercode = this.tv_bangding_phone.getText().toString().trim();
        String sedt_regedit_code = this.tv_bangding_code.getText().toString().trim();
        String stv_resetpw_new = this.tv_resetpw_new.getText().toString().trim();

        switch (v.getId()) {
            case R.id.line_bangding_next1:
                LogUtil.infoLog("zhy", "[bangding]line_bangding_next1");
                if (!CommTools.bCheckString(slogin_usercode, "")) {
                    CommTools.showShortToast(context, vobd.getScode_hit());
                    break;
                }
                bflag = false;
                if (stype.equals("2") && CommTools.isEmail(slogin_usercode)) {
                    bflag = true;
                } else if (stype.equals("1") && CommTools.isMobile(slogin_usercode)) {
                    bflag = true;
                }
                if (!bflag) {
                    CommTools.showShortToast(context, vobd.getScode_hit());
                    break;
                }
                // Only a well-formed account reaches the server check, and moving to panel two
                // waits for handler_phoneyy.
                threadRun_phoneyy(slogin_usercode);
                break;
            case R.id.tv_bangding_codesend:
                LogUtil.infoLog("zhy", "[bangding]tv_resetpw_codesend");
                if (!CommTools.bCheckString(slogin_usercode, "")) {
                    CommTools.showShortToast(context, vobd.getScode_hit());
                    break;
                }
                // Repeats the step-one checks because this branch is also reached through
                // performClick from handler_phoneyy, and again when the user taps to resend.
                bflag = false;
                if (stype.equals("2") && CommTools.isEmail(slogin_usercode)) {
                    bflag = true;
                } else if (stype.equals("1") && CommTools.isMobile(slogin_usercode)) {
                    bflag = true;
                }
                if (!bflag) {
                    CommTools.showShortToast(context, vobd.getScode_hit());
                    break;
                }
                // The button is marked running before the request starts, and the old code is
                // cleared so a stale code cannot be submitted with the new request.
                tv_bangding_codesend.setbRun(true);
                threadRun_codesend(slogin_usercode);
                tv_bangding_code.setText("");
                break;
            case R.id.line_bangding_next2:
                LogUtil.infoLog("zhy", "[bangding]line_bangding_next2");
                if (!CommTools.bCheckString(sedt_regedit_code, "")) {
                    CommTools.showShortToast(context, "请输入验证码");
                    break;
                }
                // 判断是否超过有效期
                boolean byzm = SystemPrameterUtil.getbYzmEnable(context);
                if (byzm) {
                    CommTools.showShortToast(context, "验证码已过期，请重新获取验证码");
                    break;
                }

                threadRun_codeyy(sedt_regedit_code);
                break;
            case R.id.line_resetpw_next2:
                LogUtil.infoLog("zhy", "[bangding]tv_resetpw_newold");
                if (!CommTools.bCheckString(stv_resetpw_new, "")) {
                    CommTools.showShortToast(context, "请输入新密码");
                    break;
                }

                // The reset request is given an empty uid. The account and code come from the
                // panels still held in the hidden step-one and step-two fields.
                String uid = "";
                threadRun_reset(uid, slogin_usercode, sedt_regedit_code, stv_resetpw_new);
                break;
        }
    }

    private void threadRun_phoneyy(final String phone) {
        showProgressDialog();
        Thread t = new Thread(new ThreadBangDing_YzTel(context, handler_phoneyy, phone));
        t.start();
    }

    /**
     * Receives the result of the account check. On success it switches to panel two and presses
     * the send button in code, so the code request goes out without a second tap.
     */
    private Handler handler_phoneyy = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            // Skipping when the activity is finishing avoids showing a dialog over a window that
            // is closing.
            if (isFinishing()) {// 页面已关闭，不再弹出对话框
                return;
            }
            switch (msg.what) {
                case 2457:
                    setLineVisbile(2);
                    tv_bangding_codesend.performClick();
                    break;
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
                    // On failure the server message is shown in a dialog, and both buttons only
                    // dismiss it, so the user stays on panel one to correct the account.
                    final RetMsgInfo_int list = ((RetMsgInfo_int) msg.obj);
                    CustomDialog_TiShi2.Builder builder2 = new CustomDialog_TiShi2.Builder(context);
                    builder2.setMessage(list.getMessage());
                    builder2.setTitle("提示");
                    builder2.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder2.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder2.create().show();
                    break;
                default:
                    break;
            }
        }
    };

    private void threadRun_codeyy(String code) {
        // 验证码随绑定请求由服务器校验
        if (this.codeSend == null || this.codeSend.getMessage() == null) {
            CommTools.showShortToast(context, "验证码验证失败,请重新获取验证码");
            return;
        }

        String slogin_usercode = this.tv_bangding_phone.getText().toString().trim();
        String sedt_regedit_code = this.tv_bangding_code.getText().toString().trim();
        // A user who is not logged in is sent to the login screen instead, and the bind request is
        // not made on this click.
        if (!userIsLogin2(context)) {
            userLogin2(context, 1638);
        } else {
            String uid = getUserId_2();
            threadRun_edt(uid, slogin_usercode, sedt_regedit_code);
        }
    }

    private Handler handler_codeyy = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            switch (msg.what) {
                case 2457:
                    CustomDialog_TiShi2.Builder builder2 = new CustomDialog_TiShi2.Builder(context);
                    builder2.setMessage("验证码验证成功:" + msg.obj.toString());
                    builder2.setTitle("提示");
                    builder2.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder2.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder2.create().show();
                    break;
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
                    CommTools.showShortToast(context, "验证码验证失败" + msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 判断用户是否已经登录
     *
     * @return 是否已登录
     */
    public boolean userIsLogin2(Context context) {
        // Reads the stored login flag through the given context instead of this activity, unlike
        // the no-argument override below.
        return SystemPrameterUtil.getbLoginflg(context);
    }

    @Override
    public boolean userIsLogin2() {
        return SystemPrameterUtil.getbLoginflg(this);
    }

    /**
     * 获取用户id
     *
     * @return id
     */
    @Override
    public String getUserId_2() {
        String uid = "";
        User user = SystemPrameterUtil.getUser(this);
        // Every link is checked in turn, so a missing user, user message, id or an empty id all
        // give "".
        if (user != null && user.getUsermsg() != null && user.getUsermsg().getId() != null && CommTools.bCheckString(user.getUsermsg().getId(), "")) {
            uid = CommTools.sCheckString(user.getUsermsg().getId(), "");
        }
        return uid;
    }

    /**
     * 登录
     */
    @Override
    public void userLogin2(Context packageContext, int requestCode) {
        Intent intent = new Intent(packageContext, Activity_MyLogin.class);
        // Opens the login screen for a result with no transition animation, using the request code
        // passed in (1638 from threadRun_codeyy).
        startActivityForResult(intent, Animated.NO_ANIMATED, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 标题左按钮事件
     */
    public void onclickLeftButton() {
        goback();
    }

    /**
     * From panel two, back returns to account entry without closing. From panel one or three, it
     * closes with RESULT_OK.
     */
    private void goback() {
        if (istep == 2) {
            setLineVisbile(1);
        } else {
            finishActivity();
        }

    }

    /**
     * 标题右按钮事件
     */
    public void onclickRightButton() {
    }

    @Override
    public void onclickBack() {
        finishActivity();
    }

    private void threadRun_edt(final String uid, final String phone, final String code) {
        showProgressDialog();
        // ThreadUserInfoEdt takes the contact positionally: for phone mode the account fills the
        // fifth string argument, for email mode the fourth. The other string fields are sent
        // empty, and the code goes last.
        if (vobd.getStype().equals("1")) {
            // The user id is fetched again here through getUserId_2 instead of using the uid
            // parameter.
            Thread t = new Thread(new ThreadUserInfoEdt(context, handler_nc, getUserId_2(), "", "", "", phone,"", code));
            t.start();
        } else if (vobd.getStype().equals("2")) {
            Thread t = new Thread(new ThreadUserInfoEdt(context, handler_nc, getUserId_2(), "", "", phone, "","", code));
            t.start();
        }
    }

    /**
     * Receives the bind result. Success offers the new-password step only when bfirst is false.
     * Failure shows the fail text both as a toast and in a dialog whose confirm button closes the
     * screen.
     */
    private Handler handler_nc = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDiaglog();
            if (isFinishing()) {// 页面已关闭，不再弹出对话框
                return;
            }
            switch (msg.what) {
                case 2457:
                    CustomDialog_bangding.Builder builder2 = new CustomDialog_bangding.Builder(context);
                    builder2.setMessage(vobd.getSbangding_succe());
                    builder2.setTitle("提示");
                    builder2.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // With bfirst false the dialog moves the form to panel three for a new
                            // password. Otherwise the bind is the last step and the screen closes
                            // without dismissing the dialog first.
                            if (!bfirst) {
                                setLineVisbile(3);
                                dialog.dismiss();
                            } else {
                                finishActivity();
                            }
                        }
                    });
                    builder2.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder2.create().show();
                    break;
                case 2456:
                    LogUtil.debugLog("zhy", "HTTP.HTTPFAILD:" + msg.obj.toString());
                    CommTools.showShortToast(context, vobd.getSbangding_fail());
                    CustomDialog_bangding.Builder builder3 = new CustomDialog_bangding.Builder(context);
                    builder3.setMessage(vobd.getSbangding_fail());
                    builder3.setTitle("提示");
                    builder3.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity();
                            dialog.dismiss();
                        }
                    });
                    builder3.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder3.create().show();
                    break;
                default:
                    break;
            }
        }
    };
}
