/*
 * Shows queued chat messages and notices as views that slide from right to left across this
 * layout. DanmakuModel and GrantNotify objects wait in two first-in-first-out lists. Three
 * DanmakuItem slots play messages and one NoticeItem plays notices. Each slot marks itself busy
 * with a non-null view tag from show() until its animation ends, is cancelled, or its setup fails;
 * then its finish listener calls back here so the next queued item can be taken. The queues are
 * dropped on detach and recreated on attach. The public add methods are marked for the UI thread.
 */
package com.braralor.cn.widget.danma;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.UiThread;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.cn.R;
import com.braralor.cn.util.ColorUtils;
import com.braralor.cn.util.DrawableTextBuilder;
import com.braralor.cn.util.MentionUtils;
import com.dalletec.frame.callback.Callback;
import com.braralor.cn.l.model.UserHolder;
import com.braralor.cn.model.IndexHolder;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.models.DanmakuModel;
import com.braralor.cn.models.user.User;
import com.braralor.cn.proto.gateway.Ext;
import com.braralor.cn.proto.gateway.GrantNotify;
import com.cymevio.base.event.EventBusTop;

import common.log.util.LogUtil2;

import java.util.LinkedList;

import javax.annotation.Nonnull;

public class SimpleDanmakuView extends LinearLayout {
    private static final String TAG = "SimpleDanmakuView";
    private boolean isStarted = false;
    /**
     * Messages waiting for a free slot, oldest first; null while the view is detached, which makes
     * adds and lookups return early.
     */
    private LinkedList<DanmakuModel> pendingDanmaku = new LinkedList<>();
    /**
     * Notices waiting for the single notice slot, oldest first; null while detached, like the
     * message queue.
     */
    private LinkedList<GrantNotify> pendingNotices = new LinkedList<>();
    private NoticeItem noticeView;
    private DanmakuItem itemOne;
    private DanmakuItem itemTwo;
    private DanmakuItem itemThree;
    /**
     * Shared by all three message slots; a freed slot leads to one attempt to place the oldest
     * queued message, which goes to the first idle slot and not necessarily to the slot that just
     * finished.
     */
    private DanmakuItem.DanmakuFinishListener itemFinishListener = new DanmakuItem.DanmakuFinishListener() {
        @Override
        public void onFinished(DanmakuItem item) {
            onDanmakuItemFree(item);
        }
    };
    private NoticeItem.NoticeFinishListener noticeFinishListener = new NoticeItem.NoticeFinishListener() {
        @Override
        public void onFinished(NoticeItem item) {
            onNoticeFree(item);
        }
    };

    public SimpleDanmakuView(Context context) {
        this(context, null);
    }

    public SimpleDanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Each slot inflated its view with this layout as parent but without attaching it, so the
     * views are added here in the order notice, itemThree, itemTwo, itemOne, which fixes their
     * order among this layout's children.
     */
    private void initViews() {
        itemOne = new DanmakuItem(getContext(), this);
        itemTwo = new DanmakuItem(getContext(), this);
        itemThree = new DanmakuItem(getContext(), this);
        noticeView = new NoticeItem(getContext(), this);
        itemOne.setFinishListener(itemFinishListener);
        itemTwo.setFinishListener(itemFinishListener);
        itemThree.setFinishListener(itemFinishListener);
        noticeView.setFinishListener(noticeFinishListener);

        noticeView.attachTo(this);
        itemThree.attachTo(this);
        itemTwo.attachTo(this);
        itemOne.attachTo(this);
    }

    private void onDanmakuItemFree(DanmakuItem freeItem) {
        // The freed slot is not passed on; showNextDanmaku searches again from itemOne.
        showNextDanmaku();
    }

