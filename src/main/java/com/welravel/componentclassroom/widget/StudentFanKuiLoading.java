/*
 * Builds a bottom-anchored feedback dialog where the user picks one of three faces, one or more
 * tags and an optional comment, then hands a filled LoadingSendBean to the listener set through
 * setItemOnClickInterface. The caller supplies tag beans through setTabData before showDialog,
 * which stores the incoming type and highlights the matching face. A face tap swaps the shown tags
 * to that face's bean. Tag picks from the TagFlowLayout arrive in onSelected and enable or disable
 * the commit button, and comment edits are kept trimmed in textComment. On commit the pieces are
 * copied into the single LoadingSendBean created in initView.
 */
package com.welravel.componentclassroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.welravel.component.widget.MyToast;
import com.welravel.component.widget.flowlayout.FlowLayout;
import com.welravel.component.widget.flowlayout.TagAdapter;
import com.welravel.component.widget.flowlayout.TagFlowLayout;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.LoadingSendBean;
import com.welravel.componentclassroom.model.bean.Student_Dialog_TabBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 *
 * desc ：反馈dialog
 */
public class StudentFanKuiLoading implements View.OnClickListener, TextWatcher, TagFlowLayout.OnSelectListener{
    private Activity mContext;
    private Dialog dialog;
    private ArrayList<View> tabViews;
    /**
     * Index of the last tapped face, 0 for BAD, 1 for NORMAL and 2 for GOOD; it indexes both views
     * and Datas.
     */
    int switchTabPosition; // 点击笑脸切换到不同的数据
    /**
     * Holds every bean passed to setTabData across all calls; a face tap reads the bean at its own
     * index here.
     */
    private List<Student_Dialog_TabBean> Datas;
    private TagAdapter<String> tabadapter;
    /**
     * Tags currently shown; positions from onSelected index into this list, and switchDataTab
     * refills it in place while also clearing selectorDatas so old positions are not reused.
     */
    private ArrayList<String> datas;
    private ArrayList<String> pushTabs;
    /**
     * Positions of the selected tags, rebuilt on each onSelected call; null before the first
     * selection and after a face switch.
     */
    private ArrayList<Integer> selectorDatas;
    private int size;
    /**
     * True once a face is tapped after showDialog; only then does commit replace the feedback type
     * that showDialog stored.
     */
    private boolean isClickSmiley;
    private int mCont;
    private String mType;
    private View[] views;
    private ClickLinstener clickLinstener;
    /**
     * Created once in initView and overwritten on each commit, so the listener receives the same
     * instance every time.
     */
    private LoadingSendBean loadingSendBean;
    private String textComment;
    ImageView iv_loading_brack;
    TagFlowLayout tl_mytab;
    TextView tv_bumanyi, tv_manyi, tv_yiban, tv_commit;
    EditText et_comment;

    public StudentFanKuiLoading(@NonNull Activity context) {
        pushTabs = new ArrayList<>();
        tabViews = new ArrayList<>();
        Datas = new ArrayList<>();
        isClickSmiley = false;
        mContext = context;
        initView();
    }

    /**
     * 初始化组建
     */
    private void initView() {
        //填充并设置样式
        View loadingView = View.inflate(mContext, R.layout.room_include_fankui_bg, null);
        iv_loading_brack = loadingView.findViewById(R.id.iv_loading_brack);
        iv_loading_brack.setOnClickListener(this);
        tv_bumanyi = loadingView.findViewById(R.id.tv_bumanyi);
        tv_manyi = loadingView.findViewById(R.id.tv_manyi);
        tv_yiban = loadingView.findViewById(R.id.tv_yiban);
        tv_commit = loadingView.findViewById(R.id.tv_commit);
        et_comment = loadingView.findViewById(R.id.et_comment);
        tv_commit.setOnClickListener(this);
        tv_yiban.setOnClickListener(this);
        tv_manyi.setOnClickListener(this);
        tv_bumanyi.setOnClickListener(this);
        et_comment.addTextChangedListener(this);
        tl_mytab = loadingView.findViewById(R.id.tl_mytab);
        tl_mytab.setOnSelectListener(this);

        // Order matters: indices 0, 1 and 2 match the positions onClick assigns to the faces and
        // the BAD, NORMAL, GOOD order in tabType.
        views = new View[]{tv_bumanyi, tv_yiban, tv_manyi};
        //默认dialog
        dialog = new Dialog(mContext, R.style.room_dialog2);
        dialog.setContentView(loadingView);
        //底部dalog
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the bottom edge at full screen width, with its height fitting the
        // content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loadingSendBean = new LoadingSendBean();
        loadingSendBean.setSubject("1"); // 不知道是什么
    }

