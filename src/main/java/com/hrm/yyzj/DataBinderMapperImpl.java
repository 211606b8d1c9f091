/*
 * Maps layout resource ids and view tags to the concrete binding classes for thirty layouts,
 * following the contract of the data binding library's DataBinderMapper. A layout resource id from
 * R is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a dense local id from 1 to 30. The
 * single-view getDataBinder then switches on that local id, checks the root view's tag string and
 * builds the matching binding. getLayoutId runs the other way, turning a tag string into a
 * resource id through InnerLayoutIdLookup, and convertBrIdToString resolves a bindable id to its
 * name through InnerBrLookup. collectDependencies returns two further mappers from libraries. All
 * tables are filled once in static initializers and are only read by the code here afterward.
 */
package com.hrm.yyzj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.databinding.ActivityAboutBindingImpl;
import com.hrm.yyzj.databinding.ActivityAccountDestoryBindingImpl;
import com.hrm.yyzj.databinding.ActivityAddEditAddressBindingImpl;
import com.hrm.yyzj.databinding.ActivityFestivalHomeBindingImpl;
import com.hrm.yyzj.databinding.ActivityLoginCompanyBindingImpl;
import com.hrm.yyzj.databinding.ActivityLoginPwdSetBindingImpl;
import com.hrm.yyzj.databinding.ActivityLoginVerifyCodeBindingImpl;
import com.hrm.yyzj.databinding.ActivityMainBindingImpl;
import com.hrm.yyzj.databinding.ActivityMsgBindingImpl;
import com.hrm.yyzj.databinding.ActivityMsgDetailBindingImpl;
import com.hrm.yyzj.databinding.ActivityOrderExpressBindingImpl;
import com.hrm.yyzj.databinding.ActivityOrderListBindingImpl;
import com.hrm.yyzj.databinding.ActivityPayPwdSetBindingImpl;
import com.hrm.yyzj.databinding.ActivityPersonalBindingImpl;
import com.hrm.yyzj.databinding.ActivityProductDetailBindingImpl;
import com.hrm.yyzj.databinding.ActivitySettingBindingImpl;
import com.hrm.yyzj.databinding.ActivityUpdateBindingImpl;
import com.hrm.yyzj.databinding.ActivityVerifyCodeBindingImpl;
import com.hrm.yyzj.databinding.ActivityWriteOrderBindingImpl;
import com.hrm.yyzj.databinding.FragmentMsgBindingImpl;
import com.hrm.yyzj.databinding.FragmentOrderListBindingImpl;
import com.hrm.yyzj.databinding.FragmentSelfBindingImpl;
import com.hrm.yyzj.databinding.FragmentShopClassifyBindingImpl;
import com.hrm.yyzj.databinding.FragmentShopClassifyListBindingImpl;
import com.hrm.yyzj.databinding.ItemHomeMsgBindingImpl;
import com.hrm.yyzj.databinding.ItemMsgListBindingImpl;
import com.hrm.yyzj.databinding.ItemOrderListBindingImpl;
import com.hrm.yyzj.databinding.LayoutMsgDetailPicBindingImpl;
import com.hrm.yyzj.databinding.LayoutShopHomeHeaderBindingImpl;
import com.hrm.yyzj.databinding.TitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout known here needs four matching pieces: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder and a tag entry in
 * InnerLayoutIdLookup. Leaving one of the last three out makes that layout resolve to null or 0. A
 * tag string in a case that differs from the layout's real tag makes getDataBinder throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 30. The value 0 is never used, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats anything not above 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTDESTORY = 2;

  private static final int LAYOUT_ACTIVITYADDEDITADDRESS = 3;

  private static final int LAYOUT_ACTIVITYFESTIVALHOME = 4;

  private static final int LAYOUT_ACTIVITYLOGINCOMPANY = 5;

  private static final int LAYOUT_ACTIVITYLOGINPWDSET = 6;

  private static final int LAYOUT_ACTIVITYLOGINVERIFYCODE = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMSG = 9;

  private static final int LAYOUT_ACTIVITYMSGDETAIL = 10;

  private static final int LAYOUT_ACTIVITYORDEREXPRESS = 11;

  private static final int LAYOUT_ACTIVITYORDERLIST = 12;

  private static final int LAYOUT_ACTIVITYPAYPWDSET = 13;

  private static final int LAYOUT_ACTIVITYPERSONAL = 14;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 15;

  private static final int LAYOUT_ACTIVITYSETTING = 16;

  private static final int LAYOUT_ACTIVITYUPDATE = 17;

  private static final int LAYOUT_ACTIVITYVERIFYCODE = 18;

  private static final int LAYOUT_ACTIVITYWRITEORDER = 19;

  private static final int LAYOUT_FRAGMENTMSG = 20;

  private static final int LAYOUT_FRAGMENTORDERLIST = 21;

  private static final int LAYOUT_FRAGMENTSELF = 22;

  private static final int LAYOUT_FRAGMENTSHOPCLASSIFY = 23;

  private static final int LAYOUT_FRAGMENTSHOPCLASSIFYLIST = 24;

  private static final int LAYOUT_ITEMHOMEMSG = 25;

  private static final int LAYOUT_ITEMMSGLIST = 26;

  private static final int LAYOUT_ITEMORDERLIST = 27;

  private static final int LAYOUT_LAYOUTMSGDETAILPIC = 28;

  private static final int LAYOUT_LAYOUTSHOPHOMEHEADER = 29;

  /**
   * There are thirty constants in all, matching the initial capacity of 30 given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_TITLEBAR = 30;

  /**
   * Keyed by R.layout resource id and valued by the local LAYOUT_ id. This lets the switch in
   * getDataBinder use the small fixed constants rather than R values.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put pairs one layout resource with its local id. The order of the puts has no effect,
    // since every key is independent.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_destory, LAYOUT_ACTIVITYACCOUNTDESTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_edit_address, LAYOUT_ACTIVITYADDEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_festival_home, LAYOUT_ACTIVITYFESTIVALHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_company, LAYOUT_ACTIVITYLOGINCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_pwd_set, LAYOUT_ACTIVITYLOGINPWDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_verify_code, LAYOUT_ACTIVITYLOGINVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg, LAYOUT_ACTIVITYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_express, LAYOUT_ACTIVITYORDEREXPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_pwd_set, LAYOUT_ACTIVITYPAYPWDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_code, LAYOUT_ACTIVITYVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_order, LAYOUT_ACTIVITYWRITEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg, LAYOUT_FRAGMENTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self, LAYOUT_FRAGMENTSELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_classify, LAYOUT_FRAGMENTSHOPCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_classify_list, LAYOUT_FRAGMENTSHOPCLASSIFYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_msg, LAYOUT_ITEMHOMEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_list, LAYOUT_ITEMMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list, LAYOUT_ITEMORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_msg_detail_pic, LAYOUT_LAYOUTMSGDETAILPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shop_home_header, LAYOUT_LAYOUTSHOPHOMEHEADER);
    // A duplicate resource key would make the later put replace the earlier one, so each layout
    // must appear here exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
  }

  /**
   * Returns a new list on each call. It holds the base-adapters mapper from the data binding
   * library and the mapper from com.drake.brv, so bindings defined in those libraries can be
   * resolved alongside this app's own layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single inflated root view to its binding. The resource id is translated to a local
   * id, the root's tag must be present and must equal the tag string expected for that layout, and
   * a new binding is then built from the component and the view. An unknown resource id returns
   * null rather than throwing. A known id with the wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for an id that was never put into the table. For example, R.layout.title_bar
    // yields 30 and passes the check below, while an unrelated resource id yields 0 and goes
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views from unrelated layouts may lack a
      // tag without error.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails with RuntimeException before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string layout/<name>_0 for its own layout. equals is
      // called on the literal, so a tag that is not a String simply fails the comparison and leads
      // to the throw.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.activity_about maps to 1, so this case runs. A root tagged
        // layout/activity_about_0 yields a new ActivityAboutBindingImpl, while a root tagged
        // layout/activity_main_0 throws, with that tag in the message.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTDESTORY: {
          if ("layout/activity_account_destory_0".equals(tag)) {
            return new ActivityAccountDestoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_destory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDEDITADDRESS: {
          if ("layout/activity_add_edit_address_0".equals(tag)) {
            return new ActivityAddEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFESTIVALHOME: {
          if ("layout/activity_festival_home_0".equals(tag)) {
            return new ActivityFestivalHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_festival_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCOMPANY: {
          if ("layout/activity_login_company_0".equals(tag)) {
            return new ActivityLoginCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPWDSET: {
          if ("layout/activity_login_pwd_set_0".equals(tag)) {
            return new ActivityLoginPwdSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_pwd_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINVERIFYCODE: {
          if ("layout/activity_login_verify_code_0".equals(tag)) {
            return new ActivityLoginVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSG: {
          if ("layout/activity_msg_0".equals(tag)) {
            return new ActivityMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGDETAIL: {
          if ("layout/activity_msg_detail_0".equals(tag)) {
            return new ActivityMsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDEREXPRESS: {
          if ("layout/activity_order_express_0".equals(tag)) {
            return new ActivityOrderExpressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_express is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_order_list_0".equals(tag)) {
            return new ActivityOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYPWDSET: {
          if ("layout/activity_pay_pwd_set_0".equals(tag)) {
            return new ActivityPayPwdSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_pwd_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if ("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATE: {
          if ("layout/activity_update_0".equals(tag)) {
            return new ActivityUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYCODE: {
          if ("layout/activity_verify_code_0".equals(tag)) {
            return new ActivityVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITEORDER: {
          if ("layout/activity_write_order_0".equals(tag)) {
            return new ActivityWriteOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSG: {
          if ("layout/fragment_msg_0".equals(tag)) {
            return new FragmentMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELF: {
          if ("layout/fragment_self_0".equals(tag)) {
            return new FragmentSelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_self is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCLASSIFY: {
          if ("layout/fragment_shop_classify_0".equals(tag)) {
            return new FragmentShopClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCLASSIFYLIST: {
          if ("layout/fragment_shop_classify_list_0".equals(tag)) {
            return new FragmentShopClassifyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_classify_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMSG: {
          if ("layout/item_home_msg_0".equals(tag)) {
            return new ItemHomeMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGLIST: {
          if ("layout/item_msg_list_0".equals(tag)) {
            return new ItemMsgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLIST: {
          if ("layout/item_order_list_0".equals(tag)) {
            return new ItemOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMSGDETAILPIC: {
          if ("layout/layout_msg_detail_pic_0".equals(tag)) {
            return new LayoutMsgDetailPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_msg_detail_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHOPHOMEHEADER: {
          if ("layout/layout_shop_home_header_0".equals(tag)) {
            return new LayoutShopHomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shop_home_header is invalid. Received: " + tag);
        }
        // This is the last case. Every case either returns or throws, so none falls through to the
        // next.
        case  LAYOUT_TITLEBAR: {
          if ("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when its local id
    // matches no case in the switch.
    return null;
  }

  /**
   * Looks up the layout resource id for a root tag string using InnerLayoutIdLookup. A null or
   * unrecognised tag gives 0 rather than an exception.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the result is checked before unboxing,
    // because unboxing null would throw NullPointerException. For example, layout/title_bar_0
    // returns R.layout.title_bar, while layout/title_bar_1 returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout inflated as several root views, with the tag read from the first view. A
   * null or empty array returns null before any lookup. A layout id known here whose first view
   * has no tag throws RuntimeException. Every other input returns null, because the switch below
   * holds no cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length first keeps views[0] from throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up the name for a bindable id in InnerBrLookup.sKeys. SparseArray.get gives null for ids
   * that were never stored, so 0 gives _all, 1 gives fyw and 2 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names for bindable ids 0 and 1, which convertBrIdToString reads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Id 1 is named fyw and is the only entry besides id 0.
      sKeys.put(1, "fyw");
    }

    /**
     * The private constructor means the holder is used only through its static table.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Holds the tag-to-resource-id table that getLayoutId reads. Its keys are the same strings that
   * the cases of getDataBinder compare against, so the two must stay in step.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Keys follow the form layout/<layout name>_0. A layout missing here makes getLayoutId
      // return 0 for its tag, even if getDataBinder still accepts that tag.
      sKeys.put("layout/activity_about_0", com.hrm.yyzj.R.layout.activity_about);
      sKeys.put("layout/activity_account_destory_0", com.hrm.yyzj.R.layout.activity_account_destory);
      sKeys.put("layout/activity_add_edit_address_0", com.hrm.yyzj.R.layout.activity_add_edit_address);
      sKeys.put("layout/activity_festival_home_0", com.hrm.yyzj.R.layout.activity_festival_home);
      sKeys.put("layout/activity_login_company_0", com.hrm.yyzj.R.layout.activity_login_company);
      sKeys.put("layout/activity_login_pwd_set_0", com.hrm.yyzj.R.layout.activity_login_pwd_set);
      sKeys.put("layout/activity_login_verify_code_0", com.hrm.yyzj.R.layout.activity_login_verify_code);
      sKeys.put("layout/activity_main_0", com.hrm.yyzj.R.layout.activity_main);
      sKeys.put("layout/activity_msg_0", com.hrm.yyzj.R.layout.activity_msg);
      sKeys.put("layout/activity_msg_detail_0", com.hrm.yyzj.R.layout.activity_msg_detail);
      sKeys.put("layout/activity_order_express_0", com.hrm.yyzj.R.layout.activity_order_express);
      sKeys.put("layout/activity_order_list_0", com.hrm.yyzj.R.layout.activity_order_list);
      sKeys.put("layout/activity_pay_pwd_set_0", com.hrm.yyzj.R.layout.activity_pay_pwd_set);
      sKeys.put("layout/activity_personal_0", com.hrm.yyzj.R.layout.activity_personal);
      sKeys.put("layout/activity_product_detail_0", com.hrm.yyzj.R.layout.activity_product_detail);
      sKeys.put("layout/activity_setting_0", com.hrm.yyzj.R.layout.activity_setting);
      sKeys.put("layout/activity_update_0", com.hrm.yyzj.R.layout.activity_update);
      sKeys.put("layout/activity_verify_code_0", com.hrm.yyzj.R.layout.activity_verify_code);
      sKeys.put("layout/activity_write_order_0", com.hrm.yyzj.R.layout.activity_write_order);
      sKeys.put("layout/fragment_msg_0", com.hrm.yyzj.R.layout.fragment_msg);
      sKeys.put("layout/fragment_order_list_0", com.hrm.yyzj.R.layout.fragment_order_list);
      sKeys.put("layout/fragment_self_0", com.hrm.yyzj.R.layout.fragment_self);
      sKeys.put("layout/fragment_shop_classify_0", com.hrm.yyzj.R.layout.fragment_shop_classify);
      sKeys.put("layout/fragment_shop_classify_list_0", com.hrm.yyzj.R.layout.fragment_shop_classify_list);
      sKeys.put("layout/item_home_msg_0", com.hrm.yyzj.R.layout.item_home_msg);
      sKeys.put("layout/item_msg_list_0", com.hrm.yyzj.R.layout.item_msg_list);
      sKeys.put("layout/item_order_list_0", com.hrm.yyzj.R.layout.item_order_list);
      sKeys.put("layout/layout_msg_detail_pic_0", com.hrm.yyzj.R.layout.layout_msg_detail_pic);
      sKeys.put("layout/layout_shop_home_header_0", com.hrm.yyzj.R.layout.layout_shop_home_header);
      sKeys.put("layout/title_bar_0", com.hrm.yyzj.R.layout.title_bar);
    }

    /**
     * The private constructor means the holder is used only through its static table.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
