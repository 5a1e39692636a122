package mkm.kalemat.crush.ar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Main game page. Its fields hold the game state shared by the resumable subs below. The busy flag
 * is true while one of those subs is running.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public int starCount = 0;
public int tileSize = 0;
public boolean busy = false;
public anywheresoftware.b4a.objects.Timer _awake_timer = null;
public int rowCount = 0;
public int failPosition = 0;
public int animationBase = 0;
public anywheresoftware.b4a.objects.PanelWrapper _home_panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _hint_button = null;
public anywheresoftware.b4a.objects.LabelWrapper _stars_button = null;
public anywheresoftware.b4a.objects.LabelWrapper _currentword_label = null;
public anywheresoftware.b4a.objects.LabelWrapper _star_label = null;
public String currentWord2 = "";
public boolean homeShown = false;
public mkm.effectsystem.ParticleEffect _particleeffect = null;
public mkm.kalemat.crush.ar.popup _confirmdialog = null;
public anywheresoftware.b4a.objects.collections.Map _addwordmap = null;
public anywheresoftware.b4a.objects.collections.Map _addwordmaph = null;
public anywheresoftware.b4a.objects.collections.List _dictionary = null;
public mkm.kalemat.crush.ar.circularprogressbar _loadingring = null;
public anywheresoftware.b4a.objects.PanelWrapper _bookpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _answerlabel = null;
/**
 * Counts misses since the hint button last pulsed. A found word does not reset it.
 */
public int loadingStep = 0;
public anywheresoftware.b4a.objects.collections.Map _foundwords2 = null;
public mkm.kalemat.crush.ar.main _main = null;
public mkm.kalemat.crush.ar.utils _utils = null;
/**
 * Checks currentWord2 against the found-word maps and the dictionary. Every path that leaves this
 * sub sets busy back to False, including the early returns in states 7 and 10. Any new exit must
 * do the same.
 */
public static class ResumableSub_checkDictiobary extends BA.ResumableSub {
public ResumableSub_checkDictiobary(mkm.kalemat.crush.ar.b4xmainpage parent) {
this.parent = parent;
}
mkm.kalemat.crush.ar.b4xmainpage parent;
int _w = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// busy = True
parent.busy = anywheresoftware.b4a.keywords.Common.True;
break;

case 1:
this.state = 8;
// words shorter than three letters count as a miss
if (parent.currentWord2.length()<3) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.playSound(parent.failPosition);
parent._currentword_label.setText(BA.ObjectToCharSequence(""));
parent.loadingStep = (int) (parent.loadingStep+1);
break;

case 4:
this.state = 7;
// The fifth miss makes loadingStep 5, which is more than 4, so the hint button pulses and the
// count restarts at 0.
if (parent.loadingStep>4) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// loadingStep  = 0
parent.loadingStep = (int) (0);
// pulseView(hint_button)
parent.pulseView((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._hint_button.getObject())));
break;

case 7:
this.state = 8;
// busy = False
parent.busy = anywheresoftware.b4a.keywords.Common.False;
// Return
return;

// The duplicate check runs before the dictionary lookup. A word already found this session earns
// no progress and does not count as a miss.
case 8:
this.state = 11;
// If addWordMap.ContainsKey(currentWord2) Then
if (parent._addwordmap.ContainsKey((Object)(parent.currentWord2))) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
// ToastMessageShow("موجودة بالفعل", False)
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("موجودة بالفعل"),anywheresoftware.b4a.keywords.Common.False);
// playSound(rowCount)
parent.playSound(parent.rowCount);
// busy = False
parent.busy = anywheresoftware.b4a.keywords.Common.False;
// Return
return;

case 11:
this.state = 24;
// If containsWord(currentWord2) Then
if (parent.containsWord(parent.currentWord2)) { 
this.state = 13;
}else {
this.state = 19;
}
break;

