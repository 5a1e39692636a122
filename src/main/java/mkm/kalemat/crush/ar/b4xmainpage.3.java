package mkm.kalemat.crush.ar;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public keyvaluestore _keyvaluestore1 = null;
public int _stars = 0;
public _grid _grid = null;
public int _tilesize = 0;
public CanvasWrapper.BitmapWrapper _scenebitmap = null;
public int _cellsize_x = 0;
public int _cellsize_y = 0;
public PanelWrapper _play_panel = null;
public PanelWrapper _words_panel = null;
public PanelWrapper _protection_pnl = null;
public LabelWrapper _stars_button = null;
public LabelWrapper _currentword_label = null;
public LabelWrapper _title_label = null;
public CanvasWrapper.RectWrapper _rect_btn = null;
public String _currentword = "";
public int[] _level0colors = null;
public int[] _input_colors = null;
public int[] _buttoncolors = null;
public int[] _in_bgcolor = null;
public int[] _button_textcolors = null;
public boolean _loading_video = false;
public boolean _playmode = false;
public int _foundwords = 0;
public Map _addw = null;
public Map _addwm_h = null;
public circularprogressbar _loading_progress = null;
public ColorDrawable _ball_bg = null;
public int _progressbar_max = 0;
public ProgressBarWrapper _update_progress = null;
public LabelWrapper[] _labels = null;
public Map _wordsfoundmap = null;
public Map _selected = null;
public int _lettercolor = 0;
public List _currentpwordpos = null;
public boolean _playmode_h = false;

public static class _point{
public boolean IsInitialized;
public int x;
public int y;
public void Initialize() {
IsInitialized = true;
x = 0;
y = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _grid{
public boolean IsInitialized;
public List letters;
public List words;
public void Initialize() {
IsInitialized = true;
letters = new List();
words = new List();
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public String  _loadstate() throws Exception{
// Every container is reset first, so a key missing from the store leaves it empty rather than
// holding the previous level's data. _foundwords is not reset here.
_grid.Initialize();
_grid.letters.Initialize();
_grid.words.Initialize();
_addwm_h.Initialize();
_addw.Initialize();
_wordsfoundmap.Initialize();
// Each mode keeps its own set of keys ("_h" suffix or not). They must stay in step with the keys
// written by _savestate.
if (_playmode_h) { 
if (_keyvaluestore1.containskey("addwm_h")) { 
_addwm_h = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_keyvaluestore1.Get("addwm_h")));
 };
if (_keyvaluestore1.containskey("addw_h")) { 
_addw = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_keyvaluestore1.Get("addw_h")));
 };
if (_keyvaluestore1.containskey("wordsfound_h")) { 
_foundwords = (int) (BA.ObjectToNumber(_keyvaluestore1.Get("wordsfound_h")));
 };
if (_keyvaluestore1.containskey("wordsfoundmap_h")) { 
_wordsfoundmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_keyvaluestore1.Get("wordsfoundmap_h")));
 };
 }else {
if (_keyvaluestore1.containskey("addwm")) { 
// Both modes load into _addwm_h, so this field holds whichever mode's data is active.
_addwm_h = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_keyvaluestore1.Get("addwm")));
 };
if (_keyvaluestore1.containskey("addw")) { 
_addw = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_keyvaluestore1.Get("addw")));
 };
if (_keyvaluestore1.containskey("wordsfound")) { 
_foundwords = (int) (BA.ObjectToNumber(_keyvaluestore1.Get("wordsfound")));
 };
if (_keyvaluestore1.containskey("wordsfoundmap")) { 
_wordsfoundmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_keyvaluestore1.Get("wordsfoundmap")));
 };
 };