    private void onNoticeFree(NoticeItem noticeItem) {
        showNextNotice();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the layout's own pass, each slot's view is measured again with Integer.MAX_VALUE
        // as the parent spec for both axes; slideIn later reads the views' widths for travel
        // distance and duration.
        measureChild(itemOne.rootView, Integer.MAX_VALUE, Integer.MAX_VALUE);
        measureChild(itemTwo.rootView, Integer.MAX_VALUE, Integer.MAX_VALUE);
        measureChild(itemThree.rootView, Integer.MAX_VALUE, Integer.MAX_VALUE);
        measureChild(noticeView.rootView, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Only one notice plays at a time. If the notice slot is busy, the head stays queued and is
     * tried again when that slot's finish callback arrives.
     */
    private void showNextNotice() {
        if (pendingNotices == null || pendingNotices.isEmpty()) {
            return;
        }
        GrantNotify grantNotify = pendingNotices.getFirst();
        if (!noticeView.isBusy()) {
            noticeView.show(grantNotify);
            // Removed after show() returns, and show catches its own exceptions, so a notice that
            // fails is still dequeued and the posted finish callback moves on to the next one.
            pendingNotices.removeFirst();
            return;
        }
    }

    /**
     * Places at most one message per call, into the first idle slot in the order itemOne, itemTwo,
     * itemThree. For example, with itemOne playing and itemTwo idle, the head goes to itemTwo. If
     * all three are busy, the head waits until a slot's finish callback calls this again.
     */
    private void showNextDanmaku() {
        LogUtil2.log(TAG, "checkFree");
        if (pendingDanmaku == null || pendingDanmaku.size() <= 0)
            return;
        DanmakuModel danmaku = pendingDanmaku.getFirst();
        if (!itemOne.isBusy()) {
            itemOne.show(danmaku);
            pendingDanmaku.removeFirst();
        } else if (!itemTwo.isBusy()) {
            itemTwo.show(danmaku);
            pendingDanmaku.removeFirst();
        } else if (!itemThree.isBusy()) {
            itemThree.show(danmaku);
            pendingDanmaku.removeFirst();
        }
    }

    @UiThread
    public void addDanmaku(DanmakuModel danmaku) {
        if (pendingDanmaku == null) {
            return;
        }
        pendingDanmaku.add(danmaku);
        showNextDanmaku();
    }

    @UiThread
    public void addNotice(GrantNotify notice) {
        if (pendingNotices == null) {
            return;
        }
        pendingNotices.add(notice);
        showNextNotice();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the queues turns later adds and next-item lookups into no-ops until the view is
        // attached again.
        super.onDetachedFromWindow();
        pendingDanmaku.clear();
        pendingDanmaku = null;
        pendingNotices.clear();
        pendingNotices = null;
    }

    @Override
    protected void onAttachedToWindow() {
        // The field initializers cover the first attach; after a detach this supplies fresh, empty
        // queues.
        super.onAttachedToWindow();
        if (pendingDanmaku == null) {
            pendingDanmaku = new LinkedList<>();
        }
        if (pendingNotices == null) {
            pendingNotices = new LinkedList<>();
        }
    }

    /**
     * One notice slot. It owns an inflated view whose tag acts as the busy flag and reports
     * through its finish listener once the view has slid off screen or its setup has failed.
     */
    public static class NoticeItem {
        private ViewGroup container;
        private TimeInterpolator interpolator = new LinearInterpolator();
        private Context context;
        private View rootView;
        private NoticeFinishListener finishListener;
        private TextView textView;
        private GrantNotify notice;

        private NoticeItem(Context context, ViewGroup container) {
            this.container = container;
            this.context = context;

            this.rootView = LayoutInflater.from(context).inflate(R.layout.item_danmaku_notice, container, false);
            textView = (TextView) rootView.findViewById(R.id.notice_tv);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNoticeClick(v);
                }
            });

        }

        /**
         * Posts the rid of the most recently shown notice as an IndexHolder on the event bus;
         * nothing is posted before the first show.
         */
        private void onNoticeClick(View v) {
            if (notice != null) {
                EventBusTop.getDefault().post(new IndexHolder(notice.rid));
            }
        }

        public void setFinishListener(NoticeFinishListener finishListener) {
            this.finishListener = finishListener;
        }

        private void attachTo(ViewGroup container) {
            container.addView(rootView);
        }

        private boolean isBusy() {
            return rootView.getTag() != null;
        }

        /**
         * Null maps to white; any other value gets a leading '#' on its ColorUtils.toHex form and
         * is parsed, so Color.parseColor throws if that form is not one it accepts.
         */
        private static int toColorInt(Integer color) {
            return (color == null) ? Color.WHITE :
                    Color.parseColor('#' + ColorUtils.toHex(color));
        }


