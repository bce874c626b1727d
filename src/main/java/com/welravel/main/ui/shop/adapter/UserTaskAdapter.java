/*
 * Binds user task rows, each showing name, reward amount, an optional finish time, a countdown to
 * expiry and a status button whose label, colors and tap action depend on the task's status
 * string. Taps go through a presenter created in the constructor: claiming a reward calls
 * completeTask, starting a task calls claimTask, and in-progress, in-review or rejected tasks open
 * the task's web page. The presenter answers through the @MVP_Itr callbacks, which hide the
 * loading indicator and then mark the tapped row as picked and play a reward dialog, or route the
 * user by task type. The tapped row is found again through mClickPosition and the position-to-item
 * map filled while binding. Login state and user id are read once, at construction.
 */
package com.welravel.main.ui.shop.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.DateUtil;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.model.bean.AccountBean;
import com.welravel.main.model.bean.UserTaskListBean;
import com.welravel.main.model.enums.TaskStatus;
import com.welravel.main.model.enums.TaskType;
import com.welravel.main.mvp.manager.UserTaskMvpManager;
import com.welravel.main.mvp.presenter.ITaskItemPresenter;
import com.welravel.main.presenter.TaskItemPresenter;
import com.welravel.main.ui.mine.activity.ModifyUserInfoActivity;
import com.welravel.main.ui.shop.activity.PointsMallActivity;
import com.welravel.main.util.RouterUtil;
import com.welravel.modulehybird.webview.Router;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import java.util.HashMap;

@MVP_V(key = "UserTask", presenters = TaskItemPresenter.class, packaged = "com.welravel.main.mvp")
public class UserTaskAdapter extends CommonAdapter<UserTaskListBean> {
    /**
     * Holds the item last bound at each adapter position; onCompleteTaskSuccess looks up
     * mClickPosition here to find the row whose reward was claimed.
     */
    private HashMap<Integer, UserTaskListBean> hashMap = new HashMap<>();
    private final ITaskItemPresenter mPresenter;
    /**
     * Position of the row whose status button was last tapped with a non-empty status; it is set
     * before any presenter call so the success callback can update that row.
     */
    private int mClickPosition;
    private Context mContext;
    /**
     * Only the value 1 is checked, in convert, where it adds the completion time text.
     */
    private int mType;//任务状态
    /**
     * Status view of the row bound most recently; setNoactiveStateUI uses it, so convert must
     * assign it before calling that method.
     */
    private TextView tvTaskState;
    /**
     * Overwritten with every bound item; onCompleteTaskSuccess uses it as a non-null guard and
     * then replaces it with the tapped row's item.
     */
    private UserTaskListBean mBean;
    /**
     * Captured once in the constructor, so a login that happens later is not seen by this adapter.
     */
    private boolean isLogin;//用户是否已经登录
    /**
     * Stays null when the user is not logged in or has no user entity; goTask passes it to
     * claimTask.
     */
    private String uId;


