/*
 * A full-width dialog anchored to the bottom or top of the window that hosts child views in a
 * FrameLayout from its own layout. The dialog dismisses itself when the view last passed to
 * setView leaves that container, and it empties the container after a dismiss. MenuBuilder gathers
 * items from a menu resource or added by hand, then builds the dialog with one row per item. A
 * click on a row reaches the builder's listener first and then dismisses the dialog.
 */
package com.cymevio.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import common.log.util.LogUtil2;

import com.cymevio.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses can override onShow and onDismiss. An onDismiss override that skips super leaves the
 * hosted views in the container.
 */
public class CommonBottomDialog extends Dialog {
    private LayoutInflater mInflater;
    private FrameLayout mContainer;

    /**
     * Only this view, compared by identity, dismisses the dialog when it is removed from
     * mContainer.
     */
    private View childView;
    /**
     * Root of dialog_common_bottom. MenuBuilder looks up menu_title and menu_root through it.
     */
    private View contentView;
    public CommonBottomDialog(Context context) {
        this(context, 0);
    }

    /**
     * 底部显示Dialog
     * @param context
     * @param themeResId {@link R.style#BottomViewWhite} or {@link R.style#BottomViewThemeDark}
     */
    public CommonBottomDialog(Context context, int themeResId) {
        this(context, themeResId, false);
    }

