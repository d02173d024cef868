/*
 * Inflates the main activity's layout and looks up each of its named child views once, holding
 * them in public final fields so callers reach them without repeated lookups. A caller makes it
 * through inflate, then passes getRoot to the activity and uses the fields.
 */
package screenbinding;

// View binding of layout/activity_main.xml.

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.mellanor.speedmine.R;

public final class ActivityMainBinding {
    /**
     * Kept private and exposed only through getRoot, which is what the activity installs as its
     * content view.
     */
    private final DrawerLayout rootView;
    public final ViewPager pagerView;
    public final View home;
    public final View upgrade;
    public final View withdraw;
    public final ImageView f1;
    public final ImageView f2;
    public final ImageView f3;
    public final ImageView f4;
    public final TextView f11;
    public final TextView f22;
    public final TextView f33;
    public final TextView f44;
    public final TextView fragmentCheck0;
    public final TextView fragmentCheck;
    public final TextView fragmentCheck2;
    public final TextView fragmentCheck3;

    /**
     * Each lookup runs once, here; findViewById returns null for an id that this layout does not
     * contain, so a field can be null.
     */
    private ActivityMainBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        this.pagerView = rootView.findViewById(R.id.pagerView);
        this.home = rootView.findViewById(R.id.home);
        this.upgrade = rootView.findViewById(R.id.upgrade);
        this.withdraw = rootView.findViewById(R.id.withdraw);
        this.f1 = rootView.findViewById(R.id.f1);
        this.f2 = rootView.findViewById(R.id.f2);
        this.f3 = rootView.findViewById(R.id.f3);
        this.f4 = rootView.findViewById(R.id.f4);
        this.f11 = rootView.findViewById(R.id.f11);
        this.f22 = rootView.findViewById(R.id.f22);
        this.f33 = rootView.findViewById(R.id.f33);
        this.f44 = rootView.findViewById(R.id.f44);
        this.fragmentCheck0 = rootView.findViewById(R.id.fragment_check0);
        this.fragmentCheck = rootView.findViewById(R.id.fragment_check);
        this.fragmentCheck2 = rootView.findViewById(R.id.fragment_check2);
        this.fragmentCheck3 = rootView.findViewById(R.id.fragment_check3);
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false leaves the view unattached for the
        // activity to install. The cast throws ClassCastException unless the layout's root element
        // is a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
