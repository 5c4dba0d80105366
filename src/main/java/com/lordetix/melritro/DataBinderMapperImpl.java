/*
 * Maps the app's layout resource ids to the binding classes that wrap their inflated views, for
 * the androidx data binding library. When a binding is requested, the resource id is converted
 * through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 48. That number is switched on,
 * the root view's tag is checked against the expected string, and the matching binding
 * implementation is constructed. Two nested tables answer the reverse questions: which layout id a
 * tag string names, and which property name a numeric binding id stands for. All three tables are
 * filled by static initializers when their class loads, before any method here can read them.
 */
package com.lordetix.melritro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.databinding.ActivityAiImageBindingImpl;
import com.lordetix.melritro.databinding.ActivityAiImageHistoryBindingImpl;
import com.lordetix.melritro.databinding.ActivityAiImageResultBindingImpl;
import com.lordetix.melritro.databinding.ActivityAiLipSyncBindingImpl;
import com.lordetix.melritro.databinding.ActivityAiLipVideoResultBindingImpl;
import com.lordetix.melritro.databinding.ActivityAiPptBindingImpl;
import com.lordetix.melritro.databinding.ActivityAiVideoBindingImpl;
import com.lordetix.melritro.databinding.ActivityAiVideoResultBindingImpl;
import com.lordetix.melritro.databinding.ActivityAiWritingBindingImpl;
import com.lordetix.melritro.databinding.ActivityCopyExtractBindingImpl;
import com.lordetix.melritro.databinding.ActivityCreditsRechargeBindingImpl;
import com.lordetix.melritro.databinding.ActivityCreditsRuleBindingImpl;
import com.lordetix.melritro.databinding.ActivityFeedbackBindingImpl;
import com.lordetix.melritro.databinding.ActivityFocusedAiChatBindingImpl;
import com.lordetix.melritro.databinding.ActivityLeadBindingImpl;
import com.lordetix.melritro.databinding.ActivityLipSyncCameraBindingImpl;
import com.lordetix.melritro.databinding.ActivityLoginBindingImpl;
import com.lordetix.melritro.databinding.ActivityMainBindingImpl;
import com.lordetix.melritro.databinding.ActivityMoreBindingImpl;
import com.lordetix.melritro.databinding.ActivityPhoneCodeLoginBindingImpl;
import com.lordetix.melritro.databinding.ActivityPptEditBindingImpl;
import com.lordetix.melritro.databinding.ActivityPptGenerateStreamBindingImpl;
import com.lordetix.melritro.databinding.ActivityPptOutlineResultBindingImpl;
import com.lordetix.melritro.databinding.ActivityPptTemplateMoreBindingImpl;
import com.lordetix.melritro.databinding.ActivityRewriteBindingImpl;
import com.lordetix.melritro.databinding.ActivitySearchBindingImpl;
import com.lordetix.melritro.databinding.ActivitySensitiveWordBindingImpl;
import com.lordetix.melritro.databinding.ActivitySensitiveWordResultBindingImpl;
import com.lordetix.melritro.databinding.ActivitySummaryBindingImpl;
import com.lordetix.melritro.databinding.ActivityTranslateCameraBindingImpl;
import com.lordetix.melritro.databinding.ActivityTranslateCropBindingImpl;
import com.lordetix.melritro.databinding.ActivityWritingBindingImpl;
import com.lordetix.melritro.databinding.ActivityWritingResultBindingImpl;
import com.lordetix.melritro.databinding.DialogAssistantPickerBindingImpl;
import com.lordetix.melritro.databinding.DialogLipSyncTermsBindingImpl;
import com.lordetix.melritro.databinding.DialogVipCouponBindingImpl;
import com.lordetix.melritro.databinding.DialogVipReducedBindingImpl;
import com.lordetix.melritro.databinding.FragmentAiChatBindingImpl;
import com.lordetix.melritro.databinding.FragmentBaseFragmentBindingImpl;
import com.lordetix.melritro.databinding.FragmentConsumeRecordsBindingImpl;
import com.lordetix.melritro.databinding.FragmentHomeBindingImpl;
import com.lordetix.melritro.databinding.FragmentMineBindingImpl;
import com.lordetix.melritro.databinding.FragmentPptTemplateCategoryBindingImpl;
import com.lordetix.melritro.databinding.FragmentTemplateBindingImpl;
import com.lordetix.melritro.databinding.FragmentTemplateCategoryBindingImpl;
import com.lordetix.melritro.databinding.FragmentToolBindingImpl;
import com.lordetix.melritro.databinding.FragmentVipBindingImpl;
import com.lordetix.melritro.databinding.ItemVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way. All lookups go through the
 * static tables below, and collectDependencies creates new objects on each call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold. Keeping 0 free lets getDataBinder tell an unknown resource id apart from a real
   * entry with the single check localizedLayoutId > 0.
   */
  private static final int LAYOUT_ACTIVITYAIIMAGE = 1;

  /**
   * Numbers rise by one with each layout name in alphabetical order, so the 48 constants fill 1 to
   * 48 without gaps. A new layout must get a value not already used here, and that value must be
   * greater than 0.
   */
  private static final int LAYOUT_ACTIVITYAIIMAGEHISTORY = 2;

  private static final int LAYOUT_ACTIVITYAIIMAGERESULT = 3;

  private static final int LAYOUT_ACTIVITYAILIPSYNC = 4;

  private static final int LAYOUT_ACTIVITYAILIPVIDEORESULT = 5;

  private static final int LAYOUT_ACTIVITYAIPPT = 6;

  private static final int LAYOUT_ACTIVITYAIVIDEO = 7;

  private static final int LAYOUT_ACTIVITYAIVIDEORESULT = 8;

  private static final int LAYOUT_ACTIVITYAIWRITING = 9;

  private static final int LAYOUT_ACTIVITYCOPYEXTRACT = 10;

  private static final int LAYOUT_ACTIVITYCREDITSRECHARGE = 11;

  private static final int LAYOUT_ACTIVITYCREDITSRULE = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 13;

  private static final int LAYOUT_ACTIVITYFOCUSEDAICHAT = 14;

  private static final int LAYOUT_ACTIVITYLEAD = 15;

  private static final int LAYOUT_ACTIVITYLIPSYNCCAMERA = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  /**
   * Value 18 is the local number that the activity_main resource id is turned into. It is used in
   * the worked example traced through getDataBinder below.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 18;

  private static final int LAYOUT_ACTIVITYMORE = 19;

  private static final int LAYOUT_ACTIVITYPHONECODELOGIN = 20;

  private static final int LAYOUT_ACTIVITYPPTEDIT = 21;

  private static final int LAYOUT_ACTIVITYPPTGENERATESTREAM = 22;

  private static final int LAYOUT_ACTIVITYPPTOUTLINERESULT = 23;

  private static final int LAYOUT_ACTIVITYPPTTEMPLATEMORE = 24;

  private static final int LAYOUT_ACTIVITYREWRITE = 25;

  private static final int LAYOUT_ACTIVITYSEARCH = 26;

  private static final int LAYOUT_ACTIVITYSENSITIVEWORD = 27;

  private static final int LAYOUT_ACTIVITYSENSITIVEWORDRESULT = 28;

  private static final int LAYOUT_ACTIVITYSUMMARY = 29;

  private static final int LAYOUT_ACTIVITYTRANSLATECAMERA = 30;

  private static final int LAYOUT_ACTIVITYTRANSLATECROP = 31;

  private static final int LAYOUT_ACTIVITYWRITING = 32;

  private static final int LAYOUT_ACTIVITYWRITINGRESULT = 33;

  /**
   * Dialog layouts continue the same numbering at 34 to 37. They are handled exactly like the
   * activity layouts, with no separate table.
   */
  private static final int LAYOUT_DIALOGASSISTANTPICKER = 34;

  private static final int LAYOUT_DIALOGLIPSYNCTERMS = 35;

  private static final int LAYOUT_DIALOGVIPCOUPON = 36;

  private static final int LAYOUT_DIALOGVIPREDUCED = 37;

  /**
   * Fragment layouts take 38 to 47, so the local number alone does not say whether a layout
   * belongs to an activity, dialog or fragment.
   */
  private static final int LAYOUT_FRAGMENTAICHAT = 38;

  private static final int LAYOUT_FRAGMENTBASEFRAGMENT = 39;

  private static final int LAYOUT_FRAGMENTCONSUMERECORDS = 40;

  private static final int LAYOUT_FRAGMENTHOME = 41;

  private static final int LAYOUT_FRAGMENTMINE = 42;

  private static final int LAYOUT_FRAGMENTPPTTEMPLATECATEGORY = 43;

  private static final int LAYOUT_FRAGMENTTEMPLATE = 44;

  private static final int LAYOUT_FRAGMENTTEMPLATECATEGORY = 45;

  private static final int LAYOUT_FRAGMENTTOOL = 46;

  private static final int LAYOUT_FRAGMENTVIP = 47;

  /**
   * Value 48 is the highest local number. It equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and the number of put calls in its static block.
   */
  private static final int LAYOUT_ITEMVIP = 48;

  /**
   * Maps R.layout resource ids, which are arbitrary ints, to the dense local numbers 1 to 48
   * declared above. The field is public and mutable, so every caller shares one table. Any put
   * made after class loading would change what getDataBinder returns for that resource id.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put pairs one layout resource with its local constant. Only ids added here can ever
    // reach the switch in getDataBinder; a layout missing from this block yields 0 on lookup and
    // is answered with null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_image, LAYOUT_ACTIVITYAIIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_image_history, LAYOUT_ACTIVITYAIIMAGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_image_result, LAYOUT_ACTIVITYAIIMAGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_lip_sync, LAYOUT_ACTIVITYAILIPSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_lip_video_result, LAYOUT_ACTIVITYAILIPVIDEORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_ppt, LAYOUT_ACTIVITYAIPPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_video, LAYOUT_ACTIVITYAIVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_video_result, LAYOUT_ACTIVITYAIVIDEORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_writing, LAYOUT_ACTIVITYAIWRITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_copy_extract, LAYOUT_ACTIVITYCOPYEXTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credits_recharge, LAYOUT_ACTIVITYCREDITSRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credits_rule, LAYOUT_ACTIVITYCREDITSRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_focused_ai_chat, LAYOUT_ACTIVITYFOCUSEDAICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead, LAYOUT_ACTIVITYLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lip_sync_camera, LAYOUT_ACTIVITYLIPSYNCCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // Example pair: R.layout.activity_main is stored with value 18. A later get with that resource
    // id therefore returns 18 and selects the activity_main case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_code_login, LAYOUT_ACTIVITYPHONECODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ppt_edit, LAYOUT_ACTIVITYPPTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ppt_generate_stream, LAYOUT_ACTIVITYPPTGENERATESTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ppt_outline_result, LAYOUT_ACTIVITYPPTOUTLINERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ppt_template_more, LAYOUT_ACTIVITYPPTTEMPLATEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rewrite, LAYOUT_ACTIVITYREWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensitive_word, LAYOUT_ACTIVITYSENSITIVEWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensitive_word_result, LAYOUT_ACTIVITYSENSITIVEWORDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_summary, LAYOUT_ACTIVITYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate_camera, LAYOUT_ACTIVITYTRANSLATECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate_crop, LAYOUT_ACTIVITYTRANSLATECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_writing, LAYOUT_ACTIVITYWRITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_writing_result, LAYOUT_ACTIVITYWRITINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_assistant_picker, LAYOUT_DIALOGASSISTANTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lip_sync_terms, LAYOUT_DIALOGLIPSYNCTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_coupon, LAYOUT_DIALOGVIPCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_reduced, LAYOUT_DIALOGVIPREDUCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_chat, LAYOUT_FRAGMENTAICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_fragment, LAYOUT_FRAGMENTBASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consume_records, LAYOUT_FRAGMENTCONSUMERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ppt_template_category, LAYOUT_FRAGMENTPPTTEMPLATECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_category, LAYOUT_FRAGMENTTEMPLATECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    // Last of 48 puts, one for each constant above. If two layouts shared a resource id, the later
    // put would overwrite the earlier one, leaving one fewer entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId is not one of this module's 48
   * layouts. For a known layout, the method throws instead of returning null when the view's tag
   * is missing or does not match.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put yields 0, the default of SparseIntArray.get. For example, a layout
    // id owned by another module maps to 0 and skips straight to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from this module reach the tag check, so views from other modules are never
    // inspected here.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every case needs it, and a null tag is rejected
      // once for all 48 cases.
      final Object tag = view.getTag();
      if(tag == null) {
        // A RuntimeException is thrown instead of returning null, so a view missing its tag fails
        // loudly. Returning null would make it look like a layout this mapper does not know.
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup table can hold, 1 to 48, has its own case, so each path into this
      // switch ends in a return or a throw. None of them falls through to the final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIIMAGE: {
          // The tag must equal the layout path followed by the "_0" suffix. The literal is on the
          // left of equals, so a tag that is a non-String object simply compares unequal and leads
          // to the throw below.
          if("layout/activity_ai_image_0".equals(tag)) {
            // The binding is constructed from the same component and view that were passed in. A
            // new binding object is created on every successful call, with no caching.
            return new ActivityAiImageBindingImpl(component, view);
          }
          // Reached when the view's layout id is known but its tag differs. The received tag is
          // put in the message so the mismatch can be read from the exception alone.
          throw new IllegalArgumentException("The tag for activity_ai_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIIMAGEHISTORY: {
          if("layout/activity_ai_image_history_0".equals(tag)) {
            return new ActivityAiImageHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_image_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIIMAGERESULT: {
          if("layout/activity_ai_image_result_0".equals(tag)) {
            return new ActivityAiImageResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_image_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAILIPSYNC: {
          if("layout/activity_ai_lip_sync_0".equals(tag)) {
            return new ActivityAiLipSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_lip_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAILIPVIDEORESULT: {
          if("layout/activity_ai_lip_video_result_0".equals(tag)) {
            return new ActivityAiLipVideoResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_lip_video_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIPPT: {
          if("layout/activity_ai_ppt_0".equals(tag)) {
            return new ActivityAiPptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_ppt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIVIDEO: {
          if("layout/activity_ai_video_0".equals(tag)) {
            return new ActivityAiVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIVIDEORESULT: {
          if("layout/activity_ai_video_result_0".equals(tag)) {
            return new ActivityAiVideoResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_video_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIWRITING: {
          if("layout/activity_ai_writing_0".equals(tag)) {
            return new ActivityAiWritingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_writing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOPYEXTRACT: {
          if("layout/activity_copy_extract_0".equals(tag)) {
            return new ActivityCopyExtractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_copy_extract is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITSRECHARGE: {
          if("layout/activity_credits_recharge_0".equals(tag)) {
            return new ActivityCreditsRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credits_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDITSRULE: {
          if("layout/activity_credits_rule_0".equals(tag)) {
            return new ActivityCreditsRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credits_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOCUSEDAICHAT: {
          if("layout/activity_focused_ai_chat_0".equals(tag)) {
            return new ActivityFocusedAiChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_focused_ai_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEAD: {
          if("layout/activity_lead_0".equals(tag)) {
            return new ActivityLeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lead is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIPSYNCCAMERA: {
          if("layout/activity_lip_sync_camera_0".equals(tag)) {
            return new ActivityLipSyncCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lip_sync_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Worked trace: with layoutId R.layout.activity_main and tag "layout/activity_main_0", the
        // lookup gives 18, this case matches, and an ActivityMainBindingImpl is returned. If the
        // tag were "layout/activity_login_0", this case would throw instead.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE: {
          if("layout/activity_more_0".equals(tag)) {
            return new ActivityMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONECODELOGIN: {
          if("layout/activity_phone_code_login_0".equals(tag)) {
            return new ActivityPhoneCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPPTEDIT: {
          if("layout/activity_ppt_edit_0".equals(tag)) {
            return new ActivityPptEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ppt_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPPTGENERATESTREAM: {
          if("layout/activity_ppt_generate_stream_0".equals(tag)) {
            return new ActivityPptGenerateStreamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ppt_generate_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPPTOUTLINERESULT: {
          if("layout/activity_ppt_outline_result_0".equals(tag)) {
            return new ActivityPptOutlineResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ppt_outline_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPPTTEMPLATEMORE: {
          if("layout/activity_ppt_template_more_0".equals(tag)) {
            return new ActivityPptTemplateMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ppt_template_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWRITE: {
          if("layout/activity_rewrite_0".equals(tag)) {
            return new ActivityRewriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rewrite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSITIVEWORD: {
          if("layout/activity_sensitive_word_0".equals(tag)) {
            return new ActivitySensitiveWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensitive_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSITIVEWORDRESULT: {
          if("layout/activity_sensitive_word_result_0".equals(tag)) {
            return new ActivitySensitiveWordResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensitive_word_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUMMARY: {
          if("layout/activity_summary_0".equals(tag)) {
            return new ActivitySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATECAMERA: {
          if("layout/activity_translate_camera_0".equals(tag)) {
            return new ActivityTranslateCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATECROP: {
          if("layout/activity_translate_crop_0".equals(tag)) {
            return new ActivityTranslateCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITING: {
          if("layout/activity_writing_0".equals(tag)) {
            return new ActivityWritingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_writing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITINGRESULT: {
          if("layout/activity_writing_result_0".equals(tag)) {
            return new ActivityWritingResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_writing_result is invalid. Received: " + tag);
        }
        // Dialog layouts are checked the same way as activities: the tag must match the dialog's
        // own layout path, or an IllegalArgumentException is thrown.
        case  LAYOUT_DIALOGASSISTANTPICKER: {
          if("layout/dialog_assistant_picker_0".equals(tag)) {
            return new DialogAssistantPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_assistant_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIPSYNCTERMS: {
          if("layout/dialog_lip_sync_terms_0".equals(tag)) {
            return new DialogLipSyncTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lip_sync_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPCOUPON: {
          if("layout/dialog_vip_coupon_0".equals(tag)) {
            return new DialogVipCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPREDUCED: {
          if("layout/dialog_vip_reduced_0".equals(tag)) {
            return new DialogVipReducedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_reduced is invalid. Received: " + tag);
        }
        // Fragment layouts follow the identical tag-then-construct pattern, so a fragment view
        // inflated from another layout is rejected here rather than bound to the wrong class.
        case  LAYOUT_FRAGMENTAICHAT: {
          if("layout/fragment_ai_chat_0".equals(tag)) {
            return new FragmentAiChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEFRAGMENT: {
          if("layout/fragment_base_fragment_0".equals(tag)) {
            return new FragmentBaseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONSUMERECORDS: {
          if("layout/fragment_consume_records_0".equals(tag)) {
            return new FragmentConsumeRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consume_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPPTTEMPLATECATEGORY: {
          if("layout/fragment_ppt_template_category_0".equals(tag)) {
            return new FragmentPptTemplateCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ppt_template_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATE: {
          if("layout/fragment_template_0".equals(tag)) {
            return new FragmentTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATECATEGORY: {
          if("layout/fragment_template_category_0".equals(tag)) {
            return new FragmentTemplateCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        // Final case, local number 48. A new layout added to the table also needs its own case
        // here; without one, its local number would match no case and the method would return
        // null.
        case  LAYOUT_ITEMVIP: {
          if("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, that is, for layout ids this mapper does not hold.
    return null;
  }

  /**
   * Variant for a layout whose root is given as an array of views. No layout here has a case for
   * this form, so every call that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before views[0] is read, so no index error can
    // occur.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view method; unknown ids give 0 and pass straight to
    // the return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout, a missing tag still throws, even though no binding would be built
        // afterwards.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers of this overload always receive null
    // from this mapper.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. It returns 0 for a null tag or an
   * unknown tag, so 0 means "not this module's layout".
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag is answered before the map is used, and 0 is returned in that case.
    if (tag == null) {
      return 0;
    }
    // The map is keyed by the full tag with its "_0" suffix. For example, "layout/item_vip_0"
    // gives R.layout.item_vip, while "layout/item_vip" without the suffix gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null from a missed lookup is turned into 0. Unboxing a null Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding id from InnerBrLookup into its property name. For example, 4 gives
   * "item" and 21 gives "vm".
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so an id outside 0 to 21 comes back as null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and ids this one does not cover. Each call builds a new
   * list with new mapper objects, so callers may keep or change it without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the twelve add calls below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The first entry is the base adapters mapper from the androidx data binding library itself.
    // The other eleven come from separate library packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.idcardcheck.DataBinderMapperImpl());
    result.add(new com.welsalia.phonelogin.DataBinderMapperImpl());
    result.add(new com.welsalia.popupdialog.DataBinderMapperImpl());
    result.add(new com.welsalia.qqlogin.DataBinderMapperImpl());
    result.add(new com.welsalia.rvadapter3.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.welsalia.wechatloginpay.DataBinderMapperImpl());
    // Last of the twelve dependencies. Removing one here leaves its layouts unresolvable by any
    // mapper reached through this list.
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Numbering of bindable property names used by binding expressions. Keys run from 0 to 21 with
   * no gaps, and the capacity of 22 equals the entry count.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Key 0 is stored as "_all", the name the data binding library uses for the id that stands
      // for every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "appName");
      sKeys.put(2, "email");
      sKeys.put(3, "imgRs");
      sKeys.put(4, "item");
      sKeys.put(5, "loadMoreState");
      sKeys.put(6, "log");
      sKeys.put(7, "onClickBack");
      sKeys.put(8, "onClickCancel");
      sKeys.put(9, "onClickClose");
      sKeys.put(10, "onClickConfirm");
      sKeys.put(11, "onClickGotoOtherLogin");
      sKeys.put(12, "onClickJump");
      sKeys.put(13, "onClickListener");
      // "onclickAdd" keeps its lowercase c; lookups compare exactly, so it is a different name
      // from any "onClick..." entry.
      sKeys.put(14, "onclickAdd");
      sKeys.put(15, "page");
      sKeys.put(16, "position");
      sKeys.put(17, "title");
      sKeys.put(18, "url");
      sKeys.put(19, "viewModel");
      // "viewModel", "viewModule" and "vm" are three separate keys, 19, 20 and 21. Each name gets
      // its own id even if the values look alike.
      sKeys.put(20, "viewModule");
      sKeys.put(21, "vm");
    }
  }

  /**
   * Holds the reverse of the tag check in getDataBinder: each tag string accepted there maps back
   * to its R.layout id. The map has 48 entries, one for each switch case.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Keys use the same "_0" suffix that getDataBinder compares against, so a tag read from a
      // view can be passed to getLayoutId unchanged.
      sKeys.put("layout/activity_ai_image_0", com.lordetix.melritro.R.layout.activity_ai_image);
      sKeys.put("layout/activity_ai_image_history_0", com.lordetix.melritro.R.layout.activity_ai_image_history);
      sKeys.put("layout/activity_ai_image_result_0", com.lordetix.melritro.R.layout.activity_ai_image_result);
      sKeys.put("layout/activity_ai_lip_sync_0", com.lordetix.melritro.R.layout.activity_ai_lip_sync);
      sKeys.put("layout/activity_ai_lip_video_result_0", com.lordetix.melritro.R.layout.activity_ai_lip_video_result);
      sKeys.put("layout/activity_ai_ppt_0", com.lordetix.melritro.R.layout.activity_ai_ppt);
      sKeys.put("layout/activity_ai_video_0", com.lordetix.melritro.R.layout.activity_ai_video);
      sKeys.put("layout/activity_ai_video_result_0", com.lordetix.melritro.R.layout.activity_ai_video_result);
      sKeys.put("layout/activity_ai_writing_0", com.lordetix.melritro.R.layout.activity_ai_writing);
      sKeys.put("layout/activity_copy_extract_0", com.lordetix.melritro.R.layout.activity_copy_extract);
      sKeys.put("layout/activity_credits_recharge_0", com.lordetix.melritro.R.layout.activity_credits_recharge);
      sKeys.put("layout/activity_credits_rule_0", com.lordetix.melritro.R.layout.activity_credits_rule);
      sKeys.put("layout/activity_feedback_0", com.lordetix.melritro.R.layout.activity_feedback);
      sKeys.put("layout/activity_focused_ai_chat_0", com.lordetix.melritro.R.layout.activity_focused_ai_chat);
      sKeys.put("layout/activity_lead_0", com.lordetix.melritro.R.layout.activity_lead);
      sKeys.put("layout/activity_lip_sync_camera_0", com.lordetix.melritro.R.layout.activity_lip_sync_camera);
      sKeys.put("layout/activity_login_0", com.lordetix.melritro.R.layout.activity_login);
      // Example: "layout/activity_main_0" maps to R.layout.activity_main. Looking that id up in
      // INTERNAL_LAYOUT_ID_LOOKUP then gives 18, closing the loop with the switch.
      sKeys.put("layout/activity_main_0", com.lordetix.melritro.R.layout.activity_main);
      sKeys.put("layout/activity_more_0", com.lordetix.melritro.R.layout.activity_more);
      sKeys.put("layout/activity_phone_code_login_0", com.lordetix.melritro.R.layout.activity_phone_code_login);
      sKeys.put("layout/activity_ppt_edit_0", com.lordetix.melritro.R.layout.activity_ppt_edit);
      sKeys.put("layout/activity_ppt_generate_stream_0", com.lordetix.melritro.R.layout.activity_ppt_generate_stream);
      sKeys.put("layout/activity_ppt_outline_result_0", com.lordetix.melritro.R.layout.activity_ppt_outline_result);
      sKeys.put("layout/activity_ppt_template_more_0", com.lordetix.melritro.R.layout.activity_ppt_template_more);
      sKeys.put("layout/activity_rewrite_0", com.lordetix.melritro.R.layout.activity_rewrite);
      sKeys.put("layout/activity_search_0", com.lordetix.melritro.R.layout.activity_search);
      sKeys.put("layout/activity_sensitive_word_0", com.lordetix.melritro.R.layout.activity_sensitive_word);
      sKeys.put("layout/activity_sensitive_word_result_0", com.lordetix.melritro.R.layout.activity_sensitive_word_result);
      sKeys.put("layout/activity_summary_0", com.lordetix.melritro.R.layout.activity_summary);
      sKeys.put("layout/activity_translate_camera_0", com.lordetix.melritro.R.layout.activity_translate_camera);
      sKeys.put("layout/activity_translate_crop_0", com.lordetix.melritro.R.layout.activity_translate_crop);
      sKeys.put("layout/activity_writing_0", com.lordetix.melritro.R.layout.activity_writing);
      sKeys.put("layout/activity_writing_result_0", com.lordetix.melritro.R.layout.activity_writing_result);
      sKeys.put("layout/dialog_assistant_picker_0", com.lordetix.melritro.R.layout.dialog_assistant_picker);
      sKeys.put("layout/dialog_lip_sync_terms_0", com.lordetix.melritro.R.layout.dialog_lip_sync_terms);
      sKeys.put("layout/dialog_vip_coupon_0", com.lordetix.melritro.R.layout.dialog_vip_coupon);
      sKeys.put("layout/dialog_vip_reduced_0", com.lordetix.melritro.R.layout.dialog_vip_reduced);
      sKeys.put("layout/fragment_ai_chat_0", com.lordetix.melritro.R.layout.fragment_ai_chat);
      sKeys.put("layout/fragment_base_fragment_0", com.lordetix.melritro.R.layout.fragment_base_fragment);
      sKeys.put("layout/fragment_consume_records_0", com.lordetix.melritro.R.layout.fragment_consume_records);
      sKeys.put("layout/fragment_home_0", com.lordetix.melritro.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.lordetix.melritro.R.layout.fragment_mine);
      sKeys.put("layout/fragment_ppt_template_category_0", com.lordetix.melritro.R.layout.fragment_ppt_template_category);
      sKeys.put("layout/fragment_template_0", com.lordetix.melritro.R.layout.fragment_template);
      sKeys.put("layout/fragment_template_category_0", com.lordetix.melritro.R.layout.fragment_template_category);
      sKeys.put("layout/fragment_tool_0", com.lordetix.melritro.R.layout.fragment_tool);
      sKeys.put("layout/fragment_vip_0", com.lordetix.melritro.R.layout.fragment_vip);
      // Last of 48 entries. A layout added to the switch and the lookup table also needs its tag
      // here, or getLayoutId returns 0 for it.
      sKeys.put("layout/item_vip_0", com.lordetix.melritro.R.layout.item_vip);
    }
  }
}
