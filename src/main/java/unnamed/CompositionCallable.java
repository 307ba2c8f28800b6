package unnamed;

import java.util.concurrent.Callable;

class CompositionCallable implements Callable<com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>> {
    final CompositionFactory factory;

    CompositionCallable(CompositionFactory factory) {
        this.factory = factory;
    }

    @Override
    public com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition> call() {
        return this.factory.load();
    }
}
