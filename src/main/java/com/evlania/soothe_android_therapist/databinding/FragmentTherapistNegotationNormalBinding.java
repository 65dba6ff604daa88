/*
 * Holds typed references to the views of the fragment_therapist_negotation_normal layout, so
 * callers reach them as fields instead of looking each one up again. The two inflate methods build
 * the view tree from that layout resource and hand its root to bind. bind looks up each required
 * child by its R.id constant in a fixed order and stops at the first one that is absent. Only when
 * all 46 lookups succeed does bind call the private constructor, so every public field of a
 * finished instance points at a real view and none is null. A missing view ends in a
 * NullPointerException that names the resource; otherwise getRoot returns the ConstraintLayout
 * that bind was given, and the object never changes after construction.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;
import com.evlania.soothe_android_therapist.custom.CustomTimePicker;

/**
 * Implements ViewBinding so code that accepts any binding can still reach the root through
 * getRoot. The class is final and its only constructor is private, so instances come only from
 * bind, called directly or through inflate.
 */
public final class FragmentTherapistNegotationNormalBinding implements ViewBinding {
  /**
   * Root view passed to bind, kept as the ConstraintLayout it was cast to. It is private, unlike
   * the child fields, and is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.button_therapistnegotiation_addtimeslot. Like every field below, it is final
   * and set once by the constructor, so pointing it at another view needs a new binding from bind.
   */
  @NonNull
  public final AppCompatButton buttonTherapistnegotiationAddtimeslot;

  /**
   * The first of three AppCompatButton fields, with the next two, whose ids end in dateleft,
   * datemiddle and dateright. bind checks them in that left, middle, right order.
   */
  @NonNull
  public final AppCompatButton buttonTherapistnegotiationDateleft;

  @NonNull
  public final AppCompatButton buttonTherapistnegotiationDatemiddle;

  @NonNull
  public final AppCompatButton buttonTherapistnegotiationDateright;

  /**
   * The six ConstraintLayout fields from here down are containers found among the root's
   * descendants. They are never the root itself, which is held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutTherapistnegotiationAlternatedateschooser;

  @NonNull
  public final ConstraintLayout constraintlayoutTherapistnegotiationAlternatedatesgroup;

  @NonNull
  public final ConstraintLayout constraintlayoutTherapistnegotiationRejectgroup;

  @NonNull
  public final ConstraintLayout constraintlayoutTherapistnegotiationTimepickercontainer;

  @NonNull
  public final ConstraintLayout constraintlayoutTherapistnegotiationTimepickerview;

  @NonNull
  public final ConstraintLayout constraintlayoutTherapistnegotiationTogglebutton;

  /**
   * Typed as CustomTimePicker, a class of this app. If the layout puts another view class under
   * this id, the assignment in bind fails with ClassCastException rather than giving null.
   */
  @NonNull
  public final CustomTimePicker customtimepickerTherapistnegotiationEnd;

  @NonNull
  public final CustomTimePicker customtimepickerTherapistnegotiationLarge;

  /**
   * Despite its customtimepicker prefix, this field is typed only as View, so callers get no
   * picker methods from it without a cast.
   */
  @NonNull
  public final View customtimepickerTherapistnegotiationLine;

  @NonNull
  public final CustomTimePicker customtimepickerTherapistnegotiationStart;

  /**
   * Also carries the customtimepicker prefix, but it is a TextView.
   */
  @NonNull
  public final TextView customtimepickerTherapistnegotiationTo;

  /**
   * The only EditText in the binding. The binding neither reads nor stores its text; callers read
   * it from the view when they need it.
   */
  @NonNull
  public final EditText edittextTherapistnegotiationComment;

  /**
   * Bound as the RadioGroup itself. No RadioButton field exists in this class, so callers reach
   * the buttons through this group.
   */
  @NonNull
  public final RadioGroup radiogroupTherapistnegotiationRejectbuttons;

