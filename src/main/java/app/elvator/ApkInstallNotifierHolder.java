/*
 * Factory handed to the lazy singleton in ApkInstallNotifier; its invoke builds a new notifier
 * when the shared instance is first requested.
 */
package app.elvator;

import dl.function.ValueProvider;
import dl.runtime.LambdaBase;

final class ApkInstallNotifierHolder extends LambdaBase<ApkInstallNotifier> implements
        ValueProvider<ApkInstallNotifier> {
    public static final ApkInstallNotifierHolder INSTANCE = new ApkInstallNotifierHolder();

    ApkInstallNotifierHolder() {
        super(0);
    }

    @Override
    public final ApkInstallNotifier invoke() {
        return new ApkInstallNotifier();
    }
}
