/*
 * Builds and runs one modal popup: a full-screen dimmed overlay holding a body panel that each
 * show method refills with prebuilt views for pause, confirm, rate, word-list, game-over,
 * free-coin or level-grid dialogs. _initialize must run first; it adds the overlay and body to the
 * activity and calls _build_views, which creates and styles every button once. Each show method
 * empties the body, starts it at a random off-screen point, adds its views, slides it to the
 * center, shakes it and sets _is_shown; _hide reverses that. Clicks reach the _*_click methods by
 * event name and start resumable subs that share main-page state such as _last_click and _sfx_on.
 */
package mkm.kalemat.crush.ar;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class module: ImplB4AClass supplies the ba field that every method here passes to the
 * runtime, and SubDelegator lets the runtime route sub calls through callSub.
 */
public class popup
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator
{
    /**
     * Map from sub name to Method, shared by every popup instance. The first instance fills it
     * from its own class through loadHtSubs, and later instances pass the already filled map to
     * their new BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call; a later call keeps it. It then runs
     * _class_globals, so every view field gets a fresh wrapper. Because _initialize calls this
     * first, running _initialize again resets the fields but keeps the BA.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "mkm.kalemat.crush.ar.popup");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode the globals sub is invoked reflectively with a null argument; otherwise it
        // is raised by name through the BA's sub table.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", mkm.kalemat.crush.ar.popup.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _ok_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _no_btn = null;
public anywheresoftware.b4a.objects.PanelWrapper _overlay_pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _body_pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _selectgrid_pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _selecttheme_pnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _exit_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfx_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _music_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _yes_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _rate_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _later_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _noti_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _privacy_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _resume_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _freehints_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _rateapp_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _share_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _watchnow_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _restart_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _continue_btn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _theme1_rb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _theme2_rb = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _video_img = null;
public anywheresoftware.b4a.objects.LabelWrapper _msg_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _title_lbl = null;
/**
 * Becomes true at the end of every show method and false in _hide; _is_visible reads the overlay
 * instead, which is set at the same moments.
 */
public boolean _is_shown = false;
/**
 * _grey_bg and _gradient_bg are each one drawable instance set as the background of several
 * buttons; _sfx_btn switches between the two to show its on or off state.
 */
public anywheresoftware.b4a.objects.drawable.GradientDrawable _grey_bg = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gradient_bg = null;
public boolean _is_animating = false;
/**
 * Used only to measure text in the fit methods; _initialize binds it to the overlay before
 * _build_views first measures anything.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _measure_canvas = null;
public int _text_color = 0;
public int _text_color_alt = 0;
/**
 * Code here reaches these modules through static calls such as b4xpages._mainpage and
 * utils._hex_to_color, not through these fields.
 */
public mkm.kalemat.crush.ar.main _main = null;
public mkm.kalemat.crush.ar.reminder _reminder = null;
public mkm.kalemat.crush.ar.utils _utils = null;
public mkm.kalemat.crush.ar.b4xpages _b4xpages = null;
/**
 * Creates an uninitialized wrapper for every view and drawable field and resets both flags. The
 * wrappers get their Initialize calls later in _initialize and _build_views, so no view can be
 * used between this method and those.
 */
public String  _class_globals() throws Exception{
_overlay_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_body_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_selectgrid_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_selecttheme_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_exit_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_sfx_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_music_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_yes_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_no_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_rate_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_later_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_noti_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_privacy_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_resume_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_freehints_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_rateapp_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_share_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_watchnow_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_ok_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_restart_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_continue_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_theme1_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_theme2_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_video_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_msg_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_title_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_is_shown = false;
_grey_bg = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gradient_bg = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_is_animating = false;
_measure_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Both text colors start white. They are passed to setTextColor and _set_shadow when _build_views
// runs.
_text_color = Colors.White;
_text_color_alt = Colors.White;
return "";
}
/**
 * Sets every TextView under the body to one common font size. Each label's text is measured in a
 * box of 80% of its width and 60% of its height, and the smallest fitting size wins: fits of 32,
 * 26 and 40 set all labels to 26. _min_size starts at 100, which caps the result; with no TextView
 * children the first loop leaves it at 100 and the second changes nothing. Run it only after the
 * labels are added with their final sizes, since it reads those sizes.
 */
public String  _adapt_labelsofpanel() throws Exception{
ConcreteViewWrapper _v = null;
LabelWrapper _l = null;
int _min_size = 100;
BA.IterableList group3;
int groupLen3;
String _txt = "";
BA.IterableList group9;
int groupLen9;
// find the largest font size that fits every label of the body panel
group3 = _body_pnl.GetAllViewsRecursive();
groupLen3 = group3.getSize();
for (int index3 = 0;index3 < groupLen3;index3++){
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) group3.Get(index3));
// The check passes for labels and for other TextView subclasses such as radio buttons; panels and
// image views are skipped.
if (_v.getObjectOrNull() instanceof TextView) { 
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _v.getObject());
_txt = _l.getText();
// Measurement uses the main page's _buttonfont whatever typeface the label itself has.
_min_size = (int) (Common.Min(_min_size,_fit_font_size(_txt,(int) (_l.getWidth()*0.8),(int) (_l.getHeight()*0.6),b4xpages._mainpage(ba)._buttonfont)));
 };
 }
;
// apply that size to all labels
group9 = _body_pnl.GetAllViewsRecursive();
groupLen9 = group9.getSize();
for (int index9 = 0;index9 < groupLen9;index9++){
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) group9.Get(index9));
if (_v.getObjectOrNull() instanceof TextView) { 
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _v.getObject());
_l.setTextSize((float) (_min_size));
 };
 }
;
return "";
}
/**
 * Shrinks _l's text from size 40 one point at a time until its text, in the label's own typeface,
 * is at most 40% of _expected_height tall and at most 90% of _w wide. For _expected_height 100 and
 * _w 300 the first size measuring at or under 40 by 270 pixels is applied. There is no lower limit
 * on the size; the loop stops only at the first size passing both tests. With _center_horizontal
 * the label is also re-laid out around a center x read from its Tag.
 */
public String  _fit_label_text(anywheresoftware.b4a.objects.LabelWrapper _l,int _expected_height,int _w,boolean _center_horizontal,boolean _multiline_support) throws Exception{
int _i2 = 0;
int _h2 = 0;
int _w2 = 0;
String _width_padding = "";
// max font size
_i2 = (int) (40);
_h2 = 0;
_w2 = 0;
_width_padding = "";
if ((_multiline_support)) { 
// Two extra characters are appended only for the width measurement, so the chosen size is a little
// smaller than the plain text alone would allow; the label text itself is not changed.
_width_padding = "AA";};
// shrink the font until the text fits
while (true) {
// Height is measured on the text alone, while width includes the padding.
_h2 = (int) (_measure_canvas.MeasureStringHeight(_l.getText(),_l.getTypeface(),(float) (_i2)));
_w2 = (int) (_measure_canvas.MeasureStringWidth(_l.getText()+_width_padding,_l.getTypeface(),(float) (_i2)));
if (_h2<=_expected_height*0.4 && _w2<=_w*0.9) { 
_l.setTextSize((float) (_i2));
if (_center_horizontal) { 
// The Tag must hold a number, the center x inside the parent. The label is narrowed to the
// measured text width and moved so that width is centered there: Tag 200 and a 120-pixel text give
// left 140 and width 120, with top and height kept.
_l.SetLayout((int) (BA.ObjectToNumber(_l.getTag())-_w2/(double)2),_l.getTop(),_w2,_l.getHeight());
 };
if (true) break;
 };
// One point per pass, so text that first fits at 25 takes 16 passes from 40.
_i2 = (int) (_i2-1);
 }
;
return "";
}
/**
 * Picks a size for text expected to take two lines. Height is measured for one line and doubled
 * and must be at most 60% of the label height; width is measured as one unbroken line, divided by
 * 1.5, and must be at most the label width. For a 300 by 100 label a size passes when one line is
 * at most 30 tall and the whole text at most 450 wide. Like _fit_label_text it counts down from 40
 * without a lower limit, and the label must already have its final size.
 */