    /**
     * 底部显示Dialog
     * @param context
     * @param themeResId {@link R.style#BottomViewWhite} or {@link R.style#BottomViewThemeDark}
     * @param showAtTop 默认<tt>false</tt>, 布局显示在Dialog顶部
     */
    public CommonBottomDialog(Context context, int themeResId, boolean showAtTop) {
        // A theme of 0, which the one-argument constructor passes, selects BottomViewWhite.
        super(context, themeResId == 0 ? R.style.BottomViewWhite : themeResId);
        this.mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.dialog_common_bottom, null);
        mContainer = (FrameLayout) contentView.findViewById(R.id.dialog_content);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                CommonBottomDialog.this.onShow();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                CommonBottomDialog.this.onDismiss();
            }
        });

        // After the content is set, the window is made to fill the width, wrap its height and sit
        // at the bottom, or at the top when showAtTop is true.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = showAtTop ? Gravity.TOP : Gravity.BOTTOM;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.DialogBottomAnim);
        }

        // Removing any other child of the container leaves the dialog open.
        mContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                LogUtil2.log("parent:"+parent.getClass().getName() +" child:"+child.getClass().getName());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                LogUtil2.log("parent:"+parent.getClass().getName() +" child:"+child.getClass().getName());
                // Dismiss once the hosted view has been removed from the container
                if (parent == mContainer && childView == child) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Inflates with no parent, so layout attributes on the resource's root view are not applied
     * before setView adds it.
     */
    public CommonBottomDialog setView(@LayoutRes int layoutId) {
        setView(mInflater.inflate(layoutId, null));
        return this;
    }
    /**
     * A view can have only one parent, so it is detached first. Repeated calls add further
     * children without removing earlier ones, and only the newest is tracked for self-dismiss.
     */
    public CommonBottomDialog setView(View childView) {
        this.childView = childView;
        if (this.childView.getParent() != null) {
            ((ViewGroup) this.childView.getParent()).removeView(this.childView);
        }
        mContainer.addView(this.childView);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Called from the show listener; empty here.
     */
    protected void onShow() {
    }
    /**
     * Runs after the dismiss, once dismiss has removed the hierarchy listener, so this removal
     * cannot call dismiss again.
     */
    protected void onDismiss() {
        mContainer.removeAllViews();
    }

    @Override
    public void dismiss() {
        // This must come before super.dismiss, which leads to onDismiss and its removeAllViews;
        // otherwise that removal would re-enter dismiss through the listener.
        mContainer.setOnHierarchyChangeListener(null);
        super.dismiss();

    }

    /**
     * Only turns a menu resource into a MenuBuilder.
     */
    public static class Builder {
        private Context context;
        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public MenuBuilder inflate(@MenuRes int menuRes) {
            return new MenuBuilder(context, menuRes);
        }
    }

    /**
     * Items are kept in insertion order and become rows in that order. Theme, text colour and
     * items are read only by build, so set them before build.
     */
    public static class MenuBuilder {
        private Context context;

        private int theme = R.style.BottomViewWhite;
        /**
         * ARGB colour given to every row title.
         */
        private int textColor = 0xff434343;

        private OnClickListener listener;
        private List<MenuI> menuItems;
        /**
         * Set by build. setTitle and row clicks read it, so both need build to have run first.
         */
        private CommonBottomDialog bottomDialog;

        public MenuBuilder(Context context) {
            this.context = context;
            menuItems = new ArrayList<>();
        }

        public MenuBuilder(Context context, @MenuRes int menuRes) {
            this.context = context;
            // The PopupMenu only supplies an empty Menu to inflate into. The id, title and icon of
            // each top-level item are copied in menu order.
            PopupMenu popupMenu = new PopupMenu(context, null);
            Menu menu = popupMenu.getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            int count = menu.size();
            menuItems = new ArrayList<>(count);
            android.view.MenuItem menuItem;
            for (int i = 0; i < count; i++) {
                menuItem = menu.getItem(i);
                menuItems.add(new MenuI(menuItem.getItemId(), menuItem.getTitle(), menuItem.getIcon()));
            }
        }

        public void addMenuItem(int itemId, CharSequence charSequence) {
            menuItems.add(new MenuI(itemId, charSequence));
        }

        public void addMenuItem(MenuI menuI) {
            menuItems.add(menuI);
        }

        /**
         * The listener runs before the dialog closes and is then cleared, so rows of a later build
         * of this builder report nothing unless a listener is set again.
         */
        private void onClick(int itemId) {
            if (listener != null) {
                listener.onMenuClicked(itemId);
            }
            bottomDialog.dismiss();
            setListener(null);
        }

        public MenuBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public MenuBuilder setTheme(@StyleRes int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Changes both the theme and the row text colour to the dark variant.
         */
        public MenuBuilder dark() {
            setTheme(R.style.BottomViewThemeDark);
            setTextColor(0xfffafafa);
            return this;
        }

        public MenuBuilder setListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A null title hides menu_title. Otherwise the text is set only if the view is a TextView
         * that exists.
         */
        public MenuBuilder setTitle(CharSequence title) {
            if (title == null) {
                bottomDialog.getContentView().findViewById(R.id.menu_title).setVisibility(View.GONE);
            } else {
                TextView titleTv = (TextView) bottomDialog.getContentView().findViewById(R.id.menu_title);
                if (titleTv != null) {
                    titleTv.setText(title);
                    titleTv.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        public MenuBuilder setTitle(@StringRes int titleRes) {
            // A resource id of 0 or below hides the title, as null does in the CharSequence
            // variant.
            if (titleRes <= 0) {
                bottomDialog.getContentView().findViewById(R.id.menu_title).setVisibility(View.GONE);
            } else {
                TextView titleTv = (TextView) bottomDialog.getContentView().findViewById(R.id.menu_title);
                if (titleTv != null) {
                    titleTv.setText(titleRes);
                    titleTv.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        /**
         * Each call makes a new dialog and replaces bottomDialog. Rows go into menu_root, which is
         * found through getContentView after bottom_dialog_menu has been added to the container.
         */
        public CommonBottomDialog build() {
            bottomDialog = new CommonBottomDialog(context, theme);
            bottomDialog.setView(R.layout.bottom_dialog_menu);
            ViewGroup container = (ViewGroup) bottomDialog.getContentView().findViewById(R.id.menu_root);
            MenuItem itemView;
            for (MenuI menuI : menuItems) {
                // The row is inflated against container for its layout params but is added only
                // later, by attach.
                itemView = new MenuItem(LayoutInflater.from(context), container);
                itemView.setId(menuI.itemId);
                itemView.setTitle(menuI.title);
                itemView.setTextColor(textColor);
                itemView.setIcon(menuI.icon);
                itemView.attach(container);
                itemView.setOnClickListener(this);
            }
            return bottomDialog;
        }

        /**
         * Builds a new dialog and shows it. The dialog is not returned, but setTitle can still
         * reach it through bottomDialog.
         */
        public void show() {
            build().show();
        }

        public interface OnClickListener {
            void onMenuClicked(int itemId);
        }

        /**
         * Wraps one inflated row. Its click goes back to MenuBuilder.onClick with the stored item
         * id.
         */
        private static class MenuItem implements View.OnClickListener {
            private int itemId;
            private final View view;
            private TextView textView;
            private ImageView imageView;
            private MenuBuilder listener;

            public MenuItem(LayoutInflater inflater, ViewGroup parent) {
                this.view = inflater.inflate(R.layout.bottom_dialog_menu_item, parent, false);
                this.textView = (TextView) view.findViewById(R.id.menu_item_title);
                this.imageView = (ImageView) view.findViewById(R.id.menu_item_icon);
            }

            public void setOnClickListener(MenuBuilder listener) {
                view.setOnClickListener(this);
                this.listener = listener;
            }

            public void setTextColor(int color) {
                textView.setTextColor(color);
            }

            public void setTitle(CharSequence title) {
                textView.setText(title);
            }

            /**
             * A null drawable leaves the icon view as the row layout defines it.
             */
            public void setIcon(Drawable drawable) {
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            public void attach(ViewGroup parent) {
                parent.addView(this.view);
            }

            public void setId(int itemId) {
                this.itemId = itemId;
            }

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(itemId);
                }
            }
        }

        /**
         * Fixed description of one row; icon may be null, in which case the row shows no icon
         * drawable.
         */
        public static class MenuI {
            public final int itemId;
            public final CharSequence title;
            public final Drawable icon;

            public MenuI(int itemId, CharSequence title) {
                this(itemId, title, null);
            }

            public MenuI(int itemId, CharSequence title, Drawable icon) {
                this.itemId = itemId;
                this.title = title;
                this.icon = icon;
            }
        }
    }
}
