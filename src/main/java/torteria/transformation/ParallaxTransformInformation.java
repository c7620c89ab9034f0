package torteria.transformation;

/**
 * One view of a page that ParallaxPageTransformer moves, and how strongly: the page's width is
 * divided by the enter effect while the page comes in and by the exit effect while it goes out.
 */
public class ParallaxTransformInformation {

    final int viewId;
    final float parallaxEnterEffect;
    final float parallaxExitEffect;

    public ParallaxTransformInformation(int viewId, float parallaxEnterEffect, float parallaxExitEffect) {
        this.viewId = viewId;
        this.parallaxEnterEffect = parallaxEnterEffect;
        this.parallaxExitEffect = parallaxExitEffect;
    }
}