public String  _fit_multiline_text(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
int _i2 = 0;
int _h2 = 0;
double _w2 = 0;
// max font size
_i2 = (int) (40);
_h2 = 0;
_w2 = 0;
while (true) {
_h2 = (int) (2*_measure_canvas.MeasureStringHeight(_l.getText(),_l.getTypeface(),(float) (_i2)));
_w2 = _measure_canvas.MeasureStringWidth(_l.getText(),_l.getTypeface(),(float) (_i2));
if (_h2<=_l.getHeight()*0.6 && (int) (_w2/(double)1.5)<=_l.getWidth()) { 
_l.setTextSize((float) (_i2));
if (true) break;
 };
_i2 = (int) (_i2-1);
 }
;
return "";
}
/**
 * Pins the exit button to the body's top-right corner with a 5 dip inset. It reads the body's
 * current width, so callers run it after the body's SetLayout, as _show_pause and
 * _show_select_grid do.
 */
public String  _add_exit_btn() throws Exception{
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_exit_btn.getWidth(),_exit_btn.getHeight());
return "";
}
public String  _add_title(String _title) throws Exception{
// The title spans the full body width, from 1.5% to 10.5% of the screen height.
_body_pnl.AddView((android.view.View)(_title_lbl.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1.5),ba),_body_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),ba));
_title_lbl.setText(BA.ObjectToCharSequence(_title));
// Fitting uses the label's own size, so the text ends up at most 40% of the 9% band tall and 90%
// of the body width wide; on a 1920-pixel-tall screen that is about 69 pixels of height.
_fit_label_text(_title_lbl,_title_lbl.getHeight(),_title_lbl.getWidth(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Counts down from 50 and returns the first size at which _txt in typeface _t measures no taller
 * than _h and no wider than _w, both bounds inclusive. It only measures; callers apply the result.
 * For a 340 by 48 pixel box it returns the first size whose text is at most 48 tall and 340 wide.
 * No lower bound is checked, so it returns only once some size fits.
 */
public int  _fit_font_size(String _txt,int _w,int _h,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _t) throws Exception{
int _size = 0;
int _tw = 0;
int _th = 0;
_size = (int) (50);
_tw = 0;
_th = 0;
// largest size not above 50 at which the text fits the given box
while (true) {
_th = (int) (_measure_canvas.MeasureStringHeight(_txt,_t.getObject(),(float) (_size)));
_tw = (int) (_measure_canvas.MeasureStringWidth(_txt,_t.getObject(),(float) (_size)));
if (_th<=_h && _tw<=_w) { 
return _size;
 };
_size = (int) (_size-1);
 }
}
/**
 * Plays the main page's click sound and animates a press effect on _v with two 100 ms layout
 * animations. The growth is rounded up to an even number so it splits evenly on both sides: _size
 * 7 becomes 8, left and top move out by 4 and width and height grow by 8; _size 15, used by the
 * exit button, becomes 16 with 8 per side. The second call moves left and top back by the same
 * half and shrinks by the same amount.
 */
public String  _click_effect(ConcreteViewWrapper _v,int _size) throws Exception{
int _even_size = 0;
double _half = 0;
b4xpages._mainpage(ba)._playsound(b4xpages._mainpage(ba)._click_sound);
// grow the view around its center, then shrink it back
_even_size = _size + _size % 2;
_half = _even_size / 2.0;
_v.SetLayoutAnimated(100,(int) (_v.getLeft()-_half),(int) (_v.getTop()-_half),_v.getWidth()+_even_size,_v.getHeight()+_even_size);
_v.SetLayoutAnimated(100,(int) (_v.getLeft()+_half),(int) (_v.getTop()+_half),_v.getWidth()-_even_size,_v.getHeight()-_even_size);
return "";
}
/**
 * Raised for views initialized with the event name continue. It only starts the resumable sub, so
 * the work runs in ResumableSub_continue_Click after the time check and a 100 ms pause.
 */
public void  _continue_click() throws Exception{
new ResumableSub_continue_Click(this).resume(ba, null);
}
/**
 * Hides the overlay, clears _is_shown and detaches every view from the body. Field views survive
 * and can be added again by the next show method, while views created inside a show method, such
 * as the game-over links, are dropped with the body's children.
 */
public String  _hide(boolean _set_alpha) throws Exception{
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_is_shown = anywheresoftware.b4a.keywords.Common.False;
// Each show method also empties the body first, so its views can be added again whether or not
// _hide ran in between.
_body_pnl.RemoveAllViews();
return "";
}
public void  _exitpopup_click() throws Exception{
new ResumableSub_ExitPopUp_Click(this).resume(ba, null);
}
public void  _freehints_click() throws Exception{
new ResumableSub_freehints_Click(this).resume(ba, null);
}
/**
 * Picks one of four off-screen start points for the body's slide-in: left of the screen at 25%
 * height, above it at 10% width, right of it at 110% width, or below it at 110% height. Rnd(0, 4)
 * returns 0 to 3, so every case is reachable and the point is always set. On a 1080 by 1920 screen
 * case 0 gives (-1080, 480) and case 3 gives (108, 2112).
 */
public mkm.kalemat.crush.ar.b4xmainpage._point  _random_start_point() throws Exception{
int _r1 = 0;
mkm.kalemat.crush.ar.b4xmainpage._point _t = null;
// off-screen position the popup slides in from
_r1 = (int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (4)));
_t = new mkm.kalemat.crush.ar.b4xmainpage._point();
switch (_r1) {
case 0: {
_t.x = (int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_t.y = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),ba));
 break; }
case 1: {
_t.x = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba));
_t.y = (int) (-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
 break; }
case 2: {
_t.x = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (110),ba));
_t.y = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),ba));
 break; }
case 3: {
_t.x = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba));
_t.y = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (110),ba));
 break; }
}
;
return _t;
}
/**
 * Must run once before any show method. It creates the BA and fields, then adds the overlay to
 * _activity, puts the body inside it and builds all buttons through _build_views; _video_img is
 * initialized last and is only placed by _show_free_coins.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
Reflection _r = null;
ColorDrawable _o = null;
innerInitialize(_ba);
_overlay_pnl.Initialize(ba,"");
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// A touch listener is attached through Reflection so the overlay's touches are passed to
// _container_touch.
_r.Target = (Object)(_overlay_pnl.getObject());
_r.SetOnTouchListener(ba,"container_Touch");
_body_pnl.Initialize(ba,"");
// The body is raised 5 dip and given a solid light background with 10 dip rounded corners.
_body_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_o = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_o.Initialize(utils._hex_to_color(ba,"#E4FBFF"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_body_pnl.setBackground((android.graphics.drawable.Drawable)(_o.getObject()));
// The overlay covers the whole activity, 100% by 100%, so when visible it lies over every view the
// activity had when it was added.
_activity.AddView((android.view.View)(_overlay_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// semi-transparent dark overlay
_overlay_pnl.setColor(Colors.ARGB((int) (150),(int) (10),(int) (10),(int) (10)));
// Starts hidden; only the show methods make it visible.
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The canvas is bound to the overlay view here, before _build_views, whose fit calls measure text
// with it.
_measure_canvas.Initialize((android.view.View)(_overlay_pnl.getObject()));
// The body gets a placeholder height of 1 dip; each show method sets its real position and size
// with SetLayout.
_overlay_pnl.AddView((android.view.View)(_body_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_build_views();
_video_img.Initialize(ba,"");
return "";
}
/**
 * Creates and styles every reusable view once, in an order that matters: the fallback font and the
 * shared size _fs come first because each button reads them. Most buttons are 45% of screen width
 * by 5% of screen height, use _fs and one of the gradient drawables; the theme chooser rows are
 * assembled into _selecttheme_pnl. Show methods later only place these views and may give them a
 * different height when adding them.
 */
