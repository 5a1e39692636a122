package mkm.kalemat.crush.ar;

import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import mkm.effectsystem.ParticleEffect;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	
    public int currentLevel = 0;
    public boolean isPaused = false;
    
    public int moveCount = 0;
    
	public _grid grid = null;
	public int tileSize = 0;
    public boolean _lock_click = false;
    // blocks touches and clicks while the letters are being shuffled
    public boolean busy = false;
    public long _last_click = 0L; // منع الضغط

    public int boardSize = 0;
    public adshelper adHelper = null;
    
	public PanelWrapper _board_panel = null;
    public LabelWrapper _solword_button = null;
	public LabelWrapper _currentword_label = null;
    public boolean isLocked = false;
    public ParticleEffect fireworkEffect = null;
    public popup confirmDialog = null;
    
    public LabelWrapper[] letterLabels2 = null;
    
	public int boardPadding = 0;
    public Map foundWords = null;
    public List foundWords3 = null;
    
    public int letterTextSize = 0;
    
    public utils helper = null;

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

// shows the dialog on odd move counts once the player is past level 3, at most once
public String  _maybeshowconfirmdialog() throws Exception{
int _moves = moveCount;
if (_moves > 2 && _moves % 2 == 1 && Common.Not(isLocked) && Common.Not(isPaused) && currentLevel > 3) { 
confirmDialog._show();
isLocked = true;
 };
return "";
}
public String  _showad() throws Exception{
if (adHelper.isReady()) { 
adHelper.show();
 };
return "";
}
public void  _shuffle_click() throws Exception{
ResumableSub_shuffle_Click rsub = new ResumableSub_shuffle_Click(this);
rsub.resume(ba, null);
}
public void  _shuffle_letters() throws Exception{
ResumableSub_shuffle_Letters rsub = new ResumableSub_shuffle_Letters(this);
rsub.resume(ba, null);
}
public void  _solword_click() throws Exception{
ResumableSub_solword_click rsub = new ResumableSub_solword_click(this);
rsub.resume(ba, null);
}
/**
 * Handles the drag over the board and always returns true, so every touch is consumed, including
 * those dropped while busy.
 */
