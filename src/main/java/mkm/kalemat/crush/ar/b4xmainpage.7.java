package mkm.kalemat.crush.ar;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Page logic for the word game: loads settings and sounds, prepares stores, consent and ads, and
 * handles the hint button. Each int field below from cellSize to cellSize2 holds a sound id from
 * soundPool.Load, not a size or count.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public keyvaluestore keyValueStore = null;
    public keyvaluestore keyValueStore2 = null;
    public FirebaseAnalyticsWrapper analytics = null;
    public int starCount = 0;
    public boolean busy = false;
    public long _last_click = 0L;
    public SoundPoolWrapper soundPool = null;
    public boolean _bgm_on = false;
    public boolean _sfx_on = false;
    public int cellSize = 0;
    public int rowCount = 0;
    public int columnCount = 0;
    public int failPosition = 0;
    public int boardSize = 0;
    public int animationIndex = 0;
    public int cellGapX = 0;
    public int cellGapY = 0;
    public int animationBase = 0;
    public int rowOffset = 0;
    public int colOffset = 0;
    public int cellSize2 = 0;
    public adshelper adHelper = null;
    public LabelWrapper _hint_button = null;
    public LabelWrapper _stars_button = null;
    public popup confirmDialog = null;
    public utils helper = null;

    /**
     * Reads the music and effects flags, then loads the sounds. keyValueStore must already be
     * initialized, since containsKey and get are called on it.
     */
    public static class ResumableSub_InitializeAudio extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_InitializeAudio(b4xmainpage b4xmainpage) {
            this.parent = b4xmainpage;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            // Each case sets the next state before doing its work. A case that sleeps or waits
            // sets the state it resumes in, then returns, and resume is called again later.
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // music and sound effects are on unless a saved setting says otherwise
                        this.parent._bgm_on = true;
                        this.parent._sfx_on = true;
                        break;
                    case 1:
                        this.state = 6;
                        if (!this.parent.keyValueStore.containsKey("bgm_on")) {
                            break;
                        } else {
                            this.state = 3;
                            break;
                        }
                    case 3:
                        this.state = 6;
                        this.parent._bgm_on = BA.ObjectToBoolean(this.parent.keyValueStore.get("bgm_on"));
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 12;
                        if (!this.parent.keyValueStore.containsKey("sfx_on")) {
                            break;
                        } else {
                            this.state = 9;
                            break;
                        }
                    case 9:
                        this.state = 12;
                        this.parent._sfx_on = BA.ObjectToBoolean(this.parent.keyValueStore.get("sfx_on"));
                        break;
                    case 12:
                        this.state = -1;
                        // A zero-length sleep hands control back to the caller before the twelve
                        // sounds are loaded. Loading continues in state 13.
                        Common.Sleep(ba, this, 0);
                        this.state = 13;
                        return;
                    case 13:
                        this.state = -1;
                        // The pool plays at most 5 streams at once. Each id below must be passed
                        // to the pool when playing that sound.
                        this.parent.soundPool.Initialize(5);
                        this.parent.cellSize = this.parent.soundPool.Load(File.getDirAssets(), "audio\\true.ogg");
                        this.parent.rowCount = this.parent.soundPool.Load(File.getDirAssets(), "audio\\true2.mp3");
                        this.parent.columnCount = this.parent.soundPool.Load(File.getDirAssets(), "audio\\tren.ogg");
                        this.parent.failPosition = this.parent.soundPool.Load(File.getDirAssets(), "audio\\false.ogg");
                        this.parent.boardSize = this.parent.soundPool.Load(File.getDirAssets(), "audio\\start2.mp3");
                        this.parent.animationIndex = this.parent.soundPool.Load(File.getDirAssets(), "audio\\clear.ogg");
                        this.parent.cellGapX = this.parent.soundPool.Load(File.getDirAssets(), "audio\\pop.ogg");
                        this.parent.cellGapY = this.parent.soundPool.Load(File.getDirAssets(), "audio\\tren2.wav");
                        this.parent.animationBase = this.parent.soundPool.Load(File.getDirAssets(), "audio\\coins.mp3");
                        this.parent.colOffset = this.parent.soundPool.Load(File.getDirAssets(), "audio\\click.ogg");
                        this.parent.rowOffset = this.parent.soundPool.Load(File.getDirAssets(), "audio\\hit.ogg");
                        this.parent.cellSize2 = this.parent.soundPool.Load(File.getDirAssets(), "audio\\shake.mp3");
                        break;
                }
            }
        }
    }

    /**
     * Startup order matters: the levels file must exist before keyValueStore2 opens it, and both
     * stores must be open before loadSettings runs.
     */
    public static class ResumableSub_Initialize2 extends BA.ResumableSub {
        boolean _success = false;
        AdViewWrapper.MobileAdsWrapper _mobilads = null;
        b4xmainpage parent;

        public ResumableSub_Initialize2(b4xmainpage b4xmainpage) {
            this.parent = b4xmainpage;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // Analytics is initialized only when Play services are available;
                        // otherwise it stays uninitialized.
                        if (!this.parent.analytics.getIsGooglePlayServicesAvailable()) {
                            break;
                        } else {
                            this.state = 3;
                            break;
                        }
                    case 3:
                        this.state = 6;
                        this.parent.analytics.Initialize();
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 14;
                        // first run: copy the levels database out of the assets
                        if (File.Exists(File.getDirInternal(), "levels")) {
                            break;
                        } else {
                            this.state = 9;
                            break;
                        }
                    case 9:
                        this.state = 10;
                        File.Copy(File.getDirAssets(), "levels", File.getDirInternal(), "levels");
                        break;
                    case 10:
                        this.state = 13;
                        // wait until the copied file is there
                        if (File.Exists(File.getDirInternal(), "levels")) {
                            break;
                        } else {
                            this.state = 12;
                            break;
                        }
                    // This keeps polling every 100 ms, through state 25, for as long as the levels
                    // file is missing.
                    case 12:
                        this.state = 10;
                        Common.Sleep(ba, this, 100);
                        this.state = 25;
                        return;
                    case 13:
                        this.state = 14;
                        break;
                    case 14:
                        this.state = 15;
                        // keyValueStore2 reads the copied "levels" file; keyValueStore holds
                        // player data in "savings".
                        this.parent.keyValueStore2._initialize(ba, File.getDirInternal(), "levels");
                        this.parent.keyValueStore._initialize(ba, File.getDirInternal(), "savings");
                        this.parent.loadSettings();
                        this.parent.adHelper._initialize(ba);
                        break;
                    case 15:
                        this.state = 18;
                        // Consent is requested only when its status is UNKNOWN or REQUIRED.
                        if (!this.parent.adHelper.getConsentStatus().equals("UNKNOWN") &&
                                !this.parent.adHelper.getConsentStatus().equals("REQUIRED")) {
                            break;
                        } else {
                            this.state = 17;
                            break;
                        }
                    case 17:
                        this.state = 18;
                        Common.WaitFor("complete", ba, this, this.parent.adHelper.requestConsent(false));
                        this.state = 26;
                        return;
                    case 18:
                        this.state = 21;
                        // After the request, the form is shown only if consent is still REQUIRED
                        // and a form is available.
                        if (!this.parent.adHelper.getConsentStatus().equals("REQUIRED") ||
                                !this.parent.adHelper.isFormAvailable()) {
                            break;
                        } else {
                            this.state = 20;
                            break;
                        }
                    case 20:
                        this.state = 21;
                        Common.WaitFor("complete", ba, this, this.parent.adHelper.showConsentForm());
                        this.state = 27;
                        return;
                    case 21:
                        this.state = 24;
                        // The ads SDK starts only when the helper reports ads enabled, and the
                        // banner is built only after "mobileads_ready".
                        if (!this.parent.adHelper.isAdsEnabled()) {
                            break;
                        } else {
                            this.state = 23;
                            break;
                        }
                    case 23:
                        this.state = 24;
                        this._mobilads = new AdViewWrapper.MobileAdsWrapper();
                        Common.WaitFor("mobileads_ready", ba, this, this._mobilads.Initialize(ba));
                        this.state = 28;
                        return;
                    case 24:
                        this.state = -1;
                        break;
                    case 25:
                        this.state = 10;
                        break;
                    case 26:
                        this.state = 18;
                        // The consent result is stored, but the flow goes on to the same next step
                        // whether it is true or false.
                        this._success = (Boolean) objArr[0];
                        break;
                    case 27:
                        this.state = 21;
                        this._success = (Boolean) objArr[0];
                        break;
                    case 28:
                        this.state = 24;
                        // Runs only after the ads SDK reports ready. When ads are disabled, no
                        // banner is created.
                        this.parent.initBannerAd();
                        break;
                }
            }
        }
    }

    /**
     * Handles a hint tap: throttles, checks busy, pulses the button, then either charges 20 stars
     * for a letter or offers an ad.
     */
    public static class ResumableSub_hint_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_hint_Click(b4xmainpage b4xmainpage) {
            this.parent = b4xmainpage;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // ignore clicks that come less than 500 ms after the last one
                        if (DateTime.getNow() - this.parent._last_click < 500L) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        // Only accepted clicks refresh the timestamp. Clicks at 0, 300 and 600 ms:
                        // 300 is dropped (300 < 500), and 600 is accepted because it is measured
                        // from 0.
                        this.parent._last_click = DateTime.getNow();
                        break;
                    case 7:
                        this.state = 12;
                        // The timestamp is already updated here, so a click rejected for being
                        // busy still starts a new 500 ms window.
                        if (this.parent.busy) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 13;
                        ConcreteViewWrapper concreteViewWrapper = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) this.parent._hint_button.getObject());
                        // The pulse and the 100 ms pause happen before the star check, so the
                        // button animates even when the player lacks stars.
                        utils.pulseView(ba, concreteViewWrapper, Common.PerXToCurrent(4.0f, ba));
                        Common.Sleep(ba, this, 100);
                        this.state = 25;
                        return;
                    case 13:
                        this.state = 24;
                        // a hint costs 20 stars; without them, offer an ad instead
                        if (this.parent.starCount < 20) {
                            this.state = 23;
                            break;
                        } else {
                            this.state = 15;
                            break;
                        }
                    case 15:
                        this.state = 16;
                        break;
                    case 16:
                        this.state = 21;
                        // If no letter could be revealed, the player is not charged.
                        if (Common.Not(this.parent.revealHintLetter())) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 21;
                        return;
                    case 21:
                        this.state = 24;
                        // For example, 35 stars become 15. The label and the saved "starcount" are
                        // updated together so the display and storage agree.
                        this.parent.starCount -= 20;
                        this.parent._stars_button.setText(BA.ObjectToCharSequence(Integer.valueOf(this.parent.starCount)));
                        this.parent.keyValueStore.put("starcount", this.parent.starCount);
                        break;
                    case 23:
                        this.state = 24;
                        this.parent.confirmDialog.showWatchAdPopup();
                        break;
                    case 24:
                        this.state = -1;
                        break;
                    case 25:
                        this.state = 13;
                        break;
                }
            }
        }
    }
}