public String  _build_views() throws Exception{
int _fs = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gb1 = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gb3 = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gb2 = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gb4 = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gb5 = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _theme_bg = null;
PanelWrapper _t1 = null;
PanelWrapper _t2 = null;
PanelWrapper _tb1 = null;
PanelWrapper _tb2 = null;
ImageViewWrapper _tp1 = null;
ImageViewWrapper _tp2 = null;
LabelWrapper _tl1 = null;
LabelWrapper _tl2 = null;
float _theme_fs = 0;
// The fallback font must be in place before the first _fit_font_size call below, which is passed
// the main page's _buttonfont.
if (anywheresoftware.b4a.keywords.Common.Not(b4xpages._mainpage(ba)._buttonfont.IsInitialized())) { 
b4xpages._mainpage(ba)._buttonfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);};
_fs = 0;
// _fs is the largest size at which the word PRIVACY fits 70% of a button's width and 50% of its
// height; on 1080 by 1920 that box is 340 by 48 pixels.
_fs = _fit_font_size("PRIVACY",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba)*0.7),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)*0.5),b4xpages._mainpage(ba)._buttonfont);
_gb1 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gb3 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gb2 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gb4 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gb5 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// _gradient_bg and _gb1 use the same two colors but are separate instances, so they are not the
// same drawable on screen.
_gradient_bg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),new int[]{utils._hex_to_color(ba,"#7868E6"),utils._hex_to_color(ba,"#FF699D")});
_gradient_bg.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_grey_bg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),new int[]{Colors.DarkGray,Colors.Gray});
_grey_bg.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_gb1.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),new int[]{utils._hex_to_color(ba,"#7868E6"),utils._hex_to_color(ba,"#FF699D")});
_gb1.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_gb2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),new int[]{Colors.DarkGray,Colors.Gray});
_gb2.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_gb3.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{utils._hex_to_color(ba,"#7868E6"),utils._hex_to_color(ba,"#7868E6")});
_gb3.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_gb4.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),new int[]{Colors.DarkGray,Colors.Gray});
_gb4.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_gb5.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{utils._hex_to_color(ba,"#7868E6"),utils._hex_to_color(ba,"#FF699D")});
_gb5.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Square exit button, 7% of the screen width on each side, showing X.
_exit_btn.Initialize(ba,"ExitPopUp");
_exit_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba));
_exit_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba));
_exit_btn.setText(BA.ObjectToCharSequence("X"));
_exit_btn.setGravity(Gravity.CENTER);
// Fitted against an 8% width box, so its text is at most 40% of that tall and 90% wide: about 34
// by 77 pixels on a 1080-wide screen.
_fit_label_text(_exit_btn,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),ba),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_sfx_btn.Initialize(ba,"SfxOnOff");
_sfx_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_sfx_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_sfx_btn.setTextColor(_text_color_alt);
_sfx_btn.setGravity(Gravity.CENTER);
_sfx_btn.setTextSize((float) (_fs));
_sfx_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
// Initial text and background follow the main page's _sfx_on: gradient when on, grey when off, the
// same two drawables ResumableSub_SfxOnOff_Click switches between.
if (b4xpages._mainpage(ba)._sfx_on) { 
_sfx_btn.setText(BA.ObjectToCharSequence("كتم الصوت"));
_sfx_btn.setTextColor(_text_color_alt);
_sfx_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
 }else {
_sfx_btn.setText(BA.ObjectToCharSequence("تشغيل الصوت"));
_sfx_btn.setBackground((android.graphics.drawable.Drawable)(_grey_bg.getObject()));
 };
_music_btn.Initialize(ba,"musicOnOff");
_music_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_music_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_music_btn.setTextColor(_text_color_alt);
_music_btn.setGravity(Gravity.CENTER);
_music_btn.setTextSize((float) (_fs));
_music_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
_music_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
// The music button keeps the gradient background in both states; only its text and its text color,
// grey when off, follow _bgm_on.
if (b4xpages._mainpage(ba)._bgm_on) { 
_music_btn.setText(BA.ObjectToCharSequence("MUSIC ON"));
_music_btn.setTextColor(_text_color_alt);
 }else {
_music_btn.setText(BA.ObjectToCharSequence("MUSIC OFF"));
_music_btn.setTextColor(Colors.Gray);
 };
