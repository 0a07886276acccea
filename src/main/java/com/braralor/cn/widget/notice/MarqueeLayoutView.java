/*
 * Shows grant notices one at a time as a banner that slides down 23dp and fades in, shows each
 * notice's text, portrait and level background, then slides back up and hides. show() either
 * starts the banner's in-animation or queues the notice while busy is set. While queued notices
 * remain, the banner stays up and the inner UpMarqueeTextView swaps texts with its own out and in
 * animations, whose end callbacks call onOutFinished and scheduleNext. When the queue is empty
 * after a display period, outAnimator hides the view, clears busy and shows the next queued notice
 * if one arrived in the meantime. Touching the banner asks NoticePresenter to fetch the current
 * notice's room, which comes back through openRoom.
 */
package com.braralor.cn.widget.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalletec.frame.feedback.DialogProvider;
import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.widget.FinalCircleImageView;
import com.cydezo.ui.ActivityHost;
import com.braralor.cn.R;
import com.braralor.cn.models.core.Room;
import com.braralor.cn.proto.gateway.Ext;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.braralor.cn.ui.live.LiveActivity;
import com.braralor.cn.util.ImageUrlUtils;
import com.braralor.cn.widget.CustomScrollView;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.support.image.ImageLoader;

/**
 * 通知滚动布局
 */

public class MarqueeLayoutView extends FrameLayout implements NoticeContract.MarqueeView {

    private static final String TAG = MarqueeLayoutView.class.getSimpleName();
    private LinearLayout levelBackground;
    private FinalCircleImageView portraitView;
    private UpMarqueeTextView marqueeText;
    private AnimatorSet inAnimator;
    AnimatorSet outAnimator;
    private CustomScrollView scrollView;
    private String currentText = null;
    /**
     * Notices that arrived while a banner was showing, drained in first-in first-out order by
     * onOutFinished and by the outAnimator end listener.
     */
    Queue<GrantNotify> pendingNotices = new ConcurrentLinkedQueue<>();
    /**
     * True from the moment show() starts the in-animation until outAnimator ends; getAndSet lets
     * only one show() call start a banner, and every other call queues its notice.
     */
    private AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Milliseconds each text stays up before the next step. startScroll resets it to 3222 for
     * short texts and to eight times the text width for long ones, and it is read when each
     * delayed step is posted.
     */
    long displayDelay = 3222;
    private LinearInterpolator scrollInterpolator;

    private NoticePresenter presenter;

    public MarqueeLayoutView(Context context) {
        super(context);
        initView(context);
    }