    /**
     * Highlights the face matching mType, which must be non-null; any value other than BAD, NORMAL
     * or GOOD leaves every face unhighlighted. It does not clear the other faces; the close paths
     * do that through selectorFalse.
     */
    private void initSelector() {
        if (mType.equals("BAD")) {
            selectTab(tv_bumanyi, true);
        } else  if (mType.equals("NORMAL")){
            selectTab(tv_yiban, true);
        } else if (mType.equals("GOOD")){
            selectTab(tv_manyi, true);
        }
    }

    /**
     * 设置tab是否被选中
     *
     * @param view
     * @param isSelected
     */
    private void selectTab(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }


    /**
     * 选中的tab数据
     *
     * @param selectedList
     */
    @Override
    public void onSelected(Set<Integer> selectedList) {
        // The commit button is enabled only while at least one tag is selected; e.g. picking tags
        // 0 and 2 gives size 2, selects tv_commit and stores both positions in the Set's iteration
        // order.
        size = selectedList.size();
        switchBtn(size);
        selectorDatas = new ArrayList<>();
        for (Integer list : selectedList) {
            selectorDatas.add(list);// position(0,1,2)
        }
    }

    /**
     * 设置后台的tab展示数据
     *
     * @param dats
     */
    public void setTabData(List<Student_Dialog_TabBean> dats, String type) {
        // Datas keeps every call's beans, while datas is rebuilt with only the tags whose feedback
        // type equals type, which must be non-null; e.g. beans BAD with [a, b] and GOOD with [c],
        // given type GOOD, yield datas [c].
        Datas.addAll(dats);
        datas = new ArrayList<>();
        for (int i = 0; i < dats.size(); i++) {
            if (type.equals(dats.get(i).getFeedbackType())) {   // 只取与type对应的标签
                List<String> tags = dats.get(i).getTags();
                datas.addAll(tags);
            }
        }
        // The adapter is built over datas, and each tag is inflated as its own TextView showing
        // the tag.
        tabadapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String lable) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.roon_fankui_loading_tab_bg, parent, false);
                view.setText(lable);
                return view;
            }
        };
        tl_mytab.setAdapter(tabadapter);
    }

    /**
     * Needs setTabData first so that tabadapter exists. It throws if Datas has no entry at
     * switchTabPosition. The adapter's tags are replaced by only that bean's tags.
     */
    private void switchDataTab() {
        tabType(switchTabPosition);
        Student_Dialog_TabBean student_dialog_tabBean = Datas.get(switchTabPosition);
        datas.clear();
        datas.addAll(student_dialog_tabBean.getTags());
        tl_mytab.setAdapter(tabadapter);
        // Clearing the selection together with the list keeps old positions off the new tags, and
        // switchBtn(0) disables commit until a new tag is picked.
        selectorDatas = null;
        size = 0;
        switchBtn(size);
    }

    @OnClick({2131493279, 2131494185, 2131494168, 2131494292, 2131494229})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_loading_brack) {
            selectorFalse();//关掉dialog时清除所有选中状态
            dialog.dismiss();
        } else if (id == R.id.tv_commit) {
            // Commit proceeds only while tv_commit is selected, which switchBtn keeps in step with
            // the tag count; otherwise a toast asks for a tag.
            if (tv_commit.isSelected()){
                // Without a face tap, the feedback type stays the one showDialog stored.
                if (isClickSmiley) {
                    loadingSendBean.setFeedbackType(tabType(switchTabPosition));
                }
                // A blank or whitespace-only comment is sent as an empty string, since textComment
                // is already trimmed.
                if (!TextUtils.isEmpty(textComment)) {
                    loadingSendBean.setContent(textComment);
                } else {
                    loadingSendBean.setContent("");
                }
                pushTabs.clear();
                // Selected positions map to datas entries joined by commas with no trailing comma;
                // e.g. datas [x, y, z] with positions [2, 0] gives "z,x", and pushTabs collects
                // the same two tags.
                if (selectorDatas!=null && selectorDatas.size() > 0) {
                    StringBuffer strBuff = new StringBuffer();
                    for (int i = 0; i < selectorDatas.size(); i++) {
                        pushTabs.add(datas.get(selectorDatas.get(i)));
                        strBuff.append(datas.get(selectorDatas.get(i)));
                        if (i != selectorDatas.size() - 1){
                            strBuff.append(",");
                        }
                    }
                    loadingSendBean.setTag(strBuff.toString());
                } else {
                    loadingSendBean.setTag("");
                }
                // With no listener the bean is filled but nothing is sent, and the dialog stays
                // open in either case.
                if (clickLinstener != null) {
                    clickLinstener.clickLinstenerSubmit(loadingSendBean);
                }
            } else {
                MyToast.getInstance().showShortToast(mContext,"请选择评价标签~");
            }
        } else if (id == R.id.tv_bumanyi) {
            isClickSmiley = true;
            // A face tap records its index, shows that bean's tags, then highlights only that
            // face.
            switchTabPosition = 0;
            switchDataTab();
            switchTab(switchTabPosition);
        } else if (id == R.id.tv_yiban) {
            isClickSmiley = true;
            switchTabPosition = 1;
            switchDataTab();
            switchTab(switchTabPosition);
        } else if (id == R.id.tv_manyi) {
            isClickSmiley = true;
            switchTabPosition = 2;
            switchDataTab();
            switchTab(switchTabPosition);
        }
    }
    /**
     * Clears the highlight on all three faces; the tag selection and the comment text are left as
     * they are.
     */
    private void selectorFalse (){
        selectTab(tv_bumanyi, false);
        selectTab(tv_manyi, false);
        selectTab(tv_yiban, false);
    }

    /**
     * Maps a face index to its feedback type string; any index outside 0 to 2 returns null.
     */
    public String tabType(int switchTabPosition){
        String type = null;
        if (switchTabPosition == 0){
            type = "BAD";
        } else if (switchTabPosition == 1){
            type = "NORMAL";
        } else if (switchTabPosition == 2){
            type = "GOOD";
        }
        return type;
    }
    /**
     * 切换脸
     *
     * @param position
     */
    private void switchTab(int position) {
        //首先清除所有的selected==false，然后设置当前的selected==true
        for (int i = 0; i < views.length; i++) {
            // position must be 0 to 2 or views[position] throws; clearing all three first leaves
            // exactly one face highlighted.
            views[i].setSelected(false);
        }
        View v = views[position];
        v.setSelected(true);
    }

    /**
     * 设置button
     *
     * @param count
     */
    private boolean switchBtn(int count) {
        // The selected state of tv_commit serves as the enabled flag that onClick checks, and the
        // returned boolean is the same flag.
        if (count > 0) {
            tv_commit.setSelected(true);
            return true;
        } else {
            tv_commit.setSelected(false);
            return false;
        }
    }

    /**
     * 最多输入200字符
     *
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {
        // mCont keeps the raw length while textComment is trimmed, so "  hi " is stored as "hi".
        mCont = s.length();
        textComment = s.toString().trim();
        int len = textComment.length();
        // The toast fires only when the trimmed length is exactly 200.
        if (200 == len) {
            MyToast.getInstance().showShortToast(mContext,"最大字符200字");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 点击按钮的回调
     */
    public interface ClickLinstener {
        /**
         * Called with the shared bean on each commit that passes the tag check.
         */
        void clickLinstenerSubmit(LoadingSendBean loadingSendBean);
    }

    /**
     * 设置itemView点击事件接口
     *
     * @param l
     */
    public void setItemOnClickInterface(ClickLinstener l) {
        clickLinstener = l;
    }

    /**
     * Acts only when the dialog is not already showing, so a repeat call while it is open keeps
     * the earlier type. Resetting isClickSmiley stops a face tapped during an earlier showing from
     * overriding the new type at commit.
     */
    public void showDialog(String s) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            mType = s;// item的type
            isClickSmiley = false;
            loadingSendBean.setFeedbackType(mType);
            initSelector(); // 按type默认选中
        }
    }

    /**
     * Clears the face highlights before dismissing, as the close button path in onClick does.
     */
    public void dismissDialog(){
        if (dialog != null && dialog.isShowing()){
            selectorFalse();
            dialog.dismiss();
        }
    }
}
