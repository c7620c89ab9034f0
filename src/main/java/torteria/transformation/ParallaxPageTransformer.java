package torteria.transformation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shifts the registered views of each page against the page's own movement, so that they lag
 * behind it. Position is the page's offset in page widths: above 0 it comes in, below 0 it goes
 * out.
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    private final List<ParallaxTransformInformation> viewsToParallax = new ArrayList<>();

    public ParallaxPageTransformer addViewToParallax(ParallaxTransformInformation information) {
        viewsToParallax.add(information);
        return this;
    }

    @Override
    public void transformPage(View page, float position) {
        for (ParallaxTransformInformation information : viewsToParallax) {
            View view = page.findViewById(information.viewId);
            if (view != null) {
                float effect = position > 0 ? information.parallaxEnterEffect : information.parallaxExitEffect;
                view.setTranslationX(-page.getWidth() * position / effect);
            }
        }
    }
}