    /**
     * Stores the context and type, creates the presenter bound to this adapter, and snapshots
     * login state and user id.
     */
    public UserTaskAdapter(Context context, int type, int layoutResId) {
        super(context, layoutResId);
        this.mContext = context;
        this.mType = type;
        //创建控制器
        mPresenter = UserTaskMvpManager.createTaskItemPresenterDelegate(this);

        if (UserManager.getInstance().isLogin()) {
            isLogin = true;
            LoginBean.UserBean userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null) {
                uId = String.valueOf(userEntity.getId());
            }
        }

    }

    /**
     * Binds one row and records it in hashMap under its position; a null item returns at once and
     * leaves the row's views as an earlier binding left them.
     */
    @Override
    protected void convert(ViewHolder holder, UserTaskListBean item, final int position) {
        if (item == null) {
            return;
        }
        mBean = item;
        hashMap.put(position, item);

        holder.setText(R.id.tv_shop_tasktitle, item.getName());
        holder.setText(R.id.tv_shop_bearbi, "+" + item.getAmount());

        if (mType == 1) {
            holder.setText(R.id.tv_finish_time, item.getUpdateDate() + "完成");
        }

        //过期时间
        TextView tvExpiredTime = holder.getView(R.id.tv_task_expiredtime);
        //任务的过期时间不为null并且任务的状态不为已领取（status == PICKED）
        if (!TextUtils.isEmpty(item.getExpiredTime()) && !TaskStatus.PICKED.status.equals(item.getStatus())) {
            // Expiry is read as epoch milliseconds, where "0" means no expiry and hides the view;
            // any other value must parse as a long for Long.valueOf below.
            if ("0".equals(item.getExpiredTime())) {
                tvExpiredTime.setVisibility(View.GONE);
            } else {
                tvExpiredTime.setVisibility(View.VISIBLE);
                // The countdown shows only when expiry is in the future and less than seven days
                // (604,800,000 ms) away; a task expiring in 3 days shows it, while one 8 days out
                // or already expired hides the view.
                if (Long.valueOf(item.getExpiredTime()) - System.currentTimeMillis() < 7 * 24 * 60 * 60 * 1000L
                        && Long.valueOf(item.getExpiredTime()) - System.currentTimeMillis() > 0) {
                    //剩余秒数
                    int residueSecond = DateUtil.distanceEndTime(Long.valueOf(item.getExpiredTime()));
                    //剩余时间文本
                    String endTimeFormat = DateUtil.getEndTimeFormat(Long.valueOf(item.getExpiredTime()));
                    // The branch is picked by which units DateUtil's formatted text contains, but
                    // the numbers are computed from residueSecond; for 277,200 seconds, 277200 /
                    // 86400 gives 3 days and (277200 % 86400) / 3600 gives 5 hours, so "3天5小时后结束"
                    // is shown with the numbers in #FF3225.
                    if (endTimeFormat.contains("天") && endTimeFormat.contains("小时")) {
                        String spannableStr = "<font color='#FF3225'>" + (residueSecond / (60 * 60 * 24)) + "</font>" +
                                "<font color='#000000'>天</font>" +
                                "<font color='#FF3225'>" + ((residueSecond % (60 * 60 * 24))) / (60 * 60) + "</font>" +
                                "<font color='#000000'>小时后结束</font>";
                        Spanned spanned = Html.fromHtml(spannableStr);
                        tvExpiredTime.setText(spanned);
                    } else if (endTimeFormat.contains("不足1小时")) {
                        // Under one hour the formatter's own text is shown as plain text with no
                        // coloring.
                        String spannableStr;
                        if (TextUtils.isEmpty(endTimeFormat)) {
                            spannableStr = "";
                        } else {
                            spannableStr = endTimeFormat;
                        }
                        tvExpiredTime.setText(spannableStr);

                    } else if (endTimeFormat.contains("天") && !endTimeFormat.contains("小时")) {
                        // Days without hours show only whole days, e.g. 172,800 seconds gives
                        // "还有2天结束".
                        String spannableStr = "<font color='#000000'>还有</font>" +
                                "<font color='#FF3225'>" + (residueSecond / (60 * 60 * 24)) + "</font>" +
                                "<font color='#000000'>天结束</font>";
                        Spanned spanned = Html.fromHtml(spannableStr);
                        tvExpiredTime.setText(spanned);
                    } else {
                        // Remaining case shows only hours: 7,200 seconds gives 0 days and (7200 %
                        // 86400) / 3600 = 2, so "还有2小时结束".
                        String spannableStr = "<font color='#000000'>还有</font>" +
                                "<font color='#FF3225'>" + ((residueSecond % (60 * 60 * 24))) / (60 * 60) +
                                "</font><font color='#000000'>小时结束</font>";
                        Spanned spanned = Html.fromHtml(spannableStr);
                        tvExpiredTime.setText(spanned);
                    }
                } else {
                    tvExpiredTime.setVisibility(View.GONE);
                }
            }
        } else {
            tvExpiredTime.setVisibility(View.GONE);
        }

        // Status drives both the button look here and the tap action below; an empty or
        // unrecognized status falls back to the "去完成" look.
        String status = item.getStatus();//任务status
        tvTaskState = holder.getView(R.id.tv_task_state);
        if (!TextUtils.isEmpty(status)) {
            //已完成
            if (status.equals(TaskStatus.COMPLETE.status)) {
                tvTaskState.setEnabled(true);
                holder.setText(R.id.tv_task_state, "待领取");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.white));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.public_selector_gradual_red);
                //进行中
            } else if (status.equals(TaskStatus.INPROGRESS.status)) {
                tvTaskState.setEnabled(true);
                holder.setText(R.id.tv_task_state, "任务中");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_222222));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.main_shape_btn_gray_radius);
                //审核中
            } else if (status.equals(TaskStatus.INREVIEW.status)) {
                tvTaskState.setEnabled(true);
                holder.setText(R.id.tv_task_state, "审核中");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_222222));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.main_shape_btn_gray_radius);
                //未通过
            } else if (status.equals(TaskStatus.REJECTED.status)) {
                tvTaskState.setEnabled(true);
                holder.setText(R.id.tv_task_state, "未通过");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_222222));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.main_shape_btn_gray_radius);
                //已领取
            } else if (status.equals(TaskStatus.PICKED.status)) {
                // Picked and failed tasks disable the button so taps do nothing.
                tvTaskState.setEnabled(false);
                holder.setText(R.id.tv_task_state, "已领取");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_999999));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.main_shape_gray_ractangle);
                //未激活or已激活
            } else if (status.equals(TaskStatus.NOACTIVE.status) ||
                    status.equals(TaskStatus.ACTIVE.status)) {
                // Not-active and active tasks share the "去完成" look, and a tap on either starts a
                // claim through goTask.
                setNoactiveStateUI(holder);
                //已失效
            } else if (status.equals(TaskStatus.FAILED.status)) {
                tvTaskState.setEnabled(false);
                holder.setText(R.id.tv_task_state, "已失效");
                holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_999999));
                holder.setBackgroundRes(R.id.tv_task_state, R.drawable.main_shape_gray_ractangle);
            } else {
                setNoactiveStateUI(holder);
            }
        } else {
            setNoactiveStateUI(holder);
        }


        //状态点击动作
        holder.setOnClickListener(R.id.tv_task_state, v -> {
                    // The listener captures status, item and position from this bind; statuses
                    // with no branch below only record the tapped position.
                    if (!TextUtils.isEmpty(status)) {
                        // Assigned before the presenter call so onCompleteTaskSuccess rebinds the
                        // right row.
                        mClickPosition = position;
                        //已完成
                        if (status.equals(TaskStatus.COMPLETE.status)) {
                            // The loading indicator shown here is dismissed by
                            // onCompleteTaskSuccess or onCompleteTaskFail.
                            LoadingUtils.getInstance().showLoading(mContext);
                            mPresenter.completeTask(item.getTaskLogId());
                            //未激活or已激活
                        } else if (status.equals(TaskStatus.NOACTIVE.status) ||
                                status.equals(TaskStatus.ACTIVE.status)) {
                            goTask(item);
                            //进行中
                        } else if (status.equals(TaskStatus.INPROGRESS.status)) {
                            geGoldWeb(item);
                            //审核中
                        } else if (status.equals(TaskStatus.INREVIEW.status)) {
                            geGoldWeb(item);
                            //未通过
                        } else if (status.equals(TaskStatus.REJECTED.status)) {
                            geGoldWeb(item);
                        }
                    } else {
                        ToastUtils.show("status获取失败");
                    }
                }
        );
        //任务说明弹窗
        holder.setOnClickListener(R.id.iv_task_desc, v -> {
            // Shows the task's name and description in a one-button dialog.
            showTaskDecDialog(item);
        });
    }

    //金币跳转未H5
    private void geGoldWeb(UserTaskListBean bean) {
        String url = bean.getGotoUrl();
        // url is gotoUrl with each {taskId} or {taskLogId} it contains filled in. For example,
        // "…?id={taskId}&log={taskLogId}" gets both ids filled in.
        if (url.contains("{taskId}")) {
            url = url.replace("{taskId}", bean.getTaskId());
        }
        if (url.contains("{taskLogId}")) {
            url = url.replace("{taskLogId}", bean.getTaskLogId());
        }
        // After the page opens, gotoDeactivateTask may ask the presenter to deactivate the same
        // task.
        Router.getInstance().handleWebUrl(mContext, "金币", url);
        gotoDeactivateTask(bean);
    }
