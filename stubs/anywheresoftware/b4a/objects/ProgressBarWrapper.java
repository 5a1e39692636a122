// Stand-in for B4A's anywheresoftware.b4a.objects.ProgressBarWrapper (a horizontal ProgressBar, 0..100).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {

    @Override
    protected ProgressBar createView(Context context) {
        ProgressBar p = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        p.setMax(100);
        return p;
    }

    public void setIndeterminate(boolean indeterminate) { getObject().setIndeterminate(indeterminate); }
}
