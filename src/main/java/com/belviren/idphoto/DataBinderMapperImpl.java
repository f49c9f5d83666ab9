/*
 * Resolves which binding object to build for a view, for the androidx data binding runtime that
 * this class extends. A static SparseIntArray turns each layoutId value from R.layout into a local
 * number from 1 to 76. getDataBinder switches on that number, checks that the root view's tag is
 * the one string that layout expects, and constructs the matching BindingImpl. getLayoutId runs
 * the opposite way, from tag string back to layoutId, through a HashMap, and convertBrIdToString
 * turns small integer ids into variable names. The tables are filled once in static initializers,
 * only read afterwards, and collectDependencies lists two further mappers.
 */
package com.belviren.idphoto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.databinding.ActivityAddressBindingImpl;
import com.belviren.idphoto.databinding.ActivityAigcCameraBindingImpl;
import com.belviren.idphoto.databinding.ActivityAigcHomeBindingImpl;
import com.belviren.idphoto.databinding.ActivityAigcImagePreviewBindingImpl;
import com.belviren.idphoto.databinding.ActivityAigcOrderDetailsBindingImpl;
import com.belviren.idphoto.databinding.ActivityAigcOrdersBindingImpl;
import com.belviren.idphoto.databinding.ActivityAigcPickPhotoBindingImpl;
import com.belviren.idphoto.databinding.ActivityAigcProductDetailsBindingImpl;
import com.belviren.idphoto.databinding.ActivityAlipaySignBindingImpl;
import com.belviren.idphoto.databinding.ActivityAppStartBindingImpl;
import com.belviren.idphoto.databinding.ActivityEnhancePickBindingImpl;
import com.belviren.idphoto.databinding.ActivityEnhancePreviewBindingImpl;
import com.belviren.idphoto.databinding.ActivityEnhanceProcessingBindingImpl;
import com.belviren.idphoto.databinding.ActivityExpressQueryBindingImpl;
import com.belviren.idphoto.databinding.ActivityFeedbackBindingImpl;
import com.belviren.idphoto.databinding.ActivityGuideBindingImpl;
import com.belviren.idphoto.databinding.ActivityHistoryOrderDetailsBindingImpl;
import com.belviren.idphoto.databinding.ActivityHistoryOrderListBindingImpl;
import com.belviren.idphoto.databinding.ActivityLoginBindingImpl;
import com.belviren.idphoto.databinding.ActivityMainBindingImpl;
import com.belviren.idphoto.databinding.ActivityOrderConfirmationBindingImpl;
import com.belviren.idphoto.databinding.ActivityOrderDetailsBindingImpl;
import com.belviren.idphoto.databinding.ActivityOrderPayResultBindingImpl;
import com.belviren.idphoto.databinding.ActivityOrderPhotoPreviewBindingImpl;
import com.belviren.idphoto.databinding.ActivityPaperAppendSizeBindingImpl;
import com.belviren.idphoto.databinding.ActivityPaperOrderConfirmationBindingImpl;
import com.belviren.idphoto.databinding.ActivityPhotoCameraBindingImpl;
import com.belviren.idphoto.databinding.ActivityPhotoDownloadBindingImpl;
import com.belviren.idphoto.databinding.ActivityPhotoGuideBindingImpl;
import com.belviren.idphoto.databinding.ActivityPhotoPreviewBindingImpl;
import com.belviren.idphoto.databinding.ActivityPhotoProcessingBindingImpl;
import com.belviren.idphoto.databinding.ActivityPremiumBindingImpl;
import com.belviren.idphoto.databinding.ActivityPrivacyPolicyWebViewBindingImpl;
import com.belviren.idphoto.databinding.ActivityProfileCameraBindingImpl;
import com.belviren.idphoto.databinding.ActivityProfilePickBindingImpl;
import com.belviren.idphoto.databinding.ActivityProfilePreviewBindingImpl;
import com.belviren.idphoto.databinding.ActivityProfileProcessingBindingImpl;
import com.belviren.idphoto.databinding.ActivityRefundBindingImpl;
import com.belviren.idphoto.databinding.ActivityResizePictureBindingImpl;
import com.belviren.idphoto.databinding.ActivitySearchBindingImpl;
import com.belviren.idphoto.databinding.ActivitySettingsBindingImpl;
import com.belviren.idphoto.databinding.ActivityShareBindingImpl;
import com.belviren.idphoto.databinding.ActivitySignOffBindingImpl;
import com.belviren.idphoto.databinding.ActivitySmsCodeBindingImpl;
import com.belviren.idphoto.databinding.ActivityWebViewShowBindingImpl;
import com.belviren.idphoto.databinding.FragmentCategoryBindingImpl;
import com.belviren.idphoto.databinding.FragmentCustomizeSizeBindingImpl;
import com.belviren.idphoto.databinding.FragmentHomeBindingImpl;
import com.belviren.idphoto.databinding.FragmentHomeContentBindingImpl;
import com.belviren.idphoto.databinding.FragmentMainProductsBindingImpl;
import com.belviren.idphoto.databinding.FragmentMainProfileProductsBindingImpl;
import com.belviren.idphoto.databinding.FragmentMineBindingImpl;
import com.belviren.idphoto.databinding.FragmentOrdersBindingImpl;
import com.belviren.idphoto.databinding.ItemExpressInfoBindingImpl;
import com.belviren.idphoto.databinding.LayoutExpressQueryBindingImpl;
import com.belviren.idphoto.databinding.LayoutHistoryOrderDetailsBindingImpl;
import com.belviren.idphoto.databinding.LayoutHistoryOrderItemBindingImpl;
import com.belviren.idphoto.databinding.LayoutHistoryOrderListBindingImpl;
import com.belviren.idphoto.databinding.LayoutOrderBriefItemBindingImpl;
import com.belviren.idphoto.databinding.LayoutOrderDetailsBindingImpl;
import com.belviren.idphoto.databinding.LayoutPaperAppendSizeListBindingImpl;
import com.belviren.idphoto.databinding.LayoutPhotoPreviewClothesItemBindingImpl;
import com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionBackgroundBindingImpl;
import com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionBeautyBindingImpl;
import com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionClothesBindingImpl;
import com.belviren.idphoto.databinding.LayoutPremiumSubscribedBindingImpl;
import com.belviren.idphoto.databinding.LayoutPremiumUnsubscribedBindingImpl;
import com.belviren.idphoto.databinding.LayoutProfileOptionItemBindingImpl;
import com.belviren.idphoto.databinding.LayoutProfileOptionPanelBindingImpl;
import com.belviren.idphoto.databinding.ViewSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so any number of instances behave identically
 * and share the same lookups. Supporting another layout takes four matching edits in this class: a
 * LAYOUT_ constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view
 * getDataBinder, and a tag entry in InnerLayoutIdLookup. If one is missing, that layout falls
 * through to a null binding or a 0 layoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as an unknown layout. Each number must be unique and appear as
   * exactly one case label, since the switch, not the constant's name, decides which binding class
   * is built.
   */
  private static final int LAYOUT_ACTIVITYADDRESS = 1;

  private static final int LAYOUT_ACTIVITYAIGCCAMERA = 2;

  private static final int LAYOUT_ACTIVITYAIGCHOME = 3;

  private static final int LAYOUT_ACTIVITYAIGCIMAGEPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYAIGCORDERDETAILS = 5;

  private static final int LAYOUT_ACTIVITYAIGCORDERS = 6;

  private static final int LAYOUT_ACTIVITYAIGCPICKPHOTO = 7;

  private static final int LAYOUT_ACTIVITYAIGCPRODUCTDETAILS = 8;

  private static final int LAYOUT_ACTIVITYALIPAYSIGN = 9;

  private static final int LAYOUT_ACTIVITYAPPSTART = 10;

  private static final int LAYOUT_ACTIVITYENHANCEPICK = 11;

  private static final int LAYOUT_ACTIVITYENHANCEPREVIEW = 12;

  private static final int LAYOUT_ACTIVITYENHANCEPROCESSING = 13;

  private static final int LAYOUT_ACTIVITYEXPRESSQUERY = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYGUIDE = 16;

  private static final int LAYOUT_ACTIVITYHISTORYORDERDETAILS = 17;

  private static final int LAYOUT_ACTIVITYHISTORYORDERLIST = 18;

  private static final int LAYOUT_ACTIVITYLOGIN = 19;

  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_ACTIVITYORDERCONFIRMATION = 21;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 22;

  private static final int LAYOUT_ACTIVITYORDERPAYRESULT = 23;

  private static final int LAYOUT_ACTIVITYORDERPHOTOPREVIEW = 24;

  private static final int LAYOUT_ACTIVITYPAPERAPPENDSIZE = 25;

  private static final int LAYOUT_ACTIVITYPAPERORDERCONFIRMATION = 26;

  private static final int LAYOUT_ACTIVITYPHOTOCAMERA = 27;

  private static final int LAYOUT_ACTIVITYPHOTODOWNLOAD = 28;

  private static final int LAYOUT_ACTIVITYPHOTOGUIDE = 29;

  private static final int LAYOUT_ACTIVITYPHOTOPREVIEW = 30;

  private static final int LAYOUT_ACTIVITYPHOTOPROCESSING = 31;

  private static final int LAYOUT_ACTIVITYPREMIUM = 32;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICYWEBVIEW = 33;

  private static final int LAYOUT_ACTIVITYPROFILECAMERA = 34;

  private static final int LAYOUT_ACTIVITYPROFILEPICK = 35;

  private static final int LAYOUT_ACTIVITYPROFILEPREVIEW = 36;

  private static final int LAYOUT_ACTIVITYPROFILEPROCESSING = 37;

  private static final int LAYOUT_ACTIVITYREFUND = 38;

  private static final int LAYOUT_ACTIVITYRESIZEPICTURE = 39;

  private static final int LAYOUT_ACTIVITYSEARCH = 40;

  private static final int LAYOUT_ACTIVITYSETTINGS = 41;

  private static final int LAYOUT_ACTIVITYSHARE = 42;

  private static final int LAYOUT_ACTIVITYSIGNOFF = 43;

  private static final int LAYOUT_ACTIVITYSMSCODE = 44;

  private static final int LAYOUT_ACTIVITYWEBVIEWSHOW = 45;

  /**
   * Numbers 46 to 53 cover the fragment_ layouts. The values only need to be distinct positive
   * ints, so their order means nothing beyond matching the static block and the case labels.
   */
  private static final int LAYOUT_FRAGMENTCATEGORY = 46;

  private static final int LAYOUT_FRAGMENTCUSTOMIZESIZE = 47;

  private static final int LAYOUT_FRAGMENTHOME = 48;

  /**
   * Distinct numbers 48 and 49 keep fragment_home and fragment_home_content apart even though one
   * name is a prefix of the other. Each case compares whole strings with equals, so the tag
   * layout/fragment_home_0 can never satisfy the content case or the reverse.
   */
  private static final int LAYOUT_FRAGMENTHOMECONTENT = 49;

  private static final int LAYOUT_FRAGMENTMAINPRODUCTS = 50;

  private static final int LAYOUT_FRAGMENTMAINPROFILEPRODUCTS = 51;

  private static final int LAYOUT_FRAGMENTMINE = 52;

  private static final int LAYOUT_FRAGMENTORDERS = 53;

  private static final int LAYOUT_ITEMEXPRESSINFO = 54;

  /**
   * Numbers 55 to 69 belong to the layout_ prefixed names, and 70 to view_search. Each one is
   * mapped in the static block with the same one-line pattern as the activity entries.
   */
  private static final int LAYOUT_LAYOUTEXPRESSQUERY = 55;

  private static final int LAYOUT_LAYOUTHISTORYORDERDETAILS = 56;

  private static final int LAYOUT_LAYOUTHISTORYORDERITEM = 57;

  private static final int LAYOUT_LAYOUTHISTORYORDERLIST = 58;

  private static final int LAYOUT_LAYOUTORDERBRIEFITEM = 59;

  private static final int LAYOUT_LAYOUTORDERDETAILS = 60;

  private static final int LAYOUT_LAYOUTPAPERAPPENDSIZELIST = 61;

  private static final int LAYOUT_LAYOUTPHOTOPREVIEWCLOTHESITEM = 62;

  private static final int LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONBACKGROUND = 63;

  private static final int LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONBEAUTY = 64;

  private static final int LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONCLOTHES = 65;

  /**
   * The two premium layouts, 66 and 67, are separate entries. A root view carrying the tag of one
   * cannot be bound as the other, because each case accepts only its own tag string.
   */
  private static final int LAYOUT_LAYOUTPREMIUMSUBSCRIBED = 66;

  private static final int LAYOUT_LAYOUTPREMIUMUNSUBSCRIBED = 67;

  private static final int LAYOUT_LAYOUTPROFILEOPTIONITEM = 68;

  private static final int LAYOUT_LAYOUTPROFILEOPTIONPANEL = 69;

  private static final int LAYOUT_VIEWSEARCH = 70;

  /**
   * Numbers 71 to 76 come after view_search and break the alphabetical run of the names above.
   * Their put calls are likewise last in the static block, and their switch cases construct the
   * binding classes by fully qualified name because those classes are not in the import list.
   */
  private static final int LAYOUT_ACTIVITYPICKPOSE = 71;

  private static final int LAYOUT_ACTIVITYPOSECAMERA = 72;

  private static final int LAYOUT_ACTIVITYPOSEPREVIEW = 73;

  private static final int LAYOUT_ACTIVITYPOSEPROCESSING = 74;

  private static final int LAYOUT_LAYOUTPOSEOPTIONITEM = 75;

  private static final int LAYOUT_LAYOUTPOSEOPTIONPANEL = 76;

  /**
   * Maps each layoutId value to the local number above. The constructor argument is only an
   * initial capacity; the array grows as the static block adds all 76 keys. Keys are kept sorted
   * and found by binary search, so each get costs O(log n) with no boxing of either int.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Runs once when the class is initialized, so the table is full before any getDataBinder call
    // can read it. For example, R.layout.activity_address is stored against 1, which later selects
    // the case that builds ActivityAddressBindingImpl. If two put calls used the same key, the
    // later value would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aigc_camera, LAYOUT_ACTIVITYAIGCCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aigc_home, LAYOUT_ACTIVITYAIGCHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aigc_image_preview, LAYOUT_ACTIVITYAIGCIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aigc_order_details, LAYOUT_ACTIVITYAIGCORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aigc_orders, LAYOUT_ACTIVITYAIGCORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aigc_pick_photo, LAYOUT_ACTIVITYAIGCPICKPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aigc_product_details, LAYOUT_ACTIVITYAIGCPRODUCTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alipay_sign, LAYOUT_ACTIVITYALIPAYSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_start, LAYOUT_ACTIVITYAPPSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enhance_pick, LAYOUT_ACTIVITYENHANCEPICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enhance_preview, LAYOUT_ACTIVITYENHANCEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enhance_processing, LAYOUT_ACTIVITYENHANCEPROCESSING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_express_query, LAYOUT_ACTIVITYEXPRESSQUERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_order_details, LAYOUT_ACTIVITYHISTORYORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_order_list, LAYOUT_ACTIVITYHISTORYORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        // Worked pair: R.layout.activity_main is stored with 20, and case 20 of the switch expects
        // the tag layout/activity_main_0 before it builds ActivityMainBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_confirmation, LAYOUT_ACTIVITYORDERCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_pay_result, LAYOUT_ACTIVITYORDERPAYRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_photo_preview, LAYOUT_ACTIVITYORDERPHOTOPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_append_size, LAYOUT_ACTIVITYPAPERAPPENDSIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_order_confirmation, LAYOUT_ACTIVITYPAPERORDERCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_camera, LAYOUT_ACTIVITYPHOTOCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_download, LAYOUT_ACTIVITYPHOTODOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_guide, LAYOUT_ACTIVITYPHOTOGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_preview, LAYOUT_ACTIVITYPHOTOPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_processing, LAYOUT_ACTIVITYPHOTOPROCESSING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy_web_view, LAYOUT_ACTIVITYPRIVACYPOLICYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_camera, LAYOUT_ACTIVITYPROFILECAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_pick, LAYOUT_ACTIVITYPROFILEPICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_preview, LAYOUT_ACTIVITYPROFILEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_processing, LAYOUT_ACTIVITYPROFILEPROCESSING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund, LAYOUT_ACTIVITYREFUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resize_picture, LAYOUT_ACTIVITYRESIZEPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_off, LAYOUT_ACTIVITYSIGNOFF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_code, LAYOUT_ACTIVITYSMSCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view_show, LAYOUT_ACTIVITYWEBVIEWSHOW);
        // The fragment entries follow the same rule: the value stored must equal the constant used
        // in the matching case label, or the switch would build the wrong binding class for the
        // view.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customize_size, LAYOUT_FRAGMENTCUSTOMIZESIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_content, LAYOUT_FRAGMENTHOMECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_products, LAYOUT_FRAGMENTMAINPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_profile_products, LAYOUT_FRAGMENTMAINPROFILEPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders, LAYOUT_FRAGMENTORDERS);
        // item_express_info is stored with 54, the only item_ prefixed name in the table; the
        // layout_ entries after it run from 55 to 70 in declaration order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_express_info, LAYOUT_ITEMEXPRESSINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_express_query, LAYOUT_LAYOUTEXPRESSQUERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_order_details, LAYOUT_LAYOUTHISTORYORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_order_item, LAYOUT_LAYOUTHISTORYORDERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_order_list, LAYOUT_LAYOUTHISTORYORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_brief_item, LAYOUT_LAYOUTORDERBRIEFITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details, LAYOUT_LAYOUTORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_paper_append_size_list, LAYOUT_LAYOUTPAPERAPPENDSIZELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_preview_clothes_item, LAYOUT_LAYOUTPHOTOPREVIEWCLOTHESITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_preview_function_background, LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_preview_function_beauty, LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONBEAUTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_preview_function_clothes, LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONCLOTHES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_premium_subscribed, LAYOUT_LAYOUTPREMIUMSUBSCRIBED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_premium_unsubscribed, LAYOUT_LAYOUTPREMIUMUNSUBSCRIBED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_option_item, LAYOUT_LAYOUTPROFILEOPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_option_panel, LAYOUT_LAYOUTPROFILEOPTIONPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
        // The six pose entries are added after view_search. Insertion order does not affect
        // lookups, because SparseIntArray keeps its keys sorted on every put.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_pose, LAYOUT_ACTIVITYPICKPOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pose_camera, LAYOUT_ACTIVITYPOSECAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pose_preview, LAYOUT_ACTIVITYPOSEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pose_processing, LAYOUT_ACTIVITYPOSEPROCESSING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pose_option_item, LAYOUT_LAYOUTPOSEOPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pose_option_panel, LAYOUT_LAYOUTPOSEOPTIONPANEL);
  }

  /**
   * Builds the binding for a single root view. The layoutId is first translated to a local number;
   * an unknown layout returns null, while a known one must carry a non-null tag equal to its
   * expected string, or an exception is thrown. Only a matching tag yields a BindingImpl,
   * constructed over the given component and view, and nothing is cached, so every successful call
   * returns a fresh object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Absent keys come back as 0, the default of SparseIntArray.get, so a layout from outside this
    // table gives 0 here rather than an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper. A 0 skips the whole block and falls to the null
    // return at the end, which tells the caller this mapper has no binding for that layout.
    if(localizedLayoutId > 0) {
      // The tag on the root view names which layout the view belongs to. It is read once here and
      // reused by every case comparison below.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked, so the method fails with a
      // RuntimeException instead of guessing a binding. This happens before the switch, for every
      // one of the 76 layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, not on the tag, so a tag that is not a
      // String, or a different string, simply fails the test and reaches that case's
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.activity_address gives 1, the tag layout/activity_address_0
        // matches, and a new ActivityAddressBindingImpl is returned. The same root tagged
        // layout/activity_login_0 would instead throw here, with that tag text in the message.
        case  LAYOUT_ACTIVITYADDRESS: {
          if ("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag by string
          // concatenation, so a wrong tag is reported through its toString value.
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        // Case 2 repeats the two-step test of case 1: an equal tag builds
        // ActivityAigcCameraBindingImpl, anything else throws. No case falls through to the next
        // one, because every branch either returns or throws.
        case  LAYOUT_ACTIVITYAIGCCAMERA: {
          if ("layout/activity_aigc_camera_0".equals(tag)) {
            return new ActivityAigcCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aigc_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIGCHOME: {
          if ("layout/activity_aigc_home_0".equals(tag)) {
            return new ActivityAigcHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aigc_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIGCIMAGEPREVIEW: {
          if ("layout/activity_aigc_image_preview_0".equals(tag)) {
            return new ActivityAigcImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aigc_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIGCORDERDETAILS: {
          if ("layout/activity_aigc_order_details_0".equals(tag)) {
            return new ActivityAigcOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aigc_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIGCORDERS: {
          if ("layout/activity_aigc_orders_0".equals(tag)) {
            return new ActivityAigcOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aigc_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIGCPICKPHOTO: {
          if ("layout/activity_aigc_pick_photo_0".equals(tag)) {
            return new ActivityAigcPickPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aigc_pick_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIGCPRODUCTDETAILS: {
          if ("layout/activity_aigc_product_details_0".equals(tag)) {
            return new ActivityAigcProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aigc_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALIPAYSIGN: {
          if ("layout/activity_alipay_sign_0".equals(tag)) {
            return new ActivityAlipaySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alipay_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPSTART: {
          if ("layout/activity_app_start_0".equals(tag)) {
            return new ActivityAppStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENHANCEPICK: {
          if ("layout/activity_enhance_pick_0".equals(tag)) {
            return new ActivityEnhancePickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enhance_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENHANCEPREVIEW: {
          if ("layout/activity_enhance_preview_0".equals(tag)) {
            return new ActivityEnhancePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enhance_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENHANCEPROCESSING: {
          if ("layout/activity_enhance_processing_0".equals(tag)) {
            return new ActivityEnhanceProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enhance_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPRESSQUERY: {
          if ("layout/activity_express_query_0".equals(tag)) {
            return new ActivityExpressQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_express_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYORDERDETAILS: {
          if ("layout/activity_history_order_details_0".equals(tag)) {
            return new ActivityHistoryOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYORDERLIST: {
          if ("layout/activity_history_order_list_0".equals(tag)) {
            return new ActivityHistoryOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCONFIRMATION: {
          if ("layout/activity_order_confirmation_0".equals(tag)) {
            return new ActivityOrderConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_confirmation is invalid. Received: " + tag);
        }
        // activity_order_details (22) and layout_order_details (60) are different entries with
        // different binding classes. Their tag strings differ in the prefix, which is enough for
        // equals to tell them apart.
        case  LAYOUT_ACTIVITYORDERDETAILS: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERPAYRESULT: {
          if ("layout/activity_order_pay_result_0".equals(tag)) {
            return new ActivityOrderPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERPHOTOPREVIEW: {
          if ("layout/activity_order_photo_preview_0".equals(tag)) {
            return new ActivityOrderPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_photo_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERAPPENDSIZE: {
          if ("layout/activity_paper_append_size_0".equals(tag)) {
            return new ActivityPaperAppendSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_append_size is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERORDERCONFIRMATION: {
          if ("layout/activity_paper_order_confirmation_0".equals(tag)) {
            return new ActivityPaperOrderConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_order_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOCAMERA: {
          if ("layout/activity_photo_camera_0".equals(tag)) {
            return new ActivityPhotoCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTODOWNLOAD: {
          if ("layout/activity_photo_download_0".equals(tag)) {
            return new ActivityPhotoDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOGUIDE: {
          if ("layout/activity_photo_guide_0".equals(tag)) {
            return new ActivityPhotoGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOPREVIEW: {
          if ("layout/activity_photo_preview_0".equals(tag)) {
            return new ActivityPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOPROCESSING: {
          if ("layout/activity_photo_processing_0".equals(tag)) {
            return new ActivityPhotoProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if ("layout/activity_premium_0".equals(tag)) {
            return new ActivityPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICYWEBVIEW: {
          if ("layout/activity_privacy_policy_web_view_0".equals(tag)) {
            return new ActivityPrivacyPolicyWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILECAMERA: {
          if ("layout/activity_profile_camera_0".equals(tag)) {
            return new ActivityProfileCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPICK: {
          if ("layout/activity_profile_pick_0".equals(tag)) {
            return new ActivityProfilePickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPREVIEW: {
          if ("layout/activity_profile_preview_0".equals(tag)) {
            return new ActivityProfilePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPROCESSING: {
          if ("layout/activity_profile_processing_0".equals(tag)) {
            return new ActivityProfileProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFUND: {
          if ("layout/activity_refund_0".equals(tag)) {
            return new ActivityRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESIZEPICTURE: {
          if ("layout/activity_resize_picture_0".equals(tag)) {
            return new ActivityResizePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resize_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNOFF: {
          if ("layout/activity_sign_off_0".equals(tag)) {
            return new ActivitySignOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSCODE: {
          if ("layout/activity_sms_code_0".equals(tag)) {
            return new ActivitySmsCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWSHOW: {
          if ("layout/activity_web_view_show_0".equals(tag)) {
            return new ActivityWebViewShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_show is invalid. Received: " + tag);
        }
        // Fragment layouts use the identical check: a root looked up as fragment_category must
        // carry layout/fragment_category_0, or this case throws even if the tag names another
        // known layout.
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMIZESIZE: {
          if ("layout/fragment_customize_size_0".equals(tag)) {
            return new FragmentCustomizeSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customize_size is invalid. Received: " + tag);
        }
        // Trace: R.layout.fragment_home maps to 48, so only layout/fragment_home_0 produces
        // FragmentHomeBindingImpl; the tag layout/fragment_home_content_0 on the same root throws
        // here.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECONTENT: {
          if ("layout/fragment_home_content_0".equals(tag)) {
            return new FragmentHomeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPRODUCTS: {
          if ("layout/fragment_main_products_0".equals(tag)) {
            return new FragmentMainProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPROFILEPRODUCTS: {
          if ("layout/fragment_main_profile_products_0".equals(tag)) {
            return new FragmentMainProfileProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_profile_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERS: {
          if ("layout/fragment_orders_0".equals(tag)) {
            return new FragmentOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
        }
        // Number 54 is built the same way as every other entry, one new instance per call, with
        // nothing stored between calls.
        case  LAYOUT_ITEMEXPRESSINFO: {
          if ("layout/item_express_info_0".equals(tag)) {
            return new ItemExpressInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_express_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXPRESSQUERY: {
          if ("layout/layout_express_query_0".equals(tag)) {
            return new LayoutExpressQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_express_query is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYORDERDETAILS: {
          if ("layout/layout_history_order_details_0".equals(tag)) {
            return new LayoutHistoryOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYORDERITEM: {
          if ("layout/layout_history_order_item_0".equals(tag)) {
            return new LayoutHistoryOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYORDERLIST: {
          if ("layout/layout_history_order_list_0".equals(tag)) {
            return new LayoutHistoryOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERBRIEFITEM: {
          if ("layout/layout_order_brief_item_0".equals(tag)) {
            return new LayoutOrderBriefItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_brief_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDETAILS: {
          if ("layout/layout_order_details_0".equals(tag)) {
            return new LayoutOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAPERAPPENDSIZELIST: {
          if ("layout/layout_paper_append_size_list_0".equals(tag)) {
            return new LayoutPaperAppendSizeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_paper_append_size_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOPREVIEWCLOTHESITEM: {
          if ("layout/layout_photo_preview_clothes_item_0".equals(tag)) {
            return new LayoutPhotoPreviewClothesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_preview_clothes_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONBACKGROUND: {
          if ("layout/layout_photo_preview_function_background_0".equals(tag)) {
            return new LayoutPhotoPreviewFunctionBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_preview_function_background is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONBEAUTY: {
          if ("layout/layout_photo_preview_function_beauty_0".equals(tag)) {
            return new LayoutPhotoPreviewFunctionBeautyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_preview_function_beauty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOPREVIEWFUNCTIONCLOTHES: {
          if ("layout/layout_photo_preview_function_clothes_0".equals(tag)) {
            return new LayoutPhotoPreviewFunctionClothesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_preview_function_clothes is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREMIUMSUBSCRIBED: {
          if ("layout/layout_premium_subscribed_0".equals(tag)) {
            return new LayoutPremiumSubscribedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_subscribed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREMIUMUNSUBSCRIBED: {
          if ("layout/layout_premium_unsubscribed_0".equals(tag)) {
            return new LayoutPremiumUnsubscribedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium_unsubscribed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEOPTIONITEM: {
          if ("layout/layout_profile_option_item_0".equals(tag)) {
            return new LayoutProfileOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEOPTIONPANEL: {
          if ("layout/layout_profile_option_panel_0".equals(tag)) {
            return new LayoutProfileOptionPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_option_panel is invalid. Received: " + tag);
        }
        // view_search, number 70, is the last case that uses an imported binding class; the cases
        // after it spell out the full package name.
        case  LAYOUT_VIEWSEARCH: {
          if ("layout/view_search_0".equals(tag)) {
            return new ViewSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
        }
        // The pose binding classes are referenced by fully qualified name because they are not
        // among the imports; the tag test and exception are otherwise identical to the cases
        // above.
        case  LAYOUT_ACTIVITYPICKPOSE: {
          if ("layout/activity_pick_pose_0".equals(tag)) {
            return new com.belviren.idphoto.databinding.ActivityPickPoseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_pose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSECAMERA: {
          if ("layout/activity_pose_camera_0".equals(tag)) {
            return new com.belviren.idphoto.databinding.ActivityPoseCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pose_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSEPREVIEW: {
          if ("layout/activity_pose_preview_0".equals(tag)) {
            return new com.belviren.idphoto.databinding.ActivityPosePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pose_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSEPROCESSING: {
          if ("layout/activity_pose_processing_0".equals(tag)) {
            return new com.belviren.idphoto.databinding.ActivityPoseProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pose_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOSEOPTIONITEM: {
          if ("layout/layout_pose_option_item_0".equals(tag)) {
            return new com.belviren.idphoto.databinding.LayoutPoseOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pose_option_item is invalid. Received: " + tag);
        }
        // Last case, number 76. A positive number with no case label would leave the switch
        // without returning and reach the null below, so every constant needs its own case.
        case  LAYOUT_LAYOUTPOSEOPTIONPANEL: {
          if ("layout/layout_pose_option_panel_0".equals(tag)) {
            return new com.belviren.idphoto.databinding.LayoutPoseOptionPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pose_option_panel is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the local number is 0 for an unknown layoutId, or for a positive number that
    // matched no case label; null lets the caller treat the layout as not handled here.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. It returns null for a null or
   * empty array, and for a known layout it still demands a tag on the first view, throwing if it
   * is null. No case builds a binding here, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps the views[0] access below from throwing NullPointerException
    // or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 means the layout is not in this table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected; later elements of the array are never read.
      final Object tag = views[0].getTag();
      // A null tag on the first root is rejected just as in the single-view overload, even though
      // the method would return null anyway.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every one of the 76 layouts has its case in the single-view overload, so even a correctly
    // tagged known layout ends here with null.
    return null;
  }

  /**
   * Turns a root tag string back into its layoutId, the reverse of the switch above. It returns 0
   * for a null tag and for any string not in the table, so callers must treat 0 as no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this check a null tag would be looked up instead of
    // rejected early; the result would still be 0 because no null key is stored.
    if (tag == null) {
      // 0 is the no-match result, the same value returned for unknown strings below.
      return 0;
    }
    // Example: layout/fragment_mine_0 gives R.layout.fragment_mine, which the single-view
    // getDataBinder then maps to 52; layout/fragment_mine_1 is absent and gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing matters: returning tmpVal directly as an int would throw
    // NullPointerException for an unknown tag instead of yielding 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a variable id using the small InnerBrLookup table. Only ids 0, 1 and 2 are stored; any
   * other id returns null, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first read of InnerBrLookup.sKeys triggers that nested class's static initializer, so
    // the name table is built on the first call rather than when this mapper is loaded. Example: 2
    // gives viewModel, 3 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Returned unchanged, so callers must handle null for ids outside the table.
    return tmpVal;
  }

  /**
   * Lists further mappers so the data binding runtime can consult them for layouts and ids this
   * class does not know. Each call builds a new list holding new mapper instances, in the order
   * they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the backing array is not resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // First dependency, from the androidx.databinding.library.baseAdapters package; it is a
    // separate class with its own tables.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second dependency, from the me.goldze.mvvmhabit package; like the first, it is queried on
    // its own and shares no state with this mapper.
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table, kept in a private nested class so Java initializes it only
   * when sKeys is first read, which happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 4 for three entries; keys are the integer ids passed to
     * convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is stored as _all, so convertBrIdToString(0) returns that string rather than null;
      // ids 1 and 2 follow with the two view model names.
      sKeys.put(0, "_all");
      sKeys.put(1, "feedViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layoutId map used by getLayoutId, likewise initialized only when sKeys
   * is first read, so the 76 string entries are not built until the first tag lookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 70 rounds up to a 128-slot table whose 0.75 load threshold of 96 exceeds the 76
     * entries, so the map is not resized while the static block fills it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(70);

    static {
      // Each key must equal, character for character, the literal in the matching case of
      // getDataBinder, and each value the layoutId that the static block maps to a local number; a
      // mismatch makes getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_aigc_camera_0", R.layout.activity_aigc_camera);
      sKeys.put("layout/activity_aigc_home_0", R.layout.activity_aigc_home);
      sKeys.put("layout/activity_aigc_image_preview_0", R.layout.activity_aigc_image_preview);
      sKeys.put("layout/activity_aigc_order_details_0", R.layout.activity_aigc_order_details);
      sKeys.put("layout/activity_aigc_orders_0", R.layout.activity_aigc_orders);
      sKeys.put("layout/activity_aigc_pick_photo_0", R.layout.activity_aigc_pick_photo);
      sKeys.put("layout/activity_aigc_product_details_0", R.layout.activity_aigc_product_details);
      sKeys.put("layout/activity_alipay_sign_0", R.layout.activity_alipay_sign);
      sKeys.put("layout/activity_app_start_0", R.layout.activity_app_start);
      sKeys.put("layout/activity_enhance_pick_0", R.layout.activity_enhance_pick);
      sKeys.put("layout/activity_enhance_preview_0", R.layout.activity_enhance_preview);
      sKeys.put("layout/activity_enhance_processing_0", R.layout.activity_enhance_processing);
      sKeys.put("layout/activity_express_query_0", R.layout.activity_express_query);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_history_order_details_0", R.layout.activity_history_order_details);
      sKeys.put("layout/activity_history_order_list_0", R.layout.activity_history_order_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // Round trip: layout/activity_main_0 maps to R.layout.activity_main here, that value maps to
      // 20 in INTERNAL_LAYOUT_ID_LOOKUP, and case 20 accepts the same string as the root tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_order_confirmation_0", R.layout.activity_order_confirmation);
      sKeys.put("layout/activity_order_details_0", R.layout.activity_order_details);
      sKeys.put("layout/activity_order_pay_result_0", R.layout.activity_order_pay_result);
      sKeys.put("layout/activity_order_photo_preview_0", R.layout.activity_order_photo_preview);
      sKeys.put("layout/activity_paper_append_size_0", R.layout.activity_paper_append_size);
      sKeys.put("layout/activity_paper_order_confirmation_0", R.layout.activity_paper_order_confirmation);
      sKeys.put("layout/activity_photo_camera_0", R.layout.activity_photo_camera);
      sKeys.put("layout/activity_photo_download_0", R.layout.activity_photo_download);
      sKeys.put("layout/activity_photo_guide_0", R.layout.activity_photo_guide);
      sKeys.put("layout/activity_photo_preview_0", R.layout.activity_photo_preview);
      sKeys.put("layout/activity_photo_processing_0", R.layout.activity_photo_processing);
      sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
      sKeys.put("layout/activity_privacy_policy_web_view_0", R.layout.activity_privacy_policy_web_view);
      sKeys.put("layout/activity_profile_camera_0", R.layout.activity_profile_camera);
      sKeys.put("layout/activity_profile_pick_0", R.layout.activity_profile_pick);
      sKeys.put("layout/activity_profile_preview_0", R.layout.activity_profile_preview);
      sKeys.put("layout/activity_profile_processing_0", R.layout.activity_profile_processing);
      sKeys.put("layout/activity_refund_0", R.layout.activity_refund);
      sKeys.put("layout/activity_resize_picture_0", R.layout.activity_resize_picture);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_sign_off_0", R.layout.activity_sign_off);
      sKeys.put("layout/activity_sms_code_0", R.layout.activity_sms_code);
      sKeys.put("layout/activity_web_view_show_0", R.layout.activity_web_view_show);
      sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
      sKeys.put("layout/fragment_customize_size_0", R.layout.fragment_customize_size);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_content_0", R.layout.fragment_home_content);
      sKeys.put("layout/fragment_main_products_0", R.layout.fragment_main_products);
      sKeys.put("layout/fragment_main_profile_products_0", R.layout.fragment_main_profile_products);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_orders_0", R.layout.fragment_orders);
      sKeys.put("layout/item_express_info_0", R.layout.item_express_info);
      sKeys.put("layout/layout_express_query_0", R.layout.layout_express_query);
      sKeys.put("layout/layout_history_order_details_0", R.layout.layout_history_order_details);
      sKeys.put("layout/layout_history_order_item_0", R.layout.layout_history_order_item);
      sKeys.put("layout/layout_history_order_list_0", R.layout.layout_history_order_list);
      sKeys.put("layout/layout_order_brief_item_0", R.layout.layout_order_brief_item);
      sKeys.put("layout/layout_order_details_0", R.layout.layout_order_details);
      sKeys.put("layout/layout_paper_append_size_list_0", R.layout.layout_paper_append_size_list);
      sKeys.put("layout/layout_photo_preview_clothes_item_0", R.layout.layout_photo_preview_clothes_item);
      sKeys.put("layout/layout_photo_preview_function_background_0", R.layout.layout_photo_preview_function_background);
      sKeys.put("layout/layout_photo_preview_function_beauty_0", R.layout.layout_photo_preview_function_beauty);
      sKeys.put("layout/layout_photo_preview_function_clothes_0", R.layout.layout_photo_preview_function_clothes);
      sKeys.put("layout/layout_premium_subscribed_0", R.layout.layout_premium_subscribed);
      sKeys.put("layout/layout_premium_unsubscribed_0", R.layout.layout_premium_unsubscribed);
      sKeys.put("layout/layout_profile_option_item_0", R.layout.layout_profile_option_item);
      sKeys.put("layout/layout_profile_option_panel_0", R.layout.layout_profile_option_panel);
      sKeys.put("layout/view_search_0", R.layout.view_search);
      // The six pose tags close the map. HashMap iteration order is unrelated to insertion order,
      // so their position here has no effect on lookups.
      sKeys.put("layout/activity_pick_pose_0", R.layout.activity_pick_pose);
      sKeys.put("layout/activity_pose_camera_0", R.layout.activity_pose_camera);
      sKeys.put("layout/activity_pose_preview_0", R.layout.activity_pose_preview);
      sKeys.put("layout/activity_pose_processing_0", R.layout.activity_pose_processing);
      sKeys.put("layout/layout_pose_option_item_0", R.layout.layout_pose_option_item);
      // Last of the 76 keys; all are distinct strings, so no put here replaces an earlier value.
      sKeys.put("layout/layout_pose_option_panel_0", R.layout.layout_pose_option_panel);
    }
  }
}
