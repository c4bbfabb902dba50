/*
 * Reads session settings once from the app's manifest meta-data, at construction, and answers each
 * getter from that Bundle. A getter returns null when its key is absent, so callers can tell an
 * unset value from false or zero. refresh only delegates to the interface default, because the
 * manifest's meta-data is fixed for the installed app.
 */
package app.session2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.time.Duration;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ManifestSessionConfig implements SessionConfigSource {
    private static final Companion Companion = new Companion(null);
    private final Bundle metadata;

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ManifestSessionConfig(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // Without GET_META_DATA, metaData comes back null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data block becomes the empty Bundle, so the getters need no null
            // check.
            this.metadata = metaData == null ? Bundle.EMPTY : metaData;
        } catch (Throwable thrown) {
            // Rethrows the original exception unwrapped, including a checked
            // NameNotFoundException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Boolean getSessionEnabled() {
        return this.metadata.containsKey("firebase_sessions_enabled") ? Boolean.valueOf(this.metadata.getBoolean("firebase_sessions_enabled")) : null;
    }

    @Override
    public Duration getSessionRestartTimeout() {
        // The stored int is taken as seconds, so 1800 gives a 30-minute Duration.
        return this.metadata.containsKey("firebase_sessions_sessions_restart_timeout") ? Duration.ofSeconds(this.metadata.getInt("firebase_sessions_sessions_restart_timeout")) : null;
    }

    @Override
    public Object refresh(Continuation continuation) {
        return SessionConfigSource.DefaultImpls.refresh(this, continuation);
    }

    @Override
    public Double getSessionSamplingRate() {
        return this.metadata.containsKey("firebase_sessions_sampling_rate") ? Double.valueOf(this.metadata.getDouble("firebase_sessions_sampling_rate")) : null;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
