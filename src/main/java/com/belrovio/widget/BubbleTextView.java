/*
 * A text bubble that shows a points score and bobs up and down while visible. setData and
 * setTimeCount both make it visible and start the endless float animation. setTimeCount can first
 * count down and switch to the score when the count ends. animDismiss stops the float and flies
 * the bubble to a target point while it shrinks and fades. It then restores position, scale and
 * alpha, hides the bubble, clears tag and data, and calls the listener. floatAnimator and
 * countDownTimer are the shared state these calls start and cancel.
 */
package com.belrovio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrovio.entity.UnclaimedIntegralEntity;
import com.belrovio.util.CommonUtils;

import java.util.Random;

public class BubbleTextView extends AppCompatTextView {
    /**
     * Created by startFloatAnimation. animDismiss cancels it unconditionally, so setData with
     * non-null data or setTimeCount must have run first.
     */
    private ObjectAnimator floatAnimator;

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOffset(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOffset(context);
    }

    public BubbleTextView(Context context) {
        super(context);
        initOffset(context);
    }

    /**
     * The float amplitude, 5 dp converted to pixels, set by every constructor.
     */
    private float offsetPx;


    private void initOffset(Context context) {
        offsetPx = CommonUtils.dp2px(context, 5.0F);
    }

    private UnclaimedIntegralEntity.ListBean dataBean;


    public UnclaimedIntegralEntity.ListBean getDataBean() {
        return dataBean;
    }


    public void setData(UnclaimedIntegralEntity.ListBean dataBean) {
        this.dataBean = dataBean;
        if (dataBean != null) {
            setVisibility(View.VISIBLE);
            setText(dataBean.getScore() + "\n" + "积分");
            // The random flag chooses whether the bob starts upward or downward, so separate
            // bubbles need not move in step.
            boolean isAddOrSubtractOffset = new Random().nextInt(2) == 1;
            startFloatAnimation(isAddOrSubtractOffset);
        }
    }

    private void startFloatAnimation(boolean isAddOrSubtractOffset) {
        // A running animation is kept as it is, so repeated calls neither restart it nor change
        // its direction.
        if (floatAnimator != null && floatAnimator.isRunning()) {
            return;
        }
        if (isAddOrSubtractOffset) {
            // One 2000 ms cycle goes from one extreme to the other and back, e.g. with a 15 px
            // offset −15 → 15 → −15, repeating without end.
            floatAnimator = ObjectAnimator.ofFloat(this, "translationY", -offsetPx, offsetPx, -offsetPx);
        } else {
            floatAnimator = ObjectAnimator.ofFloat(this, "translationY", offsetPx, -offsetPx, offsetPx);
        }
        floatAnimator.setDuration(2000);
        floatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        floatAnimator.start();
    }

    public void animDismiss(float targetX, float targetY, OnAnimDismissListener onAnimDismissListener) {
        float startX = getX();
        float startY = getY();
        floatAnimator.cancel();
        AnimatorSet animatorSet = new AnimatorSet();
        // Both tracks start from translation 0. For example, a view at x = 100 with no prior
        // translation and a target of 400 animates translationX from 0 to 300 and ends at x = 400.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(this, "translationX", 0f, targetX - startX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", 0f, targetY - startY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        animatorSet.play(translationX).with(translationY).with(scaleX).with(scaleY).with(alpha);
        animatorSet.setDuration(500);
        animatorSet.start();
        // The listener is added after start but still receives onAnimationEnd when the 500 ms run
        // completes.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // setX and setY adjust translation so the view returns to where the dismissal
                // began. Scale and alpha are restored so the hidden bubble can be shown again by
                // setData or setTimeCount.
                setX(startX);
                setY(startY);
                setAlpha(1f);
                setScaleX(1f);
                setScaleY(1f);
                setVisibility(View.INVISIBLE);
                setTag(null);
                // After this, getDataBean returns null until setData is called again.
                dataBean = null;
                onAnimDismissListener.onDismiss();
            }
        });
    }

    public interface OnAnimDismissListener {
        void onDismiss();
    }

    private CountDownTimer countDownTimer;

    /**
     * Set to true when a countdown starts and to false whenever the score is shown.
     */
    boolean isTimeCount = false;

    /**
     * A second value of 0 shows the score at once; otherwise the timer counts down and shows the
     * score when it ends. An earlier timer is cancelled first.
     */
    public void setTimeCount(int second, int score) {
        cancel();
        setVisibility(View.VISIBLE);
        boolean isAddOrSubtractOffset = new Random().nextInt(2) == 1;
        startFloatAnimation(isAddOrSubtractOffset);
        if (second == 0) {
            setText(score + "\n" + "积分");
            isTimeCount = false;
        } else {
            // 创建一个倒计时器，总时长为 second 秒（以毫秒为单位），每次通知时间间隔为1秒
            countDownTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 更新UI，显示剩余时间
                    setText(formatTime(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // 倒计时结束时的回调
                    setText(score + "\n" + "积分");
                    isTimeCount = false;
                }
            };
            // 启动倒计时器
            countDownTimer.start();
            isTimeCount = true;
        }
    }


    public boolean isTimeCount() {
        return isTimeCount;
    }

    /**
     * Stops only the countdown. The float animation, the current text and isTimeCount are left as
     * they are.
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private String formatTime(long milliseconds) {
        // The remaining time is truncated to whole seconds, and each field is padded to two
        // digits. E.g. 3725000 ms gives 1 h, 2 min, 5 s → 01:02:05. 65000 ms gives 01:05 because a
        // zero hour field is omitted.
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        StringBuilder timeString = new StringBuilder();
        if (hours > 0) {
            if (hours >= 10) {
                timeString.append(hours);
            } else {
                timeString.append("0").append(hours);
            }
            timeString.append(":");
        }
        if (minutes >= 10) {
            timeString.append(minutes);
        } else {
            timeString.append("0").append(minutes);
        }
        timeString.append(":");
        if (seconds >= 10) {
            timeString.append(seconds);
        } else {
            timeString.append("0").append(seconds);
        }
        return timeString.toString();

    }
}
