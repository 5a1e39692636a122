// Stand-in for the AdMob library: loads nothing, keeps state and raises the events the game waits for.
package anywheresoftware.b4a.admobwrapper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Banner: an empty view; LoadAd raises event_receivead (the view as sender). */
public class AdViewWrapper extends ViewWrapper<View> {
    private BA adBa;
    private String event;

    public void Initialize(BA ba, String eventName, String adUnitId) {
        adBa = ba;
        event = eventName.toLowerCase();
        setObject(new View(ba.context));
    }

    public void LoadAd() {
        adBa.raiseEventFromUI(getObject(), event + "_receivead");
    }

    /** Full-screen ad: LoadAd makes it ready; Show raises event_adopened, then event_adclosed 1000 ms later. */
    public static class InterstitialAdWrapper {
        protected BA ba;
        protected String event;
        protected boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            event = eventName.toLowerCase();
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        public void LoadAd() {
            ready = true;
            ba.raiseEventFromUI(this, event + "_receivead");
        }

        public boolean getReady() {
            return ready;
        }

        /** Does nothing unless an ad was loaded. */
        public void Show(BA callerBa) {
            if (!ready) return;
            ready = false;
            ba.raiseEventFromUI(this, event + "_adopened");
            new Handler(Looper.getMainLooper()).postDelayed(() -> ba.raiseEvent(this, event + "_adclosed"), 1000);
        }
    }

    /**
     * Rewarded ad: LoadAd raises event_receivead, or event_failedtoreceivead("3") while a test
     * keeps failLoads on. Show raises event_rewarded(item), then event_adclosed.
     */
    public static class RewardedVideoAdWrapper extends InterstitialAdWrapper {
        /** Test switch: while true, every LoadAd fails. Off by default; the test that sets it clears it. */
        public static boolean failLoads = false;

        @Override
        public void LoadAd() {
            if (failLoads) {
                ready = false;
                ba.raiseEventFromUI(this, event + "_failedtoreceivead", "3");
            } else {
                super.LoadAd();
            }
        }

        /** Does nothing unless an ad was loaded. */
        @Override
        public void Show(BA callerBa) {
            if (!ready) return;
            ready = false;
            ba.raiseEventFromUI(this, event + "_rewarded", "reward");
            ba.raiseEventFromUI(this, event + "_adclosed");
        }
    }

    /** The ads SDK start: Initialize returns this and raises mobileads_ready with this as sender. */
    public static class MobileAdsWrapper {
        public MobileAdsWrapper Initialize(BA ba) {
            ba.raiseEventFromUI(this, "mobileads_ready");
            return this;
        }
    }
}
