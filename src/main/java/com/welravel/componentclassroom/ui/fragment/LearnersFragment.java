/*
 * Shows learners for a lesson. It reads ChapterLessonInfo from the fragment's arguments, titles
 * the page with the first lesson's description, asks a presenter delegate for the learner list,
 * and shows at most three results in a vertical list with a contact footer. initData depends on
 * initView having run first, because it uses the delegate that initView creates. The presenter
 * answers through the two @MVP_Itr methods: success refills the shared list, and failure offers a
 * dialog that can retry or close the screen.
 */
package com.welravel.componentclassroom.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.ChapterLessonInfo;
import com.welravel.componentclassroom.model.bean.LearnersBean;
import com.welravel.componentclassroom.mvp.manager.LearnersMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ILearnersPresenter;
import com.welravel.componentclassroom.presenter.LearnersPresenter;
import com.welravel.componentclassroom.ui.activity.LearnPlayActivity;
import com.welravel.componentclassroom.ui.adapter.LearnersAdapter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "Learners", packaged = "com.welravel.componentclassroom.mvp", presenters = LearnersPresenter.class)
public class LearnersFragment extends BaseCourseFragment {

 /**
  * Field names and types must match the assignments made in LearnersFragment_ViewBinding.
  */
 @BindView(2131494200)
 TextView tvContentTitle;

    @BindView(2131493634)
    RecyclerView rlviewRoomLearner;

    @BindView(2131493387)
    LinearLayout llRoomLearn;


    private LearnersAdapter learnersAdapter;
    /**
     * The adapter is built over this same list instance, so results are written into it in place
     * and then announced with notifyDataSetChanged, never by swapping in a new list.
     */
    private List<LearnersBean> mList;

    private ChapterLessonInfo chapterLessonInfo;

    private ILearnersPresenter learnersPresenterDelegate;

    /**
     * The key must match the one initData reads back.
     */
    public static LearnersFragment getInstance(ChapterLessonInfo chapterLessonInfos) {
        LearnersFragment learnersFragment = new LearnersFragment();
        Bundle args = new Bundle();
        args.putParcelable("chapterLessonInfo", chapterLessonInfos);
        learnersFragment.setArguments(args);
        return learnersFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.room_learners_fragment;
    }

    @Override
    public void initView() {
        learnersPresenterDelegate = LearnersMvpManager.createLearnersPresenterDelegate(this);
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlviewRoomLearner.setLayoutManager(linearLayoutManager);

        learnersAdapter = new LearnersAdapter(R.layout.room_learnes_item_adapter, mList, 1);

        // Inflated against the list's parent without attaching, so layout parameters resolve while
        // the adapter decides where the footer goes.
        View footView = getLayoutInflater().inflate(R.layout.room_item_class_footer, (ViewGroup) rlviewRoomLearner.getParent(), false);
        learnersAdapter.addFooterView(footView, 0);
        TextView room_footer_phone_content = footView.findViewById(R.id.room_footer_phone_content);
        TextView room_footer_gmail_content = footView.findViewById(R.id.room_footer_gmail_content);
        // Contact details are read from MMKV storage; each falls back to fixed text when the
        // stored value is missing or empty.
        String reportPhone = MMKVUtil.getInstance().getString("reportPhone");
        String reportEmail = MMKVUtil.getInstance().getString("reportEmail");
        room_footer_phone_content.setText(getActivity().getResources().getString(R.string.public_report_home_phone) + (TextUtils.isEmpty(reportPhone) ? "400 555 0100" : reportPhone));
        room_footer_gmail_content.setText(getActivity().getResources().getString(R.string.public_report_home_gmail) + (TextUtils.isEmpty(reportEmail) ? "help@support.example" : reportEmail));

        rlviewRoomLearner.setAdapter(learnersAdapter);

        learnersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                //播放视频
                if (view.getId() == R.id.iv_learns_start) {
                    // The clicked position indexes mList to fetch that learner's video, which is
                    // passed to the player screen.
                    LearnPlayActivity.jumpToLearnPlayActivity(getActivity(), mList.get(i).getVedio());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments nothing is requested and the title stays unset.
        if (getArguments() == null) {
            return;
        }
        chapterLessonInfo = getArguments().getParcelable("chapterLessonInfo");
        if (chapterLessonInfo != null) {
            List<ChapterLessonInfo.LessonBean> lessonBeans = chapterLessonInfo.getLessonList();
            // A request goes out only when the lesson list has at least one entry; the first
            // lesson alone supplies the title.
            if (lessonBeans != null && lessonBeans.size() > 0) {
                tvContentTitle.setText(TextUtils.isEmpty(lessonBeans.get(0).getDesc()) ? "" : lessonBeans.get(0).getDesc());
                // An empty plan id is replaced by a fixed fallback id before the request is sent
                // for the current user.
                learnersPresenterDelegate.getLearnersList(UserManager.getInstance().getUserEntity().getId(), TextUtils.isEmpty(chapterLessonInfo.getPlanId()) ? "111" : chapterLessonInfo.getPlanId(), chapterLessonInfo.getType(), chapterLessonInfo.getUnitId());
            }
        }
    }

    @MVP_Itr
    public void onRequestLearnersSuccess(List<LearnersBean> learnersBean) {
        mList.clear();
        // At most three learners are kept; for example, five results keep the first three and two
        // results keep both.
        if (learnersBean.size() > 3) {
            mList.addAll(learnersBean.subList(0, 3));
        } else {
            mList.addAll(learnersBean);
        }
        learnersAdapter.notifyDataSetChanged();

    }

    @MVP_Itr
    public void onRequestLearnersError(String error) {
        // Returns without a dialog when the fragment is not visible, so a failure that arrives
        // after leaving the screen stays silent.
        if (!isVisible()) {
            return;
        }
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(getActivity())
                .setTitle(getString(R.string.room_dialog_title));
        // An empty error message selects the empty-guidance text; any other message selects the
        // failure text.
        if (TextUtils.isEmpty(error)) {
            builder.setDescription(getString(R.string.room_get_course_guidance_is_null));
        } else {
            builder.setDescription(getString(R.string.room_get_course_guidance_fail));
        }
        // Cancel closes the hosting activity. Retry calls initData again, which re-reads the
        // arguments and sends a new request.
        builder.setLeftText(getString(R.string.room_cancel))
                .setRightText(getString(R.string.retry_get_course_detail))
                .setLeftClickListener(view -> getActivity().finish())
                .setRightClickListener(view -> initData()).build().showDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