    public MarqueeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarqueeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MarqueeLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        pendingNotices = new ArrayDeque<>();
    }

    private void initView(Context context) {
        // Hidden until show() makes it visible; the in-animation then supplies the fade.
        setVisibility(GONE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the banner layout straight into this FrameLayout, so the lookups below search
        // this view's children.
        View layout = inflater.inflate(R.layout.item_marquee, this, true);
        presenter = new NoticePresenter();
        presenter.attach(this);
        portraitView = (FinalCircleImageView) layout.findViewById(R.id.circle_head);
        levelBackground = (LinearLayout) layout.findViewById(R.id.top_layout);
        scrollView = (CustomScrollView) layout.findViewById(R.id.scroll_view_anim);
        initInAnimation(context, layout);
        initOutAnimation(context, layout);
        initTextView(context, layout);
    }

    // 按下时加载当前通知对应的房间
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down events reach the children only when a notice is current. With no notice, the down
        // is dropped and false is returned, so the rest of that gesture is not delivered here.
        boolean handled = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (currentNotice != null && presenter != null) {
                presenter.loadRoom(currentNotice.rid);
                handled = super.dispatchTouchEvent(ev);
            }
        } else {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    private void initInAnimation(Context context, View layout) {
        // Starts 23dp above its resting place and fully transparent, and ends in place over 888
        // ms.
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", -DensityUtil.dp2px(23), 0);
        translation.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        inAnimator = new AnimatorSet();
        inAnimator.play(translation).with(alpha);
        inAnimator.setDuration(888);
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Text, portrait, background and scroll are set at the start, so they are ready as
                // the banner fades in.
                showNormalText();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The choice is made when the in-animation ends, not when the posted step runs. An
                // empty queue hides the whole banner after displayDelay; otherwise the current
                // text slides out and onOutFinished brings in the next notice.
                if (pendingNotices.isEmpty()) {
                    postDelayed(() -> startOutAnimation(), displayDelay);
                } else
                    postDelayed(() -> showOutText(), displayDelay);

            }

            void startOutAnimation() {
                outAnimator.start();
            }

            void showOutText() {
                MarqueeLayoutView.this.showOutText();
            }

        });
    }

    private void initOutAnimation(Context context, View layout) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", 0, -DensityUtil.dp2px(23));
        translation.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        outAnimator = new AnimatorSet();
        outAnimator.play(translation).with(alpha);
        outAnimator.setDuration(1000);
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // busy is cleared before polling, so show(next) takes the not-busy branch and
                // restarts the in-animation for the queued notice.
                setVisibility(GONE);
                busy.set(false);
                GrantNotify next = pendingNotices.poll();
                if (next != null) {
                    show(next);
                }
            }
        });
    }

    private void initTextView(Context context, View layout) {
        marqueeText = (UpMarqueeTextView) layout.findViewById(R.id.text);
        // The ends of the text-level animations drive the queue: the end of an out-slide swaps in
        // the next notice, and the end of an in-slide schedules what follows it.
        marqueeText.setOnOutFinishedCallback(() -> onOutFinished());
        marqueeText.setOnInFinishedCallback(() -> scheduleNext());
    }

    /**
     * Runs after the old text has slid out. With the queue empty, the banner hides after
     * displayDelay. Otherwise the next notice becomes current, and its text slides in with the
     * portrait, background and scroll refreshed.
     */
    final void onOutFinished() {
        if (pendingNotices.isEmpty()) {
            postDelayed(() -> startOutAnimation(), displayDelay);
        } else {
            currentNotice = pendingNotices.poll();
            currentText = buildText(currentNotice);
            showInText();
        }
    }

    private GrantNotify currentNotice;

    final void startOutAnimation() {
        outAnimator.start();
    }

    /**
     * Runs after a new text has slid in and makes the same choice as the in-animation end: hide
     * the banner if nothing is queued, or slide this text out to make room.
     */
    final void scheduleNext() {
        if (pendingNotices.isEmpty()) {
            postDelayed(this::startOutAnimationDelayed, displayDelay);
        } else
            postDelayed(this::showOutText, displayDelay);
    }

    final void startOutAnimationDelayed() {
        outAnimator.start();
    }

    /**
     * Visibility is set before the busy check, so a call that only queues its notice still makes
     * the view visible.
     */
    public void show(GrantNotify notice) {
        setVisibility(VISIBLE);
        if (!busy.getAndSet(true)) {
            currentText = buildText(notice);
            currentNotice = notice;
            inAnimator.start();
        } else {
            pendingNotices.add(notice);
        }
    }

    /**
     * Joins the txt of every non-null Ext that has non-empty text, in list order and with no
     * separator; for example, the parts "A", null, "B" give "AB". A notice with no such parts
     * yields "", which the text setters ignore, leaving the previous text on screen.
     */
    private String buildText(GrantNotify notice) {
        StringBuilder builder = new StringBuilder();
        for (Ext ext : notice.ext) {
            if (ext != null && !TextUtils.isEmpty(ext.txt)) {
                builder.append(!TextUtils.isEmpty(ext.txt) ? ext.txt : "");
            }
        }

        return builder.toString();
    }

    /**
     * Levels 2 to 5 each have their own background, and every other value, including 1, 0 and
     * negatives, uses the level-one background. The text shader follows the same level.
     */
    private void setBackgroundByLevel(int level) {
        int resId;
        switch (level) {
            case 2:
                resId = R.mipmap.catch_notice_two_bg;
                break;
            case 3:
                resId = R.mipmap.catch_notice_third_bg;
                break;
            case 4:
                resId = R.mipmap.catch_notice_four_bg;
                break;
            case 5:
                resId = R.mipmap.catch_notice_six_bg;
                break;
            default:
                resId = R.mipmap.catch_notice_one_bg;
                break;
        }
        levelBackground.setBackgroundResource(resId);
        setTxtShader(level);
    }

    private void setTxtShader(int level) {
        Paint paint = marqueeText.getPaint();
        // currentText must be non-null here. This method is reached only through loadPortrait,
        // which runs only from the null-checked showNormalText and showInText.
        float width = paint.measureText(currentText, 0, currentText.length());
        Shader txtShader = null;
        // Level 5 gets a vertical gradient between two colours over 29dp, because both end points
        // share x = width / 2. Other levels use one colour at both ends, which paints flat.
        if (level == 5) {
            txtShader = new LinearGradient(width / 2, 0, width / 2, DensityUtil.dp2px(29), Color.parseColor("#ffed7a"), Color.parseColor("#d99920"), Shader.TileMode.CLAMP);
        } else {
            txtShader = new LinearGradient(width / 2, 0, width / 2, DensityUtil.dp2px(29), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Shader.TileMode.CLAMP);
        }
        paint.setShader(txtShader);
    }

    /**
     * Uses the first Ext whose user has a non-empty portrait; if none does, the loader is still
     * called with the empty default. With no current notice, nothing happens, so the background
     * and scroll also stay unchanged.
     */
    private void loadPortrait() {
        String portraitUrl = "";
        if (currentNotice != null) {
            Iterator<Ext> iterator = currentNotice.ext.iterator();
            while (iterator.hasNext()) {
                Ext ext = iterator.next();
                if (ext != null && ext.user != null && !TextUtils.isEmpty(ext.user.portrait)) {
                    portraitUrl = ext.user.portrait;
                    break;
                }
            }

            ImageLoader.with(this).load(ImageUrlUtils.toMediumImageUrl(portraitUrl))
                    .placeholder(R.mipmap.pic_portrait)
                    .error(R.mipmap.pic_portrait)
                    .thumbnail(0.1f)
                    .into(portraitView);
            setBackgroundByLevel(currentNotice.wawa.level);
            startScroll();
        }
    }

    // 文字超出宽度时横向滚动，并按文字长度延长显示时间
    private void startScroll() {
        if (marqueeText == null || scrollView == null)
            return;
        // Measures the current text against a 216dp window. A shorter text is parked at x = 0 with
        // the default 3222 ms delay. A longer one, for example 500px, sets displayDelay to 4000
        // ms: the text starts at the window's right edge and, after a 500 ms wait, slides left
        // over 4000 ms until it sits 8dp past its own width beyond the left edge.
        Paint paint = marqueeText.getPaint();
        float width = paint.measureText(currentText, 0, currentText.length());
        int screenWidth = DensityUtil.dp2px(216);
        if (width < screenWidth) {
            displayDelay = 3222;
            marqueeText.animate().cancel();
            marqueeText.setTranslationX(0);
            return;
        }
        displayDelay = (int) (width * 8);
        marqueeText.setTranslationX(screenWidth);
        // Created lazily and reused across scrolls; detaching clears it, so the next scroll
        // creates a new one.
        if (scrollInterpolator == null) {
            scrollInterpolator = new LinearInterpolator();
        }
        marqueeText.animate()
                .setInterpolator(scrollInterpolator)
                .translationX(-width - DensityUtil.dp2px(8))
                .setDuration(displayDelay).setStartDelay(500).start();
    }


    /**
     * Sets the text without animation, for the first notice of a banner.
     */
    final void showNormalText() {
        if (currentText != null) {
            marqueeText.setNormalText(currentText);
            loadPortrait();
        }
    }

    /**
     * Slides the current text up and out; the text view's out callback then calls onOutFinished.
     */
    final void showOutText() {
        if (currentText != null) {
            marqueeText.setOutText(currentText);
        }
    }

    private void showInText() {
        if (currentText != null) {
            marqueeText.setInText(currentText);
            loadPortrait();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
        scrollInterpolator = null;
    }

    @Override
    public void openRoom(Room room) {
        // Only rooms with a positive id are opened; a null room or a non-positive id does nothing.
        if (room != null && room.getId() > 0) {
            LiveActivity.start(getContext(), room);
        }
    }

    @Override
    public ActivityHost getActivityHandler() {
        // Throws IllegalArgumentException unless the view's context is an ActivityHost.
        if (getContext() instanceof ActivityHost) {
            return (ActivityHost) getContext();
        } else {
            throw new IllegalArgumentException("you must implement IActivityHandler");
        }
    }

    @Override
    public DialogProvider getDialogHandler() {
        // No dialog host is provided, so callers get null.
        return null;
    }
}
