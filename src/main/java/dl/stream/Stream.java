/*
 * Wraps a Callable in a lazy single-value computation. computeOn and deliverOn return new copies
 * that use other executors, and subscribe runs the callable on the compute executor, then passes
 * the result to the deliver executor. Both executors default to running inline, so without them
 * subscribe runs entirely on the caller's thread before it returns. If the callable throws, the
 * consumer is never called.
 */
package dl.stream;

import dl.stream.callback.ResultConsumer;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

// A value computed when subscribed: computed on one thread, handed to the consumer on another.
public class Stream<T> {
    private final Callable<T> source;
    private final Executor computeOn;
    private final Executor deliverOn;

    private Stream(Callable<T> source, Executor computeOn, Executor deliverOn) {
        this.source = source;
        this.computeOn = computeOn;
        this.deliverOn = deliverOn;
    }

    public static <T> Stream<T> fromCallable(Callable<T> source) {
        // Runnable::run used as an Executor runs each task at once on the calling thread.
        return new Stream<>(source, Runnable::run, Runnable::run);
    }

    public Stream<T> computeOn(Executor executor) {
        return new Stream<>(source, executor, deliverOn);
    }

    public Stream<T> deliverOn(Executor executor) {
        return new Stream<>(source, computeOn, executor);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Stream transform(StreamTransformer transformer) {
        // Hands this stream to the transformer and returns whatever stream it builds; the raw
        // types skip the generic check.
        return transformer.apply(this);
    }

    /** Computes the value and hands it to the consumer unless the subscription was cancelled first. */
    public Subscription subscribe(ResultConsumer<? super T> consumer) {
        Subscription subscription = new Subscription();
        computeOn.execute(() -> {
            // A subscription cancelled before the compute executor gets to the task skips the
            // callable entirely.
            if (subscription.isCancelled()) {
                return;
            }
            T value;
            try {
                value = source.call();
            } catch (Exception e) {
                return;
            }
            deliverOn.execute(() -> {
                // Cancelling after the value is computed but before delivery still discards the
                // value.
                if (!subscription.isCancelled()) {
                    consumer.accept(value);
                }
            });
        });
        return subscription;
    }
}
