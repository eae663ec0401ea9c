/*
 * Binds each view of HelpInfoEditActivity's layout to its matching field through ButterKnife, then
 * clears those bindings again. inject looks up every view by resource id in the source, casts it
 * to the field's declared widget type and assigns it to the target. reset sets every bound field
 * back to null. The activity calls ButterKnife.inject(this) right after setContentView, so each id
 * must exist in the layout inflated there. The quoted field description passed with each lookup
 * names the field in the error ButterKnife raises when a view is missing or has the wrong type.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.widget.XHeader;

public class HelpInfoEditActivity$$ViewInjector<T extends HelpInfoEditActivity>
        implements ButterKnife.Injector<T>


{

    /**
     * Each lookup uses findRequiredView, so a missing id stops injection with an error instead of
     * leaving the field null. The cast target for each id must match both the field's declared
     * type and the widget in the layout.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        // The header id top is bound to the custom XHeader widget. init() in the activity sets its
        // title and its left and right buttons through this field.
        view = (View)finder.findRequiredView(source, R.id.top, "field 'mHeader'");
        target.mHeader = ((XHeader)finder.castView(view, R.id.top, "field 'mHeader'"));
        View view1;
        view1 = (View)finder.findRequiredView(source, R.id.help_tv1, "field 'help_tv1'");
        target.help_tv1 = ((TextView)finder.castView(view1, R.id.help_tv1, "field 'help_tv1'"));
        View view2;
        view2 = (View)finder.findRequiredView(source, R.id.help_tv2, "field 'help_tv2'");
        target.help_tv2 = ((TextView)finder.castView(view2, R.id.help_tv2, "field 'help_tv2'"));
        View view3;
        view3 = (View)finder.findRequiredView(source, R.id.help_tv3, "field 'help_tv3'");
        // The bound fields mix TextView and EditText. help_tv3, 4, 8, 10, 13, 14 and 15 are cast
        // to EditText because the activity reads them back as user input; the rest are
        // display-only.
        target.help_tv3 = ((EditText)finder.castView(view3, R.id.help_tv3, "field 'help_tv3'"));
        View view4;
        view4 = (View)finder.findRequiredView(source, R.id.help_tv4, "field 'help_tv4'");
        target.help_tv4 = ((EditText)finder.castView(view4, R.id.help_tv4, "field 'help_tv4'"));
        View view5;
        view5 = (View)finder.findRequiredView(source, R.id.help_tv5, "field 'help_tv5'");
        target.help_tv5 = ((TextView)finder.castView(view5, R.id.help_tv5, "field 'help_tv5'"));
        View view6;
        view6 = (View)finder.findRequiredView(source, R.id.help_tv6, "field 'help_tv6'");
        target.help_tv6 = ((TextView)finder.castView(view6, R.id.help_tv6, "field 'help_tv6'"));
        View view7;
        view7 = (View)finder.findRequiredView(source, R.id.help_tv7, "field 'help_tv7'");
        target.help_tv7 = ((TextView)finder.castView(view7, R.id.help_tv7, "field 'help_tv7'"));
        View view8;
        view8 = (View)finder.findRequiredView(source, R.id.help_tv8, "field 'help_tv8'");
        target.help_tv8 = ((EditText)finder.castView(view8, R.id.help_tv8, "field 'help_tv8'"));
        View view9;
        view9 = (View)finder.findRequiredView(source, R.id.help_tv9, "field 'help_tv9'");
        target.help_tv9 = ((TextView)finder.castView(view9, R.id.help_tv9, "field 'help_tv9'"));
        View view10;
        view10 = (View)finder.findRequiredView(source, R.id.help_tv10, "field 'help_tv10'");
        target.help_tv10 = ((EditText)finder.castView(view10, R.id.help_tv10, "field 'help_tv10'"));
        View view11;
        view11 = (View)finder.findRequiredView(source, R.id.help_tv11, "field 'help_tv11'");
        target.help_tv11 = ((TextView)finder.castView(view11, R.id.help_tv11, "field 'help_tv11'"));
        View view12;
        view12 = (View)finder.findRequiredView(source, R.id.help_tv12, "field 'help_tv12'");
        target.help_tv12 = ((TextView)finder.castView(view12, R.id.help_tv12, "field 'help_tv12'"));
        View view13;
        view13 = (View)finder.findRequiredView(source, R.id.help_tv13, "field 'help_tv13'");
        target.help_tv13 = ((EditText)finder.castView(view13, R.id.help_tv13, "field 'help_tv13'"));
        View view14;
        view14 = (View)finder.findRequiredView(source, R.id.help_tv14, "field 'help_tv14'");
        target.help_tv14 = ((EditText)finder.castView(view14, R.id.help_tv14, "field 'help_tv14'"));
        View view15;
        view15 = (View)finder.findRequiredView(source, R.id.help_tv15, "field 'help_tv15'");
        target.help_tv15 = ((EditText)finder.castView(view15, R.id.help_tv15, "field 'help_tv15'"));
        View view16;
        // help_1pid and help_2pid are plain TextViews. The activity fills them with the codes of
        // the chosen income source and living condition rather than letting the user type into
        // them.
        view16 = (View)finder.findRequiredView(source, R.id.help_1pid, "field 'help_1pid'");
        target.help_1pid = ((TextView)finder.castView(view16, R.id.help_1pid, "field 'help_1pid'"));
        View view17;
        view17 = (View)finder.findRequiredView(source, R.id.help_2pid, "field 'help_2pid'");
        target.help_2pid = ((TextView)finder.castView(view17, R.id.help_2pid, "field 'help_2pid'"));
    }

    /**
     * Nulls the same eighteen fields that inject assigns, so no bound view is left referenced
     * after the target is unbound.
     */
    public void reset(T target)
    {
        target.mHeader = null;
        target.help_tv1 = null;
        target.help_tv2 = null;
        target.help_tv3 = null;
        target.help_tv4 = null;
        target.help_tv5 = null;
        target.help_tv6 = null;
        target.help_tv7 = null;
        target.help_tv8 = null;
        target.help_tv9 = null;
        target.help_tv10 = null;
        target.help_tv11 = null;
        target.help_tv12 = null;
        target.help_tv13 = null;
        target.help_tv14 = null;
        target.help_tv15 = null;
        target.help_1pid = null;
        target.help_2pid = null;
    }

}
