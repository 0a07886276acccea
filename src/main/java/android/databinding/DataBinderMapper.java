/*
 * Resolves Android data binding lookups for the app's layouts, using only each call's arguments
 * and static tables. getDataBinder turns a layout id plus one root view into the matching binding
 * object by calling that class's static bind method or its constructor. A second overload does the
 * same from an array of roots. getLayoutId turns the string tag on a bound root view back into a
 * layout id, which is only useful if getDataBinder has a case for that same id.
 * convertBrIdToString reads the fixed name table in InnerBrLookup. Unknown ids and tags end in
 * null or 0, and the methods need no call order.
 */
package android.databinding;

import android.view.View;

import com.braralor.cn.R;
import com.braralor.cn.databinding.ActivityAddressChooseBinding;
import com.braralor.cn.databinding.ActivityAddressEditBinding;
import com.braralor.cn.databinding.AddressManagerBinding;
import com.braralor.cn.databinding.ActivityBigAvatarBinding;
import com.braralor.cn.databinding.ActivityBindPhoneBinding;
import com.braralor.cn.databinding.ActivityBindPhoneSucceedBinding;
import com.braralor.cn.databinding.ActivityDebrisBinding;
import com.braralor.cn.databinding.ActivityDisplayBinding;
import com.braralor.cn.databinding.ActivityDollDetailBinding;
import com.braralor.cn.databinding.ActivityDollFragmentsBinding;
import com.braralor.cn.databinding.ActivityDollFragmentsDetailBinding;
import com.braralor.cn.databinding.ActivityDynamicAvatarBinding;
import com.braralor.cn.databinding.ActivityFishBallBinding;
import com.braralor.cn.databinding.ActivityGameDetailBinding;
import com.braralor.cn.databinding.ActivityGameHistoryBinding;
import com.braralor.cn.databinding.ActivityImagePagerBinding;
import com.braralor.cn.databinding.ActivityInfoEditBinding;
import com.braralor.cn.databinding.ActivityLiveBinding;
import com.braralor.cn.databinding.ActivityLoginBinding;
import com.braralor.cn.databinding.ActivityLoginNewBinding;
import com.braralor.cn.databinding.ActivityLoginPhoneBinding;
import com.braralor.cn.databinding.ActivityMainBinding;
import com.braralor.cn.databinding.ActivityMyPrizesBinding;
import com.braralor.cn.databinding.ActivityOrderConfirmBinding;
import com.braralor.cn.databinding.ActivityProfileEditBinding;
import com.braralor.cn.databinding.ActivityRechargeBinding;
import com.braralor.cn.databinding.SettingBinding;
import com.braralor.cn.databinding.SplashBinding;
import com.braralor.cn.databinding.WawaCenterBinding;
import com.braralor.cn.databinding.WishBinding;
import com.braralor.cn.databinding.BottomBarBinding;
import com.braralor.cn.databinding.DialogCollectDoneBinding;
import com.braralor.cn.databinding.DialogGameResultFailedBinding;
import com.braralor.cn.databinding.DialogGameResultSuccessBinding;
import com.braralor.cn.databinding.DialogGameSuccessBinding;
import com.braralor.cn.databinding.DialogImageBinding;
import com.braralor.cn.databinding.DialogNoviceBinding;
import com.braralor.cn.databinding.DialogNoviceResultBinding;
import com.braralor.cn.databinding.DialogOfficialMessageTipBinding;
import com.braralor.cn.databinding.DialogPaymentBinding;
import com.braralor.cn.databinding.DialogRechargeBinding;
import com.braralor.cn.databinding.DialogShareBottomBinding;
import com.braralor.cn.databinding.DialogUpdateBinding;
import com.braralor.cn.databinding.DollDisplayViewBinding;
import com.braralor.cn.databinding.FlowItemBinding;
import com.braralor.cn.databinding.FragmentDollBinding;
import com.braralor.cn.databinding.FragmentDollDetailBinding;
import com.braralor.cn.databinding.ExchangeFragmentBinding;
import com.braralor.cn.databinding.FragmentExpressInfoBinding;
import com.braralor.cn.databinding.FragmentHomeBinding;
import com.braralor.cn.databinding.FragmentHomeHeaderBinding;
import com.braralor.cn.databinding.FragmentMpT1Binding;
import com.braralor.cn.databinding.FragmentPersonalBinding;
import com.braralor.cn.databinding.FragmentRechargeContentBinding;
import com.braralor.cn.databinding.FragmentRecordBinding;
import com.braralor.cn.databinding.IncludeDialogUserCardBinding;
import com.braralor.cn.databinding.IncludeExpressTopBinding;
import com.braralor.cn.databinding.FragmentToolbarBinding;
import com.braralor.cn.databinding.LiveBottomBinding;
import com.braralor.cn.databinding.LivePanelEditBinding;
import com.braralor.cn.databinding.LivePanelInputBinding;
import com.braralor.cn.databinding.ToolbarCenterBinding;
import com.braralor.cn.databinding.AddressItemBinding;
import com.braralor.cn.databinding.AddressEditItemBinding;
import com.braralor.cn.databinding.DailyItemBinding;
import com.braralor.cn.databinding.DebrisBinding;
import com.braralor.cn.databinding.DebrisItemsBinding;
import com.braralor.cn.databinding.ItemDebrisThirdBinding;
import com.braralor.cn.databinding.ItemDebrisTwoBinding;
import com.braralor.cn.databinding.ItemDisplayCaseBinding;
import com.braralor.cn.databinding.ItemDisplayTopViewBinding;
import com.braralor.cn.databinding.ItemDollIconBinding;
import com.braralor.cn.databinding.ItemDollItemViewBinding;
import com.braralor.cn.databinding.ItemDollfragmentsBinding;
import com.braralor.cn.databinding.ItemDollfragmentsDetailBinding;
import com.braralor.cn.databinding.ItemExchangePrizeBinding;
import com.braralor.cn.databinding.ExchangePrizeItemBinding;
import com.braralor.cn.databinding.ExpressDetailItemBinding;
import com.braralor.cn.databinding.FishBallItemBinding;
import com.braralor.cn.databinding.FishBallTopViewBinding;
import com.braralor.cn.databinding.GameRecordItemBinding;
import com.braralor.cn.databinding.ListRecordItemBinding;
import com.braralor.cn.databinding.LiveViewerAvatarBinding;
import com.braralor.cn.databinding.PrizeBinding;
import com.braralor.cn.databinding.PrizeButtonBinding;
import com.braralor.cn.databinding.PrizeCountBinding;
import com.braralor.cn.databinding.PrizeSelectBinding;
import com.braralor.cn.databinding.PrizeTitleBinding;
import com.braralor.cn.databinding.RechargeProductBinding;
import com.braralor.cn.databinding.ItemRoomBinding;
import com.braralor.cn.databinding.ItemShareViewBinding;
import com.braralor.cn.databinding.ItemTopDollDetailBinding;
import com.braralor.cn.databinding.ItemWawaCollectDoneBinding;
import com.braralor.cn.databinding.ItemWawaSizeBinding;
import com.braralor.cn.databinding.ItemWishImgLayoutBinding;
import com.braralor.cn.databinding.CustomItemBinding;
import com.braralor.cn.databinding.OperateViewBinding;
import com.braralor.cn.databinding.RecyclerViewLayoutBinding;
import com.braralor.cn.databinding.ShareBottomBinding;
import com.braralor.cn.databinding.TaskDailyBinding;
import com.braralor.cn.databinding.CountdownViewBinding;
import com.braralor.cn.databinding.CustomEmptyViewBinding;
import com.braralor.cn.databinding.PlayerCardViewBinding;
import com.braralor.cn.databinding.ViewTopViewerBinding;
import com.cymevio.base.databinding.SyBaseLayoutBindingBinding;