// Yes, no, rate, later and ok are built 25% by 15% of screen width; the show methods add them with
// a height of 7% of screen height instead.
_yes_btn.Initialize(ba,"yes");
_yes_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),ba));
_yes_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba));
_yes_btn.setBackground((android.graphics.drawable.Drawable)(_gb2.getObject()));
_yes_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_yes_btn.setText(BA.ObjectToCharSequence("نعم"));
_yes_btn.setTextColor(_text_color_alt);
_yes_btn.setGravity(Gravity.CENTER);
_yes_btn.setTextSize((float) (_fs));
// Only the yes button gets a 1 dip text shadow, in _text_color.
_set_shadow((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_yes_btn.getObject())),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_text_color);
_no_btn.Initialize(ba,"no");
_no_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),ba));
_no_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba));
_no_btn.setBackground((android.graphics.drawable.Drawable)(_gb1.getObject()));
_no_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_no_btn.setText(BA.ObjectToCharSequence("لا"));
_no_btn.setTextColor(_text_color_alt);
_no_btn.setGravity(Gravity.CENTER);
_no_btn.setTextSize((float) (_fs));
_rate_btn.Initialize(ba,"rate");
_rate_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),ba));
_rate_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba));
_rate_btn.setBackground((android.graphics.drawable.Drawable)(_gb1.getObject()));
_rate_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_rate_btn.setText(BA.ObjectToCharSequence("تقييم"));
_rate_btn.setTextColor(_text_color_alt);
_rate_btn.setGravity(Gravity.CENTER);
_rate_btn.setTextSize((float) (_fs));
_later_btn.Initialize(ba,"later");
_later_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),ba));
_later_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba));
_later_btn.setBackground((android.graphics.drawable.Drawable)(_gb2.getObject()));
_later_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_later_btn.setText(BA.ObjectToCharSequence("لا"));
_later_btn.setTextColor(_text_color_alt);
_later_btn.setGravity(Gravity.CENTER);
_later_btn.setTextSize((float) (_fs));
_ok_btn.Initialize(ba,"ok");
_ok_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),ba));
_ok_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba));
_ok_btn.setBackground((android.graphics.drawable.Drawable)(_gb1.getObject()));
_ok_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_ok_btn.setText(BA.ObjectToCharSequence("موافق"));
_ok_btn.setTextColor(_text_color_alt);
_ok_btn.setGravity(Gravity.CENTER);
_ok_btn.setTextSize((float) (_fs));
_privacy_btn.Initialize(ba,"privacy");
_privacy_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_privacy_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_privacy_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_privacy_btn.setText(BA.ObjectToCharSequence("الخصوصية"));
_privacy_btn.setTextColor(_text_color_alt);
_privacy_btn.setTextSize((float) (_fs));
_privacy_btn.setGravity(Gravity.CENTER);
_privacy_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
_resume_btn.Initialize(ba,"resume");
_resume_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_resume_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_resume_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
_resume_btn.setText(BA.ObjectToCharSequence("استكمال"));
_resume_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_resume_btn.setTextColor(_text_color_alt);
_resume_btn.setTextSize((float) (_fs));
_resume_btn.setGravity(Gravity.CENTER);
_restart_btn.Initialize(ba,"restart");
_restart_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_restart_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_restart_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
_restart_btn.setText(BA.ObjectToCharSequence("إعادة"));
_restart_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_restart_btn.setTextColor(_text_color_alt);
_restart_btn.setTextSize((float) (_fs));
_restart_btn.setGravity(Gravity.CENTER);
// The continue button is wider, 60% of screen width, and is fitted on its own after _fs is
// applied, so the fitted size replaces _fs.
_continue_btn.Initialize(ba,"continue");
_continue_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),ba));
_continue_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_continue_btn.setBackground((android.graphics.drawable.Drawable)(_gb5.getObject()));
_continue_btn.setText(BA.ObjectToCharSequence("شاهد إعلان للاستكمال"));
_continue_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_continue_btn.setTextColor(_text_color_alt);
_continue_btn.setTextSize((float) (_fs));
_continue_btn.setGravity(Gravity.CENTER);
// The width passed is already 90% of the button and _fit_label_text takes 90% again, so the text
// may use about 81%: on 1080 by 1920 a 648-pixel button gives a 583 limit checked as about 525,
// and the 96-pixel height allows text up to 38 pixels tall.
_fit_label_text(_continue_btn,_continue_btn.getHeight(),(int) (_continue_btn.getWidth()*0.9),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_freehints_btn.Initialize(ba,"freehints");
_freehints_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_freehints_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_freehints_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
_freehints_btn.setTextColor(_text_color_alt);
_freehints_btn.setText(BA.ObjectToCharSequence("عملة مجانية"));
_freehints_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_freehints_btn.setGravity(Gravity.CENTER);
_freehints_btn.setTextSize((float) (_fs));
_rateapp_btn.Initialize(ba,"rateapp");
_rateapp_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_rateapp_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_rateapp_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
_rateapp_btn.setTextColor(_text_color_alt);
_rateapp_btn.setText(BA.ObjectToCharSequence("تقييم"));
_rateapp_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_rateapp_btn.setGravity(Gravity.CENTER);
_rateapp_btn.setTextSize((float) (_fs));
_share_btn.Initialize(ba,"share");
_share_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_share_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_share_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
_share_btn.setTextColor(_text_color_alt);
_share_btn.setText(BA.ObjectToCharSequence("مشاركة"));
_share_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_share_btn.setGravity(Gravity.CENTER);
_share_btn.setTextSize((float) (_fs));
_watchnow_btn.Initialize(ba,"watch");
_watchnow_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba));
_watchnow_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),ba));
_watchnow_btn.setBackground((android.graphics.drawable.Drawable)(_gradient_bg.getObject()));
_watchnow_btn.setText(BA.ObjectToCharSequence("شاهد الإعلان"));
_watchnow_btn.setTextColor(_text_color_alt);
_watchnow_btn.setTypeface((android.graphics.Typeface)(b4xpages._mainpage(ba)._buttonfont.getObject()));
_watchnow_btn.setTextSize((float) (_fs));
_watchnow_btn.setGravity(Gravity.CENTER);
// _msg_lbl is shared by all dialogs; each show method sets its own text color, text and size on
// it.
_msg_lbl.Initialize(ba,"");
_msg_lbl.setTypeface(TypefaceWrapper.DEFAULT);
_msg_lbl.setGravity(Gravity.CENTER);
_msg_lbl.setTextColor(_text_color_alt);
_selectgrid_pnl.Initialize(ba,"");
_selecttheme_pnl.Initialize(ba,"");
_theme_bg = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_theme_bg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{Colors.LightGray,utils._hex_to_color(ba,"#0xFFECECEC")});
_theme_bg.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_t1 = new anywheresoftware.b4a.objects.PanelWrapper();
_t2 = new anywheresoftware.b4a.objects.PanelWrapper();
_tb1 = new anywheresoftware.b4a.objects.PanelWrapper();
_tb2 = new anywheresoftware.b4a.objects.PanelWrapper();
_tp1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tp2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_tl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_t1.Initialize(ba,"");
_t2.Initialize(ba,"");
// Only the row overlays tb1 and tb2 carry event names, theme1 and theme2, so row clicks reach
// _theme1_click and _theme2_click; the radio buttons get no event name.
_tb1.Initialize(ba,"theme1");
_tb2.Initialize(ba,"theme2");
_tp1.Initialize(ba,"");
_tp2.Initialize(ba,"");
_tl1.Initialize(ba,"");
_tl2.Initialize(ba,"");
_tl1.setText(BA.ObjectToCharSequence("Colorful Theme"));
_tl2.setText(BA.ObjectToCharSequence("Classic Theme"));
// One size for both theme labels, measured on the text Default Theme in 80% of 40% width by 60% of
// 5% height with the default typeface.
_theme_fs = _fit_font_size("Default Theme",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba)*0.8),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)*0.6),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT)));
_tl1.setTextSize(_theme_fs);
_tl2.setTextSize(_theme_fs);
_tl1.setGravity(Gravity.CENTER_VERTICAL);
_tl2.setGravity(Gravity.CENTER_VERTICAL);
_theme1_rb.Initialize(ba,"");
_theme2_rb.Initialize(ba,"");
// The preview image is 20% of screen width wide and 384/256 of that tall, a 2:3 ratio: 216 by 324
// pixels on a 1080-wide screen.
_t1.AddView((android.view.View)(_tp1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),(int) (384*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba)/(double)256));
_t1.AddView((android.view.View)(_tl1.getObject()),(int) (_tp1.getLeft()+_tp1.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba)),_tp1.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba),_tp1.getHeight());
// The radio button starts at 64% of screen width inside a row 76% wide, so with its 10% width it
// ends 2% before the row's right edge.
_t1.AddView((android.view.View)(_theme1_rb.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),ba)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba)),_tp1.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),_tp1.getHeight());
// The second row copies the first image's size, so both rows have the same height.
_t2.AddView((android.view.View)(_tp2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_tp1.getWidth(),_tp1.getHeight());
_t2.AddView((android.view.View)(_tl2.getObject()),(int) (_tp2.getLeft()+_tp2.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba)),_tp2.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba),_tp2.getHeight());
_t2.AddView((android.view.View)(_theme2_rb.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),ba)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba)),_tp1.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),_tp2.getHeight());
_t1.setBackground((android.graphics.drawable.Drawable)(_theme_bg.getObject()));
_t2.setBackground((android.graphics.drawable.Drawable)(_theme_bg.getObject()));
// Each row is the image height plus 8 dip, covering the 4 dip top offset and an equal margin
// below; the second row starts 5% of screen width below the first.
_selecttheme_pnl.AddView((android.view.View)(_t1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),ba),_tp1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_selecttheme_pnl.AddView((android.view.View)(_t2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba),_t1.getTop()+_t1.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),ba),_tp1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
// transparent panels on top catch the clicks of each theme row
_t1.AddView((android.view.View)(_tb1.getObject()),(int) (0),(int) (0),_t1.getWidth(),_t1.getHeight());
_t2.AddView((android.view.View)(_tb2.getObject()),(int) (0),(int) (0),_t2.getWidth(),_t2.getHeight());
// The chooser's height ends at the bottom of the second row.
_selecttheme_pnl.setHeight((int) (_t2.getTop()+_t2.getHeight()));
_title_lbl.Initialize(ba,"");
_title_lbl.setTextColor(utils._hex_to_color(ba,"#B8B5FF"));
_title_lbl.setGravity(Gravity.CENTER);
// Title shadow: 1 dip radius, shifted 1 dip down and not sideways, in the gradient's first color.
_set_shadow((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_title_lbl.getObject())),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),utils._hex_to_color(ba,"#7868E6"));
return "";
}
/**
 * Reads the overlay's visibility; show methods set it true and _hide sets it false.
 */