// Twenty progress units per entry. For example, 5 entries give a maximum of 100.
_loading_progress.setMax(_addwm_h.getSize()*20);
// resume only when there is saved progress and a saved grid
if (_foundwords!=0 && !Common.Not(_keyvaluestore1.containskey("grid") || _keyvaluestore1.containskey("gridh"))) { 
if (_playmode_h) { 
_grid = (_grid)(_keyvaluestore1.Get("gridh"));
 }else {
_grid = (_grid)(_keyvaluestore1.Get("grid"));
 };
// A stored grid that is null or has no letters or words falls back to a new level, just like
// having no saved grid.
if (_grid!= null && _grid.letters.getSize()!=0 && _grid.words.getSize()!=0) { 
_startnewlevel(true);
return "";
 };
_startnewlevel(false);
return "";
 };
_startnewlevel(false);
return "";
}
public String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0641\u064a\u062f\u064a\u0648\u060c \u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627\u064b"),true);
// The views are checked before use because they may not be initialized yet. _loading_video is
// cleared on both the failure and the success path.
if (_update_progress.IsInitialized()) { 
_update_progress.setVisible(false);
 };
if (_protection_pnl.IsInitialized()) { 
_protection_pnl.setVisible(false);
 };
_loading_video = false;
return "";
}
public String  _rewardad_receivead() throws Exception{
if (_update_progress.IsInitialized()) { 
_update_progress.setVisible(false);
 };
if (_protection_pnl.IsInitialized()) { 
_protection_pnl.setVisible(false);
 };
_loading_video = false;
_showrewardad();
return "";
}
public String  _rewardad_rewarded(Object _rewarditem) throws Exception{
// The reward is credited only in play mode. The new total is written to "starcount" immediately.
if (_playmode) { 
_stars = _stars+15;
_stars_button.setText(BA.ObjectToCharSequence(Integer.valueOf(_stars)));
_animateview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_stars_button.getObject())));
_playsound(_cellsize_y);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0645 \u0625\u0636\u0627\u0641\u0629 15 \u0639\u0645\u0644\u0629 \u0625\u0641\u062a\u0631\u0627\u0636\u064a\u0629"),true);
_keyvaluestore1.Put("starcount",_stars);
utils.logEvent(ba,"Rewrd",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(Common.Null)));
 };
