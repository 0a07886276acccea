/*
 * Lists the calls the input presenter makes on its view: showing and hiding the input panel,
 * supplying hot words and tracking panel state.
 */
package com.braralor.cn.widget.input;

import com.cymevio.base.mvp.IBaseView;

import java.util.List;

public interface InputContract {

    interface ViewContract extends IBaseView {
        void showInput();

        void showHotWords(List<String> list);

        void setFlowShown(boolean flowVisible);

        void hideView();

        void setEmojiSelected(boolean b);

        void toggleInput();

        void setHotWordsHeight(int statusBarHeight);
    }
}