//金币
    @MVP_Itr
    public void onCompleteTaskSuccess(AccountBean bean) {
        LoadingUtils.getInstance().dismiss();
        // mBean is non-null once any row has been bound; the tapped row's item is then taken from
        // hashMap, marked PICKED, and notifyItemChanged rebinds it so its button reads "已领取" and
        // is disabled.
        if (mBean != null) {
            mBean = hashMap.get(mClickPosition);
            mBean.setStatus(TaskStatus.PICKED.status);
            notifyItemChanged(mClickPosition);
        }
        if (mBean != null) {
            // The reward dialog shows the amount of the tapped row's item.
            showSurpriseDialog(mBean.getAmount());
        }
    }

    //金币控制
    @MVP_Itr
    public void onCompleteTaskFail() {
        // Hides the loading indicator started for completeTask and tells the user the reward could
        // not be claimed.
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show("奖励领取失败");
    }

//任务
    @MVP_Itr
    public void onClaimTaskSuccess(UserTaskListBean bean) {
        // Hides the loading indicator started in goTask, then routes by the returned task's type;
        // an empty or unmatched type does nothing more.
        LoadingUtils.getInstance().dismiss();
        //判断正常任务、课程任务操作
        String type = bean.getType();
        if (!TextUtils.isEmpty(type)) {
            if (TaskType.COURSE.type.equals(type) ||
                    TaskType.LEARN_CONTENT.type.equals(type)) {
                //购买课程任务，跳转H5
                isCourseBuy(bean.getGotoUrl());
            } else if (TaskType.IMPROVE_INFORMATION.type.equals(type)) {
                //进入编辑个人信息
                mContext.startActivity(ModifyUserInfoActivity.buildIntent(mContext));
            } else if (TaskType.BINDING_WEIXIN.type.equals(type)) {
                //关注公众号，跳转到有关注微信
                showGoToAttentionWxDialog();
            } else if (TaskType.OPERATION_ACTIVE.type.equals(bean.getType())) {
                // Operation tasks open their web page through the same placeholder filling as
                // in-progress tasks.
                geGoldWeb(bean);
            }

        }
    }

    /**
     * Deactivation is requested only when expiry is set, not "0", already passed, and the task is
     * REJECTED; a rejected task that expired yesterday triggers deactivateTask with its taskLogId,
     * while an unexpired or in-progress one does not.
     */
    private void gotoDeactivateTask(UserTaskListBean bean) {
        //是否设置过期时间和过期时间不为0，时间超过过期时间就取消激活
        if (!TextUtils.isEmpty(bean.getExpiredTime()) && !bean.getExpiredTime().equals("0")) {
            if (System.currentTimeMillis() - Long.valueOf(bean.getExpiredTime()) > 0 &&
                    TaskStatus.REJECTED.status.equals(bean.getStatus())) {
                mPresenter.deactivateTask(bean.getTaskLogId());
            }
        }
    }

    //领取控制
    @MVP_Itr
    public void onClaimTaskFail(String msg) {
        // Shows the message handed back by the presenter after a failed claim.
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show(msg);
    }

    //未激活的任务ui
    private void setNoactiveStateUI(ViewHolder holder) {
        // Uses the tvTaskState field rather than the holder's view, so it is only correct when
        // called from convert after that field was set for this holder.
        tvTaskState.setEnabled(true);
        holder.setText(R.id.tv_task_state, "去完成");
        holder.setTextColor(R.id.tv_task_state, ContextCompat.getColor(mContext, R.color.public_c_222222));
        holder.setBackgroundRes(R.id.tv_task_state, R.drawable.main_shape_btn_gray_radius);
    }

