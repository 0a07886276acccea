/*
 * Binds the view_player_card layout, holds an optional PlayerCardView variable, and wires the
 * card's click to that variable. setPlayerCard or setVariable with id 10 stores the variable,
 * raises dirty bit 0x1, notifies observers and requests a rebind. executeBindings attaches one
 * shared click listener to the CardView when bit 0x2, set by invalidateAll, is present. A click
 * calls _internalCallbackOnClick, which reads mPlayerCard at that moment and opens its profile
 * dialog only if the variable is non-null.
 */
package com.braralor.cn.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.ui.live.playercard.PlayerCardView;

public class PlayerCardViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.name_tv, 1);
    sViewsWithIds.put(R.id.face_iv, 2);
    // name_tv, face_iv and volume_view take slots 1 to 3, and the root CardView takes slot 0,
    // which is why mapBindings is asked for 4 slots.
    sViewsWithIds.put(R.id.volume_view, 3);
  }
  // views
  @android.support.annotation.NonNull
  public final android.widget.ImageView faceImage;
  @android.support.annotation.NonNull
  private final android.support.v7.widget.CardView cardView;
  @android.support.annotation.NonNull
  public final android.widget.TextView nameText;
  @android.support.annotation.NonNull
  public final com.braralor.cn.widget.voice.VoiceAnimView volumeView;
  // variables
  @Nullable
  private PlayerCardView mPlayerCard;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Two bits are used: 0x1 marks a changed playerCard and 0x2 marks a full invalidation. The
   * initial -1L includes both.
   */
  private long mDirtyFlags = -1L;

  public PlayerCardViewBinding(android.databinding.DataBindingComponent bindingComponent,
                               View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.faceImage = (android.widget.ImageView) bindings[2];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Clears the root card's plain tag after mapBindings has read the layout marker.
        this.cardView.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.volumeView = (com.braralor.cn.widget.voice.VoiceAnimView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x2 and drops any pending 0x1. This is enough, because the 0x2 pass attaches
        // the listener and the listener reads the variable at click time.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
        // Id 10 is the playerCard variable. Any other id leaves variableSet false.
        switch (variableId) {
            // id of the playerCard variable
            case 10 :
                // An object that is not a PlayerCardView fails this cast with ClassCastException.
                // A null value is accepted.
                setPlayerCard((PlayerCardView) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
        }

    public void setPlayerCard(@Nullable PlayerCardView PlayerCard) {
        this.mPlayerCard = PlayerCard;
        synchronized(this) {
            // ORs into the existing flags, so a pending full invalidation (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding for property id 10 before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public PlayerCardView getPlayerCard() {
        return mPlayerCard;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlayerCardView playerCard = mPlayerCard;
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when 0x2 is set. For example, setPlayerCard alone leaves flags at 0x1, so
            // this branch is skipped and the listener attached earlier stays in place.
            this.cardView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // playerCard != null
        boolean playerCardJavaLangObjectNull = false;
        // playerCard
        PlayerCardView playerCard = mPlayerCard;



        // The variable is read when the click happens, not when the binding ran. Clearing it to
        // null turns later clicks into no-ops.
        playerCardJavaLangObjectNull = (playerCard) != (null);
        if (playerCardJavaLangObjectNull) {





            // sourceId is not checked here, because mCallback1, with id 1, is the only callback
            // this binding creates.
            playerCard.openProfileDialog();
        }
    }
    @android.support.annotation.NonNull
    public static PlayerCardViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PlayerCardViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PlayerCardViewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_player_card, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PlayerCardViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PlayerCardViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_player_card, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static PlayerCardViewBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static PlayerCardViewBinding bind(@android.support.annotation.NonNull View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag is the view_player_card marker.
        if (!"layout/view_player_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayerCardViewBinding(bindingComponent, view);
    }
}
