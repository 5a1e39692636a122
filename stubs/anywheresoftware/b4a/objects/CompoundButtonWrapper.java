// Stand-in for B4A's anywheresoftware.b4a.objects.CompoundButtonWrapper (check box / radio button views).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends ViewWrapper<T> {

    public void setChecked(boolean checked) { getObject().setChecked(checked); }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override
        protected RadioButton createView(Context context) {
            return new RadioButton(context);
        }
    }
}
