package com.welravel.works.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welravel.works.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of three overlapping avatars of the children who liked a work. The listener fills them;
 * the last slot is the first liker's, and slots it leaves alone stay hidden.
 */
public class SDAvatarListLayout extends LinearLayout {

    private final List<SDCircleImageView> mAvatars = new ArrayList<>();

    public SDAvatarListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.works_avatar_list_layout, this);
        mAvatars.add(findViewById(R.id.avatar_1));
        mAvatars.add(findViewById(R.id.avatar_2));
        mAvatars.add(findViewById(R.id.avatar_3));
    }

    public interface ShowAvatarListener {
        void showImageView(List<SDCircleImageView> avatars);
    }

    public void setAvatarListListener(ShowAvatarListener listener) {
        for (SDCircleImageView avatar : mAvatars) {
            avatar.setVisibility(View.GONE);
        }
        listener.showImageView(mAvatars);
    }
}