        /**
         * The busy tag is set before the 50 ms delayed start, so a showNextNotice call in between
         * already sees the slot as busy.
         */
        private void show(GrantNotify notice) {
            LogUtil2.log(TAG, "showDanmakuNotice + " + notice);
            this.notice = notice;
            try {
                // The builder hands itself back through this callback, and bindTexts appends the
                // notice's ext segments to it; the displayed text comes from builder.build()
                // below.
                DrawableTextBuilder.Builder builder = new DrawableTextBuilder.Builder(context).setBuilderCallback(new Callback<Object>() {
                    @Override
                    public void onResult(Object result) {
                        bindTexts(notice, (DrawableTextBuilder.Builder) result);
                    }
                });
                if (hasTextColor(notice)) {
                    // The text colour becomes the left end of a horizontal gradient that fades to
                    // 0, fully transparent, on the right, inside a rectangle with 36px corner
                    // radius.
                    int bgColor = Color.parseColor('#' + ColorUtils.toHex(notice.textAttr.color));
                    GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{bgColor, 0});
                    bg.setShape(GradientDrawable.RECTANGLE);
                    bg.setCornerRadius(36f);
                    textView.setBackgroundDrawable(bg);
                } else {
                    // Notices whose colour is missing or 0 get the default background resource
                    // instead of a gradient.
                    textView.setBackgroundResource(R.drawable.background_danmu_notice);
                }

                textView.setText(builder.build());
                rootView.setTag("playing");
                // slideIn reads rootView.getWidth(), so starting 50 ms later leaves room for a
                // layout pass after the new text is set.
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        play();
                    }
                }, 50);
            } catch (Exception e) {
                // On any failure the tag is cleared and the finish callback is posted rather than
                // called directly, so showNextNotice is not re-entered while this call is still on
                // the stack.
                LogUtil2.log(TAG, "showDanmakuNotice Exception " + e);
                rootView.setTag(null);
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finishListener != null) {
                            finishListener.onFinished(NoticeItem.this);
                        }
                    }
                });
            }
        }

        private void bindTexts(GrantNotify notice, DrawableTextBuilder.Builder builder) {

            appendExtTexts(builder, notice);
        }

        final void play() {
            slideIn();
        }


        /**
         * Appends each ext entry's text in its own colour, skipping null entries and entries with
         * empty text; a null or empty list adds nothing. Example: entries A with null colour and B
         * with red give A in white followed by B in red.
         */
        private void appendExtTexts(@Nonnull DrawableTextBuilder.Builder builder,
                                    @Nonnull GrantNotify notice) {

            if (notice.ext == null || notice.ext.isEmpty()) {
                return;
            }
            for (Ext ext : notice.ext) {
                if (ext == null) {
                    continue;
                }

                if (TextUtils.isEmpty(ext.txt)) {
                    continue;
                }

                String txt = "";

                if (!TextUtils.isEmpty(ext.txt)) {
                    txt = ext.txt;
                }
                if (TextUtils.isEmpty(txt)) {
                    continue;
                }
                builder.appendColored(txt, toColorInt(ext.color));
            }
        }

        /**
         * A colour of 0 counts as unset, the same as a missing textAttr or colour.
         */
        private boolean hasTextColor(GrantNotify notice) {
            return notice.textAttr != null
                    && notice.textAttr.color != null
                    && notice.textAttr.color != 0;
        }

        /**
         * The view starts just past the right edge (translationX equals the container width) and
         * moves to minus its own width, so it travels the container width plus its own width. The
         * duration is that distance in dp times 15 ms. On a density-2 screen with a 1080px
         * container and a 400px view: 1480px, 740dp, 11100 ms.
         */
        private void slideIn() {
            rootView.setVisibility(VISIBLE);
            rootView.setTranslationX(container.getWidth());
            rootView.animate()
                    .setListener(new AnimatorListenerAdapter() {

                        // Cancel and end both hide the view, park it at the right edge, drop the
                        // hardware layer and clear the busy tag before notifying, so the slot is
                        // idle when the next notice is picked.
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            rootView.setVisibility(INVISIBLE);
                            rootView.setLayerType(View.LAYER_TYPE_NONE, null);
                            rootView.setTranslationX(container.getWidth());
                            rootView.setTag(null);
                            if (finishListener != null) {
                                finishListener.onFinished(NoticeItem.this);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rootView.setVisibility(INVISIBLE);
                            rootView.setLayerType(View.LAYER_TYPE_NONE, null);
                            rootView.setTranslationX(container.getWidth());
                            rootView.setTag(null);
                            if (finishListener != null) {
                                finishListener.onFinished(NoticeItem.this);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            rootView.setVisibility(VISIBLE);
                            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            rootView.setTag("playing");
                        }
                    })
                    .setInterpolator(interpolator)
                    .translationX(-rootView.getWidth())
                    .setDuration(pxToDp(container.getWidth() + rootView.getWidth()) * 15)
                    .start();
        }

        /**
         * Divides by the display density and truncates toward zero: 1481px at density 2 gives 740.
         */
        private int pxToDp(int px) {
            return (int) (px / rootView.getContext().getResources().getDisplayMetrics().density);
        }


        interface NoticeFinishListener {
            void onFinished(NoticeItem item);
        }

    }

    /**
     * One of three message slots, using the same busy-tag and finish protocol as NoticeItem, but
     * showing a single line built from the message.
     */
    public static class DanmakuItem {
        private ViewGroup container;
        private TimeInterpolator interpolator = new LinearInterpolator();
        private Context context;
        private View rootView;
        private DanmakuFinishListener finishListener;
        private TextView textView;
        private DanmakuModel danmaku;

        private DanmakuItem(Context context, ViewGroup container) {
            this.container = container;
            this.context = context;
            this.rootView = LayoutInflater.from(context).inflate(R.layout.view_item_danmaku, container, false);
            textView = (TextView) rootView.findViewById(R.id.content);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        /**
         * Posts a UserHolder built from the sender's id and nickname of the most recently shown
         * message; it does nothing before the first show.
         */
        private void onItemClick(View v) {
            if (danmaku == null) {
                return;
            }
            EventBusTop.getDefault().post(new UserHolder(new User(danmaku.user.getWUid(), danmaku.user.getNickName())));
        }

        public void setFinishListener(DanmakuFinishListener finishListener) {
            this.finishListener = finishListener;
        }

        private void attachTo(ViewGroup parent) {
            parent.addView(rootView);
        }

        private boolean isBusy() {
            return rootView.getTag() != null;
        }

        private void show(DanmakuModel danmaku) {
            LogUtil2.log(TAG, "showDanmaku + " + danmaku);
            this.danmaku = danmaku;
            try {
                // Html.fromHtml parses the content, and toString keeps only its characters, so
                // tags are dropped and entities are decoded: "a &amp; b" becomes "a & b".
                String content = Html.fromHtml(danmaku.content).toString();
                // Only type 0 messages get a "nickname: " prefix; other types show the content
                // alone.
                String user = (danmaku.type == 0) ? danmaku.user.getNickName() + ": " : "";
                CharSequence text = new DrawableTextBuilder.Builder(context)
                        .append(user).append(content)
                        .build();
                textView.setText(text);
                // Busy from here, before the delayed start, so the next showNextDanmaku call skips
                // this slot.
                rootView.setTag("playing");
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        play();
                    }
                }, 50);
            } catch (Exception e) {
                // Any exception here, such as a null user on a type 0 message, clears the tag and
                // posts the finish callback, so the queue keeps moving.
                LogUtil2.log(TAG, "showDanmaku Exception " + e);
                rootView.setTag(null);
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finishListener != null) {
                            finishListener.onFinished(DanmakuItem.this);
                        }
                    }
                });
            }
        }

        final void play() {
            slideIn();
        }


        /**
         * A null mention list means no mention; otherwise it checks for the mention form of the
         * current session user.
         */
        private boolean isMentioned(DanmakuModel model) {

            if (model.mentions == null) {
                return false;
            }
            return model.mentions.contains(MentionUtils.mentionOf(UserSession.getUser()));
        }

        /**
         * Uses the same travel and timing as the notice slot. Duration grows with distance at 15
         * ms per dp, so long and short messages move at the same speed rather than taking the same
         * time.
         */
        private void slideIn() {
            rootView.setVisibility(VISIBLE);
            rootView.setTranslationX(container.getWidth());
            rootView.animate()
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            rootView.setVisibility(INVISIBLE);
                            rootView.setLayerType(View.LAYER_TYPE_NONE, null);
                            rootView.setTranslationX(container.getWidth());
                            rootView.setTag(null);
                            if (finishListener != null) {
                                finishListener.onFinished(DanmakuItem.this);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The view is left hidden and parked at the right edge, so the next
                            // show starts from the same place.
                            super.onAnimationEnd(animation);
                            rootView.setVisibility(INVISIBLE);
                            rootView.setLayerType(View.LAYER_TYPE_NONE, null);
                            rootView.setTranslationX(container.getWidth());
                            rootView.setTag(null);
                            if (finishListener != null) {
                                finishListener.onFinished(DanmakuItem.this);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            rootView.setVisibility(VISIBLE);
                            rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            rootView.setTag("playing");
                        }
                    })
                    .setInterpolator(interpolator)
                    .translationX(-rootView.getWidth())
                    .setDuration(pxToDp(container.getWidth() + rootView.getWidth()) * 15)
                    .start();
        }

        /**
         * Truncating px-to-dp conversion used only for the duration; 1000px at density 3 gives
         * 333.
         */
        private int pxToDp(int px) {
            return (int) (px / rootView.getContext().getResources().getDisplayMetrics().density);
        }


        interface DanmakuFinishListener {
            void onFinished(DanmakuItem item);
        }

    }
}
