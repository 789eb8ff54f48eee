// Stand-in for ExplosionField (tyrantgit.explosionfield.ExplosionField): a see-through layer over the window;
// explode fades the view out and leaves it hidden.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ExplosionField extends View {
    public ExplosionField(Context context) { super(context); }

    public static ExplosionField attach2Window(Activity activity) {
        ExplosionField field = new ExplosionField(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(field,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        // Only fades the view; the library also shrinks it and bursts it into particles.
        view.animate().alpha(0f).setDuration(500).withEndAction(() -> view.setVisibility(View.INVISIBLE));
    }
}