  /**
   * The binding only finds this RecyclerView. No adapter or layout manager is set anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerviewTherapistnegotiationTimeslotlist;

  /**
   * Found by id like the rest, so it is a descendant of the root and not the root.
   */
  @NonNull
  public final ScrollView scrollviewTherapistnegotiationParent;

  /**
   * Typed as TextView although the name ends in button. This class attaches no click listener to
   * it or to any other view.
   */
  @NonNull
  public final TextView textviewTherapistnegotiationBackbutton;

  @NonNull
  public final TextView textviewTherapistnegotiationOffermessage;

  @NonNull
  public final TextView textviewTherapistnegotiationPayout;

  /**
   * These three TextViews with Reject in their names are separate fields from the reject group and
   * the reject radio group. Whether they sit inside those containers is decided by the layout, not
   * by this class.
   */
  @NonNull
  public final TextView textviewTherapistnegotiationRejectbecause;

  @NonNull
  public final TextView textviewTherapistnegotiationRejectmistake;

  @NonNull
  public final TextView textviewTherapistnegotiationRejecttoggletext;

  /**
   * The seven fields named Row from here through rowtype are plain TextViews. bind sets none of
   * their text, so each starts with whatever the layout declares.
   */
  @NonNull
  public final TextView textviewTherapistnegotiationRowday;

  @NonNull
  public final TextView textviewTherapistnegotiationRowdayofweek;

  @NonNull
  public final TextView textviewTherapistnegotiationRowdistance;

  @NonNull
  public final TextView textviewTherapistnegotiationRowmonth;

  @NonNull
  public final TextView textviewTherapistnegotiationRowneighborhood;

  @NonNull
  public final TextView textviewTherapistnegotiationRowtime;

  @NonNull
  public final TextView textviewTherapistnegotiationRowtype;

  @NonNull
  public final TextView textviewTherapistnegotiationSpecialofferforyou;

  /**
   * A TextView, not a Button type, like the back, cancel and ok fields.
   */
  @NonNull
  public final TextView textviewTherapistnegotiationSubmitbutton;

  @NonNull
  public final TextView textviewTherapistnegotiationTimepickercancel;

  @NonNull
  public final TextView textviewTherapistnegotiationTimepickerok;

  /**
   * The checked state of this ToggleButton is neither read nor set here; it starts as the layout
   * defines it.
   */
  @NonNull
  public final ToggleButton togglebuttonTherapistnegotiationRowcheckbox;

  /**
   * The View fields from here to the end have only the base View type. bind's assignment cannot
   * fail on their class, so only a missing id stops it.
   */
  @NonNull
  public final View viewTherapistnegotiationCurtain;

  /**
   * The five divider fields are kept as separate references. Each needs its own id in the layout,
   * even if the views look alike.
   */
  @NonNull
  public final View viewTherapistnegotiationDatedivider1;

  @NonNull
  public final View viewTherapistnegotiationDatedivider2;

  @NonNull
  public final View viewTherapistnegotiationDivider1;

  @NonNull
  public final View viewTherapistnegotiationDivider2;

  @NonNull
  public final View viewTherapistnegotiationDivider3;

  @NonNull
  public final View viewTherapistnegotiationRejectline1;

  @NonNull
  public final View viewTherapistnegotiationViewspacetop;

  @NonNull
  public final View viewTherapistnegotiationWhitebackground;

  private FragmentTherapistNegotationNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonTherapistnegotiationAddtimeslot,
      @NonNull AppCompatButton buttonTherapistnegotiationDateleft,
      @NonNull AppCompatButton buttonTherapistnegotiationDatemiddle,
      @NonNull AppCompatButton buttonTherapistnegotiationDateright,
      @NonNull ConstraintLayout constraintlayoutTherapistnegotiationAlternatedateschooser,
      @NonNull ConstraintLayout constraintlayoutTherapistnegotiationAlternatedatesgroup,
      @NonNull ConstraintLayout constraintlayoutTherapistnegotiationRejectgroup,
      @NonNull ConstraintLayout constraintlayoutTherapistnegotiationTimepickercontainer,
      @NonNull ConstraintLayout constraintlayoutTherapistnegotiationTimepickerview,
      @NonNull ConstraintLayout constraintlayoutTherapistnegotiationTogglebutton,
      @NonNull CustomTimePicker customtimepickerTherapistnegotiationEnd,
      @NonNull CustomTimePicker customtimepickerTherapistnegotiationLarge,
      @NonNull View customtimepickerTherapistnegotiationLine,
      @NonNull CustomTimePicker customtimepickerTherapistnegotiationStart,
      @NonNull TextView customtimepickerTherapistnegotiationTo,
      @NonNull EditText edittextTherapistnegotiationComment,
      @NonNull RadioGroup radiogroupTherapistnegotiationRejectbuttons,
      @NonNull RecyclerView recyclerviewTherapistnegotiationTimeslotlist,
      @NonNull ScrollView scrollviewTherapistnegotiationParent,
      @NonNull TextView textviewTherapistnegotiationBackbutton,
      @NonNull TextView textviewTherapistnegotiationOffermessage,
      @NonNull TextView textviewTherapistnegotiationPayout,
      @NonNull TextView textviewTherapistnegotiationRejectbecause,
      @NonNull TextView textviewTherapistnegotiationRejectmistake,
      @NonNull TextView textviewTherapistnegotiationRejecttoggletext,
      @NonNull TextView textviewTherapistnegotiationRowday,
      @NonNull TextView textviewTherapistnegotiationRowdayofweek,
      @NonNull TextView textviewTherapistnegotiationRowdistance,
      @NonNull TextView textviewTherapistnegotiationRowmonth,
      @NonNull TextView textviewTherapistnegotiationRowneighborhood,
      @NonNull TextView textviewTherapistnegotiationRowtime,
      @NonNull TextView textviewTherapistnegotiationRowtype,
      @NonNull TextView textviewTherapistnegotiationSpecialofferforyou,
      @NonNull TextView textviewTherapistnegotiationSubmitbutton,
      @NonNull TextView textviewTherapistnegotiationTimepickercancel,
      @NonNull TextView textviewTherapistnegotiationTimepickerok,
      @NonNull ToggleButton togglebuttonTherapistnegotiationRowcheckbox,
      @NonNull View viewTherapistnegotiationCurtain,
      @NonNull View viewTherapistnegotiationDatedivider1,
      @NonNull View viewTherapistnegotiationDatedivider2,
      @NonNull View viewTherapistnegotiationDivider1, @NonNull View viewTherapistnegotiationDivider2,
      @NonNull View viewTherapistnegotiationDivider3,
      @NonNull View viewTherapistnegotiationRejectline1,
      @NonNull View viewTherapistnegotiationViewspacetop,
      @NonNull View viewTherapistnegotiationWhitebackground) {
    // Plain copies with no checks of their own; the null checks all happen in bind before this
    // constructor runs.
    this.rootView = rootView;
    this.buttonTherapistnegotiationAddtimeslot = buttonTherapistnegotiationAddtimeslot;
    this.buttonTherapistnegotiationDateleft = buttonTherapistnegotiationDateleft;
    this.buttonTherapistnegotiationDatemiddle = buttonTherapistnegotiationDatemiddle;
    this.buttonTherapistnegotiationDateright = buttonTherapistnegotiationDateright;
    this.constraintlayoutTherapistnegotiationAlternatedateschooser = constraintlayoutTherapistnegotiationAlternatedateschooser;
    this.constraintlayoutTherapistnegotiationAlternatedatesgroup = constraintlayoutTherapistnegotiationAlternatedatesgroup;
    this.constraintlayoutTherapistnegotiationRejectgroup = constraintlayoutTherapistnegotiationRejectgroup;
    this.constraintlayoutTherapistnegotiationTimepickercontainer = constraintlayoutTherapistnegotiationTimepickercontainer;
    this.constraintlayoutTherapistnegotiationTimepickerview = constraintlayoutTherapistnegotiationTimepickerview;
    this.constraintlayoutTherapistnegotiationTogglebutton = constraintlayoutTherapistnegotiationTogglebutton;
    this.customtimepickerTherapistnegotiationEnd = customtimepickerTherapistnegotiationEnd;
    this.customtimepickerTherapistnegotiationLarge = customtimepickerTherapistnegotiationLarge;
    this.customtimepickerTherapistnegotiationLine = customtimepickerTherapistnegotiationLine;
    this.customtimepickerTherapistnegotiationStart = customtimepickerTherapistnegotiationStart;
    this.customtimepickerTherapistnegotiationTo = customtimepickerTherapistnegotiationTo;
    this.edittextTherapistnegotiationComment = edittextTherapistnegotiationComment;
    this.radiogroupTherapistnegotiationRejectbuttons = radiogroupTherapistnegotiationRejectbuttons;
    this.recyclerviewTherapistnegotiationTimeslotlist = recyclerviewTherapistnegotiationTimeslotlist;
    this.scrollviewTherapistnegotiationParent = scrollviewTherapistnegotiationParent;
    this.textviewTherapistnegotiationBackbutton = textviewTherapistnegotiationBackbutton;
    this.textviewTherapistnegotiationOffermessage = textviewTherapistnegotiationOffermessage;
    this.textviewTherapistnegotiationPayout = textviewTherapistnegotiationPayout;
    this.textviewTherapistnegotiationRejectbecause = textviewTherapistnegotiationRejectbecause;
    this.textviewTherapistnegotiationRejectmistake = textviewTherapistnegotiationRejectmistake;
    this.textviewTherapistnegotiationRejecttoggletext = textviewTherapistnegotiationRejecttoggletext;
    this.textviewTherapistnegotiationRowday = textviewTherapistnegotiationRowday;
    this.textviewTherapistnegotiationRowdayofweek = textviewTherapistnegotiationRowdayofweek;
    this.textviewTherapistnegotiationRowdistance = textviewTherapistnegotiationRowdistance;
    this.textviewTherapistnegotiationRowmonth = textviewTherapistnegotiationRowmonth;
    this.textviewTherapistnegotiationRowneighborhood = textviewTherapistnegotiationRowneighborhood;
    this.textviewTherapistnegotiationRowtime = textviewTherapistnegotiationRowtime;
    this.textviewTherapistnegotiationRowtype = textviewTherapistnegotiationRowtype;
    this.textviewTherapistnegotiationSpecialofferforyou = textviewTherapistnegotiationSpecialofferforyou;
    this.textviewTherapistnegotiationSubmitbutton = textviewTherapistnegotiationSubmitbutton;
    this.textviewTherapistnegotiationTimepickercancel = textviewTherapistnegotiationTimepickercancel;
    this.textviewTherapistnegotiationTimepickerok = textviewTherapistnegotiationTimepickerok;
    this.togglebuttonTherapistnegotiationRowcheckbox = togglebuttonTherapistnegotiationRowcheckbox;
    this.viewTherapistnegotiationCurtain = viewTherapistnegotiationCurtain;
    this.viewTherapistnegotiationDatedivider1 = viewTherapistnegotiationDatedivider1;
    this.viewTherapistnegotiationDatedivider2 = viewTherapistnegotiationDatedivider2;
    this.viewTherapistnegotiationDivider1 = viewTherapistnegotiationDivider1;
    this.viewTherapistnegotiationDivider2 = viewTherapistnegotiationDivider2;
    this.viewTherapistnegotiationDivider3 = viewTherapistnegotiationDivider3;
    this.viewTherapistnegotiationRejectline1 = viewTherapistnegotiationRejectline1;
    this.viewTherapistnegotiationViewspacetop = viewTherapistnegotiationViewspacetop;
    this.viewTherapistnegotiationWhitebackground = viewTherapistnegotiationWhitebackground;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, a covariant override, so
   * callers get ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call: the view that bind received.
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static FragmentTherapistNegotationNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false, which takes the branch that skips addView.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. With null, parent.addView throws
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentTherapistNegotationNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because LayoutInflater returns
    // the parent rather than the new view when it attaches itself. bind needs the layout's own
    // root. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_therapist_negotation_normal, parent, false);
    // Attaching here, after inflation, gives the same tree as letting the inflater attach, while
    // root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws only after the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Accepts a view tree built elsewhere, such as one a fragment has already inflated. It creates
   * no views, only finds them, and requires the root to be a ConstraintLayout whose descendants
   * carry every id below.
   */
  @NonNull
  public static FragmentTherapistNegotationNormalBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID kept for the error message.
    int id;
    // A run in which every view is found never leaves this block normally, because it returns from
    // inside it. The code after the block therefore runs only on failure. The label shares its
    // name with the later String local, which Java allows because labels and variables live in
    // separate namespaces.
    missingId: {
      // Lookups run in alphabetical order of the field names. If several ids are absent, only the
      // first in this order appears in the error; for example, addtimeslot is reported ahead of
      // dateleft.
      id = R.id.button_therapistnegotiation_addtimeslot;
      // findChildViewById searches below rootView, so an id placed on the root itself would not
      // count. The view's class is checked only when the result is assigned to the typed local.
      AppCompatButton buttonTherapistnegotiationAddtimeslot = ViewBindings.findChildViewById(rootView, id);
      if (buttonTherapistnegotiationAddtimeslot == null) {
        break missingId;
      }

      id = R.id.button_therapistnegotiation_dateleft;
      AppCompatButton buttonTherapistnegotiationDateleft = ViewBindings.findChildViewById(rootView, id);
      if (buttonTherapistnegotiationDateleft == null) {
        break missingId;
      }

      id = R.id.button_therapistnegotiation_datemiddle;
      AppCompatButton buttonTherapistnegotiationDatemiddle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTherapistnegotiationDatemiddle == null) {
        break missingId;
      }

      id = R.id.button_therapistnegotiation_dateright;
      AppCompatButton buttonTherapistnegotiationDateright = ViewBindings.findChildViewById(rootView, id);
      if (buttonTherapistnegotiationDateright == null) {
        break missingId;
      }

      id = R.id.constraintlayout_therapistnegotiation_alternatedateschooser;
      ConstraintLayout constraintlayoutTherapistnegotiationAlternatedateschooser = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistnegotiationAlternatedateschooser == null) {
        break missingId;
      }

      id = R.id.constraintlayout_therapistnegotiation_alternatedatesgroup;
      ConstraintLayout constraintlayoutTherapistnegotiationAlternatedatesgroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistnegotiationAlternatedatesgroup == null) {
        break missingId;
      }

      id = R.id.constraintlayout_therapistnegotiation_rejectgroup;
      ConstraintLayout constraintlayoutTherapistnegotiationRejectgroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistnegotiationRejectgroup == null) {
        break missingId;
      }

      id = R.id.constraintlayout_therapistnegotiation_timepickercontainer;
      ConstraintLayout constraintlayoutTherapistnegotiationTimepickercontainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistnegotiationTimepickercontainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_therapistnegotiation_timepickerview;
      ConstraintLayout constraintlayoutTherapistnegotiationTimepickerview = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistnegotiationTimepickerview == null) {
        break missingId;
      }

      id = R.id.constraintlayout_therapistnegotiation_togglebutton;
      ConstraintLayout constraintlayoutTherapistnegotiationTogglebutton = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTherapistnegotiationTogglebutton == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_end;
      CustomTimePicker customtimepickerTherapistnegotiationEnd = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationEnd == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_large;
      CustomTimePicker customtimepickerTherapistnegotiationLarge = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationLarge == null) {
        break missingId;
      }

      // Bound as plain View, so any view class under this id passes the lookup.
      id = R.id.customtimepicker_therapistnegotiation_line;
      View customtimepickerTherapistnegotiationLine = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationLine == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_start;
      CustomTimePicker customtimepickerTherapistnegotiationStart = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationStart == null) {
        break missingId;
      }

      id = R.id.customtimepicker_therapistnegotiation_to;
      // A view under this id that is not a TextView throws ClassCastException here, before any
      // later lookup runs.
      TextView customtimepickerTherapistnegotiationTo = ViewBindings.findChildViewById(rootView, id);
      if (customtimepickerTherapistnegotiationTo == null) {
        break missingId;
      }

      id = R.id.edittext_therapistnegotiation_comment;
      EditText edittextTherapistnegotiationComment = ViewBindings.findChildViewById(rootView, id);
      if (edittextTherapistnegotiationComment == null) {
        break missingId;
      }

      id = R.id.radiogroup_therapistnegotiation_rejectbuttons;
      RadioGroup radiogroupTherapistnegotiationRejectbuttons = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupTherapistnegotiationRejectbuttons == null) {
        break missingId;
      }

      id = R.id.recyclerview_therapistnegotiation_timeslotlist;
      RecyclerView recyclerviewTherapistnegotiationTimeslotlist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTherapistnegotiationTimeslotlist == null) {
        break missingId;
      }

      id = R.id.scrollview_therapistnegotiation_parent;
      // The ScrollView is required like every other view. If it is absent, the error names its id
      // even when all earlier views were found.
      ScrollView scrollviewTherapistnegotiationParent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewTherapistnegotiationParent == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_backbutton;
      TextView textviewTherapistnegotiationBackbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationBackbutton == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_offermessage;
      TextView textviewTherapistnegotiationOffermessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationOffermessage == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_payout;
      TextView textviewTherapistnegotiationPayout = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationPayout == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rejectbecause;
      TextView textviewTherapistnegotiationRejectbecause = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRejectbecause == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rejectmistake;
      TextView textviewTherapistnegotiationRejectmistake = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRejectmistake == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rejecttoggletext;
      TextView textviewTherapistnegotiationRejecttoggletext = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRejecttoggletext == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rowday;
      TextView textviewTherapistnegotiationRowday = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRowday == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rowdayofweek;
      TextView textviewTherapistnegotiationRowdayofweek = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRowdayofweek == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rowdistance;
      TextView textviewTherapistnegotiationRowdistance = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRowdistance == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rowmonth;
      TextView textviewTherapistnegotiationRowmonth = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRowmonth == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rowneighborhood;
      TextView textviewTherapistnegotiationRowneighborhood = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRowneighborhood == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rowtime;
      TextView textviewTherapistnegotiationRowtime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRowtime == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_rowtype;
      TextView textviewTherapistnegotiationRowtype = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationRowtype == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_specialofferforyou;
      TextView textviewTherapistnegotiationSpecialofferforyou = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationSpecialofferforyou == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_submitbutton;
      TextView textviewTherapistnegotiationSubmitbutton = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationSubmitbutton == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_timepickercancel;
      TextView textviewTherapistnegotiationTimepickercancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationTimepickercancel == null) {
        break missingId;
      }

      id = R.id.textview_therapistnegotiation_timepickerok;
      TextView textviewTherapistnegotiationTimepickerok = ViewBindings.findChildViewById(rootView, id);
      if (textviewTherapistnegotiationTimepickerok == null) {
        break missingId;
      }

      id = R.id.togglebutton_therapistnegotiation_rowcheckbox;
      ToggleButton togglebuttonTherapistnegotiationRowcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (togglebuttonTherapistnegotiationRowcheckbox == null) {
        break missingId;
      }

      // From here to the end, every lookup is typed View, so each can fail only by absence.
      id = R.id.view_therapistnegotiation_curtain;
      View viewTherapistnegotiationCurtain = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationCurtain == null) {
        break missingId;
      }

      id = R.id.view_therapistnegotiation_datedivider1;
      View viewTherapistnegotiationDatedivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationDatedivider1 == null) {
        break missingId;
      }

      id = R.id.view_therapistnegotiation_datedivider2;
      View viewTherapistnegotiationDatedivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationDatedivider2 == null) {
        break missingId;
      }

      id = R.id.view_therapistnegotiation_divider1;
      View viewTherapistnegotiationDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationDivider1 == null) {
        break missingId;
      }

      id = R.id.view_therapistnegotiation_divider2;
      View viewTherapistnegotiationDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationDivider2 == null) {
        break missingId;
      }

      id = R.id.view_therapistnegotiation_divider3;
      View viewTherapistnegotiationDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationDivider3 == null) {
        break missingId;
      }

      id = R.id.view_therapistnegotiation_rejectline1;
      View viewTherapistnegotiationRejectline1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationRejectline1 == null) {
        break missingId;
      }

      id = R.id.view_therapistnegotiation_viewspacetop;
      View viewTherapistnegotiationViewspacetop = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationViewspacetop == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 46 required views were found.
      id = R.id.view_therapistnegotiation_whitebackground;
      View viewTherapistnegotiationWhitebackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTherapistnegotiationWhitebackground == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups. A root of another class
      // that does hold every id therefore fails with ClassCastException rather than the
      // missing-view error.
      return new FragmentTherapistNegotationNormalBinding((ConstraintLayout) rootView,
          buttonTherapistnegotiationAddtimeslot, buttonTherapistnegotiationDateleft,
          buttonTherapistnegotiationDatemiddle, buttonTherapistnegotiationDateright,
          constraintlayoutTherapistnegotiationAlternatedateschooser,
          constraintlayoutTherapistnegotiationAlternatedatesgroup,
          constraintlayoutTherapistnegotiationRejectgroup,
          constraintlayoutTherapistnegotiationTimepickercontainer,
          constraintlayoutTherapistnegotiationTimepickerview,
          constraintlayoutTherapistnegotiationTogglebutton, customtimepickerTherapistnegotiationEnd,
          customtimepickerTherapistnegotiationLarge, customtimepickerTherapistnegotiationLine,
          customtimepickerTherapistnegotiationStart, customtimepickerTherapistnegotiationTo,
          edittextTherapistnegotiationComment, radiogroupTherapistnegotiationRejectbuttons,
          recyclerviewTherapistnegotiationTimeslotlist, scrollviewTherapistnegotiationParent,
          textviewTherapistnegotiationBackbutton, textviewTherapistnegotiationOffermessage,
          textviewTherapistnegotiationPayout, textviewTherapistnegotiationRejectbecause,
          textviewTherapistnegotiationRejectmistake, textviewTherapistnegotiationRejecttoggletext,
          textviewTherapistnegotiationRowday, textviewTherapistnegotiationRowdayofweek,
          textviewTherapistnegotiationRowdistance, textviewTherapistnegotiationRowmonth,
          textviewTherapistnegotiationRowneighborhood, textviewTherapistnegotiationRowtime,
          textviewTherapistnegotiationRowtype, textviewTherapistnegotiationSpecialofferforyou,
          textviewTherapistnegotiationSubmitbutton, textviewTherapistnegotiationTimepickercancel,
          textviewTherapistnegotiationTimepickerok, togglebuttonTherapistnegotiationRowcheckbox,
          viewTherapistnegotiationCurtain, viewTherapistnegotiationDatedivider1,
          viewTherapistnegotiationDatedivider2, viewTherapistnegotiationDivider1,
          viewTherapistnegotiationDivider2, viewTherapistnegotiationDivider3,
          viewTherapistnegotiationRejectline1, viewTherapistnegotiationViewspacetop,
          viewTherapistnegotiationWhitebackground);
    }
    // Reached only through a break, so id holds the first absent view's id. getResourceName turns
    // it into package:type/entry form; for example, when the first lookup fails, the text ends in
    // id/button_therapistnegotiation_addtimeslot.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, so its @NonNull result holds, and the message
    // tells the caller which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