return "";
}
public String  _savestate() throws Exception{
_grid _grid1 = _grid;
// Nothing is written before a grid exists, so an earlier save is never overwritten by a null grid.
if (_grid1== null) { 
return "";
 };
// The key names here must match those read in _loadstate for the same mode.
if (_playmode_h) { 
_keyvaluestore1.Put("gridh",_grid1);
_keyvaluestore1.Put("addwm_h",_addwm_h.getObject());
_keyvaluestore1.Put("addw_h",_addw.getObject());
_keyvaluestore1.Put("wordsfound_h",_foundwords);
_keyvaluestore1.Put("wordsfoundmap_h",_wordsfoundmap.getObject());
 }else {
_keyvaluestore1.Put("grid",_grid1);
_keyvaluestore1.Put("addwm",_addwm_h.getObject());
_keyvaluestore1.Put("addw",_addw.getObject());
_keyvaluestore1.Put("wordsfound",_foundwords);
_keyvaluestore1.Put("wordsfoundmap",_wordsfoundmap.getObject());
 };
return "";
}
public String  _selectletterat(int _x,int _y) throws Exception{
int _i = 0;
_point _p = null;
{
final int step2 = 1;
// The loop runs over the letter count but reads _labels, so _labels needs at least as many entries
// as grid.letters. An empty letter list gives a limit of -1 and no iterations.
final int limit2 = (int) (_grid.letters.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2);_i = ((int)(0 + _i + step2))  ) {
// The hit test includes the edges, and only the first matching label is handled.
if (((_x >= _labels[_i].getLeft()) && (_x <= _labels[_i].getLeft()+_labels[_i].getWidth()))) {
if (((_y >= _labels[_i].getTop()) && (_y <= _labels[_i].getTop()+_labels[_i].getHeight()))) {
// A letter already selected is ignored, so moving back over it adds nothing to the word.
if (_selected.ContainsKey((Object)(_i))) { 
if (true) return "";}
_selected.Put((Object)(_i),(Object)(_labels[_i].getText()));
_labels[_i].setBackground(_ball_bg.getObject());
_labels[_i].setTextColor(Colors.White);
_currentword = _currentword+_labels[_i].getText();
_currentword_label.setText(BA.ObjectToCharSequence(_currentword));
// remember the centre of the selected letter
_p = new _point();
// The centre is truncated to an int. For example, left 100 and width 51 give 125.5, which becomes
// 125.
_p.x = (int) (_labels[_i].getLeft()+_labels[_i].getWidth()/(double)2);
_p.y = (int) (_labels[_i].getTop()+_labels[_i].getHeight()/(double)2);
_currentpwordpos.Add((Object)(_p));
_playsound(_cellsize_x);
if (true) return "";
 };
 };
 }
};
return "";
}
public String  _initcolors() throws Exception{
_level0colors = new int[]{utils.parseColor(ba,"#006beb"),utils.parseColor(ba,"#006beb"),utils.parseColor(ba,"#120078"),utils.parseColor(ba,"#9d0191"),utils.parseColor(ba,"#062ac8"),utils.parseColor(ba,"#1e96fc"),utils.parseColor(ba,"#8ecae6"),utils.parseColor(ba,"#219ebc")};
_input_colors = new int[]{Colors.White,utils.parseColor(ba,"fd3a69"),utils.parseColor(ba,"a2d6f9"),utils.parseColor(ba,"f8f9f4")};
_buttoncolors = new int[]{Colors.White,utils.parseColor(ba,"f8f9f4"),utils.parseColor(ba,"0f0f0f"),utils.parseColor(ba,"023047")};
_in_bgcolor = new int[]{(int) (-1509949360),utils.parseColor(ba,"fecd1a"),utils.parseColor(ba,"ffc600"),utils.parseColor(ba,"fb8500")};
_button_textcolors = new int[]{utils.parseColor(ba,"f8f9f4"),utils.parseColor(ba,"f8f9f4"),utils.parseColor(ba,"f8f9f4"),utils.parseColor(ba,"0f0f0f")};
_lettercolor = -7829368;
return "";
}
public String  _layoutpanels() throws Exception{
// make sure the tile size is an even number
if (_tilesize%2!=0) { 
_tilesize = (int) (_tilesize+1);};
// The button rect is 1.2 times as tall as it is wide. For example, a tile of 51 is first raised to
// 52, giving 52 by 62 (62.4 truncated).
_rect_btn.Initialize((int) (0),(int) (0),_tilesize,(int) (_tilesize*1.2));
// The maximum is a quarter of the tile, truncated. A tile of 52 gives 13.
_progressbar_max = (int) (_tilesize*0.25);
_words_panel.setWidth(Common.PerXToCurrent((float) (100),ba));
_words_panel.setTop((int) (_title_label.getTop()+_title_label.getHeight()+Common.DipToCurrent((int) (1))));
_words_panel.setLeft((int) (0));
// The words panel fills the space from 1dip below the title to the top of the current-word label.
// Both labels must already be positioned.
_words_panel.setHeight((int) (_currentword_label.getTop()-_words_panel.getTop()));
_title_label.setVisible(true);
return "";
}
public void  _setnotifications() throws Exception{
// The resumable sub runs asynchronously, so this returns before it finishes.
new ResumableSub_SetNotifications(this).resume(ba, null);
}
public String  _setplaybackground() throws Exception{
BitmapDrawable _bmpd = null;
_bmpd = _play_panel.SetBackgroundImageNew(_scenebitmap.getObject());
// FILL stretches the scene bitmap over the whole play panel.
_bmpd.setGravity(Gravity.FILL);
return "";
}
public void  _shakeview(ConcreteViewWrapper _view) throws Exception{
new ResumableSub_ShakeView(this,_view).resume(ba, null);
}
}