/**
 * Routes data binding lookups for this app: layout id to generated binding, root view tag to
 * layout id, and local id to bindable property name. Unknown input yields null or 0 rather than an
 * exception.
 */
class DataBinderMapper {
  /**
   * Static and final with a constant initializer, so it is a compile-time constant that any class
   * in the package can read without an instance, and it is inlined where used. It holds the
   * minimum SDK level, 17.
   */
  final static int TARGET_MIN_SDK = 17;

  /**
   * Holds no fields, so every instance behaves the same. Each lookup below depends only on its
   * arguments and on static tables, so one instance can serve every call.
   */
  public DataBinderMapper() {
  }

  // Binds a single root view to the binding class generated for the layout id.
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every case returns, so none falls through. Each layout needs both a case here and a tag
    // entry in getLayoutId(String). If either is missing, this method returns null or the tag lookup returns
    // 0 for that layout.
    switch(layoutId) {
                // Each label is an R.layout field, so the ids must be distinct compile-time
                // constants; if two layouts ever shared an id, the switch would not compile. Every
                // bind call hands over both the root view and the component. The layout id alone
                // picks the class, and nothing about the view itself is checked here.
                case R.layout.activity_address_choose: {
          return ActivityAddressChooseBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_address_edit: {
          return ActivityAddressEditBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_address_manager: {
          // Class names do not always follow the layout name: activity_address_manager is bound by
          // AddressManagerBinding. When renaming a class or a layout, search by both names to keep
          // this case and its tag entry in step.
          return AddressManagerBinding.bind(view, bindingComponent);
        }
        // The case order here differs from the tag switch in getLayoutId. Neither switch depends
        // on order, so a new layout can go anywhere as long as both switches get an entry.
        case R.layout.activity_big_avatar: {
          return ActivityBigAvatarBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_bind_phone: {
          return ActivityBindPhoneBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_bind_phone_succeed: {
          return ActivityBindPhoneSucceedBinding.bind(view, bindingComponent);
        }
        // activity_debris maps to ActivityDebrisBinding, while DebrisBinding belongs to
        // item_debris_common further down. Choosing a class by name alone would bind a view to a
        // class built for a different layout.
        case R.layout.activity_debris: {
          return ActivityDebrisBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_display: {
          return ActivityDisplayBinding.bind(view, bindingComponent);
        }
        // Three doll detail layouts exist: activity_doll_detail, fragment_doll_detail and
        // item_top_doll_detail. Each has its own class, and they are not interchangeable even
        // though the names overlap.
        case R.layout.activity_doll_detail: {
          return ActivityDollDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_doll_fragments: {
          return ActivityDollFragmentsBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_doll_fragments_detail: {
          return ActivityDollFragmentsDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_dynamic_avatar: {
          return ActivityDynamicAvatarBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_fish_ball: {
          return ActivityFishBallBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_game_detail: {
          return ActivityGameDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_game_history: {
          return ActivityGameHistoryBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_image_pager: {
          return ActivityImagePagerBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_info_edit: {
          return ActivityInfoEditBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_live: {
          return ActivityLiveBinding.bind(view, bindingComponent);
        }
        // The three login layouts, activity_login, activity_login_new and activity_login_phone,
        // each get a separate class and a separate tag. Removing one layout means removing both
        // its case here and its tag in getLayoutId.
        case R.layout.activity_login: {
          return ActivityLoginBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_login_new: {
          return ActivityLoginNewBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_login_phone: {
          return ActivityLoginPhoneBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_main: {
          return ActivityMainBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_my_prizes: {
          return ActivityMyPrizesBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_order_confirm: {
          return ActivityOrderConfirmBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_profile_edit: {
          return ActivityProfileEditBinding.bind(view, bindingComponent);
        }
        // The class is ActivityRechargeBinding, while the layout field and its tag keep the
        // spelling activity_rechage. A text search for either spelling alone finds only one side
        // of the pairing.
        case R.layout.activity_rechage: {
          return ActivityRechargeBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_setting: {
          // From activity_setting through activity_wish, the class drops the Activity prefix
          // (SettingBinding, SplashBinding, WawaCenterBinding, WishBinding). The class name
          // therefore cannot be rebuilt from the layout name.
          return SettingBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_splash: {
          return SplashBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_wawa_center: {
          return WawaCenterBinding.bind(view, bindingComponent);
        }
        case R.layout.activity_wish: {
          return WishBinding.bind(view, bindingComponent);
        }
        case R.layout.bottom_bar: {
          return BottomBarBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_collect_done: {
          return DialogCollectDoneBinding.bind(view, bindingComponent);
        }
        // dialog_game_result_failed, dialog_game_result_success and dialog_game_success are three
        // separate layouts with three classes. A dialog bound through the wrong id would get a
        // class built for a different view tree.
        case R.layout.dialog_game_result_failed: {
          return DialogGameResultFailedBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_game_result_success: {
          return DialogGameResultSuccessBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_game_success: {
          return DialogGameSuccessBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_image: {
          return DialogImageBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_novice: {
          return DialogNoviceBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_novice_result: {
          return DialogNoviceResultBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_official_message_tip: {
          return DialogOfficialMessageTipBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_payment: {
          return DialogPaymentBinding.bind(view, bindingComponent);
        }
        // As with activity_rechage, the layout keeps the spelling dialog_rechage while the class
        // is DialogRechargeBinding. The tag in getLayoutId uses the layout spelling.
        case R.layout.dialog_rechage: {
          return DialogRechargeBinding.bind(view, bindingComponent);
        }
        // dialog_share_bottom binds DialogShareBottomBinding, and the separate layout_share_bottom
        // near the end binds ShareBottomBinding. Each layout must keep its own class.
        case R.layout.dialog_share_bottom: {
          return DialogShareBottomBinding.bind(view, bindingComponent);
        }
        case R.layout.dialog_update: {
          return DialogUpdateBinding.bind(view, bindingComponent);
        }
        case R.layout.doll_display_view: {
          return DollDisplayViewBinding.bind(view, bindingComponent);
        }
        case R.layout.flow_item: {
          return FlowItemBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_doll: {
          return FragmentDollBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_doll_detail: {
          return FragmentDollDetailBinding.bind(view, bindingComponent);
        }
        // fragment_exchange is bound by ExchangeFragmentBinding, with the two words in the reverse
        // order of the layout name.
        case R.layout.fragment_exchange: {
          return ExchangeFragmentBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_express_info: {
          return FragmentExpressInfoBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_home: {
          return FragmentHomeBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_home_header: {
          return FragmentHomeHeaderBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_mp_t1: {
          return FragmentMpT1Binding.bind(view, bindingComponent);
        }
        case R.layout.fragment_personal: {
          return FragmentPersonalBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_recharge_content: {
          return FragmentRechargeContentBinding.bind(view, bindingComponent);
        }
        case R.layout.fragment_record: {
          return FragmentRecordBinding.bind(view, bindingComponent);
        }
        // Layouts named include_ have their own cases, so a root view from one of them is bound on
        // its own through this same method. Some of these classes drop the prefix, for example
        // include_fragment_toolbar maps to FragmentToolbarBinding.
        case R.layout.include_dialog_user_card: {
          return IncludeDialogUserCardBinding.bind(view, bindingComponent);
        }
        case R.layout.include_express_top: {
          return IncludeExpressTopBinding.bind(view, bindingComponent);
        }
        case R.layout.include_fragment_toolbar: {
          return FragmentToolbarBinding.bind(view, bindingComponent);
        }
        case R.layout.include_live_bottom: {
          return LiveBottomBinding.bind(view, bindingComponent);
        }
        case R.layout.include_live_panel_edit: {
          return LivePanelEditBinding.bind(view, bindingComponent);
        }
        case R.layout.include_live_panel_input: {
          return LivePanelInputBinding.bind(view, bindingComponent);
        }
        case R.layout.include_toolbar_center: {
          return ToolbarCenterBinding.bind(view, bindingComponent);
        }
        // Several item_ layouts map to classes with rearranged names: item_address to
        // AddressItemBinding, item_address_edit to AddressEditItemBinding, and item_daily_task to
        // DailyItemBinding.
        case R.layout.item_address: {
          return AddressItemBinding.bind(view, bindingComponent);
        }
        case R.layout.item_address_edit: {
          return AddressEditItemBinding.bind(view, bindingComponent);
        }
        case R.layout.item_daily_task: {
          return DailyItemBinding.bind(view, bindingComponent);
        }
        // The four debris item layouts bind four classes: item_debris_common to DebrisBinding,
        // item_debris_four to DebrisItemsBinding, and the third and two variants to
        // ItemDebrisThirdBinding and ItemDebrisTwoBinding.
        case R.layout.item_debris_common: {
          return DebrisBinding.bind(view, bindingComponent);
        }
        case R.layout.item_debris_four: {
          return DebrisItemsBinding.bind(view, bindingComponent);
        }
        case R.layout.item_debris_third: {
          return ItemDebrisThirdBinding.bind(view, bindingComponent);
        }
        case R.layout.item_debris_two: {
          return ItemDebrisTwoBinding.bind(view, bindingComponent);
        }
        case R.layout.item_display_case: {
          return ItemDisplayCaseBinding.bind(view, bindingComponent);
        }
        case R.layout.item_display_top_view: {
          return ItemDisplayTopViewBinding.bind(view, bindingComponent);
        }
        case R.layout.item_doll_icon: {
          return ItemDollIconBinding.bind(view, bindingComponent);
        }
        case R.layout.item_doll_item_view: {
          return ItemDollItemViewBinding.bind(view, bindingComponent);
        }
        case R.layout.item_dollfragments: {
          return ItemDollfragmentsBinding.bind(view, bindingComponent);
        }
        case R.layout.item_dollfragments_detail: {
          return ItemDollfragmentsDetailBinding.bind(view, bindingComponent);
        }
        // item_exchange_prize binds ItemExchangePrizeBinding, and item_exchange_prize_new binds
        // ExchangePrizeItemBinding. Both classes coexist, so each layout must keep pointing at its
        // own one.
        case R.layout.item_exchange_prize: {
          return ItemExchangePrizeBinding.bind(view, bindingComponent);
        }
        case R.layout.item_exchange_prize_new: {
          return ExchangePrizeItemBinding.bind(view, bindingComponent);
        }
        case R.layout.item_express_detail: {
          return ExpressDetailItemBinding.bind(view, bindingComponent);
        }
        // item_fish_ball binds FishBallItemBinding and item_fish_ball_top_view binds
        // FishBallTopViewBinding, both dropping the item_ prefix. The activity for the same
        // screen, activity_fish_ball, binds ActivityFishBallBinding above.
        case R.layout.item_fish_ball: {
          return FishBallItemBinding.bind(view, bindingComponent);
        }
        case R.layout.item_fish_ball_top_view: {
          return FishBallTopViewBinding.bind(view, bindingComponent);
        }
        case R.layout.item_game_record: {
          return GameRecordItemBinding.bind(view, bindingComponent);
        }
        case R.layout.item_list_record: {
          return ListRecordItemBinding.bind(view, bindingComponent);
        }
        case R.layout.item_live_viewer_avatar: {
          return LiveViewerAvatarBinding.bind(view, bindingComponent);
        }
        // The five prize layouts from item_prize to item_prize_title each drop the item_ prefix in
        // their class name, for example item_prize_count maps to PrizeCountBinding.
        case R.layout.item_prize: {
          return PrizeBinding.bind(view, bindingComponent);
        }
        case R.layout.item_prize_button: {
          return PrizeButtonBinding.bind(view, bindingComponent);
        }
        case R.layout.item_prize_count: {
          return PrizeCountBinding.bind(view, bindingComponent);
        }
        case R.layout.item_prize_select: {
          return PrizeSelectBinding.bind(view, bindingComponent);
        }
        case R.layout.item_prize_title: {
          return PrizeTitleBinding.bind(view, bindingComponent);
        }
        case R.layout.item_recharge_product: {
          return RechargeProductBinding.bind(view, bindingComponent);
        }
        case R.layout.item_room: {
          return ItemRoomBinding.bind(view, bindingComponent);
        }
        case R.layout.item_share_view: {
          return ItemShareViewBinding.bind(view, bindingComponent);
        }
        case R.layout.item_top_doll_detail: {
          return ItemTopDollDetailBinding.bind(view, bindingComponent);
        }
        case R.layout.item_wawa_collect_done: {
          return ItemWawaCollectDoneBinding.bind(view, bindingComponent);
        }
        case R.layout.item_wawa_size: {
          return ItemWawaSizeBinding.bind(view, bindingComponent);
        }
        case R.layout.item_wish_img_layout: {
          return ItemWishImgLayoutBinding.bind(view, bindingComponent);
        }
        // This is the only case that calls a constructor instead of bind. The single root is
        // wrapped in a one-element array, so this path builds CustomItemBinding the same way as
        // the View[] overload below does when given an array holding just that view.
        case R.layout.layout_custom_item: {
          return new CustomItemBinding(bindingComponent, new View[]{view});
        }
        case R.layout.layout_operate_view: {
          return OperateViewBinding.bind(view, bindingComponent);
        }
        case R.layout.layout_recyclerview: {
          return RecyclerViewLayoutBinding.bind(view, bindingComponent);
        }
        case R.layout.layout_share_bottom: {
          return ShareBottomBinding.bind(view, bindingComponent);
        }
        // login_layout_task_daily binds TaskDailyBinding, which is distinct from item_daily_task,
        // bound by DailyItemBinding above.
        case R.layout.login_layout_task_daily: {
          return TaskDailyBinding.bind(view, bindingComponent);
        }
        // This layout's id comes from com.cymevio.base.R, not the application's R. A case label
        // must be a compile-time constant, so this compiles only where that field is final. The
        // tag lookup returns the same field for "layout/sy_base_layout_binding_0", and the two
        // must stay paired.
        case com.cymevio.base.R.layout.sy_base_layout_binding: {
          return SyBaseLayoutBindingBinding.bind(view, bindingComponent);
        }
        // Three of the view_ layouts reverse the name in the class: view_countdown to
        // CountdownViewBinding, view_custom_empty to CustomEmptyViewBinding, and view_player_card
        // to PlayerCardViewBinding. view_top_viewer keeps its order as ViewTopViewerBinding.
        case R.layout.view_countdown: {
          return CountdownViewBinding.bind(view, bindingComponent);
        }
        case R.layout.view_custom_empty: {
          return CustomEmptyViewBinding.bind(view, bindingComponent);
        }
        case R.layout.view_player_card: {
          return PlayerCardViewBinding.bind(view, bindingComponent);
        }
        case R.layout.view_top_viewer: {
          return ViewTopViewerBinding.bind(view, bindingComponent);
        }
    }
    // Reached for any id without a case, including 0, which getLayoutId returns for an unknown or
    // null tag. A caller passing that result straight in gets null here, so the null result is the
    // only sign that the layout is not mapped.
    return null;
  }

  // Binds several root views (merge layouts) to the generated binding for the layout id.
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This overload accepts only layout_custom_item. Any other id, even one the single-view
    // overload binds, such as R.layout.activity_main, returns null here. Binding another layout
    // from several roots needs its own case in this switch.
    switch(layoutId) {
                // The array is passed on as given; its length and contents are left to the
                // CustomItemBinding constructor.
                case R.layout.layout_custom_item: {
          return new CustomItemBinding(bindingComponent, views);
        }
    }
    return null;
  }

  // Maps a root view tag to its layout id, or 0 when the tag is unknown.
  int getLayoutId(String tag) {
    // Switching on a null String throws NullPointerException, so this check must stay ahead of the
    // switch. A missing tag therefore reads as 0, the same as an unknown one.
    if (tag == null) {
      return 0;
    }
    // Tags are matched exactly and case-sensitively, and each one is "layout/" plus the layout
    // name plus "_0". For "layout/activity_main_0" the result is R.layout.activity_main. Both
    // "layout/activity_main" without the suffix and "Layout/activity_main_0" fall to the final
    // return of 0.
    switch(tag) {
      // This tag uses the layout spelling activity_rechage, matching the field name rather than
      // the ActivityRechargeBinding class name. The id it returns is the one that the
      // getDataBinder case binds.
      case "layout/activity_rechage_0": {
        return R.layout.activity_rechage;
      }
      case "layout/activity_info_edit_0": {
        return R.layout.activity_info_edit;
      }
      case "layout/dialog_update_0": {
        return R.layout.dialog_update;
      }
      case "layout/activity_wawa_center_0": {
        return R.layout.activity_wawa_center;
      }
      case "layout/item_live_viewer_avatar_0": {
        return R.layout.item_live_viewer_avatar;
      }
      case "layout/item_address_edit_0": {
        return R.layout.item_address_edit;
      }
      case "layout/item_list_record_0": {
        return R.layout.item_list_record;
      }
      case "layout/activity_big_avatar_0": {
        return R.layout.activity_big_avatar;
      }
      case "layout/dialog_payment_0": {
        return R.layout.dialog_payment;
      }
      case "layout/dialog_novice_0": {
        return R.layout.dialog_novice;
      }
      case "layout/include_express_top_0": {
        return R.layout.include_express_top;
      }
      case "layout/activity_my_prizes_0": {
        return R.layout.activity_my_prizes;
      }
      case "layout/item_doll_item_view_0": {
        return R.layout.item_doll_item_view;
      }
      case "layout/activity_fish_ball_0": {
        return R.layout.activity_fish_ball;
      }
      case "layout/include_dialog_user_card_0": {
        return R.layout.include_dialog_user_card;
      }
      case "layout/activity_setting_0": {
        return R.layout.activity_setting;
      }
      case "layout/item_room_0": {
        return R.layout.item_room;
      }
      case "layout/item_top_doll_detail_0": {
        return R.layout.item_top_doll_detail;
      }
      case "layout/include_live_bottom_0": {
        return R.layout.include_live_bottom;
      }
      case "layout/fragment_doll_0": {
        return R.layout.fragment_doll;
      }
      case "layout/layout_operate_view_0": {
        return R.layout.layout_operate_view;
      }
      case "layout/activity_game_history_0": {
        return R.layout.activity_game_history;
      }
      case "layout/item_daily_task_0": {
        return R.layout.item_daily_task;
      }
      case "layout/fragment_home_0": {
        return R.layout.fragment_home;
      }
      case "layout/view_countdown_0": {
        return R.layout.view_countdown;
      }
      case "layout/item_wawa_size_0": {
        return R.layout.item_wawa_size;
      }
      case "layout/activity_doll_detail_0": {
        return R.layout.activity_doll_detail;
      }
      // This is the same pairing as activity_rechage: the tag keeps the layout spelling
      // dialog_rechage, and getDataBinder maps the returned id to DialogRechargeBinding.
      case "layout/dialog_rechage_0": {
        return R.layout.dialog_rechage;
      }
      case "layout/dialog_collect_done_0": {
        return R.layout.dialog_collect_done;
      }
      case "layout/item_wish_img_layout_0": {
        return R.layout.item_wish_img_layout;
      }
      case "layout/item_prize_button_0": {
        return R.layout.item_prize_button;
      }
      case "layout/sy_base_layout_binding_0": {
        return com.cymevio.base.R.layout.sy_base_layout_binding;
      }
      case "layout/item_display_case_0": {
        return R.layout.item_display_case;
      }
      case "layout/activity_image_pager_0": {
        return R.layout.activity_image_pager;
      }
      case "layout/view_custom_empty_0": {
        return R.layout.view_custom_empty;
      }
      case "layout/item_dollfragments_0": {
        return R.layout.item_dollfragments;
      }
      case "layout/item_display_top_view_0": {
        return R.layout.item_display_top_view;
      }
      case "layout/item_game_record_0": {
        return R.layout.item_game_record;
      }
      case "layout/item_exchange_prize_new_0": {
        return R.layout.item_exchange_prize_new;
      }
      case "layout/item_dollfragments_detail_0": {
        return R.layout.item_dollfragments_detail;
      }
      case "layout/item_prize_count_0": {
        return R.layout.item_prize_count;
      }
      case "layout/item_fish_ball_0": {
        return R.layout.item_fish_ball;
      }
      case "layout/fragment_recharge_content_0": {
        return R.layout.fragment_recharge_content;
      }
      case "layout/view_player_card_0": {
        return R.layout.view_player_card;
      }
      case "layout/activity_debris_0": {
        return R.layout.activity_debris;
      }
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/item_express_detail_0": {
        return R.layout.item_express_detail;
      }
      case "layout/dialog_official_message_tip_0": {
        return R.layout.dialog_official_message_tip;
      }
      case "layout/dialog_novice_result_0": {
        return R.layout.dialog_novice_result;
      }
      case "layout/bottom_bar_0": {
        return R.layout.bottom_bar;
      }
      case "layout/fragment_mp_t1_0": {
        return R.layout.fragment_mp_t1;
      }
      case "layout/fragment_express_info_0": {
        return R.layout.fragment_express_info;
      }
      case "layout/item_prize_0": {
        return R.layout.item_prize;
      }
      case "layout/dialog_game_success_0": {
        return R.layout.dialog_game_success;
      }
      case "layout/item_share_view_0": {
        return R.layout.item_share_view;
      }
      case "layout/item_fish_ball_top_view_0": {
        return R.layout.item_fish_ball_top_view;
      }
      case "layout/login_layout_task_daily_0": {
        return R.layout.login_layout_task_daily;
      }
      case "layout/item_wawa_collect_done_0": {
        return R.layout.item_wawa_collect_done;
      }
      case "layout/activity_doll_fragments_detail_0": {
        return R.layout.activity_doll_fragments_detail;
      }
      case "layout/activity_game_detail_0": {
        return R.layout.activity_game_detail;
      }
      case "layout/item_recharge_product_0": {
        return R.layout.item_recharge_product;
      }
      case "layout/activity_live_0": {
        return R.layout.activity_live;
      }
      case "layout/activity_main_0": {
        return R.layout.activity_main;
      }
      case "layout/item_address_0": {
        return R.layout.item_address;
      }
      case "layout/flow_item_0": {
        return R.layout.flow_item;
      }
      case "layout/item_doll_icon_0": {
        return R.layout.item_doll_icon;
      }
      case "layout/activity_bind_phone_succeed_0": {
        return R.layout.activity_bind_phone_succeed;
      }
      case "layout/item_debris_third_0": {
        return R.layout.item_debris_third;
      }
      case "layout/fragment_doll_detail_0": {
        return R.layout.fragment_doll_detail;
      }
      case "layout/activity_bind_phone_0": {
        return R.layout.activity_bind_phone;
      }
      case "layout/activity_profile_edit_0": {
        return R.layout.activity_profile_edit;
      }
      case "layout/activity_wish_0": {
        return R.layout.activity_wish;
      }
      case "layout/activity_order_confirm_0": {
        return R.layout.activity_order_confirm;
      }
      case "layout/item_debris_four_0": {
        return R.layout.item_debris_four;
      }
      // layout_custom_item has one tag entry even though it can be bound from one root or from
      // several. The id returned here is accepted by both getDataBinder overloads.
      case "layout/layout_custom_item_0": {
        return R.layout.layout_custom_item;
      }
      case "layout/fragment_record_0": {
        return R.layout.fragment_record;
      }
      case "layout/include_live_panel_edit_0": {
        return R.layout.include_live_panel_edit;
      }
      case "layout/item_debris_common_0": {
        return R.layout.item_debris_common;
      }
      case "layout/include_live_panel_input_0": {
        return R.layout.include_live_panel_input;
      }
      case "layout/fragment_home_header_0": {
        return R.layout.fragment_home_header;
      }
      case "layout/include_fragment_toolbar_0": {
        return R.layout.include_fragment_toolbar;
      }
      case "layout/activity_address_choose_0": {
        return R.layout.activity_address_choose;
      }
      case "layout/include_toolbar_center_0": {
        return R.layout.include_toolbar_center;
      }
      case "layout/activity_doll_fragments_0": {
        return R.layout.activity_doll_fragments;
      }
      case "layout/activity_login_phone_0": {
        return R.layout.activity_login_phone;
      }
      case "layout/item_prize_select_0": {
        return R.layout.item_prize_select;
      }
      case "layout/dialog_share_bottom_0": {
        return R.layout.dialog_share_bottom;
      }
      case "layout/layout_recyclerview_0": {
        return R.layout.layout_recyclerview;
      }
      case "layout/item_debris_two_0": {
        return R.layout.item_debris_two;
      }
      case "layout/activity_splash_0": {
        return R.layout.activity_splash;
      }
      case "layout/item_prize_title_0": {
        return R.layout.item_prize_title;
      }
      case "layout/activity_display_0": {
        return R.layout.activity_display;
      }
      case "layout/item_exchange_prize_0": {
        return R.layout.item_exchange_prize;
      }
      case "layout/doll_display_view_0": {
        return R.layout.doll_display_view;
      }
      case "layout/activity_login_new_0": {
        return R.layout.activity_login_new;
      }
      case "layout/layout_share_bottom_0": {
        return R.layout.layout_share_bottom;
      }
      case "layout/fragment_personal_0": {
        return R.layout.fragment_personal;
      }
      case "layout/activity_dynamic_avatar_0": {
        return R.layout.activity_dynamic_avatar;
      }
      case "layout/activity_address_edit_0": {
        return R.layout.activity_address_edit;
      }
      case "layout/dialog_image_0": {
        return R.layout.dialog_image;
      }
      case "layout/dialog_game_result_success_0": {
        return R.layout.dialog_game_result_success;
      }
      case "layout/activity_address_manager_0": {
        return R.layout.activity_address_manager;
      }
      case "layout/fragment_exchange_0": {
        return R.layout.fragment_exchange;
      }
      case "layout/dialog_game_result_failed_0": {
        return R.layout.dialog_game_result_failed;
      }
      case "layout/view_top_viewer_0": {
        return R.layout.view_top_viewer;
      }
    }
    // Android resource ids are never 0, so 0 cannot be mistaken for a real layout. If passed on to
    // either getDataBinder overload, it reaches their null return.
    return 0;
  }

  // Returns the bindable property name for a local id, or null when out of range.
  String convertBrIdToString(int localId) {
      // Both ends are checked, so a negative or too-large id returns null instead of throwing
      // ArrayIndexOutOfBoundsException. With the 13 names in InnerBrLookup.sKeys, id 0 gives "_all", id 12 gives
      // "title", and 13 or -1 gives null.
      return localId >= 0 && localId < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[localId] : null;
  }

  // Bindable property names indexed by local id.
  private static class InnerBrLookup {
    /**
     * Each name's index is its local id, and convertBrIdToString uses that index directly. After
     * "_all" at 0, the names run in alphabetical order, so "item" is id 7. Inserting a name in the
     * middle shifts every later id by one, which changes the meaning of any id already in use.
     */
    static String[] sKeys = {
      "_all",
            "bean",
            "coin",
            "content",
            "fishBall",
            "info",
            "isMaster",
            "item",
            "result",
            "room",
            "self",
            "stats",
            "title"    };
  }
}