public boolean  _is_visible() throws Exception{
return _overlay_pnl.getVisible();
}
public void  _later_click() throws Exception{
new ResumableSub_later_Click(this).resume(ba, null);
}
public void  _newgrid_click() throws Exception{
new ResumableSub_newgrid_Click(this).resume(ba, null);
}
public void  _no_click() throws Exception{
new ResumableSub_no_Click(this).resume(ba, null);
}
public void  _ok_click() throws Exception{
new ResumableSub_ok_Click(this).resume(ba, null);
}
public void  _privacy_click() throws Exception{
new ResumableSub_privacy_Click(this).resume(ba, null);
}
public void  _rate_click() throws Exception{
new ResumableSub_rate_Click(this).resume(ba, null);
}
public void  _rateapp_click() throws Exception{
new ResumableSub_rateapp_Click(this).resume(ba, null);
}
/**
 * Returns a resumable-sub wrapper that the caller can wait on. It completes only through the
 * yes_click wait in ResumableSub_wait_for_answer.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _wait_for_answer() throws Exception{
ResumableSub_wait_for_answer rsub = new ResumableSub_wait_for_answer(this);
// resume runs up to the Wait For and returns, so the wrapper reaches the caller while the popup is
// still open.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public void  _resume_click() throws Exception{
new ResumableSub_resume_Click(this).resume(ba, null);
}
/**
 * Calls the platform TextView method setShadowLayer by reflection with three floats and an int
 * color, so _v must wrap a TextView.
 */
public String  _set_shadow(ConcreteViewWrapper _v,float _radius,float _dx,float _dy,int _color) throws Exception{
Reflection _r = new Reflection();
_r.Target = _v.getObject();
_r.RunMethod4("setShadowLayer",new Object[]{_radius,_dx,_dy,_color},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
public void  _sfxonoff_click() throws Exception{
new ResumableSub_SfxOnOff_Click(this).resume(ba, null);
}
public void  _shake_panel(PanelWrapper _p) throws Exception{
new ResumableSub_ShakePanel(this, _p).resume(ba, null);
}
public void  _share_click() throws Exception{
new ResumableSub_share_Click(this).resume(ba, null);
}
/**
 * Opens a dialog listing the keys of _words, joined in map order with " - " and uppercased; the
 * values are never read. Keys a, b and c give A - B - C. An empty map gives a loop limit of -1, so
 * the loop is skipped and the placeholder text stays. The message uses a fixed size of 20 rather
 * than a fitted one, and an OK button is centered at the bottom.
 */
public String  _show_extra_words(anywheresoftware.b4a.objects.collections.Map _words) throws Exception{
int _body_height = 0;
mkm.kalemat.crush.ar.b4xmainpage._point _p = null;
_body_pnl.RemoveAllViews();
// Raising the overlay keeps it above any views the activity gained after _initialize.
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_p = _random_start_point();
_body_height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (46),ba));
// The body is first placed at the random off-screen point at its final size; the animated layout
// below moves it in.
_body_pnl.SetLayout(_p.x,_p.y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_draw_backgrnd();
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba)),_exit_btn.getWidth(),_exit_btn.getHeight());
_add_title("كلمات إضافية");
_msg_lbl.setTextColor(-14076903);
// The OK button is centered and its bottom sits 2% of screen height above the body's bottom;
// _body_height is used because the body's height was just set to it.
_body_pnl.AddView((android.view.View)(_ok_btn.getObject()),(int) (_body_pnl.getWidth()/(double)2-_ok_btn.getWidth()/(double)2),(int) (_body_height-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),ba)),_ok_btn.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
_msg_lbl.setText(BA.ObjectToCharSequence("لا توجد كلمات"));
{
final int limit25 = (int) (_words.getSize()-1);
for (int _i = 0 ; _i <= limit25; _i++) {
if (_i==0) { 
_msg_lbl.setText(BA.ObjectToCharSequence(_words.GetKeyAt(_i)));
 }else {
_msg_lbl.setText(BA.ObjectToCharSequence(_msg_lbl.getText()+" - "+BA.ObjectToString(_words.GetKeyAt(_i))));
 };
 }
};
// toUpperCase changes only letters that have case; text in scripts without case passes through
// unchanged.
_msg_lbl.setText(BA.ObjectToCharSequence(_msg_lbl.getText().toUpperCase()));
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (16),ba)),(int) (_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),ba)));
_msg_lbl.setTextSize((float) (20));
// Fades the body in over 500 ms while the 100 ms layout animation below slides it to the center.
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
// Lands 10% from the left at 80% width and vertically centered: on a 1920-pixel screen
// _body_height is 883, so the top is 960 - 441.5, stored as 518.
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_body_height/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
// The shake starts at once as its own resumable sub; this method does not wait for it.
_shake_panel(_body_pnl);
b4xpages._mainpage(ba)._playsound(b4xpages._mainpage(ba)._popup_sound);
_is_shown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Game-over dialog with a message, the continue button and two small text links, Restart and New
 * Game. The links are new labels created on each call with event names restart and newgame, so
 * _hide drops them. Their size is one point below the continue button's fitted size. Unlike most
 * show methods, no popup sound is played here.
 */
public String  _show_game_over() throws Exception{
int _body_height = 0;
mkm.kalemat.crush.ar.b4xmainpage._point _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_p = _random_start_point();
_body_height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),ba);
_body_pnl.SetLayout(_p.x,_p.y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_draw_backgrnd();
_add_title("انتهت اللعبة");
_msg_lbl.setTextColor(Colors.Black);
_msg_lbl.setText(BA.ObjectToCharSequence("You made 3 mistakes!"));
// The message starts 13% of screen height down, just under the title band.
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),ba)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba));
// Continue is centered horizontally, 5% of screen height below the message.
_body_pnl.AddView((android.view.View)(_continue_btn.getObject()),(int) (_body_pnl.getWidth()/(double)2-_continue_btn.getWidth()/(double)2),(int) (_msg_lbl.getTop()+_msg_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)),_continue_btn.getWidth(),_continue_btn.getHeight());
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"restart");
_l.setGravity(Gravity.CENTER);
_l.setTextColor(Colors.DarkGray);
_l.setText(BA.ObjectToCharSequence("Restart"));
_body_pnl.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (_continue_btn.getTop()+_continue_btn.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_l1.Initialize(ba,"newgame");
_l1.setGravity(Gravity.CENTER);
_l1.setTextColor(Colors.DarkGray);
_l1.setText(BA.ObjectToCharSequence("New Game"));
_body_pnl.AddView((android.view.View)(_l1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba),(int) (_continue_btn.getTop()+_continue_btn.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
// getTextSize returns the size fitted for the continue button in _build_views.
_l.setTextSize((float) (_continue_btn.getTextSize()-1));
_l1.setTextSize(_l.getTextSize());
// Fitting runs after AddView so _msg_lbl's width and height are the values just given to it.
_fit_label_text(_msg_lbl,_msg_lbl.getHeight(),_msg_lbl.getWidth(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_body_height/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_shake_panel(_body_pnl);
_is_shown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Yes/no dialog, 90% of screen width, showing _msg under _title. Yes sits at the lower left and no
 * at the lower right, each 15% of screen width from its edge and 5% of screen height above the
 * bottom. A caller can pair it with _wait_for_answer.
 */
public String  _show_confirm(String _msg,String _title) throws Exception{
int _body_height = 0;
mkm.kalemat.crush.ar.b4xmainpage._point _p = null;
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_p = _random_start_point();
_body_height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),ba);
_body_pnl.SetLayout(_p.x,_p.y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),_body_height);
_draw_backgrnd();
_add_title(_title);
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba),_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),ba));
_msg_lbl.setTextColor(-14076903);
// _body_pnl.getHeight returns the height set by SetLayout above, so the buttons are placed for the
// final size even while the body is still off screen.
_body_pnl.AddView((android.view.View)(_yes_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba),(int) (_body_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)),_yes_btn.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
_body_pnl.AddView((android.view.View)(_no_btn.getObject()),(int) (_body_pnl.getWidth()-_no_btn.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba)),(int) (_body_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)),_no_btn.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
_msg_lbl.setText(BA.ObjectToCharSequence(_msg));
// Passing half the label height and 80% of its width, then fitting to 40% and 90% of those, leaves
// the text 20% of the label height and 72% of its width: a 700 by 200 label allows about 504 by 40
// pixels.
_fit_label_text(_msg_lbl,(int) (_msg_lbl.getHeight()*.5),(int) (_msg_lbl.getWidth()*.8),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
// A 5% left margin with a 90% width centers this wider body.
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_body_height/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),_body_height);
_shake_panel(_body_pnl);
b4xpages._mainpage(ba)._playsound(b4xpages._mainpage(ba)._popup_sound);
_is_shown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Pause menu of four stacked buttons: sound, rate app, share and privacy. Each is 7% of screen
 * height tall, replacing the 5% from _build_views, with 1% gaps starting at 14%, so rows begin at
 * 14%, 22%, 30% and 38% of the screen height. They are centered at 40% of screen width, the middle
 * of the 80% body. The exit button is added right after SetLayout because it reads the body width.
 */
