/*
 * Chat input panel that lets a user type a line or pick a preset hot word, and hands the text to a
 * chat send listener. It starts hidden, inflates its layout, creates its presenter, then wires the
 * edit field, the hot-word list and a keyboard watcher, in that order. The emoji toggle switches
 * between the soft keyboard and the hot-word panel, while keyboard show and hide events flip the
 * toggle, resize the panel and notify the presenter's flow listener. Mentioning a user prefixes
 * the field with their nickname and widens its length limit; editing away the prefix resets both.
 * The presenter is bound on attach and released on detach.
 */
package com.braralor.cn.widget.input;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalletec.frame.feedback.DialogProvider;
import com.dalletec.frame.keyboard.KeyboardWatcher;
import com.dalletec.frame.util.DensityUtil;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydezo.ui.ActivityHost;
import com.braralor.cn.databinding.LivePanelInputBinding;
import com.braralor.cn.listener.EditTextClickListener;
import com.braralor.cn.util.SimpleTextWatcher;
import com.braralor.cn.widget.flow.FlowLayoutManager;
import com.braralor.cn.widget.flow.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InputView extends FrameLayout implements InputContract.ViewContract {

    /**
     * Characters allowed in a plain message; with a mention the limit grows by the length of the
     * prefix.
     */
    private final static int MAX_LENGTH = 20;
    LivePanelInputBinding binding;
    private EditText editText;
    private View sendButton;
    private KeyboardWatcher keyboardWatcher;
    private InputMethodManager inputMethodManager;
    private HotWordAdapter adapter;
    private InputPresenter presenter;
    /**
     * Set from outside through setFlowShown; hideView and toggleInput read it to decide whether
     * the hot-word panel is open.
     */
    private boolean flowVisible;
    private FlowVisibilityListener flowListener;
    /**
     * Non-null only while the field starts with this user's mention prefix.
     */
    private UserInfoProvider.UserInfo atUser;
    private int roomId;

    private EditTextClickListener chatSendListener;

    public InputView(Context context) {
        super(context);
        init(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public InputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setVisibility(GONE);
        // Passing true places the layout inside this FrameLayout; setupInput and setupHotWords
        // read views from this binding, so it must be inflated first.
        binding = LivePanelInputBinding.inflate(LayoutInflater.from(context), this, true);
        presenter = new InputPresenter();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setupInput(context);
        setupHotWords(context);
        watchKeyboard();
    }

    private void watchKeyboard() {
        if (keyboardWatcher == null) {
            keyboardWatcher = new KeyboardWatcher(this);
        }
        // onShow and onHide keep running on keyboard changes until onDetachedFromWindow
        // unregisters the watcher and nulls it.
        keyboardWatcher.register(new KeyboardWatcher.Listener() {
            @Override
            public void onShow(int height) {
                if (presenter != null) {
                    presenter.notifyFlowChanged(false);
                }
                // setEmojiSelected inverts its argument, so true here leaves the toggle unselected
                // while the keyboard is up.
                setEmojiSelected(true);
                // The panel is sized to match the keyboard, less the status bar; for example, a
                // 900 px keyboard and a 60 px status bar give 840 px.
                setHotWordsHeight(height - DensityUtil.getStatusBarHeight(getContext()));
            }

            @Override
            public void onHide() {
                if (presenter != null) {
                    presenter.notifyFlowChanged(true);
                }
                // toggleInput hides the whole view when the keyboard closes, unless the flow panel
                // is marked as shown.
                toggleInput();
                setEmojiSelected(false);
            }
        });
    }

    /**
     * 常用语
     */
    private void setupHotWords(Context context) {
        if (adapter == null) {
            adapter = new HotWordAdapter(new ArrayList<String>());
        }
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        // 10 dp on every side, so adjacent hot words sit 20 dp apart.
        RecyclerView.ItemDecoration decoration = new SpacingItemDecoration(DensityUtil.dp2px(10.0F));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a hot word replaces the field text and sends it at once, through the
                // same path as the send button.
                if (adapter != null && position >= 0 && adapter.getItem(position) != null) {
                    editText.setText((String) adapter.getItem(position));
                    sendMessage(editText);
                }
            }
        });
    }

    public void setUpWithId(int roomId) {
        this.roomId = roomId;
        if (presenter != null) {
            // Hot words are fetched per room; showFlow fetches them again with the stored id each
            // time the panel opens.
            presenter.loadHotWords(roomId);
        }
    }

    private void setupInput(Context context) {
        editText = binding.includedPanelEdit.textView;
        sendButton = binding.includedPanelEdit.sendButton;
        sendButton.setOnClickListener((view) -> onSendClick(view));
        binding.includedPanelEdit.emojiToggle.setOnClickListener((view) -> onToggleClick(view));
        editText.setOnTouchListener((view, event) -> onInputTouch(view, event));
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (atUser != null) {

                    // Once the text no longer starts with the mention, for example after a
                    // character of the nickname is deleted, the mention is dropped: the field, tag
                    // and user are cleared, and the limit returns to MAX_LENGTH. The clear
                    // triggers this watcher again, but atUser is already null, so the second pass
                    // does nothing.
                    if (!s.toString().startsWith("@" + atUser.getNickName())) {
                        atUser = null;
                        s.clear();
                        editText.setTag(null);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
                    }
                }
            }
        });
        editText.setOnEditorActionListener((view, actionId, event) -> onEditorSend(view, actionId, event));
    }

    private void onSendClick(View view) {
        sendMessage(view);
    }

    private void onToggleClick(View view) {
        toggleFlow();
    }

    final boolean onInputTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //输入框点击，切换回键盘
            hideHotWords();
            if (flowListener != null) {
                flowListener.onFlowChanged(false);
            }
        }
        // Returning false lets the EditText still handle the touch itself, so focus and the
        // keyboard behave as usual.
        return false;
    }

    final boolean onEditorSend(TextView view, int actionId, KeyEvent event) {
        // Any editor action, not only the send action, triggers a send; returning true consumes
        // it.
        sendMessage(view);
        return true;
    }

    public InputPresenter getPresenter() {
        return presenter;
    }

    public void hideHotWords() {
        binding.llHot.setVisibility(View.GONE);
    }

    /**
     * 键盘<->常用语
     */
    private void toggleFlow() {
        // The toggle's selected state records whether the hot-word panel is open.
        if (binding.includedPanelEdit.emojiToggle.isSelected()) {
            //已弹出，变键盘
            binding.includedPanelEdit.emojiToggle.setSelected(false);
            showKeyboard();
            hideHotWords();
        } else {
            //没有弹出，变常用语
            showFlow();
            binding.includedPanelEdit.emojiToggle.setSelected(true);
        }
    }

    public boolean isTouchInside(View view, MotionEvent event) {
        int[] listViewCoords = new int[2];
        // The event's x and y are checked against the view's on-screen rectangle with inclusive
        // edges; a 50 px wide view at screen x 100 accepts x from 100 to 150.
        view.getLocationOnScreen(listViewCoords);
        int x = listViewCoords[0];
        int y = listViewCoords[1];
        if (event.getX() < x || event.getX() > (x + view.getWidth()) || event.getY() < y || event.getY() > (y + view.getHeight())) {
            return false;
        } else {
            return true;
        }
    }

    public void hideAll() {
        // Resets the panel, the toggle and this view's visibility, but leaves the soft keyboard as
        // it is.
        hideHotWords();
        binding.includedPanelEdit.emojiToggle.setSelected(false);
        setVisibility(GONE);
    }

    /**
     * show the {@link InputView} flow small widget.
     */
    private void showFlow() {
        if (flowListener != null) {
            flowListener.onFlowChanged(true);
        }
        presenter.loadHotWords(roomId);
        hideKeyboard();
        // The panel is shown 50 ms after the keyboard hide request rather than at once.
        binding.llHot.postDelayed(() -> {
            showHotWordsPanel();
        }, 50);
    }

    final void showHotWordsPanel() {
        binding.llHot.setVisibility(View.VISIBLE);
    }

    /**
     * 发送输入框内容
     */
    private void sendMessage(View view) {
        if (editText != null) {
            String text = editText.getEditableText().toString().trim();
            // at is the mention prefix without its trailing space, so a field holding only the
            // mention counts as empty: after setAt for "Bo", the trimmed text "@Bo" equals at and
            // the toast is shown.
            String at = "@" + (atUser == null ? null : atUser.getNickName());
            if (TextUtils.isEmpty(text) || text.equals(at)) {
                Toaster.showShort(getContext(), (CharSequence) "内容不能为空");
                return;
            }
            // With no chat send listener set, nothing is sent and the field keeps its text.
            if (chatSendListener != null) {
                chatSendListener.onClick(view, editText);
            }
        }
    }

    public void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        if (editText != null) {
            if (inputMethodManager != null) {
                editText.requestFocus();
                inputMethodManager.showSoftInput(editText, 0);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
            if (editText.getTag() == null) {
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setText("");
                }
            }
        }
    }

    /**
     * 设置@用户
     */
    public void setAt(UserInfoProvider.UserInfo userInfo) {
        atUser = userInfo;
        String text = "@" + userInfo.getNickName() + " ";
        editText.setTag(userInfo);
        editText.setText(text);
        // The cursor goes after the trailing space so that typing continues the message.
        editText.setSelection(text.length());
        // The limit is MAX_LENGTH plus the prefix, so "@Bo " (4 chars) allows 24 in total, leaving
        // 20 for the message.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH + text.length())});
    }

    @Override
    public void showHotWords(List<String> list) {
        // An empty list shows the empty text but leaves the previous words in the adapter.
        if (adapter == null || list.size() == 0) {
            binding.emptyText.setVisibility(VISIBLE);
            return;
        }
        binding.emptyText.setVisibility(GONE);
        adapter.setNewData(list);
    }

    @Override
    public void showInput() {
        showKeyboard();
        // The keyboard is requested first, and the view only becomes visible 120 ms later.
        postDelayed(() -> {
            showSelf();
        }, 120);
    }

    final void showSelf() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        // Runs if the view is visible or the flow panel is marked open; the panel is hidden and
        // the flag cleared only in the second case.
        if (getVisibility() != GONE || flowVisible) {
            setVisibility(View.GONE);
            hideKeyboard();
            if (flowVisible) {
                hideHotWords();
                flowVisible = false;
            }
        }
    }

    @Override
    public void setFlowShown(boolean flowShown) {
        flowVisible = flowShown;
    }

    @Override
    public void toggleInput() {
        // Does nothing while hidden; with the flow panel open, only the keyboard goes away, so the
        // panel stays on screen.
        if (getVisibility() == View.VISIBLE) {
            if (!flowVisible) {
                hideView();
            } else {
                hideKeyboard();
            }
        }
    }

    @Override
    public void setEmojiSelected(boolean emojiSelected) {
        binding.includedPanelEdit.emojiToggle.setSelected(!emojiSelected);
    }

    @Override
    public void setHotWordsHeight(int height) {
        // Layout params are changed only when the measured height differs.
        if (binding.llHot.getHeight() != height) {
            binding.llHot.getLayoutParams().height = height;
        }
    }

    @Override
    public ActivityHost getActivityHandler() {
        if (!(getContext() instanceof ActivityHost)) {
            // The host activity must implement ActivityHost; any other context throws here, and
            // the presenter's login path reaches this call.
            throw new IllegalArgumentException("you must implement IActivityHandler");
        }
        return (ActivityHost) getContext();
    }

    @Override
    public DialogProvider getDialogHandler() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.bindView(this);
        // init already registered the watcher; it is only recreated after a detach has nulled it.
        if (keyboardWatcher == null) {
            watchKeyboard();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The keyboard listener is registered in init and on reattach, and is unregistered here.
        if (keyboardWatcher != null) {
            keyboardWatcher.unregister();
            keyboardWatcher = null;
        }
        presenter.detach();
        super.onDetachedFromWindow();
    }

    public void setChatSendListener(EditTextClickListener chatSendListener) {
        this.chatSendListener = chatSendListener;
    }

    public void setShowFlowListener(FlowVisibilityListener listener) {
        this.flowListener = listener;
    }

    /**
     * 对外回调常用语
     */
    public interface FlowVisibilityListener {
        void onFlowChanged(boolean visible);
    }
}