// Each found word adds 20, so the fifth word brings the ring to 100 and earns a star.
case 13:
this.state = 14;
// loadingRing.Progress = loadingRing.Progress + 20
parent._loadingring.setProgress((float) (parent._loadingring.getProgress()+20));
// answerLabel.Text = currentWord2
parent._answerlabel.setText(BA.ObjectToCharSequence(parent.currentWord2));
// answerLabel.Visible = True
parent._answerlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// measure the word to centre the answer label horizontally
_w = mkm.kalemat.crush.ar.utils.measureText(ba,parent.currentWord2+"A",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), parent._answerlabel.getTypeface()),parent._answerlabel.getTextSize())[(int) (0)];
// The label is centred on the screen: left = 50%x - w/2. On a 1080 px wide screen with w = 300,
// left is 390. The extra "A" measured with the word makes w one glyph wider than the word alone.
parent._answerlabel.SetLayout((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-(double)(_w/(double)2))),parent._currentword_label.getTop(),(int) (_w),parent._currentword_label.getHeight());
// The label slides to the book panel over 300 ms while it fades out over 400 ms, so it is still
// fading when it arrives.
parent._answerlabel.SetLayoutAnimated((int) (300),parent._bookpanel.getLeft(),parent._bookpanel.getTop(),parent._answerlabel.getWidth(),parent._answerlabel.getHeight());
// answerLabel.SetVisibleAnimated(400, False)
parent._answerlabel.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
// playSound(rowCount)
parent.playSound(parent.rowCount);
break;

case 14:
this.state = 17;
// The test is >= 100, not = 100, and the ring is set back to 0 after the star. It never keeps
// counting past one star.
if (parent._loadingring.getProgress()>=100) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
// Sleep(300)
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 25;
return;
case 25:
this.state = 17;
// particleEffect.Reset2 (False)
parent._particleeffect.reset2(anywheresoftware.b4a.keywords.Common.False);
// loadingRing.Progress = 0
parent._loadingring.setProgress((float) (0));
// fly a star from the centre of the book panel to the stars button
parent._star_label.SetLayout((int) ((parent._bookpanel.getLeft()+(double)(parent._bookpanel.getWidth()/(double)2))),(int) ((parent._bookpanel.getTop()+(double)(parent._bookpanel.getHeight()/(double)2))),parent._star_label.getWidth(),parent._star_label.getHeight());
// star_label.Visible = True
parent._star_label.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The star's top-left corner starts at the centre point of the book panel.
parent._star_label.SetLayoutAnimated((int) (400),parent._stars_button.getLeft(),parent._stars_button.getTop(),parent._star_label.getWidth(),parent._star_label.getHeight());
// pulseView(bookPanel)
parent.pulseView((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._bookpanel.getObject())));
// playSound(animationBase)
parent.playSound(parent.animationBase);
// Sleep(400)
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (400));
this.state = 26;
return;
case 26:
this.state = 17;
// starCount = starCount + 1
parent.starCount = (int) (parent.starCount+1);
// stars_button.Text = starCount
parent._stars_button.setText(BA.ObjectToCharSequence(parent.starCount));
// star_label.Visible = False
parent._star_label.setVisible(anywheresoftware.b4a.keywords.Common.False);
// addWordMapH.Initialize
parent._addwordmaph.Initialize();
break;

case 17:
this.state = 24;
// currentWord_label.Text = currentWord2
parent._currentword_label.setText(BA.ObjectToCharSequence(parent.currentWord2));
// addWordMap.Put(currentWord2, Null)
parent._addwordmap.Put((Object)(parent.currentWord2),anywheresoftware.b4a.keywords.Common.Null);
// addWordMapH.Put(currentWord2, Null)
parent._addwordmaph.Put((Object)(parent.currentWord2),anywheresoftware.b4a.keywords.Common.Null);
break;

case 19:
this.state = 20;
// playSound(failPosition)
parent.playSound(parent.failPosition);
// currentWord_label.Text = ""
parent._currentword_label.setText(BA.ObjectToCharSequence(""));
// loadingStep = loadingStep +  1
parent.loadingStep = (int) (parent.loadingStep+1);
break;

case 20:
this.state = 23;
if (parent.loadingStep>4) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
// loadingStep  = 0
parent.loadingStep = (int) (0);
// pulseView(hint_button)
parent.pulseView((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._hint_button.getObject())));
break;

case 23:
this.state = 24;
break;

