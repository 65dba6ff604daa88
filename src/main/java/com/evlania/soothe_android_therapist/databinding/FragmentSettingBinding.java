/*
 * Looks up a fixed set of 62 views by id inside an inflated view tree, checks that each one is
 * there, and keeps them as typed final fields next to the tree's root. Callers get an instance in
 * one of two ways: inflate builds the tree from a layout resource and can add it to a parent, or
 * bind takes a tree that already exists. Both inflate overloads finish in bind. bind tries the ids
 * one at a time in a fixed order and stops at the first id that finds no view, and that id becomes
 * the subject of the exception message. Once an instance is built, it only hands out the
 * references it captured and never searches again, so a view that is later replaced under the same
 * id is not reflected in its fields.
 */
package com.evlania.soothe_android_therapist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlania.soothe_android_therapist.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Gives callers a typed field for each view, so code that uses the views does not repeat id
 * lookups. Every field is assigned exactly once, in the private constructor. From outside, the
 * only ways in are the static inflate and bind methods. The fields are declared in alphabetical
 * order of their names, and bind looks the views up in that same order. Because bind will not
 * return until all 62 lookups succeed, no public field of a returned instance is ever null. An
 * instance keeps every view it holds reachable for as long as the instance itself is reachable.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Twelve ConstraintLayout fields run from here through
     * constraintlayoutSettingsVerificationcontainer. Each holds whatever view bind found under the
     * matching id, cast to ConstraintLayout. If the view under one of these ids has another class,
     * bind throws ClassCastException instead of the missing-view exception. The fields are final,
     * so callers cannot point them at other views, but they can still change the views themselves.
     */
    public final ConstraintLayout constraintlayoutSettingsChangepasswordcontainer;
    public final ConstraintLayout constraintlayoutSettingsChangethemecontainer;
    public final ConstraintLayout constraintlayoutSettingsInsuranceinformationcontainer;
    public final ConstraintLayout constraintlayoutSettingsLicenseskillsetcontainer;
    public final ConstraintLayout constraintlayoutSettingsMailinginformationcontainer;
    public final ConstraintLayout constraintlayoutSettingsPayoutinformationcontainer;
    /**
     * This is the one container in the group that no ExpandableLayout or FrameLayout field matches
     * by name. Only imageviewStripesStripearrow and the two textviewStripe fields share the Stripe
     * part of its name, so nothing in this class pairs it with an expandable section.
     */
    public final ConstraintLayout constraintlayoutSettingsStripecontainer;
    public final ConstraintLayout constraintlayoutSettingsTaxformscontainer;
    public final ConstraintLayout constraintlayoutSettingsTherapistagreementcontainer;
    public final ConstraintLayout constraintlayoutSettingsTransportationmethodscontainer;
    public final ConstraintLayout constraintlayoutSettingsVacationmodecontainer;
    public final ConstraintLayout constraintlayoutSettingsVerificationcontainer;
    /**
     * Eleven ExpandableLayout fields, from the net.cachapa expandablelayout library, which is one
     * fewer than the ConstraintLayout group. Apart from its class, bind treats each of these like
     * any other view: it must be present under its id, and it is cast without any further check.
     */
    public final ExpandableLayout expandablelayoutSettingsChangepasswordsettings;
    public final ExpandableLayout expandablelayoutSettingsInsuranceinformationsettings;
    public final ExpandableLayout expandablelayoutSettingsLicenseskillsettings;
    public final ExpandableLayout expandablelayoutSettingsMailingaddresssettings;
    /**
     * The name of this field uses Payoutinformation, as the matching container does. The
     * FrameLayout, arrow and title fields use Paymentinformation instead, so a text search for one
     * spelling finds only part of the related views.
     */
    public final ExpandableLayout expandablelayoutSettingsPayoutinformationsettings;
    public final ExpandableLayout expandablelayoutSettingsTaxformssettings;
    /**
     * Its id, expandablelayout_settings_themesettings, drops the Change prefix that the matching
     * container, frame, arrow and title ids carry. It still sorts between taxforms and
     * therapistagreement, which makes it the nineteenth lookup in bind.
     */
    public final ExpandableLayout expandablelayoutSettingsThemesettings;
    public final ExpandableLayout expandablelayoutSettingsTherapistagreementsettings;
    public final ExpandableLayout expandablelayoutSettingsTransportationsettings;
    public final ExpandableLayout expandablelayoutSettingsVacationmodesettings;
    public final ExpandableLayout expandablelayoutSettingsVerificationsettings;
    /**
     * Eleven FrameLayout fields. Their ids start with frameLayout_ with a capital L, unlike the
     * all-lowercase ids of the other groups. Resource id names are case-sensitive, so a search for
     * these ids has to match that case exactly.
     */
    public final FrameLayout frameLayoutSettingsChangepassword;
    public final FrameLayout frameLayoutSettingsChangetheme;
    public final FrameLayout frameLayoutSettingsInsuranceinformation;
    public final FrameLayout frameLayoutSettingsLicenseskillset;
    public final FrameLayout frameLayoutSettingsMailingaddress;
    /**
     * The only field whose name repeats its own view class as a suffix. Its id,
     * frameLayout_settings_paymentinformationframeLayout, carries the same suffix, so the field
     * name and the id still correspond one to one.
     */
    public final FrameLayout frameLayoutSettingsPaymentinformationframeLayout;
    public final FrameLayout frameLayoutSettingsTaxforms;
    public final FrameLayout frameLayoutSettingsTherapistagreement;
    public final FrameLayout frameLayoutSettingsTransportationmethods;
    public final FrameLayout frameLayoutSettingsVacationmode;
    /**
     * Last of the FrameLayout group. Its id ends in verificationmode, while the matching
     * container, expandable layout, arrow and title ids end in verification, verificationsettings,
     * verificationarrow and verificationtitle.
     */
    public final FrameLayout frameLayoutSettingsVerificationmode;
    /**
     * A Guideline is a ConstraintLayout helper that positions other children and is not drawn
     * itself, yet bind still treats it as required. A tree without guideline_settings_topline
     * fails to bind, even if no other field depends on it.
     */
    public final Guideline guidelineSettingsTopline;
    /**
     * Twelve ImageView fields. Eleven of their ids start with imageview_settings_. The last field,
     * imageviewStripesStripearrow, comes from imageview_stripes_stripearrow, so it sorts after
     * every settings arrow and is looked up after them.
     */
    public final ImageView imageviewSettingsChangepasswordarrow;
    public final ImageView imageviewSettingsChangethemearrow;
    public final ImageView imageviewSettingsInsuranceinformationarrow;
    public final ImageView imageviewSettingsLicenseskillsetarrow;
    public final ImageView imageviewSettingsMailingaddressarrow;
    public final ImageView imageviewSettingsPaymentinformationarrow;
    public final ImageView imageviewSettingsTaxformsarrow;
    public final ImageView imageviewSettingsTherapistagreementarrow;
    public final ImageView imageviewSettingsTransportationmethodsarrow;
    public final ImageView imageviewSettingsVacationmodearrow;
    public final ImageView imageviewSettingsVerificationarrow;
    public final ImageView imageviewStripesStripearrow;
    /**
     * Found by a descendant search like every other field, so it sits somewhere below the root and
     * is never the root itself, which is held separately in rootView. Views inside this scroll
     * view are reached by the same search from the root; they are not looked up through this
     * field.
     */
    public final NestedScrollView nestedscrollviewSettingsParent;
    /**
     * The only private field. It holds the view passed to bind, cast to ConstraintLayout, and
     * getRoot exposes it. When inflate attached the tree to a parent, this is the inflated view
     * that was added, not the parent.
     */
    private final ConstraintLayout rootView;
    /**
     * Fourteen TextView fields follow, sorted by name: this pauseoffers status first, then eleven
     * settings titles, then the two stripe views. Its id, textview_pauseoffers_status, is one of
     * three TextView ids that do not start with textview_settings_.
     */
    public final TextView textviewPauseoffersStatus;
    public final TextView textviewSettingsChangepasswortitle;
    public final TextView textviewSettingsChangethemetitle;
    public final TextView textviewSettingsInsuranceinformationtitle;
    public final TextView textviewSettingsLicenseskillsettitle;
    public final TextView textviewSettingsMailingaddresstitle;
    public final TextView textviewSettingsPaymentinformationtitle;
    public final TextView textviewSettingsTaxformstitle;
    public final TextView textviewSettingsTherapistagreementtitle;
    public final TextView textviewSettingsTransportationmethodstitle;
    public final TextView textviewSettingsVacationmodetitle;
    public final TextView textviewSettingsVerificationtitle;
    /**
     * Bound from textview_stripe_status. Along with textviewPauseoffersStatus, it is one of two
     * fields in this class whose names end in Status rather than title or arrow.
     */
    public final TextView textviewStripeStatus;
    /**
     * The last field in name order, so it is also the last lookup in bind and the last constructor
     * parameter. Parameters of the same type are interchangeable to the compiler. If the parameter
     * list and the argument list in bind were reordered out of step, values of the same type could
     * move silently into a neighbouring field, or the code would fail to compile where the types
     * differ.
     */
    public final TextView textviewStripeStripetitle;

    /**
     * Takes the root plus the 62 views, in the order the fields are declared, and stores each one
     * in the field of the same name. It is private and does no checking of its own. The guarantee
     * that every field is non-null comes entirely from bind, which is the only place in the class
     * that calls it.
     */
    private FragmentSettingBinding(ConstraintLayout rootView, ConstraintLayout constraintlayoutSettingsChangepasswordcontainer, ConstraintLayout constraintlayoutSettingsChangethemecontainer, ConstraintLayout constraintlayoutSettingsInsuranceinformationcontainer, ConstraintLayout constraintlayoutSettingsLicenseskillsetcontainer, ConstraintLayout constraintlayoutSettingsMailinginformationcontainer, ConstraintLayout constraintlayoutSettingsPayoutinformationcontainer, ConstraintLayout constraintlayoutSettingsStripecontainer, ConstraintLayout constraintlayoutSettingsTaxformscontainer, ConstraintLayout constraintlayoutSettingsTherapistagreementcontainer, ConstraintLayout constraintlayoutSettingsTransportationmethodscontainer, ConstraintLayout constraintlayoutSettingsVacationmodecontainer, ConstraintLayout constraintlayoutSettingsVerificationcontainer, ExpandableLayout expandablelayoutSettingsChangepasswordsettings, ExpandableLayout expandablelayoutSettingsInsuranceinformationsettings, ExpandableLayout expandablelayoutSettingsLicenseskillsettings, ExpandableLayout expandablelayoutSettingsMailingaddresssettings, ExpandableLayout expandablelayoutSettingsPayoutinformationsettings, ExpandableLayout expandablelayoutSettingsTaxformssettings, ExpandableLayout expandablelayoutSettingsThemesettings, ExpandableLayout expandablelayoutSettingsTherapistagreementsettings, ExpandableLayout expandablelayoutSettingsTransportationsettings, ExpandableLayout expandablelayoutSettingsVacationmodesettings, ExpandableLayout expandablelayoutSettingsVerificationsettings, FrameLayout frameLayoutSettingsChangepassword, FrameLayout frameLayoutSettingsChangetheme, FrameLayout frameLayoutSettingsInsuranceinformation, FrameLayout frameLayoutSettingsLicenseskillset, FrameLayout frameLayoutSettingsMailingaddress, FrameLayout frameLayoutSettingsPaymentinformationframeLayout, FrameLayout frameLayoutSettingsTaxforms, FrameLayout frameLayoutSettingsTherapistagreement, FrameLayout frameLayoutSettingsTransportationmethods, FrameLayout frameLayoutSettingsVacationmode, FrameLayout frameLayoutSettingsVerificationmode, Guideline guidelineSettingsTopline, ImageView imageviewSettingsChangepasswordarrow, ImageView imageviewSettingsChangethemearrow, ImageView imageviewSettingsInsuranceinformationarrow, ImageView imageviewSettingsLicenseskillsetarrow, ImageView imageviewSettingsMailingaddressarrow, ImageView imageviewSettingsPaymentinformationarrow, ImageView imageviewSettingsTaxformsarrow, ImageView imageviewSettingsTherapistagreementarrow, ImageView imageviewSettingsTransportationmethodsarrow, ImageView imageviewSettingsVacationmodearrow, ImageView imageviewSettingsVerificationarrow, ImageView imageviewStripesStripearrow, NestedScrollView nestedscrollviewSettingsParent, TextView textviewPauseoffersStatus, TextView textviewSettingsChangepasswortitle, TextView textviewSettingsChangethemetitle, TextView textviewSettingsInsuranceinformationtitle, TextView textviewSettingsLicenseskillsettitle, TextView textviewSettingsMailingaddresstitle, TextView textviewSettingsPaymentinformationtitle, TextView textviewSettingsTaxformstitle, TextView textviewSettingsTherapistagreementtitle, TextView textviewSettingsTransportationmethodstitle, TextView textviewSettingsVacationmodetitle, TextView textviewSettingsVerificationtitle, TextView textviewStripeStatus, TextView textviewStripeStripetitle) {
        // rootView comes first because it is the first parameter, even though it is declared among
        // the TextView fields by name. bind passes the cast root in this position, ahead of the 62
        // views it found.
        this.rootView = rootView;
        // Each line from here copies one parameter into the final field of the same name. Because
        // several parameters share a type, the compiler cannot catch a swapped pair. These lines,
        // the parameter list and the argument list at the end of bind have to stay in the same
        // order by hand.
        this.constraintlayoutSettingsChangepasswordcontainer = constraintlayoutSettingsChangepasswordcontainer;
        this.constraintlayoutSettingsChangethemecontainer = constraintlayoutSettingsChangethemecontainer;
        this.constraintlayoutSettingsInsuranceinformationcontainer = constraintlayoutSettingsInsuranceinformationcontainer;
        this.constraintlayoutSettingsLicenseskillsetcontainer = constraintlayoutSettingsLicenseskillsetcontainer;
        this.constraintlayoutSettingsMailinginformationcontainer = constraintlayoutSettingsMailinginformationcontainer;
        this.constraintlayoutSettingsPayoutinformationcontainer = constraintlayoutSettingsPayoutinformationcontainer;
        this.constraintlayoutSettingsStripecontainer = constraintlayoutSettingsStripecontainer;
        this.constraintlayoutSettingsTaxformscontainer = constraintlayoutSettingsTaxformscontainer;
        this.constraintlayoutSettingsTherapistagreementcontainer = constraintlayoutSettingsTherapistagreementcontainer;
        this.constraintlayoutSettingsTransportationmethodscontainer = constraintlayoutSettingsTransportationmethodscontainer;
        this.constraintlayoutSettingsVacationmodecontainer = constraintlayoutSettingsVacationmodecontainer;
        this.constraintlayoutSettingsVerificationcontainer = constraintlayoutSettingsVerificationcontainer;
        // The ExpandableLayout assignments follow the twelve ConstraintLayout ones in declaration
        // order. From here through the FrameLayout and ImageView blocks, each block keeps the same
        // alphabetical order used for the fields and the lookups.
        this.expandablelayoutSettingsChangepasswordsettings = expandablelayoutSettingsChangepasswordsettings;
        this.expandablelayoutSettingsInsuranceinformationsettings = expandablelayoutSettingsInsuranceinformationsettings;
        this.expandablelayoutSettingsLicenseskillsettings = expandablelayoutSettingsLicenseskillsettings;
        this.expandablelayoutSettingsMailingaddresssettings = expandablelayoutSettingsMailingaddresssettings;
        this.expandablelayoutSettingsPayoutinformationsettings = expandablelayoutSettingsPayoutinformationsettings;
        this.expandablelayoutSettingsTaxformssettings = expandablelayoutSettingsTaxformssettings;
        this.expandablelayoutSettingsThemesettings = expandablelayoutSettingsThemesettings;
        this.expandablelayoutSettingsTherapistagreementsettings = expandablelayoutSettingsTherapistagreementsettings;
        this.expandablelayoutSettingsTransportationsettings = expandablelayoutSettingsTransportationsettings;
        this.expandablelayoutSettingsVacationmodesettings = expandablelayoutSettingsVacationmodesettings;
        this.expandablelayoutSettingsVerificationsettings = expandablelayoutSettingsVerificationsettings;
        this.frameLayoutSettingsChangepassword = frameLayoutSettingsChangepassword;
        this.frameLayoutSettingsChangetheme = frameLayoutSettingsChangetheme;
        this.frameLayoutSettingsInsuranceinformation = frameLayoutSettingsInsuranceinformation;
        this.frameLayoutSettingsLicenseskillset = frameLayoutSettingsLicenseskillset;
        this.frameLayoutSettingsMailingaddress = frameLayoutSettingsMailingaddress;
        this.frameLayoutSettingsPaymentinformationframeLayout = frameLayoutSettingsPaymentinformationframeLayout;
        this.frameLayoutSettingsTaxforms = frameLayoutSettingsTaxforms;
        this.frameLayoutSettingsTherapistagreement = frameLayoutSettingsTherapistagreement;
        this.frameLayoutSettingsTransportationmethods = frameLayoutSettingsTransportationmethods;
        this.frameLayoutSettingsVacationmode = frameLayoutSettingsVacationmode;
        this.frameLayoutSettingsVerificationmode = frameLayoutSettingsVerificationmode;
        // No code in this class reads any field again after the constructor, except rootView in
        // getRoot. Everything stored here, this guideline included, is for callers to use.
        this.guidelineSettingsTopline = guidelineSettingsTopline;
        this.imageviewSettingsChangepasswordarrow = imageviewSettingsChangepasswordarrow;
        this.imageviewSettingsChangethemearrow = imageviewSettingsChangethemearrow;
        this.imageviewSettingsInsuranceinformationarrow = imageviewSettingsInsuranceinformationarrow;
        this.imageviewSettingsLicenseskillsetarrow = imageviewSettingsLicenseskillsetarrow;
        this.imageviewSettingsMailingaddressarrow = imageviewSettingsMailingaddressarrow;
        this.imageviewSettingsPaymentinformationarrow = imageviewSettingsPaymentinformationarrow;
        this.imageviewSettingsTaxformsarrow = imageviewSettingsTaxformsarrow;
        this.imageviewSettingsTherapistagreementarrow = imageviewSettingsTherapistagreementarrow;
        this.imageviewSettingsTransportationmethodsarrow = imageviewSettingsTransportationmethodsarrow;
        this.imageviewSettingsVacationmodearrow = imageviewSettingsVacationmodearrow;
        this.imageviewSettingsVerificationarrow = imageviewSettingsVerificationarrow;
        this.imageviewStripesStripearrow = imageviewStripesStripearrow;
        // The scroll view is stored like any other view. Callers that scroll or query it work with
        // the same instance that sits in the tree, because bind returned references and did not
        // copy the views.
        this.nestedscrollviewSettingsParent = nestedscrollviewSettingsParent;
        this.textviewPauseoffersStatus = textviewPauseoffersStatus;
        this.textviewSettingsChangepasswortitle = textviewSettingsChangepasswortitle;
        this.textviewSettingsChangethemetitle = textviewSettingsChangethemetitle;
        this.textviewSettingsInsuranceinformationtitle = textviewSettingsInsuranceinformationtitle;
        this.textviewSettingsLicenseskillsettitle = textviewSettingsLicenseskillsettitle;
        this.textviewSettingsMailingaddresstitle = textviewSettingsMailingaddresstitle;
        this.textviewSettingsPaymentinformationtitle = textviewSettingsPaymentinformationtitle;
        this.textviewSettingsTaxformstitle = textviewSettingsTaxformstitle;
        this.textviewSettingsTherapistagreementtitle = textviewSettingsTherapistagreementtitle;
        this.textviewSettingsTransportationmethodstitle = textviewSettingsTransportationmethodstitle;
        this.textviewSettingsVacationmodetitle = textviewSettingsVacationmodetitle;
        this.textviewSettingsVerificationtitle = textviewSettingsVerificationtitle;
        this.textviewStripeStatus = textviewStripeStatus;
        // Last assignment. After this, the object is complete and never changes, since every field
        // is final and the class has no other methods that assign.
        this.textviewStripeStripetitle = textviewStripeStripetitle;
    }

    /**
     * Implements ViewBinding by returning the stored root. The return type is narrowed from View
     * to ConstraintLayout, which Java allows for an override, so callers get ConstraintLayout
     * methods without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the same instance on every call: the view that bind received and cast. No lookup
        // or inflation happens here.
        return this.rootView;
    }

    /**
     * Inflates without a parent and attaches nothing. With a null parent, LayoutInflater does not
     * turn the root element's layout_ attributes into LayoutParams. The returned root has no
     * parent-derived params until whoever adds it to a container supplies them.
     */
    public static FragmentSettingBinding inflate(LayoutInflater inflater) {
        // Delegates to the three-argument overload. Passing false there means the null parent is
        // never used for addView.
        return inflate(inflater, null, false);
    }

    /**
     * Builds the tree and binds it. parent may be null only when attachToParent is false. With a
     * null parent and true, parent.addView throws NullPointerException after inflation has already
     * run, and no binding is returned.
     */
    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach. When
        // LayoutInflater attaches, it returns the parent instead of the inflated view, and bind
        // needs the inflated view as its root. Passing parent anyway still lets the inflater build
        // LayoutParams that match that parent's class.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // Attaching is done by hand, after inflation, so the value in root stays the inflated
        // view. addView runs before bind. If bind then throws for a missing view, the inflated
        // tree stays attached to parent even though the caller gets no binding back.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so they throw exactly what bind throws for a tree that
        // lacks a required view or holds one of the wrong class.
        return bind(root);
    }

    /**
     * Looks up all 62 views under rootView, in field-name order, using
     * ViewBindings.findChildViewById. That method calls findViewById on each direct child of
     * rootView in turn and returns null when none of them finds the id. Each step sits inside the
     * if of the step before. Control reaches the constructor only if every lookup found a view.
     * The first null drops out of all the nested ifs to the code after them, which reports that
     * id.
     */
    public static FragmentSettingBinding bind(View rootView) {
        // id is declared once and reassigned before every lookup instead of being passed inline,
        // so the code after the nested ifs knows which lookup failed. For example, if this first
        // lookup returns null, id still holds
        // R.id.constraintlayout_settings_changepasswordcontainer and none of the other 61 lookups
        // run. The same thing happens when rootView is not a ViewGroup: findChildViewById returns
        // null for this id, so the exception names this container rather than reporting a wrong
        // root class.
        int id = R.id.constraintlayout_settings_changepasswordcontainer;
        // The cast happens before the null check. A view with this id but a different class throws
        // ClassCastException here, before the missing-view exception can be reached. A null result
        // casts without error and is then caught by the check below.
        ConstraintLayout constraintlayoutSettingsChangepasswordcontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // Each null check guards everything nested below it. Only a non-null result lets the next
        // id be tried, so a found view is never returned alongside a missing one.
        if (constraintlayoutSettingsChangepasswordcontainer != null) {
            id = R.id.constraintlayout_settings_changethemecontainer;
            // When an id appears more than once under the root, the first match wins. Direct
            // children are searched in index order, and each child's whole subtree is searched
            // before the next child. The same rule holds for every lookup in this method.
            ConstraintLayout constraintlayoutSettingsChangethemecontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintlayoutSettingsChangethemecontainer != null) {
                id = R.id.constraintlayout_settings_insuranceinformationcontainer;
                ConstraintLayout constraintlayoutSettingsInsuranceinformationcontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintlayoutSettingsInsuranceinformationcontainer != null) {
                    id = R.id.constraintlayout_settings_licenseskillsetcontainer;
                    ConstraintLayout constraintlayoutSettingsLicenseskillsetcontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintlayoutSettingsLicenseskillsetcontainer != null) {
                        id = R.id.constraintlayout_settings_mailinginformationcontainer;
                        ConstraintLayout constraintlayoutSettingsMailinginformationcontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (constraintlayoutSettingsMailinginformationcontainer != null) {
                            id = R.id.constraintlayout_settings_payoutinformationcontainer;
                            ConstraintLayout constraintlayoutSettingsPayoutinformationcontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (constraintlayoutSettingsPayoutinformationcontainer != null) {
                                // Seventh lookup. This container has no expandable or frame
                                // partner among the fields, but bind still requires it. A tree
                                // without it fails here, before any ExpandableLayout is tried.
                                id = R.id.constraintlayout_settings_stripecontainer;
                                ConstraintLayout constraintlayoutSettingsStripecontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (constraintlayoutSettingsStripecontainer != null) {
                                    id = R.id.constraintlayout_settings_taxformscontainer;
                                    ConstraintLayout constraintlayoutSettingsTaxformscontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (constraintlayoutSettingsTaxformscontainer != null) {
                                        id = R.id.constraintlayout_settings_therapistagreementcontainer;
                                        ConstraintLayout constraintlayoutSettingsTherapistagreementcontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (constraintlayoutSettingsTherapistagreementcontainer != null) {
                                            id = R.id.constraintlayout_settings_transportationmethodscontainer;
                                            ConstraintLayout constraintlayoutSettingsTransportationmethodscontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (constraintlayoutSettingsTransportationmethodscontainer != null) {
                                                id = R.id.constraintlayout_settings_vacationmodecontainer;
                                                ConstraintLayout constraintlayoutSettingsVacationmodecontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (constraintlayoutSettingsVacationmodecontainer != null) {
                                                    // Twelfth lookup and the last ConstraintLayout. If
                                                    // it succeeds, every container field the constructor
                                                    // receives is known to be non-null.
                                                    id = R.id.constraintlayout_settings_verificationcontainer;
                                                    ConstraintLayout constraintlayoutSettingsVerificationcontainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (constraintlayoutSettingsVerificationcontainer != null) {
                                                        // Thirteenth lookup, and the first ExpandableLayout.
                                                        // The ExpandableLayout lookups run from 13 through
                                                        // 23.
                                                        id = R.id.expandablelayout_settings_changepasswordsettings;
                                                        ExpandableLayout expandablelayoutSettingsChangepasswordsettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (expandablelayoutSettingsChangepasswordsettings != null) {
                                                            id = R.id.expandablelayout_settings_insuranceinformationsettings;
                                                            ExpandableLayout expandablelayoutSettingsInsuranceinformationsettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (expandablelayoutSettingsInsuranceinformationsettings != null) {
                                                                id = R.id.expandablelayout_settings_licenseskillsettings;
                                                                ExpandableLayout expandablelayoutSettingsLicenseskillsettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (expandablelayoutSettingsLicenseskillsettings != null) {
                                                                    id = R.id.expandablelayout_settings_mailingaddresssettings;
                                                                    ExpandableLayout expandablelayoutSettingsMailingaddresssettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (expandablelayoutSettingsMailingaddresssettings != null) {
                                                                        id = R.id.expandablelayout_settings_payoutinformationsettings;
                                                                        ExpandableLayout expandablelayoutSettingsPayoutinformationsettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (expandablelayoutSettingsPayoutinformationsettings != null) {
                                                                            id = R.id.expandablelayout_settings_taxformssettings;
                                                                            ExpandableLayout expandablelayoutSettingsTaxformssettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (expandablelayoutSettingsTaxformssettings != null) {
                                                                                // Nineteenth lookup. If the tree lacks this view,
                                                                                // the 18 lookups before it have already succeeded
                                                                                // and the 43 after it never run. The exception names
                                                                                // expandablelayout_settings_themesettings even if
                                                                                // later ids are missing too. Restoring this one view
                                                                                // can then expose the next missing id on the
                                                                                // following run.
                                                                                id = R.id.expandablelayout_settings_themesettings;
                                                                                ExpandableLayout expandablelayoutSettingsThemesettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (expandablelayoutSettingsThemesettings != null) {
                                                                                    id = R.id.expandablelayout_settings_therapistagreementsettings;
                                                                                    ExpandableLayout expandablelayoutSettingsTherapistagreementsettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (expandablelayoutSettingsTherapistagreementsettings != null) {
                                                                                        id = R.id.expandablelayout_settings_transportationsettings;
                                                                                        ExpandableLayout expandablelayoutSettingsTransportationsettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (expandablelayoutSettingsTransportationsettings != null) {
                                                                                            id = R.id.expandablelayout_settings_vacationmodesettings;
                                                                                            ExpandableLayout expandablelayoutSettingsVacationmodesettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (expandablelayoutSettingsVacationmodesettings != null) {
                                                                                                id = R.id.expandablelayout_settings_verificationsettings;
                                                                                                ExpandableLayout expandablelayoutSettingsVerificationsettings = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (expandablelayoutSettingsVerificationsettings != null) {
                                                                                                    // Twenty-fourth lookup, and the first FrameLayout.
                                                                                                    // The FrameLayout lookups run from 24 through 34, in
                                                                                                    // the same alphabetical order as their field
                                                                                                    // declarations.
                                                                                                    id = R.id.frameLayout_settings_changepassword;
                                                                                                    FrameLayout frameLayoutSettingsChangepassword = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (frameLayoutSettingsChangepassword != null) {
                                                                                                        id = R.id.frameLayout_settings_changetheme;
                                                                                                        FrameLayout frameLayoutSettingsChangetheme = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (frameLayoutSettingsChangetheme != null) {
                                                                                                            id = R.id.frameLayout_settings_insuranceinformation;
                                                                                                            FrameLayout frameLayoutSettingsInsuranceinformation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (frameLayoutSettingsInsuranceinformation != null) {
                                                                                                                id = R.id.frameLayout_settings_licenseskillset;
                                                                                                                FrameLayout frameLayoutSettingsLicenseskillset = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (frameLayoutSettingsLicenseskillset != null) {
                                                                                                                    id = R.id.frameLayout_settings_mailingaddress;
                                                                                                                    FrameLayout frameLayoutSettingsMailingaddress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (frameLayoutSettingsMailingaddress != null) {
                                                                                                                        // Twenty-ninth lookup. This id keeps its frameLayout
                                                                                                                        // suffix, so the constant name differs from the
                                                                                                                        // neighbouring frame ids by more than the topic
                                                                                                                        // word.
                                                                                                                        id = R.id.frameLayout_settings_paymentinformationframeLayout;
                                                                                                                        FrameLayout frameLayoutSettingsPaymentinformationframeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (frameLayoutSettingsPaymentinformationframeLayout != null) {
                                                                                                                            id = R.id.frameLayout_settings_taxforms;
                                                                                                                            FrameLayout frameLayoutSettingsTaxforms = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (frameLayoutSettingsTaxforms != null) {
                                                                                                                                id = R.id.frameLayout_settings_therapistagreement;
                                                                                                                                FrameLayout frameLayoutSettingsTherapistagreement = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (frameLayoutSettingsTherapistagreement != null) {
                                                                                                                                    id = R.id.frameLayout_settings_transportationmethods;
                                                                                                                                    FrameLayout frameLayoutSettingsTransportationmethods = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (frameLayoutSettingsTransportationmethods != null) {
                                                                                                                                        id = R.id.frameLayout_settings_vacationmode;
                                                                                                                                        FrameLayout frameLayoutSettingsVacationmode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (frameLayoutSettingsVacationmode != null) {
                                                                                                                                            // Thirty-fourth lookup and the last FrameLayout. Its
                                                                                                                                            // id ends in verificationmode, so it is the one id
                                                                                                                                            // in its group that does not line up with the
                                                                                                                                            // verification names of the other groups.
                                                                                                                                            id = R.id.frameLayout_settings_verificationmode;
                                                                                                                                            FrameLayout frameLayoutSettingsVerificationmode = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (frameLayoutSettingsVerificationmode != null) {
                                                                                                                                                // Thirty-fifth lookup. A missing or renamed
                                                                                                                                                // guideline stops binding just as a missing visible
                                                                                                                                                // view would, and the 27 remaining lookups are
                                                                                                                                                // skipped.
                                                                                                                                                id = R.id.guideline_settings_topline;
                                                                                                                                                Guideline guidelineSettingsTopline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (guidelineSettingsTopline != null) {
                                                                                                                                                    // Thirty-sixth lookup, and the first ImageView. The
                                                                                                                                                    // ImageView lookups run from 36 through 47.
                                                                                                                                                    id = R.id.imageview_settings_changepasswordarrow;
                                                                                                                                                    ImageView imageviewSettingsChangepasswordarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (imageviewSettingsChangepasswordarrow != null) {
                                                                                                                                                        id = R.id.imageview_settings_changethemearrow;
                                                                                                                                                        ImageView imageviewSettingsChangethemearrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (imageviewSettingsChangethemearrow != null) {
                                                                                                                                                            id = R.id.imageview_settings_insuranceinformationarrow;
                                                                                                                                                            ImageView imageviewSettingsInsuranceinformationarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (imageviewSettingsInsuranceinformationarrow != null) {
                                                                                                                                                                id = R.id.imageview_settings_licenseskillsetarrow;
                                                                                                                                                                ImageView imageviewSettingsLicenseskillsetarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (imageviewSettingsLicenseskillsetarrow != null) {
                                                                                                                                                                    id = R.id.imageview_settings_mailingaddressarrow;
                                                                                                                                                                    ImageView imageviewSettingsMailingaddressarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (imageviewSettingsMailingaddressarrow != null) {
                                                                                                                                                                        id = R.id.imageview_settings_paymentinformationarrow;
                                                                                                                                                                        ImageView imageviewSettingsPaymentinformationarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (imageviewSettingsPaymentinformationarrow != null) {
                                                                                                                                                                            id = R.id.imageview_settings_taxformsarrow;
                                                                                                                                                                            ImageView imageviewSettingsTaxformsarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (imageviewSettingsTaxformsarrow != null) {
                                                                                                                                                                                id = R.id.imageview_settings_therapistagreementarrow;
                                                                                                                                                                                ImageView imageviewSettingsTherapistagreementarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (imageviewSettingsTherapistagreementarrow != null) {
                                                                                                                                                                                    id = R.id.imageview_settings_transportationmethodsarrow;
                                                                                                                                                                                    ImageView imageviewSettingsTransportationmethodsarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (imageviewSettingsTransportationmethodsarrow != null) {
                                                                                                                                                                                        id = R.id.imageview_settings_vacationmodearrow;
                                                                                                                                                                                        ImageView imageviewSettingsVacationmodearrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (imageviewSettingsVacationmodearrow != null) {
                                                                                                                                                                                            id = R.id.imageview_settings_verificationarrow;
                                                                                                                                                                                            ImageView imageviewSettingsVerificationarrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (imageviewSettingsVerificationarrow != null) {
                                                                                                                                                                                                // Forty-seventh lookup. Its id starts with
                                                                                                                                                                                                // imageview_stripes_ rather than
                                                                                                                                                                                                // imageview_settings_, which is why it comes after
                                                                                                                                                                                                // the verification arrow instead of next to the
                                                                                                                                                                                                // stripe container's position among the containers.
                                                                                                                                                                                                id = R.id.imageview_stripes_stripearrow;
                                                                                                                                                                                                ImageView imageviewStripesStripearrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (imageviewStripesStripearrow != null) {
                                                                                                                                                                                                    // Forty-eighth lookup. The search has no depth
                                                                                                                                                                                                    // limit, so views nested inside this scroll view are
                                                                                                                                                                                                    // found from rootView directly, without going
                                                                                                                                                                                                    // through this field first.
                                                                                                                                                                                                    id = R.id.nestedscrollview_settings_parent;
                                                                                                                                                                                                    NestedScrollView nestedscrollviewSettingsParent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (nestedscrollviewSettingsParent != null) {
                                                                                                                                                                                                        // Forty-ninth lookup, and the first of the fourteen
                                                                                                                                                                                                        // TextViews, which run from 49 through 62.
                                                                                                                                                                                                        id = R.id.textview_pauseoffers_status;
                                                                                                                                                                                                        TextView textviewPauseoffersStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (textviewPauseoffersStatus != null) {
                                                                                                                                                                                                            id = R.id.textview_settings_changepasswortitle;
                                                                                                                                                                                                            TextView textviewSettingsChangepasswortitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (textviewSettingsChangepasswortitle != null) {
                                                                                                                                                                                                                id = R.id.textview_settings_changethemetitle;
                                                                                                                                                                                                                TextView textviewSettingsChangethemetitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (textviewSettingsChangethemetitle != null) {
                                                                                                                                                                                                                    id = R.id.textview_settings_insuranceinformationtitle;
                                                                                                                                                                                                                    TextView textviewSettingsInsuranceinformationtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (textviewSettingsInsuranceinformationtitle != null) {
                                                                                                                                                                                                                        id = R.id.textview_settings_licenseskillsettitle;
                                                                                                                                                                                                                        TextView textviewSettingsLicenseskillsettitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (textviewSettingsLicenseskillsettitle != null) {
                                                                                                                                                                                                                            id = R.id.textview_settings_mailingaddresstitle;
                                                                                                                                                                                                                            TextView textviewSettingsMailingaddresstitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (textviewSettingsMailingaddresstitle != null) {
                                                                                                                                                                                                                                // Fifty-fifth lookup. Its id uses
                                                                                                                                                                                                                                // paymentinformation, matching the arrow and frame
                                                                                                                                                                                                                                // ids, while the container and expandable ids at
                                                                                                                                                                                                                                // lookups 6 and 17 use payoutinformation.
                                                                                                                                                                                                                                id = R.id.textview_settings_paymentinformationtitle;
                                                                                                                                                                                                                                TextView textviewSettingsPaymentinformationtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (textviewSettingsPaymentinformationtitle != null) {
                                                                                                                                                                                                                                    id = R.id.textview_settings_taxformstitle;
                                                                                                                                                                                                                                    TextView textviewSettingsTaxformstitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (textviewSettingsTaxformstitle != null) {
                                                                                                                                                                                                                                        id = R.id.textview_settings_therapistagreementtitle;
                                                                                                                                                                                                                                        TextView textviewSettingsTherapistagreementtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (textviewSettingsTherapistagreementtitle != null) {
                                                                                                                                                                                                                                            id = R.id.textview_settings_transportationmethodstitle;
                                                                                                                                                                                                                                            TextView textviewSettingsTransportationmethodstitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (textviewSettingsTransportationmethodstitle != null) {
                                                                                                                                                                                                                                                id = R.id.textview_settings_vacationmodetitle;
                                                                                                                                                                                                                                                TextView textviewSettingsVacationmodetitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (textviewSettingsVacationmodetitle != null) {
                                                                                                                                                                                                                                                    id = R.id.textview_settings_verificationtitle;
                                                                                                                                                                                                                                                    TextView textviewSettingsVerificationtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (textviewSettingsVerificationtitle != null) {
                                                                                                                                                                                                                                                        // Sixty-first lookup. It and the last lookup are the
                                                                                                                                                                                                                                                        // only two whose ids start with textview_stripe_, so
                                                                                                                                                                                                                                                        // they sort after every textview_settings_ id.
                                                                                                                                                                                                                                                        id = R.id.textview_stripe_status;
                                                                                                                                                                                                                                                        TextView textviewStripeStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (textviewStripeStatus != null) {
                                                                                                                                                                                                                                                            // Sixty-second and last lookup. If it succeeds, all
                                                                                                                                                                                                                                                            // ids have matched, and the method returns below
                                                                                                                                                                                                                                                            // without ever reaching the exception code.
                                                                                                                                                                                                                                                            id = R.id.textview_stripe_stripetitle;
                                                                                                                                                                                                                                                            TextView textviewStripeStripetitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (textviewStripeStripetitle != null) {
                                                                                                                                                                                                                                                                // rootView is cast only here, after all the lookups.
                                                                                                                                                                                                                                                                // A root of the wrong class therefore throws
                                                                                                                                                                                                                                                                // ClassCastException even though every child was
                                                                                                                                                                                                                                                                // found. The 62 locals are passed in the
                                                                                                                                                                                                                                                                // constructor's parameter order. Every call creates
                                                                                                                                                                                                                                                                // a new instance, so binding the same tree twice
                                                                                                                                                                                                                                                                // yields two objects that hold the same view
                                                                                                                                                                                                                                                                // references.
                                                                                                                                                                                                                                                                return new FragmentSettingBinding((ConstraintLayout) rootView, constraintlayoutSettingsChangepasswordcontainer, constraintlayoutSettingsChangethemecontainer, constraintlayoutSettingsInsuranceinformationcontainer, constraintlayoutSettingsLicenseskillsetcontainer, constraintlayoutSettingsMailinginformationcontainer, constraintlayoutSettingsPayoutinformationcontainer, constraintlayoutSettingsStripecontainer, constraintlayoutSettingsTaxformscontainer, constraintlayoutSettingsTherapistagreementcontainer, constraintlayoutSettingsTransportationmethodscontainer, constraintlayoutSettingsVacationmodecontainer, constraintlayoutSettingsVerificationcontainer, expandablelayoutSettingsChangepasswordsettings, expandablelayoutSettingsInsuranceinformationsettings, expandablelayoutSettingsLicenseskillsettings, expandablelayoutSettingsMailingaddresssettings, expandablelayoutSettingsPayoutinformationsettings, expandablelayoutSettingsTaxformssettings, expandablelayoutSettingsThemesettings, expandablelayoutSettingsTherapistagreementsettings, expandablelayoutSettingsTransportationsettings, expandablelayoutSettingsVacationmodesettings, expandablelayoutSettingsVerificationsettings, frameLayoutSettingsChangepassword, frameLayoutSettingsChangetheme, frameLayoutSettingsInsuranceinformation, frameLayoutSettingsLicenseskillset, frameLayoutSettingsMailingaddress, frameLayoutSettingsPaymentinformationframeLayout, frameLayoutSettingsTaxforms, frameLayoutSettingsTherapistagreement, frameLayoutSettingsTransportationmethods, frameLayoutSettingsVacationmode, frameLayoutSettingsVerificationmode, guidelineSettingsTopline, imageviewSettingsChangepasswordarrow, imageviewSettingsChangethemearrow, imageviewSettingsInsuranceinformationarrow, imageviewSettingsLicenseskillsetarrow, imageviewSettingsMailingaddressarrow, imageviewSettingsPaymentinformationarrow, imageviewSettingsTaxformsarrow, imageviewSettingsTherapistagreementarrow, imageviewSettingsTransportationmethodsarrow, imageviewSettingsVacationmodearrow, imageviewSettingsVerificationarrow, imageviewStripesStripearrow, nestedscrollviewSettingsParent, textviewPauseoffersStatus, textviewSettingsChangepasswortitle, textviewSettingsChangethemetitle, textviewSettingsInsuranceinformationtitle, textviewSettingsLicenseskillsettitle, textviewSettingsMailingaddresstitle, textviewSettingsPaymentinformationtitle, textviewSettingsTaxformstitle, textviewSettingsTherapistagreementtitle, textviewSettingsTransportationmethodstitle, textviewSettingsVacationmodetitle, textviewSettingsVerificationtitle, textviewStripeStatus, textviewStripeStripetitle);
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; id holds the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full "package:type/entry" form. For example, a missing
        // topline guideline gives "Missing required view with ID:
        // com.evlania.soothe_android_therapist:id/guideline_settings_topline". Every id passed here
        // comes from R.id, so the name lookup itself has a real entry to resolve.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
