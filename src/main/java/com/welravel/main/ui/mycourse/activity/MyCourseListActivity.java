/*
 * Hosts a tabbed pager of five course-list fragments, one per level, under a toolbar whose title
 * and arrow open a bottom dialog. initView builds the presenter, toolbar, dialog and pager in that
 * order, so the dialog exists before any click reaches onClick. A successful network callback
 * rebuilds the pager. The dialog's two choices hide or show the tab strip, and the arrow turns on
 * opening and turns back on dismissal. Analytics sessions follow the activity's resume and pause.
 */
package com.welravel.main.ui.mycourse.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.widget.FragmentAdapter;
import com.welravel.component.widget.expandlayout.Utils;
import com.welravel.main.R;
import com.welravel.main.mvp.manager.MyCourseSupMvpManager;
import com.welravel.main.mvp.presenter.IMyCourseListSupPresenter;
import com.welravel.main.presenter.MyCourseListSupPresenter;
import com.welravel.main.ui.mycourse.fragment.MyCourseListFragment;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的课程列表
 * */
@MVP_V(key = "MyCourseSup", packaged = "com.welravel.main.mvp", presenters = MyCourseListSupPresenter.class)
public class MyCourseListActivity extends BaseActivity {
  @BindView(R.id.tablayout)
  TabLayout tablayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.iv_arrow_down)
  ImageView ivArrowDown;
  private Dialog mDialog;
  private IMyCourseListSupPresenter mPresenter;

  @Override
  public int initLayoutResId() {
    return R.layout.main_activity_myclass_list;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    mPresenter = MyCourseSupMvpManager.createMyCourseListSupPresenterDelegate(this);
    initToolbar();
    initData();
    initDialog();
    onDataRead();

  }

  private void initToolbar() {
    toolbar.setTitle("");
    toolbar.setNavigationIcon(R.mipmap.main_icon_back);
    // Sets the toolbar as action bar only if none is set yet; the title text comes from the
    // activity label through getTitle.
    if (getSupportActionBar() == null) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    toolbarTitle.setText(getTitle());
  }

  private void onDataRead() {

    initFragmenAdapter();
  }

  private void initData() {

  }

  @MVP_Itr
  public void requestNetworkSuccess() {
    onDataRead();
  }


  @MVP_Itr
  public void requestNetworkFaild() {

  }

  /**
   * The null checks make it return quietly when the fragment manager or views are unavailable.
   */
  public void initFragmenAdapter() {
    if (getSupportFragmentManager() == null) {
      return;
    }
    List<Fragment> listsFragment = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    // Levels 1 to 5 give the tab titles "Level 1" to "Level 5", and each fragment receives its
    // level as the "type" argument.
    for (int level = 1; level < 6; level++) {
      titles.add("Level " + level);
      listsFragment.add(createListFragments(level));
    }
    FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), listsFragment, titles);
    if (viewpager != null && tablayout != null) {
      viewpager.setAdapter(adapter);
      tablayout.setupWithViewPager(viewpager);
    }
  }


  @OnClick({R.id.iv_arrow_down, R.id.toolbar_title})
  public void onClick(View view) {
    // Shows the dialog only if it exists and is not already showing; the arrow turns from 0 to 180
    // on every click.
    if (mDialog != null && !mDialog.isShowing()) {
      mDialog.show();
    }

    Utils.createRotateAnimator(ivArrowDown, 0, 180).start();
  }

  /**
   * Arguments are attached before the adapter receives the fragment, so the fragment can read
   * "type" when it is created.
   */
  private MyCourseListFragment createListFragments(int level) {
    MyCourseListFragment fragment = new MyCourseListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", level);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void initDialog() {
    mDialog = new Dialog(this, R.style.public_DialogBottomStyle);
    mDialog.setCanceledOnTouchOutside(true);
    Window window = mDialog.getWindow();
    // Without a window the dialog keeps the default look and its buttons get no listeners.
    if (window == null) {
      return;
    }
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);
    // Content is set on the window first so that findViewById on the dialog can find the three
    // text views.
    window.setContentView(View.inflate(this, R.layout.main_dialog_my_course_list, null));
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    TextView tvClassType = mDialog.findViewById(R.id.tv_class_type);
    TextView tvClassSystem = mDialog.findViewById(R.id.tv_class_system);
    TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);

    // Choosing course type hides the level tabs; choosing course system shows them again.
    tvClassType.setOnClickListener(view -> {
      tablayout.setVisibility(View.GONE);
      mDialog.dismiss();

    });
    tvClassSystem.setOnClickListener(view -> {
      tablayout.setVisibility(View.VISIBLE);
      mDialog.dismiss();

    });
    tvCancel.setOnClickListener(view -> mDialog.dismiss());
    // Every dismissal, including cancel and an outside touch, turns the arrow back from 180 to 0.
    mDialog.setOnDismissListener(dialog ->
            Utils.createRotateAnimator(ivArrowDown, 180, 0).start());
  }

  /**
   * Intent for starting this screen; it needs no extras.
   */
  public static Intent buildIntent(Context context) {
    return new Intent(context, MyCourseListActivity.class);
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Pairs with onPause to mark the analytics session bounds.
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