case 24:
this.state = -1;
// busy = False
parent.busy = anywheresoftware.b4a.keywords.Common.False;
return;

            }
        }
    }
}
/**
 * Resolves to True when no prompt is needed. That is the case below SDK 33, when the app targets
 * below 33, or when notifications are already enabled. Otherwise it returns the user's answer.
 * Callers must wait for completion to get the value.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(mkm.kalemat.crush.ar.b4xmainpage parent) {
this.parent = parent;
}
mkm.kalemat.crush.ar.b4xmainpage parent;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
int _targetsdkversion = 0;
anywheresoftware.b4j.object.JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Dim p As Phone
_p = new anywheresoftware.b4a.phone.Phone();
break;

case 1:
this.state = 6;
// If p.SdkVersion < 33 Then Return True
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<33) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 6:
this.state = 7;
// Dim ctxt As JavaObject
_ctxt = new anywheresoftware.b4j.object.JavaObject();
// ctxt.InitializeContext
_ctxt.InitializeContext(ba);
// The app's own targetSdkVersion is read by reflection. An app targeting below 33 is not subject
// to the runtime notification permission.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).GetField("targetSdkVersion")));
break;

case 7:
this.state = 12;
// If (targetSdkVersion < 33) Then Return True
if ((_targetsdkversion<33)) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 12:
this.state = 13;
_notificationsmanager = new anywheresoftware.b4j.object.JavaObject();
_notificationsmanager = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
break;

case 13:
this.state = 18;
// If NotificationsEnabled Then
if (_notificationsenabled) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 18:
this.state = -1;
// Dim rp As RuntimePermissions
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_rp.CheckAndRequest(ba,"android.permission.POST_NOTIFICATIONS");
// The sub resumes when Activity_PermissionResult fires. result[0] is the permission name and
// result[1] is whether it was granted.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", ba, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
// Return Result
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);
return;

            }
        }
    }
}
/**
 * Builds the page. busy is True from the first step until the home panel is shown, about two
 * seconds later.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(mkm.kalemat.crush.ar.b4xmainpage parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
mkm.kalemat.crush.ar.b4xmainpage parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
anywheresoftware.b4a.agraham.reflection.Reflection _r2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Root = Root1
parent._root = _root1;
// busy = True
parent.busy = anywheresoftware.b4a.keywords.Common.True;
// Sleep(10)
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 1;
return;
case 1:
this.state = 2;
// CallSub(main, "hideLogoView")
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(mkm.kalemat.crush.ar.main.getObject()),"hideLogoView");
// homeShown = False
parent.homeShown = anywheresoftware.b4a.keywords.Common.False;
// The dictionary is loaded from the assets file as a list with one entry per line. containsWord is
// then checked against it.
parent._dictionary = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dict.txt");
// addWordMapH.Initialize
parent._addwordmaph.Initialize();
// addWordMap.Initialize
parent._addwordmap.Initialize();
// foundWords2.Initialize
parent._foundwords2.Initialize();
// tileSize = PerXToCurrent(12, Bc)
parent.tileSize = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),ba));
// loadFonts
parent._loadfonts();
// loadImages
parent._loadimages();
// initializeAudio
parent._initializeaudio();
// initColors
parent._initcolors();
// helper.Initialize(Bc)
mkm.kalemat.crush.ar.utils._initialize(ba);
// prepare_panels
parent._prepare_panels();
// prepare_buttons
parent._prepare_buttons();
// prepare_labels
parent._prepare_labels();
// resetGrid
parent._resetgrid();
// setupParticles
parent._setupparticles();
// the dialog is attached to the page's root view
parent._confirmdialog._initialize(ba,(anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(parent._root.getObject())));
// awake_Timer.Initialize(Bc, "awake", 15000)
parent._awake_timer.Initialize(ba,"awake",(long) (15000));
// awake_Timer.Enabled = True
parent._awake_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// setKeepScreenOn(True)
parent._setkeepscreenon(anywheresoftware.b4a.keywords.Common.True);
// setKeepScreenOn(True)
parent._setkeepscreenon(anywheresoftware.b4a.keywords.Common.True);
// Dim r2 As Reflector
_r2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
// r2.Target = r2.GetActivity(Bc)
_r2.Target = (Object)(_r2.GetActivity(ba));
// volume keys control the music stream (AudioManager.STREAM_MUSIC = 3)
_r2.RunMethod2("setVolumeControlStream",BA.NumberToString(3),"java.lang.int");
// Sleep(2000)
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (2000));
this.state = 2;
return;
case 2:
this.state = -1;
// CallSub(main, "hideLogoPanel")
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(mkm.kalemat.crush.ar.main.getObject()),"hideLogoPanel");
// home_panel.SetVisibleAnimated(1000, True)
parent._home_panel.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.True);
// setNotifications
parent._setnotifications();
// homeShown = True
parent.homeShown = anywheresoftware.b4a.keywords.Common.True;
// busy = False
parent.busy = anywheresoftware.b4a.keywords.Common.False;
return;

            }
        }
    }
}
}