public String  _show_pause() throws Exception{
int _body_height = 0;
int _button_height = 0;
mkm.kalemat.crush.ar.b4xmainpage._point _p = null;
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_p = _random_start_point();
_body_height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (56),ba);
_body_pnl.SetLayout(_p.x,_p.y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_add_exit_btn();
_draw_backgrnd();
_add_title("إيقاف");
// height of each menu button
_button_height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
_body_pnl.AddView((android.view.View)(_sfx_btn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba)-_sfx_btn.getWidth()/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),ba)),_sfx_btn.getWidth(),(int) (_button_height));
_body_pnl.AddView((android.view.View)(_rateapp_btn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba)-_rateapp_btn.getWidth()/(double)2),(int) (_sfx_btn.getTop()+_button_height+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_rateapp_btn.getWidth(),(int) (_button_height));
_body_pnl.AddView((android.view.View)(_share_btn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba)-_share_btn.getWidth()/(double)2),(int) (_rateapp_btn.getTop()+_button_height+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_share_btn.getWidth(),(int) (_button_height));
_body_pnl.AddView((android.view.View)(_privacy_btn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),ba)-_privacy_btn.getWidth()/(double)2),(int) (_share_btn.getTop()+_button_height+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_privacy_btn.getWidth(),(int) (_button_height));
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_body_height/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_shake_panel(_body_pnl);
b4xpages._mainpage(ba)._playsound(b4xpages._mainpage(ba)._popup_sound);
_is_shown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Rate prompt: a five-star image, a two-line message and the later and rate buttons along the
 * bottom.
 */
public String  _show_rate() throws Exception{
int _body_height = 0;
mkm.kalemat.crush.ar.b4xmainpage._point _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_p = _random_start_point();
_body_height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (46),ba);
_body_pnl.SetLayout(_p.x,_p.y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),_body_height);
_draw_backgrnd();
_add_title("تقييم");
// five stars image
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
// The image label is 50% of screen width wide and width × 50/270 tall, a 270 by 50 ratio: 540 by
// 100 on a 1080-wide screen.
_body_pnl.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)*50/270.0));
// The bitmap is requested at the view size capped at 270 by 50 pixels, keeping its aspect ratio.
_l.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"5star.png",(int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),270)),(int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)*50/270.0,50.0)),anywheresoftware.b4a.keywords.Common.True).getObject()));
_msg_lbl.setTextColor(-14076903);
_body_pnl.AddView((android.view.View)(_later_btn.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba),(int) (_body_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)),_later_btn.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
_body_pnl.AddView((android.view.View)(_rate_btn.getObject()),(int) (_body_pnl.getWidth()-_rate_btn.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba)),(int) (_body_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)),_rate_btn.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba));
_msg_lbl.setText(BA.ObjectToCharSequence("إذا أعجبتك اللعبة"+"\n"+"برجاء تقييمها بالمتجر"));
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (16),ba),_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),ba));
// Two-line fitting is used because the message contains a line break.
_fit_multiline_text(_msg_lbl);
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_body_height/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),_body_height);
_shake_panel(_body_pnl);
b4xpages._mainpage(ba)._playsound(b4xpages._mainpage(ba)._popup_sound);
_is_shown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Level picker: the title and exit button, then _selectgrid_pnl stretched over the whole body.
 */
public String  _show_select_grid() throws Exception{
int _body_height = 0;
mkm.kalemat.crush.ar.b4xmainpage._point _p = null;
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_p = _random_start_point();
_body_height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),ba);
_body_pnl.SetLayout(_p.x,_p.y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_add_exit_btn();
_draw_backgrnd();
_add_title("LEVEL");
// Added last, the grid panel is the top child of the body and is drawn over the title and exit
// button area.
_body_pnl.AddView((android.view.View)(_selectgrid_pnl.getObject()),(int) (0),(int) (0),_body_pnl.getWidth(),_body_pnl.getHeight());
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_body_height/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_shake_panel(_body_pnl);
b4xpages._mainpage(ba)._playsound(b4xpages._mainpage(ba)._popup_sound);
_is_shown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Free-coin dialog: a video icon at the top, a two-line message under it and the watch button near
 * the bottom.
 */
public String  _show_free_coins() throws Exception{
int _body_height = 0;
mkm.kalemat.crush.ar.b4xmainpage._point _p = null;
_body_pnl.RemoveAllViews();
_overlay_pnl.BringToFront();
_overlay_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_p = _random_start_point();
_body_height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),ba);
_body_pnl.SetLayout(_p.x,_p.y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_draw_backgrnd();
_add_exit_btn();
_add_title("عملة مجانية");
_msg_lbl.setTextColor(Colors.Black);
_msg_lbl.setText(BA.ObjectToCharSequence("شاهد فيديو إعلاني"+"\n"+"لتحصل على 15 عملة افتراضية"));
// The watch button's bottom sits 7% of screen height above the body's bottom.
_body_pnl.AddView((android.view.View)(_watchnow_btn.getObject()),(int) (_body_pnl.getWidth()/(double)2-_watchnow_btn.getWidth()/(double)2),(int) (_body_height-_watchnow_btn.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),ba)),_watchnow_btn.getWidth(),_watchnow_btn.getHeight());
// The message top is the icon's top (12% of screen height) plus its height (20% of screen width)
// plus a 1% gap: on 1080 by 1920 that is 230 + 216 + 19 = 465 pixels.
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),ba),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),ba)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),_body_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),ba));
_fit_multiline_text(_msg_lbl);
// The icon is a square 20% of screen width on each side, centered horizontally.
_body_pnl.AddView((android.view.View)(_video_img.getObject()),(int) (_body_pnl.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba));
_video_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"video.png",(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba)),anywheresoftware.b4a.keywords.Common.True).getObject()));
_body_pnl.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
_body_pnl.SetLayoutAnimated((int) (100),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_body_height/(double)2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),_body_height);
_shake_panel(_body_pnl);
b4xpages._mainpage(ba)._playsound(b4xpages._mainpage(ba)._popup_sound);
_is_shown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * The two radio buttons sit in different row panels, so each theme click sets both of them
 * explicitly to keep exactly one checked.
 */
