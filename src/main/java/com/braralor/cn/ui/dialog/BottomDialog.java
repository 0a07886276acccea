/*
 * Shows a caller-supplied view in a Dialog whose window spans the screen width, wraps its content
 * height and sits at the bottom or top edge, and builds item menus on top of that.
 * BottomMenuFactory and BottomMenuBuilder turn a menu resource or added items into MenuItem2
 * values. create() inflates one row per item into a fresh BottomDialog and binds each row's
 * MenuItemHolder back to the builder. A row click goes to the builder's onClick, which reports the
 * item id to the listener, dismisses the dialog and clears the listener. The builder keeps only
 * the last dialog it created, and its title setters and dismissal act on that one.
 */
package com.braralor.cn.ui.dialog;

import android.app.Dialog;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.braralor.cn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单视图Dialog
 */
public class BottomDialog {

    /**
     * The wrapped Dialog, created once in the main constructor; show, dismiss and
     * setCanceledOnTouchOutside all delegate to it.
     */
    private Dialog dialog;
    /**
     * The view last passed to setContentView; BottomMenuBuilder casts it to ViewGroup so it can
     * append menu rows.
     */
    private View contentView;

    /**
     * Inflates with no parent, so the XML root's layout_ attributes are dropped and the window
     * layout set in setContentView decides the size instead.
     */
    public BottomDialog(Context context, @LayoutRes int contentViewId) {
        this(context, View.inflate(context, contentViewId, null));
    }

    public BottomDialog(Context context, @LayoutRes int contentViewId, int theme) {
        this(context, View.inflate(context, contentViewId, null), theme);
    }

    public BottomDialog(Context context, View contentView) {
        this(context, contentView, 0);
    }

    public BottomDialog(Context context, View contentView, int theme) {
        this(context, contentView, theme, false);
    }

