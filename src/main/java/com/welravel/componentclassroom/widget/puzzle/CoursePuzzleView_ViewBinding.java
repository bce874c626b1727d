/*
 * Fills CoursePuzzleView's annotated view fields from a source view by id and clears them on
 * unbind. ButterKnife.bind(this, rootView) in initView creates it with the inflated root as
 * source. Each lookup is required, so a missing or wrongly typed view makes binding fail.
 * courseplayBar is not set here.
 */
package com.welravel.componentclassroom.widget.puzzle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.componentclassroom.R;

public class CoursePuzzleView_ViewBinding implements Unbinder {
  private CoursePuzzleView target;

  @UiThread
  public CoursePuzzleView_ViewBinding(CoursePuzzleView target) {
    // With one argument, the target itself is searched for the views.
    this(target, target);
  }

  @UiThread
  public CoursePuzzleView_ViewBinding(CoursePuzzleView target, View source) {
    this.target = target;

    target.outPiece = Utils.findRequiredViewAsType(source, R.id.out_piece, "field 'outPiece'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.puzzle_frame, "field 'frame'", ImageView.class);
    target.inPiece = Utils.findRequiredViewAsType(source, R.id.in_piece, "field 'inPiece'", FrameLayout.class);
    target.dash = Utils.findRequiredViewAsType(source, R.id.puzzle_dash, "field 'dash'", ImageView.class);
    target.puzzleBg = Utils.findRequiredViewAsType(source, R.id.puzzle_bg, "field 'puzzleBg'", ImageView.class);
    target.outPieceBg = Utils.findRequiredViewAsType(source, R.id.out_piece_bg, "field 'outPieceBg'", ImageView.class);
    target.puzzleBottomBg = Utils.findRequiredViewAsType(source, R.id.puzzle_bottom_bg, "field 'puzzleBottomBg'", ImageView.class);
    target.trumpet = Utils.findRequiredViewAsType(source, R.id.trumpet, "field 'trumpet'", ImageView.class);
    target.chooseRight=Utils.findRequiredViewAsType(source,R.id.choose_right_lottie_view,"field 'chooseRight'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePuzzleView target = this.target;
    // A second unbind throws; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field that the constructor set.
    target.outPiece = null;
    target.frame = null;
    target.inPiece = null;
    target.dash = null;
    target.puzzleBg = null;
    target.outPieceBg = null;
    target.puzzleBottomBg = null;
    target.trumpet = null;
    target.chooseRight=null;
  }
}
