/*
 * Builds GIF load requests. Each setter defers to GenericRequestBuilder and returns this typed as
 * GifRequestBuilder, so a chain keeps the GIF-specific methods. The constructor installs a
 * CrossFadeFactory as the animation factory. fadeIn and fadeOut each set a single transition, and
 * the base hooks applyFadeIn and applyFadeOut route to them. into passes an ImageView to the base.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class GifRequestBuilder<ModelType> extends GenericRequestBuilder<ModelType, StreamData, GifResult, GifType> implements Loadable, RequestOptionsHolder {
    /**
     * GifType.class is passed as the result class, and every new builder starts with the
     * cross-fade factory.
     */
    GifRequestBuilder(Context context, Class<ModelType> modelClass, ModelLoader<ModelType, StreamData, GifResult, GifType> streamModelLoader, ProviderFactory relective, RequestTracker requestTracker, ConfigContext lifecycle) {
        super(context, modelClass, streamModelLoader, GifType.class, relective, requestTracker, lifecycle);
        // initCrossFade is final, so this constructor call cannot dispatch to a subclass override
        // before that subclass is initialised.
        this.initCrossFade();
    }

    @Override
    public GifRequestBuilder<ModelType> setDecoder(ResourceDecoder<StreamData, GifResult> decoder) {
        super.setDecoder(decoder);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> setPlaceholder(int resourceId) {
        super.setPlaceholder(resourceId);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> reset() {
        super.reset();
        return this;
    }

    public GifRequestBuilder<ModelType> fadeIn() {
        this.setAnimation(Animations.fadeIn());
        return this;
    }

    public final GifRequestBuilder<ModelType> initCrossFade() {
        super.setAnimationFactory(new CrossFadeFactory());
        return this;
    }

    public GifRequestBuilder<ModelType> fadeOut() {
        this.setAnimation(Animations.fadeOut());
        return this;
    }

    /**
     * Base hook; here it applies the fade-out transition.
     */
    @Override
    void applyFadeOut() {
        this.fadeOut();
    }

    @Override
    public GifRequestBuilder<ModelType> clone() {
        // Narrows the base clone to this builder type.
        return (GifRequestBuilder) super.clone();
    }

    /**
     * Varargs, so several transitions can be passed in one call.
     */
    @Override
    public GifRequestBuilder<ModelType> setAnimation(ViewTransition<GifResult>... animations) {
        super.setAnimation(animations);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> setErrorId(int resourceId) {
        super.setErrorId(resourceId);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> setRequestListener(RequestListener<? super ModelType, GifType> requestListener) {
        super.setRequestListener(requestListener);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> setTransform(Transformation transform) {
        super.setTransform(transform);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> setSkipMemoryCache(boolean skip) {
        super.setSkipMemoryCache(skip);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> setOverride(int w, int h) {
        super.setOverride(w, h);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> setEncoder(ImageEncoderFormat encoder) {
        super.setEncoder(encoder);
        return this;
    }

    @Override
    public GifRequestBuilder<ModelType> setModel(ModelType model) {
        super.setModel(model);
        return this;
    }

    @Override
    public Target<GifType> into(ImageView imageView) {
        return super.into(imageView);
    }

    @Override
    void applyFadeIn() {
        this.fadeIn();
    }


}
