/*
 * Binds menu entries into list rows with a name, a space-stripped label, a 24dp icon and a red-dot
 * flag, and turns a row tap into navigation. Trigger type "0" opens the trigger result through the
 * web router. Other trigger types switch MainActivity to tab 2 for the shop entry or open online
 * service, and the two web and service routes first require a login. After any routing that is not
 * cut short by a login prompt, the optional listener receives the menu id.
 */
package com.welravel.main.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.model.bean.MenuBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.Dimensions;
import com.welravel.main.R;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.main.ui.mine.activity.LoginActivity;
import com.welravel.main.util.RouterUtil;
import com.welravel.modulehybird.webview.Router;

public class MenuAdapter extends CommonAdapter<MenuBean> {

    private final String TRIGGER_TYPE = "0";
    //任务中心
    public final String TASK_CENTER = "任务中心";

    //在线客服
    private final String ONLINE_SERVICE = "在线客服";
    //点点商城
    private final String BEAR_SHOP = "点点商城";
    private boolean haveActives;
    private OnItemClickListener mClickListener;

    public MenuAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    protected void convert(ViewHolder holder, final MenuBean menuBean, int position) {

        holder.setText(R.id.tv_item,  menuBean.getName());
        // A null or empty label shows as empty text; otherwise all spaces are removed before
        // display.
        holder.setText(R.id.tv_item_desc, TextUtils.isEmpty(menuBean.getLabel()) ? "" : menuBean.getLabel().replaceAll(" ",""));
        // The URL is trimmed and the load is resized to a 24dp square converted to pixels.
        Glide.with(mContext).load(menuBean.getPicUrl().trim())
                .override(Dimensions.dip2px(24f), Dimensions.dip2px(24f))
                .into((ImageView) holder.getView(R.id.iv_icon));
        holder.setVisibleOrInvisible(R.id.iv_red_dot, menuBean.getRedDotStatus());
        holder.getConvertView().setOnClickListener(v -> {

            // Web-type entries need a logged-in user; when logged out, the login screen opens and
            // the early return skips both routing and the listener.
            if (TRIGGER_TYPE.equals(menuBean.getTriggerType())) {
                if(isUserLogin()){
                    return;
                }
                Router.getInstance().handleWebUrl(mContext, "我的", menuBean.getTriggerResult());
            } else {
                // Non-web entries are matched by their trigger result text; this branch needs
                // mContext to be a MainActivity or the cast fails, and unmatched results do no
                // routing but still reach the listener.
                if (BEAR_SHOP.equals(menuBean.getTriggerResult())) {
                    ((MainActivity) mContext).checkFragmentByPosition(2);
                } else if (ONLINE_SERVICE.equals(menuBean.getTriggerResult())) {
                    if(isUserLogin()){
                        return;
                    }
                    RouterUtil.skipOnlineServices(mContext);
                }
            }
            if (mClickListener != null) {
                mClickListener.onItemClick(menuBean.getId());
            }
        });
    }

    public void haveActives(boolean have) {
        haveActives = have;
    }

    /**
     * 账号是否登录
     *
     * @return true：未登录
     */
    private boolean isUserLogin() {
        if (!UserManager.getInstance().isLogin()) {
            mContext.startActivity(LoginActivity.buildIntent(mContext));
            return true;
        }
        return false;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int menu);
    }
}