//领取任务
    private void goTask(UserTaskListBean item) {
        //请求领取任务，返回任务Type和Gotourl
        if (isLogin) {
            // The claim result reaches onClaimTaskSuccess or onClaimTaskFail, which dismiss this
            // loading indicator; without login the login screen opens and no request is made.
            LoadingUtils.getInstance().showLoading(mContext);
            mPresenter.claimTask(uId, item.getTaskId());
        } else {
            RouterUtil.skipLoginActivity(mContext);

        }
    }


    //显示任务说明弹窗
    private void showTaskDecDialog(UserTaskListBean item) {
        // One-button dialog with the task's name as title and its description as body.
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
        builder.setTitle(item.getName()).setDescription(item.getDesc());
        builder.setSingleButton()
                .setSingleTextColor(R.color.public_c_92d639)
                .setSingleText("我知道了");
        builder.build().showDialog();
    }

    //是否购买了
    private void isCourseBuy(String url) {
        // When AppUtils.isApp accepts the url, an RxBus event "check_index" with value 1 is posted
        // and PointsMallActivity is popped through ActManager; otherwise the purchase prompt
        // opens.
        if (AppUtils.isApp(url)) {//是否有这个app
            RxBus.getDefault().post("check_index", 1);
            ActManager.Instance().popActivity(PointsMallActivity.class);
        } else {
            //跳转到购买课程弹框
            showBuyCourseDialog(url);

        }
    }

    //没有购买时显示的提示购买弹框
    private void showBuyCourseDialog(String url) {
        // Left button cancels; the right button opens the given url through Router.
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.no_buy_course_title)).
                setDescription(mContext.getString(R.string.no_buy_course_dec));
        builder.setLeftText(mContext.getString(R.string.cancel))
                .setLeftTextColor(R.color.color666666)
                .setRightText(mContext.getString(R.string.go_buy))
                .setRightTextColor(R.color.public_color_92d639)
                .setRightClickListener(v ->
                        Router.getInstance().handleWebUrl(mContext, url));
        builder.build().showDialog();
    }

    //跳转到微信关注弹窗
    private void showGoToAttentionWxDialog() {
        // Returns without showing anything when there is no context.
        if (mContext == null) {
            return;
        }
        // Cannot be dismissed by tapping outside; the jump image copies a fixed text to the
        // clipboard, calls RouterUtil.getWechatApi and closes the dialog, and the close image only
        // closes it.
        final Dialog dialog = new Dialog(mContext, R.style.public_dialog);
        dialog.setContentView(R.layout.main_dialog_attention_wx);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageView ivGoToAttentionWx = dialog.findViewById(R.id.iv_goToAttentionWx);
        ImageView ivClose = dialog.findViewById(R.id.iv_dialog_close);

        ivGoToAttentionWx.setOnClickListener(v -> {
            AppUtils.copyToClipboard(mContext, "示例绘画课堂");
            RouterUtil.getWechatApi(mContext);
            dialog.dismiss();
        });
        ivClose.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Shows a dialog that plays the reward animation and then reveals the claimed amount.
     */
    private void showSurpriseDialog(final int amount) {
        if (mContext == null) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.public_dialog);
        dialog.setContentView(R.layout.main_dialog_surprise);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        LottieAnimationView lottieSurprise = dialog.findViewById(R.id.lottie_view);
        TextView mTvNum = dialog.findViewById(R.id.tv_bear_bi);
        LinearLayout llGetBear = dialog.findViewById(R.id.ll_get_bear);

        //动画提示
        try {
            // The dialog closes when the animation ends; if starting it throws, the animation is
            // cancelled and the dialog closes at once.
            LottieAnimatorUtil.showLottieByRaw(lottieSurprise, R.raw.main_data_get_bear_coin, false,
                    new LottieAnimatorUtil.OnLottieAnimatorListener() {
                        @Override
                        public void onAnimationStart() {
                        }

                        @Override
                        public void onAnimationEnd() {
                            dialog.dismiss();
                        }
                    });
        } catch (Exception error) {
            error.printStackTrace();
            lottieSurprise.cancelAnimation();
            dialog.dismiss();
        }

        // The amount row stays hidden until the animator reports its start after a 900 ms delay;
        // it then slides from 30 px below to its place over 550 ms.
        llGetBear.setVisibility(View.GONE);
        ObjectAnimator recommendTranslationY = ObjectAnimator.ofFloat(llGetBear, View.TRANSLATION_Y, 30, 0);
        recommendTranslationY.setDuration(550);
        recommendTranslationY.setStartDelay(900);
        recommendTranslationY.start();
        recommendTranslationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llGetBear.setVisibility(View.VISIBLE);
                // The amount is shown with an x prefix, so 20 reads "x20".
                mTvNum.setText(String.format("x%d", amount));
            }
        });
    }

}