public boolean  _touchpad_touch(Object _action,int _x,float _xuipanel_y,float _xuipanel_x, Object _motionevent) throws Exception{
if (busy) { return true; };
// The action codes follow Android MotionEvent: 0 is down, 2 is move and 1 is up.
if (_x == 0) { 
_lock_click = true;
_currentword_label.setVisible(false);
_selectletterat((int) _xuipanel_y,(int) _xuipanel_x);
if (!_currentword_label.getVisible()) { 
_currentword_label.setVisible(true);};
// Touch coordinates are relative to the board panel, so the panel's left and top are added to
// place the effect in the parent's coordinates.
fireworkEffect.setPosition(_xuipanel_y+_board_panel.getLeft(),_xuipanel_x+_board_panel.getTop());
fireworkEffect.reset2(false);
 }else if(_x == 2) { 
_selectletterat((int) _xuipanel_y,(int) _xuipanel_x);
_drawtrail(_xuipanel_y,_xuipanel_x);
if (!_currentword_label.getVisible()) { 
_currentword_label.setVisible(true);};
 }else if(_x == 1) { 
// The word is checked before styles, trail and found maps are cleared, while the selection still
// exists.
_checkword();
_resetletterstyles();
_cleartrailcanvas();
foundWords.Initialize();
foundWords3.Initialize();
// Clicks are re-enabled only when the finger lifts, so the solution button is ignored during a
// drag.
_lock_click = false;
 };
return true;
}
public String  _resetletterstyles() throws Exception{
// With an empty letter list the limit is -1 and nothing runs; letterLabels2 must hold at least as
// many labels as there are letters.
final int limit = grid.letters.getSize()-1;
for (int _i = 0;_i <= limit ;_i++ ) {
letterLabels2[_i].setBackground((Drawable)(Common.Null));
letterLabels2[_i].setTextColor(Colors.Black);
letterLabels2[_i].setTextSize((float) (letterTextSize));
 }
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
public void  _activity_permissionresult(String _permission, boolean _result) throws Exception{
}
public void  _complete(boolean _result) throws Exception{
}
public void  _iad_adclosed() throws Exception{
}
public String  _iad_failedtoreceivead(String _adname) throws Exception{
return "";
}
public void  _mobileads_ready() throws Exception{
}
public boolean  _protection_touch(Object _sender, int _action, float _x, float _y, Object _motionevent) throws Exception{
return true;
}
    public int cellIndex(int _row,int _col,int _boardsize) throws Exception{
// Converts a 1-based row and column to a 0-based index, e.g. row 2, column 3 on a 4-wide board
// gives 1*4+2 = 6.
return (_row-1)*_boardsize+(_col-1);
}
public String  _refreshui() throws Exception{
return "";
}
public _grid  _parsegrid(String _data) throws Exception{
return null;
}
public String  _cleanup() throws Exception{
return "";
}
public String  _prepare() throws Exception{
return "";
}
/**
 * Each resume call runs the states until a Sleep or the end; a Sleep returns, and the next resume
 * continues from the saved state, with -1 meaning finished.
 */
public static class ResumableSub_solword_click extends BA.ResumableSub {
public ResumableSub_solword_click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// ignore clicks that come less than 500 ms after the previous one
this.state = 6;
if (DateTime.getNow()-parent._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// A drag in progress sets _lock_click, which drops the click.
if (parent._lock_click) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
if (parent.busy) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
return;

case 18:
this.state = -1;
// _last_click is updated only once every guard has passed.
parent._last_click = DateTime.getNow();
parent.helper._pulseview(ba,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(parent._solword_button.getObject())),Common.PerXToCurrent(4.0F,ba));
// The 100 ms pause lets the pulse show before the level changes.
Common.Sleep(ba,this,100);
this.state = 19;
return;

case 19:
this.state = -1;
parent.currentLevel++;
parent._startnewlevel(false);
break;

            }
        }
    }
}
public static class ResumableSub_shuffle_Letters extends BA.ResumableSub {
public ResumableSub_shuffle_Letters(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
int _lcount = 0;
int _startangle = 0;
int _i = 0;
String _ltr = "";
int _x = 0;
int _y = 0;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// busy stays true until the last letter is placed, blocking touches and both buttons for the whole
// animation.
parent.busy = true;
_lcount = parent.grid.letters.getSize();
_startangle = 90;
break;

case 1:
this.state = 6;
// Rnd excludes its upper bound, so this branch is taken about one time in three.
if (Common.Rnd(0,3)==0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
// Half the interior angle of a regular polygon with _lcount sides, e.g. 6 letters give (4*180)/6/2
// = 60 degrees instead of 90.
_startangle = (int) (((_lcount-2)*180)*1d/_lcount/2d);
break;

case 6:
this.state = 7;
// The list is shuffled before the loop so each label reads its new letter.
parent.helper._shufflelist(ba,parent.grid.letters);
parent._playsound(parent.boardSize);
break;

case 7:
this.state = 10;
step7 = 1;
limit7 = _lcount-1;
_i = 0;
this.state = 11;
break;

case 11:
this.state = 10;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 9;
break;

case 12:
this.state = 11;
_i = _i + 0 + step7;
break;

case 9:
// place each letter on a circle around the board centre and fade it in
this.state = 12;
parent.letterLabels2[_i].setVisible(false);
_ltr = BA.ObjectToString(parent.grid.letters.Get(_i));
parent.letterLabels2[_i].setText(BA.ObjectToCharSequence(_ltr));
// Letter _i sits at angle _startangle + (_i+1)*360/_lcount on a circle of radius boardPadding/2
// minus 10 dip.
_x = (int) ((parent.boardPadding/2.0-Common.DipToCurrent(10))*Common.CosD(_startangle+(_i+1)*360/(double) _lcount)+parent._board_panel.getWidth()/2.0);
_y = (int) ((parent.boardPadding/2.0-Common.DipToCurrent(10))*Common.SinD(_startangle+(_i+1)*360/(double) _lcount)+parent._board_panel.getWidth()/2.0);
// Subtracting half the tile size centres the label on the computed point.
parent.letterLabels2[_i].SetLayout((int) (_x-parent.tileSize/2.0),(int) (_y-parent.tileSize/2.0),parent.letterLabels2[_i].getWidth(),parent.letterLabels2[_i].getHeight());
parent.letterLabels2[_i].SetVisibleAnimated(200,true);
// The 50 ms gap staggers the fade-ins, about 300 ms for six letters.
Common.Sleep(ba,this,50);
this.state = 13;
return;

case 13:
this.state = 12;
break;

case 10:
this.state = -1;
parent.busy = false;
break;

            }
        }
    }
}
public static class ResumableSub_shuffle_Click extends BA.ResumableSub {
public ResumableSub_shuffle_Click(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// ignore clicks that come less than 500 ms after the previous one
this.state = 6;
if (DateTime.getNow()-parent._last_click<500L) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// The time is stored before the busy check, so a click rejected while busy still restarts the 500
// ms window.
parent._last_click = DateTime.getNow();
break;

case 7:
this.state = 12;
if (parent.busy) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = -1;
// The clicked view is taken from the sender.
parent.helper._pulseview(ba,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(ba))),Common.PerXToCurrent(4.0F,ba));
Common.Sleep(ba,this,100);
this.state = 13;
return;

case 13:
this.state = -1;
parent._shuffle_letters();
break;

            }
        }
    }
}
/**
 * Offsets run 5, 4, 3, 2, 1, 0 dip, odd to the left and even to the right, so the last step
 * returns the view to its starting left; six 50 ms steps take about 300 ms.
 */
public static class ResumableSub_ShakeView extends BA.ResumableSub {
public ResumableSub_ShakeView(b4xmainpage parent, ConcreteViewWrapper _view) {
this.parent = parent;
this._view = _view;
}
b4xmainpage parent;
ConcreteViewWrapper _view;
int _left = 0;
int _i = 0;
int _new_left = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_left = _view.getLeft();
break;

case 1:
this.state = 10;
step2 = -1;
limit2 = 0;
_i = 5;
this.state = 11;
break;

case 3:
this.state = 4;
_new_left = 0;
break;

case 4:
// alternate left and right with a shrinking offset
this.state = 9;
if (_i % 2 == 1) { 
this.state = 6;
break;
}
this.state = 8;
break;

case 6:
this.state = 9;
_new_left = _left-_i*Common.DipToCurrent(1);
break;

case 8:
this.state = 9;
_new_left = _left+_i*Common.DipToCurrent(1);
break;

case 9:
this.state = 12;
_view.SetLayout(_new_left,_view.getTop(),_view.getWidth(),_view.getHeight());
Common.Sleep(ba,this,50);
this.state = 13;
return;

case 10:
this.state = -1;
break;

case 11:
this.state = 10;
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 3;
break;

case 12:
this.state = 11;
_i = _i + 0 + step2;
break;

case 13:
this.state = 12;
break;

            }
        }
    }
}
}