    /**
     * A theme of 0 means "use the default": for example BottomDialog(ctx, view) passes 0 and gets
     * R.style.BottomViewThemeDefault. fromTop moves the window to the top edge, and touch-outside
     * cancelling starts switched on.
     */
    public BottomDialog(Context context, View contentView, int theme, boolean fromTop) {
        if(theme == 0) {
            dialog = new Dialog(context, R.style.BottomViewThemeDefault);
        } else {
            dialog = new Dialog(context, theme);
        }
        setContentView(contentView, fromTop);
        setCanceledOnTouchOutside(true);
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Can be called again to replace the content; each call resets the width to MATCH_PARENT, the
     * height to WRAP_CONTENT, the edge gravity and the animation style.
     */
    public void setContentView(View view, boolean fromTop) {
        this.contentView = view;
        dialog.setContentView(view);

        Window mWindow = dialog.getWindow();
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Gravity pins the window to an edge only because the width is full and the height wraps;
        // with fromTop false, a 300px-tall menu sits flush with the screen bottom.
        lp.gravity = fromTop? Gravity.TOP : Gravity.BOTTOM;
        mWindow.setAttributes(lp);
        // R.style.DialogBottomAnim is applied whether the window is at the top or the bottom.
        mWindow.setWindowAnimations(R.style.DialogBottomAnim);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Every constructor chains to the main one, which assigns dialog in both branches, so this
     * check only matters if that changes.
     */
    public void show() {
        if(dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(flag);
        }
    }

    /**
     * Holds a context so that several menus can be built from menu resource ids; each create call
     * returns a new builder with its own item list.
     */
    public static class BottomMenuFactory {
        private Context context;

        public BottomMenuFactory(@NonNull Context context) {
            this.context = context;
        }

        public BottomMenuBuilder create(@MenuRes int menuRes) {
            return new BottomMenuBuilder(context, menuRes);
        }
    }

    /**
     * Collects MenuItem2 entries, a theme and a text color, then create() turns them into a
     * BottomDialog. Setters only affect dialogs created after they run, because create reads theme
     * and textColor at that moment.
     */
    public static class BottomMenuBuilder {
        private Context context;
        private List<MenuItem2> items;
        private OnMenuItemClickListener onMenuItemClickListener;
        private int theme = R.style.BottomViewThemeDefault;
        /**
         * Opaque ARGB color applied to every row title in create.
         */
        private int textColor = 0xff434343;
        /**
         * Set by create and read by onClick and both setTitle methods; it is null until create has
         * run.
         */
        private BottomDialog dialog;

        public interface OnMenuItemClickListener {
            void onSelect(int itemId);
        }

        /**
         * Row description fixed at construction; icon may be null, in which case the row's icon
         * view keeps the visibility its layout gives it.
         */
        public static class MenuItem2 {
            public final int itemId;
            public final CharSequence title;
            public final Drawable icon;

            public MenuItem2(int itemId, CharSequence title) {
                this(itemId, title, null);
            }

            public MenuItem2(int itemId, CharSequence title, Drawable icon) {
                this.itemId = itemId;
                this.title = title;
                this.icon = icon;
            }
        }

        public BottomMenuBuilder(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        /**
         * The PopupMenu, with no anchor, is used only to obtain a Menu to inflate into and is
         * never shown. Each item's id, title and icon are copied in order, so item i of the
         * resource becomes row i.
         */
        public BottomMenuBuilder(Context context, @MenuRes int menuRes) {
            this.context = context;
            Menu menu = new PopupMenu(context, null).getMenu();
            MenuInflater inflater = new MenuInflater(context);
            inflater.inflate(menuRes, menu);
            int size = menu.size();
            items = new ArrayList<>(size);
            for(int i=0; i<size; i++) {
                MenuItem item = menu.getItem(i);
                items.add(new MenuItem2(item.getItemId(), item.getTitle(), item.getIcon()));
            }
        }

        public void addItem(int id, CharSequence title) {
            items.add(new MenuItem2(id, title));
        }

        /**
         * Rows follow insertion order; items added after create appear only in the next create
         * call.
         */
        public void addItem(MenuItem2 item) {
            items.add(item);
        }

        /**
         * Called from a row click with the item id. The listener runs before dismissal and is then
         * cleared, so each listener receives at most one selection; a builder reused for another
         * create needs setOnMenuItemClickListener again.
         */
        private void onClick(int id) {
            if(onMenuItemClickListener != null) {
                onMenuItemClickListener.onSelect(id);
            }
            dialog.dismiss();
            setOnMenuItemClickListener(null);
        }

        public BottomMenuBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public BottomMenuBuilder setTheme(@StyleRes int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Sets the dark style and a light text color together.
         */
        public BottomMenuBuilder useDarkTheme() {
            setTheme(R.style.BottomViewThemeDark);
            setTextColor(0xfffafafa);
            return this;
        }

        public BottomMenuBuilder useWhiteTheme() {
            setTheme(R.style.BottomViewWhite);
            // The white theme reads its text color from R.color.colorText_3b3b3b.
            setTextColor(context.getResources().getColor(R.color.colorText_3b3b3b));
            return this;
        }

        public BottomMenuBuilder setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
            this.onMenuItemClickListener = onMenuItemClickListener;
            return this;
        }

        /**
         * Works on the dialog from the last create, so it is called after create. A null title
         * hides R.id.menu_title; otherwise the text is set and the view is made visible.
         */
        public BottomMenuBuilder setTitle(CharSequence title) {
            if(title == null) {
                dialog.getContentView().findViewById(R.id.menu_title).setVisibility(View.GONE);
            } else {
                TextView tv = (TextView) dialog.getContentView().findViewById(R.id.menu_title);
                if(tv != null) {
                    tv.setText(title);
                    tv.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        /**
         * Any id <= 0 counts as "no title" and hides the view, since valid resource ids are
         * positive.
         */
        public BottomMenuBuilder setTitle(@StringRes int title) {
            if(title <= 0) {
                dialog.getContentView().findViewById(R.id.menu_title).setVisibility(View.GONE);
            } else {
                TextView tv = (TextView) dialog.getContentView().findViewById(R.id.menu_title);
                if(tv != null) {
                    tv.setText(title);
                    tv.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        /**
         * Each call builds a new BottomDialog from R.layout.bottom_dialog_menu, whose root must be
         * a ViewGroup, and appends one row per item after whatever that layout already holds. Rows
         * carry item ids, not list indexes: an item with id 7 at index 0 reports 7 when clicked.
         */
        public BottomDialog create() {
            dialog = new BottomDialog(context, R.layout.bottom_dialog_menu, theme);
            ViewGroup root = (ViewGroup) dialog.getContentView();
            for(MenuItem2 item : items) {
                // Inflating with root as the parent but without attaching gives the row that
                // parent's layout params; addTo attaches it afterwards.
                MenuItemHolder holder = new MenuItemHolder(LayoutInflater.from(context), root);
                holder.setPosition(item.itemId);
                holder.setTitle(item.title);
                holder.setTextColor(textColor);
                holder.setIcon(item.icon);
                holder.addTo(root);
                holder.bind(this);
            }
            return dialog;
        }

        /**
         * The created dialog is not returned, only kept in the builder for onClick and setTitle.
         */
        public void show() {
            create().show();
        }

        /**
         * One menu row view with its title and icon views; it forwards clicks to the builder once
         * bind has been called.
         */
        private static class MenuItemHolder implements View.OnClickListener {
            private BottomMenuBuilder builder;
            private final View itemView;
            private TextView titleView;
            private ImageView iconView;
            /**
             * Despite its name, this holds the item id passed in by create.
             */
            private int position;

            public MenuItemHolder(LayoutInflater inflater, ViewGroup parent) {
                itemView = inflater.inflate(R.layout.bottom_dialog_menu_item, parent, false);
                titleView = (TextView) itemView.findViewById(R.id.menu_item_title);
                iconView = (ImageView) itemView.findViewById(R.id.menu_item_icon);
            }

            /**
             * Until this runs, builder is null and onClick ignores clicks.
             */
            public void bind(BottomMenuBuilder builder) {
                itemView.setOnClickListener(this);
                this.builder = builder;
            }

            public void setTextColor(int color) {
                titleView.setTextColor(color);
            }

            public void setTitle(CharSequence title) {
                titleView.setText(title);
            }

            /**
             * A null drawable changes nothing, so rows without icons show whatever visibility the
             * layout gives the icon view.
             */
            public void setIcon(Drawable d) {
                if(d != null) {
                    iconView.setImageDrawable(d);
                    iconView.setVisibility(View.VISIBLE);
                }
            }

            public void addTo(ViewGroup vg) {
                vg.addView(itemView);
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if(builder != null) {
                    builder.onClick(position);
                }
            }
        }
    }

}
