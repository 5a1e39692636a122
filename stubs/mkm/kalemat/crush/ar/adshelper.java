// Stand-in for the ads and consent helper (consent form and ad SDK glue): keeps consent state and completes its requests at once.
package mkm.kalemat.crush.ar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class adshelper extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /** Test switch: the consent status each new helper starts from ("UNKNOWN" by default). */
    public static String _start_status = "UNKNOWN";
    /** Test switch: whether the privacy options form is required (false by default). */
    public static boolean _privacy_required = false;

    /** This helper's consent status. */
    public String _status = "UNKNOWN";
    /** What was called, for tests. */
    public int _consent_requests = 0;
    public int _consent_form_shows = 0;
    public int _privacy_form_shows = 0;

    public String _initialize(BA parentBa) {
        ba = new BA(parentBa, this, null, "mkm.kalemat.crush.ar.adshelper");
        _status = _start_status;
        return "";
    }

    public String _getconsentstatus() {
        return _status;
    }

    /** An UNKNOWN status becomes OBTAINED (REQUIRED stays, for the form); completes with True. */
    public Common.ResumableSubWrapper _requestconsent(boolean testMode) {
        _consent_requests++;
        if (_status.equals("UNKNOWN")) _status = "OBTAINED";
        return completed(true);
    }

    /** The consent form: consent becomes OBTAINED; completes with True. */
    public Common.ResumableSubWrapper _showconsentform() {
        _consent_form_shows++;
        _status = "OBTAINED";
        return completed(true);
    }

    public boolean _isformavailable() {
        return true;
    }

    public boolean _isadsenabled() {
        return true;
    }

    public boolean _privacy_options_required() {
        return _privacy_required;
    }

    public String _show_privacy_options_form() {
        _privacy_form_shows++;
        return "";
    }

    /** No full-screen ad of its own: never ready, and showing does nothing. */
    public boolean _isready() {
        return false;
    }

    public String _show() {
        return "";
    }

    /** A resumable sub that has already returned value (its waiter is resumed from the main looper). */
    private static Common.ResumableSubWrapper completed(Object value) {
        BA.ResumableSub rs = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
            }
        };
        Common.ReturnFromResumableSub(rs, value);
        return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        return BA.SubDelegator.SubNotFound;
    }
}
