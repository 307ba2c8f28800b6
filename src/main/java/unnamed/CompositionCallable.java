/*
 * Wraps a Lottie NetworkFetcher as a Callable, so its blocking fetchSync can be submitted as a
 * task; call returns the fetch result unchanged.
 */
package unnamed;

import com.airbnb.lottie.network.NetworkFetcher;

import java.util.concurrent.Callable;

class CompositionCallable implements Callable<com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>> {
    final NetworkFetcher factory;

    CompositionCallable(NetworkFetcher factory) {
        this.factory = factory;
    }

    @Override
    public com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition> call() {
        return this.factory.fetchSync();
    }
}
