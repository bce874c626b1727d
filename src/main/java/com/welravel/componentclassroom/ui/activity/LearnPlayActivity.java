/*
 * Full-screen player for one video whose address arrives in the "vedio" extra. initView sets up
 * the LearnsPlayView, starts playback and closes the screen when the player reports completion.
 * Pause and resume follow the activity lifecycle, and onDestroy releases the players held by
 * GSYVideoManager.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.welravel.component.base.BaseActivity;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.widget.LearnsPlayView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * 视频播放
 */
public class LearnPlayActivity extends BaseActivity {
    @BindView(R2.id.lp_learns_play)
    LearnsPlayView lpLearnsPlay;

    private String vedio;

    OrientationUtils orientationUtils;


    /**
     * The extra key must match the one read in initView; a launch that skips this method leaves
     * the address null.
     */
    public static void jumpToLearnPlayActivity(Context context, String vedio) {
        Intent intent = new Intent(context, LearnPlayActivity.class);
        intent.putExtra("vedio", vedio);
        context.startActivity(intent);
    }

    /**
     * Empty override, so whatever status-bar handling BaseActivity performs in this hook does not
     * run on this screen.
     */
    @Override
    protected void goneStatuBar() {
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_learn_play;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Static setter, so this show type stays in effect for players created after this screen
        // as well.
        GSYVideoType.setShowType(4);
        lpLearnsPlay.setDismissControlTime(5000);
        lpLearnsPlay.onVideoPause();
        vedio = getIntent().getStringExtra("vedio");
        lpLearnsPlay.setUp(vedio, true, "");
        lpLearnsPlay.getBackButton().setVisibility(View.VISIBLE);
        lpLearnsPlay.setIsTouchWiget(false);
        lpLearnsPlay.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Playback starts right after setUp. The completion listener is attached afterwards and
        // calls finish directly.
        lpLearnsPlay.startPlayLogic();
        lpLearnsPlay.setPlayCompleteLister(new LearnsPlayView.LearnsPlayCompleteLister() {
            @Override
            public void playComplete() {
                finish();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        lpLearnsPlay.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lpLearnsPlay.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static call, so it releases players owned by other screens too, not only this one.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // Clearing the callbacks before the base back handling means no callback set on the player
        // fires while the activity closes.
        lpLearnsPlay.setVideoAllCallBack(null);
        super.onBackPressed();
    }

}
