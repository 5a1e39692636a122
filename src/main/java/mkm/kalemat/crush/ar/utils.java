package mkm.kalemat.crush.ar;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Code module: the helpers the page and the popup share (colours, text fitting, the pulse effect,
 * shuffling, analytics events).
 */
public class utils {
    public static Common __c = null;
    public static CanvasWrapper _cvs = null;

    /**
     * Makes the canvas that text is measured on; it must run before any text is fitted.
     */
    public static String _initialize(BA _ba) throws Exception {
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.Initialize(_ba, "");
        _cvs = new CanvasWrapper();
        _cvs.Initialize((View) _lbl.getObject());
        return "";
    }

    /**
     * "#RRGGBB" or "#AARRGGBB" (the "#" and a "0x" may be left out) to a colour; six digits are opaque.
     */
    public static int _hex_to_color(BA _ba, String _hex) throws Exception {
        String _h = _hex.replace("#", "").replace("0x", "");
        if (_h.length() == 6) {
            _h = "FF" + _h;
        }
        return (int) Long.parseLong(_h, 16);
    }

    /**
     * Width and height of the text in pixels.
     */
    public static int[] _measuretext(BA _ba, String _text, TypefaceWrapper _tf, float _size) throws Exception {
        return new int[]{(int) _cvs.MeasureStringWidth(_text, _tf.getObject(), _size),
                (int) _cvs.MeasureStringHeight(_text, _tf.getObject(), _size)};
    }

    /**
     * The largest text size, from 100 down, at which the text fits in height × width.
     */
    public static int _fittextsize(BA _ba, String _text, TypefaceWrapper _tf, int _height, int _width) throws Exception {
        int _size = 100;
        int[] _m = null;
        while (_size > 1) {
            _m = _measuretext(_ba, _text, _tf, _size);
            if (_m[0] <= _width && _m[1] <= _height) {
                return _size;
            }
            _size = _size - 1;
        }
        return _size;
    }

    public static String _sizelabeltext(BA _ba, LabelWrapper _lbl, int _height, int _width) throws Exception {
        _lbl.setTextSize(_fittextsize(_ba, _lbl.getText(), (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                _lbl.getTypeface()), _height, _width));
        return "";
    }

    /**
     * The text uses the label's whole box: no font padding, no inner padding.
     */
    public static String _adjustlabel(BA _ba, LabelWrapper _lbl) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _lbl.getObject());
        _jo.RunMethod("setIncludeFontPadding", new Object[]{false});
        _jo.RunMethod("setPadding", new Object[]{0, 0, 0, 0});
        return "";
    }

    public static String _setshadow(BA _ba, ConcreteViewWrapper _v, float _radius, float _dx, float _dy, int _color) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _v.getObject();
        _r.RunMethod4("setShadowLayer", new Object[]{_radius, _dx, _dy, _color},
                new String[]{"java.lang.float", "java.lang.float", "java.lang.float", "java.lang.int"});
        return "";
    }

    /**
     * A wheel letter: centred black text with a light shadow.
     */
    public static String _stylelabel(BA _ba, LabelWrapper _lbl) throws Exception {
        _lbl.setGravity(Gravity.CENTER);
        _lbl.setTextColor(Colors.Black);
        _setshadow(_ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _lbl.getObject()),
                Common.DipToCurrent(1), 0, 0, Colors.White);
        return "";
    }

    public static String _shufflelist(BA _ba, List _l) throws Exception {
        int _j = 0;
        Object _t = null;
        for (int _i = _l.getSize() - 1; _i >= 1; _i--) {
            _j = Common.Rnd(0, _i + 1);
            _t = _l.Get(_j);
            _l.Set(_j, _l.Get(_i));
            _l.Set(_i, _t);
        }
        return "";
    }

    /**
     * Sends the event to analytics, which is initialised only where Google Play services are.
     */
    public static String _log_event(BA _ba, String _name, Map _params) throws Exception {
        if (b4xpages._mainpage(_ba)._analytics.IsInitialized()) {
            b4xpages._mainpage(_ba)._analytics.SendEvent(_name, _params);
        }
        return "";
    }

    /**
     * Grows the view by size pixels around its centre, and after 100 ms back again.
     */
    public static void _pulse_view(BA _ba, ConcreteViewWrapper _v, int _size) throws Exception {
        new ResumableSub_pulse_view(_v, _size).resume(_ba, null);
    }

    public static class ResumableSub_pulse_view extends BA.ResumableSub {
        ConcreteViewWrapper _v;
        int _size;
        int _half = 0;

        public ResumableSub_pulse_view(ConcreteViewWrapper _v, int _size) {
            this._v = _v;
            this._size = _size;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _half = (_size + _size % 2) / 2;
                        _v.SetLayoutAnimated(100, _v.getLeft() - _half, _v.getTop() - _half, _v.getWidth() + 2 * _half,
                                _v.getHeight() + 2 * _half);
                        Common.Sleep(ba, this, 100);
                        return;
                    case 1:
                        state = -1;
                        _v.SetLayoutAnimated(100, _v.getLeft() + _half, _v.getTop() + _half, _v.getWidth() - 2 * _half,
                                _v.getHeight() - 2 * _half);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