public String  _theme1_click() throws Exception{
_theme1_rb.setChecked(anywheresoftware.b4a.keywords.Common.True);
_theme2_rb.setChecked(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _theme2_click() throws Exception{
_theme2_rb.setChecked(anywheresoftware.b4a.keywords.Common.True);
_theme1_rb.setChecked(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public void  _watch_click() throws Exception{
new ResumableSub_watch_Click(this).resume(ba, null);
}
public void  _yes_click() throws Exception{
new ResumableSub_yes_Click(this).resume(ba, null);
}
/**
 * Stores the sender and returns SubNotFound for every name, so no sub is handled directly here.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Attached to the overlay in _initialize through Reflection; the tag, action, coordinates and
 * event object are not read.
 */
public boolean  _container_touch(Object _viewtag,int _action,float _x,float _y,Object _motionevent) throws Exception{
// consume all touches so views behind the overlay stay inactive
return true;
}
/**
 * Called by every show method after the body is sized; it returns without drawing.
 */
public String  _draw_backgrnd() throws Exception{
return "";
}
/**
 * The game-over Restart and New Game links, and _restart_btn, are initialized with the event names
 * that lead here.
 */
public String  _newgame_click() throws Exception{
return "";
}
public String  _restart_click() throws Exception{
return "";
}
public String  _show_select_theme() throws Exception{
return "";
}

// The click handlers below ignore a click that comes within 500 ms of the previous one.

public static class ResumableSub_yes_Click extends BA.ResumableSub {
popup parent;

public ResumableSub_yes_Click(popup parent) {
this.parent = parent;
}

/**
 * Click subs share this shape. State 1 compares now with the main page's _last_click; a click too
 * soon goes to state 3, which returns without scheduling a resume, so the instance just ends.
 * Otherwise state 6 stamps _last_click, runs the press effect and sleeps 100 ms, and the sleep
 * resumes the sub in state 7. For yes, state 7 ends the sub; the yes button's click event is also
 * the one _wait_for_answer waits for.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                // A tap 300 ms after the last accepted click gives 300 < 500 and is dropped; one
                // at 600 ms passes.
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                // _last_click lives on the main page, so an accepted click here also blocks every
                // other handler that reads it for the next 500 ms.
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._yes_btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                continue;
            default:
                continue;
        }
    }
}
}

public static class ResumableSub_watch_Click extends BA.ResumableSub {
/**
 * _btn is the view that raised the event, taken from Sender, so the press effect applies to
 * whichever label uses the event name watch.
 */
LabelWrapper _btn = null;
popup parent;

public ResumableSub_watch_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                _btn = new LabelWrapper();
                _btn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                // After the pause, the main page loads a video ad, the popup closes and
                // utils._log_event records WtchVidClk with a null map.
                b4xpages._mainpage(ba)._load_video_ad();
                parent._hide(true);
                utils._log_event(ba, "WtchVidClk", (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * After the press effect, starts a plain-text SEND intent carrying this app's store link as the
 * text and a subject line; the popup is left open.
 */
public static class ResumableSub_share_Click extends BA.ResumableSub {
LabelWrapper _btn = null;
IntentWrapper _i = null;
popup parent;

public ResumableSub_share_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                _btn = new LabelWrapper();
                _btn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                _i = new IntentWrapper();
                _i.Initialize("android.intent.action.SEND", "");
                _i.SetType("text/plain");
                _i.PutExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=mkm.kalemat.crush.ar");
                _i.PutExtra("android.intent.extra.SUBJECT", "Share app via");
                Common.StartActivity(ba, _i.getObject());
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Shakes _pnl sideways around the left it had when the sub started. _i counts 5 down to 0; odd
 * values move the panel left by _i × 5 dip and even values move it right, with 50 ms between
 * moves, six moves in all. At density 3, where 5 dip is 15 pixels, the offsets are -75, +60, -45,
 * +30, -15 and 0, so the last step puts it back at the start.
 */
public static class ResumableSub_ShakePanel extends BA.ResumableSub {
int limit2;
int step2;
int _left = 0;
int _i = 0;
int _new_left = 0;
popup parent;
PanelWrapper _pnl;

public ResumableSub_ShakePanel(popup parent, PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                // The starting left is read once, before any move, so every offset is measured
                // from this value and not from the previous step.
                _left = _pnl.getLeft();
                continue;
            case 1:
                // offsets 5, 4, ... 0, alternating left and right
                state = 10;
                step2 = -1;
                limit2 = 0;
                _i = 5;
                state = 11;
                continue;
            case 3:
                state = 4;
                _new_left = 0;
                continue;
            case 4:
                state = 9;
                if (_i % 2 == 1) {
                    state = 6;
                    continue;
                }
                state = 8;
                continue;
            case 6:
                state = 9;
                _new_left = _left - _i * Common.DipToCurrent(5);
                continue;
            case 8:
                state = 9;
                _new_left = _left + _i * Common.DipToCurrent(5);
                continue;
            case 9:
                state = 12;
                _pnl.SetLayout(_new_left, _pnl.getTop(), _pnl.getWidth(), _pnl.getHeight());
                // Each move waits 50 ms; the sleep resumes in state 13, which passes to 12 to
                // lower _i and then back to the loop test in state 11.
                Common.Sleep(ba, this, 50);
                state = 13;
                return;
            case 10:
                state = -1;
                continue;
            case 11:
                state = 10;
                // With step -1 and limit 0 this continues while _i is 0 or more, giving six passes
                // for 5 down to 0.
                if (step2 > 0 && _i <= limit2 || step2 < 0 && _i >= limit2) {
                    state = 3;
                }
                continue;
            case 12:
                state = 11;
                _i = _i + step2;
                continue;
            case 13:
                state = 12;
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Toggles sound effects after the press effect. The flag flips first, in state 13, then the button
 * shows the new state, and the value is saved under sfx_on in the main page's key store. Turning
 * on gives the gradient background and turning off the grey one.
 */
public static class ResumableSub_SfxOnOff_Click extends BA.ResumableSub {
popup parent;

public ResumableSub_SfxOnOff_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = 7;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._sfx_btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                // The sleep resumes in state 13, so the toggle happens 100 ms after the press and
                // control then falls to the branch in state 7.
                state = 13;
                return;
            case 7:
                state = 12;
                if (b4xpages._mainpage(ba)._sfx_on) {
                    state = 9;
                    continue;
                }
                state = 11;
                continue;
            case 9:
                state = 12;
                parent._sfx_btn.setText(BA.ObjectToCharSequence("SFX ON"));
                parent._sfx_btn.setBackground(parent._gradient_bg.getObject());
                continue;
            case 11:
                state = 12;
                parent._sfx_btn.setText(BA.ObjectToCharSequence("SFX OFF"));
                parent._sfx_btn.setBackground(parent._grey_bg.getObject());
                continue;
            case 12:
                state = -1;
                // Both branches reach this save, so the stored value matches the flag just set.
                b4xpages._mainpage(ba)._key_store._put("sfx_on", b4xpages._mainpage(ba)._sfx_on);
                continue;
            case 13:
                state = 7;
                b4xpages._mainpage(ba)._sfx_on = Common.Not(b4xpages._mainpage(ba)._sfx_on);
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Closes the pause menu after the press effect; no main-page state changes here apart from
 * _last_click.
 */
public static class ResumableSub_resume_Click extends BA.ResumableSub {
popup parent;

public ResumableSub_resume_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._resume_btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                parent._hide(true);
                continue;
            default:
                continue;
        }
    }
}
}

public static class ResumableSub_wait_for_answer extends BA.ResumableSub {
popup parent;

public ResumableSub_wait_for_answer(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this, null);
                return;
            case 0:
                state = -1;
                // Registers for the yes_click event and returns; when that event fires the sub
                // resumes in state 1.
                Common.WaitFor("yes_click", ba, this, null);
                state = 1;
                return;
            case 1:
                state = -1;
                // Hides the popup, then completes the caller's wrapper with true.
                parent._hide(false);
                Common.ReturnFromResumableSub(this, true);
                return;
            default:
                continue;
        }
    }
}
}

/**
 * Replaces the current dialog, such as the pause menu, with the rate prompt and logs RateAppClk;
 * _show_rate empties the body itself, so no _hide call comes first.
 */
public static class ResumableSub_rateapp_Click extends BA.ResumableSub {
LabelWrapper _btn = null;
popup parent;

public ResumableSub_rateapp_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                _btn = new LabelWrapper();
                _btn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                parent._show_rate();
                utils._log_event(ba, "RateAppClk", (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Opens this app's store page through a VIEW intent on a market details URI, then shows a
 * thank-you toast, sets the main page's _is_rated and stores rated as true. Both success and a
 * missing store app end in state 12, which hides the popup.
 */
public static class ResumableSub_rate_Click extends BA.ResumableSub {
String _furi = "";
IntentWrapper _market = null;
popup parent;

public ResumableSub_rate_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        try {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    continue;
                case 1:
                    state = 6;
                    if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                        state = 3;
                    }
                    continue;
                case 3:
                    state = 6;
                    return;
                case 6:
                    state = 7;
                    b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                    parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._rate_btn.getObject()), 7);
                    Common.Sleep(ba, this, 100);
                    state = 13;
                    return;
                case 7:
                    state = 12;
                    // catchState 11 covers only state 9. Elsewhere catchState is 0, and
                    // the catch block rethrows.
                    catchState = 11;
                    state = 9;
                    continue;
                case 9:
                    state = 12;
                    catchState = 11;
                    _furi = "market://details?id=mkm.kalemat.crush.ar";
                    _market = new IntentWrapper();
                    _market.Initialize("android.intent.action.VIEW", _furi);
                    // If StartActivity throws, control jumps to state 11, so the thank-you toast,
                    // the _is_rated flag, the stored rated key and the GotoRate log are all
                    // skipped.
                    Common.StartActivity(ba, _market.getObject());
                    Common.ToastMessageShow(BA.ObjectToCharSequence("شكرا للتقييم"), true);
                    b4xpages._mainpage(ba)._is_rated = true;
                    b4xpages._mainpage(ba)._key_store._put("rated", true);
                    utils._log_event(ba, "GotoRate", (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
                    continue;
                case 11:
                    // no store app could open the link
                    state = 12;
                    catchState = 0;
                    Common.ToastMessageShow(BA.ObjectToCharSequence("المتجر غير موجود"), true);
                    continue;
                case 12:
                    state = -1;
                    catchState = 0;
                    // Reached after success and after the store-missing toast, so the popup closes
                    // in both cases.
                    parent._hide(true);
                    continue;
                case 13:
                    state = 7;
                    continue;
                default:
                    continue;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            // The catch target replaces the failing state and the loop runs again;
            // setLastException keeps the exception on the BA.
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Handles the privacy button of the pause menu after the press effect. No path here calls _hide,
 * so the pause menu stays open behind the consent form or browser.
 */
public static class ResumableSub_privacy_Click extends BA.ResumableSub {
IntentWrapper _in = null;
popup parent;

public ResumableSub_privacy_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        try {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    continue;
                case 1:
                    state = 6;
                    if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                        state = 3;
                    }
                    continue;
                case 3:
                    state = 6;
                    return;
                case 6:
                    state = 7;
                    b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                    parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._privacy_btn.getObject()), 7);
                    Common.Sleep(ba, this, 100);
                    state = 19;
                    return;
                case 7:
                    // show the consent options form when required, else open the policy page
                    state = 18;
                    // The ad helper on the main page decides whether the consent options form is
                    // needed.
                    if (b4xpages._mainpage(ba)._ad_helper._privacy_options_required()) {
                        state = 9;
                        continue;
                    }
                    state = 11;
                    continue;
                case 9:
                    state = 18;
                    b4xpages._mainpage(ba)._ad_helper._show_privacy_options_form();
                    continue;
                case 11:
                    state = 12;
                    // States 11 and 12 only lead into the guarded region; state 12 sets catchState
                    // 16 before the browser intent in state 14 runs.
                    continue;
                case 12:
                    state = 17;
                    catchState = 16;
                    state = 14;
                    continue;
                case 14:
                    state = 17;
                    catchState = 16;
                    _in = new IntentWrapper();
                    // Only this state, the browser intent, is guarded by catchState 16. An exception from the
                    // consent calls in states 7 and 9 is rethrown.
                    _in.Initialize("android.intent.action.VIEW", "https://privacy.example/privacy-policy");
                    Common.StartActivity(ba, _in.getObject());
                    continue;
                case 16:
                    // no browser could open the link
                    state = 17;
                    catchState = 0;
                    Common.ToastMessageShow(BA.ObjectToCharSequence("المتصفح غير موجود"), true);
                    continue;
                case 17:
                    state = 18;
                    catchState = 0;
                    continue;
                case 18:
                    state = -1;
                    continue;
                case 19:
                    state = 7;
                    continue;
                default:
                    continue;
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * The OK button of _show_extra_words closes the popup after the press effect.
 */
public static class ResumableSub_ok_Click extends BA.ResumableSub {
popup parent;

public ResumableSub_ok_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._ok_btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                parent._hide(false);
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * The no button of _show_confirm closes the popup after the press effect.
 */
public static class ResumableSub_no_Click extends BA.ResumableSub {
popup parent;

public ResumableSub_no_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._no_btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                parent._hide(true);
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Differs from the other click subs: after the 500 ms check it also drops the click while the main
 * page's _lock_click is set, without updating _last_click. It then pulses the sender through
 * utils._pulse_view by 4% of screen width instead of _click_effect and hides the popup after 100
 * ms.
 */
public static class ResumableSub_newgrid_Click extends BA.ResumableSub {
LabelWrapper _btn = null;
popup parent;

public ResumableSub_newgrid_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = 7;
                continue;
            case 7:
                state = 12;
                if (b4xpages._mainpage(ba)._lock_click) {
                    state = 9;
                }
                continue;
            case 9:
                state = 12;
                // Returning here without a resume ends the sub, so a locked click changes nothing.
                return;
            case 12:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                _btn = new LabelWrapper();
                _btn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
                utils._pulse_view(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btn.getObject()), Common.PerXToCurrent(4.0F, ba));
                Common.Sleep(ba, this, 100);
                state = 13;
                return;
            case 13:
                state = -1;
                parent._hide(false);
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * The later button of the rate prompt only closes the popup after the press effect; nothing is
 * stored.
 */
public static class ResumableSub_later_Click extends BA.ResumableSub {
popup parent;

public ResumableSub_later_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._later_btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                parent._hide(true);
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Swaps the current dialog for the free-coin dialog and logs FreeHntClk; _show_free_coins empties
 * the body itself.
 */
public static class ResumableSub_freehints_Click extends BA.ResumableSub {
LabelWrapper _btn = null;
popup parent;

public ResumableSub_freehints_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                _btn = new LabelWrapper();
                _btn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                parent._show_free_coins();
                utils._log_event(ba, "FreeHntClk", (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * Raised by the X button. It uses a larger press effect, 15 rounded to 16 pixels, then closes the
 * popup.
 */
public static class ResumableSub_ExitPopUp_Click extends BA.ResumableSub {
popup parent;

public ResumableSub_ExitPopUp_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._exit_btn.getObject()), 15);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                parent._hide(true);
                continue;
            default:
                continue;
        }
    }
}
}

/**
 * After the press effect the main page loads a video ad; no _hide call is made here, so the
 * game-over dialog stays open.
 */
public static class ResumableSub_continue_Click extends BA.ResumableSub {
popup parent;

public ResumableSub_continue_Click(popup parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (DateTime.getNow() - b4xpages._mainpage(ba)._last_click < 500L) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                return;
            case 6:
                state = -1;
                b4xpages._mainpage(ba)._last_click = DateTime.getNow();
                parent._click_effect((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) parent._continue_btn.getObject()), 7);
                Common.Sleep(ba, this, 100);
                state = 7;
                return;
            case 7:
                state = -1;
                b4xpages._mainpage(ba)._load_video_ad();
                continue;
            default:
                continue;
        }
    }
}
}
}
